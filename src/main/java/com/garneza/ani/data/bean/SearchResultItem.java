/*
 * Holds a SearchResponse TopicData, a SearchResponse movie detail and an int type for one result.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

public class SearchResultItem implements Serializable {
    public int type;
    public SearchResponse.TopicData topicdata;
    public SearchResponse.SearceAllSearchMovieDetail mdData;
}
