/*
 * Hosts the ranking screen: a tab strip plus a ViewPager whose pages are RankItemFragment
 * instances built by the presenter. initView wires the indicator, the pager and the floating promo
 * icon, then sends a show event. Later the presenter passes a RankBookResponse to renderRankList,
 * which rebuilds rankItems, notifies both adapters and picks the default tab. rankItems is the
 * single source for titles, page count and pages, read live by the navigator adapter and
 * RankTabProvider, so any change must be followed by notifyDataSetChanged on both. Page changes
 * and the default tab are sent to presenter.debounceReport.
 */
package com.evveza.adreader.ui.main.rankListnew;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.main.rankList.newversion.bean.TopListBean;
import com.evveza.adreader.ui.main.rankListnew.item.RankItemFragment;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.ResourceUtils;
import com.evveza.adreader.util.cache.TabConfigManager;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.indicator.IndicatorBinder;
import com.evveza.adreader.widget.DefaultPageView;
import com.evveza.common.ui.mvp.YLBaseFragment;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.Util;

import app.rank.bean.RankBookResponse;
import app.ui.ClassifyFactory;
import app.ui.IndicatorFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class RankListFragment extends YLBaseFragment<RankListPresenter> {
    AutoViewPager viewPager;
    MagicIndicator magicIndicator;
    DefaultPageView defaultPageView;
    CommonNavigatorAdapter navigatorAdapter;
    RankPagerAdapter pagerAdapter;
    /**
     * Changed in place with clear and addAll and never replaced, because both adapters read it
     * through closures; it stays empty until renderRankList runs.
     */
    List<RankListItem> rankItems = new ArrayList<>();
    private ViewGroup floatingIconGroup;
    private YYImageView floatingIcon;
    /**
     * Set by the close button and never reset in this class, so the icon stays hidden for the rest
     * of this fragment instance's life.
     */
    private boolean floatingIconDismissed;
    /**
     * Guards the one-time image load and reveal, while show reporting repeats on every pass
     * through the guards.
     */
    private boolean floatingIconShown;

    private IPagerIndicator createTitleIndicator(Context context) {
        return IndicatorFactory.createLineIndicator(context);
    }

    private IPagerIndicator createLineIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(ResourceUtils.getColor(R.color.common_10_percent_black));
        indicator.setYOffset(24f);
        indicator.setLineWidth(AppInfoUtil.dpToPx(26f));
        indicator.setLineHeight(AppInfoUtil.dpToPx(17f));
        indicator.setRoundRadius(AppInfoUtil.dpToPx(26f));
        return indicator;
    }


    /**
     * Picks the first entry flagged by isChoice, else tab 0. The counter advances only for entries
     * whose classify is non-null, so for [no classify, A, B chosen] the target is 1. A target
     * outside rankItems aborts without moving the pager.
     */
    private void selectDefaultTab(List<TopListBean> topLists) {
        if (topLists == null || topLists.isEmpty() || rankItems.isEmpty()) {
            return;
        }
        int target = 0;
        int tabIndex = 0;
        for (TopListBean item : topLists) {
            if (item.classify == null) {
                continue;
            }
            if (item.isChoice()) {
                target = tabIndex;
                break;
            }
            tabIndex++;
        }
        if (target < 0 || target >= rankItems.size()) {
            return;
        }
        // Jumps without animation and reports the index directly, because ViewPager fires
        // onPageSelected only when the page actually changes, which it does not when the target is
        // the current page.
        viewPager.setCurrentItem(target, false);
        presenter.debounceReport(target);
    }

    public void onRankTabChanged(int selectedIndex) {
    }

    /**
     * Tags the icon and its close button with tracking ids, loads the image only when
     * tabConfig.rankTab exists, and wires both clicks; the group's visibility is left to
     * showFloatingIconIfNeeded.
     */
    private void initFloatingIcons(View view) {
        floatingIconGroup = view.findViewById(R.id.book_rank_floating_icon_group);
        floatingIcon = view.findViewById(R.id.book_rank_floating_icon);
        floatingIcon.setTrackParams("30-7-1", 2, "",new HashMap<>());
        if (TabConfigManager.getInstance().tabConfig != null && TabConfigManager.getInstance().tabConfig.rankTab != null) {
            ImageLoader.loadImageDefault(getActivity(), TabConfigManager.getInstance().tabConfig.rankTab.imageUrl, floatingIcon);
        }
        floatingIcon.setOnClickListener(this::onFloatingIconClick);

        YYImageView closeIcon = view.findViewById(R.id.book_rank_floating_close);
        closeIcon.setTrackParams("30-7-2", 2, "",new HashMap<>());
        closeIcon.setOnClickListener(v -> onFloatingCloseClick(closeIcon, v));
    }
    /**
     * Opens rankTab.jumpUrl, using the icon's click tracking url as the trace; does nothing when
     * the fragment is detached or the config is absent.
     */
    private void onFloatingIconClick(View v) {
        if(getActivity() == null) return;
        if (TabConfigManager.getInstance().tabConfig != null && TabConfigManager.getInstance().tabConfig.rankTab != null) {
            String trace = floatingIcon.getClickTrackUrl();
            AppInfoUtil.openUrl(getActivity(), TabConfigManager.getInstance().tabConfig.rankTab.jumpUrl, "", trace);
        }
    }

    private void onFloatingCloseClick(YYImageView closeIcon, View v) {

        // From here on, every showFloatingIconIfNeeded call returns early.
        floatingIconDismissed = true;
        closeIcon.getClickTrackUrl();

        floatingIconGroup.setVisibility(View.GONE);
    }

    /**
     * Arguments are stored under fixed keys; note "rankId" for the rankID parameter, so any reader
     * must use exactly these spellings.
     */
    public static RankListFragment newInstance(final boolean supportBack, final int classifyID,
                                               final int rankID, final int navType, int navId,
                                               @NonNull String source) {
        final RankListFragment fragment = new RankListFragment();
        final Bundle args = new Bundle();
        args.putBoolean("supportBack", supportBack);
        args.putInt("classifyID", classifyID);
        args.putInt("rankId", rankID);
        args.putInt("navType", navType);
        args.putInt("navId", navId);
        args.putString("source", source);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The flag goes under "is_second_fragment", not "supportBack", so the two factories fill
     * different keys.
     */
    public static RankListFragment newInstance(boolean backSupportable,
                                               @NonNull String source) {
        final RankListFragment fragment = new RankListFragment();
        final Bundle args = new Bundle();
        args.putBoolean("is_second_fragment", backSupportable);
        args.putString("source", source);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Decides whether the back button appears and, in getTitleView, which title sizing is used.
     */
    private boolean isFromBookRankActivity() {
        return getActivity() instanceof com.evveza.adreader.activity.BookRankListActivity;
    }

    @Override
    public void initView(View view) {
        defaultPageView = view.findViewById(R.id.view_default);
        magicIndicator = view.findViewById(R.id.magic_indicator_1);
        viewPager = view.findViewById(R.id.book_store_view_pager_1);

        // 顶部tab高度
        View tabBar = view.findViewById(R.id.book_vault_magic_tab_1);
        ViewGroup.LayoutParams params = tabBar.getLayoutParams();
        params.height = AppInfoUtil.dpToPx(88);
        tabBar.setLayoutParams(params);

        viewPager.setScrollable(true);
        // 背景图设置可见
        view.findViewById(R.id.icon_book_rank_search).setVisibility(View.VISIBLE);
        view.findViewById(R.id.icon_book_rank_bg).setVisibility(View.VISIBLE);
        // 右侧搜索按钮
        view.findViewById(R.id.icon_book_rank_search).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View view) {
                AppInfoUtil.openUrl(getActivity(), "evveza://bookStore/search/", "", "");
            }
        });
        if (isFromBookRankActivity()) {
            view.findViewById(R.id.book_vault_back).setVisibility(View.VISIBLE);

            view.findViewById(R.id.book_vault_back).setOnClickListener(this::onBackClick);
        }


        // Order matters: both adapters exist before IndicatorBinder links indicator and pager.
        // reportShow runs last and reads presenter.supportBack, so the presenter must exist by
        // now. rankItems is still empty here, so only the show event is sent.
        initMagicIndicator();
        initViewPager();
        initFloatingIcons(view);
        reportShow();
    }
    private void onBackClick(View v) {
        getActivity().finish();
    }

    @Override
    protected void onShow(boolean visible) {
        super.onShow(visible);
        // Runs for both visible and not visible; showFloatingIconIfNeeded checks isHidden itself.
        showFloatingIconIfNeeded();
        ClassifyFactory.configureActivity(getActivity(), visible);
    }

    private void showFloatingIconIfNeeded() {
        // Returns when hidden, detached, without a rankTab config, after the user closed the icon,
        // or when the presenter marks this as a second fragment.
        if (isHidden()
                || TabConfigManager.getInstance().tabConfig == null
                || TabConfigManager.getInstance().tabConfig.rankTab == null
                || getActivity() == null
                || floatingIconDismissed
                || presenter.isSecondFragment) {
            return;
        }
        // Reported on every pass, but the image load and reveal below run once per instance.
        floatingIcon.reportShow();
        if (floatingIconShown) {
            return;
        }
        ImageLoader.loadImageDefault(getActivity(), TabConfigManager.getInstance().tabConfig.rankTab.imageUrl, floatingIcon);
        floatingIconGroup.setVisibility(View.VISIBLE);
        floatingIconShown = true;
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Count and titles are read from rankItems at call time, so notifyDataSetChanged after
        // renderRankList rebuilds the strip.
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return rankItems.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return createTitleIndicator(context);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = (SimplePagerTitleView) IndicatorFactory.createSizedTitleView(context, LanguageUtil.getRealStr(rankItems.get(index).title), isFromBookRankActivity());
                // Tapping a title scrolls to its page with animation, and the page listener then
                // reports the selection.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
    }

    private void initViewPager() {
        // Pages come from rankItems through the provider, so the pager holds no copy of the list.
        pagerAdapter = new RankPagerAdapter(getChildFragmentManager(), new RankTabProvider() {
            @Override
            public String getTitle(int index) {
                return rankItems.get(index).title;
            }

            @Override
            public Fragment getFragment(int index) {
                return rankItems.get(index).item;
            }

            @Override
            public int getCount() {
                return rankItems.size();
            }
        });
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            int currentState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrollStateChanged(int state) {
                currentState = state;
            }

            @Override
            public void onPageSelected(int position) {
                // Each selected page goes to the presenter, which also receives the default tab
                // from selectDefaultTab.
                presenter.debounceReport(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        IndicatorBinder.bind(magicIndicator, viewPager);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        // With a null root, the layout params of the XML root are not applied at inflate time.
        return inflater.inflate(R.layout.book_rank_fragment,null);
    }


    public void showLoading() {
        defaultPageView.showState(2);
    }

    public void hideLoading() {
        defaultPageView.hidePage();
    }

    public void updateNetworkState() {
        if (!Util.Network.isConnected()) {
            defaultPageView.showState(0);
        } else {
            defaultPageView.showState(1);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the switch to shown sends the show event and refreshes the current page.
        if (!hidden) {
            reportShow();
        }

    }

    /**
     * Sends the screen show event with supportBack as "1" or "2" and presenter.source, then
     * refreshes the current page's fragment; an exception during the refresh is printed and
     * ignored.
     */
    private void reportShow() {
        HashMap<String, String> extData = new HashMap<>();
        if (presenter.supportBack) {
            extData.put("supportBack", "1");
        } else {
            extData.put("supportBack", "2");
        }

        BiStoreEngine.getInstance().addBiData("30-2-9", "show", BiStoreEngine.getInstance().buildQueryMap(0, presenter.source, extData));
        // Before renderRankList fills rankItems there is no page to refresh.
        if (rankItems.isEmpty()) {
            return;
        }
        try {
            final int currentItem = viewPager.getCurrentItem();
            final RankItemFragment fragment = rankItems.get(currentItem).item;
            if (fragment != null) {
                fragment.refreshContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces all tabs with the presenter's items for model.topList, then notifies both adapters
     * so the pager drops the old pages, and finally selects the default tab. The null checks cover
     * a call that arrives before initView has created the adapters.
     */
    public void renderRankList(RankBookResponse model) {
        final List<TopListBean> list = model.topList;
        rankItems.clear();
        rankItems.addAll(presenter.buildItems(list));
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        if (navigatorAdapter != null) {
            navigatorAdapter.notifyDataSetChanged();
        }
        selectDefaultTab(list);
    }

    public void onRankListError() {
    }

    /**
     * Updates the source on the presenter and on every page before searching, so it applies even
     * when no tab matches. Pages are matched by the classify id in their RANK_ITEM_TOP_DATA
     * argument, and the first match wins. For example, classifyId 5 found at index 2 moves to page
     * 2 without animation; rankId 3 then asks that page to select rank 3, while rankId 0 leaves
     * its selection alone.
     */
    public void scrollToRank(final int classifyId, final int rankId, @NonNull String source) {
        if (rankItems == null || rankItems.isEmpty()) {
            return;
        }
        presenter.source = source;
        updateSource(source);

        int targetIndex = -1;
        for (int index = 0; index < rankItems.size(); index++) {
            final Fragment fragment = rankItems.get(index).item;
            if (fragment == null || fragment.getArguments() == null) {
                continue;
            }

            final TopListBean topListBean = (TopListBean) fragment.getArguments().getSerializable("RANK_ITEM_TOP_DATA");
            // classify is checked for null before its id is compared below.
            if (topListBean == null || topListBean.classify == null) {
                continue;
            }

            if (topListBean.classify.id == classifyId) {
                targetIndex = index;
                break;
            }
        }

        if (targetIndex < 0 || targetIndex >= rankItems.size()) {
            return;
        }

        viewPager.setCurrentItem(targetIndex, false);
        if (rankId > 0) {
            final RankItemFragment rankFragment = rankItems.get(targetIndex).item;
            if (rankFragment != null) {
                rankFragment.selectRankById(rankId);
            }
        }
    }

    private void updateSource(@NonNull String source) {
        for (RankListItem item : rankItems) {
            item.item.setFilterText(source);
        }
    }

    /**
     * Lets the static adapter read the fragment's live rankItems without holding the fragment
     * itself.
     */
    private interface RankTabProvider {
        String getTitle(int index);

        Fragment getFragment(int index);

        int getCount();
    }

    /**
     * FragmentPagerAdapter reattaches an existing fragment when it finds one tagged with the item
     * id. Using each fragment's identity hash as that id, together with POSITION_NONE, makes
     * notifyDataSetChanged rebuild every page with the new fragments instead of reusing old ones
     * at the same positions.
     */
    private static class RankPagerAdapter extends FragmentPagerAdapter {
        private final RankTabProvider tabProvider;

        RankPagerAdapter(FragmentManager fm, @NonNull RankTabProvider tabProvider) {
            super(fm);
            this.tabProvider = tabProvider;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return tabProvider.getFragment(position);
        }

        @Override
        public long getItemId(int position) {
            return System.identityHashCode(tabProvider.getFragment(position));
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page is treated as changed, so each notify destroys and recreates all pages.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return tabProvider.getCount();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabProvider.getTitle(position);
        }
    }

}
