/*
 * Shows a tabbed category screen whose tabs come from the second-level tab configs in the
 * launching intent. One of the two static starters packs ids, names, the selected bean, a page
 * type and a trace into extras. init looks up the indicator and pager, then calls initFromIntent,
 * which reads those extras, reports page and tab exposure, and builds the pager. setupPagers
 * connects a title adapter to a MagicIndicator and a fragment adapter to the ViewPager. Page
 * changes update currentPosition, bold the selected title and report tab events, and the getters
 * pass the parsed extras out through the ClassifyView contract.
 */
package com.evveza.adreader.ui.classify;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.IndicatorFactory;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.base.YYBaseActivity;
import com.evveza.adreader.ui.classify.fragment.ClassifyBookListFragment;
import com.evveza.adreader.ui.classify.fragment.ClassifyListFragment;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.ui.main.bookstoresingle.BookStoreSingleFragment;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.indicator.IndicatorBinder;
import com.evveza.common.ClickUtil;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.util.LanguageUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 分类筛选
 */
public class ClassifyActivity extends YYBaseActivity implements ClassifyFilterContracts.ClassifyView {

    /**
     * Index of the selected tab. onPageSelected and setupPagers write it, and the title click
     * handler reads it to skip taps on the current tab.
     */
    int currentPosition = 0;
    private AutoViewPager viewPager;
    private MagicIndicator indicator;
    // 数据源相关
    private List<BookClassifyBean.SecondTabConfig> secondTabConfigs;
    private String moduleId;
    private String moduleName;

    /**
     * Title views indexed like secondTabConfigs. initFromIntent sizes the array, each view is
     * stored as the navigator asks for it, and highlightTitle reads it.
     */
    private SimplePagerTitleView[] titleViews;
    private CommonNavigatorAdapter titleAdapter = null;

    /**
     * Trace string from the intent; every page and tab event trace is built from it.
     */
    private String pageTrace;
    /**
     * PAGE_TYPE_CLASSIFY or PAGE_TYPE_TAG from the intent, defaulting to 0. It chooses which
     * extras initFromIntent reads and is passed to channel tab fragments.
     */
    private int pageType;
    private String firstId;
    private String secondId;
    private String secondName;
    /**
     * Tracking map built from pageTrace and sent with the page exposure event.
     */
    private Map<String,Object> traceParams;


    /**
     * Sends one "43-2-2" show event per tab config, in list order. Nothing is sent when the list
     * is null or empty.
     */
    private void reportSecondTabShows() {
        if(secondTabConfigs != null && secondTabConfigs.size()>0) {
            for (BookClassifyBean.SecondTabConfig config : secondTabConfigs) {
                reportTabEvent(config,true,"43-2-2");
            }
        }
    }

    private void reportTabEvent(BookClassifyBean.SecondTabConfig config, boolean showEvent,String eventCode) {

        // Every tab event uses this trace: the page trace joined with "43-2-1" and "0".
        String tabTrace = BiStoreEngine.getInstance().joinIdentifier(pageTrace,"43-2-1","0");

        HashMap<String, String> extraParams = new HashMap<>();
        extraParams.put("referId", String.valueOf(config.referId));
        extraParams.put("filed", String.valueOf(config.filed));

        // referId goes in both as the query id and in the extra params. filed is converted with
        // String.valueOf, so a null filed is sent as "null".
        Map<String, Object> extras = BiStoreEngine.getInstance().buildQueryMap(
                config.referId,
                tabTrace,
                extraParams
        );

        // showEvent picks the action name: true sends "show" and false sends "click", under the
        // given event code.
        BiStoreEngine.getInstance().addBiData(eventCode, showEvent ? "show" : "click",
                extras);

    }

    /**
     * The page type decides which keys are read. Tag pages take secondId from KEY_TAG_ID and
     * secondName from KEY_TAG_NAME.
     */
    private void initFromIntent() {

        // Without extras every field keeps its default, so secondTabConfigs stays null and the
        // activity finishes below.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.pageType = bundle.getInt(ClassifyExtras.KEY_PAGE_TYPE,
                    0);
            this.firstId = bundle.getString(ClassifyExtras.KEY_F_ID,
                    "");
            this.moduleId = bundle.getString(ClassifyExtras.KEY_MODULE_ID,
                    "");
            this.pageTrace = bundle.getString(ClassifyExtras.KEY_TRACE,"");

            // Classify pages read the id and name from KEY_S_ID and KEY_S_NAME and take tab
            // configs from a ClassifyBean. Any other page type uses the tag branch, which casts
            // KEY_SELECTED to ModuleTagBean.
            if(pageType == ClassifyExtras.PAGE_TYPE_CLASSIFY) {
                this.secondId = bundle.getString(ClassifyExtras.KEY_S_ID,
                        "");
                this.secondName = bundle.getString(ClassifyExtras.KEY_S_NAME, "");

                BookClassifyBean.ClassifyBean selected =
                        (BookClassifyBean.ClassifyBean) bundle.getSerializable(ClassifyExtras.KEY_SELECTED);
                this.secondTabConfigs = selected.secondTabConfigs;
            } else {

                this.secondId = bundle.getString(ClassifyExtras.KEY_TAG_ID, "");
                this.secondName = bundle.getString(ClassifyExtras.KEY_TAG_NAME, "");

                BookClassifyBean.ModuleBean.ModuleTagBean selected =
                        (BookClassifyBean.ModuleBean.ModuleTagBean) bundle.getSerializable(ClassifyExtras.KEY_SELECTED);
                this.secondTabConfigs = selected.secondTabConfigs;
            }

        }

        // With no tab configs there is nothing to page through, so the activity closes. The return
        // also skips the event reports and setupPagers, which index into this list.
        if(secondTabConfigs == null) {
            finish();
            return;
        }

        // The page exposure is reported before the per-tab exposures, so its "43-2-1" event comes
        // before the "43-2-2" ones.
        traceParams = BiStoreEngine.getInstance().buildTrackingMap(0,
                pageTrace, "");
        // 曝光事件上报
        BiStoreEngine.getInstance().
                addBiData("43-2-1", "show", traceParams);

        // Sized before setupPagers runs, so getTitleView can store each title view at its tab
        // index.
        titleViews = new SimplePagerTitleView[secondTabConfigs.size()];

        reportSecondTabShows();

        // 设置ViewPager
        setupPagers();

    }

    /**
     * 构建二级Tab的trace
     */
    private String buildTabTraceId(BookClassifyBean.SecondTabConfig config) {
        // Starts from the same "43-2-1" tab trace as reportTabEvent, then builds an event URL for
        // code "43-2-8" keyed by referId. ClassifyPagerAdapter hands the result to each tab's
        // fragment as its trace.
        String targetTrace = "";
        String tabTrace = BiStoreEngine.getInstance().joinIdentifier(pageTrace,"43-2-1","0");

        HashMap<String, String> extraParams = new HashMap<>();
        extraParams.put("referId", String.valueOf(config.referId));
        extraParams.put("filed", String.valueOf(config.filed));
        targetTrace = BiStoreEngine.getInstance().buildEventUrl(
                tabTrace,
                "43-2-8",
                String.valueOf(config.referId),
                extraParams
        );
        return targetTrace;
    }


    /**
     * 释放资源
     */
    private void releaseViews() {
        // Called from onDestroy. Clearing the navigator and the pager adapter detaches both views
        // from the adapters built in setupPagers.
        if(indicator != null)indicator.setNavigator(null);
        if(viewPager != null)viewPager.setAdapter(null);
    }

    /**
     * Does nothing until setupPagers has created titleAdapter.
     */
    private void highlightTitle(int position) {
        if(titleAdapter != null) {
            titleViews[position].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * Starts the screen for a second-level category. It starts only when selected and its tab
     * configs are non-null, the same condition initFromIntent checks after reading them. Int ids
     * are stored as strings because initFromIntent reads them with getString; for example, firstId
     * 12 becomes "12".
     */
    public static void startFromClassify(Context context,
                                         int firstId,
                                         String firstName,
                                         int moduleId,
                                         String moduleName,
                                         int secondId,
                                         String secondName,
                                         BookClassifyBean.ClassifyBean selected,
                                         String trace,
                                         String exStr) {

        if(selected != null && selected.secondTabConfigs !=null) {

            Intent intent = new Intent(context, ClassifyActivity.class);
            intent.putExtra(ClassifyExtras.KEY_F_ID,
                    String.valueOf(firstId));
            intent.putExtra(ClassifyExtras.KEY_F_NAME,
                    firstName);
            intent.putExtra(ClassifyExtras.KEY_MODULE_ID,
                    String.valueOf(moduleId));
            intent.putExtra(ClassifyExtras.KEY_MODULE_NAME,
                    moduleName);
            intent.putExtra(ClassifyExtras.KEY_S_ID,
                    String.valueOf(secondId));
            intent.putExtra(ClassifyExtras.KEY_S_NAME,
                    secondName);
            intent.putExtra(ClassifyExtras.KEY_SELECTED,
                    selected);
            // PAGE_TYPE_CLASSIFY makes initFromIntent read KEY_S_ID and KEY_S_NAME and cast
            // KEY_SELECTED to ClassifyBean.
            intent.putExtra(ClassifyExtras.KEY_PAGE_TYPE,
                    ClassifyExtras.PAGE_TYPE_CLASSIFY);
            intent.putExtra(ClassifyExtras.KEY_TRACE,
                    trace);
            context.startActivity(intent);
        }
    }

    /**
     * Works like startFromClassify, but the tag id and name go under KEY_TAG_ID and KEY_TAG_NAME
     * and the page type is PAGE_TYPE_TAG. That sends initFromIntent to its tag branch.
     */
    public static void startFromModuleTag(Context context,
                                         int firstId,
                                         String firstName,
                                         int moduleId,
                                         String moduleName,
                                         int tagId,
                                         String tagName,
                                         BookClassifyBean.ModuleBean.ModuleTagBean selected,
                                         String trace,
                                         String exStr) {

        if(selected != null && selected.secondTabConfigs !=null) {

            Intent intent = new Intent(context, ClassifyActivity.class);
            intent.putExtra(ClassifyExtras.KEY_F_ID,
                    String.valueOf(firstId));
            intent.putExtra(ClassifyExtras.KEY_F_NAME,
                    firstName);
            intent.putExtra(ClassifyExtras.KEY_MODULE_ID,
                    String.valueOf(moduleId));
            intent.putExtra(ClassifyExtras.KEY_MODULE_NAME,
                    moduleName);
            intent.putExtra(ClassifyExtras.KEY_TAG_ID,
                    String.valueOf(tagId));
            intent.putExtra(ClassifyExtras.KEY_TAG_NAME,
                    tagName);
            intent.putExtra(ClassifyExtras.KEY_SELECTED,
                    selected);
            intent.putExtra(ClassifyExtras.KEY_PAGE_TYPE,
                    ClassifyExtras.PAGE_TYPE_TAG);
            intent.putExtra(ClassifyExtras.KEY_TRACE,
                    trace);
            context.startActivity(intent);
        }
    }

    /**
     * Requires indicator and viewPager to be found and titleViews to be sized first; init and
     * initFromIntent do this before calling here.
     */
    public void setupPagers() {
        

        if(secondTabConfigs == null) {
            return;
        }

        // A one-element array lets the anonymous adapter write back the index of the tab marked as
        // default, because a captured local must be effectively final. It starts at
        // currentPosition, so with no default tab the selection stays the same.
        final int[] newaPosition = {currentPosition};
        titleAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return secondTabConfigs == null ? 0 : secondTabConfigs.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
               return IndicatorFactory.createInterpolatedExactIndicator(context);
            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Tab names pass through LanguageUtil.getRealStr before they are shown.
                String name = LanguageUtil.getRealStr(secondTabConfigs.get(index).name);

                IPagerTitleView titleView = IndicatorFactory.createGrayTitleView(
                        context, name);
                if (titleView instanceof SimplePagerTitleView) {
                    ((View) titleView).setOnClickListener(v -> {
                        // Fast repeat taps are ignored, and a tap on the current tab does not call
                        // setCurrentItem.
                        if (ClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        if (index != currentPosition) {
                            viewPager.setCurrentItem(index);    //切换ViewPager
                        }

                    });
                    // Only SimplePagerTitleView instances get the click listener and a slot in
                    // titleViews.
                    titleViews[index] = (SimplePagerTitleView) titleView;
                }

                // A tab with isDefault == 1 becomes the start tab. If several are marked, the last
                // one whose title view is built wins.
                if (secondTabConfigs.get(index).isDefault == 1) {
                    newaPosition[0] = index;
                }
                return titleView;
            }
        };

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(titleAdapter);
        indicator.setNavigator(navigator);

        ClassifyPagerAdapter adapter = new ClassifyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Each page selection updates currentPosition before highlighting and reporting, so the
        // events read the newly selected tab config.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                highlightTitle(position);

                // Each selected page reports both a show and a click under "43-2-8" for its tab.
                reportTabEvent(secondTabConfigs.get(currentPosition),true,"43-2-8");
                reportTabEvent(secondTabConfigs.get(currentPosition),false,"43-2-8");

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        IndicatorBinder.bind(indicator, viewPager);

        // With one tab or none, the indicator is hidden and only the page shows.
        if (titleAdapter.getCount() <= 1) {
            indicator.setVisibility(View.GONE);
        }

        if (newaPosition[0] != currentPosition) {
            currentPosition = newaPosition[0];
        }

        // At index 0 the pager is already on page 0, so setCurrentItem would not fire
        // onPageSelected. The bold title and the show event are applied here by hand, without the
        // click event. Any other index is set on the pager, whose listener then highlights it and
        // reports it; for example, a default tab at 2 leads to onPageSelected(2).
        if (currentPosition == 0) {
            highlightTitle(currentPosition);

            reportTabEvent(secondTabConfigs.get(currentPosition),true,"43-2-8");

        } else {
            viewPager.setCurrentItem(currentPosition);
        }
    }


    @Override
    public String getModuleId() {
        return this.moduleId;
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public String getFirstId() {
        return this.firstId;
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public String getSecondId() {
        return this.secondId;
    }

    @Override
    public String getPageTrace() {
        return this.pageTrace;
    }

    @Override
    public Object getConfig() {
        // This screen holds no config, so the contract gets null.
        return null;
    }

    @Override
    public String getTitleName() {
        // Falls back to a fixed placeholder label when no second-level name was passed.
        return TextUtils.isEmpty(secondName)?"分类名称":secondName;
    }

    @Override
    public List<BookClassifyBean.SecondTabConfig.TagBean> getTagList() {
        // Returns only the first tab's tag list, whichever tab is selected, and null when there
        // are no tabs.
        if(secondTabConfigs != null && secondTabConfigs.size()>0) {
            return secondTabConfigs.get(0).tagList;
        }
        return null;
    }

    @Override
    public int getPageType() {
        return pageType;
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_classify;
    }

    @Override
    public void init() {
        // The views are found before initFromIntent because setupPagers, which it calls, uses
        // indicator and viewPager.
        hideHeadLine();
        indicator = findViewById(R.id.mc_top);
        viewPager = findViewById(R.id.vp_page);

        initFromIntent();
    }

    @Override
    public void openSection(int bookId, String trace) {
        AppInfoUtil.openBookDetail(this,
                false,
                bookId,
                0,
                trace);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateNightMode();
    }


    /**
     * Builds one fragment per tab config at the same index. FragmentPagerAdapter reuses a fragment
     * already added for a position, so getItem is asked only for positions without one.
     */
    class ClassifyPagerAdapter extends FragmentPagerAdapter {

        public ClassifyPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            BookClassifyBean.SecondTabConfig secondTabConfig = secondTabConfigs.get(position);
            String trace = buildTabTraceId(secondTabConfig);
            YYBasePageFragment fragment = null;
            // The tab's filed chooses the fragment. "channel" gives a BookStoreSingleFragment told
            // whether this is a classify page, "rank" gives a ClassifyListFragment, and any other
            // value gives a ClassifyBookListFragment.
            if(secondTabConfig.filed.equals(ClassifyExtras.FILED_CHANNEL)) {
                fragment = BookStoreSingleFragment.newInstance(
                        trace,
                        String.valueOf(secondTabConfig.referId),
                        pageType == ClassifyExtras.PAGE_TYPE_CLASSIFY);
            } else if(secondTabConfig.filed.equals(ClassifyExtras.FILED_RANK)) {
                fragment = ClassifyListFragment.newInstance(
                        trace,
                        String.valueOf(secondTabConfig.referId),
                        secondTabConfig.title,
                        secondTabConfig.orderBy);
            } else {

                // Only "isEnd" turns showEnd on; for example, filed "isNew" gives a
                // ClassifyBookListFragment with showEnd false.
                boolean showEnd = secondTabConfig.filed.equals(ClassifyExtras.FILED_IS_END);
                fragment = ClassifyBookListFragment.newInstance(
                        trace,
                        String.valueOf(secondTabConfig.referId),
                        secondTabConfig.title,
                        secondTabConfig.orderBy,
                        showEnd);
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return secondTabConfigs == null ? 0 : secondTabConfigs.size();
        }

    }

}
