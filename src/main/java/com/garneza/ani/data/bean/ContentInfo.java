/*
 * Holds one long length value, so sizes beyond the int range fit.
 */
package com.garneza.ani.data.bean;

public class ContentInfo {
    public long contentLength;
}
