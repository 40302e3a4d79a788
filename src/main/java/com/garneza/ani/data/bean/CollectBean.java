/*
 * Public-field holder of an id, labels and poster URL; total is the only int and reads 0 when
 * unset.
 */
package com.garneza.ani.data.bean;

public class CollectBean {
    public String movieId;
    public String title;
    public String info_type_2;
    public String data_type;
    public int total;
    public String desc;
    public String browser;
    public String postUrl;
}
