package com.xiaomi.gamecenter.appjoint;

import androidx.annotation.Nullable;
import androidx.annotation.Keep;

/**
 * 初始化结果回调监听接口
 */
public interface OnInitProcessListener {


    /**
     * 初始化结果回调
     * @param code 初始化结果返回码(注：-2001为初始化成功)
     * @param msg 初始化结果描述
     */
    @Keep
    void finishInitProcess(int code, @Nullable String msg);

}
