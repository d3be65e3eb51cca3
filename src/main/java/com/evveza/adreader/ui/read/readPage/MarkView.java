/*
 * Shows the reading page's bookmark panel: a header with cover, name and serial status, a
 * push-notification switch, and a bookmark list grouped by chapter. The host calls setBookData to
 * fill the header. It also calls setCatalogListener, whose callback supplies the MarkEngine that
 * holds the marks and handles navigation and follow-up. setTheme stores a theme index and, through
 * the UI handler, recolors the header, empty state, switch and sort icon. Row colors sit in fields
 * the inner adapter reads when rows bind, so each theme change posts a list reload. The push
 * switch reads and writes shared ReadStateManager fields and saves the book's state in a
 * background database task.
 */
package com.evveza.adreader.ui.read.readPage;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.model.BookMarkItem;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.db.ReportEngine;
import com.evveza.adreader.service.read.MarkEngine;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.MenuDialog;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.util.LanguageUtil;
import com.evveza.data.database.AppDatabase;
import com.evveza.library.adapter.base.BaseQuickAdapter;
import com.evveza.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import config.ReaderConfig;

public class MarkView extends ConstraintLayout implements View.OnClickListener {
    /**
     * Kept so the push switch can test whether the view was created with an Activity before
     * opening notification settings.
     */
    private Context context;
    /**
     * Set by setBookData and used for report params and the per-book push row; stays 0 until then.
     */
    private int bookId;
    /**
     * Theme index from setTheme. The switch statements handle 1 to 8, so 0 (the initial value) or
     * any other index leaves the previous colors and icons in place, and catalogIconRes returns
     * -1.
     */
    private int themeIndex;
    private String trace;
    private View headBgView;
    private View headLineView;
    private ImageFilterView coverView;
    private AppCompatImageView arrowView;
    private AppCompatTextView bookNameView;
    private TextView bookStateView;
    private RecyclerView markListView;
    private TextView sortTextView;
    private ImageView sortIconView;
    private AppCompatImageView emptyIconView;
    private TextView emptyPromptView1;
    private TextView emptyPromptView2;
    private Group emptyGroup;
    /**
     * Host callback for navigation, jumping to a mark, checking the top mark and push changes. The
     * cover, title, arrow and row handlers call it without a null check, so setCatalogListener
     * must have run with a non-null callback first.
     */
    private ChapterView.CatalogListener chapterCallback;
    /**
     * Created lazily by setupMarkList, and only when the engine already holds marks. Until then
     * sorting does nothing and reloadMarkList routes back to setupMarkList.
     */
    private MarkAdapter markAdapter;
    private MarkEngine markEngine;
    /**
     * Row color resources read by the adapter each time a row binds; the initial values equal
     * those of themes 2 and 7.
     */
    private int titleColor = R.color.color_462E0C;
    private int describeColor = R.color.color_716145;
    private int timeColor = R.color.color_B9A685;
    private int lineColor = R.color.color_F4E9CE;
    /**
     * Alpha for the row title, description and time: 1 when setTheme is given fullAlpha, otherwise
     * 0.8.
     */
    private float itemAlpha = 1.0f;
    private Group pushGroup;
    private ImageView pushImageView;
    private TextView pushTextView;
    /**
     * Switch drawables and text color chosen by applyBackground for the current theme. They stay 0
     * until a theme from 1 to 8 has been applied, so refreshPushIcon before that sets resource 0.
     */
    private int pushOffIcon = 0;
    private int pushOnIcon = 0;
    private int pushTextColor = 0;

    /**
     * Trace string added to the report params when the push switch is tapped.
     */
    public void setTrace(String trace) {
        this.trace = trace;
    }

    /**
     * Inflates mark_list into this layout, looks up each child view once and attaches click
     * handlers; no theme is applied until setTheme is called.
     */
    public MarkView(Context context) {
        super(context);
        this.context = context;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.mark_list, this);
        headBgView = findViewById(R.id.head_bg_v);
        headLineView = findViewById(R.id.head_line_v);
        coverView = findViewById(R.id.book_cover_iv);
        arrowView = findViewById(R.id.arrow_iv);
        bookNameView = findViewById(R.id.book_name_tv);
        bookStateView = findViewById(R.id.book_state_tv);
        markListView = findViewById(R.id.mark_list_rv);
        emptyGroup = findViewById(R.id.mark_empty_group);
        emptyIconView = findViewById(R.id.mark_empty_iv);
        emptyPromptView1 = findViewById(R.id.tv_no_mark_prompt1);
        emptyPromptView2 = findViewById(R.id.tv_no_mark_prompt2);
        sortTextView = findViewById(R.id.sort_tv);
        sortIconView = findViewById(R.id.sort_iv);
        pushImageView = findViewById(R.id.chapter_view_push_img);
        pushTextView = findViewById(R.id.chapter_view_push_tv);
        pushGroup = findViewById(R.id.chapter_view_push_tv_group);
        bindClickListeners();
    }

    /**
     * A null item is ignored. An empty name or cover leaves the view's previous content, and the
     * name is shortened through AppUtils.ellipsize with a limit of 8.
     */
    public void setBookData(BookShelfItem bookShelfItem) {
        if (bookShelfItem == null) {
            return;
        }
        bookId = bookShelfItem.getBookId();
        if (!TextUtils.isEmpty(bookShelfItem.getBookName())) {
            bookNameView.setText(AppUtils.ellipsize(bookShelfItem.getBookName(), 8));
        }
        if (!TextUtils.isEmpty(bookShelfItem.getBookCover())) {
            ImageLoader.loadImage(coverView.getContext(), bookShelfItem.getBookCover(), coverView);
        }
    }

    /**
     * Takes the MarkEngine from the callback and builds the list right away. Passing null clears
     * the callback but keeps any engine and adapter already set.
     */
    public void setCatalogListener(ChapterView.CatalogListener catalogCallback) {
        this.chapterCallback = catalogCallback;
        if (catalogCallback != null) {
            markEngine = catalogCallback.getMarkEngine();
            setupMarkList();
        }
    }

    /**
     * Builds the adapter only when the engine has at least one mark; otherwise it just shows the
     * empty group. An existing adapter is reused, while the layout manager and both listeners are
     * set again on each call. The emptiness test reads getMarks while rows come from getMarkItems.
     */
    private void setupMarkList() {
        if (markEngine != null && markEngine.getMarks().size() > 0) {
            if (markAdapter == null) {
                markAdapter = new MarkAdapter();
            }
            markListView.setLayoutManager(new LinearLayoutManager(markListView.getContext()));
            markListView.setAdapter(markAdapter);
            markAdapter.setNewData(markEngine.getMarkItems());
            markAdapter.setOnItemClickListener(this::onMarkItemClick);
            markAdapter.setOnItemLongClickListener(this::onMarkItemLongClick);
        } else {
            emptyGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes both options to MenuDialog in one '&'-joined string; the chosen label comes back
     * through onMarkMenuAction. Returning true marks the long press as handled.
     */
    private boolean onMarkItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        MenuDialog.showMenu((Activity) getContext(), null, "删除书签&清空书签", "", s -> onMarkMenuAction(view, s));
        return true;
    }

    /**
     * Matches the chosen label against the delete and clear options, each in its simplified and
     * traditional Chinese spelling. Delete removes the mark that convert tagged on the pressed
     * row. Either action then posts a list reload and asks the callback to recheck the top mark.
     * Any other label, or null, does nothing.
     */
    private void onMarkMenuAction(View view, String s) {
        if (s == null) {
            return;
        }
        if ("删除书签".equals(s) || "刪除書簽".equals(s)) {
            markEngine.deleteMark(getContext(), (BookMarkItem) view.getTag());
            refreshMarkList();
            chapterCallback.checkTopMark();
        } else if ("清空书签".equals(s) || "清空書簽".equals(s)) {
            markEngine.clearMarks(getContext());
            refreshMarkList();
            chapterCallback.checkTopMark();
        }
    }

    /**
     * Cover, name and arrow all lead to the detail page, and the sort text and icon both reverse
     * the list. The two push views share onClick through this view's OnClickListener.
     */
    private void bindClickListeners() {
        coverView.setOnClickListener(this::onCoverClick);
        bookNameView.setOnClickListener(this::onTitleClick);
        arrowView.setOnClickListener(this::onArrowClick);
        sortTextView.setOnClickListener(this::onSortTextClick);
        sortIconView.setOnClickListener(this::onSortIconClick);
        pushImageView.setOnClickListener(this);
        pushTextView.setOnClickListener(this);
    }

    private void onCoverClick(View v) {
        chapterCallback.toBookDetailPage();
    }

    private void onTitleClick(View v) {
        chapterCallback.toBookDetailPage();
    }

    private void onArrowClick(View v) {
        chapterCallback.toBookDetailPage();
    }

    private void onSortTextClick(View v) {
        reverseMarkList();
    }

    private void onSortIconClick(View v) {
        reverseMarkList();
    }

    /**
     * The row view's tag is the BookMarkItem set in convert, so the click jumps to that mark
     * before the click event is reported.
     */
    private void onMarkItemClick(BaseQuickAdapter adapter, View view, int position) {
        chapterCallback.gotoMark((BookMarkItem) view.getTag());
        ReportEngine.getInstance().addEvent("12-46-5", "click", new HashMap<String, String>());
    }

    /**
     * Does nothing without an engine. Shows the empty group only when the engine has no marks. It
     * then builds the adapter the first time marks appear, or otherwise replaces the adapter's
     * data with a fresh getMarkItems list.
     */
    private void reloadMarkList() {
        if (markEngine == null) {
            return;
        }
        if (markEngine.getMarks() != null) {
            emptyGroup.setVisibility(markEngine.getMarks().size() > 0 ? GONE : VISIBLE);
            if (markAdapter == null) {
                setupMarkList();
            } else {
                markAdapter.setNewData(markEngine.getMarkItems());
            }
        }
    }

    /**
     * Posts to the list view so the reload runs on the UI thread after pending work. Callers such
     * as applyColorScheme and the menu handler go through here.
     */
    public void refreshMarkList() {
        markListView.post(MarkView.this::reloadMarkList);
    }

    /**
     * Status 0 shows the serial text built from statusText and passed through
     * LanguageUtil.getRealStr, with the push group visible only when ReaderConfig's push state is
     * 1. Any other status shows the finished-count string with totalChapters and hides the push
     * group.
     */
    public void showChapterStatus(String statusText, int totalChapters, int status) {
        if (status == 0) {
            bookStateView.setText(LanguageUtil.getRealStr("连载至  " + statusText));
            if (ReaderConfig.instance.getPushState() == 1) {
                pushGroup.setVisibility(VISIBLE);
            } else {
                pushGroup.setVisibility(GONE);
            }
        } else {
            bookStateView.setText(bookStateView.getContext().getString(R.string.end_count_chapter, String.valueOf(totalChapters)));
            pushGroup.setVisibility(GONE);
        }
    }

    private void refreshViews() {
        applyTheme();
    }

    /**
     * Themes 2 and 7 share one style, as do 4 and 8; an unmatched index leaves the icon and prompt
     * colors unchanged.
     */
    private void applyEmptyStyle() {
        switch (themeIndex) {
            case 1:
                emptyIconView.setImageResource(R.drawable.ic_green_mark_empty);
                emptyPromptView1.setTextColor(ContextCompat.getColor(emptyPromptView1.getContext(), R.color.color_282A27));
                emptyPromptView2.setTextColor(ContextCompat.getColor(emptyPromptView1.getContext(), R.color.color_80867A));
                break;
            case 2:
            case 7:
                emptyIconView.setImageResource(R.drawable.ic_parchment_mark_empty);
                emptyPromptView1.setTextColor(ContextCompat.getColor(emptyPromptView1.getContext(), R.color.color_715E40));
                emptyPromptView2.setTextColor(ContextCompat.getColor(emptyPromptView1.getContext(), R.color.color_B9A685));
                break;
            case 3:
                emptyIconView.setImageResource(R.drawable.ic_gray_mark_empty);
                emptyPromptView1.setTextColor(ContextCompat.getColor(emptyPromptView1.getContext(), R.color.color_666666));
                emptyPromptView2.setTextColor(ContextCompat.getColor(emptyPromptView1.getContext(), R.color.color_999999));
                break;
            case 4:
            case 8:
                emptyIconView.setImageResource(R.drawable.ic_pink_mark_empty);
                emptyPromptView1.setTextColor(ContextCompat.getColor(emptyPromptView1.getContext(), R.color.color_9F5F57));
                emptyPromptView2.setTextColor(ContextCompat.getColor(emptyPromptView1.getContext(), R.color.color_BF948E));
                break;
            case 5:
                emptyIconView.setImageResource(R.drawable.ic_brown_mark_empty);
                emptyPromptView1.setTextColor(ContextCompat.getColor(emptyPromptView1.getContext(), R.color.color_988D88));
                emptyPromptView2.setTextColor(ContextCompat.getColor(emptyPromptView1.getContext(), R.color.color_68605B));
                break;
            case 6:
                emptyIconView.setImageResource(R.drawable.ic_night_mark_empty);
                emptyPromptView1.setTextColor(ContextCompat.getColor(emptyPromptView1.getContext(), R.color.color_565656));
                emptyPromptView2.setTextColor(ContextCompat.getColor(emptyPromptView1.getContext(), R.color.color_3A3A3A));
                break;
        }
    }

    /**
     * Only stores resource ids, which rows pick up when they are rebound.
     */
    private void applyColorScheme() {
        switch (themeIndex) {
            case 1:
                titleColor = R.color.color_282A27;
                describeColor = R.color.color_67715C;
                timeColor = R.color.color_80867A;
                lineColor = R.color.color_D8E6CA;
                break;
            case 2:
            case 7:
                titleColor = R.color.color_462E0C;
                describeColor = R.color.color_716145;
                timeColor = R.color.color_B9A685;
                lineColor = R.color.color_F4E9CE;
                break;
            case 3:
                titleColor = R.color.color_222222;
                describeColor = R.color.color_666666;
                timeColor = R.color.color_999999;
                lineColor = R.color.color_EEEEEE;
                break;
            case 4:
            case 8:
                titleColor = R.color.color_4D1A23;
                describeColor = R.color.color_9F5F57;
                timeColor = R.color.color_BF948E;
                lineColor = R.color.color_F8E0DD;
                break;
            case 5:
                titleColor = R.color.color_B4A79F;
                describeColor = R.color.color_988D88;
                timeColor = R.color.color_68605B;
                lineColor = R.color.color_413A37;
                break;
            case 6:
                titleColor = R.color.color_707070;
                describeColor = R.color.color_565656;
                timeColor = R.color.color_3A3A3A;
                lineColor = R.color.color_282828;
                break;
        }
        // Without this reload, rows already bound would keep the previous theme's colors and alpha
        // until rebound.
        refreshMarkList();
    }

    /**
     * Stores the index and alpha at once, then hands refreshViews to YYHandler.runOnUi for the
     * view work. The alpha reaches the rows only through the reload that applyColorScheme posts.
     */
    public void setTheme(int themeIndex, boolean fullAlpha) {
        this.themeIndex = themeIndex;
        try {
            if (fullAlpha) {
                itemAlpha = 1f;
            } else {
                itemAlpha = 0.8f;
            }
            YYHandler.getInstance().runOnUi(MarkView.this::refreshViews);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the icons picked by the last applied theme; ReadStateManager.pushSwitchState equal to 1
     * selects the on icon.
     */
    public void refreshPushIcon() {
        YYLog.logE("pushState", "阅读页同步书签通知状态 == " + ReadStateManager.getInstance().pushSwitchState);
        pushImageView.setImageResource(pushIconRes(ReadStateManager.getInstance().pushSwitchState == 1));
    }

    /**
     * The sort icon shows "pos" when the engine's order is reversed and "neg" otherwise. It is
     * skipped until an engine exists, so its image stays as inflated until then.
     */
    private void applyTheme() {
        applyBackground();
        applyColorScheme();
        applyEmptyStyle();
        if (markEngine != null) {
            sortIconView.setImageResource(catalogIconRes(markEngine.isSortReversed() ? "pos" : "neg"));
        }
    }

    /**
     * Besides colors, this picks the push switch icons and text color for the theme and then
     * redraws the switch from ReadStateManager.pushSwitchState.
     */
    private void applyBackground() {
        switch (themeIndex) {
            case 1:
                headBgView.setBackgroundColor(ContextCompat.getColor(headBgView.getContext(), R.color.color_D6E4C8));
                headLineView.setBackgroundColor(ContextCompat.getColor(headLineView.getContext(), R.color.color_C7DAB5));
                markListView.setBackgroundColor(ContextCompat.getColor(markListView.getContext(), R.color.color_E0EDD3));
                bookNameView.setTextColor(ContextCompat.getColor(bookNameView.getContext(), R.color.color_262C1F));
                bookStateView.setTextColor(ContextCompat.getColor(bookStateView.getContext(), R.color.color_929F85));
                sortTextView.setTextColor(ContextCompat.getColor(sortTextView.getContext(), R.color.color_262C1F));
                arrowView.setImageResource(R.drawable.vector_arrow_green);
                pushOffIcon = R.drawable.vector_switch_off_green;
                pushOnIcon = R.drawable.vector_switch_on_green;
                pushTextColor = R.color.color_262C1F;
                break;
            case 2:
            case 7:
                headBgView.setBackgroundColor(ContextCompat.getColor(headBgView.getContext(), R.color.color_F8EBCD));
                headLineView.setBackgroundColor(ContextCompat.getColor(headLineView.getContext(), R.color.color_EDDDB9));
                markListView.setBackgroundColor(ContextCompat.getColor(markListView.getContext(), R.color.color_FCF1D8));
                bookNameView.setTextColor(ContextCompat.getColor(bookNameView.getContext(), R.color.color_462E0C));
                bookStateView.setTextColor(ContextCompat.getColor(bookStateView.getContext(), R.color.color_B9A685));
                sortTextView.setTextColor(ContextCompat.getColor(sortTextView.getContext(), R.color.color_462E0C));
                arrowView.setImageResource(R.drawable.vector_arrow_parchment);
                pushOffIcon = R.drawable.vector_switch_off_parchment;
                pushOnIcon = R.drawable.vector_switch_on_parchment;
                pushTextColor = R.color.color_462E0C;
                break;
            case 3:
                headBgView.setBackgroundColor(ContextCompat.getColor(headBgView.getContext(), R.color.color_E9E9E9));
                headLineView.setBackgroundColor(ContextCompat.getColor(headLineView.getContext(), R.color.color_D9D9D9));
                markListView.setBackgroundColor(ContextCompat.getColor(markListView.getContext(), R.color.color_F6F6F6));
                bookNameView.setTextColor(ContextCompat.getColor(bookNameView.getContext(), R.color.color_462E0C));
                bookStateView.setTextColor(ContextCompat.getColor(bookStateView.getContext(), R.color.color_999999));
                sortTextView.setTextColor(ContextCompat.getColor(sortTextView.getContext(), R.color.color_444444));
                arrowView.setImageResource(R.drawable.vector_arrow_gray);
                pushOffIcon = R.drawable.vector_switch_off_gray;
                pushOnIcon = R.drawable.vector_switch_on_gray;
                pushTextColor = R.color.color_444444;
                break;
            case 4:
            case 8:
                headBgView.setBackgroundColor(ContextCompat.getColor(headBgView.getContext(), R.color.color_FDE4E1));
                headLineView.setBackgroundColor(ContextCompat.getColor(headLineView.getContext(), R.color.color_EDCBC7));
                markListView.setBackgroundColor(ContextCompat.getColor(markListView.getContext(), R.color.color_FFEFED));
                bookNameView.setTextColor(ContextCompat.getColor(bookNameView.getContext(), R.color.color_4D1A23));
                bookStateView.setTextColor(ContextCompat.getColor(bookStateView.getContext(), R.color.color_BF948E));
                sortTextView.setTextColor(ContextCompat.getColor(sortTextView.getContext(), R.color.color_4D1A23));
                arrowView.setImageResource(R.drawable.vector_arrow_pink);
                pushOffIcon = R.drawable.vector_switch_off_pink;
                pushOnIcon = R.drawable.vector_switch_on_pink;
                pushTextColor = R.color.color_4D1A23;
                break;
            case 5:
                headBgView.setBackgroundColor(ContextCompat.getColor(headBgView.getContext(), R.color.color_2E2926));
                headLineView.setBackgroundColor(ContextCompat.getColor(headLineView.getContext(), R.color.color_49423F));
                markListView.setBackgroundColor(ContextCompat.getColor(markListView.getContext(), R.color.color_2E2620));
                bookNameView.setTextColor(ContextCompat.getColor(bookNameView.getContext(), R.color.color_B4A79F));
                bookStateView.setTextColor(ContextCompat.getColor(bookStateView.getContext(), R.color.color_68605B));
                sortTextView.setTextColor(ContextCompat.getColor(sortTextView.getContext(), R.color.color_B4A79F));
                arrowView.setImageResource(R.drawable.vector_arrow_brown);
                pushOffIcon = R.drawable.vector_switch_off_brown;
                pushOnIcon = R.drawable.vector_switch_on_brown;
                pushTextColor = R.color.color_B4A79F;
                break;
            case 6:
                headBgView.setBackgroundColor(ContextCompat.getColor(headBgView.getContext(), R.color.color_2C2C2C));
                headLineView.setBackgroundColor(ContextCompat.getColor(headBgView.getContext(), R.color.color_363636));
                markListView.setBackgroundColor(ContextCompat.getColor(markListView.getContext(), R.color.color_222222));
                bookNameView.setTextColor(ContextCompat.getColor(bookNameView.getContext(), R.color.color_707070));
                bookStateView.setTextColor(ContextCompat.getColor(bookStateView.getContext(), R.color.color_4F4F4F));
                sortTextView.setTextColor(ContextCompat.getColor(sortTextView.getContext(), R.color.color_707070));
                arrowView.setImageResource(R.drawable.vector_arrow_night);
                pushOffIcon = R.drawable.vector_switch_off_night;
                pushOnIcon = R.drawable.vector_switch_on_night;
                pushTextColor = R.color.color_707070;
                break;
        }
        YYLog.logE("pushState", "书签setColor == " + ReadStateManager.getInstance().pushSwitchState);
        pushImageView.setImageResource(pushIconRes(ReadStateManager.getInstance().pushSwitchState == 1));
        pushTextView.setTextColor(ContextCompat.getColor(pushTextView.getContext(), pushTextColor));
    }


    /**
     * Needs both an engine and an adapter, so it does nothing while the list was never built. The
     * adapter's data is reversed in place and the engine's flag is toggled in the same step so the
     * two agree. For example, marks A,B,C with the flag off become C,B,A with the flag on, the
     * "pos" icon and the book_detail_chapter_zheng text. notifyDataSetChanged then rebinds every
     * row, which recomputes the chapter grouping for the new neighbours.
     */
    private void reverseMarkList() {
        if (markEngine == null || markAdapter == null) {
            return;
        }
        Collections.reverse(markAdapter.getData());
        markEngine.toggleSortOrder();
        sortIconView.setImageResource(catalogIconRes(markEngine.isSortReversed() ? "pos" : "neg"));
        sortTextView.setText(sortTextView.getContext().getString(markEngine.isSortReversed() ? R.string.book_detail_chapter_zheng : R.string.book_detail_chapter_dao));
        markAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chapter_view_push_img:
            case R.id.chapter_view_push_tv:
                // A tap that ClickUtil reports as a fast repeat is dropped before any state
                // changes.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                YYLog.logE("pushState", "书签点击通知开关 == ");
                boolean pushOn = false;
                // pushSwitchState 0 means the switch is off and this tap turns it on; catalogPushState is the
                // value written to the book's push row.
                if (ReadStateManager.getInstance().pushSwitchState == 0) {
                    // Reports the turn-on tap with type 1 and records in DefaultKV that the user
                    // agreed to push, before the system notification check.
                    HashMap<String, String> param = new HashMap<>();
                    param.put("type", "1");
                    ReportEngine.getInstance().addEvent("12-60-2", "click", ReportEngine.getInstance().buildParams(bookId, trace, param));
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_agree_push", true);
                    ReadStateManager.getInstance().catalogPushState = 1;
                    boolean isNotificationEnabled = AppInfoUtil.isNotificationEnabled(EvveZaApplication.getContext());
                    YYLog.logE("pushState", "书签开启通知 设置通知开关状态 == " + isNotificationEnabled);
                    // With system notifications disabled, the settings screen opens only when
                    // context is an Activity. catalogPushState 1 is still saved, but pushSwitchState, the icon
                    // and changePushState are left unchanged and the method returns here.
                    if (!isNotificationEnabled) {
                        if (context instanceof Activity) {
                            YYLog.logE("pushState", "书签开启通知 跳往设置页 == ");
                            // Records in ReadConfigManager that enabling was requested before
                            // leaving for the system settings screen.
                            ReadConfigManager.getInstance().pushEnableRequested = true;
                            AppInfoUtil.openAppPermissionSettings((Activity) context, Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        }
                        // The task reads catalogPushState when it runs, not when it is submitted.
                        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
                            @Override
                            public void run() {
                                YYLog.logE("pushState", "目录开启通知 跳往设置页 更新书籍开关 == " + ReadStateManager.getInstance().catalogPushState);
                                AppDatabase.getInstance().bookPushDao().updatePushState(bookId, ReadStateManager.getInstance().catalogPushState);
                            }
                        });
                        return;
                    }
                    // Reached only when system notifications are on, so the switch state turns on
                    // only then.
                    ReadStateManager.getInstance().pushSwitchState = 1;
                } else {
                    // Turning off needs no permission check: both states go to 0 and the tap is
                    // reported with type 2.
                    YYLog.logE("pushState", "书签关闭通知  只需更新书籍push开关状态 == ");
                    ReadStateManager.getInstance().catalogPushState = 0;
                    ReadStateManager.getInstance().pushSwitchState = 0;
                    HashMap<String, String> param = new HashMap<>();
                    param.put("type", "2");
                    ReportEngine.getInstance().addEvent("12-60-2", "click", ReportEngine.getInstance().buildParams(bookId, trace, param));
                }
                // Saves the new catalogPushState for this book off the UI thread. The value is read when
                // the task runs, so a later tap before it runs changes what is written.
                DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
                    @Override
                    public void run() {
                        YYLog.logE("pushState", "目录开启通知 正常更新数据库 更新书籍开关 == " + ReadStateManager.getInstance().catalogPushState);
                        AppDatabase.getInstance().bookPushDao().updatePushState(bookId, ReadStateManager.getInstance().catalogPushState);
                    }
                });
                // pushOn is never set to true, so the icon follows pushSwitchState == 1 alone.
                pushImageView.setImageResource(pushIconRes(ReadStateManager.getInstance().pushSwitchState == 1 ? true : pushOn));
                // Lets the host react to the change; skipped when no callback is set.
                if (chapterCallback != null) {
                    chapterCallback.changePushState();
                }
                break;
        }
    }

    /**
     * Returns 0 for either state until applyBackground has run for a theme from 1 to 8.
     */
    private int pushIconRes(boolean on) {
        return on ? pushOnIcon : pushOffIcon;
    }


    /**
     * Any sort value other than "pos" gives the neg drawable. Themes 2 and 7 share the yellow set
     * and 4 and 8 the pink set; for example, themeIndex 8 with "pos" gives
     * vector_catalog_pink_pos. An index outside 1 to 8 returns -1.
     */
    public int catalogIconRes(String sort) {
        if (themeIndex == 1) {
            return "pos".equals(sort) ? R.drawable.vector_catalog_green_pos : R.drawable.vector_catalog_green_neg;
        } else if (themeIndex == 2 || themeIndex == 7) {
            return "pos".equals(sort) ? R.drawable.vector_catalog_yellow_pos : R.drawable.vector_catalog_yellow_neg;
        } else if (themeIndex == 3) {
            return "pos".equals(sort) ? R.drawable.vector_catalog_gray_pos : R.drawable.vector_catalog_gray_neg;
        } else if (themeIndex == 4 || themeIndex == 8) {
            return "pos".equals(sort) ? R.drawable.vector_catalog_pink_pos : R.drawable.vector_catalog_pink_neg;
        } else if (themeIndex == 5) {
            return "pos".equals(sort) ? R.drawable.vector_catalog_brown_pos : R.drawable.vector_catalog_brown_neg;
        } else if (themeIndex == 6) {
            return "pos".equals(sort) ? R.drawable.vector_catalog_night_pos : R.drawable.vector_catalog_night_neg;
        }

        return -1;
    }

    /**
     * Binds BookMarkItem rows from mark_list_item. It colors them from the outer view's current
     * color fields and alpha, and tags each row view with its item for the click handlers.
     */
    private class MarkAdapter extends BaseQuickAdapter<BookMarkItem, MarkAdapter.MarkViewHolder> {

        class MarkViewHolder extends BaseViewHolder {

            View itemView;

            /**
             * Keeps the row view in its own field, which convert uses to set the tag.
             */
            public MarkViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
            }
        }

        public MarkAdapter() {
            super(R.layout.mark_list_item);
        }

        /**
         * Fills the title with the chapter name and the description with the mark name, colored
         * per theme. The creation time is formatted with a 24-hour year-month-day pattern in
         * Locale.CHINA, and the time view is hidden when the item has none. The item's chapter is
         * then compared with its neighbours in the current data to set the title and divider.
         */
        @Override
        protected void convert(@NonNull MarkViewHolder holder, BookMarkItem item) {
            holder.setText(R.id.title, item.getChapterName()).setTextColor(R.id.title, ContextCompat.getColor(EvveZaApplication.getContext(), titleColor))
                    .setText(R.id.describe, item.getMarkName()).setTextColor(R.id.describe, ContextCompat.getColor(EvveZaApplication.getContext(), describeColor))
                    .setBackgroundColor(R.id.line_v, ContextCompat.getColor(EvveZaApplication.getContext(), lineColor));
            holder.getView(R.id.title).setAlpha(itemAlpha);
            holder.getView(R.id.describe).setAlpha(itemAlpha);
            // Read back as view.getTag() by the click, long-click and menu handlers.
            holder.itemView.setTag(item);
            final Date createTime = item.getCreateTime();
            if (createTime != null) {
                holder.setVisible(R.id.create_time, true);
                holder.setText(R.id.create_time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(createTime)).setTextColor(R.id.create_time, ContextCompat.getColor(EvveZaApplication.getContext(), timeColor));
                holder.getView(R.id.create_time).setAlpha(itemAlpha);
            } else {
                holder.setVisible(R.id.create_time, false);
            }

            // The position is looked up from the data rather than taken from the holder. A
            // negative result stops here, leaving the title and divider as the recycled row had
            // them.
            List<BookMarkItem> list = getData();
            int pos = getItemPosition(item);
            if (pos < 0) {
                return;
            }
            // setGone gets true for the first row or when the previous row is in another chapter,
            // and false when it shares the chapter. With chapter indexes 3,3,5, rows 0 and 2 pass
            // true and row 1 passes false.
            if (pos == 0) {
                holder.setGone(R.id.title, true);
            } else {
                BookMarkItem lastItem = list.get(pos - 1);
                if (item.getChapterIndex() == lastItem.getChapterIndex()) {
                    holder.setGone(R.id.title, false);
                } else {
                    holder.setGone(R.id.title, true);
                }
            }

            // The divider gets false for the last row or when the next row shares the chapter, and
            // true otherwise. With chapters 3,3,5, row 0 passes false, row 1 true and row 2 false.
            if (pos == list.size() - 1) {
                holder.setGone(R.id.line_v, false);
            } else if (pos + 1 <= list.size()) {
                BookMarkItem nextItem = list.get(pos + 1);
                if (item.getChapterIndex() == nextItem.getChapterIndex()) {
                    holder.setGone(R.id.line_v, false);
                } else {
                    holder.setGone(R.id.line_v, true);
                }
            } else {
                holder.setGone(R.id.line_v, true);
            }
        }

        /**
         * Reports 0 when the adapter has no data list rather than reading its size.
         */
        @Override
        public int getItemCount() {
            if (this.getData() == null) {
                return 0;
            }
            return this.getData().size();
        }
    }
}
