/*
 * Holds four string constants, each computed once when the class initializes by passing a pair of
 * byte arrays to RemoteStringProvider.xorDecode.
 */
package com.garneza.ani.data.event;

import com.garneza.ani.util.RemoteStringProvider;

public class EncodedConstants {
    public static final String textOne = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String textTwo = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String textThree = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String textFour = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
}
