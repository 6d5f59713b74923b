/*
 * Runs a fast login for a RealLink on whatever thread executes it, then applies any login info
 * queued meanwhile. On result 1 it wakes threads waiting on the RealLink monitor before handling
 * the stored login info. On result 2 it only calls isRealNameChannel.
 */
package com.mi.milink.sdk.connect;

import com.mi.milink.log.MiLinkLog;
import com.mi.milink.sdk.link.RealLinkClient;

public class FastLoginTask implements Runnable {
    public final RealLinkClient linkClient;
    public final RealLink realLink;

    public FastLoginTask(final RealLink link, final RealLinkClient client) {
        this.realLink = link;
        this.linkClient = client;
    }

    @Override
    public void run() {
        int fastLoginResult = RealLink.fastLogin(realLink, linkClient);
        if (fastLoginResult == 1) {
            synchronized (realLink) {
                MiLinkLog.get(realLink.options.getId()).d("RealLink", "fastLoginAsync lock start.");

                // notifyAll must hold the RealLink monitor, hence the synchronized block; waiters
                // are released before handleFastLogin runs.
                realLink.notifyAll();

                MiLinkLog.get(realLink.options.getId()).d("RealLink", "fastLoginAsync lock end.");
            }
            realLink.handleFastLogin(linkClient, realLink.loginInfo);
        } else if (fastLoginResult == 2) {
            realLink.isRealNameChannel();

        }

        // Checked whatever the fast login result was. The pending info is handled first and
        // cleared under the lock only afterwards.
        if (realLink.pendingLoginInfo != null) {
            realLink.handleFastLogin(linkClient, realLink.pendingLoginInfo);
            synchronized (realLink) {
                MiLinkLog.get(realLink.options.getId()).d("RealLink", "fastLoginAsync1 lock start.");
                realLink.pendingLoginInfo = null;
                MiLinkLog.get(realLink.options.getId()).d("RealLink", "FastLoginAsync1 lock end.");
            }
        }
    }
}
