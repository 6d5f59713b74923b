/* Stand-in for the MagicIndicator library (not served here): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * The decoration drawn under or behind the tabs; it receives the pager's page callbacks.
 */
public interface IPagerIndicator {
    /**
     * No onPositionDataProvide here, so indicators get no tab positions.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
