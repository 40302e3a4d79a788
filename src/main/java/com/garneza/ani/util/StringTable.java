package com.garneza.ani.util;

/**
 * Preference keys, intent extras, actions and event names that the app reads and posts.
 * The texts are plain names of this table; nothing here is a decoded string.
 */
public class StringTable {

    public static final String ACTION_DING = "action_ding";
    public static final String ACTION_MSG_BOX = "action_msg_box";
    public static final String ACTION_OPEN_MAIN = "action_open_main";
    public static final String ACTION_PLAYING = "action_playing";
    public static final String APP_STATUS_INFO = "app_status_info";
    public static final String AVATAR_URL = "avatar_url";
    public static final String BADGE_EVENT = "badge_event";
    public static final String CAST_TIP_SHOWN = "cast_tip_shown";
    public static final String COMMENTS_SYNCED = "comments_synced";
    public static final String CURRENT_UID = "current_uid";
    public static final String DEFERRED_DEEPLINK = "deferred_deeplink";
    public static final String DOWNLOAD_LIST_CHANGED = "download_list_changed";
    public static final String DOWNLOAD_POPUP_COUNT = "download_popup_count";
    public static final String EVENT_BACK_TO_TOP = StringTable.EVENT_TAB_RESELECT;
    public static final String EVENT_COLLECTED = "event_collected";
    public static final String EVENT_COLLECT_CHANGED = "event_collect_changed";
    public static final String EVENT_FAVORITE_ADDED = "event_favorite_added";
    public static final String EVENT_FAVORITE_CHANGED = "event_favorite_changed";
    public static final String EVENT_FAVORITE_SAVED = "event_favorite_saved";
    public static final String EVENT_FAV_CHANGED = "event_fav_changed";
    public static final String EVENT_OPEN_LAST_PAGE = "event_open_last_page";
    public static final String EVENT_PAY_STATE_CHANGED = "event_pay_state_changed";
    public static final String EVENT_PURCHASES_UPDATED = "event_purchases_updated";
    public static final String EVENT_PURCHASE_PROMPT_SKIP = "event_purchase_prompt_skip";
    /** A download added (UserDataManager.addDownload posts DOWNLOAD_LIST_CHANGED, MovieDataManager eventKey): HomeActivity shows the Me tab's new-download dot. */
    public static final String EVENT_RED_POINT = StringTable.DOWNLOAD_LIST_CHANGED;
    public static final String EVENT_SAVED = "event_saved";
    public static final String EVENT_SAVED_CHANGED = "event_saved_changed";
    public static final String EVENT_SCROLL_TOP = StringTable.EVENT_TAB_RESELECT;
    public static final String EVENT_SCROLL_TOP_REFRESH = StringTable.EVENT_TAB_RESELECT;
    public static final String EVENT_SCROLL_TO_TOP = StringTable.EVENT_TAB_RESELECT;
    /** Posted when the current bottom tab is tapped again; the lists below scroll back to the top on it. */
    public static final String EVENT_TAB_RESELECT = "event_tab_reselect";
    public static final String EXTRA_EXTRAS = "extra_extras";
    public static final String EXTRA_FROM = "extra_from";
    public static final String EXTRA_LAUNCH_FROM = "extra_launch_from";
    public static final String EXTRA_OPEN_FLAG = "extra_open_flag";
    public static final String EXTRA_PUSH_BEAN = "extra_push_bean";
    public static final String EXTRA_TAB_INDEX = "extra_tab_index";
    public static final String EXTRA_TYPE = "extra_type";
    public static final String FAV_CHANGED_EVENT = "fav_changed_event";
    public static final String FAV_KEY_PRIMARY = "fav_key_primary";
    public static final String FAV_KEY_SECONDARY = "fav_key_secondary";
    /** The message flags that UserSession sets on unread messages, cleared by the message box: COMMENTS_SYNCED. */
    public static final String FLAG_FIRST_RUN_A = StringTable.COMMENTS_SYNCED;
    /** The message flags, cleared by the message box: NOTICES_SYNCED. */
    public static final String FLAG_FIRST_RUN_B = StringTable.NOTICES_SYNCED;
    /** The message flags, cleared by the message box: HAS_UNREAD. */
    public static final String FLAG_FIRST_RUN_C = StringTable.HAS_UNREAD;
    public static final String HAS_DOWNLOAD = "has_download";
    public static final String HAS_UNREAD = "has_unread";
    public static final String HOME_TAB = "home_tab";
    public static final String IMAGE_DIALOG_SHOWN = "image_dialog_shown";
    /** The seconds between rewarded ads (KEY_PRIZE_VIDEO_TIME), as MoviePlayerActivity reads them. */
    public static final String JIANGE_DATA = StringTable.KEY_PRIZE_VIDEO_TIME;
    public static final String KEY_AGREEMENT_TOGGLE = "key_agreement_toggle";
    public static final String KEY_AIRPLAY = StringTable.APP_STATUS_INFO;
    public static final String KEY_APP_INSTALLED = "key_app_installed";
    public static final String KEY_APP_LINK = "key_app_link";
    public static final String KEY_APP_STARTED = "key_app_started";
    public static final String KEY_APP_UNINSTALLED = "key_app_uninstalled";
    public static final String KEY_BADGE_ICON_COUNT = "key_badge_icon_count";
    public static final String KEY_BEAN_STATUS = "key_bean_status";
    public static final String KEY_BUY_ICON_HIGHLIGHT = "key_buy_icon_highlight";
    public static final String KEY_CHANNEL = "key_channel";
    public static final String KEY_CHART_SOURCE = "key_chart_source";
    /** Started casts (CastHelper.onCastStarted): the open count of AppConfig and the cast promotion. */
    public static final String KEY_CHROMECAST_COUNT = StringTable.OPEN_COUNT;
    public static final String KEY_CLOSE_ICON_COUNT = "key_close_icon_count";
    public static final String KEY_COLLECTED_STATE = "key_collected_state";
    public static final String KEY_COUNT = "key_count";
    public static final String KEY_COUNT_LIMIT_REACHED = "key_count_limit_reached";
    public static final String KEY_COUNT_STATUS_FLAG = "key_count_status_flag";
    public static final String KEY_DATA2 = "key_data2";
    /** The deep link's cover dialog, shown once: ShareImageCallback sets IMAGE_DIALOG_SHOWN when it shows it. */
    public static final String KEY_DEEP_LINK_SHOWN = StringTable.IMAGE_DIALOG_SHOWN;
    public static final String KEY_DEVICE_ID = "key_device_id";
    public static final String KEY_DOWNLOAD_COUNT = "key_download_count";
    public static final String KEY_DOWNLOAD_TIP_SHOWN = "key_download_tip_shown";
    public static final String KEY_EXIT_FLAG = "key_exit_flag";
    public static final String KEY_FAMILY_PAGE_FLAG = "key_family_page_flag";
    public static final String KEY_FAVORITE_ADDED = "key_favorite_added";
    public static final String KEY_FAVORITE_CHANGED = "key_favorite_changed";
    public static final String KEY_FAVORITE_SAVED = "key_favorite_saved";
    public static final String KEY_FAVORITE_UPDATED = "key_favorite_updated";
    public static final String KEY_FAV_ADDED = "key_fav_added";
    public static final String KEY_FAV_CHANGED = "key_fav_changed";
    public static final String KEY_FAV_LIST_CHANGED = "key_fav_list_changed";
    public static final String KEY_FAV_SYNC = "key_fav_sync";
    public static final String KEY_FCM_TOKEN = "key_fcm_token";
    public static final String KEY_FEEDBACK_TIP = "key_feedback_tip";
    public static final String KEY_FIRST_AD_SHOWN = "key_first_ad_shown";
    public static final String KEY_FIRST_AD_SKIP_COUNT = "key_first_ad_skip_count";
    /** The skins' red dot (KEY_THEME_UNVISITED): MeFragment asks for it while it is set. */
    public static final String KEY_FIRST_RUN_PENDING = StringTable.KEY_THEME_UNVISITED;
    public static final String KEY_FROM_DEEP_LINK = "key_from_deep_link";
    public static final String KEY_GIFT_CODE = "key_gift_code";
    public static final String KEY_GUIDE_GIF = "key_guide_gif";
    public static final String KEY_GUIDE_PLAY_INDEX = "key_guide_play_index";
    public static final String KEY_GUIDE_SHOWN_A = "key_guide_shown_a";
    public static final String KEY_GUIDE_SHOWN_B = "key_guide_shown_b";
    public static final String KEY_HOME_OPENED = "key_home_opened";
    public static final String KEY_I1 = "key_i1";
    public static final String KEY_I2 = "key_i2";
    /** The tool guide's first image: ConfigFetchCallback stores the config answer's k15.i1 (KEY_I1), ToolGuideActivity shows it. */
    public static final String KEY_IMAGE_URL_A = StringTable.KEY_I1;
    /** The tool guide's second image: ConfigFetchCallback stores k15.i2 (KEY_I2), ToolGuideActivity shows it. */
    public static final String KEY_IMAGE_URL_B = StringTable.KEY_I2;
    public static final String KEY_INSTALL_CHANNEL = "key_install_channel";
    public static final String KEY_INTERSTITIAL_ENABLED = "key_interstitial_enabled";
    public static final String KEY_INTERSTITIAL_INTERVAL_HOURS = "key_interstitial_interval_hours";
    public static final String KEY_INTERSTITIAL_START_TIME = "key_interstitial_start_time";
    public static final String KEY_INTER_AD_SECS = "key_inter_ad_secs";
    public static final String KEY_K1 = "key_k1";
    public static final String KEY_K13 = "key_k13";
    public static final String KEY_K3_VALUE = "key_k3_value";
    public static final String KEY_LINK = "key_link";
    public static final String KEY_LINK_PN = "key_link_pn";
    public static final String KEY_LOAD1 = "key_load1";
    public static final String KEY_LOAD2 = "key_load2";
    /** The message entry's red dot that HomeActivity shows on IndexEvent(0): the flag UserSession sets (NOTICES_SYNCED). */
    public static final String KEY_MESSAGE_NEW = StringTable.NOTICES_SYNCED;
    /** The Me tab's red dot (COMMENTS_SYNCED), cleared when the Me tab is shown. */
    public static final String KEY_MESSAGE_SHOWN = StringTable.COMMENTS_SYNCED;
    /** The Me tab's red dot for new messages: set by UserSession.syncComments (COMMENTS_SYNCED), cleared by the Me tab and the message box. */
    public static final String KEY_ME_NEW = StringTable.COMMENTS_SYNCED;
    public static final String KEY_MIGRATE_NOTICES = "key_migrate_notices";
    /** Review mode's switch to normal mode (HomeActivity.loadBusinessMode, then recreate) sets the flag that RequestHelper.isSettingEnabled reads. */
    public static final String KEY_MODE_SWITCHED = StringTable.KEY_SETTING_ENABLED;
    public static final String KEY_N1 = "key_n1";
    public static final String KEY_NEW_NOTICE = "key_new_notice";
    public static final String KEY_NOTICE_CALLED = "key_notice_called";
    public static final String KEY_NOTICE_FIRST_CHECK = "key_notice_first_check";
    public static final String KEY_NOTICE_PAGE = "key_notice_page";
    public static final String KEY_NOTIFY_DENIED = "key_notify_denied";
    /** The open count that AppConfig keeps (OPEN_COUNT); HomeActivity shows the cast promotion from 3 on. */
    public static final String KEY_OPEN_COUNT = StringTable.OPEN_COUNT;
    public static final String KEY_P6 = "key_p6";
    public static final String KEY_PAY_EXTRA = "key_pay_extra";
    public static final String KEY_PAY_INFO = "key_pay_info";
    public static final String KEY_PAY_STATE = "key_pay_state";
    public static final String KEY_PIP_ICON_COUNT = "key_pip_icon_count";
    public static final String KEY_PLAY_GUIDE = "key_play_guide";
    /** The seconds between rewarded ads: HomeActivity stores the business answer's prize_video_time (KEY_PRIZE_VIDEO_TIME), the player reads them. */
    public static final String KEY_PLAY_INTERVAL = StringTable.KEY_PRIZE_VIDEO_TIME;
    /** The player's server choice: the lock dialog writes it under this name, the play-link request reads KEY_SERVER_TYPE. */
    public static final String KEY_PLAY_SERVER_TYPE = StringTable.SELECTED_SERVER_KEY;
    public static final String KEY_PRIZE_VIDEO_TIME = "key_prize_video_time";
    public static final String KEY_PRODUCT_CODE = "key_product_code";
    public static final String KEY_PRODUCT_ID = "key_product_id";
    public static final String KEY_PRODUCT_MARK = "key_product_mark";
    public static final String KEY_PROMO_COUNT = "key_promo_count";
    public static final String KEY_PURCHASE_PROMPT_SHOW_TIME = "key_purchase_prompt_show_time";
    public static final String KEY_RECOMMEND_TAB_COUNT = "key_recommend_tab_count";
    public static final String KEY_REPORT_EXTRA = "key_report_extra";
    public static final String KEY_REPORT_FLAG = "key_report_flag";
    public static final String KEY_REPORT_TYPE = "key_report_type";
    public static final String KEY_REPORT_VALUE = "key_report_value";
    public static final String KEY_RESOLUTION = "key_resolution";
    public static final String KEY_REWARDED_AD_OFF = "key_rewarded_ad_off";
    /** The seconds between rewarded ads (KEY_PRIZE_VIDEO_TIME), as PlayerActivity reads them. */
    public static final String KEY_REWARD_AD_INTERVAL = StringTable.KEY_PRIZE_VIDEO_TIME;
    public static final String KEY_SAVED = "key_saved";
    public static final String KEY_SAVED_CHANGED = "key_saved_changed";
    public static final String KEY_SAVED_GLOBAL = "key_saved_global";
    public static final String KEY_SAVED_PENDING = "key_saved_pending";
    public static final String KEY_SEARCH_TAGS = "key_search_tags";
    public static final String KEY_SEARCH_TAGS_EXTRA = "key_search_tags_extra";
    public static final String KEY_SECTION_DELETED = "key_section_deleted";
    /** The player's server choice (1 or 2) that the server buttons store as SELECTED_SERVER_KEY. */
    public static final String KEY_SERVER_TYPE = StringTable.SELECTED_SERVER_KEY;
    public static final String KEY_SETTING_ENABLED = "key_setting_enabled";
    public static final String KEY_SHARE_APPS = "key_share_apps";
    public static final String KEY_SHARE_PARAM = "key_share_param";
    public static final String KEY_SHOW_COMMENT_BOX = "key_show_comment_box";
    public static final String KEY_SHOW_DIALOG = "key_show_dialog";
    public static final String KEY_SHOW_INTERSTITIAL = "key_show_interstitial";
    public static final String KEY_SHOW_LINK_OFFER = "key_show_link_offer";
    public static final String KEY_SHOW_POP = "key_show_pop";
    /** The rate prompt (FeedbackDialog) clears the flag that ShareHelper.showDialogWithDismiss reads, so it shows once. */
    public static final String KEY_SHOW_RATE_DIALOG = StringTable.KEY_SHOW_DIALOG;
    public static final String KEY_SKIP_ADS = "key_skip_ads";
    public static final String KEY_SKIP_ADS_LOCAL = "key_skip_ads_local";
    public static final String KEY_SOURCE_COUNT = "key_source_count";
    public static final String KEY_STAY_REPORTED = "key_stay_reported";
    public static final String KEY_STORED_STRING = "key_stored_string";
    public static final String KEY_SWITCH_RESULT = "key_switch_result";
    public static final String KEY_SYNC_TIME = "key_sync_time";
    public static final String KEY_T1 = "key_t1";
    public static final String KEY_TAB5 = "key_tab5";
    public static final String KEY_TAB9_TT = "key_tab9_tt";
    /** The skins' red dot: cleared when ThemeActivity opens (KEY_THEME_UNVISITED), read on IndexEvent(201). */
    public static final String KEY_THEME_NEW = StringTable.KEY_THEME_UNVISITED;
    public static final String KEY_THEME_UNVISITED = "key_theme_unvisited";
    public static final String KEY_TIP_CLOSED = "key_tip_closed";
    public static final String KEY_TOKEN = "key_token";
    public static final String KEY_TOOL_DIALOG_COUNT = "key_tool_dialog_count";
    /** The seconds after the first tools-pay tap from which trial_3 is offered: ConfigFetchCallback stores k15.t1 (KEY_T1), ToolGuideActivity reads it. */
    public static final String KEY_TRIAL_DURATION = StringTable.KEY_T1;
    public static final String KEY_TRIAL_TIME = "key_trial_time";
    /** The signed-in user's id: the one UserSession keeps under CURRENT_UID. */
    public static final String KEY_UID = StringTable.CURRENT_UID;
    public static final String KEY_UNLOCKED_TV_PREFIX = "key_unlocked_tv_prefix";
    public static final String KEY_UNLOCK_COUNT = "key_unlock_count";
    /** The message entry's red dot that MeFragment shows: the flag UserSession sets (HAS_UNREAD). */
    public static final String KEY_UNREAD_MESSAGE = StringTable.HAS_UNREAD;
    public static final String KEY_VIP_FLAG = "key_vip_flag";
    public static final String KEY_VIP_SWITCH = "key_vip_switch";
    public static final String KEY_VIP_UNLOCKED = "key_vip_unlocked";
    public static final String KEY_WELCOME_TEXT = "key_welcome_text";
    public static final String LAST_COMMENT_TIME = "last_comment_time";
    public static final String LAST_DATE_KEY = "last_date_key";
    public static final String LAUNCH_COUNT = "launch_count";
    public static final String LAUNCH_TIME = "launch_time";
    public static final String LOGIN_PROMPT_SHOWN = "login_prompt_shown";
    public static final String LOGIN_REQUIRED = "login_required";
    public static final String LOGIN_TOKEN = "login_token";
    public static final String MSG_SAVED_CHANGED = "msg_saved_changed";
    public static final String NOTICES_SYNCED = "notices_synced";
    public static final String NOTIFICATION_ACTION = "notification_action";
    public static final String OPEN_COUNT = "open_count";
    /** The open count that AppConfig keeps (OPEN_COUNT), as the player's menu reads it. */
    public static final String OPEN_COUNT_KEY = StringTable.OPEN_COUNT;
    public static final String OPEN_SECTION_PAGE = "open_section_page";
    public static final String PENDING_REPORT_ID = "pending_report_id";
    public static final String PLAN_TYPE_KEY = "plan_type_key";
    public static final String PREFERRED_TYPE = "preferred_type";
    public static final String PREF_CACHED_CODES = "pref_cached_codes";
    public static final String PREF_DOWNLOAD_COUNT = "pref_download_count";
    public static final String PREF_FAVORITE_ADDED = "pref_favorite_added";
    public static final String PREF_FAVORITE_UPDATED = "pref_favorite_updated";
    public static final String PREF_FAV_FLAG_V = "pref_fav_flag_v";
    public static final String PREF_FAV_FLAG_W = "pref_fav_flag_w";
    public static final String PREF_HIDE_DATA_TYPE_4 = "pref_hide_data_type_4";
    public static final String PREF_HIDE_PROFILE_ENTRY = "pref_hide_profile_entry";
    public static final String PREF_PENDING_ORDER = "pref_pending_order";
    public static final String PREF_PLAN_TYPE = "pref_plan_type";
    public static final String PREF_REPORT_VALUE = "pref_report_value";
    public static final String PREF_SAVED_CHANGED = "pref_saved_changed";
    public static final String PREF_SAVED_NOTICE = "pref_saved_notice";
    public static final String PREF_SERVICE_ENABLED = "pref_service_enabled";
    public static final String PREF_SESSION_TOKEN = StringTable.PURCHASE_CACHE_KEY;
    public static final String PREF_SHOW_RESUME = "pref_show_resume";
    public static final String PREF_TERMS_ACCEPTED = "pref_terms_accepted";
    public static final String PREF_TIP_ENABLED = "pref_tip_enabled";
    public static final String PREF_TIP_FORCED = "pref_tip_forced";
    public static final String PRICE_DATA_INFO = KEY_DATA2;
    public static final String PRICE_MODE = "price_mode";
    public static final String PURCHASE_CACHE_KEY = "purchase_cache_key";
    public static final String RECOMMEND_DIALOG_PENDING = "recommend_dialog_pending";
    public static final String REFRESH_ACTION = "refresh_action";
    public static final String REPORT_EXTRA_PREF_KEY = "report_extra_pref_key";
    public static final String RESOLUTION = "resolution";
    public static final String REWARD_COUNT_KEY = "reward_count_key";
    public static final String SCROLL_TOP_AND_REFRESH = StringTable.EVENT_TAB_RESELECT;
    public static final String SCROLL_TOP_REFRESH = StringTable.EVENT_TAB_RESELECT;
    public static final String SCROLL_TO_TOP = StringTable.EVENT_TAB_RESELECT;
    public static final String SCROLL_TO_TOP_EVENT = StringTable.EVENT_TAB_RESELECT;
    public static final String SECONDARY_OPEN_COUNT = "secondary_open_count";
    public static final String SELECTED_SERVER_KEY = "selected_server_key";
    /** The gift code record ("code##expiry##type"): HomeActivity.showCodeGift shows its badge, ShareDialog2 shares it. */
    public static final String SHARE_CONTENT_KEY = StringTable.KEY_GIFT_CODE;
    public static final String SHOW_COUNT_KEY = "show_count_key";
    /** The player's recommended section (dtype 101) opened from its row in the detail list (DetailCommentAdapter posts OPEN_SECTION_PAGE). */
    public static final String SHOW_TOOLS_TAB = StringTable.OPEN_SECTION_PAGE;
    public static final String SOURCE_VERIFIED = "source_verified";
    public static final String STARTUP_CHECK = "startup_check";
    public static final String STARTUP_CHECK_CACHED = "startup_check_cached";
    public static final String STORED_TYPE = "stored_type";
    public static final String SUBTITLE_SWITCH = "subtitle_switch";
    public static final String TAB_MORDER = "tab_morder";
    public static final String TAB_TORDER = "tab_torder";
    public static final String TOOL_GUIDE_INFO = KEY_P6;
    public static final String TRIAL_ENABLED = "trial_enabled";
    public static final String UNLOCK_TYPE = "unlock_type";
    public static final String USER_CODE = "user_code";
    public static final String USER_CODE_KEY = "user_code_key";
    public static final String USER_MAP = "user_map";
    public static final String VIP_FLAG = "vip_flag";
    public static final String VIP_GRANTED = "vip_granted";
    public static final String VIP_PURCHASED = "vip_purchased";
    /** AppConfig's unlocked flag as HomeActivity keeps and restores it (KEY_VIP_UNLOCKED). */
    public static final String VIP_UNLOCKED = StringTable.KEY_VIP_UNLOCKED;
    public static final String adFreeCountKey = "ad_free_count_key";
    public static final String adIntervalKey = "ad_interval_key";
    /** The push a notification carries to HomeActivity, which reads it under EXTRA_PUSH_BEAN. */
    public static final String beanExtraKey = StringTable.EXTRA_PUSH_BEAN;
    /** The code (1007) a push notification hands HomeActivity, which reads it under EXTRA_FROM. */
    public static final String codeKey = StringTable.EXTRA_FROM;
    public static final String dubAlertEnabledKey = "dub_alert_enabled_key";
    public static final String enabledKey = "enabled_key";
    public static final String enabledPrefKey = "enabled_pref_key";
    /** The episodes' download added (MovieDataManager.saveItem, addItems): the event of a download added, DOWNLOAD_LIST_CHANGED. */
    public static final String eventKey = StringTable.DOWNLOAD_LIST_CHANGED;
    public static final String flagN = "flag_n";
    public static final String flagU = "flag_u";
    public static final String hasUserKey = "has_user_key";
    public static final String keyEmail = "key_email";
    public static final String keyLaunchCount = "key_launch_count";
    public static final String keyLinkDialogShown = "key_link_dialog_shown";
    public static final String lockAdKeyPrefix = "lock_ad_key_prefix";
    public static final String lockTimeKey = "lock_time_key";
    public static final String loginFlagKey = "login_flag_key";
    public static final String openCodeKey = "open_code_key";
    public static final String pendingMovieKey = "pending_movie_key";
    public static final String playAndDownloadCountKey = "play_and_download_count_key";
    public static final String playCountKey = "play_count_key";
    public static final String prefKeyAddress = "pref_key_address";
    public static final String prefKeyIndex = "pref_key_index";
    public static final String prefKeyRegion = "pref_key_region";
    public static final String prefKeyState = "pref_key_state";
    public static final String prefKeyToken = "pref_key_token";
    public static final String premiumPopupCount = "premium_popup_count";
    public static final String rewardCountKey = "reward_count";
    public static final String savedValueKey = "saved_value_key";
    /** The certificate allow-list that HomeActivity stores from the server's answer (KEY_SHARE_APPS) and AppShareUtils.showDialogIfUnlisted checks. */
    public static final String signatureListKey = StringTable.KEY_SHARE_APPS;
    public static final String subtitleLanguageKey = "subtitle_language_key";
    /** The captions switch that the subtitle dialog stores as SUBTITLE_SWITCH. */
    public static final String subtitleSwitchKey = StringTable.SUBTITLE_SWITCH;
    public static final String userKey = StringTable.CURRENT_UID;
    public static final String valueA0 = "value_a0";
    /** A parameter value sent with requests; its value is not known here. */
    public static final String valueB = "";
    /** A parameter value sent with requests; its value is not known here. */
    public static final String valueC = "";
}
