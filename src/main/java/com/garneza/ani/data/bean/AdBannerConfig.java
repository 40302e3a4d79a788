/*
 * Plain holder of public, mutable fields with no logic, so whatever code fills an instance sets
 * each value directly and any string may stay null.
 */
package com.garneza.ani.data.bean;

public class AdBannerConfig {
    public String cId;
    public String type;
    public String tab_id;
    public String repaly_name;
    public String partid;
    /**
     * guide_type is the only int field, so when it is never set it reads as 0 rather than null,
     * unlike the string fields around it.
     */
    public int guide_type;
    public String link1;
    public String app_name;
    public String bgcovers;
    public String icon1;
    public String text1;
    public String text2;
    public String text3;
    public String text4;
    public String text6;
    public String text7;
    public String text8;
    public String text9;
    public String text10;
    public String text11;
    public String text12;
    public String text17;
    public String desc;
    public String bttext1;
    public String bttext2;
    public String bttext3;
    public String btt4;
    public String k3;
    public String k4;
    public String k5;
    public String k6;
    public String d1;
}
