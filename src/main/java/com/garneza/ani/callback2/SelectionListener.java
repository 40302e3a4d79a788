/*
 * Contract for a callback that receives one int value through onSelected.
 */
package com.garneza.ani.callback2;

public interface SelectionListener {
    void onSelected(int value);
}
