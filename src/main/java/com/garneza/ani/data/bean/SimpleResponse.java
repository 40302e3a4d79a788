/*
 * Its data field is typed Object, so callers must check its type and cast it before use.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

public class SimpleResponse implements Serializable {
    public Object data;
}
