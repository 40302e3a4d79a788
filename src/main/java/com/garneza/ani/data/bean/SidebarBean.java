/*
 * Holds two titles, atitle and mtitle, two CardBean lists, als and mls, and the strings glink,
 * logo, text3 and text6.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;
import java.util.List;

public class SidebarBean implements Serializable {
    public String atitle;
    public String mtitle;
    public List<CardBean> als;
    public List<CardBean> mls;
    public String glink;
    public String logo;
    public String text3;
    public String text6;
}
