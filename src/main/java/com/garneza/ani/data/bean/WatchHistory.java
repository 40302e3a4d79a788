/*
 * Row of the watch_history table, one per movie id, holding the poster address, title, rate,
 * source, play progress and total, two names, a save date and a selection flag.
 */
package com.garneza.ani.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;
import java.util.Date;

@Table("watch_history")
public class WatchHistory implements Serializable {
    /**
     * The caller sets the key rather than the ORM, and it is stored in the mid column, so saving
     * an existing id targets that row.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @Column("mid")
    public String movieId;
    public String postUrl;
    public String title;
    public String rate;
    public int videofrom;
    public int playProgress;
    public long totalPlayProgress;
    public String sName;
    public String eName;
    public Date savedate;
    public boolean isSelect;

    public String getMovieId() {
        return this.movieId;
    }

    public void setSavedate(Date savedate) {
        this.savedate = savedate;
    }
}
