/*
 * Reads the token once at class load and falls back to a fixed placeholder.
 */
package com.mibelix.input.utils;

public class GravityEngineConstants {
    public static final String ACCESS_TOKEN =
            (String) SPUtils.get("YL_ACCESS_TOKEN", "YOUR_ACCESS_TOKEN");

}
