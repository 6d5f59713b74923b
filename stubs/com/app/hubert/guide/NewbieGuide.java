/* Stand-in for the NewbieGuide library (com.app.hubert.guide, not served here): only the members this app calls. */
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

/**
 * Entry point: NewbieGuide.with(activity) starts building a guide for that Activity.
 */
public final class NewbieGuide {
    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
