package com.xiaomi.gamecenter.appjoint;

import androidx.annotation.Nullable;
import androidx.annotation.Keep;

import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

/**
 * 登录结果回调监听接口
 */
public interface OnLoginProcessListener {

    /**
     * 登录结果回调
     * @param code 登录结果返回码
     * @param data 登录用户帐户信息
     */
    @Keep
    void finishLoginProcess(int code, @Nullable MiAccountInfo data);

}
