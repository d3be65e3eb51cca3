/*
 * Runs the book store screen: a tab strip and a pager of channel pages, a last-read banner, a
 * floating activity icon that slides aside, and several analytics reports. onViewCreated reads the
 * routing arguments, binds the views, wires the tabs and pager in initTabs and then calls
 * loadChannels. The presenter answers through showBookList or showError; onChannelsLoaded then
 * rebuilds the channels and fragments lists, which share positions, and picks the start tab. Child
 * pages call back through PageAdController and the View2 contract: pageData, pageLevel and
 * onRecyclerViewScrollStateChanged. The floating icon is driven by three flags and one shared
 * Runnable, so scrolling hides it and a timer brings it back.
 */
package com.evveza.adreader.ui.main.bookstore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.recommend.ActBean;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.main.MainLoadCallback;
import com.evveza.adreader.ui.main.ProgressView;
import com.evveza.adreader.ui.main.bookstore.page.BookStorePageFragment;
import com.evveza.adreader.ui.main.bookstore.page.OnDismissListener;
import com.evveza.adreader.ui.main.bookstore.page.PageAdController;
import com.evveza.adreader.ui.main.bookstore.page.assemble.BookstoreAssembleFragment;
import com.evveza.adreader.ui.main.rankListnew.RankListFragment;
import com.evveza.adreader.ui.main.bookselected.BookSelectedFragment;
import com.evveza.adreader.ui.main.rankList.newversion.view.ScaleTransitionPagerTitleView;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.CashSignInDialogHelper;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.ShortcutHelper;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.util.cache.TabConfigManager;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.MagicPageImageView;
import com.evveza.adreader.view.YYFrameLayout;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.indicator.IndicatorBinder;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.util.Util;

import annotation.LintSuppress;

import app.ads.ConfigData;

import app.model2.BookModule;
import app.model2.SubSection;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class BookStoreFragment extends YYBasePageFragment implements PageAdController, BookStoreContract.View2 {
    /**
     * These argument keys are read in onViewCreated. A non-empty value under any of the first
     * three makes this a second-level store, which shows a back button instead of search and caps
     * the tab count.
     */
    public static final String ARG_CHANNEL_IDS = "KEY_CHANNEL_IDS";
    public static final String ARG_CHOICE_ID = "KEY_CHOICE_ID";
    public static final String ARG_BLOCK_PREFER = "KEY_BLOCK_PREFER";
    public static final String ARG_TRACE = "KEY_TRACE";
    /**
     * Page depth, read with a default of 0. It is sent as plv in every report, and each search
     * click raises it by one.
     */
    public static final String ARG_LEVEL = "KEY_LEVEL";
    /** 浮窗动画时长 */
    private static final long ANIM_DURATION_MS = 200L;
    /** 浮窗重新展示前的延迟时间 */
    private static final long HIDE_DELAY_MS = 1000L;
    /** 浮窗隐藏时露出的尺寸 */
    private static final int FLOAT_MARGIN_DP = 10;

    /** 是否携带了渠道参数打开书城 */
    private boolean hasChannelArgs = false;
    /**
     * Report trace, "33" until onViewCreated reads the arguments. Bundle.getString returns null
     * when ARG_TRACE is absent, which is why child creation in onChannelsLoaded falls back to "33"
     * wherever it tests for empty.
     */
    private String trace = "33";
    /** 搜索框 */
    private YYFrameLayout searchView;

    /** ViewPager 适配器 */
    private BookStorePagerAdapter pagerAdapter;
    /** 书城需要展示的渠道 */
    private List<BookModule> channels = new ArrayList<>();
    /** 当前 tab 的位置 */
    private int currentPosition = 0;
    /** Fragment 列表，与 channels 位置一一对应 */
    private final List<Fragment> fragments = new ArrayList<>();
    /** 切换tab栏的文本*/
    private CommonNavigatorAdapter titleAdapter = null;
    /** tab条 */
    private MagicIndicator magicIndicator;
    /** ViewPager 容器 */
    private AutoViewPager viewPager;
    /** 书城没有内容时显示的view */
    private View noContentView;
    /** 没有网络时显示的view */
    private View noNetView;

    private boolean isFirstLoadChannel;
    /** 待选中的渠道 id，-1 表示按接口返回的默认选中 */
    private int pendingChannelIndex = -1;
    /** 上次阅读提示 */
    private RelativeLayout historyReadView;
    /** 上报 show 事件的 channelId，初始为 -1 表示尚未设置 */
    private int lastReportedChannelId = -1;

    /**
     * Holds the moduleId of the channel picked in onChannelsLoaded, or -1 before any pick. With
     * selectedChannelItems it lets pageData give that one channel the books that came with the
     * channel list.
     */
    private int selectedChannelIndex = -1;
    private final List<SubSection> selectedChannelItems = new ArrayList<>();

    /**
     * Set from outside through setChannelCallback. onResume starts it only while it reports not
     * started and only after the sign-in dialog actually shows.
     */
    private MainLoadCallback channelCallback;

    /** 标题 view 与渠道的对应关系，用于渠道曝光上报 */
    private final Map<View, BookModule> viewModuleMap = new HashMap<>();
    /**
     * Scratch rectangle shared by checkVisibleItems and reportVisibleItems. Only the boolean that
     * getLocalVisibleRect returns is used; the rectangle contents are ignored.
     */
    private final Rect visibleRect = new Rect();
    private YYImageView floatingIcon;
    private ViewGroup floatingGroup;
    /**
     * Set by the close button, and nothing in this class clears it. Once it is set, every floating
     * entry point returns early, so the icon stays gone for the life of this instance.
     */
    private boolean floatingClosed = false;
    /**
     * True once the group rests at translation 0 after a show animation ends. Close clears it, and
     * so does a hide that ends at a nonzero offset.
     */
    private boolean floatingExpanded = false;
    /**
     * True while a show or hide animation runs. It lets hideFloatingIcon leave a running animation
     * alone during a scroll, and it keeps showFloatingIcon from treating a mid-animation state as
     * already shown.
     */
    private boolean floatingAnimating = false;
    /** 标记 RecyclerView 是否正在滚动 */
    private boolean recyclerScrolling = false;

    /**
     * The empty bundle keeps getArguments non-null, so onViewCreated takes the main-store path
     * with every key absent and trace read as null.
     */
    public static BookStoreFragment newInstance() {
        BookStoreFragment fragment = new BookStoreFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static BookStoreFragment newInstance(Bundle bundle) {
        BookStoreFragment fragment = new BookStoreFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getResId() {
        return R.layout.module_fragment_main_book_store;
    }

    /**
     * Nothing is deferred here; channel loading starts directly from onViewCreated.
     */
    @Override
    protected void onLazyLoad() {

    }

    /**
     * The PageAdController hooks below do nothing in this fragment, so page fragments that call
     * them through setAdManager get no effect.
     */
    @Override
    public void pauseAd() {

    }

    @Override
    public void resumeAd() {

    }

    @Override
    public void loadBigImg(ViewGroup container, OnDismissListener adDismissListener) {

    }

    @Override
    public void closeBigImg() {

    }

    @Override
    public void loadRightImg(ViewGroup container, OnDismissListener adDismissListener) {

    }

    @Override
    public void closeRightImg() {

    }

    @Override
    public void loadThreeImg(ViewGroup container, OnDismissListener adDismissListener) {

    }

    @Override
    public void closeThreeImg() {
    }

    // ================================================================================================================
    // 初始化：参数读取、View 绑定、子模块创建与注册
    // ================================================================================================================

    ProgressView fragmentListener = new ProgressView() {
        // Handed to assemble and page children so their loading state drives this fragment's
        // single spinner, including its minimum display time.
        @Override
        public void hideProDialog() {
            setLoadingVisible(false);
        }

        @Override
        public void showProDialog() {
            setLoadingVisible(true);
        }
    };

    @Override
    @LintSuppress("SetTextI18n")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an activity nothing is bound, and every view field stays null for later
        // callbacks.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // 从路由参数读取渠道与 trace，并判断是否需要展示返回按钮
        Bundle arguments = getArguments();
        if (arguments != null) {
            channelIds = arguments.getString(ARG_CHANNEL_IDS);
            choiceId = arguments.getString(ARG_CHOICE_ID);
            blockPrefer = arguments.getString(ARG_BLOCK_PREFER);
            trace = arguments.getString(ARG_TRACE);
            level = arguments.getInt(ARG_LEVEL, 0);

            // Any one routing value is enough to switch the tab and pager counts, the title
            // truncation and the channel request to second-level mode.
            if (!TextUtils.isEmpty(channelIds) || !TextUtils.isEmpty(choiceId) || !TextUtils.isEmpty(blockPrefer)){
                hasChannelArgs = true;
            }
        }

        // No reference is kept here. The presenter field is filled only through setPresenter, and
        // loadChannels below needs it to be set.
        new BookStorePresenter(this);
        loadingView = view.findViewById(R.id.loading_img);
        ImageLoader.loadGifResource(getActivity(), R.drawable.page_loading, loadingView);

        magicIndicator = view.findViewById(R.id.magic_indicator);
        viewPager = view.findViewById(R.id.book_store_view_pager);
        searchView = view.findViewById(R.id.book_store_search);

        // 搜索按钮：将搜索词透传给搜索页面
        searchView.setOnClickListener(((v, keyWord) -> {
            onSearchClick(v, keyWord);
        }));
        if(hasChannelArgs){
            ImageView backView = view.findViewById(R.id.book_store_back);
            backView.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the search box's space in the layout, so the tab
            // strip does not shift when the back button appears.
            searchView.setVisibility(View.INVISIBLE);
            backView.setImageResource(R.drawable.vector_back_white);
            backView.setOnClickListener(v -> {
                onBackClick(v);
            });
        }
        // Clearing both lists before initTabs and loadChannels matters when this instance builds
        // its view again: loadChannels skips the request while channels is non-empty.
        channels.clear();
        fragments.clear();
        noContentView = view.findViewById(R.id.view_no_content_layout);
        noContentView.setOnClickListener(v -> onNoContentClick(v));
        noNetView = view.findViewById(R.id.view_no_net_layout);
        noNetView.setOnClickListener(v -> onNoNetClick(v));
        // initTabs must run before loadChannels so that titleAdapter, pagerAdapter and the page
        // listener exist when onChannelsLoaded notifies them.
        initTabs();
        historyReadView = view.findViewById(R.id.book_store_history_read);
        ImageView historyReadIcon = view.findViewById(R.id.book_store_history_read_icon);
        TextView historyReadTitle = view.findViewById(R.id.book_store_history_read_title);
        TextView historyReadProgress = view.findViewById(R.id.book_store_history_read_progress);
        historyReadView.setVisibility(View.GONE);

        initFloatingViews();

        // 快捷方式记录的上次阅读书籍
        String lastBookId = ShortcutHelper.getInstance().getLastBookId();
        loadChannels();

        // The banner is offered only when the app restarts on tab position 2, the shortcut holds a
        // numeric book id, the network is up and this is the main store. Otherwise the banner
        // stays GONE.
        if (AppConfigCache.getInstance().getRebootTabPosition() == 2 && !(TextUtils.isEmpty(lastBookId)) && TextUtils.isDigitsOnly(lastBookId) && Util.Network.isConnected() && !hasChannelArgs) {
            // Kept as the string "true" or "false" because it goes into the read intent as a
            // string extra.
            String isTmpBook = "false";

            HashMap<String, String> params = new HashMap<>();
            params.put("plv", String.valueOf(level));
            BiStoreEngine.getInstance().addBiData("33-11-1", "show", BiStoreEngine.getInstance().buildQueryMap(0,trace,params));
            // A book still on the shelf is used as is. If it is not there, the copy saved as JSON
            // under the shortcut_last_book preference is used and the book is marked temporary.
            BookShelfItem item = BookShelfManager.getInstance().findByBookId(Integer.parseInt(lastBookId));
            if (item == null) {
                isTmpBook = "true";
                String itemStr = AppInfoUtil.getStringPref("shortcut_last_book", "");
                item = Util.Gson.fromJson(itemStr, BookShelfItem.class);
            }
            if (item != null) {
                ImageLoader.loadCenterCropRounded(historyReadIcon, item.getBookCover(), 2);
                historyReadTitle.setText(item.getBookName());
                historyReadProgress.setText("上次阅读到" + (item.getChapterIndex() - item.getBookId()) + "章");
                BookShelfItem finalItem = item;
                String finalIsTmpBook = isTmpBook;
                // The banner hides itself after 7 s even if it was never tapped; the Handler is
                // created on the main thread that runs onViewCreated.
                new Handler().postDelayed(() -> hideHistoryRead(),7000L);
                historyReadView.setVisibility(View.VISIBLE);
                historyReadView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideHistoryReadView();

                        // Joins the trace, the event id and the book id into one identifier, which
                        // is passed to the reader as keyIsTmpBookTrace.
                        String traceIdentifier = BiStoreEngine.getInstance().joinIdentifier(trace,"33-11-1",""+ finalItem.getBookId());
                        BiStoreEngine.getInstance().addBiData("33-11-1","click",BiStoreEngine.getInstance().buildQueryMap(0,trace,params));

                        BookInfo bookInfo = new BookInfo();
                        bookInfo.setName(finalItem.getBookName());
                        bookInfo.setSiteBookID(finalItem.getBookId());
                        bookInfo.setImageUrl(finalItem.getBookCover());
                        bookInfo.setCopyrightName(finalItem.getCopyrightName());
                        bookInfo.setAuthor(finalItem.getAuthor());
                        bookInfo.setSource(finalItem.getSource());
                        bookInfo.setInformation(finalItem.getSource());
                        bookInfo.setTips(finalItem.getTips());
                        // The book is saved to the shelf with its chapter index and display offset
                        // before the reader starts.
                        BookShelfManager.getInstance().saveBookAndUpload(bookInfo, finalItem.getChapterIndex(),
                                finalItem.getDisplayOffset(), true, false, false);
                        Intent intent = new Intent(activity, ReadActivity.class);
                        intent.putExtra( "keyBookId", "" + finalItem.getBookId());
                        intent.putExtra("keyIsTmpBook", finalIsTmpBook);
                        intent.putExtra("plv",String.valueOf(level));
                        intent.putExtra("keyIsTmpBookTrace",traceIdentifier);
                        intent.putExtra("shortcut_bundle_type" ,6);
                        // Only a temporary book carries the shortcut's stored offset, because it
                        // has no shelf entry holding a position.
                        if ("true".equals(finalIsTmpBook)) {
                            intent.putExtra("shortcut_last_book_Offset", ShortcutHelper.getInstance().getLastBookOffset());
                        }
                        // This goes through the activity's startActivityForResult, so request code
                        // 24 comes back to the host activity, not to this fragment.
                        activity.startActivityForResult(intent, 24);
                    }
                });
                ImageView historyReadClose = view.findViewById(R.id.book_store_history_read_close);
                historyReadClose.setOnClickListener(v -> onHistoryCloseClick(v));
            }
        }
    }

    private void onHistoryCloseClick(View v) {
        historyReadView.setVisibility(View.GONE);
    }

    private void hideHistoryRead() {
        historyReadView.setVisibility(View.GONE);
    }

    private void onNoNetClick(View v) {
        loadChannels();
    }


    private void onNoContentClick(View v) {
        loadChannels();
    }


    private void onBackClick(View v) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 点击搜索框跳转搜索页面
     */
    private void onSearchClick(View v, String keyWord) {
        if (getActivity() == null) {
            return;
        }
        // The pre-increment changes this fragment's own level. With level 0 the first search opens
        // at 1 and the next at 2, and later reports carry the raised plv.
        AppInfoUtil.dispatchUrl(getActivity(), "evveza://bookStore/search/", "", keyWord,++level, "");
    }

    /**
     * Empty by default and overwritten from the arguments in onViewCreated, possibly with null.
     * TextUtils.isEmpty treats null and "" alike in the second-level test.
     */
    private String channelIds = "";
    private String choiceId = "";
    private String blockPrefer = "";
    private int level = 0;

    private void loadChannels() {
        // A non-empty list means the channels already arrived, so the no-net, no-content and
        // hidden retry paths only send a request when nothing has loaded.
        if (channels.size() > 0) {
            return;
        }

        noContentView.setVisibility(View.GONE);
        noNetView.setVisibility(View.GONE);
        setLoadingVisible(true);
        // A second-level store asks for the routed channels, choice and block preference; the main
        // store asks for its default list.
        if (hasChannelArgs) {
            presenter.loadSecondBookStore(channelIds,choiceId,blockPrefer);
        } else {
            presenter.loadBookStore();
        }

    }
    private View placeholderView;
    private FrameLayout placeholderFrame;
    private RelativeLayout placeholderLayout;
    private void initTabs() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // ---- MagicIndicator ----
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // With adjust mode off, the titles keep their own width and the strip scrolls instead of
        // spreading them across the bar.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(titleAdapter = new CommonNavigatorAdapter() {
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn under the titles, so the selected tab shows only through
                // the title view's own color or image change.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BookModule title = channels.get(index);

                // Image titles are not put into viewModuleMap, so the exposure checks cover text
                // titles only.
                if (AppConfigCache.getInstance().isShowBkStoreName()) {
                    MagicPageImageView imageTitleView = new MagicPageImageView(context, title.nameImgUrl, title.focusNameImgUrl);
                    imageTitleView.setOnClickListener(v -> {
                        onMagicTitleClick(index, title, v);
                    });
                    return imageTitleView;
                }
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context,1f,16);
                simplePagerTitleView.setNormalColor(EvveZaApplication.getContext().getResources().getColor(R.color.color_666666));
                simplePagerTitleView.setSelectedColor(EvveZaApplication.getContext().getResources().getColor(R.color.color_theme));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setOnClickListener(v -> {
                    onTextTitleClick(index, title, v);
                });
                String text = channels.get(index).name;
                if (hasChannelArgs) {
                    // Truncation applies only in second-level mode; a six-character name keeps its
                    // first four characters.
                    if (text.length() > 4) {
                        text = text.substring(0, 4);
                    }
                }
                simplePagerTitleView.setText(text);
                // Maps each text title view to its channel so the visibility checks can report it
                // by moduleId.
                viewModuleMap.put(simplePagerTitleView, channels.get(index));
                return simplePagerTitleView;
            }

            @Override
            public int getCount() {
                // Second-level mode shows at most two titles, and the main store shows every
                // channel.
                if (hasChannelArgs) {
                    return channels.size() > 2 ? 2 : channels.size();
                }
                return channels.size();
            }

            private void onTextTitleClick(int index, BookModule title, View v) {
                // Tapping the tab that is already selected also refreshes that page, before the
                // click report and the jump.
                if (index == currentPosition) {
                    refreshCurrentFragment();
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("plv", String.valueOf(level));
                BiStoreEngine.getInstance().addBiData("33-1-1", "click", BiStoreEngine.getInstance().buildQueryMap(title.moduleId, trace, params));
                // Text titles switch pages without a smooth scroll, while image titles below use
                // ViewPager's default smooth switch.
                viewPager.setCurrentItem(index, false);
            }

            private void onMagicTitleClick(int index, BookModule title, View v) {
                if (index == currentPosition) {
                    refreshCurrentFragment();
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("plv", String.valueOf(level));
                BiStoreEngine.getInstance().addBiData("33-1-1", "click", BiStoreEngine.getInstance().buildQueryMap(title.moduleId, trace, params));
                viewPager.setCurrentItem(index);
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // PageSource reads the live channels and fragments lists, so notifyDataSetChanged after a
        // reload exposes the new entries without building a new adapter.
        pagerAdapter = new BookStorePagerAdapter(getChildFragmentManager(), new PageSource() {
            @Override
            public String getTitle(int position) {
                return channels.get(position).name;
            }

            @Override
            public Fragment getFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return channels.size();
            }
        });
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int scrollState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                Fragment fragment = fragments.get(currentPosition);
                if (fragment instanceof BookStorePageFragment) {
                    BookStorePageFragment page = (BookStorePageFragment) fragments.get(currentPosition);
                    page.setSourceLevel(currentPosition);
                    page.showLoadingIfEmpty();
                    // Only the first selection after a load sends the show report. Later
                    // selections just record the channel id for the reports that onResume and
                    // onHiddenChanged send.
                    if (lastReportedChannelId == -1) {
                        lastReportedChannelId = page.channelId;
                        reportShowChannel();
                    } else {
                        lastReportedChannelId = page.channelId;
                    }

                }
                // Each page change re-checks title visibility after 500 ms, because switching
                // pages can scroll the tab strip.
                scheduleFloatingCheck();

            }
        });
        IndicatorBinder.bind(magicIndicator,viewPager);
    }

    private void scheduleFloatingCheck() {
        // The 500 ms delay lets the tab strip settle before visibility is measured.
        magicIndicator.postDelayed(this::checkVisibleItems, 500);
    }

    private void scheduleFloatingRefresh() {
        // runWhenReady defers showFloatingAd until the tab configuration it reads is available.
        TabConfigManager.getInstance().runWhenReady(this::showFloatingAd);
    }

    /**
     * A single Runnable instance, so removeCallbacks can cancel a pending post. It runs
     * showFloatingIcon, sliding the icon back in after HIDE_DELAY_MS.
     */
    private final Runnable showFloatingRunnable;

    {
        showFloatingRunnable = BookStoreFragment.this::showFloatingIcon;
    }

    /**
     * Slides the group back to translation 0 and fades it to full alpha. Each successful call
     * first removes any pending post of showFloatingRunnable, so queued and direct shows do not
     * pile up.
     */
    private void showFloatingIcon() {
        if (floatingGroup == null || floatingClosed) {
            return;
        }
        if (floatingGroup.getVisibility() == View.GONE) {
            return;
        }
        floatingGroup.removeCallbacks(showFloatingRunnable);
        // Skips the animation when the group already rests fully shown at alpha 1 and translation
        // 0.
        if (floatingExpanded && !floatingAnimating && floatingGroup.getAlpha() == 1f && floatingGroup.getTranslationX() == 0) {
            return;
        }
        int width = floatingGroup.getWidth();
        // Before the first layout the width is 0 and the hidden offset cannot be computed, so the
        // call is retried after the next layout pass.
        if (width == 0) {
            floatingGroup.post(BookStoreFragment.this::showFloatingIcon);
            return;
        }
        floatingGroup.animate().cancel();
        floatingAnimating = false;
        floatingGroup.setVisibility(View.VISIBLE);
        // A group that is not expanded starts from the hidden offset, invisible, so the slide
        // starts where a hide would have left it.
        if (!floatingExpanded) {
            floatingGroup.setAlpha(0f);
            floatingGroup.setTranslationX(Math.max(0, width - dpToPx(FLOAT_MARGIN_DP)));
        }
        floatingGroup.animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(ANIM_DURATION_MS)
                .setInterpolator(new DecelerateInterpolator())
                .withStartAction(BookStoreFragment.this::onFloatingStart)
                .withEndAction(BookStoreFragment.this::onFloatingEnd)
                .start();
    }

    /**
     * Converts with the display density. At density 3, 10 dp becomes 30 px. Without a context the
     * value is returned unscaled.
     */
    private int dpToPx(int dp) {
        if (getContext() == null) {
            return dp;
        }
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    /**
     * Despite its name, this posts showFloatingRunnable, bringing the icon back after
     * HIDE_DELAY_MS. The earlier post is removed so the timer restarts instead of stacking.
     */
    private void scheduleFloatingHide() {
        if (floatingGroup == null || floatingClosed) {
            return;
        }
        // 滚动中不启动计时，在滚动结束时再开始
        if (recyclerScrolling) {
            return;
        }
        floatingGroup.removeCallbacks(showFloatingRunnable);
        floatingGroup.postDelayed(showFloatingRunnable, HIDE_DELAY_MS);
    }

    /**
     * Slides the group right until only FLOAT_MARGIN_DP of it stays on screen; its alpha is left
     * as it is.
     */
    private void hideFloatingIcon() {
        if (floatingGroup == null || floatingClosed) {
            return;
        }
        // 正在执行动画且 RecyclerView 正在滚动时，不中断动画
        if (floatingAnimating && recyclerScrolling) {
            return;
        }
        // A GONE group cannot be measured, so only the flag is updated.
        if (floatingGroup.getVisibility() == View.GONE) {
            floatingExpanded = false;
            return;
        }
        int width = floatingGroup.getWidth();
        if (width == 0) {
            floatingGroup.post(BookStoreFragment.this::hideFloatingIcon);
            return;
        }
        // For example, a 180 px wide group at density 3 gets 180 − 30 = 150 px, leaving 30 px
        // showing. The value is floored at 0 for groups narrower than the margin.
        float hiddenTranslation = Math.max(0, width - dpToPx(FLOAT_MARGIN_DP));
        // When the group already sits at the hidden offset, no animation runs; only the re-show
        // timer restarts.
        if (!floatingExpanded && !floatingAnimating && Math.abs(floatingGroup.getTranslationX() - hiddenTranslation) < 1f) {
            scheduleFloatingHide();
            return;
        }
        floatingGroup.removeCallbacks(showFloatingRunnable);
        floatingGroup.animate().cancel();
        floatingAnimating = false;
        floatingGroup.animate()
                .translationX(hiddenTranslation)
                .setDuration(ANIM_DURATION_MS)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withStartAction(() -> floatingAnimating = true)
                .withEndAction(() -> {
                    floatingAnimating = false;
                    // The group counts as expanded only when the hidden offset is 0, meaning it
                    // was no wider than the margin.
                    floatingExpanded = (hiddenTranslation == 0);
                    // 隐藏动画结束后 RecyclerView 仍在滚动时，不启动重新展示的计时
                    if (!recyclerScrolling) {
                        scheduleFloatingHide();
                    }
                })
                .start();
    }

    /**
     * Must run after the root view exists, because it finds the floating views through mRootView.
     */
    private void initFloatingViews() {
        floatingGroup = mRootView.findViewById(R.id.book_store_floating_icon_group);
        floatingIcon = mRootView.findViewById(R.id.book_store_floating_icon);
        // The starting state is taken from the layout: the group counts as expanded only if it is
        // visible and not shifted.
        floatingExpanded = (floatingGroup.getVisibility() == View.VISIBLE) && (floatingGroup.getTranslationX() == 0f);
        floatingAnimating = false;
        floatingIcon.setOnClickListener(this::onFloatingIconClick);
        YYImageView floatingClose = mRootView.findViewById(R.id.book_store_floating_close);
        // The close button carries its own tracking id; its click is reported through
        // getClickTrackUrl in onFloatingCloseClick.
        floatingClose.setTrackParams("30-7-2", 1, "", new HashMap<>());
        floatingClose.setOnClickListener(v -> {
            onFloatingCloseClick(floatingClose, v);
        });
    }

    private void onFloatingStart() {
        floatingAnimating = true;
    }

    /**
     * A scroll that started during the show animation could not hide the group then, so it is
     * hidden as soon as the show ends.
     */
    private void onFloatingEnd() {
        floatingAnimating = false;
        floatingExpanded = true;
        // 如果在展示动画播放过程中 RecyclerView 已经开始滚动，则立即隐藏浮窗
        if (recyclerScrolling) {
            hideFloatingIcon();
        }
    }

    /**
     * Cancels posted shows and running animations, detaches the navigator and the adapter, and
     * cancels the presenter's work, so none of them reach views of a detached fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (floatingGroup != null) {
            floatingGroup.removeCallbacks(showFloatingRunnable);
            floatingGroup.animate().cancel();
        }
        if (magicIndicator != null) {
            magicIndicator.setNavigator(null);
        }
        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
        if (presenter != null) {
            presenter.cancel();
        }
        onDestroyCleanup();
    }

    @Override
    public void onRecyclerViewScrollStateChanged(boolean scrolling) {
        if (floatingClosed || floatingGroup == null) {
            return;
        }
        if (scrolling) {
            recyclerScrolling = true;
            // 滚动开始：取消延迟展示，隐藏浮窗
            floatingGroup.removeCallbacks(showFloatingRunnable);
            hideFloatingIcon();
        } else {
            recyclerScrolling = false;
            // 滚动停止：HIDE_DELAY_MS 延迟后重新展示浮窗
            scheduleFloatingHide();
        }
    }

    private BookStoreContract.Presenter presenter;

    private ImageView loadingView;
    private long loadingStartTime;
    long loadDuration;
    /**
     * loadDuration is the difference of two SystemClock.currentThreadTimeMillis readings. Above
     * 500 the spinner hides at once; otherwise hiding is posted for the rest of 500, so a duration
     * of 120 gives a 380 ms delay.
     */
    public void setLoadingVisible(boolean isOpen){
        if (loadingView != null){
            if (isOpen){
                loadingStartTime = SystemClock.currentThreadTimeMillis();
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadDuration = SystemClock.currentThreadTimeMillis() - loadingStartTime;
                if (loadDuration > 500L){
                    loadingView.setVisibility(View.GONE);
                } else {
                    loadingView.postDelayed(this::hideLoading, 500L - loadDuration);
                }
            }
        }
    }

    private void hideLoading(){
        loadingView.setVisibility(View.GONE);
    }


    @Override
    public void showError(int code, String bookshelf) {
        if (getActivity() == null || !isAttached){
            return;
        }
        YYHandler.getInstance().runOnUi(this::showLoadFailure);
    }
    private void showNoNetView() {
        noNetView.setVisibility(View.VISIBLE);
    }
    /**
     * setLoadingVisible(false) runs first because it computes loadDuration. The no-net view then
     * uses the same remaining delay, so it appears when the spinner goes.
     */
    private void showLoadFailure() {
        setLoadingVisible(false);
        if ( loadDuration > 500L){
            noNetView.setVisibility(View.VISIBLE);
        } else {
            noNetView.postDelayed(this::showNoNetView, 500L - loadDuration);
        }
    }

    @Override
    public void showBookList(List<BookModule> books) {
        if (getActivity() == null || !isAttached){
            return;
        }
        YYHandler.getInstance().runOnUi(() -> onChannelsLoaded(books));
    }

    private void onChannelsLoaded(List<BookModule> books) {
        // This clears only the no-content view; the spinner is not hidden here, which leaves that
        // to the child pages through fragmentListener.
        noContentView.setVisibility(View.GONE);
        if (fragments != null){
            fragments.clear();
        }
        if (channels == null) {
            channels = new ArrayList<>();
        } else {
            channels.clear();
        }
        channels.addAll(books);
        BookModule selectedItem = null;
        int selectedIndex = 0;
        for (int i=0;i<books.size();i++) {
            BookModule item = books.get(i);

            // moduleType 2, 3 and 4 get assemble, rank-list and selected fragments. Every other
            // type gets a page fragment that also receives this fragment as ad manager and
            // progress host.
            if (item.moduleType == 2) {
                BookstoreAssembleFragment newFragment = BookstoreAssembleFragment.Companion.newInstance(item.moduleId, TextUtils.isEmpty(trace) ? "33" : trace, pageLevel());
                newFragment.setProgressDlgListener(fragmentListener);
                fragments.add(newFragment);
            } else if (item.moduleType == 3) {
                RankListFragment newFragment = RankListFragment.newInstance(true,TextUtils.isEmpty(trace) ? "33" : trace);
                fragments.add(newFragment);
            } else if (item.moduleType == 4) {
                fragments.add(BookSelectedFragment.newInstance(false, "", "", TextUtils.isEmpty(trace) ? "33" : trace));
            } else {
                 // Unlike the other branches, the page fragment gets the trace as it is, with no
                 // fallback to "33".
                 BookStorePageFragment newFragment = BookStorePageFragment.newInstance(trace, item.moduleId, item.moduleType, "0");
                 newFragment.setAdManager(this);
                 newFragment.setProgressHost(fragmentListener);
                 fragments.add(newFragment);
            }

            // selectedIndex counts the channels before the chosen one. With no pending id and
            // choice flags 0, 0, 1, 0, the first two items raise it to 2, the third is chosen, and
            // the fourth is skipped, giving index 2. With a pending id, the channel whose moduleId
            // matches is chosen instead.
            if (pendingChannelIndex == -1) {
                if (item.choice == 1 && selectedItem == null){
                    selectedItem = item;
                    continue;
                } else if (selectedItem != null){
                    continue;
                }
            } else if(item.moduleId == pendingChannelIndex) {
                selectedItem = item;
                continue;
            } else if (selectedItem != null) {
                continue;
            }
            selectedIndex ++;

        }
        // a channel a link chose before the load is taken by this load only
        pendingChannelIndex = -1;
        // When nothing matched, the count has run past every item, so it is reset to the first
        // tab.
        if (selectedItem == null){
            selectedIndex = 0;
        } else {
            selectedChannelIndex = selectedItem.moduleId;
            selectedChannelItems.clear();
            if (selectedItem.books != null) {
                selectedChannelItems.addAll(selectedItem.books);
            }
        }
        // The title adapter, the default item and the pager adapter are updated before
        // setCurrentItem, so both the strip and the pager know the new pages when the start tab is
        // applied.
        titleAdapter.notifyDataSetChanged();
        viewPager.setDefaultItem(selectedIndex);
        pagerAdapter.notifyDataSetChanged();

        magicIndicator.onPageSelected(selectedIndex);
        BookModule page = channels.get(selectedIndex);
        Fragment fragment = fragments.get(selectedIndex);
        if (fragment instanceof BookStorePageFragment) {
            ((BookStorePageFragment)fragment).setSourceLevel(selectedIndex);
        }
        viewPager.setCurrentItem(selectedIndex,false);
        currentPosition = selectedIndex;
        // The show report and the delayed title exposure report run only on the first load that
        // sets a channel id.
        if (lastReportedChannelId == -1) {
            lastReportedChannelId = page.moduleId;
            reportShowChannel();
            scheduleVisibleReport();
        }
    }

    /**
     * The id is stored for the next onChannelsLoaded. When no loaded channel matches,
     * selectPosition stays at channels.size(), which ViewPager clamps to the last page.
     */
    public void selectChannel(int index) {
        pendingChannelIndex = index;
        int selectPosition = channels.size();
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).moduleId == index) {
                selectPosition = i;
                break;
            }
        }

        if (viewPager == null) {
            return;
        }
        viewPager.setCurrentItem(selectPosition,false);
    }

    // 书城未隐藏且 Activity 处于运行状态时视为展示中
    @Override
    public boolean isShow() {
        if (getActivity() == null){
            return false;
        }
        // The cast requires the host to be a BaseActivity.
        return !isHidden() && ((BaseActivity) getActivity()).isRunning;
    }

    /**
     * 设置 trace：当前书城的 trace 为传入值加 "_33"，并更新所有子 Fragment 的 preTrace。
     */
    public void setTrace(String trace) {
        if (TextUtils.isEmpty(trace)){
            return;
        }
        // For example, "12" makes this fragment's trace "12_33", while page children get "12"
        // through updatePreTrace.
        this.trace = trace + "_33";
        for (Fragment fragment : fragments) {
            if (fragment instanceof BookStorePageFragment) {
                 ((BookStorePageFragment) fragment).updatePreTrace(trace);
            }
        }
    }

    public void hideHistoryReadView() {
        if (historyReadView == null) {
            return;
        }
        historyReadView.setVisibility(View.GONE);
    }

    // ================================================================================================================
    // 生命周期回调：onResume / onHiddenChanged / onSaveInstanceState
    // ================================================================================================================

    @Override
    public void onResume() {
        super.onResume();
        // The sign-in dialog is tried only while visible, after the built-in book has been
        // obtained and before the callback has started. The callback starts only when the dialog
        // actually shows.
        if (!isHidden() && AppPrefDao.isObtainBuiltinBook() && channelCallback != null && !channelCallback.isStarted()){
            if (CashSignInDialogHelper.showSignInDialog((BaseActivity)getActivity(),2)) {
                channelCallback.start();
            }
        }

        // Runs on every resume, so the icon is rebuilt from the current tab configuration.
        scheduleFloatingRefresh();

        if (!isHidden()) {
            // Resends the show report for the recorded channel; it does nothing while no channel
            // has been recorded.
            reportShowChannel();
        }
    }

    public void setChannelCallback(MainLoadCallback channelCallback) {
        this.channelCallback = channelCallback;
    }

    /**
     * Rebuilds the floating icon from the tab configuration. The group is made GONE first, so when
     * any check fails it stays hidden.
     */
    private void showFloatingAd() {
        if (this.floatingGroup != null) {
            this.floatingGroup.setVisibility(View.GONE);
        }
        if (isHidden() || TabConfigManager.getInstance().tabConfig == null || TabConfigManager.getInstance().tabConfig.bookStoreTab == null || getActivity() == null || floatingClosed) {
            YYLog.logE("bottom_float", "【书城】底部浮窗配置未获取到");
            return;
        }
        YYLog.logE("bottom_float", "【书城】展示底部浮窗 ----");
        ImageLoader.loadImageDefault(getActivity(), TabConfigManager.getInstance().tabConfig.bookStoreTab.imageUrl, floatingIcon);
        // INVISIBLE with alpha 0 keeps the group measurable but unseen; showFloatingIcon returns
        // early on GONE and needs a width for the slide.
        floatingGroup.setVisibility(View.INVISIBLE);
        floatingGroup.setAlpha(0f);
        floatingGroup.setTranslationX(0f);
        HashMap<String, String> params = new HashMap<>();
        if (TabConfigManager.getInstance().tabConfig != null && TabConfigManager.getInstance().tabConfig.bookStoreTab != null) {
            params.put("actId", "" + TabConfigManager.getInstance().tabConfig.bookStoreTab.actId);
            params.put("actName", TabConfigManager.getInstance().tabConfig.bookStoreTab.actName);
            params.put("jumpUrl", TabConfigManager.getInstance().tabConfig.bookStoreTab.jumpUrl);
            params.put("cfgId", "" + TabConfigManager.getInstance().tabConfig.bookStoreTab.itemId);

            String jumpUrl = TabConfigManager.getInstance().tabConfig.bookStoreTab.jumpUrl;
            if (jumpUrl != null && jumpUrl.contains("evveza://bookStore/bookRead")) {
                try {
                    String sub = jumpUrl.substring(28);
                    String[] args = sub.split("/");
                    if (args.length >= 1) {
                        String bookSiteId = args[0];
                        if (TextUtils.isDigitsOnly(bookSiteId)) {
                            int bookId = Integer.parseInt(bookSiteId);
                            if (bookId != 0) {
                                params.put("bookId", "" + bookId);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The show report is sent only after the track params are set.
        floatingIcon.setTrackParams("30-7-1", 1, "", params);
        floatingIcon.reportShow();
        showFloatingIcon();
    }

    private void onFloatingIconClick(View v) {
        if (getActivity() == null) {
            return;
        }
        // Clicks do nothing until the tab configuration and its store entry exist.
        if (TabConfigManager.getInstance().tabConfig == null || TabConfigManager.getInstance().tabConfig.bookStoreTab == null) {
            return;
        }
        floatingIcon.getClickTrackUrl();
        ConfigData.ConfigItem configItem = TabConfigManager.getInstance().tabConfig.bookStoreTab;
        // jumpType 1 opens a task dialog in a bottom sheet. Every other type opens the configured
        // jump URL with the activity id and name as JSON.
        if (configItem.jumpType == 1) {
            ReadTimeTaskDialog dialog = ReadTimeTaskDialog.newInstance("https://h5.bookapp.example/taskScroll");
            dialog.show(BookStoreFragment.this.getChildFragmentManager(), "ReadTimeTaskSheetFragment");
        } else {
            ActBean actBean = new ActBean();
            actBean.actId = TabConfigManager.getInstance().tabConfig.bookStoreTab.actId;
            actBean.actName = TabConfigManager.getInstance().tabConfig.bookStoreTab.actName;
            AppInfoUtil.openUrl(getActivity(), configItem.jumpUrl, "", "11_2", "11_2", Util.Gson.toJson(actBean));
        }
    }

    /**
     * Closing is final for this instance: floatingClosed stays set, and the group is GONE with
     * both animation flags reset.
     */
    private void onFloatingCloseClick(YYImageView floatingClose, View v) {
        floatingClosed = true;
        floatingClose.getClickTrackUrl();
        floatingGroup.removeCallbacks(showFloatingRunnable);
        floatingGroup.setVisibility(View.GONE);
        floatingExpanded = false;
        floatingAnimating = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getActivity() == null) {
            return;
        }
        // A delayed dialog is requested on each visibility change, whether the store is shown or
        // hidden.
        DialogManager.getInstance().showDialogDelayed(getActivity(), 50L);
        if (!hidden){
            reportShowChannel();
            // When the store comes back into view after a failed load and the network is up, the
            // channels are requested again.
            if (noNetView != null && noNetView.getVisibility() == View.VISIBLE && Util.Network.isConnected()){
                loadChannels();
            }
        }
        if (fragments != null){
            // Passes the new hidden state to every page child, so pages can react to the store
            // being covered or shown.
            for (Fragment fragment : fragments){
                if (fragment instanceof BookStorePageFragment) {
                    ((BookStorePageFragment) fragment).onPageVisibilityChanged(hidden);
                }
            }
        }
        scheduleFloatingRefresh();
        if (!isHidden()){
            reportShowChannel();
        }
    }

    /**
     * item.selected holds each title's last known visibility, so only titles that turn visible are
     * reported. A title that scrolls out and back in is reported again.
     */
    private void checkVisibleItems() {
        boolean visible;
        for (Map.Entry<View, BookModule> entry : viewModuleMap.entrySet()) {
            BookModule item = entry.getValue();
            visible = entry.getKey().getLocalVisibleRect(visibleRect);
            if (visible == item.selected) {
                continue;
            }
            item.selected = visible;
            if (visible) {
                reportChannelExposure(item.moduleId);
            }
        }
    }

    /**
     * 延迟 500ms 上报当前可见的渠道标题曝光（33-1-2）
     */
    private void scheduleVisibleReport() {
        magicIndicator.postDelayed(this::reportVisibleItems, 500);
    }

    /**
     * Unlike checkVisibleItems, this reports every visible title and resets all flags; it runs
     * once after the first load.
     */
    private void reportVisibleItems() {
        boolean visible;
        for (Map.Entry<View, BookModule> entry : viewModuleMap.entrySet()) {
            visible = entry.getKey().getLocalVisibleRect(visibleRect);
            BookModule item = entry.getValue();
            item.selected = visible;
            if (visible) {
                reportChannelExposure(item.moduleId);
            }
        }
    }

    /**
     * 上报当前选中 channel 的 show 事件，事件id：30-2-2
     */
    private void reportShowChannel() {
        // No show report is sent before a channel has been recorded by onChannelsLoaded or
        // onPageSelected.
        if (lastReportedChannelId == -1) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("channelId", "" + lastReportedChannelId);
        params.put("plv", String.valueOf(level));
        BiStoreEngine.getInstance().addBiData("30-2-2", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", params));
    }

    public void reportChannelExposure(int channelId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("plv", String.valueOf(level));
        // Title exposure always uses the literal trace "33", not the trace field.
        Map<String, Object> quertMap = BiStoreEngine.getInstance().buildQueryMap(channelId, "33", params);
        BiStoreEngine.getInstance().addBiData("33-1-2", "show", quertMap);
    }

    public void reloadCurrentFragment() {
        // A non-page fragment at the current position or an empty list throws inside the try, and
        // the error is only printed.
        try {
            BookStorePageFragment currentFragment = (BookStorePageFragment) fragments.get(currentPosition);
            currentFragment.refreshVisibleItems();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshCurrentFragment() {
        // Unlike reloadCurrentFragment, this checks the type first and does nothing for other
        // fragments or an empty list.
        if (fragments.size() > 0) {
            Fragment fragment = fragments.get(currentPosition);
            if (fragment instanceof BookStorePageFragment) {
                ((BookStorePageFragment) fragment).refreshPageItemFragment();
            }
        }
    }

    @Override
    public List<SubSection> pageData(int channelId) {
        // Only the channel picked at load time gets the books delivered with the channel list.
        // Every other id, and any id before a pick, gets a new empty list.
        if (selectedChannelIndex == channelId && selectedChannelIndex != -1) {
            return selectedChannelItems;
        }
        return new ArrayList<>();
    }

    @Override
    public int pageLevel() {
        // Children use this as their page level; it rises after each search click.
        return level;
    }

    @Override
    public void setPresenter(BookStoreContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /** 渠道 Fragment 的 ViewPager 适配器 */
    private class BookStorePagerAdapter extends FragmentPagerAdapter {
        /**
         * Supplies the titles, fragments and count from the fragment's own lists.
         */
        private final PageSource pageSource;

        BookStorePagerAdapter(FragmentManager fm, @NonNull PageSource pageSource) {
            super(fm);
            this.pageSource = pageSource;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return pageSource.getFragment(position);
        }

        @Override
        public int getCount() {
            // In second-level mode the pager holds at most three pages.
            if (hasChannelArgs) {
                return pageSource.getCount() > 3 ? 3 : pageSource.getCount();
            }
            return pageSource.getCount();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return pageSource.getTitle(position);
        }
    }

    /**
     * Lets the adapter reach the outer fragment's lists without holding copies of them.
     */
    private interface PageSource{
        String getTitle(int position);
        Fragment getFragment(int position);
        int getCount();
    }

    @Override
    @LintSuppress("MissingSuperCall")
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // 不调用 super.onSaveInstanceState，不保存状态
    }

    private void onDestroyCleanup() {
    }
}
