/*
 * Plain holder of public string fields plus a deductGold flag that starts true.
 */
package com.mibelix.input.network.bean;

import com.mibelix.input.utils.SPUtils;

public class BaseInfo {
    public String ap;
    public String apiVersion;
    public String appid;
    public String deviceid;
    public String df;
    public String lg;
    public String osid;
    public String pid;
    public String sha1;
    public String sid;
    public String sign;
    public String ua;
    public String userid;
    public String version;
    /**
     * Filled once per instance from SPUtils.get for access_token, with an empty-string default,
     * cast to String.
     */
    public String token = (String) SPUtils.get("access_token", "");
    public boolean deductGold = true;
}
