/*
 * Timer task that, on each run, calls refresh on RefreshCoordinator.MAX_RETRY_COUNT.
 */
package app.task;

import java.util.TimerTask;

public final class RefreshTimerTask extends TimerTask {
    @Override
    public void run() {
        RefreshCoordinator.MAX_RETRY_COUNT.refresh();
    }
}
