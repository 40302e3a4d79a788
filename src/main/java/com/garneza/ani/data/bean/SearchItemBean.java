/*
 * Empty serializable type; it declares no fields or methods.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

public class SearchItemBean implements Serializable {
}
