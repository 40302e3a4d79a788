/*
 * Wraps a parsed answer whose single public data field carries a UserInfo.
 */
package com.garneza.ani.mvc.model;

public class UserInfoResponse {
    public UserInfo data;
}
