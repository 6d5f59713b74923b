/*
 * String keys that name the app's events, kept as constants so that senders and receivers share
 * one spelling. Each value is a fixed literal and is not derived from the constant's name; for
 * example STAGE_UPDATE_INPUT_METHOD holds "my_input_method_service_stage_update". Every value in
 * the class is distinct, so a new key must not reuse an existing literal.
 */
package app.data;

/**
 * event事件名字
 */
public class EventNames {
    public static final String TXT_INPUT = "txtInput";

    public static final String PAY_VIP_SUCCESS = "pay_vip_success";
    public static final String PAY_REAL_SUCCESS = "pay_real_success";
    public static final String PAY_CHAR_SUCCESS = "pay_char_success";
    public static final String PAY_EXPORT_SUCCESS = "pay_export_success";

    public static final String LOGIN_COMPLETE = "login_complete";
    public static final String LOGIN = "login";
    /**
     * "userinfo" is a prefix of USER_SEX's "userinfo_sex", and LOGIN's "login" is a prefix of
     * "login_complete", so only an exact match keeps these keys apart.
     */
    public static final String USER_INFO = "userinfo";
    public static final String IS_REAL_LOGIN = "is_real_login";
    public static final String USER_SEX = "userinfo_sex";
    public static final String VIP = "vip";
    public static final String ANCHOR = "anchor";
    public static final String COIN = "coin";
    public static final String FROM = "from";
    public static final String HIDE_LOGINING = "hide_logining";
    public static final String SIGN_SUCCESS = "sign_success";
    public static final String LOGINING = "logining";

    public static final String UPDATE_AUDIO = "update_audio";

    /**
     * Values mix cases: some are upper case like this one, others are lower case, so they must be
     * copied exactly.
     */
    public static final String HOME_INDEX = "HOME_INDEX";
    public static final String HOME_STAGE_UPDATE = "home_stage_update";
    public static final String EMOJI_COLLECT_DATA = "EMOJI_COLLECT_DATA";
    /**
     * The value is longer than the constant name and must be used as written.
     */
    public static final String STAGE_UPDATE_INPUT_METHOD = "my_input_method_service_stage_update";

    public static final String CAMERA_SYNC = "camera_sysc";
    public static final String INIT_SDCARD = "init_sdcard";

    public static final String PERSONAL_INFORMATION = "personal_information";
    public static final String TRY_KEYBOARD_FINISH = "try_keyboard_finsh";
    public static final String COUPON_OVER = "coupon_over";
    public static final String FINISH = "finish";
    public static final String COLLECT_DATA = "COLLECT_DATA";
    public static final String AGREE_XIEYI = "agree_xieyi";
    public static final String REFUSE_XIEYI = "refuse_xieyi";
    public static final String SCROLL_BOTTOM = "SCROLL_BOTTOM";

    public static final String EXPORT = "export";
    public static final String GO_MY_CHARACTERS = "go_my_characters";
    public static final String COUPON_GET = "coupon_get";

}
