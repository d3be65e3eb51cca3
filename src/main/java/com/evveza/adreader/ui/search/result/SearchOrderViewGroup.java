/*
 * A dropdown of sort options, with one SingleOrderView per option, that tracks the chosen option's
 * name and value. bindOrders makes the first option both the default and the current one. Choosing
 * an option records it, hides the panel and tells the listener; tapping the background hides it
 * and reports a dismiss. Row highlighting follows currentOrder by name whenever refreshOrderState
 * runs.
 */
package com.evveza.adreader.ui.search.result;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.evveza.adreader.R;

import java.util.HashMap;

import app.model3.FilterConfig;

public class SearchOrderViewGroup extends FrameLayout {

    private ViewGroup container;
    private OrderViewStateListener listener;
    /**
     * Name of the selected option; rows compare it against their title text to decide whether they
     * are highlighted.
     */
    public String currentOrder;
    private String defaultOrder;
    public String currentValue;
    public String defaultValue;
    /**
     * Set only by option clicks to a single key/value entry; resetOrder leaves it as it was.
     */
    public HashMap<String, String> orderMap = new HashMap<>();

    public void refreshOrderState() {
        int size = container.getChildCount();
        for (int i = 0; i < size; i ++)
        {
            SingleOrderView view = (SingleOrderView) container.getChildAt(i);
            view.updateSelection(currentOrder);
        }
    }

    public SearchOrderViewGroup(Context context) {
        this(context, null);
    }

    public SearchOrderViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.search_order_view_group, this);
        container = findViewById(R.id.order_view_group_layout);
        setOnClickListener(this::onBackgroundClick);
    }

    /**
     * Expects at least one option, because index 0 supplies the default name and value. Appends
     * rows without clearing earlier ones.
     */
    public void bindOrders(FilterConfig.SortConfig orderList, String trackSource) {
        currentOrder = defaultOrder = orderList.options.get(0).optionName;
        currentValue = orderList.options.get(0).optionValue;
        defaultValue = orderList.options.get(0).optionValue;
        for (FilterConfig.SortConfig.SortOption option : orderList.options) {
            SingleOrderView orderView = new SingleOrderView(getContext());
            orderView.setOrderView(option);
            orderView.updateSelection(currentOrder);
            orderView.setTrackParams("40-4-6", option.optionId, trackSource, new HashMap<>());
            orderView.setOnClickListener((view, source) -> onOptionClick(option, orderList, view, source));
            container.addView(orderView);
        }
    }

    /**
     * Restores the first option's name and value and re-highlights the rows to match.
     */
    public void resetOrder()
    {
        currentOrder = defaultOrder;
        refreshOrderState();
        currentValue = defaultValue;
    }
    /**
     * Records the pick and hides the panel; the rows' highlighting here changes only when
     * refreshOrderState is later called.
     */
    private void onOptionClick(FilterConfig.SortConfig.SortOption option, FilterConfig.SortConfig sortConfig, View view, String source) {
        currentOrder = option.optionName;
        orderMap.clear();
        orderMap.put(sortConfig.key, option.optionValue);
        currentValue = option.optionValue;
        if (listener != null) {
            listener.onOrderSelected(option.optionName);
        }
        setVisibility(GONE);
    }
    /**
     * Tapping outside the options closes the panel without changing the current order, then
     * reports the dismiss.
     */
    private void onBackgroundClick(View view) {
        setVisibility(GONE);
        if (listener != null) {
            listener.onDismiss();
        }
    }
    public interface OrderViewStateListener
    {
        void onOrderSelected(String order);
        void onDismiss();
    }

    public void setOrderViewStateListener(OrderViewStateListener listener)
    {
        this.listener = listener;
    }
}
