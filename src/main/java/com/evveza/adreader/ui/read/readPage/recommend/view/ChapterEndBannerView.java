/*
 * Chapter-end banner that shows a title, a description and a rounded image from a
 * ChapterEndTaskCfg item, and opens the item's jump URL when the image is tapped. setBannerData
 * supplies the content, setBookId and setTrace supply the values sent with the click report, and
 * applyStyle sets text colours for the current reading style. Book id and trace should be set
 * before any click, because the report reads them at tap time.
 */
package com.evveza.adreader.ui.read.readPage.recommend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.read.ChapterEndTaskCfg;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.http.ImageLoader;

import java.util.HashMap;

public class ChapterEndBannerView extends FrameLayout {

    ConstraintLayout container;
    TextView titleText;
    TextView describeText;
    ImageView bannerImage;
    ImageView maskImage;

    int styleType;
    int styleVariant;
    boolean nightMode;

    int bookId;
    String trace;

    /**
     * Public, and null until setBannerData receives a non-null item; clicks do nothing while it is
     * null.
     */
    public ChapterEndTaskCfg.DataBean bannerData;

    public ChapterEndBannerView(Context context) {
        super(context);
    }

    public ChapterEndBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.read_chapter_end_banner, this);

        container = findViewById(R.id.read_chapter_end_banner_contianer);
        titleText = findViewById(R.id.read_chapter_end_banner_title);
        describeText = findViewById(R.id.read_chapter_end_banner_describe);
        bannerImage = findViewById(R.id.read_chapter_end_banner_img);
        maskImage = findViewById(R.id.read_chapter_end_banner_mask);

        // Only the image is clickable, not the title or the description.
        bannerImage.setOnClickListener(this::onBannerClick);
    }

    private void onBannerClick(View view) {
        if (bannerData == null) return;
        // 上报点击
        BiStoreEngine.getInstance().addBiData("12-50-1", "click", BiStoreEngine.getInstance().buildQueryMap(bookId, trace, new HashMap<>()));

        // The click is reported in any context, but the URL is opened only when the view sits in a
        // ReadActivity. The mark passed along carries the same event id and the book id.
        if (getContext() instanceof ReadActivity) {
            ReadActivity readActivity = (ReadActivity) getContext();
            String mark = BiStoreEngine.getInstance().buildEventUrl("", "12-50-1", bookId + "", new HashMap<>());
            AppInfoUtil.openUrl(readActivity, bannerData.bannerJumpUrl, "", mark);
        }
    }

    public void applyStyle(int styleType, int styleVariant, boolean isNight) {
        this.styleType = styleType;
        this.styleVariant = styleVariant;
        this.nightMode = isNight;

        try {
            int titleColor;
            int describeColor;

            // The mask is hidden first so that only style 6 shows it; every other style, including
            // unknown ones, leaves it hidden.
            maskImage.setVisibility(GONE);

            if (styleType == 2 || styleType == 7) {
                titleColor = 0xff462e0c;
                describeColor = 0xff716145;
            } else if (styleType == 3) {
                titleColor = 0xff222222;
                describeColor = 0xff666666;
            } else if (styleType == 1) {
                titleColor = 0xff262c1f;
                describeColor = 0xff4e5744;
            } else if (styleType == 4 || styleType == 8) {
                titleColor = 0xff4d1a23;
                describeColor = 0xff9f5f57;
            } else if (styleType == 5) {
                titleColor = 0xffb4a79f;
                describeColor = 0xff988d88;
            }
            // 样式 6 显示遮罩
            else if (styleType == 6) {
                titleColor = 0xff707070;
                describeColor = 0xff565656;
                maskImage.setVisibility(VISIBLE);
            } else {
                // Unknown style types get colour 0, which is fully transparent in ARGB, so the
                // text becomes invisible.
                titleColor = 0;
                describeColor = 0;
            }

            titleText.setTextColor(titleColor);
            describeText.setTextColor(describeColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBannerData(ChapterEndTaskCfg.DataBean bannerData) {
        // A null item is ignored and the previous content stays. The image is loaded with a corner
        // radius of 4.
        if (bannerData == null) return;
        this.bannerData = bannerData;
        titleText.setText(bannerData.bannerTitle);
        describeText.setText(bannerData.bannerDesc);
        ImageLoader.loadCenterCropRounded(bannerImage, bannerData.bannerImageUrl, 4);
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

}
