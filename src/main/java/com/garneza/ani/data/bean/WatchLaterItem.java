/*
 * Row of the watch_later table holding only a movie id and the date it was saved.
 */
package com.garneza.ani.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;
import java.util.Date;

@Table("watch_later")
public class WatchLaterItem implements Serializable {
    /**
     * The caller assigns this key, and it is kept in the mid column, so each movie id has at most
     * one row.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @Column("mid")
    private String movieId;
    private Date savedate;

    public String getMovieId() {
        return this.movieId;
    }

    public void setSavedate(Date savedate) {
        this.savedate = savedate;
    }
}
