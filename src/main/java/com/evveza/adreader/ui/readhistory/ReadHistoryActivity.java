/*
 * Hosts the reading-history screen as a pager of up to two pages, browsing history and the cloud
 * shelf, with a tab indicator on top and a right-side action for batch management. init reads the
 * intent extras, then setupPages builds the fragments, the tab navigator and the pager adapter and
 * binds them together. The page on screen is kept in currentPage and a checked state for each page
 * in pageStates, and together they decide whether the right action is shown. A managing flag
 * drives a three-step right-button cycle and locks tab clicks and swiping until the back icon or
 * back key leaves manage mode. EventBus results and onResume push reloads into the two fragments.
 */
package com.evveza.adreader.ui.readhistory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.R;
import com.evveza.adreader.service.analytics.BiReporter;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.base.YYBaseActivity;
import com.evveza.adreader.ui.readhistory.fragment.CloudyBookShelfFragment;
import com.evveza.adreader.ui.readhistory.fragment.ReadHistoryFragment;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.indicator.IndicatorBinder;
import com.evveza.common.ClickUtil;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.eventbus.BusBooleanEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.ClassifyFactory;
import app.ui.IndicatorFactory;

public class ReadHistoryActivity extends YYBaseActivity implements ReadHistoryContract.ReadHistoryView, View.OnClickListener {
    private MagicIndicator indicator;
    private AutoViewPager viewPager;
    /**
     * Checked state per pager position: a page gets false when the adapter creates it, and the
     * value stored by onItemCheckedChanged decides whether the right action is hidden.
     */
    private Map<Integer, Boolean> pageStates;
    /**
     * Filled by the navigator as each tab view is built, and indexed by page position in
     * updateTabTypeface.
     */
    private SimplePagerTitleView[] titleViews;
    private List<YYBasePageFragment> pageFragments;
    private ReadHistoryFragment historyFragment;
    private CloudyBookShelfFragment cloudShelfFragment;
    /**
     * Read from the intent extra; when true, only the history page exists and the indicator is
     * hidden.
     */
    public boolean tabIsHide;
    /**
     * Trace handed to both fragments; init joins an incoming trace onto it before setupPages reads
     * it.
     */
    private String trace = "51";
    /**
     * There are two titles only when ClassifyFactory.isDarkModeSupported() returns true; with one
     * title, init hides the indicator.
     */
    private final String[] tabTitles = ClassifyFactory.isDarkModeSupported()
            ? new String[]{"浏览历史", "云书架"}
            : new String[]{"浏览历史"};
    private CommonNavigatorAdapter navigatorAdapter = null;
    /**
     * Pager position on screen, -1 until onPageSelected first fires; every branch that picks a
     * fragment treats -1 like page 0, the history page.
     */
    int currentPage = -1;
    /**
     * True while batch management is active; onRightClick sets it, exitManageMode clears it, and
     * tab clicks are ignored while it holds.
     */
    private boolean managing = false;

    @Override
    public int getContentResId() {
        return R.layout.activity_read_history_avtivity;
    }

    @Override
    public String getTitleName() {
        return "阅读历史";
    }

    @Override
    public void init() {
        hideHeadLine();
        tabIsHide = getIntent().getBooleanExtra("tabIsHide", false);

        // An incoming trace is combined with the default through joinIdentifier; a missing or
        // empty extra keeps the default.
        String traceFromIntent = getIntent().getStringExtra("trace");
        if (!TextUtils.isEmpty(traceFromIntent)) {
            trace = BiStoreEngine.getInstance().joinIdentifier(traceFromIntent, trace, "");
        }
        indicator = (MagicIndicator) findViewById(R.id.mc_top);
        if (tabTitles.length < 2) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
        viewPager = (AutoViewPager) findViewById(R.id.vp_page);
        // Sized by the title count so that getTitleView can store each tab at its index.
        titleViews = new SimplePagerTitleView[tabTitles.length];
        pageStates = new HashMap<>();
        pageFragments = new ArrayList<>();
        findViewById(R.id.iv_back).setOnClickListener(this);
        // Runs last because it reads tabIsHide, trace, indicator, viewPager and the collections
        // set above.
        setupPages();
    }

    public void setupPages() {
        // The history fragment is always page 0 and the cloud shelf, when added, is page 1; the
        // pager adapter serves pages from this list by index.
        historyFragment = ReadHistoryFragment.newInstance(trace);
        pageFragments.add(historyFragment);
        // Hidden-tab mode keeps only the history page, overrides the indicator visibility chosen
        // in init and reports a show event.
        if (tabIsHide) {
            indicator.setVisibility(View.GONE);
            setTitle("浏览历史");
            BiStoreEngine.getInstance().addBiData("51-2-2", "show", new HashMap<>());
        } else {
            cloudShelfFragment = CloudyBookShelfFragment.newInstance(trace);
            pageFragments.add(cloudShelfFragment);
            setTitle("阅读历史");
        }
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Matches HistoryPagerAdapter.getCount so that each tab maps to a pager page.
                return tabIsHide ? 1 : tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return IndicatorFactory.createInterpolatedExactIndicator(context);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                IPagerTitleView badgePagerTitleView = IndicatorFactory.createGrayTitleView(context, tabTitles[index]);
                if (badgePagerTitleView instanceof SimplePagerTitleView) {
                    SimplePagerTitleView simplePagerTitleView = (SimplePagerTitleView) badgePagerTitleView;
                    simplePagerTitleView.setOnClickListener(v -> {
                        // Clicks are also dropped on a fast double click and on the tab already
                        // shown; otherwise the pager moves and onPageSelected does the
                        // bookkeeping.
                        if (ClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        // tabs are locked while in manage mode
                        if (index == currentPage || managing) {
                            return;
                        }

                        viewPager.setCurrentItem(index);
                    });
                    // Only SimplePagerTitleView titles are stored, so updateTabTypeface can
                    // restyle only those.
                    titleViews[index] = simplePagerTitleView;
                }
                return badgePagerTitleView;
            }
        };
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the indicator width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorAdapter);
        indicator.setNavigator(commonNavigator);

        HistoryPagerAdapter pagerAdapter = new HistoryPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored first so that isCloudyShelf and the manage-mode branches see the new
                // page.
                currentPage = position;

                // The right action is shown only when the page's stored checked state is true (the
                // page has rows).
                if (pageStates != null && pageStates.containsKey(position)) {
                    boolean currentState = pageStates.get(position);
                    setRightHidden(!currentState);
                }

                updateTabTypeface(position);
                HashMap<String, String> param = new HashMap<>();
                // The reported type is the 1-based page number, so selecting page 1, the cloud
                // shelf, reports "2".
                param.put("type", "" + (position + 1));
                BiStoreEngine.getInstance().addBiData("51-1-2", "click",
                        BiStoreEngine.getInstance().buildQueryMap(0, "", param));
                BiStoreEngine.getInstance().addBiData("51-1-3", "show",
                        BiStoreEngine.getInstance().buildQueryMap(0, "", param));

                // lazyLoadData is called on the cloud shelf every time page 1 is selected.
                if (currentPage == 1 && cloudShelfFragment != null) {
                    cloudShelfFragment.lazyLoadData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        IndicatorBinder.bind(indicator, viewPager);
        // Selecting item 0 while the pager is already at 0 does not call onPageSelected, so tab 0
        // is bolded here and currentPage stays -1.
        updateTabTypeface(0);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void showToastMessage(String title) {
        showToast(title);
    }

    @Override
    public void onItemCheckedChanged(int position, boolean isChecked) {
        // The state is stored for any page, but only the page on screen (page 0 while currentPage
        // is -1) updates the right action; for example, page 1 reporting true while page 0 is
        // shown leaves the action as page 0's stored state sets it.
        pageStates.put(position, isChecked);
        if (currentPage == -1) {
            if (pageStates != null && pageStates.containsKey(0)) {
                boolean currentState = pageStates.get(0);
                setRightHidden(!currentState);
            }
        } else {
            if (pageStates != null && pageStates.containsKey(currentPage)) {
                boolean currentState = pageStates.get(currentPage);
                setRightHidden(!currentState);
            }
        }
    }

    @Override
    public void updateRightText(String title) {
        setRightText(title);
    }

    /** True while the cloud-shelf page (index 1) is the one on screen. */
    public boolean isCloudyShelf() {
        return currentPage == 1;
    }

    /** Opens the login page; content is the event id of the button that asked, kept as the trace. */
    @Override
    public void userLoginEvent(String content) {
        com.evveza.adreader.ui.user.account.LoginActivity.start(this, content);
    }

    /**
     * Event 1001: both pages reload what they show, the history from the database and the cloud
     * shelf when it needs it.
     */
    private void handleRefreshEvent() {
        if (historyFragment != null) {
            historyFragment.requestRefresh();
        }
        if (cloudShelfFragment != null) {
            cloudShelfFragment.refreshIfNeeded();
        }
    }

    @Override
    public boolean isManaging() {
        return managing;
    }

    @Override
    public void setScrollable(boolean enable) {
        viewPager.setScrollable(enable);
    }

    @Override
    public void updateTitle(String title) {
        setTitle(title);
    }

    @Override
    public void onManageModeChanged(boolean managing) {
        // Entering manage mode only records the flag; leaving it restores swiping and the normal
        // title, as the back handlers do.
        this.managing = managing;
        if (!managing) {
            viewPager.setScrollable(true);
            if (tabIsHide) {
                setTitle("浏览历史");
            } else {
                setTitle("阅读历史");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRightClick() {
        // Every press locks swiping and shows the batch-management title, whichever branch below
        // runs.
        viewPager.setScrollable(false);
        setTitle("批量管理");
        // action codes for the pages: 1 enter manage mode, 2 select all, 3 deselect all
        if (!managing) {
            // Label cycle: the first press enters manage mode and sets 全选; the next press sets
            // 取消全选 and sends action 2; the press after that returns to 全选 with action 3, and this
            // repeats until manage mode is left.
            managing = true;
            setRightText("全选");
            BiReporter.reportCloudyBookshelf(this, "manager", "click", 0, "");

            // Page -1 or 0 goes to the history fragment, and any other page goes to the cloud
            // shelf.
            if (currentPage == -1 || currentPage == 0) {
                historyFragment.changeSelectMode(managing, 1);
            } else {
                cloudShelfFragment.handleBatchAction(managing, 1);
            }
        } else {
            // Both simplified and traditional spellings of each label are matched.
            if ("全选".equals(getRightText()) || "全選".equals(getRightText())) {
                setRightText("取消全选");
                BiReporter.reportCloudyBookshelf(this, "selected", "click", 0, "");

                if (currentPage == -1 || currentPage == 0) {
                    historyFragment.changeSelectMode(managing, 2);
                } else {
                    cloudShelfFragment.handleBatchAction(managing, 2);
                }
            } else if ("取消全选".equals(getRightText()) || "取消全選".equals(getRightText())) {
                setRightText("全选");
                BiReporter.reportCloudyBookshelf(this, "reSelected", "click", 0, "");

                if (currentPage == -1 || currentPage == 0) {
                    historyFragment.changeSelectMode(managing, 3);
                } else {
                    cloudShelfFragment.handleBatchAction(managing, 3);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // In manage mode, the back icon leaves the mode and keeps the screen open; only a
            // later press finishes the activity.
            if (managing) {
                viewPager.setScrollable(true);
                exitManageMode();
                if (tabIsHide) {
                    setTitle("浏览历史");
                } else {
                    setTitle("阅读历史");
                }
                return;
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the base teardown, the indicator and pager are detached from their navigator and
        // adapter.
        releaseViews();
    }

    private void releaseViews() {
        if (indicator != null) {
            indicator.setNavigator(null);
        }
        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(BusBooleanEvent event) {
        // Codes are checked in order: 1001 refreshes both pages whatever success says, 1101 and
        // 1102 go to the base class, and 100, 102, 104 or 105 reload the cloud shelf only when the
        // event succeeded; other codes are ignored.
        if (event.code == 1001) {
            handleRefreshEvent();
        } else if (event.code == 1101 || event.code == 1102) {
            super.onEventResult(event);
        } else if (event.success) {
            if (event.code == 102 || event.code == 100 || event.code == 104 || event.code == 105) {
                if (cloudShelfFragment != null) {
                    cloudShelfFragment.reloadAndLoad();
                }
            }
        }
    }

    private void updateTabTypeface(int currentIndex) {
        // The null check skips calls made before setupPages builds the navigator; the given tab's
        // title is then set to bold.
        if (navigatorAdapter != null) {
            titleViews[currentIndex].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    class HistoryPagerAdapter extends FragmentPagerAdapter {

        public HistoryPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        // returns the page fragment and resets its checked state
        @NonNull
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it holds no fragment for that position
            // yet, so the reset happens when a page is first created, not on every swipe.
            pageStates.put(position, false);
            return pageFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabIsHide ? 1 : tabTitles.length;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here: in manage mode it leaves the mode like the back icon does,
        // and otherwise it finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (managing) {
                viewPager.setScrollable(true);
                exitManageMode();
                if (tabIsHide) {
                    setTitle("浏览历史");
                } else {
                    setTitle("阅读历史");
                }
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen lets the cloud shelf refresh if it needs to and the history
        // fragment preload.
        if (cloudShelfFragment != null) {
            cloudShelfFragment.refreshIfNeeded();
        }
        if (historyFragment != null) {
            historyFragment.onPreload();
        }
    }

    private void exitManageMode() {
        // Resetting the label to 管理 makes the next onRightClick start the cycle again; only the
        // page on screen clears its selection, and callers restore swiping and the title.
        setRightText("管理");
        managing = false;

        if (currentPage == -1 || currentPage == 0) {
            historyFragment.clearSelection(false);
        } else {
            cloudShelfFragment.exitBatchMode(false);
        }
    }
}
