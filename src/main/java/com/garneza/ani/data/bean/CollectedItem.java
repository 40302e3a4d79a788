package com.garneza.ani.data.bean;

public class CollectedItem {
    public String movieId;
    public String title;
    public String info_type_2;
    public String data_type;
    public int total;
    public String desc;
    public String browser;
    public String postUrl;
    public int videofrom;
}
