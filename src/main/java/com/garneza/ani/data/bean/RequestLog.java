/*
 * Records one request: its URL, parameters, result or error message, and start and end times, all
 * as strings.
 */
package com.garneza.ani.data.bean;

import java.io.Serializable;

public class RequestLog implements Serializable {
    public String url;
    public String requestParam;
    public String result;
    public String errorMsg;
    public String startTime;
    public String endTime;
}
