package com.garneza.ani.ui.x.m405;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * One diary entry, stored with LiteOrm. DiaryEditActivity saves it with ConflictAlgorithm.Replace,
 * so an edited entry keeps its id and replaces its row; it travels to the editor as a Serializable
 * extra.
 */
@Table("diary")
public class DiaryEntry implements Serializable {

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("Diary_ID")
    public long id;

    /** The entry's day, in milliseconds. */
    public long mday;

    /** The day as DateTimeUtils.formatDefaultEnglish gives it; empty for an entry not yet dated. */
    public String mdate;

    public String mcontent;

    /** One of the three entry types (0, 1, 2) that the editor's type icon cycles through. */
    public int mtype;
}
