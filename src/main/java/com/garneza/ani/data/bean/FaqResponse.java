/*
 * Holds a status and a list of FaqItem entries; faqIsOpenAnswer is false until set.
 */
package com.garneza.ani.data.bean;

import java.util.List;

public class FaqResponse {
    public int status;
    public List<FaqItem> data;

    public static class FaqItem {
        public int type;
        public String q;
        public String a;
        public boolean faqIsOpenAnswer;
    }
}
