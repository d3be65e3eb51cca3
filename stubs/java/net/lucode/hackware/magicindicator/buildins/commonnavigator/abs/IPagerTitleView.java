// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, published only outside
// Maven Central): a tab title of CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    /** Deselected: the tab at {@code index} of {@code totalCount} stopped being current. */
    void onDeselected(int index, int totalCount);

    /** Selected: the tab at {@code index} became current. */
    void onSelected(int index, int totalCount);

    /** Entering: the pager moves toward this tab, {@code enterPercent} from 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    /** Leaving: the pager moves away from this tab, {@code leavePercent} from 0 to 1. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
}
