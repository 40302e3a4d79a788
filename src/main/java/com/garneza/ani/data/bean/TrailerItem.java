/*
 * Empty serializable type with no fields, so its instances carry no data.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

public class TrailerItem implements Serializable {
}
