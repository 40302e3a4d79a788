/*
 * ORM table row whose id is auto-incremented by the ORM on save;
 * DownloadTaskInfo.setData(DownloadRecord) copies its type.
 */
package com.garneza.ani.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("downloadrecord")
public class DownloadRecord {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;
    public int type;
}
