/*
 * Renders one recommended book card: cover, intro, bracketed title, tag labels and two buttons
 * whose taps go to a BookRecommendListener. applyTheme picks a colour set by styleType, stores it
 * in fields and paints the views. bindBook fills the views from a Book2 and reuses the stored
 * colours for the add button. applyTheme re-reads that button's text, so once both have run the
 * colours match in either order. Shelf state lives only in the add button's text, which bindBook,
 * markAddedToShelf, applyTheme and onAddClicked all set or compare against 已加入书架. Titles wrapped
 * in 《》 are trimmed to fit by a posted measurement.
 */
package com.evveza.adreader.ui.read.readPage.recommend.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.evveza.adreader.R;
import com.evveza.adreader.service.shelf.ShelfManager;
import com.evveza.adreader.util.DisplayUtil;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.sea.ad.reader.view.BookRecommendListener;

import model3.Book2;

public class RecommendBookView extends FrameLayout {

    /**
     * Titles are trimmed only when they start and end with these marks, and the trimmed result is
     * wrapped in them again.
     */
    private static final String LEFT_BOOK_MARK = "《";
    private static final String RIGHT_BOOK_MARK = "》";

    ConstraintLayout container;
    ImageView coverImage;
    ImageView coverMask;


    TextView introText;
    TextView nameText;

    Group labelGroup;
    TextView label1;
    TextView label2;

    Group classifyGroup;
    TextView classify1;
    TextView classify2;
    View classifyLine;

    TextView changeButton;
    TextView addButton;
    View bottomLine;

    int styleType;
    int styleVariant;
    boolean nightMode;
    int containerColor = 0; //弹窗背景色
    int introColor = 0; //简介颜色
    int nameColor = 0; //书名颜色
    int labelTextColor = 0; //书籍标签和分类颜色 正文
    int labelBgColor = 0; //书籍标签背景颜色
    int classifyColor = 0; //书籍标签和分类颜色 正文
    int changeColor = 0; //换一本和加书架按钮颜色
    int strokeColor = 0; //换一本和加书架描边颜色
    int lineColor = 0; //底部分隔线颜色
    /**
     * Add button text colour once the book is on the shelf; stays 0, fully transparent, until
     * applyTheme runs.
     */
    int addedColor = 0;

    BookRecommendListener listener;

    /**
     * Unlike the two-argument constructor, this one does not inflate the layout or look up any
     * child view.
     */
    public RecommendBookView(Context context) {
        super(context);
    }

    /**
     * Inflates the card into this FrameLayout and caches its children for the theme and bind
     * methods.
     */
    public RecommendBookView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.read_recommend_book, this);

        container = findViewById(R.id.read_recommend_book_contianer);
        coverImage = findViewById(R.id.read_recommend_book_cover);
        coverMask = findViewById(R.id.read_recommend_book_cover_mask);

        introText = findViewById(R.id.read_recommend_book_intro);

        nameText = findViewById(R.id.read_recommend_book_name);

        labelGroup = findViewById(R.id.read_recommend_book_label_root);
        label1 = findViewById(R.id.read_recommend_book_label1);
        label2 = findViewById(R.id.read_recommend_book_label2);


        classifyGroup = findViewById(R.id.read_recommend_book_classify_root);
        classify1 = findViewById(R.id.read_recommend_book_classify1);
        classify2 = findViewById(R.id.read_recommend_book_classify2);
        classifyLine = findViewById(R.id.read_recommend_book_classify_line);


        changeButton = findViewById(R.id.read_recommend_book_change);
        addButton = findViewById(R.id.read_recommend_book_add);

        bottomLine = findViewById(R.id.read_recommend_book_line);

        changeButton.setOnClickListener(v -> {
            onChangeClicked(v);
        });

        addButton.setOnClickListener(v -> {
            onAddClicked(v);
        });
    }

    private void onChangeClicked(View view) {
        // Without a listener the tap is ignored.
        if (listener != null){
            listener.onTipTapped();
        }
    }

    private void onAddClicked(View view) {
        // The button text doubles as shelf state: once it reads 已加入书架, taps are ignored and the
        // listener is not called.
        if ("已加入书架".equals(addButton.getText())) {
            return;
        }

        if (listener != null) {
            listener.onAddShelfClick();
        }


    }

    /**
     * 标题超长时截断并以省略号结尾，保留书名号。
     */
    private static void ellipsizeTitle(TextView tv, String title) {
        // Text width inside the padding; zero or less means the view has no width yet, so the full
        // title is shown unchanged.
        int width = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        if (width <= 0) {
            tv.setText(title);
            return;
        }

        Paint paint = tv.getPaint();

        if (paint.measureText(title) <= width) {
            tv.setText(title);
            return;
        }

        // setEllipsizedText guarantees the title starts with 《 and ends with 》, so dropping one
        // char from each end leaves the bare name.
        String core = title.substring(1, title.length() - 1);
        String ellipsis = "…";
        // Room is reserved for both marks and the ellipsis together.
        float ellipsisWidth = paint.measureText(LEFT_BOOK_MARK + ellipsis + RIGHT_BOOK_MARK);

        float currentWidth = 0;
        StringBuilder result = new StringBuilder();
        // Characters are kept while their running width plus the reserved width stays within the
        // limit. For example, with width 100, 10 px per character and 30 px reserved, seven
        // characters are kept: after seven, 70+30=100 still fits, but the eighth gives 110.
        for (int i = 0; i < core.length(); i++) {
            String next = core.substring(i, i + 1);
            currentWidth += paint.measureText(next);
            if (currentWidth + ellipsisWidth > width) {
                break;
            }
            result.append(core.charAt(i));
        }

        // If no character fits, the result is just 《…》.
        tv.setText(LEFT_BOOK_MARK + result + ellipsis + RIGHT_BOOK_MARK);
    }

    /**
     * 对《》包裹的书名进行超长省略处理；未包裹则保持原样。
     */
    public void setEllipsizedText(TextView textView, String text) {
        // Null or empty text, and text not wrapped in both marks, is set directly with no
        // trimming.
        if (TextUtils.isEmpty(text)) {
            textView.setText(text);
            return;
        }
        if (!text.startsWith(LEFT_BOOK_MARK) || !text.endsWith(RIGHT_BOOK_MARK)) {
            textView.setText(text);
            return;
        }
        // The measurement is posted to the view's message queue, so it runs after the current
        // work, when getWidth is more likely to be set. The text stays unchanged until then.
        textView.post(() -> ellipsizeTitle(textView, text));
    }

    /**
     * 将按钮置为"已加入书架"状态
     */
    public void markAddedToShelf() {
        // With the one-argument constructor the button was never looked up.
        if (addButton == null) {
            return;
        }
        addButton.setText("已加入书架");
        addButton.setTextColor(addedColor);
    }

    /**
     * 应用主题颜色到推荐书籍弹窗
     */
    public void applyTheme(int styleType, int styleVariant, boolean isNightMode) {

        // styleType selects one of three colour sets: 5, 6 or any other value.
        this.styleType = styleType;
        this.styleVariant = styleVariant;
        nightMode = isNightMode;

        try {
            // The mask is hidden first so only style 6 shows it, even when re-theming from 6 to
            // another style.
            coverMask.setVisibility(View.GONE);
            if (styleType == 5) {
                // Colours are ARGB ints. Style 5 uses white at varying alpha; for example, alpha
                // 0x14 is about 8% opacity.
                containerColor = 0x14FFFFFF; //弹窗背景色
                labelBgColor = 0x1AFFFFFF; //书籍标签背景颜色
                strokeColor = 0x4DFFFFFF; //换一本和加书架描边颜色
                introColor = 0xB3FFFFFF; //简介颜色

                labelTextColor = 0x99FFFFFF; //书籍标签和分类颜色 正文

                changeColor = 0xB3FFFFFF; //换一本和加书架按钮颜色
                nameColor = 0x7FFFFFFF; //书名颜色

                classifyColor = 0x99FFFFFF; //书籍标签和分类颜色 正文
                lineColor = 0x0FFFFFFF; //底部分隔线颜色
                addedColor = 0x4DFFFFFF;

            } else if (styleType == 6) {
                // Style 6 uses lower alphas than style 5 and turns the cover mask on.
                containerColor = 0x0AFFFFFF; //弹窗背景色
                labelBgColor = 0x0FFFFFFF; //书籍标签背景颜色
                strokeColor = 0x1AFFFFFF; //换一本和加书架描边颜色
                introColor = 0x66FFFFFF; //简介颜色

                labelTextColor = 0x66FFFFFF; //书籍标签和分类颜色 正文

                changeColor = 0x66FFFFFF; //换一本和加书架按钮颜色
                nameColor = 0x33FFFFFF; //书名颜色

                classifyColor = 0x66FFFFFF; //书籍标签和分类颜色 正文
                lineColor = 0x08FFFFFF; //底部分隔线颜色
                addedColor = 0x33FFFFFF;

                coverMask.setVisibility(View.VISIBLE);

            } else {
                // Any other style uses black at varying alpha.
                containerColor = 0x0F000000; //弹窗背景色
                labelBgColor = 0x0F000000; //书籍标签背景颜色
                strokeColor = 0x33000000; //换一本和加书架描边颜色
                introColor = 0xCC000000; //简介颜色

                labelTextColor = 0xCC000000; //书籍标签和分类颜色 正文

                changeColor = 0xCC000000; //换一本和加书架按钮颜色
                nameColor = 0x99000000; //书名颜色

                classifyColor = 0xCC000000; //书籍标签和分类颜色 正文
                lineColor = 0x0A000000; //底部分隔线颜色
                addedColor = 0x4C000000;
            }

            //应用颜色
            introText.setTextColor(introColor);

            label1.setTextColor(labelTextColor);
            label2.setTextColor(labelTextColor);

            changeButton.setTextColor(changeColor);

            nameText.setTextColor(nameColor);

            classify1.setTextColor(classifyColor);
            classify2.setTextColor(classifyColor);

            bottomLine.setBackgroundColor(lineColor);

            classifyLine.setBackgroundColor(lineColor);

            // 已加入书架时使用已加入颜色
            if ("已加入书架".equals(addButton.getText())) {
                addButton.setTextColor(addedColor);
            } else {
                addButton.setTextColor(changeColor);
            }


            //应用背景颜色
            ((GradientDrawable) container.getBackground()).setColor(containerColor);
            ((GradientDrawable) label1.getBackground()).setColor(labelBgColor);
            ((GradientDrawable) label2.getBackground()).setColor(labelBgColor);

            ((GradientDrawable) changeButton.getBackground()).setStroke(DisplayUtil.dp2px(getContext(), 1), strokeColor);

            ((GradientDrawable) addButton.getBackground()).setStroke(DisplayUtil.dp2px(getContext(), 1), strokeColor);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindBook(Book2 book) {
        // A null book leaves the card unchanged.
        if (book == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        // Cover is loaded center-cropped with a corner radius argument of 8.
        ImageLoader.loadCenterCropRounded(coverImage, book.bookPic,8);

        introText.setText(book.introOrRec);

        setEllipsizedText(nameText, LEFT_BOOK_MARK + book.bookName + RIGHT_BOOK_MARK);

        if (!TextUtils.isEmpty(book.classifyOrTag)) {
            labelGroup.setVisibility(VISIBLE);
            // Tags are comma separated. Exactly two parts fill both labels; any other count shows
            // only the first part and hides label2. For example, A,B shows two labels, while A,B,C
            // shows only A.
            String[] split = book.classifyOrTag.split(",");
            if (split.length == 2) {
                label1.setText(split[0]);
                label2.setText(split[1]);
            } else {
                label1.setText(split[0]);
                label2.setVisibility(GONE);
            }
        } else {
            labelGroup.setVisibility(GONE);
        }

        // Shelf membership is checked by bookId only when binding; later changes reach the button
        // through markAddedToShelf.
        if (ShelfManager.getInstance().containsBookId(book.bookId)) {
            addButton.setText("已加入书架");
            addButton.setTextColor(addedColor);
        } else {
            addButton.setText("加书架，等会看");
            addButton.setTextColor(changeColor);
        }

        classifyGroup.setVisibility(VISIBLE);
        classify1.setVisibility(GONE);
        classify2.setVisibility(GONE);

        classifyLine.setVisibility(GONE);


    }

    /**
     * Both buttons check for null, so taps before a listener is set are ignored.
     */
    public void setBookRecommendListener(BookRecommendListener listener) {
        this.listener = listener;
    }
}
