/*
 * Shows book classification channels as swipeable pages under a tab strip, each page a
 * ClassifyPageFragment. onViewCreated reads the arguments, wires the views and builds the adapters
 * in initTabs, then asks the presenter to load. The presenter answers through showModules or
 * loadError, which post to the UI thread, where onClassifyListLoaded fills the channel lists and
 * picks the starting page. channelTitles and channelFragments are read live by the tab navigator
 * adapter, the pager adapter and the page listener, so those views change only after
 * notifyDataSetChanged. A selectChannel call made before the list arrives is kept in
 * pendingChannelId and applied when it does, while a floating icon from the tab config and show
 * reports keyed by selectedChannelId run alongside.
 */
package com.evveza.adreader.ui.main.bookclassify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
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
import com.evveza.adreader.ui.main.MainLoadCallback;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.ui.main.rankList.newversion.view.ScaleTransitionPagerTitleView;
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
import com.evveza.common.util.Util;

import classify.ClassifyListResponse;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class BookClassifyFragment extends YYBasePageFragment implements BookClassifyContract.ModuleClassifyView {

    /**
     * Bundle keys written by newInstance and read back in onViewCreated.
     */
    private static final String ID_ARG = "CLASSIFY_ID";
    private static final String TRACE_ARG = "CLASSIFY_TRACE";
    private static final String SUPPORT_BACK_ARG = "SUPPORT_BACK";

    /**
     * Assigned only in setPresenter; every load in this class goes through loadBooks on it.
     */
    private BookClassifyContract.Presenter _presenter;

    private MainLoadCallback mainTabController;

    /**
     * Trace passed to pages and reports: "43" by default, or the parent trace plus "_43" when
     * newInstance got one, so "12" becomes "12_43".
     */
    private String _trace = "";

    private AutoViewPager viewPager;

    private MagicIndicator magicIndicator;

    private YYImageView searchIcon;

    private View noNetView,noContentView;

    private ImageView loadingImage;

    private String classifyId = "";

    private CommonNavigatorAdapter navigatorAdapter = null;

    /**
     * Pages in pager order; positions from the ViewPager and the tab strip index straight into
     * this list.
     */
    private final List<ClassifyPageFragment> channelFragments = new ArrayList<>();

    private final List<String> channelTitles = new ArrayList<>();

    /**
     * Tab icons by position, normal and selected; only positions with an entry in both lists get
     * an icon tab, later ones fall back to a text title.
     */
    private final List<Integer> normalIconRes = new ArrayList<>();
    private final List<Integer> selectedIconRes = new ArrayList<>();
    /**
     * Position of the page last selected, kept by the page listener, selectChannel and the list
     * load.
     */
    private int currentIndex = 0;

    /**
     * Channel id asked for by selectChannel before any page existed; -1 means none, and then the
     * first channel with choice 1 picks the start page.
     */
    private int pendingChannelId = -1;

    /**
     * Channel id of the shown page; -1 until the first page is chosen, and that first choice is
     * what triggers reportPageShow.
     */
    private int selectedChannelId = -1;

    /**
     * Empty hook; the page listener calls it with 20dp when the selected page has navigation
     * entries and 0 otherwise.
     */
    public void onTopPaddingChanged(int topPadding) {
    }

    private boolean supportBack;

    /**
     * Sets the channel indicator's bottom margin; a page passes 0 when it shows no
     * navigation strip. Does nothing before initTabs has found the indicator.
     */
    public void setIndicatorBottomMargin(int margin) {
        if (magicIndicator == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = magicIndicator.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = margin;
            magicIndicator.setLayoutParams(layoutParams);
        }
    }

    /**
     * Controller that updateStatusBar starts once the sign-in dialog has been shown.
     */
    public void setMainTabController(MainLoadCallback hided){
        mainTabController = hided;
    }

    /**
     * Arguments go through a Bundle so onViewCreated can read them, also after the system
     * recreates the fragment.
     */
    public static BookClassifyFragment newInstance(String classifyId, String trace, boolean supportBack) {
        BookClassifyFragment fregment = new BookClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ID_ARG, classifyId);
        bundle.putString(TRACE_ARG, trace);
        bundle.putBoolean(SUPPORT_BACK_ARG, supportBack);
        fregment.setArguments(bundle);
        return fregment;
    }

    @Override
    public void setPresenter(BookClassifyContract.Presenter presenter) {_presenter = presenter;}

    @Override protected int getResId() {
        return R.layout.module_fragment_book_classify_new;
    }

    @Override
    protected void onLazyLoad() {

    }

    /**
     * Dropped without an activity or when not attached; otherwise handled on the UI thread because
     * the result changes views.
     */
    @Override
    public void showModules(ClassifyListResponse response) {
        if (getActivity() == null){
            return;
        }
        if (isAttached){
            YYHandler.getInstance().runOnUi(() -> {onClassifyResult(response);});
        }
    }
    /**
     * startTime and time hold the loading image's timing; time is also read by
     * onClassifyLoadFailed right after a hide.
     */
    private long startTime;
    long time;
    /**
     * Keeps the loading image up for at least 500 ms: hiding 200 ms after showing leaves it 300 ms
     * more, hiding after 700 ms removes it at once.
     */
    public void setLoadingVisible(boolean visibility) {
        if (loadingImage != null){
            if (visibility){
                startTime = SystemClock.currentThreadTimeMillis();
                loadingImage.setVisibility(View.VISIBLE);
            }else {
                time = SystemClock.currentThreadTimeMillis() - startTime;
                if(time > 500){
                    loadingImage.setVisibility(View.GONE);
                }else {
                    loadingImage.postDelayed(()->hideLoadingImage(), 500 - time);
                }
            }
        }

    }

    /**
     * Jumps to the page with the given channel id without animation and passes the trace to every
     * page. With no pages yet only the id is stored for onClassifyListLoaded and the trace is not
     * applied; if no page matches, the current page stays.
     */
    public void selectChannel(int classifyId,String trace) {
        if (channelFragments.isEmpty()){
            pendingChannelId = classifyId;
            return;
        }
        _trace = trace;
        updateChannelTrace(trace);
        for(int i = 0; i < channelFragments.size(); i++) {
            ClassifyPageFragment pageFragment = channelFragments.get(i);
            if (pageFragment.channelId == classifyId) {
                viewPager.setCurrentItem(i,false);
                this.currentIndex = i;
                this.selectedChannelId = classifyId;
                magicIndicator.onPageSelected(i);
                pageFragment.reportPageShow();
                break;
            }
        }
        // Rebinds whichever page is current, matched or not; a failure here is only logged.
        try {
            channelFragments.get(viewPager.getCurrentItem()).clearAndRebindHolders();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void loadError(int errorCode, String msg) {
        if (getActivity() == null){
            return;
        }
        YYHandler.getInstance().runOnUi(()->onClassifyLoadFailed());
    }

    /**
     * When shown: status bar, show reports, a refresh of the current page, and a reload if the
     * no-network view is up and the network is back. When hidden, the current page is told to show
     * its no-network layout; loadFloatingIcon returns at once while hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            updateStatusBar();
            reportPageShow();
            // Guards the time before the first load, when the list is empty and currentIndex 0 has
            // no page.
            if( channelFragments.size() > currentIndex ) {
                ClassifyPageFragment page = channelFragments.get(currentIndex);
                page.refreshVisibleHolders();
                page.reportPageShow();
            }
            if (noNetView != null && noNetView.getVisibility() == View.VISIBLE){
                if (Util.Network.isConnected()){
                    noNetView.setVisibility(View.GONE);
                    setLoadingVisible(true);
                    _presenter.loadBooks(classifyId);
                }
            }
        } else {
            if( channelFragments.size() > currentIndex ) {
                ClassifyPageFragment page = channelFragments.get(currentIndex);
                page.showNoNetLayout();
            }
        }
        loadFloatingIcon();
    }

    /**
     * The fragment-level report is skipped while hidden, but the current page still refreshes and
     * reports.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateStatusBar();
        loadFloatingIcon();
        if (!isHidden()){
            reportPageShow();
        }
        if( channelFragments.size() > currentIndex ) {
            ClassifyPageFragment page = channelFragments.get(currentIndex);
            page.refreshVisibleHolders();
            page.reportPageShow();
        }
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() == null){
            return;
        }
        // _presenter is set only through setPresenter, so the presenter built here has to hand
        // itself back before the loadBooks call below.
        new BookClassifyPresenter(this);
        _trace = "43";
        Bundle bundle = getArguments();
        if (bundle != null) {
            String parent = bundle.getString(TRACE_ARG);
            if (!TextUtils.isEmpty(parent)) {
                _trace = parent + "_43";
            }
            // classifyId stays "" without arguments; it is the id every loadBooks call sends.
            classifyId = getArguments().getString(ID_ARG);
            supportBack = getArguments().getBoolean(SUPPORT_BACK_ARG);
        }

        // Emptied so a recreated view starts without stale pages before the adapters in initTabs
        // read these lists.
        channelTitles.clear();
        channelFragments.clear();
        initIconResources();

        loadingImage = mRootView.findViewById(R.id.loading_img);
        ImageLoader.loadGifResource(getActivity(), R.drawable.page_loading, loadingImage);

        viewPager = mRootView.findViewById(R.id.book_classify_view_pager);

        searchIcon = mRootView.findViewById(R.id.book_classify_search);
        searchIcon.setTrackParamsAndShow("43-1-2", 0, _trace, new HashMap<>());
        searchIcon.setOnClickListener(this::onSearchSubmit);

        noContentView = mRootView.findViewById(R.id.view_no_content_layout);
        noContentView.setOnClickListener(this::onNoContentClick);

        noNetView = mRootView.findViewById(R.id.view_no_net_layout);
        noNetView.setOnClickListener(this::onNoNetClick);

        // Must run before loadBooks: the list callback calls notifyDataSetChanged on the adapters
        // made here and uses magicIndicator.
        initTabs();
        setLoadingVisible(true);
        _presenter.loadBooks(classifyId);
        initFloatingIcons();
    }

    private ViewGroup floatingIconGroup;
    private YYImageView floatingIcon;

    private boolean floatingIconClosed;
    private boolean floatingIconLoaded;

    /**
     * Wires the floating icon and its close button; the group stays hidden until loadFloatingIcon
     * finds a floating config.
     */
    private void initFloatingIcons() {
        floatingIconGroup = mRootView.findViewById(R.id.book_classify_floating_icon_group);
        floatingIcon = mRootView.findViewById(R.id.book_classify_floating_icon);
        floatingIcon.setTrackParams("30-7-1", 3, "", new HashMap<>());
        floatingIcon.setOnClickListener(this::onFloatingIconClick);
        YYImageView closeButton = mRootView.findViewById(R.id.book_classify_floating_close);
        closeButton.setTrackParams("30-7-2", 3, "", new HashMap<>());
        closeButton.setOnClickListener(view1 -> {
            onFloatingCloseClick(closeButton, view1);
        });
    }

    /**
     * Three entries each, in matching order, so at most the first three tabs can show icons.
     */
    private void initIconResources() {
        normalIconRes.clear();
        selectedIconRes.clear();
        normalIconRes.add(R.drawable.tab_img_men_nor);
        normalIconRes.add(R.drawable.tab_img_wom_nor);
        normalIconRes.add(R.drawable.tab_img_cb_nor);
        selectedIconRes.add(R.drawable.tab_img_men_sel);
        selectedIconRes.add(R.drawable.tab_img_wom_sel);
        selectedIconRes.add(R.drawable.tab_img_cb_sel);
    }

    /**
     * Needs a floating config to supply the jump URL; the icon's click track URL goes along with
     * it.
     */
    private void onFloatingIconClick(View view) {
        if(getActivity() == null || TabConfigManager.getInstance().tabConfig == null || TabConfigManager.getInstance().tabConfig.floatingConfig == null) {
            return;
        }
        String trackUrl = floatingIcon.getClickTrackUrl();
        AppInfoUtil.openUrl(getActivity(), TabConfigManager.getInstance().tabConfig.floatingConfig.jumpUrl, "", trackUrl );
    }

    private void onFloatingCloseClick(YYImageView imageView, View view) {
        // Stops loadFloatingIcon from showing or reporting the icon again for this fragment
        // instance.
        floatingIconClosed = true;
        imageView.getClickTrackUrl();
        floatingIconGroup.setVisibility(View.GONE);
    }

    private void hideLoadingImage() {
        loadingImage.setVisibility(View.GONE);
    }
    private void showNoNetLayout(){
        noNetView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after a load error. The no-network view appears only when no channel has loaded, and it
     * waits as long as the loading image: time was just set by setLoadingVisible(false), so at 200
     * ms both change after 300 ms more.
     */
    private void onClassifyLoadFailed() {
        setLoadingVisible(false);
        if (channelTitles.size() <= 0) {
            if (time > 500){
                noNetView.setVisibility(View.VISIBLE);
            }else {
                noNetView.postDelayed(()->showNoNetLayout(), 500 - time);
            }
        }
    }
    private void onClassifyResult(ClassifyListResponse response) {
        dispatchClassifyList(response.getList());
    }

    private void onSearchSubmit(final View view, final String trackUrl) {
        if (getActivity() == null){
            return;
        }
        AppInfoUtil.openUrl(getActivity(),"evveza://bookStore/search/","",trackUrl);
    }

    private void onNoContentClick(View view) {
        if (getActivity() == null){
            return;
        }
        noContentView.setVisibility(View.GONE);
        setLoadingVisible(true);
        _presenter.loadBooks(classifyId);
    }

    private void onNoNetClick(View view) {
        if (getActivity() == null){
            return;
        }
        noNetView.setVisibility(View.GONE);
        setLoadingVisible(true);
        _presenter.loadBooks(classifyId);
    }


    /**
     * Given to each page as its visibility check: false without an activity or while this fragment
     * is hidden; activities other than BaseActivity count as running.
     */
    private boolean isPageActive() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        boolean attached = activity instanceof BaseActivity
                ? ((BaseActivity) activity).isRunning
                : true;
        return !isHidden() && attached;
    }

    /**
     * Builds one page per channel and picks the start page. Returns without change when detached
     * or given null, leaving any earlier error or empty view as it was.
     */
    private void onClassifyListLoaded(List<BookClassifyBean> list) {
        if (getActivity() == null){
            return;
        }
        if (!isAttached){
            return;
        }
        if (list == null){
            return;
        }
        // Both error views go away before the rebuild; the empty view may come back below.
        noNetView.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
        if (channelTitles.size() > 0) {
            channelTitles.clear();
        }
        int defaultIndex = 0;
        BookClassifyBean bestMatch = null;
        for( int i = 0; i < list.size(); i++ ) {
            BookClassifyBean bookClassifyBean = list.get(i);
            // Channels with exactly this name get neither a title nor a page, so they never count
            // toward defaultIndex.
            if( "图书".equals(bookClassifyBean.classifyName) ) {
                continue;
            }
            channelTitles.add(bookClassifyBean.classifyName);
            ClassifyPageFragment pageFragment = ClassifyPageFragment.newInstance(bookClassifyBean.classifyId, bookClassifyBean.classifyName, _trace, supportBack);
            // Pages check this fragment's visibility and drive its loading image through the
            // adapter.
            pageFragment.setVisibilityChecker(this::isPageActive);
            pageFragment.setProgressHost(new ProgressHostAdapter(this));

            channelFragments.add(pageFragment);

            // defaultIndex counts the channels before the chosen one
            if( pendingChannelId == -1 ) {
                // With no pending id, choices 0, 1, 1 give defaultIndex 1: the first choice-1
                // channel wins and every later one is skipped. With a pending id, the channel
                // whose id matches wins and choice is ignored.
                if( bookClassifyBean.choice == 1 && bestMatch == null ) {
                    bestMatch = bookClassifyBean;
                    continue;
                } else if ( bestMatch != null ) continue;
            } else {
                if( bookClassifyBean.classifyId == pendingChannelId ) {
                    bestMatch = bookClassifyBean;
                    continue;
                } else if ( bestMatch != null ) continue;
            }
            defaultIndex++;
        }
        // With no match every channel was counted, so defaultIndex would equal the page count; it
        // goes back to the first page.
        if( bestMatch == null ) {
            defaultIndex = 0;
        }
        // No channel at all: the empty state, whose click asks again.
        if( channelFragments.isEmpty() ) {
            noContentView.setVisibility(View.VISIBLE);
            return;
        }

        // Tab strip first, then the pager's default item and pages, then the indicator and current
        // item, all moved to the same index without animation.
        navigatorAdapter.notifyDataSetChanged();

        viewPager.setDefaultItem(defaultIndex);
        pagerAdapter.notifyDataSetChanged();
        magicIndicator.onPageSelected(defaultIndex);
        viewPager.setCurrentItem(defaultIndex, false);
        this.currentIndex = defaultIndex;
        ClassifyPageFragment defaultPageFragment = channelFragments.get(defaultIndex);
        defaultPageFragment.reportPageShow();
        // Only the first load sets and reports the channel; later loads keep the earlier id.
        if( selectedChannelId == -1 ) {
            selectedChannelId = defaultPageFragment.channelId;
            reportPageShow();
        }
    }

    /**
     * Sends a show event for selectedChannelId with supportBack as "1" or "2"; does nothing before
     * a channel is chosen.
     */
    private void reportPageShow() {
        if( selectedChannelId == -1 ) return;
        HashMap<String, String> extra = new HashMap<>();
        extra.put("channelId", selectedChannelId + "");
        if( supportBack ) {
            extra.put("supportBack", "1");
        } else {
            extra.put("supportBack", "2");
        }
        BiStoreEngine.getInstance().addBiData("30-2-8", "show", BiStoreEngine.getInstance().buildQueryMap(0, _trace, extra ));
    }

    /**
     * Hops to the UI thread because onClassifyListLoaded changes views and adapters.
     */
    private void dispatchClassifyList(List<BookClassifyBean> list) {
        if (getActivity() == null){
            return;
        }
        YYHandler.getInstance().runOnUi(()->onClassifyListLoaded(list));
    }

    private void reportSearchShow() {
        if (null != searchIcon) {
            searchIcon.setTrackParamsAndShow("33-10-1", 0, _trace, new HashMap<>());
        }
    }

    /**
     * Turns on light status bar mode while visible. The sign-in dialog is tried only when visible,
     * the built-in book was obtained and the controller has not started; the controller starts
     * only if the call returns true. The cast expects a BaseActivity host.
     */
    private void updateStatusBar() {
        if (getActivity() == null){
            return;
        }
        if (!isHidden()) {
            Util.App.setStatusBarLightMode(getActivity(), true);
        }
        if (!isHidden() && AppPrefDao.isObtainBuiltinBook() && mainTabController!= null && !mainTabController.isStarted()) {
            if (CashSignInDialogHelper.showSignInDialog((BaseActivity) getActivity(), 2)) {
                mainTabController.start();
            }
        }
    }

    /**
     * Holds no list of its own: every call goes to the provider, which reads the fragment's live
     * lists.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {

        private final TabDataProvider provider;
        TabPagerAdapter(FragmentManager manager, @NonNull TabDataProvider provider) {
            super(manager);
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

    private TabPagerAdapter pagerAdapter;

    private interface TabDataProvider {
        String getTitle(int position);

        Fragment getFragment(int position);

        int getCount();
    }

    /**
     * Passes the new trace to every page already built.
     */
    private void updateChannelTrace(String trace) {
        for( ClassifyPageFragment bookClassifyFragment : channelFragments ) {
            bookClassifyFragment.updateTrace(trace);
        }
    }

    /**
     * Builds the tab strip and pager adapters over channelTitles and channelFragments and ties
     * them to the ViewPager; both show nothing until the list loads.
     */
    private void initTabs() {
        if (getActivity() == null){
            return;
        }
        magicIndicator = mRootView.findViewById(R.id.book_classify_magic_indicator);

        ViewGroup.LayoutParams layoutParams = magicIndicator.getLayoutParams();
        // Wider left margin when the page supports going back: 48dp instead of 20dp.
        if( layoutParams instanceof RelativeLayout.LayoutParams ) {
            ((RelativeLayout.LayoutParams) layoutParams).leftMargin = AppInfoUtil.dp2px(supportBack ? 48.0f : 20.0f);
        }
        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setAdjustMode(false);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return channelTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                // Icon tabs are used when the config asks for them and both icon lists cover this
                // index; otherwise a bold text title.
                if (AppConfigCache.getInstance().isShowBkStoreName() && index < normalIconRes.size() && index < selectedIconRes.size()){
                    MagicPageImageView imageView = new MagicPageImageView(context, normalIconRes.get(index), selectedIconRes.get(index));

                    imageView.setOnClickListener(view -> {
                        ClassifyPageFragment pageFragment = channelFragments.get(index);
                        BiStoreEngine.getInstance().addBiData( "43-1-1", "click", BiStoreEngine.getInstance().buildTrackingMap(pageFragment.channelId, _trace, "") );
                        // Icon tabs switch without animation while text tabs below scroll; both
                        // report the click with the page's channel id.
                        viewPager.setCurrentItem(index, false);
                    });
                    return imageView;
                }

                // Normal and selected colours are the same here.
                final ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context,0.8F);
                titleView.setNormalColor(getResources().getColor(R.color.color_222222));
                titleView.setSelectedColor(getResources().getColor(R.color.color_222222));
                titleView.setTextSize(18);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setText(channelTitles.get(index));
                titleView.setGravity(Gravity.TOP);
                titleView.setOnClickListener(view-> {
                    ClassifyPageFragment pageFragment = channelFragments.get(index);
                    BiStoreEngine.getInstance().addBiData( "43-1-1", "click", BiStoreEngine.getInstance().buildTrackingMap(pageFragment.channelId, _trace, "") );
                    viewPager.setCurrentItem(index);
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Paints the underline with the theme colour through a shader on the library's own
                // rect and paint, read by reflection from its private fields E and B.
                LinePagerIndicator indicator = new LinePagerIndicator(context) {
                    @SuppressLint("DrawAllocation")
                    @Override
                    protected void onDraw(Canvas canvas) {
                        Field fRect;
                        Field fPaint;
                        try {
                            fRect = LinePagerIndicator.class.getDeclaredField("E");
                            fRect.setAccessible(true);
                            // 用于绘制指示器
                            fPaint = LinePagerIndicator.class.getDeclaredField("B");
                            fPaint.setAccessible(true);
                            RectF mLineRect = (RectF) fRect.get(this);
                            Paint mPaint = (Paint) fPaint.get(this);
                            // 如果指示器相关属性为空，直接调用绘制函数
                            if (mLineRect == null || mPaint == null) {
                                super.onDraw(canvas);
                            } else {
                                // 绘制渐变指示器
                                Shader shader = new LinearGradient(mLineRect.left, mLineRect.top, mLineRect.right, mLineRect.bottom,
                                        new int[]{getResources().getColor(R.color.color_theme),
                                                getResources().getColor(R.color.color_theme)},
                                        null, Shader.TileMode.CLAMP);
                                mPaint.setShader(shader);
                                canvas.drawRoundRect(mLineRect, getRoundRadius(), getRoundRadius(), mPaint);
                            }
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        super.onDraw(canvas);
                    }
                };
                indicator.setMode(2);
                indicator.setYOffset(3.0F);
                // A 12dp by 4dp bar with 2dp corners.
                indicator.setLineWidth(AppInfoUtil.dp2px(12.0f));
                indicator.setLineHeight(AppInfoUtil.dp2px(4.0f));

                indicator.setRoundRadius(AppInfoUtil.dp2px(2.0f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0F));
                return indicator;
            }
        };
        navigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(navigator);

        // Pages and titles come straight from the live lists; the count follows channelTitles.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), new TabDataProvider() {
            @Override
            public String getTitle(int position) {
                return channelTitles.get(position);
            }

            @Override public Fragment getFragment(int position) {
                return channelFragments.get(position);
            }

            @Override public int getCount() {
                return channelTitles.size();
            }
        });

        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            int state = 0;
            @Override public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                state = i;
            }

            // Moves currentIndex and selectedChannelId to the new page; only the first selection
            // sends a fragment show report.
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                ClassifyPageFragment channelPageFragment = channelFragments.get(currentIndex);
                if (selectedChannelId == -1) {
                    selectedChannelId = channelPageFragment.channelId;
                    reportPageShow();
                } else {
                    selectedChannelId = channelPageFragment.channelId;
                }
                if (channelFragments.size() >= position) {
                    ClassifyPageFragment pageFragment = channelFragments.get(position);

                    int navigationCount = pageFragment.getNavigationCount();

                    // 20dp top padding when the page has navigation entries, 0 otherwise.
                    onTopPaddingChanged(navigationCount > 0 ? Util.Size.dp2px(20) : 0);

                    // Rebinds the page's holders each time it becomes selected.
                    pageFragment.clearAndRebindHolders();
                }
            }
        });

        IndicatorBinder.bind(magicIndicator, viewPager);
    }

    /**
     * Reports a show on each visible call while a floating config exists and the icon is not
     * closed; the image loads and the group appears only once per instance.
     */
    private void loadFloatingIcon() {
        if( isHidden() ) return;
        if(TabConfigManager.getInstance().tabConfig == null || TabConfigManager.getInstance().tabConfig.floatingConfig == null) {
            return;
        }
        if( getActivity() == null ) return;
        if( floatingIconClosed ) return;
        floatingIcon.reportShow();
        if( !floatingIconLoaded ) {
            ImageLoader.loadImageDefault(getActivity(),
                    TabConfigManager.getInstance().tabConfig.floatingConfig.imageUrl, floatingIcon);
            floatingIconGroup.setVisibility(View.VISIBLE);
            floatingIconLoaded = true;
        }
    }
}
