/*
 * Pairs a desc string with an isSelect flag that defaults to false.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

public class TagOption implements Serializable {
    public String desc;
    public boolean isSelect;
}
