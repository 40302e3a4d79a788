/*
 * Serializable holder of a string list, two strings and two ItemData objects; ItemData is
 * Serializable too, so the whole graph can be written.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;
import java.util.List;

public class ChannelInfo implements Serializable {
    public List<String> tbn;
    public String wbtn1;
    public String glink;
    public ItemData cldata;
    public ItemData cldata1;
}
