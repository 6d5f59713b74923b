/* Stand-in for the milink long-link SDK (not served here): the device ids the SDK asks its host for. */
package com.mi.milink.sdk.callback;

public interface DeviceInfoProvider {
    String getOAID();

    String getIMEI();

    String getGAID();
}
