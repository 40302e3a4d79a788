/*
 * Twelve public String fields and no methods; amount is a string too, so it must be parsed before
 * any arithmetic.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

public class ToolInfo implements Serializable {
    public String name;
    public String bundleid;
    public String l2;
    public String l3;
    public String d1;
    public String h1;
    public String h2;
    public String y1;
    public String t1;
    public String amount;
    public String currency;
    public String unit;
}
