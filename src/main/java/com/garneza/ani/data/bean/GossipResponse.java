/*
 * Three nested levels: a GossipBean holds a list of ResultsBean, each with one key string. Reading
 * a key takes getGossip(), getResults() and then an element, and any level may be null when
 * absent.
 */
package com.garneza.ani.data.bean;

import java.util.List;

public class GossipResponse {
    private GossipBean gossip;

    public GossipBean getGossip() {
        return this.gossip;
    }

    public static class GossipBean {
        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return this.results;
        }

        public static class ResultsBean {
            private String key;

            public String getKey() {
                return this.key;
            }

            /**
             * key is the only value in these classes with a setter, so it can be replaced after
             * loading.
             */
            public void setKey(String key) {
                this.key = key;
            }
        }
    }
}
