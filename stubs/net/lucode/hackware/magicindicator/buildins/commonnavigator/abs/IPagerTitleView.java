/* Stand-in for the MagicIndicator library (not served here): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One tab of a CommonNavigator; it is told when it becomes selected or deselected and how far a
 * page scroll has moved toward or away from it.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
