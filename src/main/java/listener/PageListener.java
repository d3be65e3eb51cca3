/*
 * Callback contract for page visibility, refresh, scroll state, scroll offset and page selection
 * events, each reported as a separate method.
 */
package listener;

public interface PageListener {
    void onPageShown();
    void onPageHidden();
    void onPageRefresh();
    void onPageScrollStateChanged(int state);
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    void onPageSelected(int position);
}
