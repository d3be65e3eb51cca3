package com.evveza.adreader.ui.read.readPage.paging;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.gallatec.multi.MultiConfigHub;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.newUserRaffle.ReadDescBean;
import com.evveza.adreader.bean.read.ReadCopyCoordBean;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.ui.read.readPage.animation.PageAnimation2;
import com.evveza.adreader.ui.read.typeface.FontFileUtil;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.ReaderConstants;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.util.cache.DeviceInfoCache;
import com.evveza.common.StringUtils;
import com.evveza.common.YYUtils;
import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.data.conf.FontConf;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import config.ReaderConfig;
import core.Logger;

public class TxtEngine {
    private static final String TAG = "TxtEngine";

    // 分页常量
    private static final int MARGIN_X_DEF_DP = 18;
    /**
     * Default top and bottom margin; initDimensions converts it to pixels and setMargins may
     * replace it. setScreenSize subtracts it twice from the screen height, once for each edge.
     */
    private static final int MARGIN_Y_DEF_DP = 50;

    /**
     * Text size of the info and accent paints, passed through spToPx in initPaints.
     */
    private static final int TEXT_SIZE_DEF_DP = 12;
    /**
     * Added to the body text size, after spToPx, to give the title size in setBaseTextSize.
     */
    private static final int TITLE_PADDING_DP = 6;

    private static final float LINE_SPACE_SCALE_MID = 4.0f;

    // 信息显示画笔
    private Paint infoPaint, batteryPaint, accentPaint;
    private Paint titlePaint, dividerPaint;
    private Paint textPaint,highlightLinePaint,underlinePaint,handlePaint;
    /**
     * Reports line heights and character widths from the text, title and info paints.
     * applyFontSize refreshes it after changing sizes, and most layout and hit-test figures here
     * come from it.
     */
    private TextMeasurer measurer;

    // 布局
    private int contentWidth, contentHeight;
    /**
     * The content area is this screen size less both side margins, and for the height also both
     * vertical margins and the header band; setScreenSize and setPageMargin recompute it.
     */
    private int screenWidth, screenHeight;
    private int  marginX, marginY;
    /**
     * Height of the band above the content, from ReaderConstants.READER_TOP_INSET; it is added to
     * the top margin before the first baseline.
     */
    private int headerHeight;
    /**
     * First nonzero screen height seen by setScreenSize; drawPage cuts paying pages off at a
     * fraction of it.
     */
    private int initialHeight;

    /**
     * Set by applyTheme and zero until then, so paints built in the constructor start with color
     * 0.
     */
    private int textColor;
    /**
     * Color of the line drawn under the listen range: one value by day, a darker one at night.
     */
    private int highlightColor;
    /**
     * Pixel sizes set through setBaseTextSize.
     */
    private int titleTextSize, textSize;

    // 行距
    private int lineGap, lineGapAlt, paragraphGap, indentWidth;
    /**
     * Spacing level last passed to updateLineSpacing; applyFontSize reapplies it when it is above
     * zero.
     */
    private int fontSizeLevel;
    /**
     * Chosen text size divided by a density-dependent base of 22, 23 or 24 sp. It scales the line
     * gaps, so until applyFontSize runs it is zero and the gaps hold only their fixed offset.
     */
    private float fontScale;
    /**
     * Full-screen skin drawn as the background of the transparent theme; setScreenSize rescales it
     * to the screen.
     */
    private Bitmap skinBitmap;

    private boolean isNightMode;
    /**
     * When true, drawPageDecor paints the skin bitmap instead of a solid background color.
     */
    private boolean isTransparentBg;

    private int backgroundColor;
    private int colorScheme;

    private Context context;

    /**
     * Resource ids for the selection underline and handle colors, replaced per skin by applyTheme.
     */
    private int underlineColorRes = R.color.color_F1DAA7;
    private int handleColorRes = R.color.color_FCA746;
    /**
     * Width of the vertical bar of each selection handle.
     */
    private float handleStrokeWidth = Util.Size.dp2px(2.0f);
    /**
     * Size of the rounded tab below each handle's bar; applyFontSize rescales both with the text
     * size.
     */
    private float handleWidth = Util.Size.dp2px(10.0f);
    private float handleHeight = Util.Size.dp2px(12.0f);

    /**
     * Selection start (down) and end (up) points in page bitmap coordinates. drawPage,
     * getCopyCoord and getSelectedText read them; updateSelection and adjustSelection move them
     * onto line bounds.
     */
    private float downX;
    private float downY;
    private float upX;
    private float upY;
    /**
     * Skin decoration bitmaps that drawPageDecor places in the top-left corner, the center and the
     * bottom-right corner; only skins 7 and 8 set them.
     */
    private Bitmap cornerLogo;
    private Bitmap centerLogo;
    private Bitmap bottomLogo;
    /**
     * Battery level in percent, scaling the fill of the battery icon: 50 fills half its inner
     * width.
     */
    private int progress;
    /**
     * Character count of the whole book, the denominator of the footer percentage; zero selects
     * the chapter-based fallback.
     */
    private int totalChars;
    /**
     * Chapter total for the fallback percentage, set through setSelectedIndex.
     */
    private int chapterCount;

    public TxtEngine(Context context) {
        this.context = context;
        // initPaints reads textColor, textSize and backgroundColor, which are still zero here, so
        // applyTheme and applyFontSize must run before pages are measured or drawn.
        initDimensions();
        initPaints();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores the full-screen skin at two bytes per pixel with no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inMutable = true;
        skinBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.yy_read_skin, options);
    }

    /**
     * 根据尺寸和字体大小信息重新平分内容
     *
     * @param list 阅读页内容分页信息
     */
    private List<PageEntry> rebalancePages(List<PageEntry> list) {
        if (list == null || list.size() <= 0) {
            return new ArrayList<>();
        }
        // The first page holds the title and its header line count; it goes back in as the top
        // page at the end.
        PageEntry mParagraphPage = list.get(0);
        int mLeftTopHeight = contentHeight;
        List<PageEntry> result = new ArrayList<>();
        List<TextLine> cacheLines = new ArrayList<>();
        // Both loops run backwards, so cacheLines collects a page's lines bottom to top and is
        // reversed before it is stored.
        for (int pageIndex = list.size() - 1; pageIndex >= 0; pageIndex--) {
            PageEntry entry = list.get(pageIndex);
            for (int lineIndex = entry.lines.size() - 1; lineIndex >= 0; lineIndex--) {
                TextLine line = entry.lines.get(lineIndex);
                // Title lines exist only at the start of the first page, in its first headerLines
                // entries.
                boolean isChpterNameLine = pageIndex == 0 && lineIndex < entry.headerLines;
                if (isChpterNameLine) {
                    mLeftTopHeight -= measurer.getTitleLineHeight();
                    // An indented title line also pays indentWidth, the extra space kept above the
                    // title.
                    if (line.isIndented()) {
                        mLeftTopHeight = mLeftTopHeight - indentWidth;
                    }
                } else {
                    mLeftTopHeight -= measurer.getBodyLineHeight();
                }
                // Overflow: the cached lines become a page, the budget resets to a full page, and
                // lineIndex++ cancels the loop's decrement so the same line is charged again on
                // the fresh page. Example: contentHeight 1000, body line height 50, lineGap 10:
                // sixteen plain lines use 960, and the seventeenth takes the budget to -10 and
                // opens a new page.
                if (mLeftTopHeight < 0) {
                    Collections.reverse(cacheLines);
                    PageEntry addToPage = new PageEntry();
                    addToPage.pageType = PageLoader.PAGE_TYPE_NORMAL;
                    // Numbers run in reverse here; paginateChapter renumbers the joined list.
                    addToPage.index = addToPage.pageNumber = result.size();
                    addToPage.title = entry.title;
                    addToPage.lines = new ArrayList<>(cacheLines);
                    // Pages built here carry no title lines; only the top page keeps them.
                    addToPage.headerLines = 0;
                    result.add(addToPage);
                    cacheLines.clear();
                    mLeftTopHeight = contentHeight;
                    lineIndex++;
                } else {
                    cacheLines.add(line);
                    // The gap charged after a line is the gap above it in reading order, since the
                    // walk goes backwards.
                    if (isChpterNameLine) {
                        if (line.isIndented()) {
                            // An indented title line takes no further gap here; its space was
                            // charged together with the line.
                            continue;
                        }
                        mLeftTopHeight -= lineGapAlt;
                    } else {
                        if (line.isIndented()) {
                            // An indented body line directly after the title sits indentWidth
                            // below it; any other paragraph start sits paragraphGap below the line
                            // before.
                            if (lineIndex > 0 && lineIndex - 1 < entry.headerLines) {
                                mLeftTopHeight -= indentWidth;
                            } else {
                                mLeftTopHeight -= paragraphGap;
                            }
                        } else {
                            mLeftTopHeight -= lineGap;
                        }
                    }
                }
            }
        }
        // Lines left over form the top page, with the first page's title and header count.
        if (cacheLines.size() != 0) {
            Collections.reverse(cacheLines);
            PageEntry addToPage = new PageEntry();
            addToPage.pageType = PageLoader.PAGE_TYPE_NORMAL;
            addToPage.index = addToPage.pageNumber = result.size();
            addToPage.title = mParagraphPage.title;
            addToPage.lines = new ArrayList<>(cacheLines);
            addToPage.headerLines = mParagraphPage.headerLines;
            result.add(addToPage);
            cacheLines.clear();
        }
        // The top page is swapped for the original first page, keeping the layout paginate gave
        // the title page; reversing then restores reading order.
        if(result.size() > 0){
            result.remove(result.size() - 1);
            result.add(mParagraphPage);
        }
        Collections.reverse(result);
        return result;
    }

    /**
     * 缩放Bitmap
     *
     * @param mBitmap       原始Bitmap
     * @param destinationWidth  缩放到指定宽度
     * @param destinationHeight 缩放到指定高度
     */
    private Bitmap scaleBitmap(Bitmap mBitmap, int destinationWidth, int destinationHeight) {
        // Returns null for a missing bitmap or a non-positive size, and setScreenSize stores that
        // null as the skin.
        if (mBitmap == null || destinationWidth <= 0 || destinationHeight <= 0)
            return null;

        int bWidth = mBitmap.getWidth();
        int bHeight = mBitmap.getHeight();

        //create a matrix object  实例化矩阵对象
        Matrix matrix = new Matrix();
        // resize the bit map  缩放比例
        matrix.preScale((float) destinationWidth / bWidth, (float) destinationHeight / bHeight);

        // Each axis is stretched on its own, so the aspect ratio is not kept, and filtering is
        // off. Example: a 720x1280 bitmap scaled to 1080x2400 uses factors 1.5 and 1.875.
        Bitmap newBitmap = Bitmap.createBitmap(mBitmap, 0, 0, bWidth, bHeight, matrix, false);
        // The source is recycled here, so callers must use only the returned bitmap afterwards.
        mBitmap.recycle();
        return newBitmap;
    }

    /**
     * Text of a page's first paragraph, used to carry a selection onto the next page: lines are
     * joined until one ends its paragraph, and if the page runs out first, "..." marks that the
     * paragraph goes on. A null or empty page gives an empty string.
     */
    private String buildPageText(PageEntry nextPe) {
        if (nextPe == null || YYUtils.isEmptyOrNull(nextPe.lines)) {
            return "";
        }
        StringBuilder nextPage = new StringBuilder();
        for (int i = 0; i < nextPe.lines.size(); i++) {
            TextLine tl = nextPe.lines.get(i);
            String text = tl.text;
            nextPage.append(text);
            if (tl.isParagraphEnd()) {
                break;
            }
            if (i == nextPe.lines.size() - 1) {
                nextPage.append("...");
            }
        }
        return nextPage.toString();
    }

    /**
     * Text of a page's last paragraph, used when a selection starts on a continuation line: lines
     * are prepended from the bottom until an indented paragraph start, which gets two full-width
     * spaces as its indent. With no indented line the whole page is returned.
     */
    private String buildPrecedingText(PageEntry nextPe) {
        if (nextPe == null || YYUtils.isEmptyOrNull(nextPe.lines)) {
            return "";
        }
        StringBuilder nextPage = new StringBuilder();
        for (int i = nextPe.lines.size() - 1; i >= 0; i--) {
            TextLine tl = nextPe.lines.get(i);
            if (tl.isIndented()) {
                nextPage.insert(0, "　　" + tl.text);
                break;
            } else {
                nextPage.insert(0, tl.text);
            }
        }
        return nextPage.toString();
    }

    /**
     * Left edge of the character under x, used for a selection end. Characters advance by their
     * width plus the justify offset, and the result is shifted back by offset. Example: left 100,
     * characters 40 wide, offset 4: x = 150 falls in the second character, 144 to 188, so 140 is
     * returned. x at or past maxX gives maxX, an empty string gives 0, and an x that matches no
     * character gives left.
     */
    private float findCharStartX(float x, String str, float offset, float left, float maxX) {
        if (x >= maxX) {
            return maxX;
        }
        float charLeft = left;
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        for (int i = 0; i < str.length(); i++) {
            String s = str.substring(i, i + 1);
            float w = measurer.measureChar(s) + offset;
            if (charLeft <= x && x <= charLeft + w) {
                return charLeft - offset;
            }
            charLeft += w;

        }
        return left;
    }
    /**
     * Step from a line's baseline to the next, without the justify padding drawPage adds: body
     * line height plus paragraphGap before an indented line or lineGap otherwise, and only the
     * line height for the page's last line. Selection uses it as the height of a line's hit band.
     * Example: line height 50, lineGap 23, paragraphGap 51: 73 before a plain line, 101 before a
     * paragraph start.
     */
    private float getLineSpacing(int lineIndex, PageEntry pageEntry) {
        int tl = lineIndex;
        float space;
        if (tl == pageEntry.lines.size() - 1) {
            space = measurer.getBodyLineHeight();
        } else {
            TextLine tlNext = pageEntry.lines.get(tl + 1);
            if (tlNext.isIndented()) {
                space = measurer.getBodyLineHeight() + paragraphGap;
            } else {
                space = measurer.getBodyLineHeight() + lineGap;
            }
        }
        return space;
    }

    /**
     * Right edge of the character under x, used for a selection start. x at or before left gives
     * left and x at or past maxX gives maxX; otherwise it walks character widths plus offset, so
     * with the figures above x = 150 gives 188. An empty string gives 0, and an x that matches no
     * character gives left.
     */
    private float findCharEndX(float x, String str, float offset, float left, float maxX) {
        if (left >= x) {
             return left  ;
        }
        if (maxX <= x) {
            return maxX;
        }
        float charLeft = left;
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        for (int i = 0; i < str.length(); i++) {

            String s = str.substring(i, i + 1);
            float w = measurer.measureChar(s) + offset;
            if (charLeft <= x && x <= charLeft + w) {
                return charLeft + w;
            }
            charLeft += w;

        }
        return left;
    }

    /**
     * Default margins in pixels; setMargins and setPageMargin can replace them later.
     */
    private void initDimensions() {
        this.marginX = (int) ScreenUtils.dpToPx(context, MARGIN_X_DEF_DP);
        this.marginY = (int) ScreenUtils.dpToPx(context, MARGIN_Y_DEF_DP);
        this.headerHeight = ReaderConstants.READER_TOP_INSET;


    }

    /**
     * Creates all paints and the measurer. Colors and sizes read from fields are still zero when
     * the constructor calls this; applyTheme and applyFontSize set the real values later.
     */
    private void initPaints() {
        this.infoPaint = new Paint();
        infoPaint.setColor(textColor);
        infoPaint.setTextAlign(Paint.Align.LEFT);
        infoPaint.setTextSize(ScreenUtils.spToPx(context, TEXT_SIZE_DEF_DP));
        infoPaint.setAntiAlias(true);
        infoPaint.setSubpixelText(true);

        this.accentPaint = new Paint();
        // Accent color for the middle part of the raffle hint; applyTheme switches it to grey at
        // night.
        accentPaint.setColor(Color.parseColor("#FD454A"));
        accentPaint.setTextAlign(Paint.Align.LEFT);
        accentPaint.setTextSize(ScreenUtils.spToPx(context, TEXT_SIZE_DEF_DP));
        accentPaint.setAntiAlias(true);
        accentPaint.setSubpixelText(true);

        this.textPaint = new Paint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        this.highlightLinePaint = new Paint();
        highlightLinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        highlightLinePaint.setAntiAlias(true);
        highlightLinePaint.setColor(highlightColor);
        // 1dp stroke for the line drawn under the listen range.
        highlightLinePaint.setStrokeWidth(ScreenUtils.dpToPx(context, 1.0f));

        this.titlePaint = new Paint();
        this.titlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.titlePaint.setAntiAlias(true);
        this.titlePaint.setFakeBoldText(true);
        this.titlePaint.setColor(textColor);
        this.titlePaint.setTextSize(titleTextSize);

        this.underlinePaint = new Paint();
        underlinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        underlinePaint.setAntiAlias(true);
        underlinePaint.setColor(context.getResources().getColor(underlineColorRes));
        // The selection underline uses a stroke about as thick as a text line, so it reads as a
        // band over the text; drawPage resets the width to the line height plus 8.
        underlinePaint.setStrokeWidth(ScreenUtils.dpToPx(context, 20.0f));

        this.handlePaint = new Paint();
        handlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        handlePaint.setAntiAlias(true);
        handlePaint.setColor(context.getResources().getColor(handleColorRes));
        handlePaint.setStrokeWidth(ScreenUtils.dpToPx(context, 5.0f));

        // 测量工具
        measurer = new TextMeasurer(textPaint, titlePaint, infoPaint);

        // 分隔线画笔
        dividerPaint = new Paint();
        // backgroundColor is still zero at construction; applyTheme and drawPageDecor set this
        // color again.
        dividerPaint.setColor(backgroundColor);

        batteryPaint = new Paint();
        batteryPaint.setAntiAlias(true);
        batteryPaint.setDither(true);

        // Font type 0 uses the system default; any other type is loaded from its font file, and a
        // load failure falls back to the default. A null file leaves the typefaces as set above,
        // bold for the title.
        int fontType = MultiConfigHub.instance.get(FontConf.class).getFontType();
        if (fontType == 0) {
            textPaint.setTypeface(Typeface.DEFAULT);
            titlePaint.setTypeface(Typeface.DEFAULT);
        } else {
            try {
                File file = FontFileUtil.getFontFile(fontType);
                if (file != null) {
                    Typeface tf = Typeface.createFromFile(file);
                    textPaint.setTypeface(tf);
                    titlePaint.setTypeface(tf);
                }
            } catch (Exception e) {
                Logger.error(TAG, "", e);
                textPaint.setTypeface(Typeface.DEFAULT);
                titlePaint.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    /**
     * Inclusive hit test against the bounds drawPage records for a line; they mean nothing before
     * the line has been drawn.
     */
    private boolean containsPoint(float x, float y, TextLine line) {
        if (line == null) {
            return false;
        }

        return line.left <= x && line.right >= x && line.top <= y && line.bottom >= y;
    }

    /**
     * True for a one-character string holding ASCII or full-width sentence punctuation, a closing
     * quote or an ellipsis; paginate uses it to keep such marks from starting a line.
     */
    private boolean isPunctuation(String c) {
        return ",".equals(c) || "，".equals(c)
                || ".".equals(c) || "。".equals(c)
                || "!".equals(c) || "！".equals(c)
                || ";".equals(c) || "；".equals(c)
                || ":".equals(c) || "：".equals(c)
                || "?".equals(c) || "？".equals(c)
                || "\"".equals(c) || "”".equals(c)
                || "…".equals(c);
    }


    /**
     * 核心分页方法，从传入的偏移量文字开始分页显示
     */
    private PaginateResult paginate(String titleText, String bodyText, boolean titleFlag, boolean mCompleteFlag,
                                    int breakOffset, int textOffset, boolean firstPageOnly) {
        // No page area yet, for example before setScreenSize: a null page list, which
        // paginateChapter returns unchanged.
        if (contentHeight <= 0 || contentWidth <= 0) {
            return new PaginateResult(false, null, 0, false);
        }
        // titleFlag lays out the title first; mCompleteFlag false means the first paragraph
        // continues one cut earlier, so its first line is not indented; a breakOffset above zero
        // stops layout once the running offset reaches it; textOffset is the chapter offset of
        // bodyText's first character; firstPageOnly stops after the first full page.
        String chapterContent = bodyText;
        List<PageEntry> mPageCache = new ArrayList<>();
        List<TextLine> lineCache = new ArrayList<>();
        // Space left on the current page; each line subtracts its height and then the gap after
        // it.
        int mLeftTopHeight = contentHeight;
        int lineIndex = 0;
        int headerLines = 0;
        boolean complete = true;
        boolean breakFlag = false;
        // Number of pages up to and including the one where the break offset was reached, counting
        // a partly filled page.
        int recalculatePages = 0;
        // Set when the break offset falls exactly at a page end; later offsets then no longer stop
        // layout.
        boolean offsetArrived = false;
        String mOrgChapter = titleText;
        // Each newline-separated piece is a paragraph. The pieces lose their newline, which is why
        // textOffset gains one at every paragraph end.
        String[] paragraphs = chapterContent.split("\n");
        try {
            // The title is handled as one extra paragraph before the first body piece.
            while (titleFlag || lineIndex < paragraphs.length) {
                String currentLineText;
                if (titleFlag) {
                    // Space above the title.
                    mLeftTopHeight -= indentWidth;
                    currentLineText = titleText;
                } else {
                    currentLineText = paragraphs[lineIndex];
                    lineIndex++;
                }
                // 续接段落中间的文字时首行不缩进，只有段落首行缩进
                boolean indented;
                // Only the first paragraph can be a continuation; each later one starts indented.
                if (!mCompleteFlag) {
                    mCompleteFlag = true;
                    indented = false;
                } else {
                    indented = true;
                }
                // An empty paragraph makes no line but still advances the offset by one.
                boolean isMore = currentLineText.length() > 0;
                while (isMore) {
                    // Height left after this line; a negative value means the line does not fit.
                    int remainHeight = (int) (mLeftTopHeight - (titleFlag ?
                            measurer.getTitleLineHeight() : measurer.getBodyLineHeight()));
                    // Page full: the cached lines are stored as a page, and the same text is tried
                    // again on an empty page.
                    if (remainHeight < 0) {
                        PageEntry page = new PageEntry();
                        page.pageType = PageLoader.PAGE_TYPE_NORMAL;
                        page.index = page.pageNumber = mPageCache.size();
                        // usedHeight and the offset/endOffset range are taken from the lines
                        // already cached. endOffset is the charStart of the last line plus its
                        // length.
                        page.usedHeight = contentHeight - mLeftTopHeight;
                        page.title = mOrgChapter;
                        page.lines = new ArrayList<>(lineCache);
                        page.headerLines = headerLines;
                        if (lineCache.size() > 0) {
                            page.offset = lineCache.get(0).charStart;
                            TextLine last = page.lines.get(page.lines.size() - 1);
                            int lastLength = 0;
                            if (!TextUtils.isEmpty(last.text)) {
                                lastLength = last.text.length();
                            }
                            page.endOffset = last.charStart + lastLength;
                        }
                        mPageCache.add(page); //添加页面
                        // With firstPageOnly this page is the result paginateChapter takes; the
                        // line cache is not cleared and the height stays negative.
                        if (firstPageOnly) {
                            mLeftTopHeight = remainHeight;
                            break;
                        }
                        lineCache.clear();
                        mLeftTopHeight = contentHeight;
                        headerLines = 0;
                        continue;
                    }
                    String savedLineText = currentLineText;
                    // Line width limit: the content width less a fifth of a character as slack,
                    // and two more characters for an indented body line. Example: contentWidth
                    // 1000 and character size 50 give 990, or 890 when indented.
                    int pend = contentWidth - (int) (measurer.getCharSize() * 0.2f);
                    float[] measuredWidth = new float[1];
                    int cnt;
                    if (titleFlag) {
                        // breakText returns how many leading characters fit in that width.
                        cnt = titlePaint.breakText(currentLineText, true, pend, measuredWidth);
                    } else {
                        if (indented) {
                            pend -= measurer.getCharSize() * 2.0f;
                        }
                        cnt = textPaint.breakText(currentLineText, true, pend, measuredWidth);
                    }

                    // 防止中英文标点符号另起一行
                    if (savedLineText.length() > cnt) {
                        // The text was cut. If the next line would start with punctuation, the cut
                        // moves back so one more character goes down with it: when ten characters
                        // fit and the eleventh is "。", cnt drops to nine and the next line starts
                        // with the tenth character and the "。". A line already ending in two
                        // punctuation marks keeps its cut, and no move shortens a line below three
                        // characters.
                        boolean keepBreak = false;
                        if (cnt > 3 && isPunctuation(savedLineText.substring(cnt, cnt + 1))) {
                            boolean pasReady = isPunctuation(savedLineText.substring(cnt - 1, cnt));
                            boolean pasLast = isPunctuation(savedLineText.substring(cnt - 2, cnt - 1));
                            keepBreak = pasReady && pasLast;
                        }
                        while (!keepBreak && cnt > 3 && isPunctuation(savedLineText.substring(cnt, cnt + 1))) {
                            cnt--;
                        }
                    }
                    currentLineText = currentLineText.substring(0, cnt);
                    savedLineText = savedLineText.substring(cnt);
                    // charStart is the chapter offset of the line's first character; the line ends
                    // its paragraph when nothing of the piece is left.
                    TextLine mLineTemp = new TextLine(currentLineText, textOffset, indented,
                            savedLineText.length() > 0 ? false : true);
                    lineCache.add(mLineTemp);

                    textOffset += cnt;
                    // Title lines are counted so the page knows how many leading lines use the
                    // title paint.
                    if (titleFlag) {
                        headerLines++;
                        mLeftTopHeight = remainHeight - lineGapAlt;
                    } else {
                        mLeftTopHeight = remainHeight - lineGap;
                    }
                    // Break point reached: the unfinished rest of the paragraph is written back
                    // into its slot and layout stops below, and complete turns false so the
                    // continuation starts unindented.
                    if (!offsetArrived && breakOffset > 0 && textOffset >= breakOffset) {
                        if (savedLineText.length() > 0) {
                            mCompleteFlag = false;
                            complete = false;
                        }
                        breakFlag = true;
                        // Undoes the increment made when this paragraph was read, so
                        // paragraphs[lineIndex] is this paragraph's own slot.
                        lineIndex--;
                        paragraphs[lineIndex] = savedLineText;
                        break;
                    }
                    currentLineText = savedLineText;
                    // Wrapped lines after a paragraph's first are never indented.
                    indented = false;
                    isMore = currentLineText.length() > 0;
                }
                // 段落结束：行间距换成段间距
                if (!breakFlag) {
                    textOffset++;
                    if (titleFlag) {
                        mLeftTopHeight = mLeftTopHeight - indentWidth + lineGapAlt;
                    } else if (lineCache.size() != 0) {
                        mLeftTopHeight = mLeftTopHeight - paragraphGap + lineGap;
                    }
                }
                if (titleFlag) {
                    titleFlag = false;
                }
                // A paragraph that ends exactly at the break offset also counts as reaching it.
                if (!offsetArrived && breakOffset > 0 && textOffset >= breakOffset) {
                    breakFlag = true;
                }
                if (breakFlag) {
                    recalculatePages = mPageCache.size();
                    if (lineCache.size() > 0) {
                        recalculatePages++;
                    }
                    // If the break falls where a page ends anyway, with less than one body line
                    // left and the offset matched exactly, layout goes on as if there were no
                    // break point.
                    if (mLeftTopHeight < measurer.getBodyLineHeight() && textOffset == breakOffset) {
                        breakFlag = false;
                        offsetArrived = true;
                    } else {
                        break;
                    }
                }
            }
            // Remaining lines form the last page; usedHeight is capped at the full content height.
            if (!firstPageOnly && lineCache.size() != 0) {
                PageEntry curpe = new PageEntry();
                curpe.pageType = PageLoader.PAGE_TYPE_NORMAL;
                curpe.index = curpe.pageNumber = mPageCache.size();
                if (mLeftTopHeight <= 0) {
                    curpe.usedHeight = contentHeight;
                } else {
                    curpe.usedHeight = contentHeight - mLeftTopHeight;
                }
                curpe.title = mOrgChapter;
                curpe.lines = new ArrayList<>(lineCache);
                curpe.headerLines = headerLines;
                if (lineCache.size() > 0) {
                    curpe.offset = lineCache.get(0).charStart;
                    TextLine last = curpe.lines.get(curpe.lines.size() - 1);
                    int lastLength = 0;
                    if (!TextUtils.isEmpty(last.text)) {
                        lastLength = last.text.length();
                    }
                    curpe.endOffset = last.charStart + lastLength;
                }
                mPageCache.add(curpe);
                lineCache.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Result: whether layout stopped at the break offset, the pages, the page count up to that
        // point, and false for complete when the break cut a paragraph.
        return new PaginateResult(breakFlag, mPageCache, recalculatePages, complete);
    }

    /**
     * The title is larger than body text by TITLE_PADDING_DP converted to pixels.
     */
    private void setBaseTextSize(int size) {
        this.textSize = size;
        this.titleTextSize = size + ScreenUtils.spToPx(context, TITLE_PADDING_DP);
    }

    public void setTotalChars(int totalChars) {
        this.totalChars = totalChars;
    }

    public void applyTheme(int mode, int bgColor, int textColor, boolean isNightMode, boolean isTransparentMode) {

        this.isNightMode = isNightMode;
        this.isTransparentBg = isTransparentMode;

        backgroundColor = bgColor;
        this.textColor = textColor;
        colorScheme = mode;
        infoPaint.setColor(this.textColor);
        // Alpha 130 of 255 draws the header and footer text at about half opacity.
        infoPaint.setAlpha(130);
        titlePaint.setColor(this.textColor);
        textPaint.setColor(this.textColor);
        batteryPaint.setColor(this.textColor);
        batteryPaint.setAlpha(130);
        dividerPaint.setColor(backgroundColor);

        // Highlight and accent colors switch to darker tones at night.
        if (this.isNightMode) {
            highlightColor = 0xFF830004;

            accentPaint.setColor(Color.parseColor("#999999"));
        } else {
            highlightColor = 0xFFFD454A;

            accentPaint.setColor(Color.parseColor("#FD454A"));
        }
        highlightLinePaint.setColor(highlightColor);

        // The skin id picks the selection underline and handle colors; skins 7 and 8 also pick
        // decoration bitmaps, with separate corner and bottom images when the flip mode is 4.
        int skin = ReadStateManager.getInstance().getReadSettings().getSkin();
        ReadSettingInfo read = ReadStateManager.getInstance().getReadSettings();
        int skinOther = 0;
        int skinLogoOther = 0;
        int skinLogoOther2 = 0;
        switch (skin) {
            case 1:
                underlineColorRes = R.color.color_C0D6AB;
                handleColorRes = R.color.color_7EB04D;
                break;
            case 3:
                underlineColorRes = R.color.color_DBDBDB;
                handleColorRes = R.color.color_666666;

                break;
            case 4:
                underlineColorRes = R.color.color_F7CAC5;
                handleColorRes = R.color.color_DB786C;
                break;
            case 5:
                underlineColorRes = R.color.color_4A4543;
                handleColorRes = R.color.color_C69B4E;
                break;
            case 6:
                underlineColorRes = R.color.color_252525;
                handleColorRes = R.color.color_666666;
                break;
            case 7:
                underlineColorRes = R.color.color_F1DAA7;
                //绘制铭牌
                if (read.getFlipPageMode() == 4) {
                    skinLogoOther = R.mipmap.skin_angle_read_left_top_logo_scroll;
                    skinOther = R.mipmap.skin_angle_read_bottom_logo_scroll;
                } else {
                    skinLogoOther = R.mipmap.skin_angle_read_left_top_logo;
                    skinOther = R.mipmap.skin_angle_read_bottom_logo;
                }
                skinLogoOther2 = R.mipmap.skin_angle_read_middle_logo;
                handleColorRes = R.color.color_FCA746;
                break;
            case 8:
                underlineColorRes = R.color.color_F7CAC5;
                handleColorRes = R.color.color_DB786C;
                if (read.getFlipPageMode() == 4) {
                    skinLogoOther = R.mipmap.skin_plum_blossom_read_left_top_logo_scroll;
                    skinOther = R.mipmap.skin_plum_blossom_read_bottom_logo_scroll;
                } else {
                    skinLogoOther = R.mipmap.skin_plum_blossom_read_left_top_logo;
                    skinOther = R.mipmap.skin_plum_blossom_read_bottom_logo;
                }
                skinLogoOther2 = R.mipmap.skin_plum_blossom_read_middle_logo;
                break;
            default:
                underlineColorRes = R.color.color_F1DAA7;
                handleColorRes = R.color.color_FCA746;
                break;

        }
        // For a decoration the skin lacks, the old bitmap is recycled and the field cleared, so
        // drawPageDecor skips it; one the skin has is decoded afresh.
        if (this.context != null) {
            underlinePaint.setColor(this.context.getResources().getColor(underlineColorRes));
            handlePaint.setColor(context.getResources().getColor(handleColorRes));
            if (skinLogoOther > 0) {
                cornerLogo = BitmapFactory.decodeResource(context.getResources(), skinLogoOther);
            } else {
                if (cornerLogo != null) {
                    cornerLogo.recycle();
                }
                cornerLogo = null;
            }
            if (skinLogoOther2 > 0) {
                centerLogo = BitmapFactory.decodeResource(context.getResources(), skinLogoOther2);
            } else {
                if (centerLogo != null) {
                    centerLogo.recycle();
                }
                centerLogo = null;
            }
            if (skinOther > 0) {
                bottomLogo = BitmapFactory.decodeResource(context.getResources(), skinOther);
            } else {
                if (bottomLogo != null) {
                    bottomLogo.recycle();
                }
                bottomLogo = null;
            }

        }
    }

    /**
     * Applies a font to body and title text, and null restores the system default. Existing pages
     * keep their line breaks until they are paginated again.
     */
    public void setFontFile(File font) {
        if (font != null) {
            Typeface tf = Typeface.createFromFile(font);
            textPaint.setTypeface(tf);
            titlePaint.setTypeface(tf);
        } else {
            textPaint.setTypeface(Typeface.DEFAULT);
            titlePaint.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * 更新第N档位的行距
     */
    public void updateLineSpacing(int fontSizeLevel) {
        this.fontSizeLevel = fontSizeLevel;
        // Every gap derives from one value: space = level * 0.9 * density * fontScale, truncated,
        // plus 5sp in pixels; lineGap and lineGapAlt both take it. Example: level 3, density 3,
        // fontScale 1, 5sp = 15px: space = 8 + 15 = 23, paragraphGap = 15 + 36 = 51, indentWidth =
        // 43.
        int SPACE_LINE_OFFSET = ScreenUtils.spToPx(context, 5);

        int space = (int) (fontSizeLevel * 0.9f * DeviceInfoCache.getInstance().getDensity() * fontScale)
                + SPACE_LINE_OFFSET;
        lineGap = space;
        lineGapAlt = space;
        paragraphGap = SPACE_LINE_OFFSET + (int) (space * 1.6f);
        indentWidth = (int) (paragraphGap * .85f);
    }

    /**
     * 更新上下左右
     */
    public void setMargins(int marginX, int marginY) {
        // Only stores the margins; contentWidth and contentHeight change on the next
        // setScreenSize, or at once through setPageMargin.
        this.marginX = marginX;
        this.marginY = marginY;
    }

    /**
     * 应用文字尺寸大小
     */
    public void applyFontSize(int fontSizeSp) {
        float orgBaseStandand;
        // The base size is 22 below scaledDensity 2, 23 up to 3 and 24 above 3; fontScale is the
        // requested size over it, so 23sp at scaledDensity 2.75 gives 1.0.
        if (DeviceInfoCache.getInstance().getDisplayMetrics().scaledDensity <= 3) {
            if (DeviceInfoCache.getInstance().getDisplayMetrics().scaledDensity < 2) {
                orgBaseStandand = 22;
            } else {
                orgBaseStandand = 23;
            }
        } else {
            orgBaseStandand = 24;
        }

        this.fontScale = fontSizeSp / orgBaseStandand;
        int newTextSize = AppInfoUtil.spToPx(context, fontSizeSp);
        setBaseTextSize(newTextSize);

        int cw = fontSizeSp;
        // Handle tabs grow with the text: at 24sp they are 4 + 6 = 10dp wide and 4 + 8 = 12dp
        // tall, the defaults; at 12sp they are 7dp by 8dp.
        this.handleWidth = Util.Size.dp2px(4.0f) + (Util.Size.dp2px(6.0f) * cw / 24.0f);
        this.handleHeight = Util.Size.dp2px(4.0f) + (Util.Size.dp2px(8.0f) * cw / 24.0f);

        textPaint.setTextSize(this.textSize);
        titlePaint.setTextSize(this.titleTextSize);
        // Line heights come from the measurer, so it must be refreshed before any further
        // pagination; the gaps are recomputed because fontScale changed.
        measurer.refreshMetrics();
        if (this.fontSizeLevel > 0) {
            updateLineSpacing(this.fontSizeLevel);
        }
    }

    /**
     * 设置主体高度宽度
     */
    void setScreenSize(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
        if (initialHeight == 0) {
            this.initialHeight = height;
        }
        // Example: a 1080x2400 screen, marginX 54, marginY 150 and header 60 give content 972 wide
        // and 2040 tall.
        this.contentWidth = width - marginX * 2;
        this.contentHeight = height - marginY * 2 - headerHeight;

        // The skin is rescaled from the current bitmap, which scaleBitmap recycles; after
        // recycleSkin it stays null.
        skinBitmap = scaleBitmap(skinBitmap, width, height);
    }

    public void recycleSkin() {
        if (skinBitmap != null && !skinBitmap.isRecycled()) {
            skinBitmap.recycle();
            skinBitmap = null;
        }
    }

    /**
     * Draws one page into the animation's current bitmap. pageStatus 2 draws the lines and records
     * their bounds in each TextLine; any other status draws a centered notice. Page turn mode 4
     * paints its own background and places lines from the bitmap top; other modes offset them by
     * the header and top margin.
     */
    public void drawPage(PageEntry pe, ChapterContent2 cc, int pageStatus, int totalPages, int pageTurnMode,
                         PageAnimation2 pa, int pageSyncState, int listenStart, int listenEnd, int listenChapterNo) {
        if (pa == null) {
            return;
        }
        Bitmap mBitmap = pa.getBitmap();
        if (mBitmap == null) {
            return;
        }
        Canvas canvas = new Canvas(mBitmap);

        if (pageTurnMode == 4) {
            if (isTransparentBg) {
                // In mode 4 a transparent theme clears the bitmap to see-through pixels instead of
                // filling the background color.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            } else {
                canvas.drawColor(backgroundColor);
            }
        }

        if (pageStatus == 2) {
            // 正文
            float minusDescent = (textPaint.getFontMetrics()).bottom;
            float totalHeight = 0;
            // This first pass repeats the drawing steps below, without padding, to find how tall
            // the page's lines are.
            for (int i = 0; i < pe.lines.size(); i++) {
                if (i < pe.headerLines) {
                    if (i == 0) {
                        totalHeight += indentWidth;
                    }
                    if (i == pe.headerLines - 1) {
                        totalHeight += indentWidth + measurer.getBodyLineHeight();
                    } else {
                        totalHeight += measurer.getTitleLineHeight() + lineGapAlt;
                    }
                } else {
                    int tl = i;
                    if (tl == pe.lines.size() - 1) {
                        totalHeight += measurer.getBodyLineHeight();
                    } else {
                        TextLine tlNext = pe.lines.get(tl + 1);
                        if (tlNext.isIndented()) {
                            totalHeight += measurer.getBodyLineHeight() + paragraphGap;
                        } else {
                            totalHeight += measurer.getBodyLineHeight() + lineGap;
                        }
                    }
                }
            }

            float leftspace = (contentHeight - minusDescent - totalHeight);
            float adjost = 0;
            if (pe.lines.size() > 1) {
                if (pe.index != totalPages - 1) {
                    adjost = leftspace / (pe.lines.size() - 1);
                }
            }
            float begY;
            if (pageTurnMode == 4) {
                // Start baseline: one line height below the top of the content, which lies below
                // the header and top margin outside mode 4.
                begY = measurer.getBodyLineHeight() - 1;
            } else {
                begY = headerHeight + marginY + measurer.getBodyLineHeight() - 1;
            }

            // Paying pages show only the top 40% of the initial height, or 60% for a chapter's
            // last page in mode 4; lines below are cut.
            int currentPageHeightMax = (int) (initialHeight * 0.4f);
            if (pageTurnMode == 4) {
                currentPageHeightMax = (int) (initialHeight * 0.4f);
                if (pe.lastOfChapter) {
                    currentPageHeightMax = (int) (initialHeight * 0.6f);
                }
            }
            for (int i = 0; i < pe.lines.size(); i++) {
                TextLine tl = pe.lines.get(i);
                if (i < pe.headerLines) {
                    if (i == 0) {
                        begY += indentWidth;
                    }
                    canvas.drawText(tl.text, marginX, begY, titlePaint);
                    tl.left = marginX;
                    tl.top = begY;
                    // After the last title line the step is indentWidth plus one body line height,
                    // the space below the title.
                    if (i == pe.headerLines - 1) {
                        begY += indentWidth + measurer.getBodyLineHeight() + adjost;
                    } else {
                        begY += measurer.getTitleLineHeight() + lineGapAlt + adjost;
                    }
                    // Title bounds run from this baseline to the next one.
                    tl.right = marginX + measurer.measureString(tl.text);
                    tl.bottom = begY;
                } else {
                    int before = 0;
                    int blueLineStart = 0;
                    int blueLineEnd = 0;
                    // Indented lines start two characters in.
                    if (tl.isIndented()) {
                        before = (int) (measurer.getCharSize() * 2.0f);
                    }
                    String currentLinestr = tl.text;
                    float offset = 0;

                    float pend = measurer.measureString(currentLinestr);
                    // Justify: a line inside its paragraph spreads the unused width evenly over
                    // the gaps between characters; with contentWidth 1000, no indent and 21
                    // characters measuring 940 that is 3px per gap. A paragraph's last line uses
                    // 5px unless that overflows, in which case it is squeezed to fit.
                    // getCharSpacing and buildSegmentText repeat this and must stay in step, or
                    // selections miss the drawn characters.
                    if (!tl.isParagraphEnd()) {
                        if (currentLinestr.length() > 1) {
                            offset = (contentWidth - before - pend) / (currentLinestr.length() - 1);
                        }
                    } else {
                        float offde = 5.0f;
                        if (currentLinestr.length() > 1) {
                            float ts = (currentLinestr.length() - 1) * offde + before + pend;
                            if (ts > contentWidth) {
                                offset = (contentWidth - before - pend) / (currentLinestr.length() - 1);
                            } else {
                                offset = offde;
                            }
                        }
                    }

                    float space = getLineSpacing(i, pe);
                    // In screen modes 2, 3 and 4 the selection between the down and up points is
                    // drawn as a band with handles. The tests use this line's top and bottom from
                    // the previous draw of the page, since they are set further down.
                    int mode = ReaderConfig.instance.getScreenMode();
                    if (mode == 2 || mode == 3 || mode == 4) {
                        underlinePaint.setStrokeWidth(measurer.getBodyLineHeight() + 8);
                        // Case 1: the selection starts and ends on this line, so both handles and
                        // the band between them are drawn.
                        if (downY >= tl.top && (downY - tl.top) < space && upY <= tl.bottom) {
                            // While mode 4 moves the end it is kept about one character right of
                            // the start, and in mode 3 the start is kept that far left of the end;
                            // both write back into the shared fields.
                            if (mode == 4) {
                                if (upX < downX + (measurer.measureChar(tl.text.substring(0,1)) * 2) + offset - 5) {
                                    upX = downX + (measurer.measureChar(tl.text.substring(0,1)) ) + offset;
                                }
                            } else if (mode == 3) {
                                if (downX > upX - (measurer.measureChar(tl.text.substring(0,1)) *2) - offset + 5) {
                                    downX = upX - (measurer.measureChar(tl.text.substring(0,1)) ) - offset ;
                                }
                            }
                            // The start snaps to the right edge of the character under downX, the
                            // end to the left edge of the one under upX.
                            float startX = findCharEndX(downX, tl.text, offset, tl.left, tl.right);
                            float endX = findCharStartX(upX, tl.text, offset, tl.left, tl.right);

                            //绘制头部标志&尾部标志
                            canvas.drawRect(startX - handleStrokeWidth, begY - measurer.getBodyLineHeight(), startX, begY + 10, handlePaint);
                            canvas.drawRoundRect(startX - handleWidth, begY  , startX, begY + handleHeight , 6, 6, handlePaint);
                            canvas.drawRect(endX + handleStrokeWidth, begY - measurer.getBodyLineHeight(), endX, begY + 10, handlePaint);
                            canvas.drawRoundRect(endX, begY  , endX + handleWidth , begY + handleHeight, 6, 6, handlePaint);
                            canvas.drawLine(startX, begY - measurer.getBodyLineHeight() / 2 + 2, endX, begY - measurer.getBodyLineHeight() / 2 + 2, underlinePaint);
                        } else if (downY >= tl.top && downY < tl.bottom && upY >= tl.bottom) {
                            // Case 2: the selection starts here and continues below: start handle
                            // and a band to the line's right edge.
                            float startX = findCharEndX(downX, tl.text, offset, tl.left, tl.right);
                            //绘制缩放标志
                            canvas.drawRect(startX - handleStrokeWidth, begY - measurer.getBodyLineHeight(), startX, begY + 10, handlePaint);
                            canvas.drawRoundRect(startX - handleWidth, begY  , startX, begY + handleHeight , 6, 6, handlePaint);
                            canvas.drawLine(startX, begY - measurer.getBodyLineHeight() / 2 + 2, tl.right, begY - measurer.getBodyLineHeight() / 2 + 2, underlinePaint);
                        } else if (downY < tl.top && upY > tl.bottom) {
                            // Case 3: the line lies wholly inside the selection, so the band spans
                            // it.
                            canvas.drawLine(tl.left, begY - measurer.getBodyLineHeight() / 2 + 2, tl.right, begY - measurer.getBodyLineHeight() / 2 + 2, underlinePaint);
                        } else if (downY < tl.top && upY > tl.top && upY <= tl.bottom) {
                            // Case 4: the selection ends here: end handle and a band from the
                            // line's left edge.
                            float endX = findCharStartX(upX, tl.text, offset, tl.left, tl.right);
                            //绘制缩放标志
                            canvas.drawRect(handleStrokeWidth + endX, begY - measurer.getBodyLineHeight(), endX, begY + 10, handlePaint);
                            canvas.drawRoundRect(endX, begY  , endX + handleWidth, begY +handleHeight , 6 , 6 , handlePaint);
                            canvas.drawLine(tl.left, begY - measurer.getBodyLineHeight() / 2 + 2, endX, begY - measurer.getBodyLineHeight() / 2 + 2, underlinePaint);
                        }
                    }

                    // Step to the next baseline, including the justify padding; zero after the
                    // page's last line.
                    float nextSpace = 0;
                    if (i < pe.lines.size() - 1) {
                        TextLine tlNext = pe.lines.get(i + 1);
                        if (tlNext.isIndented()) {
                            nextSpace = measurer.getBodyLineHeight() + paragraphGap + adjost;
                        } else {
                            nextSpace = measurer.getBodyLineHeight() + lineGap + adjost;
                        }
                    }
                    // On a paying page the line that would pass the cut height loses its last two
                    // characters to an ellipsis, changing the TextLine itself, and drawing stops
                    // after it.
                    if (pe.pageType == PageLoader.PAGE_TYPE_PAYING) {
                        if (begY + nextSpace > currentPageHeightMax) {
                            if (tl.text.length() > 2) {
                                tl.text = tl.text.substring(0, tl.text.length() - 2) + "……";
                            } else {
                                tl.text = tl.text + "……";
                            }
                        }
                    }
                    //绘制文字
                    int left = marginX + before;
                    // Characters are drawn one at a time so each can be shifted by the justify
                    // offset; the x position is truncated to whole pixels at each step.
                    for (int s = 0; s < tl.text.length(); s++) {

                        String ss = tl.text.substring(s, s + 1);
                        float charX = left;
                        canvas.drawText(ss, charX, begY, textPaint);
                        // Listen range: the line starts at the first character whose chapter
                        // offset is at least listenStart and ends after the last one at or below
                        // listenEnd.
                        int currentWordGloabal = tl.charStart + s;
                        if (currentWordGloabal >= listenStart) {
                            if (blueLineStart == 0) {
                                blueLineStart = left;
                            }
                        }
                        left = (int) (charX + (measurer.measureChar(ss) + offset));
                        if (currentWordGloabal <= listenEnd) {
                            blueLineEnd = left;
                        }
                    }
                    //划线
                    if (pageSyncState == 2 && blueLineStart != 0 && blueLineEnd != 0 && cc.getEndOffset() == listenChapterNo) {
                        // The listen line sits 2dp plus two fifths of lineGap below the baseline;
                        // it is drawn only when pageSyncState is 2 and cc.getEndOffset() equals
                        // listenChapterNo.
                        float blueLineHeight = ScreenUtils.dpToPx(context, 2.0f) + lineGap * 2 / 5.0f + begY;
                        canvas.drawLine(blueLineStart, blueLineHeight, blueLineEnd, blueLineHeight, highlightLinePaint);
                    }
                    tl.left = marginX + before;

                    // Tops chain to the previous line's bottom so hit bands tile the page without
                    // gaps; the bottom is the baseline plus getLineSpacing.
                    if (i > 0) {
                        TextLine riv = pe.lines.get(i - 1);
                        tl.top = riv.bottom;
                    } else {
                        tl.top = begY;
                    }
                    tl.right = left;
                    tl.bottom = begY + space;
                    begY += nextSpace;
                    if (pe.pageType == PageLoader.PAGE_TYPE_PAYING && begY > currentPageHeightMax) {
                        break;
                    }
                }
            }
            // usedHeight becomes the baseline that follows the last drawn line.
            pe.usedHeight = (int) begY;
            // In mode 4 a page that opens without a title is shifted by the gap above its first
            // line, paragraphGap or lineGap, less the descent.
            if (pageTurnMode == 4 && pe.headerLines == 0
                    && pe.lines.size() > 0) {
                TextLine tl = pe.lines.get(0);
                int hih = tl.isIndented() ? paragraphGap : lineGap;
                int adjustOffset = 0 + hih - (int) minusDescent;
                pa.setContentOffset(adjustOffset);
            }

        } else {
            // 特殊状态
            String hint = "";
            // Status 5 shows the book-removed notice; other statuses draw an empty string.
            switch (pageStatus) {
                case 5:
                    hint = "该图书已下架";
                    break;
                default:
                    break;
            }
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // x is minus the text height, so hintY puts the baseline half a text height below the
            // screen center; with screenHeight 2400 and text 60 tall it is 1230.
            float x = fontMetrics.top - fontMetrics.bottom;
            float hintWidth = textPaint.measureText(hint);
            float hintX = (screenWidth - hintWidth) / 2;
            float hintY = (screenHeight - x) / 2;
            canvas.drawText(hint, hintX, hintY, textPaint);
        }
    }

    /**
     * Draws everything around the text: background, skin decorations, the title at the top, and in
     * the footer the progress, a tip or raffle hint, the battery and the clock. With delayLoad
     * only the left half of the footer band is repainted before battery and clock are drawn again.
     * When both leftBitmap and rightBitmap are given they receive copies of the top and bottom
     * bands.
     */
    public void drawPageDecor(PageEntry pe, ChapterContent2 cc, int pageStatus, int totalPages, int pageTurnMode,
                              Bitmap mBitmap, Bitmap leftBitmap, Bitmap rightBitmap,
                              boolean delayLoad, boolean lastpage) {
        if (mBitmap == null) {
            return;
        }
        Canvas canvas = new Canvas(mBitmap);
        Canvas leftCanvas = null, rightCanvas = null;
        if (leftBitmap != null && rightBitmap != null) {
            leftCanvas = new Canvas(leftBitmap);
            rightCanvas = new Canvas(rightBitmap);
        }
        // 12dp offset used for both the title baseline and the footer baseline.
        int STATUS_BAR_OFFSET = (int) ScreenUtils.dpToPx(context, 12.0f);
        if (!delayLoad) {

            if (isTransparentBg) {
                // Canvas.drawBitmap needs a non-null skin here, so setScreenSize must have run and
                // the skin must not have been released.
                canvas.drawBitmap(skinBitmap, 0, 0, textPaint);
            } else {
                // 清空画布
                canvas.drawColor(backgroundColor);
                if (leftCanvas != null) {
                    leftCanvas.drawColor(backgroundColor);
                    rightCanvas.drawColor(backgroundColor);
                }
            }
            //绘制铭牌
            if (cornerLogo != null) {
                canvas.drawBitmap(cornerLogo, 0, 0, textPaint);
            }
            if (centerLogo != null) {
                canvas.drawBitmap(centerLogo, (screenWidth - centerLogo.getWidth()) / 2.0f, (screenHeight - centerLogo.getHeight()) / 2.0f, textPaint);
            }
            if (bottomLogo != null) {
                canvas.drawBitmap(bottomLogo, screenWidth - bottomLogo.getWidth(), screenHeight - bottomLogo.getHeight(), textPaint);
            }

            float startHeight = headerHeight + STATUS_BAR_OFFSET + measurer.getAscent() + 5;
            if (pageStatus == 2) {
                // 标题
                if (pe.title != null) {
                    float xWidth = Util.Size.dp2px(16.0f);
                    String title = pe.title;
                    // Titles over 12 characters are cut to 12 plus "...".
                    if (title.length() > 12) {
                        title = title.substring(0, 12) + "...";
                    }
                    canvas.drawText(title, marginX + xWidth, startHeight, infoPaint);
                } else {
                    canvas.drawText("", marginX, startHeight, infoPaint);
                }
            }
            // Paying pages, and recommendation pages unless last, get no footer. Only the top and
            // bottom bands are copied into the side bitmaps.
            if (pe.pageType == PageLoader.PAGE_TYPE_PAYING || (pe.pageType == PageLoader.PAGE_TYPE_RECOM && !lastpage)) {
                // 绘制上下半
                if (leftBitmap != null && rightBitmap != null) {
                    Rect src = new Rect(0, 0, screenWidth, marginY + ReaderConstants.READER_TOP_INSET);
                    Rect dst = new Rect(0, 0, screenWidth, marginY + ReaderConstants.READER_TOP_INSET);
                    leftCanvas.drawBitmap(mBitmap, src, dst, null);

                    src = new Rect(0, screenHeight - marginY, screenWidth, screenHeight);
                    dst = new Rect(0, 0, screenWidth, marginY);
                    rightCanvas.drawBitmap(mBitmap, src, dst, null);
                }
                return;
            }
            // Footer baseline, 12dp above the screen bottom.
            float footerStartHeight = screenHeight - STATUS_BAR_OFFSET;
            if (pageStatus == 2) {
                // Progress is right-aligned against the right margin.
                String currentFooterInfo = getProgressPercent(cc);
                float rightxWidth = infoPaint.measureText(currentFooterInfo);
                canvas.drawText(currentFooterInfo, screenWidth - marginX - rightxWidth, footerStartHeight, infoPaint);
                ReadDescBean rdb = getRaffleDesc();
                if (rdb == null) {

                    // Tips rotate by page number over the ten entries: page 13 shows TIPS[3].
                    String tips = TIPS[pe.pageNumber % TIPS.length];
                    tips = LanguageUtil.getRealStr(tips);
                    canvas.drawText(tips, screenWidth / 2.0f - infoPaint.measureText(tips) / 2.0f, footerStartHeight, infoPaint);
                } else {
                    // The hint is centered on the width of the whole sentence, then drawn in three
                    // runs with the middle one in the accent color, each run starting where the
                    // last ended; tipsStartHeight is an x coordinate.
                    String text = rdb.getTotalDesc();
                    float tipsStartHeight = screenWidth / 2.0f - infoPaint.measureText(text) / 2.0f;
                    String leftDesc = rdb.getLeftDesc();
                    canvas.drawText(leftDesc, tipsStartHeight, footerStartHeight, infoPaint);
                    tipsStartHeight += infoPaint.measureText(leftDesc);
                    String middleDesc = rdb.getMiddleDesc();
                    canvas.drawText(middleDesc, tipsStartHeight, footerStartHeight, accentPaint);
                    tipsStartHeight += infoPaint.measureText(middleDesc);
                    String rightDesc = rdb.getRightDesc();
                    canvas.drawText(rightDesc, tipsStartHeight, footerStartHeight, infoPaint);
                }
            }
        } else {
            if (pe.pageType == PageLoader.PAGE_TYPE_PAYING || (pe.pageType == PageLoader.PAGE_TYPE_RECOM && !lastpage)) {
                // 绘制上下半
                if (leftBitmap != null && rightBitmap != null) {
                    Rect src = new Rect(0, 0, screenWidth, marginY + ReaderConstants.READER_TOP_INSET);
                    Rect dst = new Rect(0, 0, screenWidth, marginY + ReaderConstants.READER_TOP_INSET);
                    leftCanvas.drawBitmap(mBitmap, src, dst, null);

                    src = new Rect(0, screenHeight - marginY, screenWidth, screenHeight);
                    dst = new Rect(0, 0, screenWidth, marginY);
                    rightCanvas.drawBitmap(mBitmap, src, dst, null);
                }
                return;
            }
            // Top of the footer band: the bottom margin line plus the font descent. Only the left
            // half, where battery and clock go, is repainted from the skin or the background.
            float lineHeight = screenHeight - marginY + textPaint.getFontMetrics().bottom;
            if (isTransparentBg && pageTurnMode != 4) {
                Rect rect = new Rect(0, (int) lineHeight, screenWidth / 2, screenHeight);
                Rect dstRect = new Rect(0, (int) lineHeight, screenWidth / 2, screenHeight);
                canvas.drawBitmap(skinBitmap, rect, dstRect, null);
            } else {
                dividerPaint.setColor(backgroundColor);
                canvas.drawRect(0, lineHeight, screenWidth / 2.0f, screenHeight, dividerPaint);
            }
        }

        int right = marginX;
        int y = screenHeight - STATUS_BAR_OFFSET;
        // 绘制电池
        int rectWidth = (int) measurer.getTextHeight();
        int w = (int) infoPaint.measureText("xxx");
        w = w - ((int) ScreenUtils.dpToPx(context, 3.0f));
        int h = rectWidth - (int) ScreenUtils.dpToPx(context, 1.2f);
        int tipHeight = (int) ScreenUtils.dpToPx(context, 3.6f); // 电池头高度
        int tipWidth = (int) ScreenUtils.dpToPx(context, 1.8f); // 电池头宽度

        RectF rect = new RectF(right, y - (rectWidth + h) / 2, right + w, y - (rectWidth - h) / 2);
        batteryPaint.setStyle(Paint.Style.STROKE);
        batteryPaint.setStrokeWidth(1);
        float dpToPx = ScreenUtils.dpToPx(context, 1.2f);
        canvas.drawRoundRect(rect, dpToPx, dpToPx, batteryPaint);

        int margin = 3;
        // Fill inside the outline, scaled by progress: a 40px body leaves 34px to fill, so
        // progress 50 fills 17px.
        float fillWidth = (rect.width() - 4 - 2) * (progress / 100.0f);
        float fillLeft = right + margin;
        RectF fillRect = new RectF(fillLeft, y - (rectWidth + h) / 2 + margin, fillWidth + fillLeft,
                y - (rectWidth - h) / 2 - margin);
        batteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(fillRect, batteryPaint);

        // Battery tip, 1.8dp wide and 3.6dp tall, at the right end of the body.
        Rect tipRect = new Rect(right + w, y - (rectWidth + tipHeight) / 2, right + w + tipWidth, y - (rectWidth + tipHeight) / 2
                + tipHeight);
        batteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(tipRect, batteryPaint);

        // 时间绘制 电池头+4
        String time = StringUtils.dateConvert(System.currentTimeMillis(), "HH:mm");
        // Clock as 24-hour HH:mm, 4dp right of the tip.
        canvas.drawText(time, right + w + tipWidth + ScreenUtils.dpToPx(context, 4.0f), y, infoPaint);

        // The band copies are taken once the footer is complete, so they include battery and
        // clock.
        if (leftBitmap != null && rightBitmap != null) {
            Rect src = new Rect(0, 0, screenWidth, marginY + ReaderConstants.READER_TOP_INSET);
            Rect dst = new Rect(0, 0, screenWidth, marginY + ReaderConstants.READER_TOP_INSET);
            leftCanvas.drawBitmap(mBitmap, src, dst, null);

            src = new Rect(0, screenHeight - marginY, screenWidth, screenHeight);
            dst = new Rect(0, 0, screenWidth, marginY);
            rightCanvas.drawBitmap(mBitmap, src, dst, null);
        }
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Footer tips chosen by page number modulo their count.
     */
    private static final String[] TIPS = {

            "广告是为了更多图书可以免费",

            "点击屏幕中央进行阅读设置",

            "点击屏幕中央可以调节亮度",

            "点击屏幕中央可以设置字体大小",

            "点击屏幕中央可以切换夜间模式",

            "点击屏幕中央可以查看目录",

            "有问题请在我的-意见反馈里反馈",
            "向您索要银行卡信息的都可能诈骗",
            "要求事先打款汇款的都可能是诈骗",
            "网上汇款需谨慎以防被骗",
    };


    /**
     * Builds the footer hint for the reading-reward draw, or returns null so a tip shows instead.
     * Null comes back when the hint was clicked today, the context is not an Activity, no
     * condition list is set, a draw already happened today, activation lies outside days 0 to 6,
     * the drawn count lies outside 0 to 6, the current goal is met, the condition type is neither
     * 1 nor 2, or anything throws.
     */
    public ReadDescBean getRaffleDesc() {
        try {
            if (AppUtils.DateHelper.isToday(AppPrefDao.getRaffleClickTime())) {
                return null;
            }
            if (!(context instanceof Activity)) {
                return null;
            }
            AppBasicInfo.CashRaffleCfgBean cashRaffleCfg = AppConfigCache.getInstance().getCashRaffleCfg();
            if (cashRaffleCfg == null || cashRaffleCfg.getCondList() == null) {
                return null;
            }
            String lastDrawTime = cashRaffleCfg.getLastDrawTime();//最后一次抽奖时间
            boolean raffleDateIsNoToDay = TextUtils.isEmpty(lastDrawTime) || !AppUtils.DateHelper.isToday(lastDrawTime);

            if (!raffleDateIsNoToDay) {
                return null;
            }

            int intervalDay = AppUtils.DateHelper.daysSince(cashRaffleCfg.getActivateTime());
            boolean upLimitIsValidity = intervalDay <= 6 && intervalDay >= 0;

            if (!upLimitIsValidity) {
                return null;
            }
            int drawnCnt = cashRaffleCfg.getDrawnCnt();
            boolean drawnCntIsValidity = drawnCnt >= 0 && drawnCnt <= 6;

            if (!drawnCntIsValidity) {
                return null;
            }
            // The goal is the list entry indexed by the draws already made; an index past the
            // list's end throws and ends in null below.
            AppBasicInfo.CashRaffleCfgBean.CondListBean currentCondList = cashRaffleCfg.getCondList().get(drawnCnt);

            int condType = cashRaffleCfg.getCondType();
            ReadDescBean readDescBean = new ReadDescBean();
            readDescBean.setLeftDesc("再读");
            readDescBean.setRightDesc("可抽奖");
            // Type 1 counts minutes read: with a goal of 30 and 12 read, the middle part is
            // "18分钟", and the full sentence is kept for centering.
            if (condType == 1) {
                int readTime = AppPrefDao.getReadMinutes((Activity) context);
                boolean isChecked = readTime >= currentCondList.getAm();
                if (!isChecked) {
                    String middleDesc = (currentCondList.getAm() - readTime) + "分钟";
                    readDescBean.setMiddleDesc(middleDesc);
                    readDescBean.setTotalDesc("再读" + (currentCondList.getAm() - readTime) + "分钟可抽奖");

                } else {
                    return null;
                }
                return readDescBean;
            } else if (condType == 2) {
                // Type 2 counts chapters read today the same way.
                int chapterCount = AppPrefDao.getTodayChapterCount();
                boolean isChecked = chapterCount >= currentCondList.getAm();
                if (!isChecked) {
                    String middleDesc = (currentCondList.getAm() - chapterCount) + "章";
                    readDescBean.setMiddleDesc(middleDesc);
                    readDescBean.setTotalDesc("再读" + (currentCondList.getAm() - chapterCount) + "章可抽奖");
                    return readDescBean;
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取选中区域
     */
    public ReadCopyCoordBean getCopyCoord(PageEntry pe) {
        // Returns the selection outline for the copy menu: the top row's start and end x and top
        // y, and the bottom row's x range and bottom y, found with drawPage's four cases and
        // getLineSpacing as each line's hit height. A missing or empty page gives null; a
        // selection that matches no line gives an empty bean.
        ReadCopyCoordBean readCopyCoordBean = new ReadCopyCoordBean();
        if (pe == null) {
            return null;
        }
        if (YYUtils.isEmptyOrNull(pe.lines)) {
            return null;
        }
        for (int i = 0; i < pe.lines.size(); i++) {
            TextLine line = pe.lines.get(i);
            float offset = getCharSpacing(line);
            float dis;
            dis =getLineSpacing(i, pe);
            // One-line selection: top and bottom rows are the same, and the bottom y is the line's
            // top plus one line height.
            if (downY >= line.top && (downY - line.top) < dis && upY <= line.bottom && (line.bottom - upY) <= dis) {
                //同一行，划蓝
                float left = line.left;
                float right = line.right;
                float s = findCharEndX(downX, line.text, offset, left, right);
                float e = findCharStartX(upX, line.text, offset, left, right);
                readCopyCoordBean.setTopStartX(s);
                readCopyCoordBean.setTopEndX(e);
                readCopyCoordBean.setTopStartY(line.top);
                readCopyCoordBean.setBottomStartX(s);
                readCopyCoordBean.setBottomEndX(e);
                readCopyCoordBean.setBottomEndY(line.bottom - (line.bottom - line.top) + measurer.getBodyLineHeight());
                return readCopyCoordBean;
            } else if (downY >= line.top && downY < line.bottom && upY >= line.bottom) {
                //换行，当前行划蓝
                float left = line.left;
                float right = line.right;
                // First line of a multi-line selection: from the start character to the line end;
                // the search goes on for the last line.
                float s = findCharEndX(downX, line.text, offset, left, right);
                readCopyCoordBean.setTopStartX(s);
                readCopyCoordBean.setTopEndX(right);
                readCopyCoordBean.setTopStartY(line.top);
            } else if (downY < line.top && upY > line.top && upY <= line.bottom && (line.bottom - upY) < dis) {
                //换行，底部划蓝
                float left = line.left;
                float right = line.right;
                // Last line: from the line start to the end character, which ends the search.
                float s = findCharStartX(upX, line.text, offset, left, right);
                readCopyCoordBean.setBottomStartX(left);
                readCopyCoordBean.setBottomEndX(s);
                readCopyCoordBean.setBottomEndY(line.bottom - (line.bottom - line.top) + measurer.getBodyLineHeight());
                return readCopyCoordBean;
            }
        }

        return readCopyCoordBean;
    }


    /**
     * 获取完整的选中区的文本内容
     */
    public String getSelectedText(PageEntry pe, List<PageEntry> list) {
        // A missing page, page list or line list gives an empty string.
        if (pe == null || YYUtils.isEmptyOrNull(list) || pe.lines == null) {
            return "";
        }
        // Lines are matched with drawPage's four cases; whole lines get their indent as two
        // full-width spaces and a newline at paragraph ends.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pe.lines.size(); i++) {
            TextLine line = pe.lines.get(i);
            float dis;

            dis = getLineSpacing(i, pe);

            if (downY >= line.top && (downY - line.top) < dis && upY <= line.bottom && (line.bottom - upY) <= dis) {
                // A selection starting at the left edge of a page's first, unindented line also
                // takes the previous page's last paragraph. list must be indexed by pageNumber.
                if (i == 0 && downX <= line.left && pe.pageNumber > 0 && !line.isIndented()) {
                    //上一页最后一段
                    String[] split = {buildPrecedingText(list.get(pe.pageNumber - 1)), ""};
                    split[1] = buildSegmentText(line, downX, upX);
                    return split[0] + split[1];
                }
                // A one-line selection reaching the right end of the page's last line, inside a
                // paragraph, continues with the next page's first paragraph.
                if (i == pe.lines.size() - 1 && upX >= line.right && pe.pageNumber < list.size() - 1
                        && !line.isParagraphEnd()) {
                    //下一页第一段
                    String[] split = {"", ""};
                    split[0] = buildSegmentText(line, downX, upX);
                    PageEntry nextPe = list.get(pe.pageNumber + 1);
                    split[1] = buildPageText(nextPe);
                    return split[0] + split[1];
                }
                return buildSegmentText(line, downX, upX);
            } else if (downY >= line.top && downY < line.bottom && upY >= line.bottom) {

                // 划蓝当前行
                if (i == 0 && downX <= line.left && pe.pageNumber > 0 && !line.isIndented()) {
                    //上一页最后一段
                    sb.append(buildPrecedingText(list.get(pe.pageNumber - 1)));
                    sb.append(buildSegmentText(line, downX, line.right));
                } else {
                    sb.append(buildSegmentText(line, downX, line.right));
                }
                // Multi-line pieces end with a newline when their line closes a paragraph.
                if (line.isParagraphEnd()) {
                    sb.append("\n");
                }
            } else if (downY < line.top && upY > line.bottom) {
                //划篮上面当前行
                if (line.isIndented()) {
                    sb.append("　　");
                }
                sb.append(line.text);
                if (line.isParagraphEnd()) {
                    sb.append("\n");
                }
            } else if (downY < line.top && upY > line.top && upY <= line.bottom && (line.bottom - upY) < dis) {


                // 划篮当前行
                if (i == pe.lines.size() - 1 && upX >= line.right) {
                    //下一页第一段
                    if (pe.pageNumber < list.size() - 1 && !line.isParagraphEnd()) {
                        // A last line selected to its right end in mid-paragraph also takes the
                        // next page's first paragraph.
                        sb.append(buildSegmentText(line, line.left, upX));
                        PageEntry nextPe = list.get(pe.pageNumber + 1);
                        sb.append(buildPageText(nextPe));
                    } else {
                        sb.append(buildSegmentText(line, line.left, upX));
                    }
                } else {
                    sb.append(buildSegmentText(line, line.left, upX));
                }
            }
        }
        return sb.toString();
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * Characters of a line lying wholly between x positions d and u, with 2px slack at u.
     * Positions follow drawPage's layout from line.left with the justify offset, except that the
     * last character's span leaves it out. An indented line gets two full-width spaces when d is
     * at or before its left edge. Example: left 100, width 40, offset 4, d 144, u 190: only the
     * second character, 144 to 188, is taken.
     */
    public String buildSegmentText(TextLine line, float d, float u) {

        int before = 0;
        if (line.isIndented()) {
            before = (int) (measurer.getCharSize() * 2.0f);
        }

        String currentLinestr = line.text;
        float offset = 0;

        float pend = measurer.measureString(currentLinestr);
        if (!line.isParagraphEnd()) {

            if (currentLinestr.length() > 1) {
                offset = (contentWidth - before - pend) / (currentLinestr.length() - 1);
            }
        } else {

            float offde = 5.0f;
            if (currentLinestr.length() > 1) {
                float ts = (currentLinestr.length() - 1) * offde + before + pend;
                if (ts > contentWidth) {
                    offset = (contentWidth - before - pend) / (currentLinestr.length() - 1);
                } else {
                    offset = offde;
                }
            }
        }

        StringBuilder sb = new StringBuilder();
        if (line.isIndented()) {
            if (d <= line.left) {
                sb.append("　　");
            }
        }
        float left = line.left;
        for (int s = 0; s < line.text.length(); s++) {
            String ss = line.text.substring(s, s + 1);
            float w;
            if (s == line.text.length() - 1) {
                w = measurer.measureChar(ss);
            } else {
                w = measurer.measureChar(ss) + offset;
            }
            if (left >= d && left + w <= u + 2) {
                sb.append(ss);
            }

            left += w;
        }
        return sb.toString();
    }

    /**
     * Justify offset of a line, computed as in drawPage; selection hit tests use it to find
     * character edges.
     */
    public float getCharSpacing(TextLine line) {

        int before = 0;
        if (line.isIndented()) {
            before = (int) (measurer.getCharSize() * 2.0f);
        }

        String currentLinestr = line.text;
        float offset = 0;

        float pend = measurer.measureString(currentLinestr);
        if (!line.isParagraphEnd()) {

            if (currentLinestr.length() > 1) {
                offset = (contentWidth - before - pend) / (currentLinestr.length() - 1);
            }
        } else {

            float offde = 5.0f;
            if (currentLinestr.length() > 1) {
                float ts = (currentLinestr.length() - 1) * offde + before + pend;
                if (ts > contentWidth) {
                    offset = (contentWidth - before - pend) / (currentLinestr.length() - 1);
                } else {
                    offset = offde;
                }
            }
        }

        return offset;
    }

    public int getMarginY() {
        return marginY;
    }

    public Bitmap getSkinBitmap() {
        return skinBitmap;
    }

    /**
     * Footer percentage with one decimal. With a character total it is 100 * (end - start) /
     * totalChars: start 0, end 12,345 and a total of 1,000,000 give "1.2%". Otherwise, once past
     * the start chapter, it is the chapter distance over chapterCount capped at 100: chapter 5,
     * start 1, 40 chapters give "10.0%". Otherwise it stays "0.0%".
     */
    public String getProgressPercent(ChapterContent2 cc) {
        String currentFooterInfo = "0.0%";
        if (totalChars != 0 && cc != null && cc.getEndOffset() != 0) {
            currentFooterInfo = new DecimalFormat("0.0").format((float) (100 * (cc.getEndOffset() - cc.getStartOffset())) / totalChars) + "%";
        } else if (chapterCount > 0 && cc != null && cc.getChapterNo() > cc.getStartChapterNo()) {
            // Without a character total the book progress is the chapter's place among chapterCount.
            float percent = 100f * (cc.getChapterNo() - cc.getStartChapterNo()) / chapterCount;
            currentFooterInfo = new DecimalFormat("0.0").format(Math.min(100f, percent)) + "%";
        }
        return currentFooterInfo;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    /**
     * True within 100px across and two and a half body line heights down or up from the selection
     * end; isNearDownPoint does the same for the start.
     */
    public boolean isNearUpPoint(float x, float y) {
        if (Math.abs(upX - x) < 100 && Math.abs(upY - y) < measurer.getBodyLineHeight() * 2.5f) {
            return true;
        }
        return false;
    }
    public boolean isNearDownPoint(float x, float y) {
        if (Math.abs(downX - x) < 100 && Math.abs(downY - y) < measurer.getBodyLineHeight() * 2.5f) {
            return true;
        }
        return false;
    }

    public boolean isTransparent() {
        return isTransparentBg;
    }

    /**
     * Selects the paragraph under a point, clipped to this page: down moves to the paragraph's
     * first line or the page's first line, up to its last line or the page's last line. A point
     * outside every drawn line, or on a title line, returns false and leaves the selection
     * unchanged.
     */
    public boolean updateSelection(float x, float y, PageEntry pe) {
        if (pe == null || pe.lines == null || pe.lines.size() <= 0) {
            return false;
        }
        TextLine line = null;
        for (TextLine l : pe.lines) {
            if (containsPoint(x, y, l)) {
                line = l;
                break;
            }
        }
        if (line == null) {
            return false;
        }
        int start = pe.lines.indexOf(line);
        if (start < 0) {
            return false;
        }
        if (start < pe.headerLines) {
            return false;
        }
        for (int i = start; i >= 0; i--) {
            TextLine l = pe.lines.get(i);
            if (l.isIndented()) {
                downX = l.left;
                downY = l.top;
                break;
            } else {
                if (i == 0) {
                    downX = l.left;
                    downY = l.top;
                }
            }
        }
        for (int i = start; i < pe.lines.size(); i++) {

            TextLine l = pe.lines.get(i);
            if (l.isParagraphEnd()) {
                upX = l.right;
                upY = l.bottom;
                break;
            } else {
                if (i == pe.lines.size() - 1) {
                    upX = l.right;
                    upY = l.bottom;
                }
            }
        }
        return true;
    }

    /**
     * 从某个偏移量开始分页计算
     */
    public PaginateResult paginateChapter(ChapterContent2 chapterContent, int offsetChar) {
        // A negative offset opens the chapter at its last page, and layout then runs from offset
        // 0.
        boolean lastPage = false;
        if (offsetChar < 0) {
            lastPage = true;
            offsetChar = 0;
        }
        // The first pass stops at offsetChar and reports whether that offset was reached and
        // whether a paragraph was cut there.
        PaginateResult paginateResult = paginate(chapterContent.getTitle(), chapterContent.getContent(), true, true,
                offsetChar, 0, false);
        List<PageEntry> list = paginateResult.pages;
        if (list == null) {
            return paginateResult;
        }
        // Reached: the pages before the offset are refilled bottom-up so one ends at the offset,
        // then the text from the offset is paginated on its own.
        if (paginateResult.overflow) {
            list = rebalancePages(list);
            if (offsetChar > 0) {

                // A fresh layout of the title page alone replaces the rebuilt first page, which
                // gets its carriedPrev and carriedNext flags set.
                PaginateResult firstPageResult = paginate(chapterContent.getTitle(), chapterContent.getContent(), true, paginateResult.complete,
                        0, 0, true);

                if (list.size() > 0 && firstPageResult.pages.size() > 0) {
                    list.remove(0);
                    PageEntry first = firstPageResult.pages.get(0);
                    first.carriedPrev = true;
                    first.carriedNext = true;
                    list.add(0, first);
                }

            }
            // Turns the chapter offset into a body index by removing the title and its separator:
            // a 3-character title and offset 120 give index 116. The rest pass keeps textOffset =
            // offsetChar, so charStart stays in chapter coordinates, and complete decides whether
            // its first line is indented.
            int retractNumber = offsetChar - chapterContent.getTitle().length() - 1;
            retractNumber = retractNumber < 0 ? 0 : retractNumber;
            String content = chapterContent.getContent().substring(retractNumber);
            PaginateResult restResult = paginate(chapterContent.getTitle(), content, false, paginateResult.complete,
                    0, offsetChar, false);
            // currentIndex is the first page of the rest pass, the one that starts at the offset.
            paginateResult.currentIndex = list.size();
            if (restResult.pages != null) {
                list.addAll(restResult.pages);
            }
            paginateResult.pages = list;
            // Renumbers every page after the three passes are joined. getSelectedText indexes the
            // list by pageNumber, so pageNumber must equal the list position.
            for (int i = 0; i < paginateResult.pages.size(); i++) {
                PageEntry pe = paginateResult.pages.get(i);
                pe.index = i;
                pe.pageNumber = i;
                if (pe.lines.size() > 0) {
                    pe.offset = pe.lines.get(0).charStart;
                    TextLine last = pe.lines.get(pe.lines.size() - 1);
                    int lastLength = 0;
                    if (!TextUtils.isEmpty(last.text)) {
                        lastLength = last.text.length();
                    }
                    pe.endOffset = last.charStart + lastLength;
                }
            }
        }
        // When opening at the last page, the current page is the final one.
        if (lastPage) {
            paginateResult.currentIndex = paginateResult.pages.size() - 1;
        }
        return paginateResult;

    }

    /**
     * 设置信息字体大小
     * @param sp
     */
    public void setInfoTextSize(int sp) {
        int t = AppInfoUtil.spToPx(context, sp);
        infoPaint.setTextSize(t);
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * 调整选中的位置
     */
    public void adjustSelection(float x, float y, PageEntry pe) {

        // Handle drag: acts only in screen mode 3, which moves the start point, or mode 4, which
        // moves the end point.
        if (ReaderConfig.instance.getScreenMode() != 3
                && ReaderConfig.instance.getScreenMode() != 4) {
            return;
        }

        if (pe.lines == null || pe.lines.isEmpty()) {
            return;
        }

        if (ReaderConfig.instance.getScreenMode() == 3) {
            downX = x;
            downY = y;

            // A start above the first body line snaps to that line's start.
            if (y < pe.lines.get(pe.headerLines).top) {
                downX = pe.lines.get(pe.headerLines).left;
                downY = pe.lines.get(pe.headerLines).top;
            }

        } else if (ReaderConfig.instance.getScreenMode() == 4) {
            upX = x;
            upY = y;

            // An end below the last line snaps to its end.
            if (y > pe.lines.get(pe.lines.size() - 1).bottom) {
                upX = pe.lines.get(pe.lines.size() - 1).right;
                upY = pe.lines.get(pe.lines.size() - 1).bottom;
            }

        }

        int _start = -1;
        int _end = -1;
        // Snapping: _start becomes the last line whose band holds downY more than 1.5px above its
        // bottom, with downY moved to its top and downX to at least its left; _end becomes the
        // last line whose band holds upY, with upY moved to its bottom and upX to at most its
        // right.
        if (!YYUtils.isEmptyOrNull(pe.lines)) {
            for (int i = 0; i < pe.lines.size(); i++) {
                final TextLine line = pe.lines.get(i);
                if (downY >= line.top && (line.bottom - downY) > 1.5) {
                    downY = line.top;
                    if (downX < line.left) {
                        downX = line.left;
                    }
                    _start = i;
                }
                if (upY - line.top > 1.5f && upY <= line.bottom) {
                    upY = line.bottom;
                    if (upX > line.right) {
                        upX = line.right;
                    }
                    _end = i;
                }
            }
        }

        if (_start != -1 && _end != -1) {
            // A start within one character of its line's end moves to the next line's start when
            // the end lies further down, or to its own line's start on a one-line selection.
            if (downX >= pe.lines.get(_start).right - measurer.getCharSize()) {
                if (_start < pe.lines.size() - 1) {
                    if (_start < _end) {
                        downX = pe.lines.get(_start + 1).left;
                        downY = pe.lines.get(_start + 1).top;
                    } else if (_start == _end) {
                        downX = pe.lines.get(_start).left;
                        downY = pe.lines.get(_start).top;
                    }
                }
            }

            float offset = getCharSpacing(pe.lines.get(_end));
            // An end within one character and a gap of its line's start moves back to the previous
            // line's end.
            if (_end > 0) {
                if (upX < pe.lines.get(_end).left + measurer.getCharSize() + offset) {
                    upX = pe.lines.get(_end - 1).right;
                    upY = pe.lines.get(_end - 1).bottom;
                }
            }

            // 起止点交叉时交换选中的起点和终点
            if (_start > _end || (downX > upX && _start == _end)) {
                float oldDownY = downY;
                // The y values cross by one line spacing each, so the old end line's bottom
                // becomes a top and the old start line's top becomes a bottom.
                downY = upY - getLineSpacing(_end, pe);
                upY = oldDownY + getLineSpacing(_start, pe);
                // The dragged handle becomes the other one: mode 3 turns into 4, the old start x
                // becomes the end x, and the start goes to the next line's start or one full-width
                // comma left of the old end.
                if (ReaderConfig.instance.getScreenMode() == 3) {
                    ReaderConfig.instance.setScreenMode(4);

                    float oldUpX = upX;
                    upX = downX;
                    if(pe.lines.get(_end).right <= oldUpX) {
                        if ( _end < pe.lines.size() - 1 ) {
                            downX = pe.lines.get(_end + 1).left;
                            downY = pe.lines.get(_end + 1).top;
                        }
                        if  (upX <= downX + measurer.getCharSize() + offset) {
                            upX = downX + measurer.getCharSize() + offset;
                        }
                    }else{
                        downX = oldUpX - measurer.measureChar("，");
                        downY =  pe.lines.get(_end).top;
                    }

                } else if (ReaderConfig.instance.getScreenMode() == 4) {
                    // Mirror case: mode 4 turns into 3, the old end x becomes the start x, and the
                    // end goes to the previous line's end or one comma width right of the old
                    // start.
                    ReaderConfig.instance.setScreenMode(3);

                    float oldDownX = downX;
                    downX = upX;
                    if( _start > 0 && pe.lines.get(_start).left >= oldDownX) {
                        upX = pe.lines.get(_start - 1).right;
                        upY = pe.lines.get(_start - 1).bottom;
                        if (downX >= upX - measurer.getCharSize()) {
                            downX = upX - measurer.getCharSize();
                        }
                    }else{
                        upX = oldDownX + measurer.measureChar("，");
                        upY = pe.lines.get(_start).bottom;
                    }
                }
            }
        }
    }

    /** The book's chapter count; the footer progress falls back on it. */
    public void setSelectedIndex(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setSize(int width, int height) {
        setScreenSize(width, height);
    }

    /** Sets the side margin and recomputes the content size. */
    public void setPageMargin(int margin) {
        // Unlike setScreenSize it does not rescale the skin, and it updates the content size only
        // once a screen size is known.
        setMargins(margin, marginY);
        if (screenWidth > 0 && screenHeight > 0) {
            this.contentWidth = screenWidth - marginX * 2;
            this.contentHeight = screenHeight - marginY * 2 - headerHeight;
        }
    }

    public int getBgColor() {
        return backgroundColor;
    }

    public int getFontColor() {
        return textColor;
    }

    /** Height of the band above the text: top margin plus header. */
    public int getTopSpacing() {
        return marginY + headerHeight;
    }

    /** Height of the scroll-mode page area between the top spacing and the bottom margin. */
    public int getFullHeight() {
        return Math.max(0, screenHeight - getTopSpacing() - marginY);
    }

    /** The skin bitmap is the background (transparent theme). */
    public boolean isParchmentBg() {
        return isTransparentBg;
    }

    /** Selects the paragraph under the point; false when no body line is there. */
    public boolean selectAt(float x, float y, PageEntry pe) {
        return updateSelection(x, y, pe);
    }

    public String getCopyText(PageEntry pe, List<PageEntry> pages) {
        return getSelectedText(pe, pages);
    }

    /** Frees the bitmaps; the engine draws nothing afterwards. */
    public void release() {
        recycleSkin();
        if (cornerLogo != null) {
            cornerLogo.recycle();
            cornerLogo = null;
        }
        if (centerLogo != null) {
            centerLogo.recycle();
            centerLogo = null;
        }
        if (bottomLogo != null) {
            bottomLogo.recycle();
            bottomLogo = null;
        }
    }
}
