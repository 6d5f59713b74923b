/* Stand-in for the NewbieGuide library (com.app.hubert.guide, not served here): only the members this app calls. */
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

/**
 * Told when the guide appears and when it is removed.
 */
public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
