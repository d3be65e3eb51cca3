package com.evveza.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evveza.library.adapter.base.listener.OnItemChildClickListener;
import com.evveza.library.adapter.base.listener.OnItemClickListener;
import com.evveza.library.adapter.base.listener.OnItemLongClickListener;
import com.evveza.library.adapter.base.module.BaseLoadMoreModule;
import com.evveza.library.adapter.base.module.LoadMoreModule;
import com.evveza.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A RecyclerView adapter over a list: each item is inflated from one layout and bound in
 * convert(holder, item). Optional header views go before the items (one header row), and a
 * subclass that implements LoadMoreModule gets a load-more row after them. Positions given to the
 * click listeners and taken by getItem are indexes in getData(), headers not counted.
 *
 * The holder class is the VH type argument of the subclass (BaseViewHolder or a subclass with a
 * (View) constructor, also an inner class of the adapter).
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public static final int HEADER_VIEW = 0x10000111;
    public static final int LOAD_MORE_VIEW = 0x10000222;

    @LayoutRes
    private final int layoutResId;
    private List<T> data;

    private LinearLayout headerLayout;
    private final BaseLoadMoreModule loadMoreModule;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();

    private RecyclerView recyclerView;

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data != null ? data : new ArrayList<>();
        this.loadMoreModule = this instanceof LoadMoreModule ? new BaseLoadMoreModule(this) : null;
    }

    /** Binds one item. */
    protected abstract void convert(@NonNull VH holder, T item);

    // ---------------------------------------------------------------- data

    /** The adapter's list itself (changes to it need a notify call). */
    @NonNull
    public List<T> getData() {
        return data;
    }

    /** Uses the given list itself as the data (null: a new empty list). */
    public void setNewData(@Nullable List<T> list) {
        if (list == data && list != null) {
            return;
        }
        data = list != null ? list : new ArrayList<>();
        if (loadMoreModule != null) {
            loadMoreModule.reset();
        }
        notifyDataSetChanged();
    }

    /** Replaces the data with a copy of the given items (null: none). */
    public void setList(@Nullable Collection<? extends T> list) {
        if (list != data) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
        }
        if (loadMoreModule != null) {
            loadMoreModule.reset();
        }
        notifyDataSetChanged();
    }

    /** Appends items. */
    public void addData(@NonNull Collection<? extends T> newData) {
        int start = data.size();
        data.addAll(newData);
        if (start == 0) {
            // The list was empty: the load-more row (if any) appears as well.
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
        }
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** The item's index in the data, or -1. */
    public int getItemPosition(T item) {
        return item != null && !data.isEmpty() ? data.indexOf(item) : -1;
    }

    @Override
    public int getItemCount() {
        int count = getHeaderLayoutCount() + data.size();
        if (loadMoreModule != null && loadMoreModule.hasLoadMoreView()) {
            count++;
        }
        return count;
    }

    /** The view type of the item at index position of the data. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int index = position - headers;
        if (index < data.size()) {
            return getDefItemViewType(index);
        }
        return LOAD_MORE_VIEW;
    }

    private static boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == LOAD_MORE_VIEW;
    }

    // ---------------------------------------------------------------- headers

    public boolean hasHeaderLayout() {
        return headerLayout != null && headerLayout.getChildCount() > 0;
    }

    public int getHeaderLayoutCount() {
        return hasHeaderLayout() ? 1 : 0;
    }

    /** Adds a header view (all headers share one row before the items). */
    public int addHeaderView(@NonNull View view) {
        boolean had = hasHeaderLayout();
        if (headerLayout == null) {
            headerLayout = new LinearLayout(view.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        headerLayout.addView(view);
        if (!had) {
            notifyItemInserted(0);
        }
        return headerLayout.indexOfChild(view);
    }

    public void removeHeaderView(@NonNull View view) {
        if (!hasHeaderLayout()) {
            return;
        }
        headerLayout.removeView(view);
        if (headerLayout.getChildCount() == 0) {
            notifyItemRemoved(0);
        }
    }

    // ---------------------------------------------------------------- load more

    /** The load-more row; only for adapters that implement LoadMoreModule. */
    @NonNull
    public BaseLoadMoreModule getLoadMoreModule() {
        if (loadMoreModule == null) {
            throw new IllegalStateException(getClass().getName() + " does not implement LoadMoreModule");
        }
        return loadMoreModule;
    }

    // ---------------------------------------------------------------- listeners

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /** Child views (by id) whose taps go to the OnItemChildClickListener. */
    public void addChildClickViewIds(@IdRes int... viewIds) {
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
    }

    // ---------------------------------------------------------------- recycler view

    /** The context of the RecyclerView this adapter is attached to. */
    @NonNull
    public Context getContext() {
        if (recyclerView == null) {
            throw new IllegalStateException(getClass().getSimpleName() + " is not attached to a RecyclerView");
        }
        return recyclerView.getContext();
    }

    @Nullable
    public RecyclerView getRecyclerViewOrNull() {
        return recyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView rv) {
        super.onAttachedToRecyclerView(rv);
        recyclerView = rv;
        spanFixedRows(rv);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView rv) {
        super.onDetachedFromRecyclerView(rv);
        if (recyclerView == rv) {
            recyclerView = null;
        }
    }

    /** In a grid, the header and load-more rows take the whole width. */
    private void spanFixedRows(RecyclerView rv) {
        RecyclerView.LayoutManager manager = rv.getLayoutManager();
        if (!(manager instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager grid = (GridLayoutManager) manager;
        GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
        if (old instanceof FixedRowSpanLookup) {
            return;
        }
        grid.setSpanSizeLookup(new FixedRowSpanLookup(this, grid, old));
    }

    private static final class FixedRowSpanLookup extends GridLayoutManager.SpanSizeLookup {
        private final BaseQuickAdapter<?, ?> adapter;
        private final GridLayoutManager grid;
        private final GridLayoutManager.SpanSizeLookup wrapped;

        FixedRowSpanLookup(BaseQuickAdapter<?, ?> adapter, GridLayoutManager grid,
                GridLayoutManager.SpanSizeLookup wrapped) {
            this.adapter = adapter;
            this.grid = grid;
            this.wrapped = wrapped;
        }

        @Override
        public int getSpanSize(int position) {
            if (position < adapter.getItemCount() && isFixedViewType(adapter.getItemViewType(position))) {
                return grid.getSpanCount();
            }
            return wrapped.getSpanSize(position);
        }
    }

    // ---------------------------------------------------------------- holders

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (parent instanceof RecyclerView) {
            spanFixedRows((RecyclerView) parent);
        }
        if (viewType == HEADER_VIEW) {
            if (headerLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            }
            return createBaseViewHolder(headerLayout);
        }
        if (viewType == LOAD_MORE_VIEW) {
            VH holder = createBaseViewHolder(loadMoreModule.getLoadMoreView().getRootView(parent));
            holder.itemView.setOnClickListener(v -> loadMoreModule.onRowClick());
            return holder;
        }
        VH holder = onCreateDefViewHolder(parent, viewType);
        bindViewClickListener(holder);
        return holder;
    }

    protected VH onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /** Makes the VH for a view: the subclass's holder class, else a plain BaseViewHolder. */
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(@NonNull View view) {
        Class<?> holderClass = holderClass();
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            VH holder = newHolder(holderClass, view);
            if (holder != null) {
                return holder;
            }
        }
        return (VH) new BaseViewHolder(view);
    }

    /** The first type argument that is a BaseViewHolder class, up the subclass chain. */
    private Class<?> holderClass() {
        for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) superType).getActualTypeArguments()) {
                Class<?> raw = arg instanceof Class ? (Class<?>) arg
                        : arg instanceof ParameterizedType && ((ParameterizedType) arg).getRawType() instanceof Class
                        ? (Class<?>) ((ParameterizedType) arg).getRawType() : null;
                if (raw != null && BaseViewHolder.class.isAssignableFrom(raw)) {
                    return raw;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private VH newHolder(Class<?> holderClass, View view) {
        try {
            Constructor<?> constructor;
            Object holder;
            Class<?> outer = holderClass.getEnclosingClass();
            if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers()) && outer != null) {
                constructor = holderClass.getDeclaredConstructor(outer, View.class);
                constructor.setAccessible(true);
                holder = constructor.newInstance(outer.isInstance(this) ? this : null, view);
            } else {
                constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                holder = constructor.newInstance(view);
            }
            return (VH) holder;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private void bindViewClickListener(VH holder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int index = dataIndex(holder);
                if (index >= 0 && onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, v, index);
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int index = dataIndex(holder);
                return index >= 0 && onItemLongClickListener != null
                        && onItemLongClickListener.onItemLongClick(this, v, index);
            });
        }
        if (onItemChildClickListener != null) {
            for (int id : childClickViewIds) {
                View child = holder.itemView.findViewById(id);
                if (child == null) {
                    continue;
                }
                child.setOnClickListener(v -> {
                    int index = dataIndex(holder);
                    if (index >= 0 && onItemChildClickListener != null) {
                        onItemChildClickListener.onItemChildClick(this, v, index);
                    }
                });
            }
        }
    }

    /** The holder's index in the data, or -1. */
    private int dataIndex(VH holder) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        int index = position - getHeaderLayoutCount();
        return index >= 0 && index < data.size() ? index : -1;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (loadMoreModule != null) {
            loadMoreModule.autoLoadMore(position);
        }
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW) {
            return;
        }
        if (type == LOAD_MORE_VIEW) {
            loadMoreModule.convert(holder, position);
            return;
        }
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        if (isFixedViewType(holder.getItemViewType())) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }
}
