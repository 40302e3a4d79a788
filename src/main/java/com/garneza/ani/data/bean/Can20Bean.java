/*
 * Public-field holder of an id, poster URL and labels; videofrom is the only int and reads 0 when
 * unset.
 */
package com.garneza.ani.data.bean;

public class Can20Bean {
    public int videofrom;
    public String movieId;
    public String postUrl;
    public String title;
    public String sub;
    public String dub;
    public String quality;
    public String age;
    public String finished;
    public String ep;
}
