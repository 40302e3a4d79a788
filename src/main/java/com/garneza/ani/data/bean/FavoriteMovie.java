/*
 * ORM row for a saved title. movieId is the primary key, stored under column mid and assigned by
 * the caller. Other fields are public values, and savedate is a java.util.Date set through
 * setSavedate.
 */
package com.garneza.ani.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;
import java.util.Date;

/**
 * A row of the favourites table that UserDataManager keeps (toggleFavorite, getFavoriteList).
 */
@Table("favorite_movie")
public class FavoriteMovie implements Serializable {
    /**
     * BY_MYSELF means movieId must be set before saving; saving again with the same movieId
     * targets the same key, so one movieId gives at most one row.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @Column("mid")
    public String movieId;
    public String postUrl;
    public String title;
    public int videofrom;
    public String sub;
    public String dub;
    public String quality;
    public String age;
    public String finished;
    public String ep;
    public String listId;
    public String eps_cnts;
    /**
     * Date is mutable and setSavedate keeps the reference it receives, so later changes to that
     * Date object show up here.
     */
    public Date savedate;

    public String getMovieId() {
        return this.movieId;
    }

    public String getTitle() {
        return this.title;
    }

    public int getVideofrom() {
        return this.videofrom;
    }

    public void setSavedate(Date savedate) {
        this.savedate = savedate;
    }
}
