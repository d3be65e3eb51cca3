/*
 * A titled block of checkable chips for one filter group, laid out three per row with explicit
 * margins. bindChoices is meant to run once after construction: it sets maxChoice and the title,
 * then adds one chip per option in order. Because of that order, child i of choiceContainer
 * matches filterGroup.options index i, and getChoiceMap relies on this. Chip clicks go through
 * onChoiceClick, which applies single-choice or capped multi-choice rules and then restyles every
 * chip. getChoiceMap returns the group key mapped to the comma-joined values of the checked chips.
 */
package com.evveza.adreader.ui.search.result;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.view.YYCheckedTextView;
import com.evveza.common.util.ScreenUtils;

import java.util.HashMap;

import app.model3.FilterConfig;

/**
 *
 * 名称：FiltrateChoiceView
 */
public class FiltrateChoiceView extends LinearLayout {

    private TextView titleView;
    private ViewGroup choiceContainer;
    /**
     * A value of 1 or less means single-choice mode; anything larger caps how many chips can be
     * checked at once.
     */
    private int maxChoice = 1;
    private FilterConfig.FilterGroup filterGroup;

    /**
     * In single-choice mode this is always true; otherwise it counts checked chips, so with
     * maxChoice 3 it gives true at 2 checked and false at 3.
     */
    private boolean canSelectMore()
    {
        if (maxChoice <= 1)
            return true;

        int count = 0;
        int size = choiceContainer.getChildCount();
        for (int i = 0; i < size; i ++)
        {
            CheckedTextView view = (CheckedTextView) choiceContainer.getChildAt(i);
            if (view.isChecked())
                count ++;
        }

        return count < maxChoice;
    }

    /**
     * Empty on purpose to consume clicks; registering it makes the view clickable, so taps on
     * blank space are handled here.
     */
    private static void onBackgroundClick(View view) {
    }

    private void clearChoices()
    {
        int size = choiceContainer.getChildCount();
        for (int i = 0; i < size; i ++)
        {
            CheckedTextView view = (CheckedTextView) choiceContainer.getChildAt(i);
            view.setChecked(false);
            view.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * In multi mode an unchecked chip becomes checked only while under the cap, and a checked one
     * simply unchecks. In single mode every chip is cleared and the tapped one is toggled from its
     * earlier state, so tapping the selected chip leaves nothing selected.
     */
    private void onChoiceClick(YYCheckedTextView choiceView, View clickedView) {
        // Read before clearChoices runs, because clearing would otherwise make every chip appear
        // unchecked.
        boolean checked = choiceView.isChecked();
        if (maxChoice > 1)
        {
            if (!checked)
            {
                if (canSelectMore())
                {
                    // The click is reported only when the chip is being checked, not when it is
                    // being unchecked.
                    choiceView.reportClick();
                    choiceView.setChecked(true);
                }
            }
            else
                choiceView.setChecked(false);
        }
        else
        {
            clearChoices();
            choiceView.reportClick();
            choiceView.setChecked(!checked);
        }

        refreshChoiceStyles();
    }

    /**
     * When the cap is reached, unchecked chips turn a lighter grey; in single-choice mode
     * canSelectMore is always true, so they never do.
     */
    private void refreshChoiceStyles()
    {
        boolean canSelect = canSelectMore();

        int size = choiceContainer.getChildCount();
        for (int i = 0; i < size; i ++)
        {
            CheckedTextView view = (CheckedTextView) choiceContainer.getChildAt(i);
            if (!view.isChecked())
            {
                if (canSelect)
                    view.setTextColor(getResources().getColor(R.color.black444));
                else
                    view.setTextColor(getResources().getColor(R.color.black999));
                view.setTypeface(Typeface.DEFAULT);
            }
            else
            {
                view.setTypeface(Typeface.DEFAULT_BOLD);
                view.setTextColor(getResources().getColor(R.color.color_search_filter_text_select2));
            }
        }
    }

    public FiltrateChoiceView(Context context) {
        this(context, null);
    }

    public FiltrateChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.search_filtrate_choice_view_group, this);
        setOnClickListener(FiltrateChoiceView::onBackgroundClick);
        titleView = findViewById(R.id.filtrate_choice_title);
        choiceContainer = findViewById(R.id.filtrate_choice_group);


    }

    /**
     * Appends chips without removing existing ones. The title shows the cap only when more than
     * one choice is allowed.
     */
    public void bindChoices(FilterConfig.FilterGroup choiceList, String trackSource)
    {
        maxChoice = choiceList.maxCount;
        filterGroup = choiceList;
        if (maxChoice > 1)
            titleView.setText(choiceList.title + "(最多选" + maxChoice + "个)");
        else
        {
            // Single-choice groups get a 12dp top margin on the title instead of the cap text.
            LayoutParams layoutParams = (LayoutParams) titleView.getLayoutParams();
            layoutParams.topMargin = AppInfoUtil.dpToPx(12.0F);
            titleView.setLayoutParams(layoutParams);
            titleView.setText(choiceList.title);
        }

        Context context = getContext();

        // 获取屏幕宽度
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // 横向标签间距
        int marginWidth = (screenWidth - AppInfoUtil.dpToPx(20.0F) * 2
                - AppInfoUtil.dpToPx(96.0F) * 3) / 2;
        // The column gap is (screen width - 2x20dp side padding - 3x96dp chips) / 2. With a 1080px
        // screen where 20dp is 60px and 96dp is 288px, that gives (1080 - 120 - 864) / 2 = 48px.
        int choiceWidth = AppInfoUtil.dpToPx(96.0F);
        int choiceHeight = AppInfoUtil.dpToPx(30.0F);
        int vMargin = AppInfoUtil.dpToPx(15.0F);

        int x = 0;
        int y = AppInfoUtil.dpToPx(20.0F);
        // Row pitch: a 30dp chip plus a 15dp gap, starting 20dp below the top.
        int space = choiceHeight + vMargin;

        int choiceNo = 0;
        for (FilterConfig.FilterGroup.FilterOption option : choiceList.options)
        {
            // Inflated through the Activity's inflater, so the view's context must be an Activity.
            // The null root means the size comes from the params passed to addView.
            YYCheckedTextView checkedTextView = (YYCheckedTextView) ((Activity) context).getLayoutInflater().inflate(R.layout.search_filtrate_choice_textview, null);
            checkedTextView.setText(option.optionName);
            HashMap<String, String> map = new HashMap<>();
            map.put("filterkey", this.filterGroup.key);
            // Each chip's tracking data carries its option id, the source passed in, and the group
            // key under "filterkey".
            checkedTextView.setTrackParams("40-4-8", option.optionId, trackSource, map);
            checkedTextView.setOnClickListener(view -> onChoiceClick(checkedTextView, view));

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(choiceWidth, choiceHeight);

            // The column is choiceNo % 3: for choiceNo 4 that is column 1 at x = choiceWidth +
            // marginWidth. Only column 2 moves y down, so the next chip starts a new row.
            if (choiceNo % 3 == 0)
            {
                x = 0;
                params.setMargins(x, y, 0, 0);
            }
            else if (choiceNo % 3 == 1)
            {
                x = choiceWidth + marginWidth;
                params.setMargins(x, y, 0, 0);
            }
            else if (choiceNo % 3 == 2)
            {
                x = (choiceWidth + marginWidth) * 2;
                params.setMargins(x, y, 0, 0);
                y += space;
            }

            choiceNo ++;
            choiceContainer.addView(checkedTextView, params);
        }
    }

    /**
     * Besides unchecking, this forces the normal color on every chip, because clearChoices only
     * resets the typeface.
     */
    public void resetChoices()
    {
        clearChoices();
        int size = choiceContainer.getChildCount();
        for (int i = 0; i < size; i ++)
        {
            CheckedTextView view = (CheckedTextView) choiceContainer.getChildAt(i);
            view.setTextColor(getResources().getColor(R.color.black444));
            view.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * With values "a" and "c" checked, the builder holds "a,c," and the trailing comma is cut to
     * give "a,c"; with nothing checked the map stays empty and the key is absent.
     */
    public HashMap<String, String> getChoiceMap() {
        HashMap<String, String> map = new HashMap<>();
        StringBuilder result = new StringBuilder();
        int size = choiceContainer.getChildCount();
        for (int i = 0; i < size; i ++) {
            CheckedTextView choiceView = (CheckedTextView) choiceContainer.getChildAt(i);
            if (choiceView.isChecked()) {
                // Looks the value up by child index, which matches the options list only because
                // bindChoices added one chip per option in the same order.
                result.append(filterGroup.options.get(i).optionValue);
                result.append(",");
            }
        }
        if (result.length() >= 1) {
            map.put(filterGroup.key, result.toString().substring(0, result.length() - 1));
        }
        return map;
    }
}
