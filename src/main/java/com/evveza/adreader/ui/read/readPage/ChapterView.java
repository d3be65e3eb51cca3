/*
 * Shows a book's table of contents as a LinearLayout panel, with a header (cover, title, ongoing
 * or finished status, sort toggle, push switch) above a ListView whose rows come from the inner
 * adapter. The chapter list is fetched on a background executor through ChapterApi and then
 * swapped in on the UI thread through YYHandler. Per-chapter downloaded and cached flags are
 * worked out once in the background into two maps that getView reads. setTheme fills the
 * resource-id fields that the header and every row resolve, so it has to run before rows are
 * drawn. Hosts learn of clicks and counts through CatalogListener, and the push toggle reads and
 * writes ReadStateManager's shared pushSwitchState.
 */
package com.evveza.adreader.ui.read.readPage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.model.BookMarkItem;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.ChapterRecordDao;
import com.evveza.adreader.service.db.ClickTracker;
import com.evveza.adreader.service.read.MarkEngine;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.ChapterCache;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.FlagUtil;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.store.AppConfigHolder;

public class ChapterView extends LinearLayout {
    private static final String TAG = "ChapterView";
    /**
     * Name of the last element of the list as ChapterApi delivered it (empty string for an empty
     * list), shown by setBookState; updated only while a catalogListener is set.
     */
    private String lastChapterName;
    /**
     * Size of the last loaded list; like lastChapterName it is refreshed only when catalogListener
     * is non-null, so setBookState can show an older count.
     */
    private int chapterCount = 0;
    int bookId;
    private int currentChapterId;
    /**
     * 0 selects the ongoing branch of setBookState (latest chapter name, push group possibly
     * visible); any other value selects the end-count text and hides the push group.
     */
    private int bookState = 0;
    /**
     * Toggled by the sort button and forced to true after every load and by setCurrentChapter;
     * getChapterByIndex uses an index as-is when true and mirrors it when false.
     */
    private boolean sortReversed = false;
    private boolean readMode = AppPrefDao.isVipActive();
    private Context context;
    private ListView chapterList;
    private ImageFilterView bookCoverView;
    private ImageView sortIconView;
    private ImageView pushImageView;
    private TextView bookNameView;
    private TextView bookStateView;
    private TextView sortView;
    private TextView pushTextView;
    private AppCompatImageView arrowView;
    private View lineView;
    private View headBgView;
    private Group pushGroup;

    /**
     * Replaced as a whole on the UI thread by loadChapterList and reversed in place by the sort
     * button and setCurrentChapter; the adapter reads it directly, so each change needs a notify
     * call.
     */
    private List<ChapterInfo> chapters;
    /**
     * Chapter ID to 1 or 0; filled by loadChapterStates and markDownloaded, and read by getView to
     * show the downloaded label.
     */
    private HashMap<Integer, Integer> downloadState = new HashMap<>();
    /**
     * Chapter ID to 1 or 0 for chapters found in ChapterCache; read by getView to pick
     * readChapterColor.
     */
    private HashMap<Integer, Integer> cachedState = new HashMap<>();

    private CatalogListener catalogListener;
    /**
     * Theme index as passed, or 6 when night is set; only getCatalogIconRes reads it, so night
     * mode changes the sort icon set.
     */
    private int themeMode;
    /**
     * Makes loadChapterStates run once per view; it is never reset, so later reloads add no flags
     * except through markDownloaded and markCached.
     */
    private boolean loadStarted = false;


    /**
     * chapters is created before the adapter is attached so getCount has a list to read; bookId
     * and currentChapterId are stored last and are first used by setCurrentChapter or
     * loadChapterList.
     */
    public ChapterView(Context context, int bookId, int currentChapterId) {
        super(context);
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.chapter_list, this);
        chapters = new ArrayList<>();
        headBgView = findViewById(R.id.head_bg_v);
        lineView = findViewById(R.id.line_v);
        bookCoverView = findViewById(R.id.book_cover_iv);
        arrowView = findViewById(R.id.arrow_iv);
        chapterList = findViewById(R.id.lv_chapter_list);
        chapterList.setAdapter(new ChapterAdapter(context));
        chapterList.setOnItemClickListener(this::onChapterItemClick);
        bookNameView = findViewById(R.id.book_name_tv);
        bookStateView = findViewById(R.id.book_state_tv);
        sortView = findViewById(R.id.sort_tv);
        sortIconView = findViewById(R.id.sort_iv);
        pushImageView = findViewById(R.id.chapter_view_push_img);
        pushTextView = findViewById(R.id.chapter_view_push_tv);
        pushGroup = findViewById(R.id.chapter_view_push_tv_group);
        // One shared listener routes the seven header views to onViewClick, which tells them apart
        // by view id.
        bookCoverView.setOnClickListener(clickListener);
        bookNameView.setOnClickListener(clickListener);
        arrowView.setOnClickListener(clickListener);
        sortView.setOnClickListener(clickListener);
        sortIconView.setOnClickListener(clickListener);
        pushImageView.setOnClickListener(clickListener);
        pushTextView.setOnClickListener(clickListener);
        this.bookId = bookId;
        this.currentChapterId = currentChapterId;
    }

    /**
     * Computes both flag maps for the chapters held at the time it runs; a list swapped in later
     * by loadChapterList gets no flags from this pass.
     */
    private void loadChapterStates() {
        if (chapterList.getContext() != null && !loadStarted) {
            loadStarted = true;
            DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                    .submit(new PriorityRunnable(Priority.MEDIUM) {
                        @Override
                        public void run() {
                            // A null result becomes "-null" after concatenation below and so marks
                            // nothing as cached.
                            String cachedChapterIds = ChapterCache.INSTANCE.readChapterCache(chapterList.getContext(), AppPrefDao.getUserId(), String.valueOf(bookId));
                            for (ChapterInfo chapter : chapters) {
                                boolean downloaded = ChapterRecordDao.isChapterDownloaded(chapterList.getContext(), bookId, chapter.getChapterID());
                                downloadState.put(chapter.getChapterID(), downloaded ? 1 : 0);
                                // An ID matches only when "-" follows it in the stored string:
                                // stored "3-12-" becomes "-3-12-", which contains "-12-" but not
                                // "-2-", so chapter 2 is not mistaken for 12.
                                cachedState.put(chapter.getChapterID(), ("-" + cachedChapterIds).contains("-" + chapter.getChapterID() + "-") ? 1 : 0);
                            }
                        }
                    });
        }
    }

    /**
     * Posted from setTheme so rows are rebuilt with the new colour ids on a later pass of the UI
     * loop.
     */
    private void refreshList() {
        ChapterAdapter adapter = (ChapterAdapter) chapterList.getAdapter();
        adapter.notifyDataSetChanged();
    }

    /**
     * position indexes the current order of chapters, which is also the adapter's order, so the ID
     * handed on matches the row tapped; catalogListener is used without a null check, so it must
     * be set before rows can be tapped.
     */
    private void onChapterItemClick(AdapterView parent, View v, int position, long id) {
        catalogListener.gotoChapter(chapters.get(position).getChapterID());
        // 点击目录行埋点
        ClickTracker.getInstance().addBiData("12-46-1", "click", new HashMap<>());
    }

    /**
     * Three branches: cover, name or arrow opens book details; sort text or icon reverses the
     * list; push image or text toggles notifications.
     */
    private void onViewClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.book_cover_iv || viewId == R.id.book_name_tv
                || viewId == R.id.arrow_iv) {
            catalogListener.toBookDetailPage();
        } else if (viewId == R.id.sort_tv || viewId == R.id.sort_iv) {
            // Reversing moves the current chapter to the mirrored index: with 10 chapters, index 2
            // becomes 7, which the loop below finds again and marks as selected.
            Collections.reverse(chapters);
            ChapterAdapter adapter = (ChapterAdapter) chapterList.getAdapter();
            int targetPosition = 0;
            for (int i = 0; i < chapters.size(); i++) {
                ChapterInfo chapter = chapters.get(i);
                if (chapter.getChapterID() == currentChapterId) {
                    targetPosition = i;
                    adapter.setSelectedIndex(targetPosition);
                    break;
                }
            }
            // The list scrolls to the top after every reversal, whatever row is highlighted; if
            // the current chapter is not found, selectedPosition keeps its old value.
            chapterList.setSelection(0);
            int iconRes = -1;
            sortReversed = !sortReversed;
            if (sortReversed) {
                iconRes = getCatalogIconRes(themeMode, "neg");
                sortView.setText(sortView.getContext().getString(R.string.book_detail_chapter_dao));
            } else {
                iconRes = getCatalogIconRes(themeMode, "pos");
                sortView.setText(sortView.getContext().getString(R.string.book_detail_chapter_zheng));
            }
            // getCatalogIconRes returns -1 for theme values outside its set (0 for example), and
            // then the yellow descending icon is used for both directions.
            if (iconRes > 0) {
                sortIconView.setImageResource(iconRes);
            } else {
                sortIconView.setImageResource(R.drawable.vector_catalog_yellow_neg);
            }
            // Invalidating rather than just notifying makes the ListView drop its old row views
            // after the order change.
            adapter.notifyDataSetInvalidated();
            // 点击排序按钮埋点
            ClickTracker.getInstance().addBiData("12-46-2", "click", new HashMap<>());
        } else if (viewId == R.id.chapter_view_push_img || viewId == R.id.chapter_view_push_tv) {

            // Rapid repeat taps are dropped before any state changes.
            if (ClickUtil.isFastDoubleClick()) return;
            YYLog.logE("pushState", "目录点击通知开关 == ");

            // In this toggle, ReadStateManager.pushSwitchState 0 means the switch is off and 1 means on,
            // matching pushIconRes below. catalogPushState is set to 1 on opening and back to 0 on
            // closing.
            if (ReadStateManager.getInstance().pushSwitchState == 0) {
                HashMap<String, String> queryMap = new HashMap<>();
                queryMap.put("type", "1");//开启
                ClickTracker.getInstance().addBiData("12-60-2", "click", ClickTracker.getInstance().buildQueryMap(bookId, trace, queryMap));
                // Stored whenever the user switches push on, even if the system permission is
                // still off.
                DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_agree_push", Boolean.TRUE);

                ReadStateManager.getInstance().catalogPushState = 1;
                boolean openNotify = AppInfoUtil.isNotificationEnabled(EvveZaApplication.getContext());
                YYLog.logE("pushState", "目录开启通知 设置通知开关状态 == " + openNotify);
                // When the system notification permission is off, the method returns here before
                // pushSwitchState becomes 1, so neither the icon nor catalogListener is updated on this
                // path. PushSettingsTask is queued whether or not the settings screen could be
                // opened.
                if (!openNotify) {//如果检测到，没有开启应用通知权限。则跳转到设置页，去开启应用通知权限
                    // The settings screen can only be launched from an Activity; with any other
                    // context only the background task is queued.
                    if (context instanceof Activity) {
                        YYLog.logE("pushState", "目录开启通知 跳往设置页 == ");
                        ReadConfigManager.getInstance().pushEnableRequested = true;
                        AppInfoUtil.openAppPermissionSettings((Activity) context, Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    }
                    DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PushSettingsTask(this, Priority.HIGH));
                    return;
                }
                // Reached only when system notifications are already enabled.
                ReadStateManager.getInstance().pushSwitchState = 1;

            } else {
                YYLog.logE("pushState", "目录关闭通知  只需更新书籍push开关状态 == ");
                ReadStateManager.getInstance().catalogPushState = 0;//点击关闭，重置成关闭状态
                ReadStateManager.getInstance().pushSwitchState = 0;//点击关闭，重置成关闭状态
                HashMap<String, String> queryMap = new HashMap<>();
                queryMap.put("type", "2");//关闭
                ClickTracker.getInstance().addBiData("12-60-2", "click", ClickTracker.getInstance().buildQueryMap(bookId, trace, queryMap));
            }

            // Queued on both the open path and the close path; the icon is then redrawn from the
            // updated pushSwitchState.
            DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PushStateTask(this, Priority.HIGH));

            //根据开关状态更新图标
            pushImageView.setImageResource(pushIconRes(ReadStateManager.getInstance().pushSwitchState == 1));

            // Unlike the row click, this path tolerates a missing listener.
            if (catalogListener != null) {
                catalogListener.changePushState();
            }
        }
    }

    /**
     * Both ids come from setTheme and stay 0 until a theme in its list has been applied.
     */
    private int pushIconRes(boolean isOpen) {
        return isOpen ? switchOnRes : switchOffRes;
    }

    /**
     * Lets the reading page redraw the switch after pushSwitchState was changed outside this view.
     */
    public void refreshPushState() {
        YYLog.logE("pushState", "阅读页同步目录通知状态 == " + ReadStateManager.getInstance().pushSwitchState);
        pushImageView.setImageResource(pushIconRes(ReadStateManager.getInstance().pushSwitchState == 1));
    }

    /**
     * Changes only the map; the row shows the downloaded label the next time getView runs for it,
     * after a notify or a scroll.
     */
    public void markDownloaded(int chapterId) {
        downloadState.put(chapterId, 1);
    }

    /**
     * Like markDownloaded, the row picks up readChapterColor only when it is next bound.
     */
    public void markCached(int chapterId) {
        cachedState.put(chapterId, 1);

    }

    /**
     * Sets the descending icon, queues a reload, then reverses and selects within the list held
     * right now, because loadChapterList is asynchronous and its result replaces this list later.
     */
    public void setCurrentChapter(int chapterId, boolean refresh) {
        currentChapterId = chapterId;
        int iconRes = getCatalogIconRes(themeMode, "neg");
        if (iconRes > 0) {
            sortIconView.setImageResource(iconRes);
        } else {
            sortIconView.setImageResource(R.drawable.vector_catalog_yellow_neg);
        }

        loadChapterList(refresh);

        // With no list loaded yet, the method stops here and loadChapterStates is not started, so
        // the flags wait for a later call.
        if (chapters.size() <= 0) {
            return;
        }
        loadChapterStates();

        int targetPosition = 0;
        // Reversing only when not already reversed keeps repeated calls from flipping the order
        // back: two calls in a row leave the list descending both times.
        if (!sortReversed) {
            Collections.reverse(chapters);
        }
        sortReversed = true;
        // A literal label is used here, while the sort click uses string resources.
        sortView.setText("倒序");
        ChapterAdapter adapter = (ChapterAdapter) chapterList.getAdapter();
        // Both scrolls to and highlights the row holding chapterId; if it is absent, the previous
        // highlight and scroll stay.
        for (int i = 0; i < chapters.size(); i++) {
            ChapterInfo chapter = chapters.get(i);
            if (chapter.getChapterID() == chapterId) {
                targetPosition = i;
                chapterList.setSelection(targetPosition);
                adapter.setSelectedIndex(targetPosition);
                break;
            }
        }
        adapter.notifyDataSetInvalidated();
    }

    /**
     * Each listed theme index sets every colour and drawable field; an index outside 1 to 8 leaves
     * the fields from the previous call, or 0 before any call, and ContextCompat.getColor then
     * gets those ids.
     */
    public void setTheme(int themeIdx, boolean night) {
        themeMode = themeIdx;
        if (night) {
            themeMode = 6;
        }
        // 配色按传入的主题选取
        if (themeIdx == 2 || themeIdx == 7) { //黄金纸
            bookNameColor = R.color.color_462E0C;
            bookStateColor = R.color.color_B9A685;
            sortTextColor = R.color.color_462E0C;
            lineColor = R.color.color_EDDDB9;
            headBgColor = R.color.color_F8EBCD;
            listBgColor = R.color.color_FCF1D8;
            chapterTextColor = R.color.color_462E0C;
            currentChapterColor = R.color.color_F45826;
            sortIconTint = R.color.color_B9A685;
            dividerColor = R.color.color_F4E9CE;
            scrollbarRes = R.drawable.vector_fast_thumb_yellow;

            readChapterColor = R.color.color_462E0C;
            normalTextColor = R.color.color_B9A685;
            downloadedTextColor = R.color.color_B9A685;
            arrowRes = R.drawable.vector_arrow_parchment;
            lockRes = R.drawable.vector_lock_parchment;
            switchOffRes = R.drawable.vector_switch_off_parchment;
            switchOnRes = R.drawable.vector_switch_on_parchment;
        } else if (themeIdx == 3) { //灰色
            bookNameColor = R.color.color_462E0C;
            bookStateColor = R.color.color_999999;
            sortTextColor = R.color.color_444444;
            lineColor = R.color.color_d9d9d9;
            headBgColor = R.color.color_E9E9E9;
            listBgColor = R.color.color_F6F6F6;
            chapterTextColor = R.color.color_222222;
            currentChapterColor = R.color.color_F45826;
            sortIconTint = R.color.color_999999;
            dividerColor = R.color.color_EEEEEE;
            scrollbarRes = R.drawable.vector_thumb_gray;

            readChapterColor = R.color.color_222222;
            normalTextColor = R.color.color_999999;
            downloadedTextColor = R.color.color_999999;
            arrowRes = R.drawable.vector_arrow_gray;
            lockRes = R.drawable.vector_lock_gray;
            switchOffRes = R.drawable.vector_switch_off_gray;
            switchOnRes = R.drawable.vector_switch_on_gray;
        } else if (themeIdx == 1) { // 绿色
            bookNameColor = R.color.color_262C1F;
            bookStateColor = R.color.color_929F85;
            sortTextColor = R.color.color_262C1F;
            lineColor = R.color.color_C7DAB5;
            headBgColor = R.color.color_D6E4C8;
            listBgColor = R.color.color_E0EDD3;
            chapterTextColor = R.color.color_222222;
            currentChapterColor = R.color.color_F45826;
            sortIconTint = R.color.color_929F85;
            dividerColor = R.color.color_D8E6CA;
            scrollbarRes = R.drawable.vector_green_scrollbars;

            readChapterColor = R.color.color_262C1F;
            normalTextColor = R.color.color_929F85;
            downloadedTextColor = R.color.color_929F85;
            arrowRes = R.drawable.vector_arrow_green;
            lockRes = R.drawable.vector_lock_green;
            switchOffRes = R.drawable.vector_switch_off_green;
            switchOnRes = R.drawable.vector_switch_on_green;
        } else if (themeIdx == 4 || themeIdx == 8) {// 粉色
            bookNameColor = R.color.color_4D1A23;
            bookStateColor = R.color.color_BF948E;
            sortTextColor = R.color.color_4D1A23;
            lineColor = R.color.color_FFEFED;
            headBgColor = R.color.color_FDE4E1;
            listBgColor = R.color.color_FFEFED;
            chapterTextColor = R.color.color_4D1A23;
            currentChapterColor = R.color.color_F45826;
            sortIconTint = R.color.color_BF948E;
            dividerColor = R.color.color_F8E0DD;
            scrollbarRes = R.drawable.vector_pink_scrollbars;

            readChapterColor = R.color.color_4D1A23;
            normalTextColor = R.color.color_BF948E;
            downloadedTextColor = R.color.color_BF948E;
            arrowRes = R.drawable.vector_arrow_pink;
            lockRes = R.drawable.vector_lock_pink;
            switchOffRes = R.drawable.vector_switch_off_pink;
            switchOnRes = R.drawable.vector_switch_on_pink;
        } else if (themeIdx == 5) { //棕色
            bookNameColor = R.color.color_B4A79F;
            bookStateColor = R.color.color_68605B;
            sortTextColor = R.color.color_B4A79F;
            lineColor = R.color.color_49423F;
            headBgColor = R.color.color_2E2926;
            listBgColor = R.color.color_2E2620;
            chapterTextColor = R.color.color_B4A79F;
            currentChapterColor = R.color.color_AB583E;
            sortIconTint = R.color.color_68605B;
            dividerColor = R.color.color_413A37;
            scrollbarRes = R.drawable.vector_brown_scrollbars;

            readChapterColor = R.color.color_B4A79F;
            normalTextColor = R.color.color_68605B;
            downloadedTextColor = R.color.color_68605B;
            arrowRes = R.drawable.vector_arrow_brown;
            lockRes = R.drawable.vector_lock_brown;
            switchOffRes = R.drawable.vector_switch_off_brown;
            switchOnRes = R.drawable.vector_switch_on_brown;
        } else if (themeIdx == 6) { //夜间
            bookNameColor = R.color.color_707070;
            bookStateColor = R.color.color_4F4F4F;
            sortTextColor = R.color.color_707070;
            lineColor = R.color.color_222222;
            headBgColor = R.color.color_2C2C2C;
            listBgColor = R.color.color_222222;
            chapterTextColor = R.color.color_707070;
            currentChapterColor = R.color.color_704537;
            sortIconTint = R.color.color_3A3A3A;
            dividerColor = R.color.color_282828;
            scrollbarRes = R.drawable.vector_night_scrollbars;

            readChapterColor = R.color.color_707070;
            normalTextColor = R.color.color_3A3A3A;
            downloadedTextColor = R.color.color_3A3A3A;
            arrowRes = R.drawable.vector_arrow_night;
            lockRes = R.drawable.vector_lock_night;
            switchOffRes = R.drawable.vector_switch_off_night;
            switchOnRes = R.drawable.vector_switch_on_night;
        }

        // Puts the theme's scrollbar drawable on the list's fast-scroll thumb.
        AppUtils.setFastScrollThumb(chapterList, scrollbarRes, 20, 38);

        headBgView.setBackgroundColor(ContextCompat.getColor(headBgView.getContext(), headBgColor));
        chapterList.setBackgroundColor(ContextCompat.getColor(chapterList.getContext(), listBgColor));
        lineView.setBackgroundColor(ContextCompat.getColor(lineView.getContext(), lineColor));

        bookNameView.setTextColor(ContextCompat.getColor(bookNameView.getContext(), bookNameColor));
        arrowView.setImageResource(arrowRes);
        bookStateView.setTextColor(ContextCompat.getColor(bookStateView.getContext(), bookStateColor));
        sortView.setTextColor(ContextCompat.getColor(sortView.getContext(), sortTextColor));

        if (chapterList != null) {
            chapterList.post(this::refreshList);
        }

        YYLog.logE("pushState", "目录setColor == " + ReadStateManager.getInstance().pushSwitchState);
        // Redrawn here because switchOnRes and switchOffRes may have just changed with the theme.
        pushImageView.setImageResource(pushIconRes(ReadStateManager.getInstance().pushSwitchState == 1));
        pushTextView.setTextColor(ContextCompat.getColor(pushTextView.getContext(), sortTextColor));
    }

    /**
     * Resource ids chosen by setTheme and resolved by the header and by getView on every bind.
     */
    private int bookNameColor = 0;
    private int bookStateColor = 0;
    private int sortTextColor = 0;
    private int lineColor = 0;
    private int headBgColor = 0;
    private int listBgColor = 0;
    private int chapterTextColor = 0;
    private int currentChapterColor = 0;
    private int sortIconTint = 0;
    private int dividerColor = 0;
    private int scrollbarRes = 0;

    private int readChapterColor = 0;
    private int normalTextColor = 0;
    private int downloadedTextColor = 0;
    private int arrowRes = 0;
    private int lockRes = 0;
    private int switchOffRes = 0;
    private int switchOnRes = 0;


    /**
     * Runs ChapterApi on a background thread at IMMEDIATE priority; an exception or a null result
     * leaves the view unchanged, and otherwise the new list is swapped in on the UI thread.
     */
    public void loadChapterList(boolean forcedRefresh) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.IMMEDIATE) {
                    @Override
                    public void run() {
                        List<ChapterInfo> downloadedList = null;
                        try {
                            downloadedList = ChapterApi.instance()
                                    .downloadChapterList(EvveZaApplication.getContext(), bookId, forcedRefresh, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (downloadedList != null) {
                            List<ChapterInfo> loadedList = downloadedList;
                            YYHandler.getInstance().runOnUi(() -> {
                                try {
                                    chapters = loadedList;
                                    // Published to ReadStateManager before any selection work so
                                    // other readers see the same list.
                                    ReadStateManager.getInstance().setChapters(chapters);
                                    if (catalogListener != null) {
                                        chapterCount = chapters != null ? chapters.size() : 0;
                                        lastChapterName = chapters != null && chapters.size() > 0 ? chapters.get(chapters.size() - 1).getChapterName() : "";
                                        catalogListener.setChapterCount(chapterCount);
                                        setBookState(bookState);
                                    }

                                    ChapterAdapter adapter = (ChapterAdapter) chapterList.getAdapter();
                                    int targetPosition;
                                    ChapterInfo chapter;
                                    // The loop does not break, so if an ID appears twice the later
                                    // position is the one selected and scrolled to.
                                    for (int i = 0; i < chapters.size(); i++) {
                                        chapter = chapters.get(i);
                                        if (chapter.getChapterID() == currentChapterId) {
                                            targetPosition = i;
                                            chapterList.setSelection(targetPosition);
                                            adapter.setSelectedPosition(targetPosition);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                    // Set to true after loading, whatever order the delivered list
                                    // has; getChapterByIndex then uses indexes directly.
                                    sortReversed = true;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Maps a position to a chapter: with 10 chapters and sortReversed false, idx 0 gives element 9
     * and idx 10 gives -1, so null; out-of-range or an empty list also gives null.
     */
    public ChapterInfo getChapterByIndex(int idx) {
        if (chapters != null && chapters.size() > 0) {

            int index = idx;
            if (!sortReversed) {
                index = chapters.size() - index - 1;
            }
            if (index < 0 || index >= chapters.size()) {
                return null;
            }
            return chapters.get(index);
        }
        return null;
    }

    /**
     * Treats IDs as consecutive from the chapter now at position 0: if that ID is 1000,
     * chapterIndex 1003 gives element 3; the base changes with the sort order, and the bookId
     * parameter is not read.
     */
    public ChapterInfo findChapterById(int bookId, int chapterIndex) {
        if (chapters != null && chapters.size() > 0) {
            int start = chapters.get(0).getChapterID();
            int index = chapterIndex - start;
            if (index < 0 || index >= chapters.size()) {
                return null;
            }
            return chapters.get(index);
        }
        return null;
    }


    /**
     * Any type other than "pos" gets the descending icon; themes outside 1 to 8 give -1, which
     * callers test with > 0 before using.
     */
    public int getCatalogIconRes(int themeMode, String type) {
        if (themeMode == 2 || themeMode == 7) { //黄金纸
            if ("pos".equals(type)) {
                return R.drawable.vector_catalog_yellow_pos;
            } else {
                return R.drawable.vector_catalog_yellow_neg;
            }
        } else if (themeMode == 3) { //灰色
            if ("pos".equals(type)) {
                return R.drawable.vector_catalog_gray_pos;
            } else {
                return R.drawable.vector_catalog_gray_neg;
            }
        } else if (themeMode == 1) { // 绿色
            if ("pos".equals(type)) {
                return R.drawable.vector_catalog_green_pos;
            } else {
                return R.drawable.vector_catalog_green_neg;
            }
        } else if (themeMode == 4 || themeMode == 8) { //粉色
            if ("pos".equals(type)) {
                return R.drawable.vector_catalog_pink_pos;
            } else {
                return R.drawable.vector_catalog_pink_neg;
            }
        } else if (themeMode == 5) { //棕色
            if ("pos".equals(type)) {
                return R.drawable.vector_catalog_brown_pos;
            } else {
                return R.drawable.vector_catalog_brown_neg;
            }
        } else if (themeMode == 6) { //夜间
            if ("pos".equals(type)) {
                return R.drawable.vector_catalog_night_pos;
            } else {
                return R.drawable.vector_catalog_night_neg;
            }
        }
        return -1;
    }

    /**
     * Reads the live list size, unlike the chapterCount field, which is refreshed only with a
     * listener set.
     */
    public int getChapterCount() {
        if (chapters == null) {
            return 0;
        }
        return chapters.size();
    }

    /**
     * Returns the live list itself, so a later reversal by the sort button or setCurrentChapter is
     * seen through it.
     */
    public List<ChapterInfo> getChapterList() {
        return chapters;
    }

    /**
     * Reads the outer class's chapters, flag maps and theme ids directly, so it holds no data of
     * its own besides the highlighted position.
     */
    private class ChapterAdapter extends BaseAdapter {
        private Context context;
        /**
         * A list position, not a chapter ID; it starts at 0, so the first row is highlighted until
         * a selection is made.
         */
        private int selectedPosition;

        ChapterAdapter(Context context) {
            this.context = context;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        /**
         * Same effect as setSelectedPosition; both names are called in this class.
         */
        public void setSelectedIndex(int index) {
            this.selectedPosition = index;
        }

        @Override
        public int getCount() {
            return chapters.size();
        }

        @Override
        public Object getItem(int position) {
            return chapters.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.chapter_list_item, parent, false);
                holder = new ViewHolder();
                holder.titleView = convertView.findViewById(R.id.title);
                holder.describeView = convertView.findViewById(R.id.describe);
                holder.lockView = convertView.findViewById(R.id.lock_iv);
                holder.lineView = convertView.findViewById(R.id.line_v);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ChapterInfo chapter = chapters.get(position);
            holder.titleView.setText(AppUtils.trimLeadingWhitespace(chapter.getChapterName()));
            holder.lineView.setBackgroundColor(ContextCompat.getColor(parent.getContext(), dividerColor));
            holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Title colour order: current chapter first, then cached chapters, then the normal
            // colour.
            if (position == selectedPosition) {
                holder.titleView.setTextColor(ContextCompat.getColor(parent.getContext(), currentChapterColor));
            } else {
                if (cachedState.containsKey(chapter.getChapterID())
                        && FlagUtil.getFlagValue(cachedState.get(chapter.getChapterID())) == 1) {
                    holder.titleView.setTextColor(ContextCompat.getColor(parent.getContext(), readChapterColor));
                } else {
                    holder.titleView.setTextColor(ContextCompat.getColor(parent.getContext(), normalTextColor));
                }
            }

            // Downloaded chapters show the label and never the lock, even when they are VIP
            // chapters.
            if (downloadState.containsKey(chapter.getChapterID())
                    && FlagUtil.getFlagValue(downloadState.get(chapter.getChapterID())) == 1) {
                holder.describeView.setVisibility(VISIBLE);
                holder.lockView.setVisibility(GONE);
                holder.describeView.setTextColor(ContextCompat.getColor(parent.getContext(), downloadedTextColor));
                holder.describeView.setText(context.getString(R.string.book_detail_downloaded));
            } else {
                // The lock shows only for a VIP chapter whose getIsVipFree() is 0.
                if (chapters.get(position).isVipChapter() && chapter.getIsVipFree() == 0) {
                    holder.describeView.setVisibility(GONE);
                    holder.lockView.setVisibility(VISIBLE);
                    holder.lockView.setImageResource(lockRes);
                } else {
                    holder.describeView.setVisibility(GONE);
                    holder.lockView.setVisibility(GONE);
                }
            }

            return convertView;
        }

        class ViewHolder {
            TextView titleView;
            View lineView;
            TextView describeView;
            AppCompatImageView lockView;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * An empty name or cover leaves whatever the view showed before; the name is shortened through
     * AppUtils.ellipsize.
     */
    public void setBookData(BookShelfItem item) {
        if (!TextUtils.isEmpty(item.getBookName())) {
            bookNameView.setText(AppUtils.ellipsize(item.getBookName(), 8));
        }
        if (!TextUtils.isEmpty(item.getBookCover())) {
            ImageLoader.loadRoundedCover(bookCoverView.getContext(), item.getBookCover(), bookCoverView);
        }
    }

    /**
     * Uses lastChapterName and chapterCount as last stored, so calling it before a load shows a
     * null name or a zero count.
     */
    public void setBookState(int state) {
        bookState = state;
        if (bookState == 0) {
            bookStateView.setText("连载至  " + lastChapterName);
            // The push group appears only for an ongoing book when the remote config push switch
            // is 1.
            if(AppConfigHolder.instance.getPushSwitch()==1){
                pushGroup.setVisibility(VISIBLE);
            }else{
                pushGroup.setVisibility(GONE);
            }
        } else {
            bookStateView.setText(bookStateView.getContext().getString(R.string.end_count_chapter, String.valueOf(chapterCount)));
            pushGroup.setVisibility(GONE);
        }
        if (catalogListener != null) {
            catalogListener.setMarkState(lastChapterName, chapterCount, bookState);
        }
    }

    public void setCatalogListener(CatalogListener listener) {
        this.catalogListener = listener;
    }

    /**
     * Passed into ClickTracker.buildQueryMap for both push toggle events; null until setTrace is
     * called.
     */
    private String trace;

    public void setTrace(String trace) {
        this.trace = trace;
    }

    /**
     * Field initialisers run before the constructor body, so this listener already exists when the
     * constructor attaches it.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onViewClick(v);
        }
    };

    /**
     * Five of its methods are called from this view: gotoChapter, toBookDetailPage,
     * changePushState, setChapterCount and setMarkState.
     */
    public interface CatalogListener {

        /**
         * Receives a chapter ID, not a list position.
         */
        void gotoChapter(int chapterId);

        void gotoMark(BookMarkItem item);

        boolean isFinished();

        MarkEngine getMarkEngine();

        void checkTopMark();

        int getDLCurrentChapterId();

        /**
         * Called after each load that completes while a listener is set, with the new list size.
         */
        void setChapterCount(int chapterNum);

        /**
         * The finish argument receives the raw bookState value.
         */
        void setMarkState(String lastChapterName, int chapterNum, int finish);

        void toBookDetailPage();

        /**
         * Called after each push toggle that is not cut short by the permission check.
         */
        void changePushState();
    }


}
