package com.xiaomi.gamecenter.appjoint;

import androidx.annotation.Nullable;
import androidx.annotation.Keep;

/**
 * Alert回调监听接口
 */
public interface OnAlertListener {

    /**
     *  Alert回调
     * @param code 返回码
     * @param msg SDK反馈给调用者的信息
     */
    @Keep
    void onAlert(int code, @Nullable String cmd, @Nullable String msg);

}
