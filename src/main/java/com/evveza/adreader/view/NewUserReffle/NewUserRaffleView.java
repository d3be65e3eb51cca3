package com.evveza.adreader.view.NewUserReffle;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.newUserRaffle.RaffleConfig;
import com.evveza.adreader.bean.newUserRaffle.RaffleResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The new-user raffle board (view_new_user_raffle): eight prize cells around the play button. A
 * light runs clockwise over the cells; playPrizeAnimation/showPrize let it run a few rounds,
 * slow down and stop on the prize (index 0-7, clockwise from the top left), then tell the
 * finish listener.
 */
public class NewUserRaffleView extends RelativeLayout {

    public interface RaffleGameFinishListener {
        void gameFinish();
    }

    private static final int ROUNDS = 3;
    private static final long FAST_STEP_MS = 80;
    private static final long SLOW_STEP_MS = 300;

    private final List<RaffleItemView> cells = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RaffleGameFinishListener gameFinishListener;
    private RaffleResult raffleResult;
    private RaffleConfig config;
    private boolean running;
    private int lightIndex = -1;

    public NewUserRaffleView(Context context) {
        this(context, null);
    }

    public NewUserRaffleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_new_user_raffle, this);
        // clockwise around the centre button (item5)
        int[] order = {R.id.item1, R.id.item2, R.id.item3, R.id.item6, R.id.item9, R.id.item8, R.id.item7, R.id.item4};
        for (int id : order) {
            cells.add(findViewById(id));
        }
    }

    public void bindConfig(RaffleConfig config, Activity activity) {
        this.config = config;
        if (config != null && config.getPrizeList() != null) {
            for (RaffleResult.PrizeBean prize : config.getPrizeList()) {
                if (prize.getId() >= 1 && prize.getId() <= cells.size() && cells.get(prize.getId() - 1) != null) {
                    cells.get(prize.getId() - 1).setAward(prize.getDe());
                }
            }
        }
        resetView();
    }

    public RaffleConfig getConfig() {
        return config;
    }

    public void setGameFinishListener(RaffleGameFinishListener listener) {
        this.gameFinishListener = listener;
    }

    public void setRaffleResult(RaffleResult result) {
        this.raffleResult = result;
    }

    public RaffleResult getRaffleResult() {
        return raffleResult;
    }

    public boolean isRunning() {
        return running;
    }

    /** Runs the light and stops it on the prize at index. */
    public void playPrizeAnimation(int index) {
        if (running || cells.isEmpty()) {
            return;
        }
        int target = ((index % cells.size()) + cells.size()) % cells.size();
        int start = lightIndex;
        int steps = ROUNDS * cells.size() + ((target - start + cells.size()) % cells.size());
        running = true;
        step(steps, steps);
    }

    /** Same as playPrizeAnimation. */
    public void showPrize(int index) {
        playPrizeAnimation(index);
    }

    private void step(int remaining, int total) {
        if (remaining <= 0) {
            running = false;
            if (gameFinishListener != null) {
                gameFinishListener.gameFinish();
            }
            return;
        }
        light((lightIndex + 1) % cells.size());
        // the last eight steps slow down evenly
        long delay = remaining > cells.size() ? FAST_STEP_MS
                : FAST_STEP_MS + (SLOW_STEP_MS - FAST_STEP_MS) * (cells.size() - remaining) / cells.size();
        handler.postDelayed(() -> step(remaining - 1, total), delay);
    }

    private void light(int index) {
        for (int i = 0; i < cells.size(); i++) {
            RaffleItemView cell = cells.get(i);
            if (cell != null) {
                cell.setHighlight(i == index);
            }
        }
        lightIndex = index;
    }

    /** Stops the light and clears the highlight. */
    public void resetView() {
        handler.removeCallbacksAndMessages(null);
        running = false;
        lightIndex = -1;
        light(-1);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        running = false;
        super.onDetachedFromWindow();
    }
}
