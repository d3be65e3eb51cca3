/*
 * A reader page that shows a book's detail card (cover, rank, score, readers, words, popularity,
 * tags, recommendation and intro) in front of the text, themed to match the reader's skin and flip
 * mode. The host calls setBookInfo to build the query, then initWithTheme to look up the listen
 * button and apply colors; making the view visible with an empty title starts loadBookDetail. The
 * presenter answers through loadDetailSuccess or loadErrorPage; success hops to the UI thread and
 * reaches bindBookDetail, which fills the card and hands the intro to the ellipsizing text view.
 * Taps, swipe hints and tracking events go out through DetailListener and BiStoreEngine.
 */
package com.evveza.adreader.ui.read.readPage;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.book.Book;
import com.evveza.adreader.bean.book.BookDetailFull;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.bookdetail.BookDetailContract;
import com.evveza.adreader.ui.bookdetail.BookDetailPresenter;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.DensityUtil;
import com.evveza.adreader.view.EllipsizeTextView;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;

import app.category.BookRank;
import app.store.AppConfigHolder;
import lint.LintSuppress;

import java.util.HashMap;

public class BookDetailView extends RelativeLayout implements BookDetailContract.View2 {

    private static final String COVER_TAG = "BookCoverForReader";
    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;
    TextView tipsView;
    private View bottomShadow;
    private ConstraintLayout rootLayout;
    private ImageView loadingView;
    private AppCompatImageView topLogo, middleLogo, bottomLogo;
    private BookDetailFull bookDetail;
    private BookDetailContract.Presenter presenter;
    private DetailListener detailListener;
    private String queryParams;
    private BookShelfItem shelfItem;
    boolean loading;
    /**
     * Time in milliseconds of the last load started from setVisibility, used to ignore shows that
     * follow within 500 ms.
     */
    private long lastShowTime = 0;
    /**
     * Set once the swipe hint has been shown, so showTipsView shows it at most once per instance.
     */
    private boolean hintShown;
    /**
     * Set once the intro's "more" button has been revealed and its show event reported.
     */
    boolean slideHintShown;
    /**
     * Guards hideTipsTimer against being restarted while it runs; destroy clears it.
     */
    boolean tipsTimerRunning;
    private ImageView ttsIcon;
    private int theme;
    private int pageMode;
    /**
     * Guard for applyTheme: only the first call after initWithTheme resets it does any work.
     */
    private boolean initialized;
    private boolean exposureReported;
    /**
     * Set by release; after that bringToFront no longer schedules the listen-button hide.
     */
    private boolean released;
    private String source;
    private int mainTextColor;

    public BookDetailView(Context context) {
        super(context);
    }

    /**
     * Inflates the layout into this view and caches the views that are later themed and toggled.
     * ttsIcon is not looked up here; initWithTheme does that, so it stays null until then.
     */
    public BookDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.layout_read_book_detail, this);
        tipsView = findViewById(R.id.tv_tips);
        bottomShadow = findViewById(R.id.iv_bottom_shadow);
        rootLayout = findViewById(R.id.read_detail_root);
        loadingView = findViewById(R.id.loading_view);
        topLogo = findViewById(R.id.iv_top);
        bottomLogo = findViewById(R.id.iv_bottom);
        middleLogo = findViewById(R.id.iv_middle);
    }

    /**
     * Starts the 5 second countdown that hides the swipe hint, but only if the hint is currently
     * not GONE and the countdown is not already running.
     */
    private void startTipsTimer() {
        View tipsView = findViewById(R.id.tv_tips);
        if (tipsView.getVisibility() == GONE) return;
        if (!tipsTimerRunning) {
            hideTipsTimer.start();
            tipsTimerRunning = true;
        }
    }

    /**
     * Picks one color and drawable set per skin and paints every text, line, badge and background
     * in the card with it. Themes 2 and 7 share the parchment set and themes 4 and 8 share the
     * pink set; 7 and 8 differ only in the logos from applyThemeLogos. Any exception, such as a
     * background that is not a GradientDrawable, is printed and the rest of the theming is
     * skipped. ttsIcon must already be set, which initWithTheme ensures.
     */
    private void applyTheme() {
        try {
            if (initialized) {
                return;
            }
            initialized = true;

            // The cover mask is always hidden; the book shadow is hidden here and turned back on
            // only by the dark themes 5 and 6.
            findViewById(R.id.mask_cover).setVisibility(GONE);
            findViewById(R.id.iv_book_shadow).setVisibility(GONE);
            int grayTextColor = 0;
            int lineColor = 0;
            int bgColor = 0;
            int recommendTextColor = 0;
            int recommendBgIcon = 0;
            int dividerColor = 0;
            int recommendIcon = 0;
            int rankIconStyle = 0;
            int recommendIconBg = 0;
            int subtitleColor = 0;
            int ttsIconRes = 0;
            // Tips text defaults to opaque white; themes 5 and 6 switch it to gray.
            int tips_text_color = 0xffffffff;
            if (theme == 2 || theme == 7) {
                setBackgroundResource(R.drawable.parchment);
                mainTextColor = 0xff462e0c;
                loadingView.setImageResource(R.drawable.vector_read_loading_yellow);
                grayTextColor = 0xffb9a685;
                lineColor = 0xffe9dbb9;
                bgColor = 0xfff3e5c4;
                recommendTextColor = 0xff9b6f4e;
                subtitleColor = 0xff716145;
                recommendIcon = R.drawable.vector_read_detail_rank_arrow_parchment;
                rankIconStyle = R.drawable.vector_rank_icon_parchment;
                recommendBgIcon = R.mipmap.moren_btn_bg_parchment;
                recommendIconBg = R.drawable.vector_read_detail_recommend_bg_parchment;
                ttsIconRes = R.drawable.vector_tts_icon_parchment;
                dividerColor = 0xffb9a685;
            } else if (theme == 3) {
                mainTextColor = 0xff222222;
                loadingView.setImageResource(R.drawable.vector_read_loading_gray);
                bgColor = 0xfff6f6f6;
                lineColor = 0xffe5e5e5;
                recommendTextColor = 0xff2d3744;
                grayTextColor = 0xff8b8b8b;
                dividerColor = 0xff9f9f9f;
                subtitleColor = 0xff666666;
                recommendIcon = R.drawable.vector_read_detail_rank_arrow_gray;
                rankIconStyle = R.drawable.vector_rank_icon_gray;
                recommendBgIcon = R.mipmap.moren_btn_bg_gray;
                recommendIconBg = R.drawable.vector_read_detail_recommend_bg_gray;
                ttsIconRes = R.drawable.vector_tts_icon_gray;
            } else if (theme == 1) {
                mainTextColor = 0xff262c1f;
                loadingView.setImageResource(R.drawable.vector_read_loading_grenn);
                bgColor = 0xffd7e3cb;
                lineColor = 0xffc7d8b6;
                recommendTextColor = 0xff5d7743;
                grayTextColor = 0xff929f85;
                subtitleColor = 0xff4e5744;
                dividerColor = 0xff80867a;
                recommendIcon = R.drawable.vector_read_detail_rank_arrow_green;
                rankIconStyle = R.drawable.vector_rank_icon_green;
                recommendBgIcon = R.mipmap.moren_btn_bg_green;
                recommendIconBg = R.drawable.vector_read_detail_recommend_bg_green;
                ttsIconRes = R.drawable.vector_tts_icon_green;
            } else if (theme == 4 || theme == 8) {
                mainTextColor = 0xff4d1a23;
                loadingView.setImageResource(R.drawable.vector_read_loading_red);
                bgColor = 0xfffde4e1;
                lineColor = 0xfff8d7d3;
                recommendTextColor = 0xffc8685c;
                grayTextColor = 0xffd6a49c;
                subtitleColor = 0xff9f5f57;
                dividerColor = 0xffbf948e;
                recommendIcon = R.drawable.vector_read_detail_rank_arrow_pink;
                rankIconStyle = R.drawable.vector_rank_icon_pink;
                recommendBgIcon = R.mipmap.moren_btn_bg_prink;
                recommendIconBg = R.drawable.vector_read_detail_recommend_bg_pink;
                ttsIconRes = R.drawable.vector_tts_icon_pink;
            } else if (theme == 5) {
                mainTextColor = 0xffb4a79f;
                findViewById(R.id.iv_book_shadow).setVisibility(VISIBLE);
                loadingView.setImageResource(R.drawable.vector_read_loading_black);
                bgColor = 0xff2e2620;
                lineColor = 0xff433e3b;
                recommendTextColor = 0xffd2c8aa;
                grayTextColor = 0xff7d7068;
                recommendIcon = R.drawable.vector_read_detail_rank_arrow_brown;
                rankIconStyle = R.drawable.vector_rank_icon_brown;
                recommendBgIcon = R.mipmap.more_btn_bg_brown;
                recommendIconBg = R.drawable.vector_read_detail_recommend_bg_brown;
                ttsIconRes = R.drawable.vector_tts_icon_brown;
                subtitleColor = 0xff988d88;
                dividerColor = 0xff68605b;
                tips_text_color = 0xff666666;
            } else if (theme == 6) {
                mainTextColor = 0xff707070;
                findViewById(R.id.iv_book_shadow).setVisibility(VISIBLE);
                loadingView.setImageResource(R.drawable.vector_read_loading_night);
                grayTextColor = 0xff3a3a3a;
                bgColor = 0xff161616;
                lineColor = 0xff232323;
                recommendTextColor = 0xff6f6f6f;
                recommendIcon = R.drawable.vector_read_detail_rank_arrow_night;
                rankIconStyle = R.drawable.vector_rank_icon_night;
                recommendBgIcon = R.mipmap.moren_btn_bg_night;
                recommendIconBg = R.drawable.vector_read_detail_recommend_bg_night;
                ttsIconRes = R.drawable.vector_tts_icon_night;
                tips_text_color = 0xff666666;
                subtitleColor = 0xff565656;
                dividerColor = 0xff3a3a3a;
            } else {
                // An unlisted theme leaves every color at 0, which in ARGB is fully transparent,
                // and every resource id at 0.
                tips_text_color = 0;
            }
            // the parchment themes use a drawable background instead of a plain color
            if (theme != 2 && theme != 7) {
                setBackgroundColor(bgColor);
            }

            // Sets the swipe hint's text and arrow for the current page mode and theme, which also
            // applies the logos.
            updateTipsText(pageMode, theme);
            tipsView.setTextColor(tips_text_color);
            // ttsIcon is only looked up in initWithTheme, so it must run before this line.
            ttsIcon.setImageResource(ttsIconRes);

            GradientDrawable coverBgDragable = (GradientDrawable) findViewById(R.id.v_cover_bg).getBackground();
            // The cover frame keeps its shape from the layout and only gets a 1 dp stroke in the
            // theme's line color.
            coverBgDragable.setStroke(AppInfoUtil.dpToPx(1.0f), lineColor);

            GradientDrawable rankBgDragable = (GradientDrawable) findViewById(R.id.cl_rank).getBackground();
            rankBgDragable.setColor(lineColor);
            ((ImageView) findViewById(R.id.iv_rank_arrow)).setImageResource(recommendIcon);

            ((TextView) findViewById(R.id.tv_bookname)).setTextColor(mainTextColor);
            ((TextView) findViewById(R.id.tv_author)).setTextColor(mainTextColor);
            ((TextView) findViewById(R.id.tv_classify)).setTextColor(mainTextColor);
            findViewById(R.id.author_line).setBackgroundColor(dividerColor);

            TextView rankIconText = findViewById(R.id.iv_rank_icon_text);
            rankIconText.setBackgroundResource(rankIconStyle);
            // The rank number uses the page background color so it reads against the themed rank
            // badge.
            rankIconText.setTextColor(bgColor);
            ((TextView) findViewById(R.id.tv_rank_text)).setTextColor(mainTextColor);

            ((TextView) findViewById(R.id.tv_score)).setTextColor(mainTextColor);
            ((TextView) findViewById(R.id.tv_score_end_mark)).setTextColor(mainTextColor);

            ((TextView) findViewById(R.id.tv_reader_num)).setTextColor(mainTextColor);
            ((TextView) findViewById(R.id.tv_reader_num_end_mark)).setTextColor(mainTextColor);

            ((TextView) findViewById(R.id.tv_popularity_num)).setTextColor(mainTextColor);
            ((TextView) findViewById(R.id.tv_popularity_num_end_mark)).setTextColor(mainTextColor);

            ((TextView) findViewById(R.id.tv_words_num)).setTextColor(mainTextColor);
            ((TextView) findViewById(R.id.tv_words_num_end_mark)).setTextColor(mainTextColor);

            findViewById(R.id.score_line1).setBackgroundColor(lineColor);
            findViewById(R.id.score_line2).setBackgroundColor(lineColor);
            findViewById(R.id.score_line3).setBackgroundColor(lineColor);
            findViewById(R.id.mark_top_line).setBackgroundColor(lineColor);

            ((TextView) findViewById(R.id.tv_score_mark)).setTextColor(grayTextColor);
            ((TextView) findViewById(R.id.tv_reader_num_mark)).setTextColor(grayTextColor);

            ((TextView) findViewById(R.id.tv_popularity_unit)).setTextColor(grayTextColor);
            ((TextView) findViewById(R.id.tv_book_state)).setTextColor(grayTextColor);

            ((TextView) findViewById(R.id.tv_detail_mark)).setTextColor(mainTextColor);

            TextView tvTag1 = findViewById(R.id.tv_mark1);
            // The three tag chips reuse one variable; each chip's own background shape is
            // recolored to the line color.
            rankBgDragable = (GradientDrawable) tvTag1.getBackground();
            rankBgDragable.setColor(lineColor);
            tvTag1.setTextColor(mainTextColor);
            TextView tvTag2 = findViewById(R.id.tv_mark2);
            rankBgDragable = (GradientDrawable) tvTag2.getBackground();
            rankBgDragable.setColor(lineColor);
            tvTag2.setTextColor(mainTextColor);
            TextView tvTag3 = findViewById(R.id.tv_mark3);
            rankBgDragable = (GradientDrawable) tvTag3.getBackground();
            rankBgDragable.setColor(lineColor);
            tvTag3.setTextColor(mainTextColor);

            TextView iv_recommend = findViewById(R.id.tv_recommend);
            iv_recommend.setBackgroundResource(recommendIconBg);
            iv_recommend.setTextColor(recommendTextColor);

            ((EllipsizeTextView) findViewById(R.id.tv_intro)).setTextColor(subtitleColor);
            ((TextView) findViewById(R.id.tv_more)).setTextColor(mainTextColor);
            ((TextView) findViewById(R.id.tv_more)).setBackgroundResource(recommendBgIcon);

            ((TextView) findViewById(R.id.tv_bottom_tips)).setTextColor(dividerColor);

            GradientDrawable readTipsBg = ((GradientDrawable) findViewById(R.id.tv_tips).getBackground());
            // The tips bubble background is the same translucent black in every theme.
            readTipsBg.setColor(0xcc000000);
            // Logos are applied again here because a reset theme must refresh them even if
            // updateTipsText failed before this point.
            applyThemeLogos(pageMode, theme);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @LintSuppress("SetTextI18n")
    private void bindBookDetail(BookDetailFull full, String source) {
        showLoading(false);
        if (getContext() instanceof Activity && ((Activity) getContext()).isDestroyed()) {
            return;
        }
        Book book = full.getBook();
        if (book == null) {
            return;
        }
        ImageView coverView = findViewById(R.id.iv_cover);
        // Covers are center-cropped with 2 dp rounded corners and fall back to default_cover on
        // error.
        final RequestOptions requestOptions = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(2.0f)))
                .error(R.drawable.default_cover);
        // GIF covers keep full ARGB_8888 decoding; every other or empty URL uses RGB_565. For
        // example "x.gif" decodes as ARGB_8888 while "x.jpg" or "" decode as RGB_565.
        Glide.with(getContext())
                .load(book.getBookPic())
                .format(TextUtils.isEmpty(book.getBookPic()) || !book.getBookPic().endsWith(".gif") ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888)
                .apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on to show the error drawable itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The bottom shadow appears only once a cover has actually loaded.
                        bottomShadow.setVisibility(VISIBLE);
                        return false;
                    }
                })
                .into(coverView);
        ((TextView) findViewById(R.id.tv_bookname)).setText(book.getBookName());
        ((TextView) findViewById(R.id.tv_author)).setText(book.getAuthorName());
        ((TextView) findViewById(R.id.tv_classify)).setText(book.getClassifySecondName());


        View rankCL = findViewById(R.id.cl_rank);
        BookRank rank = full.bookRank;
        // The rank row is hidden when there is no rank, its name is empty, or the app runs in mode
        // 2 or 3.
        if (rank == null || TextUtils.isEmpty(rank.rankName) || AppConfigHolder.instance.getRunningMode() == 2 || AppConfigHolder.instance.getRunningMode() == 3) {
            rankCL.setVisibility(GONE);
        } else {
            rankCL.setVisibility(VISIBLE);
            // The same test picks the tracking id in onRankClick, so a rank's show and click
            // events use a matching id.
            if (rank.rankType != 0 && !TextUtils.isEmpty(rank.rankSubtitle)) {
                String indexTag = BiStoreEngine.getInstance().joinIdentifier(source, "12-26-5", String.valueOf(book.getId()));
                BiStoreEngine.getInstance().addBiData("12-26-5", "show", BiStoreEngine.getInstance().buildTrackingMap(book.getId(), indexTag, ""));
            } else {
                String indexTag = BiStoreEngine.getInstance().joinIdentifier(source, "12-26-3", String.valueOf(book.getId()));
                BiStoreEngine.getInstance().addBiData("12-26-3", "show", BiStoreEngine.getInstance().buildTrackingMap(book.getId(), indexTag, ""));
            }
            ((TextView) findViewById(R.id.tv_rank_text)).setText(rank.rankName);
            // The click handler captures this book and rank, so it always reports the detail that
            // was bound last.
            rankCL.setOnClickListener(v -> onRankClick(book, rank, full, v));
            ((TextView) findViewById(R.id.iv_rank_icon_text)).setText(String.valueOf(rank.rankNum));
        }
        ((TextView) findViewById(R.id.tv_score)).setText(String.valueOf(full.score));
        TextView readerNum = findViewById(R.id.tv_reader_num);
        TextView readerNumUnit = findViewById(R.id.tv_reader_num_end_mark);
        String readerNumStr = book.getReaderDesc();
        // Reader counts given in units of 万 are split into number and unit and capped. "12万" shows
        // "12" with "万人"; "12345万" shows "9999" with "万人+"; "3.5万" is not digits only and shows
        // "3.5" with "万人"; "800" has no 万 and shows "800" with "人".
        if (!TextUtils.isEmpty(readerNumStr) && readerNumStr.contains("万")) {
            String readerNums = readerNumStr.substring(0, readerNumStr.indexOf("万"));
            readerNum.setText(readerNums);
            if (TextUtils.isDigitsOnly(readerNums)) {
                int readerNumsInt = Integer.parseInt(readerNums);
                if (readerNumsInt < 9999) {
                    readerNumUnit.setText("万人");
                } else {
                    readerNum.setText("9999");
                    readerNumUnit.setText("万人+");
                }
            } else {
                readerNumUnit.setText("万人");
            }
        } else {
            readerNum.setText(readerNumStr);
            readerNumUnit.setText("人");
        }

        TextView wordNum = findViewById(R.id.tv_words_num);
        TextView wordNumUnit = findViewById(R.id.tv_words_num_end_mark);
        // Counts under 10000 show the raw number with "字". Larger counts cut the suffix off the
        // words description: longer than 6 characters drops the last 4, otherwise the last 2. For
        // example "12.5万字" has 6 characters and shows "12.5"; the unit view keeps its existing
        // text.
        int wordNumLen = book.words;
        if (wordNumLen < 10000) {
            wordNum.setText(String.valueOf(wordNumLen));
            wordNumUnit.setText("字");
        } else {
            if (book.getWords_desc().length() > 6) {
                wordNum.setText(book.getWords_desc().substring(0, book.getWords_desc().length() - 4));
            } else {
                wordNum.setText(book.getWords_desc().substring(0, book.getWords_desc().length() - 2));
            }
        }

        TextView popularity = findViewById(R.id.tv_popularity_num);
        TextView popularityUnit = findViewById(R.id.tv_popularity_num_end_mark);
        String extDesc = book.getPopularityDesc();
        // The popularity block, its divider and its unit label only become visible when a
        // description exists; otherwise they keep their current visibility.
        if (!TextUtils.isEmpty(extDesc)) {
            findViewById(R.id.cl_popularity).setVisibility(VISIBLE);
            findViewById(R.id.score_line3).setVisibility(VISIBLE);
            findViewById(R.id.tv_popularity_unit).setVisibility(VISIBLE);
            // Same split and cap as the reader count: "50万" shows "50" with "万", "10000万" shows
            // "9999" with "万+", and text without 万 hides the unit view.
            if (extDesc.contains("万")) {
                popularityUnit.setVisibility(VISIBLE);
                String popularityNum = extDesc.substring(0, extDesc.indexOf("万"));
                popularity.setText(popularityNum);
                if (TextUtils.isDigitsOnly(popularityNum)) {
                    int popularityInt = Integer.parseInt(popularityNum);
                    if (popularityInt < 9999) {
                        popularityUnit.setText("万");
                    } else {
                        popularity.setText("9999");
                        popularityUnit.setText("万+");
                    }
                } else {
                    popularityUnit.setText("万");
                }
            } else {
                popularity.setText(extDesc);
                popularityUnit.setVisibility(GONE);
            }
        }

        ((TextView) findViewById(R.id.tv_book_state)).setText(full.getBook().getFullFlag() == 0 ? R.string.book_detail_not_finish : R.string.book_detail_finish);
        String tag = full.getBook().tag;
        if (!TextUtils.isEmpty(tag)) {
            // Up to three comma-separated tags fill the chips in order, and extras are dropped.
            // "a,b,c,d" shows a, b and c, while "a" shows only the first chip; unused chips keep
            // their visibility.
            String[] arr = tag.split(",");
            TextView tvTag1 = findViewById(R.id.tv_mark1);
            TextView tvTag2 = findViewById(R.id.tv_mark2);
            TextView tvTag3 = findViewById(R.id.tv_mark3);
            if (arr.length > 2) {
                tvTag1.setVisibility(View.VISIBLE);
                tvTag1.setText(arr[0]);
                tvTag2.setVisibility(View.VISIBLE);
                tvTag2.setText(arr[1]);
                tvTag3.setVisibility(View.VISIBLE);
                tvTag3.setText(arr[2]);
            } else if (arr.length == 2) {
                tvTag1.setVisibility(View.VISIBLE);
                tvTag1.setText(arr[0]);
                tvTag2.setVisibility(View.VISIBLE);
                tvTag2.setText(arr[1]);
            } else if (arr.length == 1) {
                tvTag1.setVisibility(View.VISIBLE);
                tvTag1.setText(arr[0]);
            }
        }
        TextView recommendText = findViewById(R.id.tv_recommend);
        // The recommendation line is hidden when empty, so its space collapses.
        if (TextUtils.isEmpty(book.getRecommend())) {
            recommendText.setVisibility(GONE);
        } else {
            recommendText.setVisibility(VISIBLE);
            recommendText.setText(book.getRecommend());
        }
        if (full.getBook() == null) return;
        final String intro = book.getIntro();
        if (!TextUtils.isEmpty(intro)) {
            // The intro is trimmed before ellipsizing; an empty intro leaves the intro and "more"
            // views untouched.
            setDetail(intro.trim());
        }
    }

    @Override
    public void bringToFront() {
        super.bringToFront();
        if (!exposureReported) {
            BiStoreEngine.getInstance().addBiData("12-19-1", "show", new HashMap<>());
            exposureReported = true;
        }
        if (released) return;
        hideHandler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * True while the current time is before the stored listen reward deadline, in milliseconds.
     */
    private boolean isBeforeDeadline() {
        long deadline = AppPrefDao.getTtsRewardVideoViewTime();
        return System.currentTimeMillis() < deadline;
    }

    /**
     * Double taps are dropped. Without a listener nothing is reported or forwarded. indexTag
     * starts as the "12-26-3" identifier and is replaced by the "12-26-5" one for a typed rank
     * with a subtitle; the listener gets the same tag that was reported.
     */
    private void onRankClick(Book book, BookRank rank, BookDetailFull full, View view) {
        if (ClickUtil.isFastDoubleClick()) return;
        if (detailListener != null) {
            String indexTag = BiStoreEngine.getInstance().joinIdentifier(source, "12-26-3", String.valueOf(book.getId()));
            if (rank.rankType != 0 && !TextUtils.isEmpty(rank.rankSubtitle)) {
                indexTag = BiStoreEngine.getInstance().joinIdentifier(source, "12-26-5", String.valueOf(book.getId()));
                BiStoreEngine.getInstance().addBiData("12-26-5", "click", BiStoreEngine.getInstance().buildTrackingMap(book.getId(), indexTag, ""));
            } else
                BiStoreEngine.getInstance().addBiData("12-26-3", "click", BiStoreEngine.getInstance().buildTrackingMap(book.getId(), indexTag, ""));
            detailListener.rankClick(full, indexTag);
        }
    }

    /**
     * Forwards a listen tap to the listener if one is set; the click event is reported either way,
     * but never for a fast double tap.
     */
    private void onTtsClick(View view) {
        if (ClickUtil.isFastDoubleClick()) return;
        if (detailListener != null) {
            detailListener.clickBookDetailListenButton();
        }
        BiStoreEngine.getInstance().addBiData("12-19-1", "click", new HashMap<>());
    }

    /**
     * Hides the swipe hint when the 5 seconds run out; the 1 second ticks do nothing.
     * startTipsTimer starts it and cancelPending cancels it.
     */
    private final CountDownTimer hideTipsTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            findViewById(R.id.tv_tips).setVisibility(View.GONE);
        }
    };


    /**
     * Reached on the UI thread from loadDetailSuccess and binds with the source given in
     * setBookInfo, not the one the presenter returned.
     */
    private void onDetailReady(BookDetailFull info) {
        bindBookDetail(info, source);
    }

    /**
     * The card and the loading spinner are shown one at a time.
     */
    private void setLoadingState(boolean loading) {
        if (loading) {
            rootLayout.setVisibility(GONE);
            loadingView.setVisibility(VISIBLE);
        } else {
            rootLayout.setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
        }
    }

    /**
     * Tracking uses the shelf item's book id, so setBookInfo must have run before the intro's
     * "more" button can be tapped; the listener gets the stored detail and current theme.
     */
    private void onMoreClick(View view) {
        if (detailListener != null) {
            BiStoreEngine.getInstance().addBiData("12-26-4", "click", BiStoreEngine.getInstance().buildTrackingMap(shelfItem.getBookId(), source, ""));
            detailListener.detailMoreClick(bookDetail, theme);
        }
    }

    /**
     * Callback from the intro view after it lays out its text. A positive bottom moves the "more"
     * button's bottom margin to that value in a ConstraintLayout parent. The button is made
     * visible and its show event reported only the first time.
     */
    private void onEllipsizeResult(TextView more, int line, int bottom) {
        if (bottom > 0) {
            ViewGroup.LayoutParams params = more.getLayoutParams();
            if (params != null && params instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams cl = (ConstraintLayout.LayoutParams) params;
                if (cl.bottomMargin != bottom) {
                    cl.bottomMargin = bottom;
                }
                more.setLayoutParams(cl);
            }
        }
        if (!slideHintShown) {
            more.setVisibility(VISIBLE);
            slideHintShown = true;
            BiStoreEngine.getInstance().addBiData("12-26-4", "show", BiStoreEngine.getInstance().buildTrackingMap(shelfItem.getBookId(), source, ""));
        }
        slideHintShown = true;
    }

    /**
     * setLoadingState is reached through YYHandler.runOnUi, because presenter callbacks may call
     * this off the UI thread.
     */
    private void showLoading(boolean show) {
        YYHandler.getInstance().runOnUi(() -> setLoadingState(show));
    }

    /**
     * Only themes 7 and 8 have logos; other themes clear and hide all three. In page mode 4 the
     * top and bottom logos are hidden. For example, theme 7 in mode 4 shows just the middle logo,
     * and theme 3 shows none.
     */
    private void applyThemeLogos(int mode, int theme) {
        int topLogoRes = 0;
        int middleLogoRes = 0;
        int bottomLogoRes = 0;

        if (theme == 7) {
            topLogoRes = R.mipmap.skin_angle_read_left_top_logo;
            middleLogoRes = R.mipmap.skin_angle_read_middle_logo;
            bottomLogoRes = R.mipmap.skin_angle_read_bottom_logo;
        } else if (theme == 8) {
            topLogoRes = R.mipmap.skin_plum_blossom_read_left_top_logo;
            middleLogoRes = R.mipmap.skin_plum_blossom_read_middle_logo;
            bottomLogoRes = R.mipmap.skin_plum_blossom_read_bottom_logo;
        }

        // in page mode 4 only the middle logo is shown
        if (topLogoRes <= 0 || mode == 4) {
            topLogo.setImageBitmap(null);
            topLogo.setVisibility(GONE);
        } else {
            topLogo.setImageResource(topLogoRes);
            topLogo.setVisibility(VISIBLE);
        }

        if (middleLogoRes <= 0) {
            middleLogo.setImageBitmap(null);
            middleLogo.setVisibility(GONE);
        } else {
            middleLogo.setImageResource(middleLogoRes);
            middleLogo.setVisibility(VISIBLE);
        }

        if (bottomLogoRes <= 0 || mode == 4) {
            bottomLogo.setImageBitmap(null);
            bottomLogo.setVisibility(GONE);
        } else {
            bottomLogo.setImageResource(bottomLogoRes);
            bottomLogo.setVisibility(VISIBLE);
        }
    }

    private void setDetail(String detail) {
        if (TextUtils.isEmpty(detail)) return;
        EllipsizeTextView introView = findViewById(R.id.tv_intro);
        TextView more = findViewById(R.id.tv_more);
        more.setOnClickListener(this::onMoreClick);
        // The callback is registered before setText so the intro view can report the layout of the
        // new text.
        introView.setEllipsizeCallBack(((line, bottom) -> onEllipsizeResult(more, line, bottom)));
        introView.setText(LanguageUtil.getRealStr(detail));
        introView.setEllipsizeText("", 0);
    }

    /**
     * Callbacks to the reading screen. Every call site checks for a null listener and skips when
     * none is set.
     */
    public interface DetailListener {
        void detailMoreClick(BookDetailFull full, int theme);

        void clickBookDetailListenButton();

        void rankClick(BookDetailFull full, String indexTag);

        void loadBookDetailError();

        void setChapterCount(int chapterCount);
    }

    /**
     * Shows the swipe hint the first time it is requested while GONE. When the host activity has a
     * navigation bar, the hint is raised to a 220 dp bottom margin.
     */
    public void showTipsView() {
        if (!hintShown) {
            if (tipsView != null && tipsView.getVisibility() == GONE) {
                tipsView.setVisibility(VISIBLE);
                hintShown = true;
                if (getContext() instanceof Activity && ImmersionBar.hasNavigationBar((Activity) getContext())) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tipsView.getLayoutParams();
                    params.bottomMargin = Util.Size.dp2px(220.0f);
                    tipsView.setLayoutParams(params);
                }
            }
        }
    }

    public void hideTtsIcon(boolean anim) {
        if (ttsIcon != null) {
            ttsIcon.setVisibility(GONE);
        }
    }

    /**
     * Message 0 hides the listen button. It is sent 3 seconds after bringToFront or
     * scheduleTipsHide, and release clears any that are pending.
     */
    @LintSuppress("HandlerLeak")
    private final Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 && ttsIcon != null) {
                ttsIcon.setVisibility(GONE);
            }
        }
    };

    /**
     * Pending hide messages are dropped and later bringToFront calls stop scheduling new ones.
     */
    public void release() {
        released = true;
        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
        }
    }

    public void hideTipsView() {
        if (tipsView != null && tipsView.getVisibility() == VISIBLE) {
            tipsView.setVisibility(GONE);
        }
    }

    public void hideTtsButton() {
        ttsIcon.setVisibility(GONE);
    }

    /**
     * Must run before the theme is applied, because applyTheme sets the image of ttsIcon. The
     * listen button starts hidden and only updateListenState shows it. Resetting initialized
     * forces a full re-theme even if one already ran.
     */
    public void initWithTheme(int theme, int pageMode) {
        this.theme = theme;
        this.pageMode = pageMode;
        initialized = false;
        ttsIcon = findViewById(R.id.iv_tts);
        ttsIcon.setVisibility(GONE);
        ttsIcon.setOnClickListener(this::onTtsClick);
        applyTheme();
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Shows or hides the listen (TTS) button, as the reader's listen settings allow. Before
     * initWithTheme has looked the button up there is nothing to change.
     */
    public void updateListenState(boolean visible) {
        if (ttsIcon != null) {
            ttsIcon.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /** The reading page's skin and flip mode changed: the page is themed again in full. */
    public void setTheme(int skin, int flipMode) {
        initWithTheme(skin, flipMode);
        updateTipsText(flipMode, skin);
    }

    /** The flip mode changed: the swipe hint and the logos follow it. */
    public void setFlipMode(int flipMode, int skin) {
        // Only the skin is stored here; updateTipsText stores the new mode and refreshes the hint
        // and logos without re-theming the card.
        this.theme = skin;
        updateTipsText(flipMode, skin);
    }

    /** True while the swipe hint is on screen. */
    public boolean isShowingTips() {
        return tipsView != null && tipsView.getVisibility() == VISIBLE;
    }

    /** The reader closes: pending hides, the tips countdown and any detail request are dropped. */
    public void destroy() {
        release();
        cancelPending();
        // Cleared so a later startTipsTimer can start the countdown again.
        tipsTimerRunning = false;
    }

    /**
     * Ignored while a load is in progress. The presenter is created once, with this view as its
     * callback. loading is cleared again by loadDetailSuccess, loadErrorPage or cancelPending, so
     * a failed or cancelled load can be retried.
     */
    public void loadBookDetail() {
        if (loading) {
            return;
        }
        if (presenter == null) {
            presenter = new BookDetailPresenter(this);
        }
        showLoading(true);
        loading = true;
        // queryParams comes from setBookInfo; before that it is null.
        presenter.loadDetail(queryParams, false, false);
    }

    public void cancelPending() {
        // Clearing loading lets loadBookDetail start a fresh request after a cancel.
        loading = false;
        if (hideTipsTimer != null) hideTipsTimer.cancel();
        if (presenter != null) presenter.cancel();
    }

    public void scheduleTipsHide() {
        if (hideHandler != null) hideHandler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * Builds the detail query from the shelf book id and URL-encoded source. Book id 42 with
     * source "shelf" gives KEY_BOOK_ID "=42&" KEY_SOURCE "=shelf". Call this before the view is
     * first shown.
     */
    public void setBookInfo(BookShelfItem book, String source) {
        this.source = source;
        queryParams = BookDetailActivity.KEY_BOOK_ID + "=" + book.getBookId() +
                "&" + BookDetailActivity.KEY_SOURCE + "=" + AppInfoUtil.urlEncode(source);
        shelfItem = book;
    }

    @LintSuppress("UseCompatLoadingForDrawables")
    public void updateTipsText(int mode, int theme) {
        try {
            this.pageMode = mode;
            if (mode == 4) {
                tipsView.setText(" 上滑开始阅读");
                int arrowRes = R.drawable.vector_up_filp_arrow;
                if (theme == 6 || theme == 5) {
                    arrowRes = R.drawable.vector_up_filp_arrow_gray;
                }
                Drawable drawable = getResources().getDrawable(arrowRes);
                drawable.setBounds(0, ScreenUtils.dpToPxInt(getContext(), 1), ScreenUtils.dpToPxInt(getContext(), 10), ScreenUtils.dpToPxInt(getContext(), 13));
                tipsView.setCompoundDrawables(drawable, null, null, null);
            } else {
                int arrowRes = R.drawable.vector_left_flip_arrow;
                if (theme == 6 || theme == 5) {
                    arrowRes = R.drawable.vector_left_flip_arrow_gray;
                }
                tipsView.setText(" 左滑开始阅读");
                Drawable drawable = getResources().getDrawable(arrowRes);
                drawable.setBounds(0, ScreenUtils.dpToPxInt(getContext(), 1), ScreenUtils.dpToPxInt(getContext(), 10), ScreenUtils.dpToPxInt(getContext(), 11));
                tipsView.setCompoundDrawables(drawable, null, null, null);
            }
            applyThemeLogos(mode, theme);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadDetailSuccess(BookDetailFull bookDetail, String source) {
        // loading is cleared before the early return, so an empty result still allows a retry.
        loading = false;
        if (getContext() == null || bookDetail == null || bookDetail.getBook() == null) return;
        if (detailListener != null) {
            int nums = bookDetail.getBook().getChapterCount();
            // The chapter count is handed to the listener before the detail is stored or bound.
            detailListener.setChapterCount(nums);
        }
        this.bookDetail = bookDetail;
        if (this.bookDetail.getBook() != null) {
            // Bold closing tags are stripped from the intro before it is shown.
            this.bookDetail.getBook().setIntro(this.bookDetail.getBook().getIntro().replaceAll("</b>", ""));
        }
        BiStoreEngine.getInstance().addBiData("12-26-1", "show", BiStoreEngine.getInstance().buildTrackingMap(bookDetail.getBook().getId(), source, ""));
        // Binding is skipped when the context is not an Activity or the activity is already
        // destroyed.
        if (getContext() instanceof Activity) {
            if (!((Activity) getContext()).isDestroyed()) {
                YYHandler.getInstance().runOnUi(() -> onDetailReady(bookDetail));
            }
        }
    }

    @Override
    public void loadErrorPage(int code, String msg) {
        // On failure only the spinner is hidden and loading cleared; the card keeps whatever it
        // showed before.
        showLoading(false);
        loading = false;
    }

    public void setDetailInterface(DetailListener detailInterface) {
        detailListener = detailInterface;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        TextView text = findViewById(R.id.tv_bookname);
        if (visibility == VISIBLE && text != null && TextUtils.isEmpty(text.getText())) {
            long currShowTime = System.currentTimeMillis();
            if (currShowTime - lastShowTime > 500) {
                lastShowTime = currShowTime;
                loadBookDetail();
            }
        }
    }
}
