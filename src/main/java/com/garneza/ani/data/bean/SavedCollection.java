/*
 * Row type mapped by the LiteOrm annotations to the saved_collection table, one row per movieId.
 * The key is stored in a column named mid, while the Java field is movieId. With
 * AssignType.BY_MYSELF the caller must set movieId before saving, because the ORM does not
 * generate it.
 */
package com.garneza.ani.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;
import java.util.Date;

@Table("saved_collection")
public class SavedCollection implements Serializable {
    /**
     * Two objects with the same movieId share one primary key, so the table can hold only one of
     * them at a time.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @Column("mid")
    public String movieId;
    public String title;
    public String postUrl;
    public int total;
    public int videofrom;
    public String info_type_2;
    public String data_type;
    public String desc;
    public String browser;
    /**
     * setSavedate stores the Date reference it is given, and Date is mutable, so a later change to
     * that Date object also changes this record.
     */
    public Date savedate;

    public String getMovieId() {
        return this.movieId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setVideofrom(int videofrom) {
        this.videofrom = videofrom;
    }

    public void setInfo_type_2(String info_type_2) {
        this.info_type_2 = info_type_2;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public void setSavedate(Date savedate) {
        this.savedate = savedate;
    }
}
