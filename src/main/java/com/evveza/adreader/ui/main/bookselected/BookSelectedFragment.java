/*
 * Shows a tabbed book store page. Each BookVaultBean fetched through BookSelectedApi becomes one
 * tab title and one BookVaultPageIFragment, shown through a MagicIndicator and an AutoViewPager.
 * onViewCreated reads the newInstance arguments, wires the back, search and retry views, and
 * builds both adapters over the shared pageTitles and pageFragments lists before requesting data.
 * The request callback posts the result to the UI thread, where onBookVaultLoaded fills both lists
 * in step and selects the first chosen tab. A failed request shows a no-network layout and a
 * non-zero response code shows a no-content layout; clicking either one retries behind a
 * LoadingDialog.
 */
package com.evveza.adreader.ui.main.bookselected;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultBean;
import com.evveza.adreader.fragment.bookVault.BookVaultPageIFragment;
import com.evveza.adreader.service.api.BookSelectedApi;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.ResourceUtils;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.adreader.view.indicator.IndicatorBinder;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.LanguageUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class BookSelectedFragment extends YYBasePageFragment {

    private View noContentLayout;
    private View noNetLayout;
    private LoadingDialog loadingDialog;

    private MagicIndicator magicIndicator;
    private YYImageView searchView;
    private AutoViewPager viewPager;
    private ProviderPagerAdapter pagerAdapter;

    /**
     * This channel id goes to every page fragment and to the page view report. onViewCreated
     * replaces it with the argument value whenever arguments exist.
     */
    public String sourceId = "";

    private CommonNavigatorAdapter navigatorAdapter = null;
    /**
     * Only onBookVaultLoaded fills this list, and onViewCreated clears it. The indicator counts
     * pageTitles while the pager reads this list by the same index, so the two lists must stay the
     * same length.
     */
    private final List<BookVaultPageIFragment> pageFragments = new ArrayList<>();
    private final List<String> pageTitles = new ArrayList<>();
    /**
     * Index of the page on screen. refreshCurrentPage reads it, and so does the drag handler,
     * which uses it to tell which way the user is dragging.
     */
    private int currentPage = 0;

    /**
     * When true, the back button is shown and the rank-based request is always made, even if both
     * ids are empty.
     */
    private boolean supportBack = false;
    private String classifyId = "";
    private String rankId = "";
    private static final String SUPPORT_BACK_KEY = "supportBack";
    private static final String CLASSIFY_ID_KEY = "classifyID";
    private static final String RANK_ID_KEY = "rankId";
    private static final String SOURCE_ID_KEY = "sourceId";

    private void onBackClicked(View view) {
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    private void onSearchClicked(View view, String btnName) {
        if (getActivity() == null) {
            return;
        }
        // Opens the search route through the app's URL handler, passing on the button name that
        // the YYImageView click supplies.
        AppInfoUtil.openUrl(getActivity(), "evveza://bookStore/search/", "", btnName);
    }

    /**
     * The first load from onViewCreated shows no dialog; only this retry and the network retry
     * create one. requestFinish dismisses it when the callback ends.
     */
    private void onEmptyRetryClicked(View view) {
        if (getActivity() == null) {
            return;
        }
        noContentLayout.setVisibility(View.GONE);
        loadingDialog = new LoadingDialog(getActivity(), 0);
        loadingDialog.requestShow();
        getBookVaultData();
    }

    private void onNetRetryClicked(View view) {
        if (getActivity() == null) {
            return;
        }
        noNetLayout.setVisibility(View.GONE);
        loadingDialog = new LoadingDialog(getActivity(), 0);
        loadingDialog.requestShow();
        getBookVaultData();
    }

    /**
     * Passing the values through the fragment's argument Bundle lets them survive recreation.
     * onViewCreated reads them back under the same keys.
     */
    public static BookSelectedFragment newInstance(boolean supportBack, String classifyID, String rankId, String sourceId) {
        BookSelectedFragment fragment = new BookSelectedFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SUPPORT_BACK_KEY, supportBack);
        bundle.putString(CLASSIFY_ID_KEY, classifyID);
        bundle.putString(RANK_ID_KEY, rankId);
        bundle.putString(SOURCE_ID_KEY, sourceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void runBookVaultLoaded(List<BookVaultBean> list) {
        if (getActivity() == null) {
            return;
        }
        // onBookVaultLoaded changes views and adapters, so the list is posted to the UI thread
        // through YYHandler.
        YYHandler.getInstance().runOnUi(() -> onBookVaultLoaded(list));
    }

    private void onBookVaultLoaded(List list) {
        // If the fragment detached while the request ran, the result is dropped. pageTitles then
        // stays empty, so a later getBookVaultData call fetches again.
        if (getActivity() == null || !isAttached) {
            return;
        }

        requestFinish();
        noContentLayout.setVisibility(View.GONE);

        // index of the first bean marked as chosen, 0 when none is
        BookVaultBean selectedBean = null;
        int index = 0;
        for (Object i : list) {
            BookVaultBean bean = (BookVaultBean) i;
            pageTitles.add(bean.getName());
            BookVaultPageIFragment p = BookVaultPageIFragment.newInstance();
            p.setChannelId(sourceId, bean.getId());
            p.setRadioGroupData(bean.getItems(), bean.getId());
            pageFragments.add(p);
            // Example: with choice values [0, 0, 1, 0], the first two beans raise index to 2. The
            // third bean is selected, and the continue skips its increment. From then on
            // selectedBean is set, so later beans leave index at 2.
            if (bean.getChoice() == 1 && selectedBean == null) {
                selectedBean = bean;
                continue;
            }
            if (selectedBean == null) {
                index++;
            }
        }
        // With no chosen bean, the loop counted every bean, so index equals the list size; it is
        // reset to the first tab.
        if (selectedBean == null) {
            index = 0;
        }
        // Both adapters learn the new count before any tab is selected, so setDefaultItem,
        // onPageSelected and setCurrentItem all work on the filled lists. currentPage is set
        // directly instead of being left to the page listener.
        navigatorAdapter.notifyDataSetChanged();
        viewPager.setDefaultItem(index);
        pagerAdapter.notifyDataSetChanged();
        magicIndicator.onPageSelected(index);
        viewPager.setCurrentItem(index, false);
        currentPage = index;
    }

    /**
     * This must run before the first data arrives, because onBookVaultLoaded calls
     * notifyDataSetChanged on both adapters created here. onViewCreated calls it before
     * getBookVaultData.
     */
    private void setupIndicatorAndPager() {
        if (getActivity() == null) {
            return;
        }
        magicIndicator = mRootView.findViewById(R.id.magic_indicator_1);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(false);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pageTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the line the fixed 15 dp width set below instead of following
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(10);
                indicator.setLineWidth(AppInfoUtil.dpToPx(15));
                indicator.setRoundRadius(AppInfoUtil.dpToPx(2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setColors(getResources().getColor(R.color.color_theme));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.black333));
                titleView.setSelectedColor(ResourceUtils.getColor(R.color.color_theme));
                titleView.setTextSize(20);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setText(LanguageUtil.getRealStr(pageTitles.get(index)));
                titleView.setGravity(Gravity.TOP);
                // Tapping a title moves the pager with animation; the page listener then updates
                // currentPage.
                titleView.setOnClickListener((v) -> viewPager.setCurrentItem(index));
                return titleView;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);

        // Both adapters read the same two lists, so each title and its fragment match by index.
        PageProvider pageProvider = new PageProvider() {
            @Override
            public String getPageTitle(int position) {
                return pageTitles.get(position);
            }

            @Override
            public Fragment getPageFragment(int position) {
                return pageFragments.get(position);
            }

            @Override
            public int getCount() {
                return pageTitles.size();
            }
        };
        pagerAdapter = new ProviderPagerAdapter(getChildFragmentManager(), pageProvider);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Holds the last scroll state so that the offset logic below runs only while the user
            // drags, not while the pager settles.
            int currentScrollState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrollStateChanged(int state) {
                currentScrollState = state;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (currentScrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                    // position is the left page of the visible pair. If currentPage is greater,
                    // the user is dragging back toward position; otherwise the drag goes forward
                    // toward position + 1. Example: on page 2 dragging back, position is 1 and the
                    // offset falls from 1 toward 0. At 0.4 or less, page 1 covers at least 60% of
                    // the width and its progress dialog shows. Moving back above 0.4 closes it
                    // again.
                    if (currentPage > position) {
                        if (positionOffset <= 0.4f) {
                            pageFragments.get(position).showProgressDialog();
                        } else {
                            pageFragments.get(position).closeProgressDlg();
                        }
                    } else {
                        int next = position + 1;
                        // The last page has no next page, so a forward drag there changes nothing.
                        // On a forward drag, an offset of 0.6 or more means the next page covers
                        // at least 60% of the width.
                        if (next < pageFragments.size()) {
                            if (positionOffset >= 0.6f) {
                                pageFragments.get(next).showProgressDialog();
                            } else {
                                pageFragments.get(next).closeProgressDlg();
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // currentPage follows every selection, whether it comes from a drag, a title tap
                // or setCurrentItem.
                currentPage = position;
                pageFragments.get(currentPage).showProgressDialog();
            }
        });
        IndicatorBinder.bind(magicIndicator, viewPager);

    }

    private void reportPageView() {
        // The report goes out through the search icon with a fixed track code and sourceId. It is
        // skipped until onViewCreated has set searchView.
        if (searchView != null) {
            searchView.setTrackParamsAndShow("10-2-1", 0, sourceId, new HashMap<>());
        }
    }

    private void getBookVaultData() {
        // Non-empty titles mean tabs already exist. The request is skipped in that case, which
        // keeps a second load from adding duplicate tabs.
        if (pageTitles.size() > 0) {
            return;
        }
        noContentLayout.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.GONE);
        if (getActivity() == null) {
            return;
        }
        if (supportBack) {
            //网络数据

            BookSelectedApi.instance().getBookVaultDataWithRankId(classifyId, rankId, new ApiListener() {
                // These helpers run later on the UI thread, so they check attachment again before
                // touching views.
                private void showNoContentLayout() {
                    if (getActivity() == null || !isAttached) {
                        return;
                    } else {
                        requestFinish();
                        noContentLayout.setVisibility(View.VISIBLE);
                    }
                }

                private void showNoNetLayout() {
                    if (getActivity() == null || !isAttached) {
                        return;
                    } else {
                        requestFinish();
                        noNetLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    if (getActivity() == null) {
                        return;
                    }

                    YYHandler.getInstance().runOnUi(() -> showNoNetLayout());

                }

                @Override
                public void onResponse(ApiResponse response) {
                    if (getActivity() == null || !isAttached) {
                        return;
                    }
                    // Code 0 is parsed into a BookVaultBean list with Gson's TypeToken. A code-0
                    // response with an empty list still reaches onBookVaultLoaded, which then
                    // builds no tabs and hides the empty layout. Any other code shows the
                    // no-content layout.
                    if (response.getCode() == 0) {
                        List list = AppInfoUtil.toBeanViaJsonType(response.getData(), (new TypeToken<List<BookVaultBean>>() {
                        }).getType());
                        runBookVaultLoaded(list);
                    } else {
                        YYHandler.getInstance().runOnUi(() -> showNoContentLayout());
                    }

                }
            });
        } else {
            // Without a back button, the general request, with an empty argument, is made only
            // when both ids are empty. A non-empty classifyId or rankId uses the rank-based
            // request.
            if (TextUtils.isEmpty(classifyId) && TextUtils.isEmpty(rankId)) {
                BookSelectedApi.instance().getBookVaultData("", new ApiListener() {
                    private void showNoContentLayout() {
                        if (getActivity() == null || !isAttached) {
                            return;
                        } else {
                            requestFinish();
                            noContentLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    private void showNoNetLayout() {
                        if (getActivity() == null || !isAttached) {
                            return;
                        } else {
                            requestFinish();
                            noNetLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (getActivity() == null || !isAttached) {
                            return;
                        } else {
                            YYHandler.getInstance().runOnUi(() -> showNoNetLayout());
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse response) {
                        if (getActivity() == null || !isAttached) {
                            return;
                        }
                        if (response.getCode() == 0) {
                            List list = AppInfoUtil.toBeanViaJsonType(response.getData(), (new TypeToken<List<BookVaultBean>>() {
                            }).getType());
                            runBookVaultLoaded(list);
                        } else {
                            YYHandler.getInstance().runOnUi(() -> showNoContentLayout());
                        }
                    }
                });
            } else {
                BookSelectedApi.instance().getBookVaultDataWithRankId(classifyId, rankId, new ApiListener() {
                    private void showNoContentLayout() {
                        if (getActivity() == null || !isAttached) {
                            return;
                        } else {
                            requestFinish();
                            noContentLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    private void showNoNetLayout() {
                        requestFinish();
                        noNetLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (getActivity() == null) {
                            return;
                        } else {
                            YYHandler.getInstance().runOnUi(() -> showNoNetLayout());
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse response) {
                        if (getActivity() == null || !isAttached) {
                            return;
                        }
                        if (response.getCode() == 0) {
                            List list = AppInfoUtil.toBeanViaJsonType(response.getData(), (new TypeToken<List<BookVaultBean>>() {
                            }).getType());
                            runBookVaultLoaded(list);
                        } else {
                            YYHandler.getInstance().runOnUi(() -> showNoContentLayout());
                        }
                    }
                });
            }
        }
    }

    /**
     * On the first load no dialog exists, so this does nothing. A dismissed dialog stays
     * referenced until the next retry replaces it.
     */
    private void requestFinish() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    protected void onLazyLoad() {

    }

    /**
     * Refreshes only the page on screen, and does nothing before any tab exists.
     */
    public void refreshCurrentPage() {
        if (pageFragments.size() > 0) {
            pageFragments.get(currentPage).refreshPageItemFragment();
        }
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // This runs on both hide and show, and the page view report and the 50 ms delayed dialog
        // request go out in both cases.
        super.onHiddenChanged(hidden);
        if (getActivity() == null) {
            return;
        }
        reportPageView();
        DialogManager.getInstance().showDialogDelayed(getActivity(), 50L);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports only while the fragment is visible, so a hidden fragment resuming with its
        // activity sends nothing.
        if (!isHidden()) {
            reportPageView();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without a bundle, the ids keep their empty-string defaults and supportBack stays false.
        if (bundle != null) {
            supportBack = bundle.getBoolean(SUPPORT_BACK_KEY);
            classifyId = bundle.getString(CLASSIFY_ID_KEY);
            rankId = bundle.getString(RANK_ID_KEY);
            sourceId = bundle.getString(SOURCE_ID_KEY);
        }
        // The fragment object and its lists can outlive a destroyed view, so they are emptied to
        // match the freshly created view and its new adapters.
        pageTitles.clear();
        pageFragments.clear();

        View back = mRootView.findViewById(R.id.book_vault_back);
        back.setVisibility(View.GONE);
        if (supportBack) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(v -> onBackClicked(v));
        }
        viewPager = mRootView.findViewById(R.id.book_store_view_pager_1);

        searchView = (YYImageView) mRootView.findViewById(R.id.book_store_search_1);
        searchView.setOnClickListener((v, btnName) -> onSearchClicked(v, btnName));

        noContentLayout = mRootView.findViewById(R.id.view_no_content_layout);
        noContentLayout.setOnClickListener(v -> onEmptyRetryClicked(v));
        noNetLayout = mRootView.findViewById(R.id.view_no_net_layout);
        noNetLayout.setOnClickListener(v -> onNetRetryClicked(v));

        // The adapters must exist before the data request, whose callback notifies them.
        setupIndicatorAndPager();
        getBookVaultData();

    }

    @Override
    protected int getResId() {
        return R.layout.module_fragment_main_book_selected;
    }

    /**
     * Lets the static adapter read the fragment's two lists without holding a reference to the
     * fragment.
     */
    private interface PageProvider {
        String getPageTitle(int index);

        Fragment getPageFragment(int index);

        int getCount();
    }

    /**
     * FragmentPagerAdapter asks getItem only for a position that has no fragment in the manager
     * yet, so pages come from the instances stored in pageFragments.
     */
    private static class ProviderPagerAdapter extends FragmentPagerAdapter {
        private final PageProvider provider;

        ProviderPagerAdapter(FragmentManager fm, @NonNull PageProvider provider) {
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
            return provider.getPageFragment(position);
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
     * Scales a title between 0.8 and 1.0 as it becomes or stops being the selected tab. For
     * example, enterPercent 0.5 gives 0.8 + 0.2 × 0.5 = 0.9.
     */
    private static class ScaleTransitionPagerTitleView extends SimplePagerTitleView {

        private final float minScale = 0.8f;

        public ScaleTransitionPagerTitleView(Context context) {
            super(context);
        }

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            super.onEnter(index, totalCount, enterPercent, leftToRight);    // 实现颜色渐变
            float scale = minScale + (1.0f - minScale) * enterPercent;
            setScaleX(scale);    // 实现字体缩放
            setScaleY(scale);
        }

        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            super.onLeave(index, totalCount, leavePercent, leftToRight);    // 实现颜色渐变
            // Mirrors onEnter: leavePercent 0.5 gives 1.0 − 0.2 × 0.5 = 0.9, and leavePercent 1
            // gives the minimum 0.8.
            float scale = 1.0f + (minScale - 1.0f) * leavePercent;
            setScaleX(scale);    // 实现字体缩放
            setScaleY(scale);
        }

        @Override
        public void setText(CharSequence text, BufferType type) {
            // getTitleView already passes its text through getRealStr, so titles go through it
            // twice. The cast requires every text set on this view to be a String.
            super.setText(LanguageUtil.getRealStr((String) text), type);
        }
    }
}
