/*
 * Callback contract for a navigator: attach and detach hooks, page scroll, selection and
 * scroll-state events, and data-change notification.
 */
package app.indicator;

public interface Navigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void notifyDataSetChanged();
}
