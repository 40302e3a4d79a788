/*
 * Callback that receives a clicked search topic item and its position.
 */
package com.garneza.ani.callback;

import com.garneza.ani.data.bean.SearchResponse;

public interface TopicClickListener {
    void clickTopic(SearchResponse.TopicItem topicItem, int pos);
}
