/*
 * Top-level topic entry, distinct from SearchResponse.TopicItem. Here data_type is a String,
 * unlike the int data_type in the search detail beans.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

public class TopicItem implements Serializable {
    public String movieId;
    public String title;
    public String info_type_2;
    public String data_type;
    public int total;
    public String desc;
    public String postUrl;
}
