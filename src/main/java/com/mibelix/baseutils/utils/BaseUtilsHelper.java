/*
 * Validates phone-number input against a precompiled pattern.
 */
package com.mibelix.baseutils.utils;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class BaseUtilsHelper {

    /**
     * Mainland mobile numbers: 11 digits starting with 13 to 19.
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Null returns false instead of throwing; for example "13800000000" matches, while
     * "12800000000" or any 10-digit string does not.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE_NUMBER.matcher(phone).matches();
    }
}
