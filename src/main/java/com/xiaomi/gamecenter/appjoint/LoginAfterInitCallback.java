/*
 * Carries the arguments of one login request through the init step. MiCommplatform.miLogin passes
 * it to _init as the init listener. When init reports -2001, it forwards the saved activity,
 * listener, orientation, account type and extra parameter to realLogin. Any other code ends the
 * request with a toast.
 */
package com.xiaomi.gamecenter.appjoint;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.xiaomi.gamecenter.appjoint.utils.ToastUtil;

final class LoginAfterInitCallback implements OnInitProcessListener {
    final com.xiaomi.gamecenter.appjoint.MiCommplatform commplatform;

    final Activity activity;

    final OnLoginProcessListener listener;

    final int orientation;

    final String miAccountType;

    final String extraParam;

    LoginAfterInitCallback(com.xiaomi.gamecenter.appjoint.MiCommplatform commplatform, Activity activity, OnLoginProcessListener listener, int orientation, String miAccountType, String extraParam) {
        this.commplatform = commplatform;
        this.activity = activity;
        this.listener = listener;
        this.orientation = orientation;
        this.miAccountType = miAccountType;
        this.extraParam = extraParam;
    }

    @Override
    public final void finishInitProcess(int code, @Nullable String msg) {
        // -2001 is the init success code, and only then does the login go on.
        if(code == -2001) {
            this.commplatform.realLogin(this.activity, this.listener, this.orientation, this.miAccountType, this.miAccountType, this.extraParam);
        } else {
            // No login listener callback is made on this path, so the caller learns of the failure
            // only through the toast.
            ToastUtil.show("\u767b\u5f55\u5931\u8d25,\u5e94\u7528\u4fe1\u606f\u4e0d\u5408\u6cd5\uff01");
        }

    }
}
