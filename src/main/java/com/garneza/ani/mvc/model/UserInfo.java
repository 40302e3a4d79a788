/*
 * Plain account record made only of public fields: ids, app details, contact and profile strings,
 * three boolean flags and an int val. It has no constructor, so every field is set from outside.
 */
package com.garneza.ani.mvc.model;

public class UserInfo {
    public String app_id;
    public String app_name;
    public String app_os;
    public boolean bb;
    public String brand_mail;
    public String brand_uid;
    public String email;
    public String expires_date_ms;
    public String fid;
    public String logtype;
    public String master;
    public String msync;
    public String phone;
    public String pid;
    public String pn;
    public String shelf;
    public String sub;
    public boolean tbu;
    public boolean ubt;
    public String uid;
    public String user_birth;
    public String user_face;
    public String user_gender;
    public String user_name;
    public int val;
}
