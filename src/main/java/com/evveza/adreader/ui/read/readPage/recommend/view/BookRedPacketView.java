/*
 * Red-packet badge for the chapter end, showing a background, an icon and a number, with one look
 * for collected and one for not collected. setGot picks the look. Each look first applies its day
 * images and text colour, then switches to night images and a greyer text colour when the reading
 * settings are in night mode or use skin 5. The mask overlay appears only in night mode, not for
 * skin 5 alone.
 */
package com.evveza.adreader.ui.read.readPage.recommend.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.util.http.ImageLoader;

public class BookRedPacketView extends FrameLayout {

    private ImageView bgImage;
    private ImageView iconImage;
    private TextView numberText;
    private View maskView;

    public BookRedPacketView(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and binds the child views; a view built with the
     * one-argument constructor keeps them null.
     */
    public BookRedPacketView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_book_redpacket, this);

        bgImage = findViewById(R.id.chapter_end_red_packet_bg);
        iconImage = findViewById(R.id.chapter_end_red_packet_icon);
        numberText = findViewById(R.id.chapter_end_red_packet_number);
        maskView = findViewById(R.id.chapter_end_red_packet_mask);
    }

    private void applyNoGetStyle() {
        // Day values are applied first and the mask is hidden, so a view switching from night back
        // to day drops its night images and mask. The night branch then overrides these values.
        ImageLoader.loadResourceImage(getContext(), R.drawable.chapter_end_red_packet_bg_no_get, bgImage);
        ImageLoader.loadResourceImage(getContext(), R.drawable.chapter_end_red_packet_no_get_icon, iconImage);
        numberText.setTextColor(Color.parseColor("#ffffff"));
        maskView.setVisibility(GONE);
        // With no reading settings, the day look is kept.
        ReadSettingInfo readSettings = ReadStateManager.getInstance().getReadSettings();
        if (readSettings != null) {
            if (readSettings.isNight() || readSettings.getSkin() == 5) {
                ImageLoader.loadResourceImage(getContext(), R.drawable.chapter_end_red_packet_bg_no_get_night, bgImage);
                ImageLoader.loadResourceImage(getContext(), R.drawable.chapter_end_red_packet_no_get_icon_night, iconImage);
                numberText.setTextColor(Color.parseColor("#B2B2B2"));
                if (readSettings.isNight()) {
                    maskView.setVisibility(VISIBLE);
                }
            }
        }
    }

    private void applyGetStyle() {
        ImageLoader.loadResourceImage(getContext(), R.drawable.chapter_end_red_packet_bg_get, bgImage);
        ImageLoader.loadResourceImage(getContext(), R.drawable.chapter_end_red_packet_get_icon, iconImage);
        numberText.setTextColor(Color.parseColor("#FDD0C7"));
        maskView.setVisibility(GONE);
        ReadSettingInfo readSettings = ReadStateManager.getInstance().getReadSettings();
        if (readSettings != null) {
            if (readSettings.isNight() || readSettings.getSkin() == 5) {
                ImageLoader.loadResourceImage(getContext(), R.drawable.chapter_end_red_packet_bg_get_night, bgImage);
                ImageLoader.loadResourceImage(getContext(), R.drawable.chapter_end_red_packet_get_icon_night, iconImage);
                numberText.setTextColor(Color.parseColor("#6B6B6B"));
                if (readSettings.isNight()) {
                    maskView.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Reads the reading settings at call time, so it has to be called again after the theme
     * changes to refresh the look.
     */
    public void setGot(boolean got) {
        if (got) {
            applyGetStyle();
        } else {
            applyNoGetStyle();
        }
    }

    /**
     * The null check covers the unbound views left by the one-argument constructor; the text is
     * shown exactly as given.
     */
    public void setNumberText(String number) {
        if (numberText != null) {
            numberText.setText(number);
        }
    }
}
