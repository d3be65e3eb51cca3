package com.evveza.adreader.view.NewUserReffle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evveza.adreader.R;

/**
 * Centre button of the raffle board (view_new_user_raffle_button). Its state decides what it
 * says and whether a tap starts a draw (only in {@link #STATE_READY}).
 */
public class RaffleButtonView extends FrameLayout {

    /** A draw can start. */
    public static final int STATE_READY = 0;
    /** Already drawn or tapped today. */
    public static final int STATE_DONE_TODAY = 1;
    /** value = chapters still to read today. */
    public static final int STATE_NEED_CHAPTERS = 2;
    /** value = minutes still to read. */
    public static final int STATE_NEED_MINUTES = 3;
    /** The raffle time is over. */
    public static final int STATE_EXPIRED = 4;
    /** A draw is running. */
    public static final int STATE_PLAYING = 5;

    private final View needReadGroup;
    private final View normalGroup;
    private final TextView topText;
    private final TextView bottomText;
    private final TextView buttonTop;
    private final TextView buttonBottom;
    private final TextView playingText;
    private int state = STATE_READY;
    private int value;

    public RaffleButtonView(Context context) {
        this(context, null);
    }

    public RaffleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_new_user_raffle_button, this);
        needReadGroup = findViewById(R.id.ll_need_read);
        normalGroup = findViewById(R.id.ll_normal);
        topText = findViewById(R.id.tv_top);
        bottomText = findViewById(R.id.tv_bottom);
        buttonTop = findViewById(R.id.tv_button_top);
        buttonBottom = findViewById(R.id.tv_button_bottom);
        playingText = findViewById(R.id.tv_button_playing);
        setState(STATE_READY, 0);
    }

    public int getState() {
        return state;
    }

    public int getValue() {
        return value;
    }

    public void setState(int state, int value) {
        this.state = state;
        this.value = value;
        needReadGroup.setVisibility(GONE);
        normalGroup.setVisibility(GONE);
        playingText.setVisibility(GONE);
        switch (state) {
            case STATE_NEED_CHAPTERS:
                needReadGroup.setVisibility(VISIBLE);
                topText.setText("\u518d\u8bfb" + value + "\u7ae0");
                bottomText.setText("\u53ef\u62bd\u5956");
                break;
            case STATE_NEED_MINUTES:
                needReadGroup.setVisibility(VISIBLE);
                topText.setText("\u518d\u8bfb" + value + "\u5206\u949f");
                bottomText.setText("\u53ef\u62bd\u5956");
                break;
            case STATE_DONE_TODAY:
                normalGroup.setVisibility(VISIBLE);
                buttonTop.setText("\u4eca\u65e5\u5df2\u62bd");
                buttonBottom.setText("\u660e\u5929\u518d\u6765");
                break;
            case STATE_EXPIRED:
                normalGroup.setVisibility(VISIBLE);
                buttonTop.setText("\u6d3b\u52a8");
                buttonBottom.setText("\u5df2\u7ed3\u675f");
                break;
            case STATE_PLAYING:
                playingText.setVisibility(VISIBLE);
                playingText.setText("\u62bd\u5956\u4e2d");
                break;
            case STATE_READY:
            default:
                normalGroup.setVisibility(VISIBLE);
                buttonTop.setText("\u7acb\u5373");
                buttonBottom.setText("\u62bd\u5956");
                break;
        }
        setEnabled(state == STATE_READY);
    }
}
