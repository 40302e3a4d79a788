/*
 * Table-mapped record for the litesuits ORM, stored in table bigcardbean. Values are read through
 * getters; only fid has a setter, and finished is public. fid is the primary key, and the caller
 * assigns it.
 */
package com.garneza.ani.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("bigcardbean")
public class BigCardBean {
    /**
     * The Java field id is stored under column mid, so queries on this table must name mid.
     */
    @Column("mid")
    private String id;
    private String eps;
    private String eid;
    private String title;
    private String cover;
    private String type;
    private String sub;
    private String dub;
    private String quality;
    private String age;
    private String ep;
    public String finished;
    /**
     * With AssignType.BY_MYSELF the ORM does not generate fid, so setFid must be called before
     * saving; two records given the same fid map to one primary key.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String fid;

    public String getAge() {
        return this.age;
    }

    public String getCover() {
        return this.cover;
    }

    public String getDub() {
        return this.dub;
    }

    public String getEid() {
        return this.eid;
    }

    public String getEp() {
        return this.ep;
    }

    public String getEps() {
        return this.eps;
    }

    public String getId() {
        return this.id;
    }

    public String getQuality() {
        return this.quality;
    }

    public String getSub() {
        return this.sub;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}
