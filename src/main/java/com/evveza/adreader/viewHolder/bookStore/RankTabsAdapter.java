package com.evveza.adreader.viewHolder.bookStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.ClickTracker;
import com.evveza.adreader.ui.main.bookstore.view.BannerTabLView;
import com.evveza.adreader.util.AppInfoUtil;

import app.model2.Book;
import app.model2.BookList;
import model.RankBookBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cards of the rank banners with tabs ({@link RankBannerTabs}, {@link RankBannerTabsLong},
 * {@link RankBannerSimple}): one card per {@link BookList}, with the list's name and its first
 * books (at most cellCount) ranked 1, 2, 3 ... A tap on a book opens it.
 */
class RankTabsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int[] CELL_IDS = {R.id.tab_cell_0, R.id.tab_cell_1, R.id.tab_cell_2,
            R.id.tab_cell_3, R.id.tab_cell_4, R.id.tab_cell_5, R.id.tab_cell_6, R.id.tab_cell_7,
            R.id.tab_cell_8};

    private final List<BookList> lists = new ArrayList<>();
    private final int cellCount;
    private String nextTrace = "";
    private int pageLevel;

    RankTabsAdapter(int cellCount) {
        this.cellCount = Math.min(cellCount, CELL_IDS.length);
    }

    @SuppressLint("NotifyDataSetChanged")
    void setData(List<Object> data, String nextTrace, int pageLevel) {
        lists.clear();
        if (data != null) {
            for (Object o : data) {
                if (o instanceof BookList) {
                    lists.add((BookList) o);
                }
            }
        }
        this.nextTrace = nextTrace;
        this.pageLevel = pageLevel;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_store_item_banner_tabs_l, parent, false);
        Context context = parent.getContext();
        return new CardViewHolder(view, context instanceof Activity ? (Activity) context : null, nextTrace);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CardViewHolder card = (CardViewHolder) holder;
        card.pageLevel = pageLevel;
        card.nextTrace = nextTrace;
        card.bind(lists.get(position), cellCount);
    }

    /** Turns a book of a rank list into the bean the tab cell shows. */
    static RankBookBean toRankBook(Book book) {
        RankBookBean bean = new RankBookBean();
        bean.bookId = book.bookId;
        bean.recordId = book.recordId;
        bean.bookName = book.bookName;
        bean.coverUrl = book.bookPic;
        bean.bookCover = book.bookPic;
        bean.jumpUrl = book.jumpUrl;
        bean.source = book.source;
        bean.classify = book.classifyName;
        bean.wordsNum = book.wordsDesc;
        bean.tagText = book.classifyOrTag;
        return bean;
    }

    static class CardViewHolder extends RankBaseBanner.BannerBaseViewHolder {
        private TextView rankName;
        private final List<Book> shownBooks = new ArrayList<>();

        CardViewHolder(@NonNull View itemView, Activity activity, String nextTrace) {
            super(itemView, activity, nextTrace);
        }

        @Override
        public void instantiateUI(View view, Activity activity) {
            super.instantiateUI(view, activity);
            rankName = view.findViewById(R.id.tv_rank_name);
        }

        void bind(BookList list, int cellCount) {
            viewRenderObject = list;
            shownBooks.clear();
            idList.clear();
            if (rankName != null) {
                rankName.setText(list.displayName);
            }
            List<Book> books = list.books == null ? new ArrayList<>() : list.books;
            for (int i = 0; i < CELL_IDS.length; i++) {
                BannerTabLView cell = itemView.findViewById(CELL_IDS[i]);
                if (cell == null) {
                    continue;
                }
                if (i >= cellCount || i >= books.size()) {
                    cell.setVisibility(View.GONE);
                    cell.setOnClickListener(null);
                    continue;
                }
                Book book = books.get(i);
                shownBooks.add(book);
                idList.put(book.bookId, 3 == book.source);
                cell.setVisibility(View.VISIBLE);
                cell.bind(i + 1, toRankBook(book));
                cell.setOnClickListener(v -> openBook(v, book));
            }
        }

        private Map<String, String> plv() {
            HashMap<String, String> params = new HashMap<>();
            params.put("plv", String.valueOf(pageLevel));
            return params;
        }

        private void openBook(View v, Book book) {
            String trace = ClickTracker.getInstance().joinIdentifier(nextTrace, "33-8-1", String.valueOf(book.bookId));
            Map<String, Object> query = ClickTracker.getInstance().buildQueryMap(book.bookId, nextTrace, plv());
            if (3 == book.source) {
                query.put("book_store_recom", "1");
            }
            ClickTracker.getInstance().addBiData("33-8-1", "click", query);
            if (v.getContext() instanceof Activity) {
                AppInfoUtil.dispatchUrl((Activity) v.getContext(), book.jumpUrl, "", trace, pageLevel);
            }
        }

        @Override
        protected void viewExpose(HashMap<String, String> preMap, HashMap<String, String> nowMap) {
            for (Book book : shownBooks) {
                String key = "33-8-1" + book.bookId;
                nowMap.put(key, key);
                if (!preMap.containsKey(key)) {
                    Map<String, Object> query = ClickTracker.getInstance().buildQueryMap(book.bookId, nextTrace, plv());
                    if (3 == book.source) {
                        query.put("book_store_recom", "1");
                    }
                    ClickTracker.getInstance().addBiData("33-8-1", "show", query);
                }
            }
        }
    }
}
