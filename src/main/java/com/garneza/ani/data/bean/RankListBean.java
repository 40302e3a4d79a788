/*
 * Serves only as the outer type for RankItem, which pairs an order number with a title.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

public class RankListBean implements Serializable {
    public static class RankItem implements Serializable {
        public int order;
        public String title;
    }
}
