/*
 * One row of the sort list: a title with a check icon that shows as selected when the title
 * matches the current order name.
 */
package com.evveza.adreader.ui.search.result;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYFrameLayout;

import app.model3.FilterConfig;

public class SingleOrderView extends YYFrameLayout {

    private TextView titleView;
    private ImageView checkIcon;

    /**
     * Delegates to the two-argument constructor, which inflates the layout and finds titleView and
     * checkIcon that the other methods use.
     */
    public SingleOrderView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * A title equal to orderName gets the theme color and a visible icon; any other row turns grey
     * and hides the icon.
     */
    public void updateSelection(String orderName)
    {
        if (titleView.getText().equals(orderName))
        {
            titleView.setTextColor(getResources().getColor(R.color.color_theme));
            checkIcon.setVisibility(VISIBLE);
        }
        else
        {
            titleView.setTextColor(getResources().getColor(R.color.black999));
            checkIcon.setVisibility(GONE);
        }
    }

    public void setOrderView(FilterConfig.SortConfig.SortOption option)
    {
        // Sets only the displayed name; selection state stays unchanged until updateSelection is
        // called.
        titleView.setText(option.optionName);
    }

    public SingleOrderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.search_single_order_view, this);
        titleView = findViewById(R.id.single_order_view_title);
        checkIcon = findViewById(R.id.single_order_view_img);
    }
}
