// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, published only outside
// Maven Central): what a MagicIndicator drives.
package net.lucode.hackware.magicindicator.abs;

/** A navigator shown inside a MagicIndicator; it gets the pager's events. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Rebuilds the navigator from its adapter. */
    void notifyDataSetChanged();
}
