/*
 * Serializable holder of public fields; param and base nest another ParamsInfos and message holds
 * a list of them, so one object can form a tree that Java serialization walks whole.
 */
package com.mibelix.input.network.bean;

import com.mibelix.input.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ParamsInfos implements Serializable {
    public List<String> imgUrlList;
    public boolean newFormat;
    public int intensity;
    public List<String> conditions;
    /**
     * Values are typed Object; for Java serialization every value stored here must itself be
     * Serializable, or writing the object throws NotSerializableException.
     */
    public HashMap<String, Object> conditionsMap;
    public ParamsInfos param;
    public List<ParamsInfos> message;
    public boolean isSecProduce = false;
    public String authname;
    public String authpassword;
    public String authtype;
    public String authunionid;
    public String appId;
    public String chatId;
    public String cmd;
    public String content;
    public String deviceid;
    public String df;
    public String email;
    public String lg;
    public String name;
    public String openid;
    public String osid;
    public String photo;
    public String pid;
    public String promptId;
    public String qq;
    public String role;
    public String sex;
    public String sid;
    public String system;
    public String telephone;
    public String timestamp;
    public String ua;
    public String userid;
    public String version;
    public String sign;
    /**
     * Set at construction from SPUtils.get for access_token, with an empty-string default, and
     * cast to String, so each new instance reads it afresh.
     */
    public String token = (String) SPUtils.get("access_token", "");
    public String ap;
    public String sha1;
    public String weixin;
    public String apiVersion;
    public ParamsInfos base;
    public boolean isNewFormat = false;
    public String changeType;
    public boolean deductGold = true;
}
