/*
 * Holds data as a list of string lists, so each entry is itself a list.
 */
package com.garneza.ani.data.bean;

import java.util.List;

public class CountryCodeResponse {
    public List<List<String>> data;
}
