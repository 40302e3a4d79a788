/*
 * Holds a single long id value with no logic.
 */
package com.garneza.ani.data.bean;

public class DownTagInfo {
    public long downTagId;
}
