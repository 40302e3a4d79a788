/*
 * Row of the tv_task table in the litesuits ORM, with an auto-incremented private id, an int type
 * and an int download status.
 */
package com.garneza.ani.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;

@Table("tv_task")
public class TvTaskInfo implements Serializable {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;
    public int type;
    public int downStatus;
}
