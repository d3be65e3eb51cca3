/*
 * Feeds a ListView with ranked book rows held in one list of RankListBean. setBooks replaces that
 * list, while appendBooks and prependBooks merge a new page in at the end or the front. Before
 * merging, filterNewBooks drops books whose id is already shown. Each path that changes the list
 * calls notifyDataSetChanged so the rows redraw, and a merge that finds nothing new shows a short
 * toast instead. getView reuses row views through a RankItemHolder cached in the view tag.
 */
package com.evveza.adreader.view.RankList;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.rankList.RankListBean;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RankListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    /**
     * The list passed to setBooks is kept as is, not copied, so appendBooks and prependBooks add
     * into the caller's list and return that same object.
     */
    private List<RankListBean> books;

    public static boolean hasItems(List list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Adds after the last row and returns the adapter's list whether or not anything was added.
     * With the list empty or unset, filterNewBooks returns nothing, so the first page has to
     * arrive through setBooks.
     */
    public List<RankListBean> appendBooks(List<RankListBean> books) {

        List<RankListBean> newBooks = filterNewBooks(books);

       if(hasItems(newBooks)) {
           this.books.addAll(this.books.size(), newBooks);
           notifyDataSetChanged();
       } else {
           ToastUtil.show(context, "没有更多了", Toast.LENGTH_SHORT);
       }
        return this.books;
    }

    /**
     * Keeps the books from newBooks whose id is not among the shown books, in their incoming
     * order. Example: shown ids 1,2,3 and incoming 3,4,5 give 4,5. Either list being null or empty
     * gives an empty result. Repeats inside newBooks itself are all kept, since only the shown ids
     * are checked.
     */
    public List<RankListBean> filterNewBooks(List<RankListBean> newBooks) {
        List<RankListBean> books = new ArrayList<>();
        if (hasItems(newBooks) && hasItems(this.books)) {

            // ids is a List, so contains is a linear scan; each incoming book costs one pass over
            // the shown books.
            List<Integer> ids = new ArrayList<>();

            for (RankListBean book : this.books) {
                ids.add(book.getBookId());
            }

            for (int i = 0; i < newBooks.size(); i++) {
                RankListBean b = newBooks.get(i);
                if (!ids.contains(b.getBookId())) {
                    books.add(b);
                }
            }
        }

        return books;
    }

    /**
     * Filters the same way as appendBooks but inserts the new books at index 0, keeping their
     * order, so they appear above the rows already shown.
     */
    public List<RankListBean> prependBooks(List<RankListBean> books) {
        List<RankListBean> newBooks = filterNewBooks(books);

        if(hasItems(newBooks)) {
            this.books.addAll(0, newBooks);
            notifyDataSetChanged();
        } else {
            ToastUtil.show(context, "当前已经是最新数据", Toast.LENGTH_SHORT);
        }
        return this.books;
    }

    public void setBooks(List<RankListBean> books) {
        this.books = books;
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void click(View view);
    }

    public RankListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Treats an unset list like an empty one, so the ListView can be attached before setBooks
        // is called.
        if (books == null || books.size() <= 0) {
            return 0;
        }
        return books.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null instead of throwing when no books are set; an index past the end still
        // throws from List.get.
        if (books == null || books.size() <= 0) {
            return null;
        }
        return books.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, so they shift when prependBooks inserts rows at the front.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        RankItemHolder holder;
        // A fresh row inflates the layout and looks up its views once; recycled rows take them
        // back from the tag set here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.rank_list_item, viewGroup, false);
            holder = new RankItemHolder();
            holder.bookName = convertView.findViewById(R.id.tv_book_name);
            holder.info = convertView.findViewById(R.id.tv_book_info);
            holder.author = convertView.findViewById(R.id.tv_book_author);
            holder.hot = convertView.findViewById(R.id.tv_hot);
            holder.type = convertView.findViewById(R.id.tv_book_type);
            holder.cover = convertView.findViewById(R.id.iv_cover);
            holder.tag = convertView.findViewById(R.id.iv_tag);
            convertView.setTag(holder);
        } else {
            holder = (RankItemHolder) convertView.getTag();
        }

        RankListBean book = books.get(position);

        holder.bookName.setText(book.getBookName());
        holder.info.setText(AppInfoUtil.removeWhitespace(book.getIntro()));
        holder.author.setText(book.getAuthorName());
        // The word count goes through AppInfoUtil.formatWanCount and gets the 万字 suffix.
        holder.hot.setText(AppInfoUtil.formatWanCount(book.getWords()) + "万字");
        holder.type.setText(" " + book.getClassifySecondName() + " ");
        ImageLoader.loadCenterCropRounded(holder.cover, book.getBookPic(), 4);
        // The icon URL only decides the visibility of the tag image; no image is loaded into it
        // here.
        if(!TextUtils.isEmpty(book.getIconUrl())) {
            holder.tag.setVisibility(View.VISIBLE);
        } else {
            holder.tag.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void onClick(View view) {

    }

    class RankItemHolder {
        TextView bookName;
        TextView info;
        TextView author;
        TextView hot;
        TextView type;
        ImageView cover;
        ImageView tag;
    }
}
