/*
 * Only nests Tab9Bean two levels deep, holding the strings morder, torder, resolution,
 * resolution_tmp and resolution_tmp_tt; the outer types declare no fields.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

public class TabResponse implements Serializable {
    public static class DataBean implements Serializable {
        public static class Tab9Bean implements Serializable {
            public String morder;
            public String torder;
            public String resolution;
            public String resolution_tmp;
            public String resolution_tmp_tt;
        }
    }
}
