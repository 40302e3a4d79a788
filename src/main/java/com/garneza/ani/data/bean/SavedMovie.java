package com.garneza.ani.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;
import java.util.Date;

/**
 * A title saved to the favourites list. Its rows live in the same table as FavoriteMovie: callers toggle a title
 * through toggleFavorite and read it back through isInSavedList, and the collection page lists getFavoriteList.
 */
@Table("favorite_movie")
public class SavedMovie implements Serializable {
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
    public Date savedate;

    public String getMovieId() {
        return this.movieId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideofrom(int videofrom) {
        this.videofrom = videofrom;
    }

    public void setSavedate(Date savedate) {
        this.savedate = savedate;
    }
}
