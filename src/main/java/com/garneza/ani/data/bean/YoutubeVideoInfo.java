/*
 * Row of the youtube_video table with an auto-incremented id, a private YouTube id that can only
 * be read, and a public error info string.
 */
package com.garneza.ani.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;

@Table("youtube_video")
public class YoutubeVideoInfo implements Serializable {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long id;
    private String youtubeId;
    public String error_Analytical_Info;

    public String getYoutubeId() {
        return this.youtubeId;
    }
}
