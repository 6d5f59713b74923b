/*
 * Supplies device identifiers to milink, which receives this provider in MiCommplatform._init.
 * OAID and IMEI come from DeviceConfig2, and GAID is always null.
 */
package com.xiaomi.gamecenter.appjoint;

import androidx.annotation.Nullable;

import com.mi.milink.sdk.callback.DeviceInfoProvider;
import com.xiaomi.gamecenter.appjoint.utils.DeviceConfig2;

final class MiDeviceInfoProvider implements DeviceInfoProvider {
    final MiCommplatform commplatform;

    MiDeviceInfoProvider(MiCommplatform commplatform) {
        this.commplatform = commplatform;
    }

    @Override
    @Nullable
    public final String getOAID() {
        return DeviceConfig2.getOaid();
    }

    @Override
    @Nullable
    public final String getIMEI() {
        return DeviceConfig2.imei;
    }

    @Override
    @Nullable
    public final String getGAID() {
        return null;
    }
}
