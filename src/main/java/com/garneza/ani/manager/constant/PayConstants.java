/*
 * APP_ID is copied from ConfigKeys once, when the class is initialized. getOfferId asks ConfigKeys
 * on every call. The three event names are fixed strings.
 */
package com.garneza.ani.manager.constant;

import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.util.RemoteStringProvider;

/**
 * Constants of the subscription page.
 */
public class PayConstants {
    public static final String APP_ID = ConfigKeys.appId;

    public static final String EVENT_PAY_SUCCESS = "event_pay_success";
    public static final String EVENT_PAY_RESTORE = "event_pay_restore";
    public static final String EVENT_PAY_UPDATE = "event_pay_update";

    public static String getOfferId() {
        return ConfigKeys.getDefaultOfferId();
    }
}
