package com.garneza.ani.data.bean;

public class AirplayBean {
    public String bundleid;
}
