package com.evveza.adreader.view.NewUserReffle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;

/**
 * One prize cell of the new-user raffle board (view_new_user_raffle_item): picture, text and a
 * highlight frame that the running light moves over.
 */
public class RaffleItemView extends FrameLayout {

    private final ImageView awardImage;
    private final TextView awardText;
    private final View highlight;

    public RaffleItemView(Context context) {
        this(context, null);
    }

    public RaffleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_new_user_raffle_item, this);
        awardImage = findViewById(R.id.iv_award);
        awardText = findViewById(R.id.tv_award);
        highlight = findViewById(R.id.rl_shadow);
        setHighlight(false);
    }

    public void setHighlight(boolean on) {
        highlight.setVisibility(on ? VISIBLE : GONE);
    }

    public void setAward(String text) {
        awardText.setText(text == null ? "" : text);
    }

    public ImageView getAwardImage() {
        return awardImage;
    }
}
