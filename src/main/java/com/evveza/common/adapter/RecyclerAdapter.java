package com.evveza.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of Data. getItemViewType(position, data) returns the layout id
 * of the row, which also serves as its view type; onCreateViewHolder wraps the inflated layout.
 * Each bind passes the row its data, position, the context and the host listener given at
 * construction. Row clicks and long clicks go to the AdapterListener.
 *
 * @param <Data> the item type
 */
public abstract class RecyclerAdapter<Data> extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder<Data>>
        implements View.OnClickListener, View.OnLongClickListener {

    private final List<Data> dataList = new ArrayList<>();
    private final Context context;
    private final IBaseListener baseListener;
    private AdapterListener<Data> listener;

    public RecyclerAdapter(Context context, IBaseListener listener) {
        this.context = context;
        this.baseListener = listener;
    }

    /**
     * The layout of the row at position, used as its view type.
     */
    @LayoutRes
    protected abstract int getItemViewType(int position, Data data);

    protected abstract ViewHolder<Data> onCreateViewHolder(View root, int viewType);

    /**
     * Refreshes holder with data outside a full bind.
     */
    public abstract void update(Data data, ViewHolder<Data> holder);

    public void setListener(AdapterListener<Data> listener) {
        this.listener = listener;
    }

    /**
     * Replaces all items.
     */
    public void replace(Collection<? extends Data> items) {
        dataList.clear();
        if (items != null) {
            dataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void add(Data item) {
        dataList.add(item);
        notifyItemInserted(dataList.size() - 1);
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public List<Data> getItems() {
        return dataList;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public ViewHolder<Data> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        ViewHolder<Data> holder = onCreateViewHolder(root, viewType);
        root.setOnClickListener(this);
        root.setOnLongClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<Data> holder, int position) {
        Data data = dataList.get(position);
        holder.itemView.setTag(holder);
        holder.bind(data, position, context != null ? context : holder.itemView.getContext(), baseListener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        if (listener == null || !(v.getTag() instanceof ViewHolder)) {
            return;
        }
        ViewHolder<Data> holder = (ViewHolder<Data>) v.getTag();
        int pos = holder.getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION && pos < dataList.size()) {
            listener.onItemClick(holder, dataList.get(pos), pos);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onLongClick(View v) {
        if (listener == null || !(v.getTag() instanceof ViewHolder)) {
            return false;
        }
        ViewHolder<Data> holder = (ViewHolder<Data>) v.getTag();
        int pos = holder.getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION && pos < dataList.size()) {
            listener.onItemLongClick(holder, dataList.get(pos));
            return true;
        }
        return false;
    }

    /**
     * Row clicks.
     */
    public interface AdapterListener<Data> {
        void onItemClick(ViewHolder holder, Data data, int pos);

        void onItemLongClick(ViewHolder holder, Data data);
    }

    /**
     * A row; onBind fills it from its data.
     */
    public abstract static class ViewHolder<Data> extends RecyclerView.ViewHolder {

        protected Data mData;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        void bind(Data data, int position, Context context, IBaseListener listener) {
            mData = data;
            onBind(data, position, context, listener);
        }

        protected abstract void onBind(Data data, int position, Context context, IBaseListener listener);

        public Data getData() {
            return mData;
        }
    }
}
