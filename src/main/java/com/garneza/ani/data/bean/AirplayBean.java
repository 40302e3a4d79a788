/*
 * Holder of five public string fields with no logic; AdTimeResponse.DataBean2 refers to it.
 */
package com.garneza.ani.data.bean;

public class AirplayBean {
    public String bundleid;
    public String name;
    public String logo;
    public String l2;
    public String l3;
}
