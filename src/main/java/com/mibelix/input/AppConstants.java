package com.mibelix.input;

/**
 * Process-wide values shared between screens: the install channel and a few one-shot flags.
 */
public class AppConstants {

    /**
     * Install channel ("xiaomi2", "oppo", "huawei", ...), sent as "df" with every request. Empty
     * until AppConfig.initConfig (or a screen) fills it from Utils.getAppChannel().
     */
    public static String appChannel = "";

    /**
     * Set while the signed-in user has an active ban record, so the next accepted answer lifts it.
     */
    public static boolean flagReady = false;

    /**
     * Set when a non-VIP closes the VIP centre; the next BaseVBActivity resume clears it and offers
     * the discount dialog.
     */
    public static boolean debugEnabled = false;

    /**
     * True while the discount dialog is on screen.
     */
    public static boolean initFlag = false;
}
