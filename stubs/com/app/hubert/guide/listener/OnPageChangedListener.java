/* Stand-in for the NewbieGuide library (com.app.hubert.guide, not served here): only the members this app calls. */
package com.app.hubert.guide.listener;

/**
 * Told the index of each guide page as it is shown.
 */
public interface OnPageChangedListener {
    void onPageChanged(int page);
}
