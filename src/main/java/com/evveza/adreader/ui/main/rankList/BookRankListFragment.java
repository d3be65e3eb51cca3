/*
 * Shows a ranking page as a row of category tabs over a pager of TopTabFragment pages. It also
 * shows an optional back button, a search button, a floating promotional icon, and retry views for
 * the empty and offline states. onViewCreated builds the indicator and pager, then asks
 * BookRankListPresenterImpl for data using the requested classifyId and rankId; the presenter
 * answers through the RankListContract.View2 callbacks, which post their work to the UI thread.
 * showRankData fills the shared tabTitles and tabFragments lists that both the title adapter and
 * TabPagerAdapter read, picks the starting tab and selects it. Tab changes go through selectTab,
 * which updates channelId and sends tracking events, while onResume and onHiddenChanged refresh
 * the status bar, the floating icon and the channel show event.
 */
package com.evveza.adreader.ui.main.rankList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.bookVault.BookVaultRankListBean;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.ui.main.MainLoadCallback;
import com.evveza.adreader.ui.main.bookstore.ReadTimeTaskDialog;
import com.evveza.adreader.ui.main.rankList.fragment.TopTabFragment;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.CashSignInDialogHelper;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.ResourceUtils;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.util.cache.TabConfigManager;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.MagicPageImageView;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.adreader.view.indicator.IndicatorBinder;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.Util;

import app.ads.ConfigData;
import app.bean.BookClassifyResponse;
import app.bean.TabGroup;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class BookRankListFragment extends YYBasePageFragment implements RankListContract.View2 {

    /**
     * Argument key for the back flag. newInstance and onCreate both use it, while the other
     * arguments use literal keys that must match between those two methods.
     */
    private static final String SUPPORT_BACK_KEY = "SUPPORT_BACK";
    private static String TAG = "BookRankListFragment";
    private MagicIndicator magicIndicator;
    private AutoViewPager viewPager;
    private View noContentView;
    private View noNetView;

    private ViewGroup floatingIconGroup;
    private YYImageView floatingIcon;
    private LoadingDialog loadingDialog;

    private BookRankListPresenterImpl presenter;
    private TabPagerAdapter pagerAdapter;
    private MainLoadCallback callback;
    /**
     * Set once loadFloatingIcon has loaded and shown the floating icon, so later resumes and show
     * changes skip loading it again.
     */
    private boolean adShown;
    /**
     * Tracking page id passed to each tab page and to the search button. onViewCreated sets it to
     * "44", or to sourceId followed by "_44".
     */
    private String pageId = "";
    /**
     * Created in initTabs; showRankData notifies it after filling the tab lists so the title strip
     * rebuilds its titles.
     */
    private CommonNavigatorAdapter navigatorAdapter = null;

    /**
     * tabFragments and tabTitles grow together, one entry per category in showRankData. The title
     * adapter and TabPagerAdapter count tabTitles, so they can index tabFragments by the same
     * position.
     */
    private final List<TopTabFragment> tabFragments = new ArrayList<>();
    private final List<String> tabTitles = new ArrayList<>();
    /**
     * Icon ids are indexed by tab position in icon mode. Only three entries exist, so a fourth tab
     * falls back to a text title in getTitleView.
     */
    private final List<Integer> normalIconIds = new ArrayList<>();
    /**
     * Selected-state icons, parallel to normalIconIds by tab position.
     */
    private final List<Integer> selectedIconIds = new ArrayList<>();
    private int currentIndex = 0;
    private boolean supportBack = false;
    private int classifyId = 0;
    private int rankId = 0;
    /**
     * -1 means no tab has been selected yet. reportChannelShow does nothing until selectTab sets
     * this to a tab's classify id.
     */
    private int channelId = -1;
    /**
     * Entry source id taken from the arguments. It becomes null when a bundle is present but lacks
     * this key.
     */
    public String sourceId = "";

    private void openSearch(View v, String channel) {
        if (getActivity() == null) {
            return;
        }
        AppInfoUtil.openUrl(getActivity(), "evveza://bookStore/search/", "", channel);
    }

    /**
     * Retry from the empty view: hides the view, shows a loading dialog and repeats the original
     * request with the same classifyId and rankId. requestFinish dismisses the dialog once
     * showRankData or showNetworkState runs.
     */
    private void onNoContentClick(View v) {
        if (getActivity() == null) {
            return;
        }
        noContentView.setVisibility(View.GONE);
        loadingDialog = new LoadingDialog(getActivity(), 0);
        loadingDialog.requestShow();

        // 重新加载榜单数据
        presenter.selectTab(classifyId, rankId);
    }

    /**
     * Same retry as onNoContentClick, started from the offline view instead.
     */
    private void onNoNetClick(View v) {
        if (getActivity() == null) {
            return;
        }
        noNetView.setVisibility(View.GONE);
        loadingDialog = new LoadingDialog(getActivity(), 0);
        loadingDialog.requestShow();

        // 重新加载榜单数据
        presenter.selectTab(classifyId, rankId);
    }

    @Override
    public void onLoadSuccess(boolean b, int i, String s) {

    }

    @Override
    public void onLoadFinished(boolean b, int i, String s) {

    }

    /**
     * Ignored once the activity is gone or finishing; otherwise showNetworkState chooses between
     * the empty and offline views on the UI thread.
     */
    @Override
    public void onLoadFailed(boolean b, int i, String s) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        YYHandler.getInstance().runOnUi(this::showNetworkState);
    }

    @Override
    public void onDataUpdated(TabGroup tabGroup) {

    }

    @Override
    public void onVaultListLoaded(List<BookVaultRankListBean> data, boolean hasMore) {

    }

    @Override
    public void onRankListLoaded(BookClassifyResponse rankListResponse) {
        // handleRankData drops null responses and posts the rest to the UI thread.
        handleRankData(rankListResponse);
    }

    /**
     * Runs on the UI thread and rechecks the activity and attachment, because the fragment may
     * have left its host between posting and running.
     */
    private void showRankData(BookClassifyResponse rankListResponse) {
        if (getActivity() == null || !isAttached) {
            return;
        }
        // Dismisses any retry loading dialog and hides both error views before the tabs are built.
        requestFinish();
        noContentView.setVisibility(View.GONE);
        noNetView.setVisibility(View.GONE);

        List<BookClassifyResponse.ClassifyItem> tabList = rankListResponse.classifyList;
        // A null or empty category list leaves the tabs untouched. The loading dialog is still
        // dismissed, and no error view is shown.
        if (tabList != null && tabList.size() > 0) {
            int selectedPosition = 0;
            int index = 0;
            BookClassifyResponse.ClassifyItem itemSelected = null;
            for (BookClassifyResponse.ClassifyItem item : tabList) {
                tabTitles.add(item.itemName);
                TopTabFragment fragment;
                // Only the tab matching the requested classifyId opens on the requested rankId;
                // every other tab starts at rank 0.
                if (item.itemId == classifyId) {
                    fragment = TopTabFragment.newInstance(item.itemId, rankId, pageId);
                } else {
                    fragment = TopTabFragment.newInstance(item.itemId, 0, pageId);
                }
                // Only choice 1 items receive the top nav list and book list carried in this
                // response.
                if (item.choice == 1) {
                    fragment.setTabData(rankListResponse.topNavList, rankListResponse.bookList);
                }
                tabFragments.add(fragment);
                // 第一个 choice==1 的分类默认选中，没有则选中第一个
                if (item.choice == 1 && itemSelected == null) {
                    selectedPosition = index;
                    itemSelected = item;
                } else {
                    // index counts items only until the first choice 1 item is found. For
                    // choices [2, 2, 1, 1] the selected position is 2. With no choice 1 item it
                    // stays 0.
                    if (itemSelected == null) {
                        index++;
                    }
                }
            }
            // Titles are refreshed before the pager adapter. Then the pager default, the indicator
            // and the pager are all moved to selectedPosition, the last without animation.
            navigatorAdapter.notifyDataSetChanged();

            this.viewPager.setDefaultItem(selectedPosition);
            this.pagerAdapter.notifyDataSetChanged();
            this.magicIndicator.onPageSelected(selectedPosition);
            this.viewPager.setCurrentItem(selectedPosition, false);
            currentIndex = selectedPosition;
            // isClick false records a show event for the starting tab but no click event.
            selectTab(currentIndex, false);
        }
    }

    /**
     * 创建新实例
     *
     * @param sourceId    入口渠道id，统计打点用
     */
    public static BookRankListFragment newInstance(boolean supportBack, int classifyId, int rankId, String sourceId) {
        // The keys written here are the ones onCreate reads back. classifyID keeps its capital ID
        // in both places.
        final BookRankListFragment fragment = new BookRankListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SUPPORT_BACK_KEY, supportBack);
        bundle.putInt("classifyID", classifyId);
        bundle.putInt("rankId", rankId);
        bundle.putString("sourceId", sourceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field defaults stay: no back button, classifyId 0, rankId 0 and an
        // empty sourceId.
        Bundle arguments = getArguments();
        if (arguments != null) {
            supportBack = arguments.getBoolean(SUPPORT_BACK_KEY);
            classifyId = arguments.getInt("classifyID", 0);
            rankId = arguments.getInt("rankId");
            sourceId = arguments.getString("sourceId");
        }
    }

    /**
     * Runs on both hide and show. The dialog manager is given a delay of 50 each time, and the
     * status bar and floating icon refresh acts only while visible; the channel show event is sent
     * only when becoming visible.
     */
    @Override
    public void onHiddenChanged(boolean isHide) {
        super.onHiddenChanged(isHide);
        if (getActivity() == null) {
            return;
        }
        DialogManager.getInstance().showDialogDelayed(getActivity(), 50);
        refreshStatusBar();
        loadFloatingIcon();
        if (!isHide) {
            reportChannelShow();
        }
    }

    /**
     * Repeats the onHiddenChanged refresh after the host resumes. A hidden fragment sends no show
     * event.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshStatusBar();
        loadFloatingIcon();
        if (!isHidden()) {
            reportChannelShow();
        }
    }

    /**
     * Sends the channel show event with the current channelId and with supportBack as "1" or "2".
     * For example, channelId 21 with a back button gives channelId "21" and supportBack "1". It is
     * skipped before the first tab selection or while hidden.
     */
    private void reportChannelShow() {
        if (channelId != -1 && !isHidden()) {
            Map<String, String> queryMap = new HashMap<>();
            queryMap.put("channelId", "" + channelId);
            if (supportBack) {
                queryMap.put("supportBack", "1");
            } else {
                queryMap.put("supportBack", "2");
            }
            BiStoreEngine.getInstance().addBiData("30-2-9", "show",
                    BiStoreEngine.getInstance().buildQueryMap(0, "", queryMap));
        }
    }

    /**
     * Marks only the tab at position for show reporting and all others not, then records that
     * tab's classify id as channelId. It sends a tab show event, plus a click event when isClick
     * is true. A position at or past the tab count does nothing.
     */
    private void selectTab(int position, boolean isClick) {
        if (tabFragments.size() > position) {
            for (int i = 0; i < tabFragments.size(); i++) {
                if (i == position) {
                    tabFragments.get(i).setReportShow(true);
                    int tabClassifyId = tabFragments.get(i).getClassifyId();
                    // 首次拿到频道时补报一次曝光
                    if (channelId == -1) {
                        channelId = tabClassifyId;
                        reportChannelShow();
                    } else {
                        channelId = tabClassifyId;
                    }
                    BiStoreEngine.getInstance().addBiData("44-1-2", "show",
                            BiStoreEngine.getInstance().buildParams(tabClassifyId, "44", ""));
                    if (isClick) {
                        BiStoreEngine.getInstance().addBiData("44-1-2", "click",
                                BiStoreEngine.getInstance().buildParams(tabClassifyId, "44", ""));
                    }
                } else {
                    tabFragments.get(i).setReportShow(false);
                }
            }
        }
    }

    @Override
    protected int getResId() {
        return R.layout.rank_list_fragment;
    }

    /**
     * Data loading starts in onViewCreated, not here.
     */
    @Override
    protected void onLazyLoad() {
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before the retry views and the final request below use it.
        this.presenter = new BookRankListPresenterImpl(this);
        // Starts from empty lists so a recreated view does not show tabs left from a previous
        // view.
        this.tabTitles.clear();
        this.tabFragments.clear();
        this.pageId = "44";
        // For example, sourceId "home" gives pageId "home_44"; a null or empty sourceId keeps
        // "44".
        if (!TextUtils.isEmpty(sourceId)) {
            pageId = sourceId + "_44";
        }
        View back = mRootView.findViewById(R.id.book_vault_back);
        back.setVisibility(View.GONE);
        if (supportBack) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(this::onBackClick);
        }
        // Icon lists are filled before initTabs wires the title adapter that reads them.
        initIconLists();
        // viewPager must be assigned before initTabs, which sets its adapter and page listener.
        this.viewPager = mRootView.findViewById(R.id.book_store_view_pager_1);
        this.viewPager.setScrollable(false);
        YYImageView searchView = mRootView.findViewById(R.id.book_store_search_1);
        searchView.setTrackParamsAndShow("44-1-1", 0, pageId, new HashMap<>());
        searchView.setOnClickListener(this::openSearch);
        noContentView = mRootView.findViewById(R.id.view_no_content_layout);
        noContentView.setOnClickListener(this::onNoContentClick);
        noNetView = mRootView.findViewById(R.id.view_no_net_layout);
        noNetView.setOnClickListener(this::onNoNetClick);
        initTabs();
        initFloatingIcons();
        // Requests the categories for the requested classifyId and rankId. Results come back
        // through onRankListLoaded or onLoadFailed.
        presenter.selectTab(classifyId, rankId);
    }

    /**
     * Builds the title strip and pager adapter over the shared tab lists. Both read tabTitles on
     * demand, so they show nothing until showRankData fills the lists and notifies them.
     */
    private void initTabs() {
        if (getActivity() == null) {
            return;
        }

        this.magicIndicator = (MagicIndicator) mRootView.findViewById(R.id.magic_indicator_1);


        // With a back button shown, the title strip is centered horizontally.
        if (supportBack) {
            RelativeLayout.LayoutParams magicIndiLp = (RelativeLayout.LayoutParams)magicIndicator.getLayoutParams();
            magicIndiLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            magicIndicator.setLayoutParams(magicIndiLp);
        }

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(false);
        this.navigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context) {
                    // Reads two private fields of LinePagerIndicator by reflection. When they hold
                    // a RectF and a Paint, it fills that rectangle with a two-color linear
                    // gradient running from its top-left to its bottom-right corner, using the
                    // indicator's round radius.
                    @Override
                    @lint.LintSuppress("DrawAllocation")
                    protected void onDraw(Canvas canvas) {
                        try {
                            // 通过反射获取LinePagerIndicator中的私有字段
                            java.lang.reflect.Field indicatorRect = LinePagerIndicator.class.getDeclaredField("E");
                            indicatorRect.setAccessible(true);
                            java.lang.reflect.Field paint = LinePagerIndicator.class.getDeclaredField("B");
                            paint.setAccessible(true);
                            RectF rect = (RectF) indicatorRect.get(this);
                            Paint p = (Paint) paint.get(this);
                            if (rect != null && p != null) {
                                p.setShader(new LinearGradient(rect.left, rect.top, rect.right, rect.bottom,
                                        new int[]{Color.parseColor("#ffff9795"), Color.parseColor("#fff92c2c")}, null, Shader.TileMode.CLAMP));
                                canvas.drawRoundRect(rect, getRoundRadius(), getRoundRadius(), p);
                            } else{
                                super.onDraw(canvas);
                            }
                        } catch (NoSuchFieldException | IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        super.onDraw(canvas);
                    }
                };
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The y offset of 5 is passed without dp conversion, unlike the sizes below.
                indicator.setYOffset(5);
                indicator.setLineWidth(AppInfoUtil.dpToPx(context, 16));
                indicator.setLineHeight(AppInfoUtil.dpToPxSimple(4));
                indicator.setRoundRadius(AppInfoUtil.dpToPx(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;

            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Icon titles are used only when the config flag is on and index has an entry in
                // both icon lists; otherwise a bold text title is built.
                if (AppConfigCache.getInstance().isShowBkStoreName() && index < normalIconIds.size()
                        && index < selectedIconIds.size()) {
                    MagicPageImageView colorTransitionPagerTitleView = new MagicPageImageView(
                            context, normalIconIds.get(index), selectedIconIds.get(index));
                    // Title clicks move the pager, and its page listener then runs selectTab with
                    // isClick true.
                    colorTransitionPagerTitleView.setOnClickListener(v ->
                            viewPager.setCurrentItem(index));
                    return colorTransitionPagerTitleView;
                }
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.black666));
                scaleTransitionPagerTitleView.setSelectedColor(ResourceUtils.getColor(
                        R.color.color_theme));
                scaleTransitionPagerTitleView.setTextSize(20);
                scaleTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // The title text passes through LanguageUtil.getRealStr before display.
                scaleTransitionPagerTitleView.setText(LanguageUtil.getRealStr(
                        tabTitles.get(index)));
                scaleTransitionPagerTitleView.setGravity(Gravity.TOP);
                scaleTransitionPagerTitleView.setOnClickListener(v ->
                        viewPager.setCurrentItem(index));
                return scaleTransitionPagerTitleView;
            }
        };
        commonNavigator.setAdapter(this.navigatorAdapter);

        this.magicIndicator.setNavigator(commonNavigator);

        // The adapter reads the shared lists through TabProvider on each call, so it only needs
        // notifyDataSetChanged after showRankData appends to them.
        this.pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), new TabProvider() {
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
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            int scrollState = 0;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This listener passes isClick true for every page change it receives.
                currentIndex = position;
                selectTab(currentIndex, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });

        IndicatorBinder.bind(magicIndicator, viewPager);
    }

    /**
     * Shows the floating icon at most once per fragment instance. It returns while hidden, without
     * a rank tab config, or when the group is already visible, and adShown blocks later loads.
     */
    private void loadFloatingIcon() {
        if (isHidden()) {
            return;
        }

        if (TabConfigManager.getInstance().tabConfig == null ||
                TabConfigManager.getInstance().tabConfig.rankTab == null ||
                floatingIconGroup.getVisibility() == View.VISIBLE) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        if (!adShown) {
            floatingIcon.reset();
            ImageLoader.loadImage(getActivity(), TabConfigManager.getInstance().tabConfig.rankTab.imageUrl, floatingIcon);
            floatingIconGroup.setVisibility(View.VISIBLE);
            adShown = true;
        }
    }

    private void refreshStatusBar() {
        if (getActivity() == null) {
            return;
        }

        if (!isHidden()) {
            Util.App.setStatusBarLightMode(getActivity(), true);
        }

        if (!isHidden()
                && AppPrefDao.isObtainBuiltinBook()
                ) {
            // callback.start runs only when a callback is set, has not started, and the sign-in
            // helper returns true for argument 2. The cast requires the host activity to be a
            // BaseActivity.
            if (callback != null && !callback.isStarted() && CashSignInDialogHelper.showSignInDialog((BaseActivity) getActivity(),2)) {
                callback.start();
            }
        }
    }

    /**
     * Optional; without a callback, refreshStatusBar never tries the sign-in dialog.
     */
    public void setCallback(MainLoadCallback callback) {
        this.callback = callback;
    }

    /**
     * Does nothing when no loading dialog has been created; otherwise dismisses the latest one.
     */
    private void requestFinish() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void handleRankData(BookClassifyResponse rankListResponse) {
        if (getActivity() == null) {
            return;
        }

        // A null response is dropped without dismissing the loading dialog or showing an error
        // view.
        if (rankListResponse == null) {
            return;
        }

        YYHandler.getInstance().runOnUi(() -> showRankData(rankListResponse));

    }

    /**
     * Finds the floating icon views, sets their tracking parameters and click handlers, and
     * preloads the configured image when a rank tab config exists. Making the group visible is
     * left to loadFloatingIcon.
     */
    private void initFloatingIcons() {
        floatingIconGroup = mRootView.findViewById(R.id.book_rank_floating_icon_group);
        floatingIcon = mRootView.findViewById(R.id.book_rank_floating_icon);
        floatingIcon.setTrackParams("30-7-1", 2, "", new HashMap<>());
        if (TabConfigManager.getInstance().tabConfig != null && TabConfigManager.getInstance().tabConfig.rankTab != null) {
            ImageLoader.loadImage(getActivity(), TabConfigManager.getInstance().tabConfig.rankTab.imageUrl, floatingIcon);
        }
        floatingIcon.setOnClickListener(this::onFloatingIconClick);

        YYImageView floatingClose = mRootView.findViewById(R.id.book_rank_floating_close);
        floatingClose.setTrackParams("30-7-2", 2, "", new HashMap<>());
        floatingClose.setOnClickListener(v -> onFloatingCloseClick(floatingClose, v));
    }

    /**
     * The three icon pairs are in tab order, so index 0, 1 and 2 of both lists belong to the same
     * tab.
     */
    private void initIconLists() {
        this.normalIconIds.clear();
        this.selectedIconIds.clear();

        normalIconIds.add(R.drawable.tab_img_men_nor);
        normalIconIds.add(R.drawable.tab_img_wom_nor);
        normalIconIds.add(R.drawable.tab_img_cb_nor);

        selectedIconIds.add(R.drawable.tab_img_men_sel);
        selectedIconIds.add(R.drawable.tab_img_wom_sel);
        selectedIconIds.add(R.drawable.tab_img_cb_sel);
    }

    /**
     * Does nothing without an activity or a rank tab config.
     */
    private void onFloatingIconClick(View v) {
        if (getActivity() == null) {
            return;
        }

        if (TabConfigManager.getInstance().tabConfig == null || TabConfigManager.getInstance().tabConfig.rankTab == null) {
            return;
        }
        String trackUrl = floatingIcon.getClickTrackUrl();
        ConfigData.ConfigItem item = TabConfigManager.getInstance().tabConfig.rankTab;
        // jumpType 1 opens the reading-task sheet instead of jumpUrl. Any other value opens
        // jumpUrl with the icon's click tracking URL.
        if (item.jumpType == 1) {
            ReadTimeTaskDialog sheet = ReadTimeTaskDialog.newInstance("https://hw-h5.reader.example/taskScroll");
            sheet.show(getChildFragmentManager(), "ReadTimeTaskSheetFragment");
            return;
        }
        AppInfoUtil.openUrl(getActivity(), item.jumpUrl, "", trackUrl);
    }

    /**
     * Only hides the group. When adShown is already set, loadFloatingIcon will not show it again.
     */
    private void onFloatingCloseClick(YYImageView closeButton, View v) {
        closeButton.getClickTrackUrl();
        floatingIconGroup.setVisibility(View.GONE);
    }

    /**
     * Dismisses the loading dialog, then shows the empty view when a network is connected and the
     * offline view otherwise. Both views retry on click.
     */
    private void showNetworkState() {
        requestFinish();
        if (Util.Network.isConnected()) {
            noContentView.setVisibility(View.VISIBLE);
            noNetView.setVisibility(View.GONE);
        } else {
            noContentView.setVisibility(View.GONE);
            noNetView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finishes the whole host activity rather than popping the fragment.
     */
    private void onBackClick(View v) {
        if (getActivity() == null) {
            return;
        }

        getActivity().finish();
    }

    /**
     * Text title that is bold when selected and scales between 0.9 and 1.0 as the pager moves to
     * or from it.
     */
    private static class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
        private final float scaleFactor = 0.90f;

        public ScaleTransitionPagerTitleView(Context context) {
            super(context);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            super.onSelected(index, totalCount);
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            super.onDeselected(index, totalCount);
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            super.onEnter(index, totalCount, enterPercent, leftToRight);
            // At enterPercent 0 the scale is 0.9, at 0.5 it is 0.95, and at 1 it is 1.0.
            float scale = scaleFactor + (1.0f - scaleFactor) * enterPercent;
            setScaleX(scale);
            setScaleY(scale);
        }

        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            super.onLeave(index, totalCount, leavePercent, leftToRight);
            // At leavePercent 0 the scale is 1.0, and at 1 it is 0.9.
            float scale = 1.0f + (scaleFactor - 1.0f) * leavePercent;
            setScaleX(scale);
            setScaleY(scale);
        }
    }

    /**
     * Lets the static TabPagerAdapter read the outer fragment's lists through the anonymous
     * implementation in initTabs.
     */
    private interface TabProvider {
        String getTitle(int position);

        Fragment getFragment(int position);

        int getCount();
    }

    /**
     * Hands out the fragments already created in showRankData. getItem returns the existing
     * instance at a position rather than building a new one.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {

        private final TabProvider provider;

        TabPagerAdapter(FragmentManager fm, @NonNull TabProvider provider) {
            super(fm);
            this.provider = provider;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return this.provider.getFragment(position);
        }

        @Override
        public int getCount() {
            return this.provider.getCount();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return this.provider.getTitle(position);
        }
    }
}
