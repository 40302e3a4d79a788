/*
 * Carries only an int status, which defaults to 0 when unset.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

public class SendCodeResponse implements Serializable {
    public int status;
}
