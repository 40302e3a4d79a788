/*
 * ORM row in table dubbedanime keyed by id; every field is a public string, and the caller assigns
 * the key.
 */
package com.garneza.ani.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("dubbedanime")
public class DubbedAnime {
    /**
     * With BY_MYSELF the ORM does not generate id, so it must be set before saving, and two
     * objects with the same id map to one row key.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;
    public String sub;
    public String title;
    public String dub;
    public String cover;
    public String age;
    public String rate;
    public String quality;
    public String ep;
    public String finished;
    public String title_2;
    public String new_flag;
}
