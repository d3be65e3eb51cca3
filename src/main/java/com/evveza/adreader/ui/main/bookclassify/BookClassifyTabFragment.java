/*
 * Shows book categories as swipeable tabs, each backed by a child BookClassifyFragment2, with an
 * indicator strip, a search button, a loading image and an optional floating promo icon.
 * onViewCreated reads the arguments, builds the indicator and pager, shows loading and asks the
 * presenter to load books. The presenter answers through showModules or loadError, and both hop to
 * the UI thread. bindCategories then fills tabTitles and tabFragments, which the navigator adapter
 * and pager adapter both read by position, and picks the starting tab. currentIndex and channelId
 * follow the selected tab and drive the child-fragment calls and BI reports in the visibility and
 * lifecycle callbacks.
 */
package com.evveza.adreader.ui.main.bookclassify;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.classify.BookClassifyActivity;
import com.evveza.adreader.ui.main.MainLoadCallback;
import com.evveza.adreader.ui.main.ProgressView;
import com.evveza.adreader.ui.main.bookclassify.adapter.BookClassifyBannerAdapter;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.CashSignInDialogHelper;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.util.cache.TabConfigManager;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.MagicPageImageView;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.indicator.IndicatorBinder;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.Util;

import app.ui.IndicatorFactory;

import classify.ClassifyListResponse;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * View side of BookClassifyContract; the presenter field is only assigned through setPresenter.
 */
public class BookClassifyTabFragment extends YYBasePageFragment implements BookClassifyContract.ModuleClassifyView {

    /**
     * Argument keys written by newInstance and read back in onViewCreated.
     */
    private static final String TRACE_KEY = "CLASSIFY_TRACE";
    private static final String CLASSIFY_ID_KEY = "CLASSIFY_ID";
    private static final String SUPPORT_BACK_KEY = "SUPPORT_BACK";
    private BookClassifyContract.Presenter presenter;
    private AutoViewPager viewPager;
    private ImageView loadingImage;
    /**
     * Set when loading is shown; showLoading(false) subtracts it to get loadDuration.
     */
    private long loadStartTime;

    private MagicIndicator magicIndicator;
    private PageAdapter pagerAdapter;
    private YYImageView searchView;
    private View noContentLayout;
    private View noNetLayout;
    private MainLoadCallback tipManager;
    private BookClassifyBannerAdapter adapter;
    private ViewGroup floatingIconGroup;
    private YYImageView floatingIcon;
    /**
     * Keeps the floating image from loading more than once per fragment instance.
     */
    private boolean floatingShown;
    /**
     * Set by the close button; once true, loadFloatingIcon never shows the icon again for this
     * instance.
     */
    private boolean floatingClosed;

    /**
     * Replaced in onViewCreated with "43" or "<argument>_43"; handed to each child fragment and to
     * every BI report.
     */
    private String trace = "";
    private String classifyId = "";
    private boolean supportBack;
    private net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter navigatorAdapter = null;

    /**
     * Indexed by tab position; the pager adapter reads fragments from here, and both adapters take
     * their counts from tabTitles.
     */
    private final List<BookClassifyFragment2> tabFragments = new ArrayList<>();
    private final List<String> tabTitles = new ArrayList<>();
    /**
     * The two icon lists are filled in the same order, so index i in each belongs to tab i.
     */
    private final List<Integer> normalIcons = new ArrayList<>();
    private final List<Integer> selectedIcons = new ArrayList<>();

    private int currentIndex = 0;
    /**
     * -1 means no category is waiting; selectCategory stores an id here when tabs do not exist
     * yet, and bindCategories uses it once.
     */
    private int pendingCategoryId = -1;
    /**
     * -1 until the first tab is known; moving off -1 is what triggers the first reportChannelShow.
     */
    private int channelId = -1;

    /**
     * Builds the BI parameters from the banner item at position and records the event under that
     * item's id.
     */
    private void reportItemClick(int position, int size, String action) {
        ClassifyListResponse.ClassifyItem item = adapter.getItem(position);
        Map<String, String> params = new HashMap<>();
        params.put("cId", String.valueOf(item.getClassifyId()));
        params.put("name", item.getName());
        params.put("style", String.valueOf(item.getStyle()));
        params.put("id", String.valueOf(item.getId()));
        params.put("size", String.valueOf(size));
        BiStoreEngine.getInstance().addBiData("43-1-8", action,
                BiStoreEngine.getInstance().buildQueryMap(item.getId(), "43-1-1", params));
    }

    /**
     * Finds the floating views and sets their tracking; the group only becomes visible later, in
     * loadFloatingIcon.
     */
    private void initFloatingIcons() {
        floatingIconGroup = mRootView.findViewById(R.id.book_classify_floating_icon_group);
        floatingIcon = mRootView.findViewById(R.id.book_classify_floating_icon);
        floatingIcon.setTrackParams("30-7-1", 3, "", new HashMap<>());
        // Clicks go to onFloatingIconClick, which opens the configured jump URL.
        floatingIcon.setOnClickListener(v -> onFloatingIconClick(v));
        YYImageView closeImage = mRootView.findViewById(R.id.book_classify_floating_close);
        closeImage.setTrackParams("30-7-2", 3, "", new HashMap<>());
        closeImage.setOnClickListener(v -> onFloatingCloseClick(closeImage, v));
    }

    private void initTabIcons() {
        normalIcons.clear();
        selectedIcons.clear();
        normalIcons.add(R.drawable.tab_img_men_nor);
        normalIcons.add(R.drawable.tab_img_wom_nor);
        normalIcons.add(R.drawable.tab_img_cb_nor);
        selectedIcons.add(R.drawable.tab_img_men_sel);
        selectedIcons.add(R.drawable.tab_img_wom_sel);
        selectedIcons.add(R.drawable.tab_img_cb_sel);
    }

    private void hideLoadingImage() {
        loadingImage.setVisibility(View.GONE);
    }

    private void onFloatingIconClick(View v) {
        if (getActivity() == null) {
            return;
        }
        // Opening requires the classify-tab config; without it the click is ignored.
        if (TabConfigManager.getInstance().tabConfig == null) {
            return;
        }
        if (TabConfigManager.getInstance().tabConfig.classifyTab == null) {
            return;
        }
        // The icon's click-tracking URLs go with the jump URL so the open is tracked.
        String trackUrls = floatingIcon.getClickTrackUrl();
        AppInfoUtil.openUrl(getActivity(), TabConfigManager.getInstance().tabConfig.classifyTab.jumpUrl,
                "", trackUrls);
    }

    private void onFloatingCloseClick(YYImageView closeImage, View v) {
        floatingClosed = true;
        // Only the closed flag and the hidden group affect later behaviour.
        closeImage.getClickTrackUrl();
        floatingIconGroup.setVisibility(View.GONE);
    }

    public void setIndicatorBottomMargin(int margin) {
        // Casts to LinearLayout.LayoutParams, so the indicator's parent must be a LinearLayout
        // when this is called.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) magicIndicator.getLayoutParams();
        layoutParams.bottomMargin = margin;
        magicIndicator.setLayoutParams(layoutParams);
    }

    @Override
    protected int getResId() {
        return R.layout.module_fragment_book_classify_new2;
    }

    /**
     * Does nothing; isPageVisible works out visibility from isHidden and the activity's running
     * flag instead.
     */
    public void setUserVisible(boolean userVisible) {
    }

    public void setTipManager(MainLoadCallback tipManager) {
        this.tipManager = tipManager;
    }

    /**
     * Empty, because the first load starts in onViewCreated.
     */
    @Override
    protected void onLazyLoad() {
    }

    @Override
    public void setPresenter(BookClassifyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private void showNoNet() {
        noNetLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Can be called from any thread; data is dropped if the fragment has lost its activity or is
     * not attached.
     */
    @Override
    public void showModules(ClassifyListResponse modules) {
        if (getActivity() == null) {
            return;
        }
        if (!isAttached) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> handleClassifyData(modules));
    }

    /**
     * If no tabs exist yet, only the id is kept, and bindCategories selects it later; the trace
     * argument is not used in that case.
     */
    public void selectCategory(int categoryId, String trace) {
        if (tabFragments.isEmpty()) {
            pendingCategoryId = categoryId;
            return;
        }
        this.trace = trace;
        // Every child gets the new trace, not only the one that will be shown.
        propagateTrace(this.trace);
        // Selects the first tab whose channelId matches, without animation, and syncs the
        // indicator by hand; if none matches, the current page stays.
        for (int i = 0; i < tabFragments.size(); i++) {
            BookClassifyFragment2 fragment = tabFragments.get(i);
            if (fragment.channelId == categoryId) {
                viewPager.setCurrentItem(i, false);
                currentIndex = i;
                channelId = categoryId;
                magicIndicator.onPageSelected(i);
                fragment.scheduleShowReport();
                break;
            }
        }
        // Binds visible items on whichever page is now current; an out-of-range index or child
        // failure is printed and ignored.
        try {
            tabFragments.get(viewPager.getCurrentItem()).bindVisibleItems();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void propagateTrace(String trace) {
        for (BookClassifyFragment2 fragment : tabFragments) {
            fragment.updateTrace(trace);
        }
    }

    /**
     * The no-network view appears only when no tabs have loaded; existing tabs stay on screen
     * after a failed reload.
     */
    private void showLoadError() {
        showLoading(false);
        if (tabTitles.size() <= 0) {
            // loadDuration was just set by showLoading(false); for example, 200 ms delays the
            // no-network view by 300 ms so it matches the loading image's minimum time.
            if (loadDuration > 500) {
                noNetLayout.setVisibility(View.VISIBLE);
            } else {
                noNetLayout.postDelayed(() -> showNoNet(), 500 - loadDuration);
            }
        }
    }

    @Override
    public void loadError(int code, String message) {
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> showLoadError());
    }

    private void handleClassifyData(ClassifyListResponse modules) {
        postCategories(modules.getClassifyList());
    }

    /**
     * Opens the search deep link, passing the click-tracking URLs supplied by the search view's
     * listener.
     */
    private void onSearchClick(View view, String trackUrls) {
        if (getActivity() == null) {
            return;
        }
        AppInfoUtil.openUrl(getActivity(), "evveza://bookStore/search/", "", trackUrls);
    }

    /**
     * Retry: hides the error view, shows loading and reloads with the same classifyId.
     */
    private void onNoNetClick(View v) {
        if (getActivity() == null) {
            return;
        }
        noNetLayout.setVisibility(View.GONE);
        showLoading(true);
        presenter.loadBooks(classifyId);
    }

    /**
     * Same retry path as the no-network view.
     */
    private void onNoContentClick(View v) {
        if (getActivity() == null) {
            return;
        }
        noContentLayout.setVisibility(View.GONE);
        showLoading(true);
        presenter.loadBooks(classifyId);
    }

    /**
     * Given to each child as its visibility provider: true when this fragment is not hidden and
     * the activity is running; activities that are not a BaseActivity count as running.
     */
    private boolean isPageVisible() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        boolean isActive = getActivity() instanceof BaseActivity ? ((BaseActivity) getActivity()).isRunning : true;
        return !isHidden() && isActive;
    }

    /**
     * Runs on the UI thread after postCategories; a null list leaves the current tabs and error
     * views as they are.
     */
    private void bindCategories(List<BookClassifyBean> categories) {
        if (getActivity() == null) {
            return;
        }
        if (!isAttached) {
            return;
        }
        if (categories == null) {
            return;
        }
        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.GONE);
        // Only titles are cleared here; tabFragments keeps its entries and new children are
        // appended to it.
        if (tabTitles.size() > 0) {
            tabTitles.clear();
        }
        // targetIndex counts the tabs added before the target, so skipped categories do not shift
        // it.
        int targetIndex = 0;
        BookClassifyBean target = null;
        for (BookClassifyBean category : categories) {
            if ("图书".equals(category.classifyName)) {
                // 跳过图书频道
                continue;
            }
            tabTitles.add(category.classifyName);
            BookClassifyFragment2 nested = BookClassifyFragment2.newInstance(category.classifyId, category.classifyName, trace, supportBack);
            // Children ask this fragment whether they are visible instead of tracking it
            // themselves.
            nested.setVisibilityProvider(() -> isPageVisible());
            // Children show and hide the shared loading image, so the 500 ms minimum applies to
            // their loads too.
            nested.setLoadingDialogHost(new ProgressView() {
                @Override
                public void hideProDialog() {
                    showLoading(false);
                }

                @Override
                public void showProDialog() {
                    showLoading(true);
                }
            });
            tabFragments.add(nested);
            // A pending id takes priority over the choice flag; without one, the first category
            // with choice 1 wins.
            int pendingId = pendingCategoryId;
            if (pendingId == -1) {
                // For example, A(choice 0), B(choice 1), C(choice 1): A raises targetIndex to 1, B
                // becomes the target, C is skipped, and tab 1 is selected.
                if (category.choice == 1 && target == null) {
                    target = category;
                    continue;
                } else if (target != null) {
                    continue;
                }
            } else {
                if (category.classifyId == pendingId) {
                    target = category;
                    continue;
                } else if (target != null) {
                    continue;
                }
            }
            targetIndex++;
        }
        // With no target, the loop has counted every tab, so the index falls back to the first
        // tab.
        if (target == null) {
            targetIndex = 0;
        }
        if (pendingCategoryId != -1) {
            pendingCategoryId = -1;
        }
        // Both adapters are notified before any index is selected, so the indicator and pager
        // already know the new count.
        navigatorAdapter.notifyDataSetChanged();
        viewPager.setDefaultItem(targetIndex);
        pagerAdapter.notifyDataSetChanged();
        magicIndicator.onPageSelected(targetIndex);
        viewPager.setCurrentItem(targetIndex, false);
        currentIndex = targetIndex;
        // Stops here when every category was skipped, because the list is empty.
        if (tabFragments.size() <= currentIndex) {
            return;
        }
        BookClassifyFragment2 currentFragment = tabFragments.get(currentIndex);
        currentFragment.scheduleShowReport();
        // Only the first bind reports the channel; after that, page changes just update channelId.
        if (channelId == -1) {
            channelId = currentFragment.channelId;
            reportChannelShow();
        }
    }

    /**
     * Packs the arguments into the bundle read in onViewCreated; an empty or null trace there
     * becomes "43".
     */
    public static BookClassifyTabFragment newInstance(String classifyId, String trace, boolean supportBack) {
        BookClassifyTabFragment fragment = new BookClassifyTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CLASSIFY_ID_KEY, classifyId);
        bundle.putString(TRACE_KEY, trace);
        bundle.putBoolean(SUPPORT_BACK_KEY, supportBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    // The loading image stays visible for at least 500 ms
    public void showLoading(boolean isShow) {
        // Does nothing until onViewCreated has found the loading image.
        if (loadingImage != null) {
            if (isShow) {
                loadStartTime = SystemClock.currentThreadTimeMillis();
                loadingImage.setVisibility(View.VISIBLE);
            } else {
                // The measured time is stored in loadDuration, which showLoadError reads right
                // after.
                loadDuration = SystemClock.currentThreadTimeMillis() - loadStartTime;
                if (loadDuration > 500) {
                    loadingImage.setVisibility(View.GONE);
                } else {
                    // For example, hiding 120 ms after showing posts the hide for 380 ms later.
                    loadingImage.postDelayed(() -> hideLoadingImage(), 500 - loadDuration);
                }
            }
        }
    }

    /**
     * Time between the last show and hide of the loading image, in the units showLoading measures.
     */
    long loadDuration;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again: refresh the status bar, report the channel and nudge the current child
        // to finish its scroll and exposure reports.
        if (!hidden) {
            updateStatusBar();
            reportChannelShow();
            if (tabFragments.size() > currentIndex) {
                BookClassifyFragment2 fragment = tabFragments.get(currentIndex);
                fragment.onScrollIdle();
                fragment.scheduleShowReport();
            }
            // If the no-network view is showing and the network is now up, the reload starts on
            // its own without a tap.
            if (noNetLayout != null && noNetLayout.getVisibility() == View.VISIBLE) {
                if (Util.Network.isConnected()) {
                    noNetLayout.setVisibility(View.GONE);
                    showLoading(true);
                    presenter.loadBooks(classifyId);
                }
            }
        } else {
            // When hidden, the current child's extra parameters are cleared.
            if (tabFragments.size() > currentIndex) {
                BookClassifyFragment2 fragment = tabFragments.get(currentIndex);
                fragment.clearExtraParams();
            }
        }
        // Called on both transitions; loadFloatingIcon itself does nothing while hidden.
        loadFloatingIcon();
    }

    /**
     * Skipped until a channel is known; supportBack is sent as "1" for true and "2" for false.
     */
    private void reportChannelShow() {
        if (channelId == -1) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("channelId", channelId + "");
        if (supportBack) {
            params.put("supportBack", "1");
        } else {
            params.put("supportBack", "2");
        }
        BiStoreEngine.getInstance().addBiData("30-2-8", "show",
                BiStoreEngine.getInstance().buildQueryMap(0, trace, params));
    }

    /**
     * Posts so bindCategories runs on the UI thread; a detached fragment drops the list.
     */
    private void postCategories(List<BookClassifyBean> categories) {
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> bindCategories(categories));
    }

    /**
     * Records a page show for the given channel under the current trace.
     */
    private void reportPageShow(int channel) {
        BiStoreEngine.getInstance().addBiData("43-1-3", "show",
                BiStoreEngine.getInstance().buildQueryMap(channel, trace, new HashMap<>()));
    }

    /**
     * Re-records the search view's exposure under the current trace when the view exists.
     */
    private void reportSearchExpose() {
        if (searchView != null) {
            searchView.setTrackParamsAndShow("33-10-1", 0, trace, new HashMap<>());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateStatusBar();
        loadFloatingIcon();
        // Resuming while hidden does not count as a channel show.
        if (!isHidden()) {
            reportChannelShow();
        }
    }

    private void updateStatusBar() {
        if (getActivity() == null) {
            return;
        }
        // Puts the status bar in light mode only when the fragment is visible.
        if (!isHidden()) {
            Util.App.setStatusBarLightMode(getActivity(), true);
        }
        if (!isHidden()) {
            // The sign-in dialog is tried only after a built-in book was obtained and while the
            // tip manager is idle; the manager starts only if the helper reports the dialog was
            // shown.
            if (AppPrefDao.isObtainBuiltinBook()) {
                if (tipManager != null && !tipManager.isStarted()) {
                    // Casts the host to BaseActivity, so this path needs a BaseActivity host.
                    if (CashSignInDialogHelper.showSignInDialog((BaseActivity) getActivity(), 2)) {
                        tipManager.start();
                    }
                }
            }
        }
    }

    /**
     * Needs the page visible, a classify-tab config, an activity and no close tap; the show is
     * reported on every call that passes.
     */
    private void loadFloatingIcon() {
        if (!isHidden() && TabConfigManager.getInstance().tabConfig != null
                && TabConfigManager.getInstance().tabConfig.classifyTab != null
                && getActivity() != null && !floatingClosed) {
            floatingIcon.reportShow();
            // The image loads and the group appears only once; later calls just report another
            // show.
            if (!floatingShown) {
                ImageLoader.loadImage(getActivity(), TabConfigManager.getInstance().tabConfig.classifyTab.imageUrl, floatingIcon);
                floatingIconGroup.setVisibility(View.VISIBLE);
                floatingShown = true;
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        // The presenter is created before loadBooks is called below.
        new BookClassifyPresenter(this);
        // The trace is set before the search view's tracking and before any child fragment is
        // created, since both copy it.
        trace = "43";
        Bundle bundle = getArguments();
        if (bundle != null) {
            String traceReceived = bundle.getString(TRACE_KEY);
            if (!TextUtils.isEmpty(traceReceived)) {
                // For example, an incoming trace of "home" becomes "home_43".
                trace = traceReceived + "_43";
            }
            classifyId = bundle.getString(CLASSIFY_ID_KEY);
            supportBack = bundle.getBoolean(SUPPORT_BACK_KEY);
        }
        // Both lists are cleared so a recreated view starts without stale tabs.
        tabTitles.clear();
        tabFragments.clear();
        initTabIcons();
        loadingImage = mRootView.findViewById(R.id.loading_img);
        ImageLoader.loadGifResource(getActivity(), R.drawable.page_loading, loadingImage);
        viewPager = (AutoViewPager) mRootView.findViewById(R.id.book_classify_view_pager);
        searchView = mRootView.findViewById(R.id.book_classify_search);
        searchView.setImageResource(R.drawable.vector_search_white);
        searchView.setTrackParamsAndShow("43-1-2", 0, trace, new HashMap<>());
        searchView.setOnClickListener((v, trackUrls) -> onSearchClick(v, trackUrls));
        noContentLayout = mRootView.findViewById(R.id.view_no_content_layout);
        noContentLayout.setOnClickListener(v -> onNoContentClick(v));
        noNetLayout = mRootView.findViewById(R.id.view_no_net_layout);
        noNetLayout.setOnClickListener(v -> onNoNetClick(v));
        // Adapters and the page listener must exist before loading starts, or bindCategories would
        // have nothing to notify.
        initTabs();
        showLoading(true);
        presenter.loadBooks(classifyId);
        initFloatingIcons();
    }

    /**
     * Builds the indicator and pager adapters, which read the tab lists live, and links the two so
     * scrolling and tab clicks stay in step.
     */
    private void initTabs() {
        if (getActivity() == null) {
            return;
        }
        magicIndicator = mRootView.findViewById(R.id.book_classify_magic_indicator);
        CommonNavigator navigator = new CommonNavigator(getActivity());
        // Inside BookClassifyActivity the indicator gets 52 dp side margins and adjust mode, which
        // spreads titles evenly across the width; elsewhere titles scroll.
        if (getActivity() instanceof BookClassifyActivity) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) magicIndicator.getLayoutParams();
            layoutParams.leftMargin = AppInfoUtil.dpToPx(52.0F);
            layoutParams.rightMargin = AppInfoUtil.dpToPx(52.0F);
            magicIndicator.setLayoutParams(layoutParams);
            navigator.setAdjustMode(true);
        } else {
            navigator.setAdjustMode(false);
        }
        // The count comes from tabTitles, so this adapter must be notified after bindCategories
        // changes the lists.
        navigatorAdapter = new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                return IndicatorFactory.createInterpolatedIndicator(context);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                // Icon titles are used only when the config flag is on and an icon pair exists for
                // this index.
                if (AppConfigCache.getInstance().isShowBkStoreName() && i < normalIcons.size()) {
                    // Icon mode has only three icon pairs, so later tabs fall back to text titles.
                    MagicPageImageView view = new MagicPageImageView(context, normalIcons.get(i), selectedIcons.get(i));
                    view.setOnClickListener(v -> {
                        BookClassifyFragment2 selected = tabFragments.get(i);
                        // Icon taps jump to the tab without animation.
                        viewPager.setCurrentItem(i, false);
                    });
                    return view;
                } else {
                    // Text titles pass the category name through LanguageUtil.getRealStr before
                    // display.
                    IPagerTitleView view = IndicatorFactory.createBoldTitleView(getContext(), LanguageUtil.getRealStr(tabTitles.get(i)));
                    ((View) view).setOnClickListener(v -> dispatchClick(i, v));
                    return view;
                }
            }

            private void dispatchClick(int index, View v) {
                BookClassifyFragment2 selected = tabFragments.get(index);
                // Text-title taps use the default setCurrentItem.
                viewPager.setCurrentItem(index);
            }
        };
        navigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(navigator);
        // The adapter reads tabs through PageSource instead of holding the lists itself.
        pagerAdapter = new PageAdapter(getChildFragmentManager(), new PageSource() {
            @Override
            public String getTitle(int position) {
                return tabTitles.get(position);
            }

            @Override
            public Fragment getFragment(int position) {
                return tabFragments.get(position);
            }

            @Override
            public int getCount() {
                return tabTitles.size();
            }
        });
        viewPager.setAdapter(pagerAdapter);
        // Keeps currentIndex and channelId on the selected page; the first selection that sets
        // channelId also reports the channel.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            int scrollState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                BookClassifyFragment2 fragment = tabFragments.get(currentIndex);
                if (channelId == -1) {
                    channelId = fragment.channelId;
                    reportChannelShow();
                } else {
                    channelId = fragment.channelId;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
        // Binds the indicator to the pager so page changes move the indicator.
        IndicatorBinder.bind(magicIndicator, viewPager);
    }


    /**
     * Takes every fragment, title and count from the PageSource; FragmentPagerAdapter calls
     * getItem only when the manager does not already hold a fragment for that position.
     */
    private static class PageAdapter extends FragmentPagerAdapter {

        private final PageSource provider;

        PageAdapter(@NonNull FragmentManager manager, @NonNull PageSource provider) {
            super(manager);
            this.provider = provider;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return provider.getFragment(position);
        }

        @Override
        public int getCount() {
            return provider.getCount();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return provider.getTitle(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Lets the static adapter read the outer fragment's tab lists by position.
     */
    private interface PageSource {
        String getTitle(int position);

        Fragment getFragment(int position);

        int getCount();
    }
}
