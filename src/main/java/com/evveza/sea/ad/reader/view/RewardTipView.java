package com.evveza.sea.ad.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The reward-video tip of the reading page: what watching a video gives and how many videos are
 * left today.
 */
public class RewardTipView extends AppCompatTextView {
    private Object rewardInfo;
    private int leaveCount;

    public RewardTipView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public RewardTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public RewardTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }

    /** Shows the reward text and the videos left today. */
    public void setReward(Object rewardInfo, int leaveCount) {
        this.rewardInfo = rewardInfo;
        this.leaveCount = leaveCount;
        String text = rewardInfo == null ? "" : String.valueOf(rewardInfo);
        setText(leaveCount > 0 ? text + "（今日剩余" + leaveCount + "次）" : text);
    }

    public int getLeaveCount() {
        return leaveCount;
    }

    /** Text colour of the reader theme. */
    public void setColor(int color) {
        setTextColor(color);
    }

    /** Night reading dims the tip. */
    public void setNight(boolean night) {
        setAlpha(night ? 0.6f : 1f);
    }

    /** Forgets the reward shown. */
    public void release() {
        rewardInfo = null;
        leaveCount = 0;
        setText("");
    }
}
