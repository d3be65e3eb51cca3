// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, published only outside
// Maven Central): a title view that reports where its content (text) sits, so an indicator in
// wrap-content mode can size to it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** Content bounds are in the coordinates of the title's parent (left/right) or its own (top/bottom). */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
