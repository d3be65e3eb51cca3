/*
 * Hosts a tabbed ranking screen. On view creation it reads its launch arguments, creates a
 * presenter and starts a load. The presenter's renderRankNav callback turns the response into a
 * list of tab beans (rankNavList) and a list of RankItemFragment pages (rankFragments). Both lists
 * feed the MagicIndicator title strip and the ViewPager. The navigator adapter, pager adapter and
 * page listener index both lists with the same position, and currentIndex addresses both. Loading,
 * empty and no-network views are switched with a 500 ms minimum loading display. Page-show, tab
 * exposure and search click events go to BiStoreEngine, and an optional floating icon is driven by
 * the rank tab config.
 */
package com.evveza.adreader.ui.main.rankList.newversion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.db.BookShelfCache;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.MainLoadCallback;
import com.evveza.adreader.ui.main.rankList.newversion.bean.RankNavListBean;
import com.evveza.adreader.ui.main.rankList.newversion.item.RankItemFragment;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.CashSignInDialogHelper;
import com.evveza.adreader.util.RaffleDialogManager;
import com.evveza.adreader.util.ResourceUtils;
import com.evveza.adreader.util.cache.TabConfigManager;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.util.Util;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import app.rank.bean.RankBookResponse;
import app.ui.IndicatorFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import com.evveza.adreader.view.indicator.IndicatorBinder;

/**
 * Implements the presenter's view contract. renderRankNav reposts its work to the UI thread
 * through YYHandler before any view is touched.
 */
public class RankListFragment extends YYBasePageFragment implements RankListContract.View2, View.OnClickListener {

    private ImageView loadingImage;
    /**
     * Trace id attached to reports and the search button. It starts as a fixed page id, is joined
     * with the launch source in onViewCreated, and is replaced outright by setStatSource and
     * selectRankPage.
     */
    private String statPageId = "30-2-9";

    private ViewGroup floatingIconGroup;
    private YYImageView floatingIcon;
    /**
     * Set the first time the icon image is loaded and its group shown, so later resumes only reset
     * click tracking.
     */
    private boolean floatingIconShown;
    /**
     * Set by the close button. Once true, loadFloatingIconIfNeeded skips everything for this
     * fragment instance.
     */
    private boolean floatingIconClosed;

    /**
     * Name of the selected tab. Exposure reports compare each visible tab's displayName against it
     * to fill isSelected.
     */
    private String currentDisplayName;



    /**
     * Binds the floating icon and its close button with their tracking params and click handlers.
     * The group's visibility is left as laid out until loadFloatingIconIfNeeded shows it.
     */
    private void initFloatingIcon() {
        floatingIconGroup = mRootView.findViewById(R.id.book_rank_floating_icon_group);
        floatingIcon = mRootView.findViewById(R.id.book_rank_floating_icon);
        floatingIcon.setTrackParams("30-7-1", 2, "", new HashMap<>());
        // Without rankTab in the tab config the icon gets no image here.
        if (TabConfigManager.getInstance().tabConfig != null && TabConfigManager.getInstance().tabConfig.rankTab != null)
            ImageLoader.loadImageDefault(getActivity(), TabConfigManager.getInstance().tabConfig.rankTab.imageUrl, floatingIcon);
        floatingIcon.setOnClickListener(this::onFloatingIconClick);
        YYImageView close = mRootView.findViewById(R.id.book_rank_floating_close);

        close.setTrackParams("30-7-2", 2, "", new HashMap<>());
        close.setOnClickListener(v -> onFloatingCloseClick(close, v));
    }

    /**
     * Empty sources are ignored. Otherwise the trace id becomes the source plus a fixed suffix, so
     * "home" becomes "home_44".
     */
    public void setStatSource(String source) {
        if (TextUtils.isEmpty(source)) {
            return;
        }
        statPageId = source + "_44";
        for (RankItemFragment fragment : rankFragments) {
        }
    }

    /**
     * FragmentPagerAdapter that reads titles, count and pages from a PageProvider at call time, so
     * it reflects whatever the fragment's lists hold when the pager asks.
     */
    private static class RankPagerAdapter extends FragmentPagerAdapter {

        private final RankListFragment.PageProvider provider;

        RankPagerAdapter(FragmentManager fm, @NonNull RankListFragment.PageProvider provider) {
            super(fm);
            this.provider = provider;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it holds no fragment for the position yet;
            // the provider hands back a prebuilt page instead of creating one.
            return provider.createFragment(position);
        }

        @Override
        public int getCount() {
            return provider.getCount();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return provider.getPageTitle(position);
        }
    }

    /**
     * Lets the static adapter reach the outer fragment's lists without holding the fragment
     * itself.
     */
    private interface PageProvider {
        String getPageTitle(int position);

        Fragment createFragment(int position);

        int getCount();
    }

    private RankListContract.Presenter presenter;
    private AutoViewPager viewPager;
    private MagicIndicator magicIndicator;
    private YYImageView searchButton;
    /**
     * Rebuilt on every successful load in initNavigator.
     */
    private CommonNavigatorAdapter navigatorAdapter = null;
    /**
     * Pages in tab order, refilled by the presenter in onRankListLoaded. Position i here is read
     * together with rankNavList position i throughout.
     */
    private final List<RankItemFragment> rankFragments = new ArrayList<>();
    private View noContentLayout;
    private View noNetLayout;
    private RankPagerAdapter pagerAdapter;
    private ImageView backButton;

    private boolean supportBack;

    private int classifyId;
    private int rankId;
    private int navType;
    private int navId;
    /**
     * Stays -1 until the first successful load, then holds the selected classify id. This keeps
     * reportPageShow silent before data exists and limits the baseline title check to the first
     * load.
     */
    private int loadedRankId = -1;


    private final List<RankNavListBean> rankNavList = new ArrayList<>();

    private MainLoadCallback mainCallback;

    /**
     * Selected page index, updated by onPageSelected, refreshPages and onRankListLoaded, and used
     * to index rankFragments.
     */
    public int currentIndex = 0;

    /**
     * Holds the flag last passed to showLoading. While false, title taps and the search button
     * call scrollCurrentPageToTop instead of switching tabs or opening search.
     */
    private boolean scrollable = true;

    /**
     * Builds a fresh CommonNavigator on each load and binds it to the pager. Adjust mode spreads
     * titles evenly for up to five tabs; six or more keep their natural widths. A null or empty
     * list leaves adjust mode at the navigator's default.
     */
    private void initNavigator(final List<RankNavListBean> navList) {
        if (getActivity() == null) {
            return;
        }
        CommonNavigator nav = new CommonNavigator(getActivity());
        // up to 5 tabs share the width evenly
        if (navList != null && navList.size() != 0) {
            nav.setAdjustMode(navList.size() <= 5 );
        }

        // The adapter reads rankNavList at call time rather than the navList argument, so the
        // count always matches the shared list.
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return rankNavList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return IndicatorFactory.createExactLineIndicator(context);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                IPagerTitleView titleView = IndicatorFactory.createBoldTitleView(context, rankNavList.get(index).displayName);

                // Only View-based title views get a click handler and enter titleViewRankMap, so
                // other title types are never exposure-checked.
                if (titleView instanceof View) {
                    View tv = (View) titleView;
                    tv.setOnClickListener(v -> {
                        if (scrollable) {
                            // Tapping the selected tab reloads that page. Tapping another tab
                            // records its page name before switching, so exposure reports already
                            // see the new selection.
                            if (index == currentIndex) {
                                refreshCurrentPage();
                            } else {
                                if (!rankFragments.isEmpty()) {
                                    currentDisplayName = rankFragments.get(index).rankName;
                                }
                                viewPager.setCurrentItem(index);
                            }
                        } else {
                            scrollCurrentPageToTop();
                        }
                    });

                    // Links the title view to its bean so exposure passes can measure that view's
                    // on-screen rect.
                    titleViewRankMap.put(tv, rankNavList.get(index));
                }

                return titleView;
            }
        };

        nav.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(nav);
        IndicatorBinder.bind(magicIndicator, viewPager);
    }

    /**
     * Created once per view. Because the provider reads the lists at call time, the adapter
     * attached after each load sees the new pages.
     */
    private void initPagerAdapter() {
        pagerAdapter = new RankListFragment.RankPagerAdapter(getChildFragmentManager(), new RankListFragment.PageProvider() {
            @Override
            public String getPageTitle(int position) {
                return rankNavList.get(position).displayName;
            }

            @Override
            public Fragment createFragment(int position) {
                return rankFragments.get(position);
            }

            @Override
            public int getCount() {
                return rankNavList.size();
            }
        });
    }

    /**
     * On each selection it records the index, loads the page and its neighbours, and schedules an
     * exposure pass for the title strip.
     */
    private void initPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            int scrollState = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                this.scrollState = state;
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;

                // Selection can fire before any load has filled the pages; returning early keeps
                // get(position) from throwing.
                if (rankFragments.isEmpty()) {
                    return;
                }

                RankItemFragment fragment = rankFragments.get(position);
                currentDisplayName = fragment.rankName;
                fragment.scheduleResetReport();
                refreshPages(true, -1);
                scheduleTitleReport();
            }
        });
    }

    private void hideLoadingImage() {
        loadingImage.setVisibility(View.GONE);
    }

    /**
     * Title view to tab bean. The bean's isShow flag carries the last measured visibility between
     * passes.
     */
    private Map<View, RankNavListBean> titleViewRankMap = new HashMap<>();
    /**
     * Scratch rect reused by every visibility check.
     */
    private Rect visibleRect = new Rect();

    /**
     * Sends one tab exposure event with the selected classify id, the rank id and isSelected as
     * "1" or "0". buildQueryMap merges these with the trace key.
     */
    public void reportRankItemShow(final int rankID, boolean isSelected, final String traceKey) {
        Map<String, String> map = new HashMap<>();
        map.put("channelId", "" + presenter.getSelectedClassifyId());
        map.put("rankId", rankID + "");
        if (isSelected) {
            map.put("isSelected", "1");
        } else {
            map.put("isSelected", "0");
        }
        //上报
        BiStoreEngine.getInstance().addBiData("44-2-1", "show", BiStoreEngine.getInstance().buildQueryMap(rankID, traceKey, map));
    }

    /**
     * Reports only transitions. A tab whose measured visibility equals its stored isShow is
     * skipped. A tab that just came on screen is reported once; one that just left only has isShow
     * cleared. Example: a tab at index 6 scrolls into view, so false becomes true and one report
     * goes out; on the next pass it is still visible and is skipped.
     */
    private void reportVisibleTitles() {
        for (Map.Entry<View, RankNavListBean> entry : titleViewRankMap.entrySet()) {
            final View view = entry.getKey();
            final RankNavListBean bean = entry.getValue();

            // getLocalVisibleRect returns true when any part of the view is on screen.
            boolean visible = view.getLocalVisibleRect(visibleRect);

            if (visible == bean.isShow) {
                continue;
            }

            bean.isShow = visible;
            if (visible) {
                // No report is made until a selected tab name is known.
                if (currentDisplayName != null) {
                    String traceKey = BiStoreEngine.getInstance().joinIdentifier("", statPageId, presenter.getSelectedClassifyId()+"");
                    reportRankItemShow(bean.id, currentDisplayName.equals(bean.displayName), traceKey);
                }
            }
        }
    }

    /**
     * Opens the configured jump URL and passes along the icon's click track URL. Without a rank
     * tab config the tap does nothing.
     */
    private void onFloatingIconClick(View v) {
        if (getActivity() == null) {
            return;
        }
        if (TabConfigManager.getInstance().tabConfig != null && TabConfigManager.getInstance().tabConfig.rankTab != null) {
            String clickTrackUrl = floatingIcon.getClickTrackUrl();
            AppInfoUtil.openUrl(getActivity(), TabConfigManager.getInstance().tabConfig.rankTab.jumpUrl, "",clickTrackUrl);
        }
    }

    /**
     * Hides the group and sets floatingIconClosed so resumes do not bring it back.
     */
    private void onFloatingCloseClick(YYImageView close, View v) {
        floatingIconClosed = true;
        close.getClickTrackUrl();
        floatingIconGroup.setVisibility(View.GONE);
    }

    /**
     * Hides the loading image, then shows the no-network view once the 500 ms minimum has passed.
     * showTagResult reaches this path, including when buildRankNavList returns null.
     */
    private void showRankContent() {
        setLoadingVisible(false);
        showNetErrorDelayed();
    }

    /**
     * Runs on the UI thread for a non-null response. It replaces rankNavList, has the presenter
     * rebuild rankFragments, shows content and builds the navigator. It then selects the page at
     * presenter.getMaxCount(), which is used as the start index into both lists. That page
     * receives the response's book list directly.
     */
    private void onRankListLoaded(RankBookResponse response) {
        setLoadingVisible(false);
        List<RankNavListBean> rankBeans = presenter.buildRankNavList(response);
        presenter.setRankRequest(response);

        if (rankBeans == null) {
            showTagResult(0, "");
            return;
        }
        // Cleared and refilled in place because the adapters hold no copy and read this list at
        // call time.
        rankNavList.clear();
        rankNavList.addAll(rankBeans);

        String traceKey = BiStoreEngine.getInstance().joinIdentifier("", statPageId, presenter.getSelectedClassifyId() + "");
        int tabIndex = presenter.getSelectedClassifyId();

        presenter.buildRankItems(rankFragments, rankBeans, traceKey, supportBack, tabIndex, rankId, navId);

        showContentDelayed();
        initNavigator(rankBeans);

        // getMaxCount() must be a valid index into both lists. With 4 tabs and a value of 2, the
        // third page gets the books and becomes current.
        RankItemFragment firstFragment = rankFragments.get(presenter.getMaxCount());
        currentDisplayName = rankNavList.get(presenter.getMaxCount()).displayName;
        firstFragment.appendItems(response.bookList);
        firstFragment.scheduleResetReport();

        // Attached only after rankFragments is filled, because getCount and getItem read the lists
        // as soon as an adapter is set.
        viewPager.setAdapter(pagerAdapter);

        // The default item, indicator and pager are all pointed at the same index; passing false
        // to setCurrentItem jumps there without animation.
        viewPager.setDefaultItem(presenter.getMaxCount());

        magicIndicator.onPageSelected(presenter.getMaxCount());
        viewPager.setCurrentItem(presenter.getMaxCount(), false);
        // Set directly so currentIndex is right whether or not onPageSelected fires for this jump.
        currentIndex = presenter.getMaxCount();
        // First load only: records the id, sends the page-show event and schedules the baseline
        // title pass.
        if (loadedRankId == -1) {
            loadedRankId = presenter.getSelectedClassifyId();
            reportPageShow();
            scheduleTitleVisibilityCheck();
        }
    }

    /**
     * Full pass used once after the first load. It differs from reportVisibleTitles in that it
     * overwrites every tab's isShow and reports every visible tab, setting the baseline that later
     * transition checks compare against. With eight tabs and five on screen, five reports go out,
     * and the current tab's has isSelected set to 1.
     */
    private void reportTitleVisibility() {
        String traceKey = BiStoreEngine.getInstance().joinIdentifier("", statPageId, presenter.getSelectedClassifyId() + "");
        for (Map.Entry<View, RankNavListBean> entry : titleViewRankMap.entrySet()) {
            final View view = entry.getKey();
            boolean visible = view.getLocalVisibleRect(visibleRect);

            final RankNavListBean bean = entry.getValue();
            final String displayName = bean.displayName;
            final int id = bean.id;
            bean.isShow = visible;

            if (visible) {
                if (!TextUtils.isEmpty(currentDisplayName)) {

                    reportRankItemShow(id, currentDisplayName.equals(displayName), traceKey);
                }
            }
        }
    }

    public static boolean sInitialized = false;

    /**
     * Packs launch options into the arguments bundle. onViewCreated reads them back under the same
     * keys, so spellings such as "classifyID" must match on both sides.
     */
    public static RankListFragment newInstance(boolean supportBack, int classifyId, int rankId, int type, int typeId, String source) {
        RankListFragment fragment = new RankListFragment();
        Bundle args = new Bundle();
        args.putBoolean("supportBack", supportBack);
        args.putInt("classifyID", classifyId);
        args.putInt("rankId", rankId);
        args.putInt("navType", type);
        args.putInt("navId", typeId);
        args.putString("source", source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_book_rank_list_v2;
    }

    @Override
    protected void onLazyLoad() {
    }


    public String getCurrentDisplayName() {
        return currentDisplayName;
    }

    /**
     * Asks the current page to hide its screening panel. Nothing happens before pages exist.
     */
    public void scrollCurrentPageToTop() {
        if (rankFragments != null && rankFragments.size() != 0) {
            RankItemFragment items = rankFragments.get(currentIndex);
            if (items != null) {
                items.hideScreeningPanel();
            }
        }
    }

    /**
     * Reloads the current page. This is a no-op before any load has filled the pages.
     */
    public void refreshCurrentPage() {
        if (rankFragments.size() > 0) {
            rankFragments.get(currentIndex).refreshPageItemFragment();
        }
    }


    /**
     * Pushes one trace key to every page, as used by selectRankPage.
     */
    private void applyStatKey(String traceKey) {
        for (RankItemFragment fragment : rankFragments) {
            fragment.setTraceKey(traceKey);
        }
    }

/**
 * Sends one page-show event only when data has loaded, the fragment is visible, pages exist and a
 * presenter is set. supportBack is encoded as "1" or "2", and the type comes from the current
 * page.
 */
private void reportPageShow() {
    if (loadedRankId != -1 && !isHidden() && rankFragments.size() != 0 && presenter != null) {
        //上报
        Map<String, String> map = new HashMap<>();
        map.put("channelId", "" + presenter.getSelectedClassifyId());
        map.put("type", rankFragments.get(currentIndex).getRankTypeString());
        if (supportBack) {
            map.put("supportBack", "1");
        } else {
            map.put("supportBack", "2");
        }
        BiStoreEngine.getInstance().addBiData("30-2-9", "show", BiStoreEngine.getInstance().buildQueryMap(0, statPageId, map));
    }
}


    /**
     * Waits 500 ms after a selection, so visibility is measured once the title strip has had time
     * to move.
     */
    private void scheduleTitleReport() {
        magicIndicator.postDelayed(RankListFragment.this::reportVisibleTitles, 500L);
    }

    public void setMainCallback(MainLoadCallback mainCallback) {
        this.mainCallback = mainCallback;
    }

    /**
     * The search button and both placeholder views share onClick. The back arrow is shown and made
     * clickable only when supportBack is set.
     */
    private void bindClickListeners() {
        searchButton.setOnClickListener(this);
        noNetLayout.setOnClickListener(this);
        noContentLayout.setOnClickListener(this);
        if (supportBack) {
            backButton.setImageResource(R.drawable.vector_arrow_left_white);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(this);
        }
    }


    /**
     * Called on resume and on every visibility change. Each qualifying call resets click tracking,
     * but the image loads and the group appears only the first time. It needs a visible fragment,
     * a rank tab config, an activity, and an icon that has not been closed.
     */
    private void loadFloatingIconIfNeeded() {
        if (!isHidden() && TabConfigManager.getInstance().tabConfig != null && TabConfigManager.getInstance().tabConfig.rankTab != null && getActivity() != null && !floatingIconClosed) {
            //重置点击监测上报
            floatingIcon.reset();
            if (!floatingIconShown) {
                ImageLoader.loadImageDefault(getActivity(), TabConfigManager.getInstance().tabConfig.rankTab.imageUrl, floatingIcon);
                floatingIconGroup.setVisibility(View.VISIBLE);
                floatingIconShown = true;
            }
        }
    }

    /**
     * Uses the same 500 ms floor as the loading image. If loading took 320 ms, the switch waits
     * the remaining 180 ms so it lands when the spinner goes away.
     */
    private void showContentDelayed() {
        if (loadDuration > 500) {
            showContentView();
        } else {
            noNetLayout.postDelayed(this::runShowContent, 500 - loadDuration);
        }
    }

    private void runShowContent() {
        showContentView();
    }

    private void showContentView() {
        noContentLayout.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
    }

    /**
     * Same timing rule as showContentDelayed, based on the loadDuration last stored by
     * setLoadingVisible.
     */
    private void showEmptyDelayed() {
        if (loadDuration > 500) {
            showEmptyView();
        } else {
            noNetLayout.postDelayed(this::runShowEmpty, 500 - loadDuration);
        }
    }

    private void runShowEmpty() {
        showEmptyView();
    }

    //显示空数据
    private void showEmptyView() {
        noContentLayout.setVisibility(View.VISIBLE);
        noNetLayout.setVisibility(View.GONE);

        viewPager.setVisibility(View.GONE);
    }

    //显示错误
    private void showNetErrorDelayed() {
        if (loadDuration > 500) {
            showNetErrorView();
        } else {

            noNetLayout.postDelayed(this::runShowNetError, 500 - loadDuration);

        }
    }

    private void runShowNetError() {
        showNetErrorView();
    }

    private void showNetErrorView() {
        noNetLayout.setVisibility(View.VISIBLE);
        noContentLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }

    /**
     * Applies the light status bar while visible. Once built-in books are obtained, it offers the
     * cash sign-in dialog and starts the main callback only if that dialog was shown and the
     * callback has not started yet. The host activity must be a BaseActivity for the cast.
     */
    private void updateStatusBarAndAd() {
        if (getActivity() == null) {
            return;
        }

        if (!isHidden()) {
            Util.App.setStatusBarLightMode(getActivity(), true);
        }

        if (!isHidden() && BookShelfCache.isObtainBuiltinBook()) {
            if (mainCallback != null && !mainCallback.isStarted()) {
                if (CashSignInDialogHelper.showSignInDialog((BaseActivity) getActivity(), 2)) {
                    mainCallback.start();
                }
            }
        }
    }

    /**
     * nextPageIndex of -1 keeps the current page; any other value jumps to that page first. The
     * current page loads only when isImmediate is set, and its neighbours always load, with
     * indices clamped to the list. With 3 pages at index 0, lastPage clamps to 0 and nextPage is
     * 1, so an immediate call asks page 0 twice. rankFragments must not be empty.
     */
    private void refreshPages(boolean isImmediate, int nextPageIndex) {
        if (nextPageIndex != -1) {
            currentIndex = nextPageIndex;
            if (viewPager != null) {
                viewPager.setCurrentItem(nextPageIndex);
            }
        }

        int position = currentIndex;
        int nextPage = position + 1;
        int lastPage = position - 1;

        if (nextPage > rankFragments.size() - 1) {
            nextPage = rankFragments.size() - 1;
        }
        if (lastPage < 0) {
            lastPage = 0;
        }

        if (isImmediate) {
            rankFragments.get(currentIndex).loadInitialData();
        }

        rankFragments.get(nextPage).loadInitialData();
        rankFragments.get(lastPage).loadInitialData();

    }

    /**
     * Schedules the one-time baseline exposure pass 500 ms after the first load.
     */
    private void scheduleTitleVisibilityCheck() {
        magicIndicator.postDelayed(this::reportTitleVisibility, 500L);
    }

    /**
     * Shows the loading image, which stamps the start time used by every delayed view switch. It
     * then asks the presenter through reportExposure, using the stored launch arguments.
     */
    private void reloadRankList() {
        setLoadingVisible(true);
        presenter.reportExposure(classifyId, rankId, navType, navId);
    }

    @Override
    public void setPresenter(RankListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Without a presenter or activity it shows the empty view straight away. A null response hides
     * loading and shows the empty view on the UI thread. Anything else is handed to
     * onRankListLoaded on the UI thread.
     */
    @Override
    public void renderRankNav(RankBookResponse rankBeans) {
        if (presenter == null) {
            showEmptyDelayed();
            return;
        }

        if (getActivity() == null) {
            showEmptyDelayed();
            return;
        }
        if (rankBeans == null) {
            YYHandler.getInstance().runOnUi(() -> {
                setLoadingVisible(false);
                showEmptyDelayed();
            });
            return;
        }
        YYHandler.getInstance().runOnUi(() -> onRankListLoaded(rankBeans));
    }

    public void refreshData() {
        if (presenter != null) {
            presenter.refreshData();
        }
    }

    /**
     * Does nothing before pages exist. Otherwise it resets every page's loading state and trace
     * key, refreshes around index (or stays on the current page when index is -1), and reports the
     * current page as shown when visible.
     */
    @Override
    public void updateTabState(boolean visible, int index) {
        if (rankFragments.isEmpty()) {
            return;
        }
        String traceKey = BiStoreEngine.getInstance().joinIdentifier("", statPageId, presenter.getSelectedClassifyId() + "");
        for (RankItemFragment fragment : rankFragments) {
            fragment.resetLoadingState();
            fragment.setTraceKey(traceKey);
        }

        refreshPages(visible, index);

        if (visible) {
            rankFragments.get(currentIndex).reportShow("show");
        }
    }

    @Override
    public void showTagResult(int selectedId, String title) {
        // Skipped when detached, since the views it would switch belong to this fragment's layout.
        if (getActivity() == null || !isAttached) return;
        YYHandler.getInstance().runOnUi(this::showRankContent);
    }

    @Override
    public void showLoading(boolean isLoading) {
        // Has effect only after onViewCreated has bound the pager. The same flag drives both
        // title-tap behaviour and pager swiping.
        if (viewPager != null) {
            scrollable = isLoading;
            viewPager.setScrollable(isLoading);
        }
    }

    /**
     * Delegates to MainActivity.adjustLayoutHeight and returns 0 under any other host.
     */
    @Override
    public int getVisibleCount(boolean isAdd) {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            return ((MainActivity) getActivity()).adjustLayoutHeight(isAdd);
        }
        return 0;
    }

    public void notifyPageSelected(int updateInfo, int tabPosition) {
        if (presenter != null) {
            presenter.updateSelection(updateInfo, tabPosition);
        }
    }

    /**
     * Replaces the trace id on the fragment and on every page. It then picks the first page whose
     * rankId argument equals targetRankId; non-positive ids never match and fall back to
     * currentIndex, so a target of 0 stays on the current page.
     */
    public void selectRankPage(int targetTabIndex, int targetRankId, String trace) {
        if (rankFragments.isEmpty()) {
            return;
        }

        this.statPageId = trace;
        applyStatKey(trace);

        int targetIndex = -1;
        for (int i = 0; i < rankFragments.size(); i++) {
            final RankItemFragment fragment = rankFragments.get(i);

            if (fragment != null) {
                Bundle args = fragment.getArguments();

                if (args != null) {
                    // This local holds the page's rankId and shadows the classifyId field.
                    int classifyId = fragment.getArguments().getInt("rankId");

                    if (classifyId == targetRankId && targetRankId > 0) {
                        targetIndex = i;
                        break;
                    }
                }
            }
        }

        if (targetIndex == -1) {
            targetIndex = currentIndex;
        }

        // Jumps without animation and re-arms the page's report only for an index inside the list.
        if (targetIndex >= 0 && targetIndex < rankFragments.size()) {
            viewPager.setCurrentItem(targetIndex, false);
            rankFragments.get(targetIndex).scheduleResetReport();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.book_rank_list_new_back:
                if (getActivity() == null) {
                    return;
                }
                getActivity().finish();
                break;
            case R.id.book_rank_list_new_search:

                // Fast repeated taps return without acting. While scrollable, a tap reports the
                // click and opens search with the trace key; otherwise it hides the current page's
                // panel.
                if (getActivity() != null && !ClickUtil.isFastDoubleClick(v.getId())) {
                    if (scrollable) {
                        String traceKey = BiStoreEngine.getInstance().joinIdentifier("", statPageId, presenter.getSelectedClassifyId() + "");
                        //上报
                        BiStoreEngine.getInstance().addBiData("44-1-1", "click", BiStoreEngine.getInstance().buildQueryMap(0, traceKey, new HashMap<>()));
                        AppInfoUtil.openUrl(getActivity(), "evveza://bookStore/search/", "", traceKey);
                    } else {
                        scrollCurrentPageToTop();
                    }
                    break;
                }
                return;
            // Both placeholder views retry the same way: hide themselves and start a fresh load.
            case R.id.view_no_net_layout:
                if (getActivity() == null) {
                    return;
                }
                noNetLayout.setVisibility(View.GONE);
                reloadRankList();
                break;
            case R.id.view_no_content_layout:
                if (getActivity() == null) {
                    return;
                }
                noContentLayout.setVisibility(View.GONE);
                reloadRankList();
                break;
            case R.id.title_root:
                scrollCurrentPageToTop();
                break;
        }
    }

    /**
     * Clears the navigator and the pager adapter so they release their references to this
     * fragment's views and pages, then cancels the presenter's pending work.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (magicIndicator != null) {
            magicIndicator.setNavigator(null);
        }
        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
        if (presenter != null) {
            presenter.cancel();
        }
    }

    /**
     * The steps run in a fixed order: arguments and trace id first, then the lists are cleared,
     * the presenter is created, views are bound, and adapter and page listener are set before the
     * load starts. This way any callback finds the presenter, the views and the pager adapter
     * ready.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() == null) {
            return;
        }

        Bundle bundle = getArguments();
        // Requires the bundle from newInstance; a fragment created without arguments fails here.
        supportBack = bundle.getBoolean("supportBack");
        classifyId = bundle.getInt("classifyID");
        rankId = bundle.getInt("rankId");
        navType = bundle.getInt("navType");
        navId = bundle.getInt("navId");
        String source = bundle.getString("source");
        if (!TextUtils.isEmpty(source)) {
            // Joins the launch source into the trace id before the search button and later reports
            // use it.
            statPageId = BiStoreEngine.getInstance().joinIdentifier(source, statPageId, "");
        }

        // Cleared so a recreated view does not build on pages from an earlier view.
        rankFragments.clear();
        rankNavList.clear();

        // the presenter registers itself through setPresenter
        new RankListPresenter(this);

        magicIndicator = view.findViewById(R.id.magic_indicator);
        viewPager = view.findViewById(R.id.book_rank_list_new_view_pager);
        searchButton = view.findViewById(R.id.book_rank_list_new_search);
        noContentLayout = view.findViewById(R.id.view_no_content_layout);
        noNetLayout = view.findViewById(R.id.view_no_net_layout);
        backButton = view.findViewById(R.id.book_rank_list_new_back);
        loadingImage = view.findViewById(R.id.loading_img);
        ImageLoader.loadGifResource(getActivity(), R.drawable.page_loading, loadingImage);
        searchButton.setTrackParamsAndShow("44-1-1", 0, statPageId, new HashMap<>());

        initPagerAdapter();
        initPageChangeListener();
        reloadRankList();
        bindClickListeners();
        initFloatingIcon();
    }

    /**
     * Showing stamps the start time. Hiding computes loadDuration and keeps the spinner up for at
     * least 500 ms in total, so one hidden after 200 ms stays another 300 ms. The delayed content,
     * empty and error switches also read loadDuration.
     */
    public void setLoadingVisible(boolean b) {
        if (loadingImage != null) {

            if (b){
                loadStartTime = SystemClock.currentThreadTimeMillis();
                loadingImage.setVisibility(View.VISIBLE);
            }else {
                loadDuration =  SystemClock.currentThreadTimeMillis() - loadStartTime;
                if (loadDuration > 500) {
                    loadingImage.setVisibility(View.GONE);
                } else {
                    loadingImage.postDelayed(this::hideLoadingImage, 500 - loadDuration);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateStatusBarAndAd();
        loadFloatingIconIfNeeded();
    }

    private long loadStartTime;
    /**
     * Elapsed time of the last load, written only when loading is hidden.
     */
    long loadDuration;

    /**
     * Runs on every show and hide. It schedules the raffle dialog after 50 ms and refreshes the
     * status bar and floating icon. On show it reports the page and retries the load if the
     * no-network view is up and the network is connected. Bar styling follows the reader's night
     * setting, which picks dark status-bar font and the night navigation colour.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getActivity() == null) {
            return;
        }

        RaffleDialogManager.getInstance().showDialogDelayed(getActivity() ,50L);

        updateStatusBarAndAd();
        loadFloatingIconIfNeeded();

        if (!hidden) {
            reportPageShow();
            if (noNetLayout != null && noNetLayout.getVisibility() == View.VISIBLE) {
                if (Util.Network.isConnected()) {
                    noNetLayout.setVisibility(View.GONE);
                    reloadRankList();
                }
            }
        }
        ReadSettingInfo rsi = ReadConfigManager.getInstance().getReadSettings();
        if (rsi != null && rsi.isNight()) {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(true)
                    .autoDarkModeEnable(true)  //开启自动深色模式
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .navigationBarColor(R.color.nav_color_night_mode)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .autoDarkModeEnable(true)  //开启自动深色模式
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .navigationBarColor(R.color.nav_color_day_mode)
                    .init();
        }
    }

    /**
     * Switches the MainActivity root background between a fixed dark colour while shown and the
     * theme yellow while hidden; other hosts are left alone.
     */
    @Override
    protected void onShow(boolean isShow) {
        super.onShow(isShow);
        FragmentActivity act = getActivity();
        if (isShow) {
            if (act instanceof MainActivity) {
                ((MainActivity) act).setRootBackground(Color.parseColor("#403528"));
            }
        } else {
            if (act instanceof MainActivity) {
                ((MainActivity) act).setRootBackground(ResourceUtils.getColor(R.color.color_theme_yellow));
            }
        }
    }


    /**
     * Toasts requested within the short double-click window are dropped, so a burst of messages
     * shows only one.
     */
    @Override
    public void showToast(String msg) {
        if (ClickUtil.isFastDoubleClick50()) {
            return;
        }
        ToastUtil.show(getActivity(), msg, Toast.LENGTH_SHORT);
    }
}
