// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, published only outside
// Maven Central): a tab title of CommonNavigator. The four methods carry the shortened names the
// app's title views override.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    /** Deselected: the tab at {@code index} of {@code totalCount} stopped being current. */
    void fy0a(int index, int totalCount);

    /** Selected: the tab at {@code index} became current. */
    void fy8c(int index, int totalCount);

    /** Entering: the pager moves toward this tab, {@code enterPercent} from 0 to 1. */
    void fy9b(int index, int totalCount, float enterPercent, boolean leftToRight);

    /** Leaving: the pager moves away from this tab, {@code leavePercent} from 0 to 1. */
    void fyad(int index, int totalCount, float leavePercent, boolean leftToRight);
}
