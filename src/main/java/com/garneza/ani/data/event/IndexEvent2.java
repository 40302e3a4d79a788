/*
 * Same shape as IndexEvent but a separate class, so type checks tell them apart.
 */
package com.garneza.ani.data.event;

public class IndexEvent2 {
    public int value;

    public IndexEvent2(int value) {
        this.value = value;
    }
}
