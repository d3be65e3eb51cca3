/*
 * Shows a horizontal row of rank-tab titles above a swipeable pager, with one RankListItemFragment
 * page per tab. Tab data arrives in one of two ways: setTabData stores it before the view exists,
 * or presenter.selectTab fetches it, which leads to onRankListLoaded. In both cases bindTabs fills
 * tabTitles and pageFragments in matching order. The title adapter and the pager adapter read
 * those two lists live by position, so they must stay the same length. When a load fails, a
 * no-content or no-network layout appears, and tapping it retries with a loading dialog. Tab shows
 * and clicks are recorded through BiStoreEngine using the joined sourceId.
 */
package com.evveza.adreader.ui.main.rankList.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultRankListBean;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.main.rankList.BookRankListPresenterImpl;
import com.evveza.adreader.ui.main.rankList.RankListContract;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.ResourceUtils;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.adreader.view.indicator.IndicatorBinder;
import com.evveza.common.YYHandler;
import com.evveza.common.base.BasePageFragment;
import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bean.BookClassifyResponse;
import app.bean.ClassifyOption;
import app.bean.TabGroup;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Only onRankListLoaded and onLoadFailed act among the View2 callbacks; the others have empty
 * bodies.
 */
public class TopTabFragment extends BasePageFragment implements RankListContract.View2 {

    private static final String TAG = "TopTabFragment";
    /**
     * onCreate replaces the argument value with BiStoreEngine's joined identifier. The result goes
     * into every analytics map and to every page, unless setSourceId overwrites it later.
     */
    public String sourceId = "";

    private AutoViewPager viewPager;
    private MagicIndicator magicIndicator;
    private TabPagerAdapter pagerAdapter;
    private CommonNavigatorAdapter navigatorAdapter = null;
    /**
     * Parallel to tabTitles: the entry at index i is the page for the title at index i. Both lists
     * are cleared in onViewCreated and filled only in bindTabs.
     */
    private final List<RankListItemFragment> pageFragments = new ArrayList<>();
    private final List<String> tabTitles = new ArrayList<>();
    /**
     * Root view kept across view recreation so that onCreateView can hand back the same instance.
     */
    private View view;

    private View noContentLayout;
    private BookRankListPresenterImpl presenter;
    private LoadingDialog loadingDialog;
    private View noNetLayout;
    /**
     * Index of the selected page. The scroll listener compares it with the scrolled position to
     * tell the swipe direction, and refreshCurrentPage uses it to pick a page.
     */
    private int currentPage = 0;
    private int classifyId = 0;   //分类ID
    private int rankId = 0;

    /**
     * A non-empty list makes onLazyLoad skip the request and makes onViewCreated bind immediately.
     */
    private List<BookClassifyResponse.TopNav> classifyTabs;
    private List<BookClassifyResponse.BookItem> extraItems;

    /**
     * When true, bindTabs logs a show event for each tab it adds.
     */
    private boolean reportShow = false;

    /**
     * The bundle keys here must match those read in onCreate, including the capitalised
     * "classifyID".
     */
    public static TopTabFragment newInstance(int classifyId, int rankId, String sourceId) {
        TopTabFragment fragment = new TopTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("classifyID", classifyId);
        bundle.putInt("rankId", rankId);
        bundle.putString("sourceId", sourceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.classifyId = bundle.getInt("classifyID");
            this.rankId = bundle.getInt("rankId");
            this.sourceId = bundle.getString("sourceId");
            // The joined value replaces the raw argument, so pages created later receive the
            // joined form.
            sourceId = BiStoreEngine.getInstance().joinIdentifier(sourceId, "44-1-2", classifyId + "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A View can have only one parent, so the cached root is detached from its old container
        // before it is returned again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(getResId(), null);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getActivity() == null) {
            return;
        }
        // Runs on both hide and show, with a 50 ms delay.
        DialogManager.getInstance().showDialogDelayed(getActivity(), 50L);
    }

    @Override
    protected void onLazyLoad() {
        // Tabs supplied earlier through setTabData or a previous load make the network request
        // unnecessary.
        if (classifyTabs == null || classifyTabs.size() == 0) {
            loadData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view gets its own presenter bound to this fragment.
        presenter = new BookRankListPresenterImpl(this);
        tabTitles.clear();
        // Pages still held by the child fragment manager are removed, so that the adapter does
        // not attach them again by tag in place of the new pages.
        if (!pageFragments.isEmpty()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (RankListItemFragment oldPage : pageFragments) {
                transaction.remove(oldPage);
            }
            transaction.commitNowAllowingStateLoss();
        }
        // Both lists start empty here, so bindTabs rebuilds every page rather than adding to
        // leftovers.
        pageFragments.clear();
        viewPager = this.view.findViewById(R.id.book_store_view_pager_tag);
        noContentLayout = this.view.findViewById(R.id.view_no_content_layout);
        noContentLayout.setOnClickListener(this::onNoContentClick);

        noNetLayout = this.view.findViewById(R.id.view_no_net_layout);
        noNetLayout.setOnClickListener(this::onNoNetClick);
        initTabs();
        // Data that is already known is bound through postBindTabs; otherwise binding waits for
        // onRankListLoaded.
        if (classifyTabs != null && classifyTabs.size() > 0) {
            postBindTabs(classifyTabs, extraItems);
        }
    }

    /**
     * Relies on currentPage being a valid index; bindTabs resets it to 0 and onPageSelected sets
     * it from the pager.
     */
    public void refreshCurrentPage() {
        if (pageFragments.size() > 0) {
            pageFragments.get(currentPage).refreshPageItemFragment();
        }
    }

    /**
     * Both adapters read tabTitles and pageFragments on demand, so bindTabs only has to notify
     * them after filling the lists.
     */
    private void initTabs() {
        if (getActivity() == null) {
            return;
        }
        magicIndicator = view.findViewById(R.id.magic_indicator_tag);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, titles are not stretched to share the row's width equally.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, 15 dp, rather than
                // matching the title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                //线条偏移
                linePagerIndicator.setYOffset(0.1f);
                //线条宽度
                linePagerIndicator.setLineWidth(AppInfoUtil.dp2px(15.0f));
                //圆角
                linePagerIndicator.setRoundRadius(AppInfoUtil.dp2px(2.0f));

                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                linePagerIndicator.setColors(getResources().getColor(R.color.color_theme));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                //正常颜色
                titleView.setNormalColor(getResources().getColor(R.color.black333));
                //选中颜色
                titleView.setSelectedColor(ResourceUtils.getColor(R.color.color_theme));
                titleView.setTextSize(14);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setText(LanguageUtil.getRealStr(tabTitles.get(index)));
                titleView.setGravity(Gravity.TOP);
                //点击
                titleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), new TabPageProvider() {
            @Override
            public String getTitle(int position) {
                return tabTitles.get(position);
            }

            @Override
            public Fragment getFragment(int position) {
                return pageFragments.get(position);
            }

            @Override
            public int getCount() {
                return tabTitles.size();
            }
        });
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Latest scroll state; 1 is ViewPager.SCROLL_STATE_DRAGGING, so progress dialogs react
            // only while the user drags.
            int state = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (state == 1) {
                    // When currentPage is greater than position, the user is dragging back toward
                    // page position. For example, with currentPage 2, position 1 and offset 0.3,
                    // page 1 covers 70% and shows its dialog; at offset 0.5 the dialog closes.
                    if (currentPage > position) {
                        if (positionOffset <= 0.4f) {
                            pageFragments.get(position).showProgressDialog();
                        } else {
                            pageFragments.get(position).closeProgressDlg();
                        }
                    } else {
                        // Dragging forward reveals page position + 1, which shows its dialog once
                        // the offset reaches 0.6. The bounds check covers the last page, which has
                        // no next page.
                        if ((position + 1) < pageFragments.size()) {
                            if (positionOffset >= 0.6f) {
                                pageFragments.get(position + 1).showProgressDialog();
                            } else {
                                pageFragments.get(position + 1).closeProgressDlg();
                            }
                        }
                    }
                }


            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                pageFragments.get(position).showProgressDialog();
                // clicked is true here, so every selection reported by the pager records a click
                // event.
                selectTab(currentPage, true);
            }

            @Override
            public void onPageScrollStateChanged(int scrollState) {
                state = scrollState;
            }
        });

        IndicatorBinder.bind(magicIndicator, viewPager);
    }

    /**
     * Returns null when classifyId is not positive or the item is null. With the default
     * classifyId of 0, for example, every page receives null options.
     */
    private ClassifyOption buildRankParams(BookClassifyResponse.TopNav item) {
        if (classifyId <= 0 || item == null) {
            return null;
        }
        ClassifyOption option = new ClassifyOption();
        option.classifyId = classifyId;
        option.optionId = item.navId;
        option.name = item.navName;
        option.value = item.value;
        option.type = item.type;
        return option;
    }

    private void loadData() {
        // Both empty-state layouts are hidden so that a retry starts from a blank area.
        if (noContentLayout != null && noNetLayout != null) {
            noContentLayout.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.GONE);
        }
        // onLazyLoad can run before onViewCreated has created the presenter.
        if (presenter == null) {
            presenter = new BookRankListPresenterImpl(this);
        }
        presenter.selectTab(classifyId, rankId);
    }

    private void showNetState() {

        // Runs on the UI thread through onLoadFailed. Connected means a no-content layout is
        // shown; disconnected means a no-network layout is shown.
        if (getActivity() == null || !isAttached) {
            return;
        }
        // Dismisses the loading dialog opened by a retry tap.
        requestFinish();
        if (Util.Network.isConnected()) {
            noContentLayout.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.GONE);
        } else {
            noContentLayout.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        }

    }

    private void requestFinish() {
        Dialog dialog = loadingDialog;
        if (dialog != null) dialog.dismiss();
    }

    private void onNoContentClick(View view) {
        if (getActivity() == null) {
            return;
        }
        noContentLayout.setVisibility(View.GONE);
        // Each retry creates a new dialog; requestFinish dismisses the one held in loadingDialog.
        loadingDialog = new LoadingDialog(getActivity(), 0);
        loadingDialog.requestShow();
        loadData();
    }

    private void onNoNetClick(View view) {
        if (getActivity() == null) {
            return;
        }
        noNetLayout.setVisibility(View.GONE);
        loadingDialog = new LoadingDialog(getActivity(), 0);
        loadingDialog.requestShow();
        loadData();
    }

    /**
     * Appends one title and one page per nav item in list order, which keeps tabTitles and
     * pageFragments aligned by index.
     */
    private void bindTabs(List<BookClassifyResponse.TopNav> tabs) {
        if (getActivity() == null || !isAttached) {
            return;
        }
        requestFinish();
        noContentLayout.setVisibility(View.GONE);

        for (BookClassifyResponse.TopNav item : tabs) {
            tabTitles.add(item.navName);
            // Each page receives its nav id, the joined sourceId, the item type, the item's rank
            // list and the options built from classifyId.
            RankListItemFragment itemFragment = RankListItemFragment.newInstance(item.navId, sourceId, item.type);
            itemFragment.setItemData(item.rankList, item.navId, buildRankParams(item));
            pageFragments.add(itemFragment);
            if (reportShow) {
                BiStoreEngine.getInstance()
                        .addBiData("44-1-3",
                                "show",
                                BiStoreEngine.getInstance().buildQueryMap(item.navId, sourceId, new HashMap<String, String>() {{
                                    put("type", item.type + "");
                                }}));
            }
        }

        // Both adapters are refreshed before the selection moves to the first tab without
        // animation. The final call passes clicked as false, so it enables stats on page 0 without
        // logging a click.
        navigatorAdapter.notifyDataSetChanged();
        viewPager.setDefaultItem(0);
        pagerAdapter.notifyDataSetChanged();
        magicIndicator.onPageSelected(0);
        viewPager.setCurrentItem(0, false);
        currentPage = 0;
        selectTab(0, false);
    }

    /**
     * Enables stats on the page at index and disables them on every other page; an index at or
     * beyond the page count changes nothing. The click event takes the type from classifyTabs but
     * the nav id from the page, so both lists must be in the same order.
     */
    private void selectTab(int index, boolean clicked) {
        if (pageFragments.size() > index) {
            for (int i = 0; i < pageFragments.size(); i++) {
                if (i == index) {
                    pageFragments.get(i).setStatEnabled(true);
                    if (clicked) {
                        if (classifyTabs != null && classifyTabs.size() > i) {
                            // The anonymous map initialiser needs an effectively final copy of the
                            // loop index.
                            int finalI = i;
                            Map<String, Object> params = BiStoreEngine.getInstance().buildQueryMap(pageFragments.get(i).getNavId(), this.sourceId, new HashMap<String, String>() {{
                                put("type", classifyTabs.get(finalI).type + "");
                            }});
                            BiStoreEngine.getInstance()
                                    .addBiData("44-1-3",
                                            "click",
                                            params);
                        }
                    }
                } else {
                    pageFragments.get(i).setStatEnabled(false);
                }
            }
        }
    }

    /**
     * Only stores the data; onLazyLoad and onViewCreated read it later.
     */
    public void setTabData(List<BookClassifyResponse.TopNav> tabs, List<BookClassifyResponse.BookItem> extraItems) {
        this.classifyTabs = tabs;
        this.extraItems = extraItems;
    }

    @Override
    public void onLoadSuccess(boolean refresh, int code, String message) {

    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public void onLoadFinished(boolean refresh, int code, String message) {

    }

    @Override
    public void onLoadFailed(boolean refresh, int code, String message) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The layout change is passed to YYHandler's runOnUi rather than done on the callback's
        // thread.
        YYHandler.getInstance().runOnUi(this::showNetState);
    }

    @Override
    public void onDataUpdated(TabGroup tabGroup) {

    }

    @Override
    public void onVaultListLoaded(List<BookVaultRankListBean> items, boolean hasMore) {

    }

    @Override
    public void onRankListLoaded(BookClassifyResponse response) {
        if (response == null) {
            return;
        }
        // Storing the tabs stops onLazyLoad from requesting again and lets a recreated view rebind
        // without a request.
        classifyTabs = response.topNavList;
        postBindTabs(response.topNavList, response.bookList);
    }

    private void postBindTabs(List<BookClassifyResponse.TopNav> navList, List<BookClassifyResponse.BookItem> items) {
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> bindTabs(navList));
    }

    /**
     * FragmentPagerAdapter calls getItem only when the child fragment manager holds no fragment
     * tagged for that position, which is why onViewCreated removes old pages first.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {
        private final TabPageProvider pageProvider;

        TabPagerAdapter(FragmentManager fm, @NonNull TabPageProvider provider) {
            super(fm);
            this.pageProvider = provider;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return pageProvider.getFragment(position);
        }

        @Override
        public int getCount() {
            return pageProvider.getCount();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return pageProvider.getTitle(position);
        }
    }

    /**
     * Lets the static adapter read the fragment's lists through callbacks instead of holding the
     * fragment itself.
     */
    private interface TabPageProvider {
        String getTitle(int position);

        Fragment getFragment(int position);

        int getCount();
    }

    private static class ScaleTransitionPagerTitleView extends SimplePagerTitleView {

        private final float minScale = 1.0f;

        public ScaleTransitionPagerTitleView(Context context) {
            super(context);
        }

        @Override
        public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
            super.onEnter(index, totalCount, percent, leftToRight);
            // With minScale at 1.0, both formulas give 1.0 for any percent; for example, 1.0 + 0.0
            // × 0.5 = 1.0. Titles therefore change colour through the superclass but never change
            // size.
            float scale = minScale + (1.0f - minScale) * percent;
            setScaleX(scale);
            setScaleY(scale);
        }

        @Override
        public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
            super.onLeave(index, totalCount, percent, leftToRight);
            float scale = 1.0f + (minScale - 1.0f) * percent;
            setScaleX(scale);
            setScaleY(scale);
        }
    }

    /**
     * Any layout returned here must contain the ids looked up in onViewCreated and initTabs.
     */
    protected int getResId() {
        return R.layout.rank_list_fragment_tag;
    }

    public int getClassifyId() {
        return classifyId;
    }

    /**
     * Setting the flag to true immediately logs a show event for each tab already known and also
     * makes later bindTabs calls log shows. Setting it to false logs nothing.
     */
    public void setReportShow(boolean reportShow) {
        this.reportShow = reportShow;
        if (classifyTabs != null) {
            for (BookClassifyResponse.TopNav item : classifyTabs) {
                if (this.reportShow) {
                    BiStoreEngine.getInstance()
                            .addBiData("44-1-3",
                                    "show",
                                    BiStoreEngine.getInstance().buildQueryMap(item.navId, sourceId, new HashMap<String, String>() {{
                                        put("type", item.type + "");
                                    }}));
                }
            }
        }
    }
}
