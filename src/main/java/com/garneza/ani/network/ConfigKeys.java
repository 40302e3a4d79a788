/*
 * Gathers the application's string constants as public static fields, most computed by passing two
 * byte arrays to RemoteStringProvider.xorDecode and the rest written as string literals. The JVM
 * runs these initializers once, in declaration order, when ConfigKeys is first used, so every
 * decoded field is fixed from then on except currentKey. The static methods either run xorDecode
 * again on each call or hand back a field that was decoded at load. Every declared member is
 * static, so callers read the values through the class name and share one copy.
 */
package com.garneza.ani.network;

import com.garneza.ani.util.RemoteStringProvider;

/**
 * Encoded string constants, decoded when the class loads.
 */
public class ConfigKeys {
    /**
     * A static final String set from a literal is a compile-time constant, so javac copies its
     * value into each class that reads it; changing such a field reaches a caller only after that
     * caller is compiled again, while the xorDecode fields are read from this class at run time.
     */
    public static final String lowKeyA0 = "";

    // Decodes a fresh value on every call
    public static String getDefaultKey() { return RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}); }

    /**
     * Each xorDecode initializer runs during class initialization; if one throws, initialization
     * fails with ExceptionInInitializerError and later uses of ConfigKeys in the same class loader
     * get NoClassDefFoundError instead of a value.
     */
    public static final String lowKeyB = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String lowKeyC = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String lowKeyA = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String highKeyS = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String lowKeyB0 = "";
    public static final String highKeyR =
            RemoteStringProvider.xorDecode(
                    new byte[0],
                    new byte[]{}
            );
    public static final String lowKeyC0 = "";
    /**
     * No initializer in this class reads another ConfigKeys field, so reordering these
     * declarations does not change any value; an initializer that read a field declared below it
     * would see null, because that field is not yet assigned.
     */
    public static final String highKeyA = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String highKeyE = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String highKeyF = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String lowKeyD = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String lowKeyD0Two = "";
    public static final String lowKeyE0 = "";
    public static final String lowKeyF0 = "";
    public static final String lowKeyG0 = "";
    public static final String lowKeyH0 = "";
    public static final String highKeyH = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String lowKeyE = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String lowKeyJ0 = "";
    public static final String lowKeyK0 = "";
    public static final String highKeyJ = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String lowKeyL0 = "";
    public static final String lowKeyN0 = "";
    public static final String highKeyB = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String highKeyC = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String highKeyD = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String lowKeyF = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String highKeyG = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

    public static final String highKeyI = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

    /**
     * currentKey is the only field here without final, so any code can reassign it after load; its
     * initializer gives only the starting value, and every reader sees whatever was assigned last.
     */
    public static String currentKey = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String lowKeyO = RemoteStringProvider.xorDecode(new byte[]{},new byte[]{});
    public static final String lowKeyP = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String lowKeyG = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

    public static final String highKeyT = "";
    public static final String lowKeyM0 = "";
    public static final String lowKeyH = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String lowKeyO0 = "";
    public static final String midKey = "mid";
    public static final String highKeyQ = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String lowKeyQ = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String lowKeyR = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String lowKeyS = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String lowKeyJ = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String lowKeyK = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String lowKeyL = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String lowKeyM = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

    public static final String lowKeyT = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String lowKeyU = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String lowKeyV = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String lowKeyW = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String lowKeyX = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String lowKeyY = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String lowKeyZ = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

    public static final String highKeyN = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String highKeyM = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String highKeyK = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String highKeyP = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String highKeyL = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String highKeyY = "";
    public static final String highKeyU = "";
    public static final String highKeyX = "";
    public static final String highKeyW = "";
                    public static final String highKeyV = "";

    public static final String lowKeyI = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String highKeyO = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String highKeyZ = "";


    // the manage page's refresh events: names of the build, with values of their own, so that a VIP change is none of them
    public static final String ACCOUNT_REFRESH_EVENT = "account_refresh_event";
    /**
     * ADDITIONAL_PRODUCT_ID and the other decoded names in this group are not constant
     * expressions, so a switch on a String cannot use them as case labels and they must be
     * compared with equals; the literal ones, such as PURCHASE_REFRESH_EVENT and
     * USER_REFRESH_EVENT, can serve as case labels.
     */
    public static final String ADDITIONAL_PRODUCT_ID = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String EVENT_USER_INFO = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String EXTRA_PRODUCT_ID = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String GOOGLE_CLIENT_ID = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String LOGIN_COMPLETE = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String LOGIN_COMPLETE_TYPE3 = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String MARKED_PROMO_PRODUCT_ID = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String NO_OFFER_PRODUCT_ID = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String PROMO_PRODUCT_ID = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String PURCHASE_REFRESH_EVENT = "purchase_refresh_event";
    public static final String USER_INFO_UPDATED = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String USER_LOGIN_EVENT = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String USER_REFRESH_EVENT = "user_refresh_event";
    public static final String USER_UPDATE_EVENT = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String VIP_CHANGED = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String appId = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String bannerAdUnitId = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String clientVersion = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String interstitialAdUnitId = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String interstitialReadyEvent = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String key = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String loginEvent = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String loginStateChanged = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String mrecAdUnitId = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String openVipPageKey = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String policyUrl = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String privacyPolicyUrl = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String purchaseDoneKey = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String purchaseRestoredKey = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String secondaryBannerAdUnitId = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String serviceUrl = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String showInterstitialKey = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String termsOfUseUrl = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String webUrl = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

    /**
     * Unlike the decoded fields, getDefaultOfferId and the four product and offer getters after it
     * run xorDecode on every call, so each call repeats the decoding work; compare their results
     * with equals, not ==, since the identity of the returned String depends on xorDecode.
     */
    public static String getDefaultOfferId() { return RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}); }

    public static String getMonthProductId() { return RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}); }

    public static String getTrialOfferId() { return RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}); }

    public static String getWeekProductId() { return RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}); }

    public static String getYearProductId() { return RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}); }

    /**
     * Reads the mutable field at call time, so two calls can return different values if something
     * assigns currentKey in between; the method and the field can share the name currentKey
     * because Java keeps method and field names apart.
     */
    public static String currentKey() { return currentKey; }

    /**
     * Returns the value decoded once at class load; no decoding happens here, unlike the offer and
     * product getters above.
     */
    public static String getHighKeyH() { return highKeyH; }

    public static String getHighKeyJ() { return highKeyJ; }

    public static String getHighKeyW() { return lowKeyW; }

    /**
     * Like getHighKeyH and getHighKeyJ, returns the load-time value of its field without calling
     * xorDecode again.
     */
    public static String getHighKeyI() { return highKeyI; }

}
