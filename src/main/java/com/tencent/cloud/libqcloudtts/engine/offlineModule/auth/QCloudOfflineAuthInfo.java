/*
 * Immutable result of an offline-auth attempt: an error value plus the device id, expiry text,
 * authorized voice list and raw server response. All of them are set once through the constructor
 * and then read through getters.
 */
package com.tencent.cloud.libqcloudtts.engine.offlineModule.auth;

/**
 * 鉴权信息
 */
public class QCloudOfflineAuthInfo {

    /**
     * 错误信息
     */
    private AuthError error;

    /**
     * 设备号
     */
    private String deviceId;

    /**
     * 到期时间
     */
    private String expireTime;

    /**
     * 授权音色列表
     */
    private String voiceAuthList;

    /**
     * 服务器请求响应信息
     */
    private String response;

    /**
     * Arguments arrive as error, response, deviceId, expireTime, voiceAuthList, which is not the
     * field order. The constructor is package-private, so instances come only from code in this
     * package, such as QCloudSdkAuth.
     */
    QCloudOfflineAuthInfo(AuthError error, String response, String deviceId, String expireTime, String voiceAuthList) {
        this.response = response;
        this.error =error;
        this.deviceId = deviceId;
        this.expireTime = expireTime;
        this.voiceAuthList = voiceAuthList;
    }

    /**
     * 获取设备号
     */
    public  String getDeviceId() {
        return deviceId;
    }

    /**
     * 获取错误信息
     */
    public AuthError getError() {
        return error;
    }

    /**
     * 获取到期时间
     */
    public String getExpireTime() {
        return expireTime;
    }

    /**
     * 获取服务器请求响应信息
     */
    public  String getResponse() {
        return response;
    }

    /**
     * 获取授权音色列表
     */
    public  String getVoiceAuthList() {
        return voiceAuthList;
    }
}
