/*
 * Status and message pair, both public and unchecked; status reads 0 when unset.
 */
package com.garneza.ani.data.bean;

public class ApiResponse {
    public int status;
    public String msg;
}
