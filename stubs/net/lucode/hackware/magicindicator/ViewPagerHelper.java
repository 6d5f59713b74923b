/* Stand-in for the MagicIndicator library (not served here): only the members this app calls. */
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Links a MagicIndicator to a ViewPager so the indicator follows the pager's page changes.
 */
public final class ViewPagerHelper {
    private ViewPagerHelper() {
    }

    /**
     * Forwards every page callback of the pager to the indicator, and selects the pager's current
     * page on the indicator right away.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // Stub only: MagicIndicator's own bind just adds the listener and does not select the
        // current page right away.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
