package com.garneza.ani.util;

/**
 * Preference keys and event names of the subscription page.
 */
public class AppKeys {

    /** The back-premium offer shown once: LinkDialog records itself as shown (StringTable.keyLinkDialogShown), showBackPremDialog checks it. */
    public static final String BACK_PREM_SHOWN = StringTable.keyLinkDialogShown;
    public static final String FIRST_ACCOUNT_GUIDE = "first_account_guide";
    public static final String FREE_DAYS = "free_days";
    /** The link of the price answer that ConfigFetchCallback stores (StringTable.KEY_LINK); the Premium page opens it. */
    public static final String LINK_URL = StringTable.KEY_LINK;
    public static final String REFRESH_PRICE = "refresh_price";
    public static final String SHOW_DOUBLE_BILL = "show_double_bill";
    public static final String SUB_INFO = "sub_info";
    public static final String TOOLS_GUIDE_COUNT = "tools_guide_count";
    public static final String TOOLS_PLAN = "tools_plan";
    /** The first tools-pay tap, which clickToolPay stores; ToolGuideActivity reads it as StringTable.KEY_TRIAL_TIME. */
    public static final String TOOL_PAY_TIME = StringTable.KEY_TRIAL_TIME;
    /** The trial interval in seconds that ConfigFetchCallback stores from the config answer (StringTable.KEY_T1). */
    public static final String TRIAL_INTERVAL = StringTable.KEY_T1;
}
