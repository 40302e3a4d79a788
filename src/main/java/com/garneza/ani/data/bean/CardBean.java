/*
 * Five public string fields with no logic; any of them may be null.
 */
package com.garneza.ani.data.bean;

public class CardBean {
    public String id;
    public String title;
    public String cover;
    public String gif;
    public String vtype;
}
