/*
 * Wraps a list of TypeResponse.TypeItem entries inside a nested data holder.
 */
package com.garneza.ani.data.bean;

import java.util.List;

public class CollectionResponse {
    public DataBean data;

    public static class DataBean {
        public List<TypeResponse.TypeItem> list;
    }
}
