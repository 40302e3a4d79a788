/*
 * LiteOrm row type for the subscribe table, keyed by movieId in the column mid. With
 * AssignType.BY_MYSELF the caller must set movieId before saving, and a second object with the
 * same id maps to the same key.
 */
package com.garneza.ani.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;

@Table("subscribe")
public class SubscribeBean implements Serializable {
    @PrimaryKey(AssignType.BY_MYSELF)
    @Column("mid")
    public String movieId;
    public String postUrl;
    public String title;
    public int videofrom;
}
