package com.xiaomi.gamecenter.appjoint;

import androidx.annotation.Nullable;
import androidx.annotation.Keep;

/**
 * 充值与订阅结果回调监听接口
 */
public interface OnPayProcessListener {

    /**
     * 充值/订阅结果回调
     * @param code 充值/订阅结果返回码
     * @param orderInfo 订单信息
     */
    @Keep
    void finishPayProcess(int code, @Nullable String orderInfo);

}
