/*
 * Lists reading-history entries in a ListView, each with a button whose text depends on whether
 * the book is on the shelf. Shelf items are indexed by book id in a map that the constructor
 * builds and updateData rebuilds, and getView checks each history entry's id against it. Button
 * clicks go to the adapter's own onClick, which forwards them to the ClickCallback given at
 * construction. The row position is stored in the button tag, so the callback can tell which entry
 * was tapped.
 */
package com.evveza.adreader.view.ReadHistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.common.util.Util;
import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryAdapter extends BaseAdapter implements View.OnClickListener {

    private List<BookReadHistoryItem> historyItems;
    private List<BookShelfItem> shelfItems;

    /**
     * Maps book id to shelf item; when two shelf items share an id, the later one in the list
     * wins.
     */
    private Map<Integer, BookShelfItem> shelfIndex = new HashMap<>();

    private int mode;
    private Context context;

    public interface ClickCallback {
        public void click(View view);
    }

    private ClickCallback callback;

    public HistoryAdapter(Context context, List<BookShelfItem> shelfItems, List<BookReadHistoryItem> historyItems, ClickCallback callback) {
        this.context = context;
        this.shelfItems = shelfItems;
        this.callback = callback;
        this.historyItems = historyItems;
        if (this.shelfItems != null && this.shelfItems.size() > 0) {
            for (int i = 0; i < this.shelfItems.size(); i++) {
                BookShelfItem item = this.shelfItems.get(i);
                this.shelfIndex.put(item.getBookId(), item);
            }
        }
    }

    public int getMode() {
        return mode;
    }

    /**
     * Replaces both lists and rebuilds the index but does not notify; the caller must call
     * notifyDataSetChanged afterwards for the rows to redraw.
     */
    public void updateData(List<BookShelfItem> shelfItems, List<BookReadHistoryItem> historyItems) {
        this.shelfItems = shelfItems;
        this.historyItems = historyItems;
        this.shelfIndex.clear();
        if (shelfItems != null && shelfItems.size() > 0) {
            for (int i = 0; i < this.shelfItems.size(); i++) {
                BookShelfItem item = this.shelfItems.get(i);
                this.shelfIndex.put(item.getBookId(), item);
            }
        }
    }

    /**
     * setMode and setReadMode both write the same mode field.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setReadMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getCount() {
        if (historyItems != null)
            return historyItems.size();
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return historyItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        HistoryItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.history_list_item, viewGroup, false);
            holder = new HistoryItemHolder();
            holder.nameView = convertView.findViewById(R.id.tv_book_name);
            holder.timeView = convertView.findViewById(R.id.tv_time);
            holder.actionButton = convertView.findViewById(R.id.button);
            convertView.setTag(holder);
        } else {
            holder = (HistoryItemHolder)convertView.getTag();
        }
        // A failure while filling the row, such as a last-read time that Long.parseLong cannot
        // read, is printed. The row is then returned with whatever text it already had, which for
        // a recycled view belongs to an earlier entry.
        try {
            holder.actionButton.setOnClickListener(this);
            // The listener and tag are set on every bind because a recycled button still holds the
            // previous row's position.
            holder.actionButton.setTag(position);

            BookReadHistoryItem item = historyItems.get(position);
            // Shows 去阅读 when the book is already on the shelf and 加书架 otherwise.
            if (shelfIndex.containsKey(item.getBookId())) {
                holder.actionButton.setText("去阅读");
            } else {
                holder.actionButton.setText("加书架");
            }
            holder.nameView.setText(item.getBookName());
            // getLastReadTime holds a millisecond count as text; it is parsed here before
            // formatting.
            holder.timeView.setText(Util.Time.millis2String(Long.parseLong(item.getLastReadTime())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Does nothing when no callback was given.
     */
    @Override
    public void onClick(View view) {
        if (callback != null) {
            callback.click(view);
        }
    }


    class HistoryItemHolder {
        TextView nameView;
        TextView timeView;
        Button actionButton;
    }
}
