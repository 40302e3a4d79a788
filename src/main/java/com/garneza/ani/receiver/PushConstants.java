package com.garneza.ani.receiver;

import com.garneza.ani.util.RemoteStringProvider;

/**
 * Flags carried by pushed messages.
 */
public class PushConstants {
    public static final String FLAG_NOTICE = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
}
