package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.library.refresh.layout.YYRefreshLayout;
import com.evveza.library.refresh.layout.api.RefreshLayout;
import com.evveza.library.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

/**
 * Pulling the list down at its top starts a refresh, pulling it up at its end a load-more; with
 * no more data the pull-up asks for nothing.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = android.app.Application.class)
public class RefreshLayoutTest {

    @Test
    public void pullsCallRefreshAndLoadMoreListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        YYRefreshLayout layout = showInLayout(activity, list);

        int[] refreshes = {0};
        int[] loads = {0};
        layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshes[0]++;
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loads[0]++;
            }
        });

        int height = layout.getHeight();
        drag(layout, height / 4f, height * 0.9f);
        assertEquals(1, refreshes[0]);
        assertEquals(0, loads[0]);
        // no second refresh while one is running
        drag(layout, height / 4f, height * 0.9f);
        assertEquals(1, refreshes[0]);
        layout.finishRefresh();
        idle();

        list.scrollToPosition(39);
        idle();
        drag(layout, height * 0.9f, height / 4f);
        assertEquals(1, loads[0]);
        layout.finishLoadMore();
        idle();

        layout.setNoMoreData(true);
        list.scrollToPosition(39);
        idle();
        drag(layout, height * 0.9f, height / 4f);
        assertEquals(1, loads[0]);
        assertEquals(1, refreshes[0]);
    }

    /** Forty rows in a refresh layout, on the screen. */
    private static YYRefreshLayout showInLayout(Activity activity, RecyclerView list) {
        YYRefreshLayout layout = new YYRefreshLayout(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new Rows(40));
        layout.addView(list, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(layout);
        idle();
        return layout;
    }

    @Test
    public void aListTakenOffTheScreenAsAPullSlidesBackRefreshesWhenBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        YYRefreshLayout layout = showInLayout(activity, list);
        int[] refreshes = {0};
        layout.setOnRefreshListener(refreshLayout -> refreshes[0]++);

        // a short pull, let go: the list slides back, and is taken off the screen meanwhile
        long down = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        send(layout, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 100, 0));
        send(layout, MotionEvent.obtain(down, down + 16, MotionEvent.ACTION_MOVE, x, 130, 0));
        send(layout, MotionEvent.obtain(down, down + 32, MotionEvent.ACTION_MOVE, x, 160, 0));
        send(layout, MotionEvent.obtain(down, down + 48, MotionEvent.ACTION_UP, x, 160, 0));
        assertTrue("the list was pulled", list.getTranslationY() > 0);
        ((ViewGroup) layout.getParent()).removeView(layout);
        activity.setContentView(layout);
        idle();

        int height = layout.getHeight();
        drag(layout, height / 4f, height * 0.9f);
        assertEquals(1, refreshes[0]);
    }

    /** A finger put down at fromY, moved to toY in a few steps, and lifted. */
    private static void drag(ViewGroup view, float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        send(view, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10f;
            send(view, MotionEvent.obtain(down, down + i * 16L, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        send(view, MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, toY, 0));
        idle();
    }

    private static void send(ViewGroup view, MotionEvent event) {
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** count rows of text, each 60px high. */
    private static final class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        Rows(int count) {
            this.count = count;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("Chapter " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
