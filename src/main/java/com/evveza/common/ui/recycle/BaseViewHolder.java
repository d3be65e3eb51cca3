package com.evveza.common.ui.recycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.common.ui.recycle.inter.OnItemMultiClickListener;

/**
 * Row of a YLRecycleAdapter. The constructor inflates the layout (or takes the given view) and
 * calls initView, where subclasses find their child views; onBindViewHolder fills them for an
 * item. onSingleClick / onDoubleClick pass a click on a part of the row to the adapter's
 * OnItemMultiClickListener together with the row position and item.
 *
 * @param <T> the item type
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected T mData;
    private int boundPosition = RecyclerView.NO_POSITION;
    private OnItemMultiClickListener<T> multiClickListener;

    public BaseViewHolder(Context context, ViewGroup parent, @LayoutRes int layoutResId) {
        this(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    /**
     * Inflates layoutResId without a parent (the row gets RecyclerView's default layout params).
     */
    public BaseViewHolder(Context context, @LayoutRes int layoutResId) {
        this(LayoutInflater.from(context).inflate(layoutResId, null, false));
    }

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Finds the child views of itemView. Runs in the constructor.
     */
    protected abstract void initView();

    public abstract void onBindViewHolder(T data);

    /**
     * Binds data at position; called by the adapter.
     */
    public void bind(T data, int position) {
        mData = data;
        boundPosition = position;
        onBindViewHolder(data);
    }

    /**
     * Called when the adapter recycles this row; release images and listeners here.
     */
    public void onViewRecycled() {
    }

    public T getData() {
        return mData;
    }

    /**
     * The position of this row's item in the adapter's data (for a cycling adapter, the adapter
     * position folded onto the data), or the position it was last bound at when the adapter no
     * longer knows the row.
     */
    public int getViewHolderPosition() {
        int position = getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return boundPosition;
        }
        RecyclerView.Adapter<?> adapter = getBindingAdapter();
        if (adapter instanceof YLRecycleAdapter) {
            return ((YLRecycleAdapter<?>) adapter).toDataPosition(position);
        }
        return position;
    }

    void setMultiClickListener(OnItemMultiClickListener<T> listener) {
        this.multiClickListener = listener;
    }

    public void onSingleClick(View view) {
        if (multiClickListener != null) {
            multiClickListener.onSingleClick(view, getViewHolderPosition(), mData);
        }
    }

    public void onDoubleClick(View view) {
        if (multiClickListener != null) {
            multiClickListener.onDoubleClick(view, getViewHolderPosition(), mData);
        }
    }
}
