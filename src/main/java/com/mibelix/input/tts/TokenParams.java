/*
 * Supplies the app id and secret for token requests, both read from ConfigManager when an instance
 * is built.
 */
package com.mibelix.input.tts;

import com.mibelix.input.manager.ConfigManager;

/**
 * token 参数
 */

public class TokenParams {

    public String appId = ConfigManager.getInstance().getTxRecordId();
    public String appSecret = ConfigManager.getInstance().getTxRecordKey();
}
