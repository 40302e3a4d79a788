package com.garneza.ani.manager.constant;

import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.util.RemoteStringProvider;

/**
 * Constants of the subscription page.
 */
public class PayConstants {
    public static final String APP_ID = ConfigKeys.appId;

    public static final String EVENT_PAY_SUCCESS = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String EVENT_PAY_RESTORE = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String EVENT_PAY_UPDATE = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

    public static String getOfferId() {
        return ConfigKeys.getDefaultOfferId();
    }
}
