/*
 * Read-time task panel with a title, a look label with its icon, and a grid of task items shown by
 * ReadTimeTaskAdapter in rows of spanCount columns. The view passes itself to the adapter and
 * exposes its book id and trace through ReadTraceable, and item taps are forwarded by position to
 * a ReadTimeTaskListener. applyStyle both replaces the items and recolours the panel for a style
 * type, while setItems only replaces the items.
 */
package com.evveza.adreader.ui.read.readPage.recommend.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.ui.read.readPage.recommend.view.adapter.ReadTimeTaskAdapter;
import com.evveza.common.adapter.RecyclerAdapter;

import java.util.List;

import readtask.ReadTimeTaskListener;
import readtask.ReadTraceable;

public class ReadTimeTaskView extends FrameLayout implements ReadTraceable, com.evveza.common.adapter.IBaseListener {

    ConstraintLayout container;
    TextView titleText;
    TextView lookText;
    ImageView lookImage;
    RecyclerView recyclerView;

    int styleType;
    int styleVariant;
    boolean nightMode;

    int bookId;
    String trace;

    /**
     * Read when the grid layout manager is created in the constructor, so changing it affects only
     * views built afterwards.
     */
    public static int spanCount = 5;
    ReadTimeTaskAdapter adapter;
    ReadTimeTaskListener listener;

    public ReadTimeTaskView(Context context) {
        super(context);
    }

    public ReadTimeTaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout, views and adapter exist only once this constructor runs past this check; the
        // one-argument constructor leaves them null.
        if (context == null) return;
        LayoutInflater.from(context).inflate(R.layout.read_time_task, this);

        container = findViewById(R.id.read_time_task_contianer);
        titleText = findViewById(R.id.read_time_task_title);
        lookText = findViewById(R.id.read_time_task_look_tv);
        lookImage = findViewById(R.id.read_time_task_look_img);
        recyclerView = findViewById(R.id.read_time_task_look_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        adapter = new ReadTimeTaskAdapter(context, this);
        recyclerView.setAdapter(adapter);

        adapter.setListener(new RecyclerAdapter.AdapterListener<ReadTaskBean.ReadAgeBean.ListBean>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder holder, ReadTaskBean.ReadAgeBean.ListBean item, int position) {
                // Taps that happen before setReadTimeTaskListener is called are dropped, and only
                // the position is passed on, not the item.
                if (listener != null) {
                    listener.onTaskItemClick(position);
                }
            }

            @Override
            public void onItemLongClick(RecyclerAdapter.ViewHolder holder, ReadTaskBean.ReadAgeBean.ListBean item) {

            }
        });

    }

    public void applyStyle(int styleType, int styleVariant, boolean isNight, List<ReadTaskBean.ReadAgeBean.ListBean> items) {
        this.styleType = styleType;
        this.styleVariant = styleVariant;
        this.nightMode = isNight;

        // A null list keeps the current items, whereas setItems passes null straight to the
        // adapter.
        if (adapter != null && items != null) {
            adapter.replace(items);
        }

        try {
            int backColor;
            int textColor;

            // Styles 5 and 6 get their own look icons; for an unknown style, the icon keeps
            // whatever was set before.
            if (styleType == 2 || styleType == 7) {
                lookImage.setImageResource(R.drawable.icon_read_time_task_look);
                backColor = 0xffecdebe;
                textColor = 0xff462e0c;
            } else if (styleType == 3) {
                lookImage.setImageResource(R.drawable.icon_read_time_task_look);
                backColor = 0xffe5e5e5;
                textColor = 0xff222222;
            } else if (styleType == 1) {
                lookImage.setImageResource(R.drawable.icon_read_time_task_look);
                backColor = 0xffcbdabd;
                textColor = 0xff262c1f;
            } else if (styleType == 4 || styleType == 8) {
                lookImage.setImageResource(R.drawable.icon_read_time_task_look);
                backColor = 0xfffbd9d5;
                textColor = 0xff4d1a23;
            } else if (styleType == 5) {
                lookImage.setImageResource(R.drawable.icon_read_time_task_look_brown);
                backColor = 0xff48413d;
                textColor = 0xffb4a79f;
            } else if (styleType == 6) {
                lookImage.setImageResource(R.drawable.icon_read_time_task_look_night);
                backColor = 0xff202020;
                textColor = 0xff707070;
            } else {
                // Colour 0 is fully transparent, so an unknown style makes the background and the
                // text invisible.
                backColor = 0;
                textColor = 0;
            }
            // The container's background must be a GradientDrawable. If it is not, the cast
            // throws, the catch below swallows the exception and the text colours are left
            // unchanged.
            GradientDrawable drawable = (GradientDrawable) container.getBackground();
            drawable.setColor(backColor);
            titleText.setTextColor(textColor);
            lookText.setTextColor(textColor);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setItems(List<ReadTaskBean.ReadAgeBean.ListBean> items) {
        if (adapter != null) {
            adapter.replace(items);
        }
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setReadTimeTaskListener(ReadTimeTaskListener listener) {
        this.listener = listener;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    /**
     * Book id and trace are whatever the setters last stored, which is 0 and null until they are
     * called.
     */
    @Override
    public int getBookId() {
        return bookId;
    }

    @Override
    public String getTrace() {
        return trace;
    }
}
