/*
 * Plain holder for a search entry's name, logo, bundleid, l2 and l3 strings.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

public class SearchConfig implements Serializable {
    public String name;
    public String logo;
    public String bundleid;
    public String l2;
    public String l3;
}
