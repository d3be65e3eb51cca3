package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import app.model2.TopicPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Topic row of text links in a two-column grid (type 15). A tap on a link reports its topic to the
 * list. pageTrace is the trace of the page the row is on.
 */
public class SpecialLiteralViewHolder extends BaseViewHolder {
    private static final int SPAN_COUNT = 2;

    private final String pageTrace;
    private RecyclerView recyclerView;
    private LiteralAdapter adapter;

    public SpecialLiteralViewHolder(@NonNull View itemView, Activity activity, String pageTrace) {
        super(itemView, activity);
        this.pageTrace = pageTrace;
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        recyclerView = view.findViewById(R.id.special_literal_recyclerview);
        adapter = new LiteralAdapter();
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), SPAN_COUNT));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        }
    }

    public String getPageTrace() {
        return pageTrace;
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        if (!(object instanceof BookStoreRenderObject)) {
            return;
        }
        BookStoreRenderObject renderObject = (BookStoreRenderObject) object;
        List<Object> items = renderObject.map.get(renderObject.mapKey);
        List<TopicPage.Topic> topics = new ArrayList<>();
        idList.clear();
        if (items != null) {
            for (Object item : items) {
                if (item instanceof TopicPage.Topic) {
                    TopicPage.Topic topic = (TopicPage.Topic) item;
                    topics.add(topic);
                    idList.put(topic.itemId, 3 == topic.source);
                }
            }
        }
        adapter.setData(topics, listener, renderObject.getBookTrace());
    }

    private static class LiteralAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<TopicPage.Topic> topics = new ArrayList<>();
        private ViewHolderListener listener;
        private String trace = "";

        @SuppressWarnings("NotifyDataSetChanged")
        void setData(List<TopicPage.Topic> data, ViewHolderListener listener, String trace) {
            topics.clear();
            topics.addAll(data);
            this.listener = listener;
            this.trace = trace;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.special_literal_viewholder_text, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TopicPage.Topic topic = topics.get(position);
            if (holder.itemView instanceof TextView) {
                ((TextView) holder.itemView).setText(topic.displayName);
            }
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClickListener(topic, trace);
                }
            });
        }

        @Override
        public int getItemCount() {
            return topics.size();
        }
    }
}
