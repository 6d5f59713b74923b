/* Stand-in for the MagicIndicator library (not served here): only the members this app calls. */
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator hosts: it is told when it is attached or detached and receives the
 * ViewPager's page callbacks.
 */
public interface IPagerNavigator {
    /**
     * The library's notifyDataSetChanged() is not declared here.
     */
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
