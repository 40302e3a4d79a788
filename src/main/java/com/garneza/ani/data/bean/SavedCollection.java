package com.garneza.ani.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;
import java.util.Date;

@Table("saved_collection")
public class SavedCollection implements Serializable {
    @PrimaryKey(AssignType.BY_MYSELF)
    @Column("mid")
    private String movieId;
    private String title;
    private String postUrl;
    private String total;
    private int videofrom;
    private String info_type_2;
    private String data_type;
    private String desc;
    private String browser;
    private Date savedate;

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

    public void setTotal(String total) {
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
