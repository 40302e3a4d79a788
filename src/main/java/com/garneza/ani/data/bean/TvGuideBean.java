/*
 * An Episode built from one movie list entry by copying that entry's id, title and cover into it.
 */
package com.garneza.ani.data.bean;

public class TvGuideBean extends Episode {
    public void formatData(MovieListResponse2.DataBeanX.DataBean item) {
        setId(item.getId());
        setTitle(item.getTitle());
        setCover(item.getCover());
    }
}
