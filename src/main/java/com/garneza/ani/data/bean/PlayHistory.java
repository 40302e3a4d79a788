/*
 * Records one watched title through LiteOrm in table play_history. The movie id is the primary key
 * in column mid, so saving the same id again targets the existing row. Progress, episode info and
 * a save date are kept per title.
 */
package com.garneza.ani.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;
import java.util.Date;

@Table("play_history")
public class PlayHistory implements Serializable {
    /**
     * BY_MYSELF means movieId must be set before saving, because the database assigns no key.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @Column("mid")
    public String movieId;
    public String postUrl;
    public String title;
    public int videofrom;
    public String listId;
    /**
     * playProgress is an int and totalPlayProgress a long, so the two can hold different ranges.
     */
    public int playProgress;
    public long totalPlayProgress;
    public String eps_cnts;
    public String eName;
    public int Spare1;
    public int Spare2;
    public int Spare3;
    public float FlotSpare1;
    /**
     * A java.util.Date, null until assigned.
     */
    public Date savedate;
    public boolean isSelect;

    public String getMovieId() {
        return this.movieId;
    }

    public String getTitle() {
        return this.title;
    }
}
