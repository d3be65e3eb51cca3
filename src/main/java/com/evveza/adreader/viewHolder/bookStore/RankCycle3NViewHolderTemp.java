/*
 * Shows a section of ranked books as a vertical list inside a nested RecyclerView. instantiateUI
 * builds the list, its YLRecycleAdapter and the listeners once, so it must run before renderView,
 * which calls adapter.setDataList. renderView stores the click listener and gives the adapter the
 * list found in the render object's map under mapKey. A row click passes the book and a tracking
 * URL to that listener, while the multi-click single click adds a book to the shelf. Each row
 * attached to the window reports an exposure event through BiStoreEngine.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.BiInfo;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.shelf.ShelfManager;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.ui.recycle.YLRecycleAdapter;
import com.evveza.common.ui.recycle.inter.OnItemMultiClickListener;
import com.evveza.common.util.LanguageUtil;

import model.BookItemBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankCycle3NViewHolderTemp extends BaseViewHolder {
    YLRecycleAdapter<Object> adapter;
    LinearLayoutManager     layoutManager;
    private RecyclerView    recyclerView;
    private TextView        top_sub_more;
    private ViewHolderListener listener;

    public RankCycle3NViewHolderTemp(@NonNull View itemView, Activity context) {
        super(itemView, context);
    }

    /**
     * Reports one "show" event under id "33-8-1" for a book row. The trace is joined to preTrace
     * with "_" only when it is non-empty: preTrace "p" and trace "t" give "p_t", and an empty
     * trace gives just "p". Any exception is printed and swallowed, so one failed exposure never
     * stops the row from showing. That includes a null item, whose recordId read fails, and a
     * render object that is not a BookStoreRenderObject.
     */
    private void itemExposed(BookItemBean item) {
        try {
            BookStoreRenderObject object = (BookStoreRenderObject) viewRenderObject;
            BiInfo biInfo = new BiInfo(item.recordId,
                    object.getSectionTrace(), "33-8-1",
                    "show", object.getBookAttr());
            Map<String, Object> biMap = BiStoreEngine.getInstance().buildTrackingMap(
                    biInfo.sid, object.preTrace + (TextUtils.isEmpty(biInfo.trace) ? "" : "_" + biInfo.trace), biInfo.alg);
            BiStoreEngine.getInstance().addBiData(biInfo.eventId,
                    biInfo.action,
                    biMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void instantiateUI(View view, Activity context) {
        super.instantiateUI(view, context);
        top_sub_more = view.findViewById(R.id.top_sub_more);

        recyclerView = view.findViewById(R.id.rv_recycler);
        layoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Puts 12dp of spacing between the rows through the item decoration.
        recyclerView.addItemDecoration(new HorizontalSpacingDecoration(AppInfoUtil.dp2px(12)));

        adapter = new YLRecycleAdapter<>()
                .itemCreator((ctx, parent, type) -> new Cycle3NItemHolder(ctx, parent))
                //每个item的点击回调
                .clickListener((v, position, item) -> {
                    // listener stays null until renderView runs, so early clicks do nothing, and
                    // entries that are not BookItemBean are ignored; extras carries the page level
                    // under "plv".
                    if (listener != null && item instanceof BookItemBean) {
                        HashMap extras = new HashMap<>();
                        extras.put("plv", String.valueOf(pageLevel));
                        BookItemBean itemBean = (BookItemBean) item;
                        BookStoreRenderObject object = (BookStoreRenderObject) viewRenderObject;
                        listener.onClickListener(item, BiStoreEngine.getInstance().buildEventUrl(
                                object.getBookTrace(), "33-8-1", itemBean.bookId + "", extras));
                    }
                })
                .multiClickListener(new OnItemMultiClickListener<Object>() {
                    @Override
                    public void onSingleClick(View view, int position, Object item) {
                        if (item instanceof BookItemBean) {
                            BookItemBean itemBean = (BookItemBean) item;
                            // Books already on the shelf are skipped with no toast, so repeated
                            // taps save a book only once.
                            if (!ShelfManager.getInstance().containsBookId(itemBean.bookId)) {
                                // 加入到书架
                                BookInfo bookInfo = new BookInfo();
                                bookInfo.setName(itemBean.bookName);
                                bookInfo.setSiteBookID(itemBean.bookId);
                                bookInfo.setImageUrl(itemBean.bookCover);
                                bookInfo.setAuthor(itemBean.authorName);
                                ShelfManager.getInstance().saveBookWithFullFlag(bookInfo, 0, true, true);
                                ToastUtil.showToast("已加入到书架");
                                // Rebinding every row makes onBindViewHolder check the shelf
                                // again, which switches this book's icon to the in-shelf drawable.
                                adapter.notifyDataSetChange();
                                // 通知书架变更
                                org.greenrobot.eventbus.EventBus.getDefault().post(new BusBooleanEvent(1107, true));
                            }
                        }
                    }

                    @Override
                    public void onDoubleClick(View view, int position, Object item) {
                    }
                });

        recyclerView.setAdapter(adapter);

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // This runs on every attach, so a row scrolled out and back in is reported again.
                // getItemBean returns the bean from that row's last bind.
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder instanceof Cycle3NItemHolder) {
                    Cycle3NItemHolder bindingHolder = (Cycle3NItemHolder) holder;
                    itemExposed(bindingHolder.getItemBean());
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });
    }

    @Override
    public void renderView(Object viewRenderObject, ViewHolderListener listener) {
        super.renderView(viewRenderObject, listener);
        // The click lambda created in instantiateUI reads this field, so the listener from the
        // latest render is the one used.
        this.listener = listener;
        BookStoreRenderObject bookRenderObject = (BookStoreRenderObject) viewRenderObject;

        // The lookup may return null, and that value goes to the adapter unchanged.
        List<Object> caseList = bookRenderObject.map.get(bookRenderObject.mapKey);

        adapter.setDataList(caseList);
    }

    /**
     * Exposures come from the child-attach listener set up in instantiateUI, so nothing is done
     * here.
     */
    @Override
    public void findVisibleItem() {
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
    }

    // 榜单中单本书的条目
    public static class Cycle3NItemHolder extends com.evveza.common.ui.recycle.BaseViewHolder<Object> {
        private ImageView ivCover;
        private TextView tvBookName;
        private TextView tvBookInfo;
        private ShapeTextView tvBookRead;
        private ImageView imgShelfState;
        /**
         * Bean from the last bind; it keeps the earlier value if a later bound item is not a
         * BookItemBean.
         */
        private BookItemBean mItemBean;

        // 封面尺寸 110 * 147 dp
        private static final int COVER_WIDTH_DP = 110;
        private static final int COVER_HEIGHT_DP = 147;


        public Cycle3NItemHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.fragment_book_store_item_type_rank_single_t);
        }

        public BookItemBean getItemBean() {
            return mItemBean;
        }

        @Override
        protected void initView() {
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvBookName = itemView.findViewById(R.id.tv_book_name);
            tvBookInfo = itemView.findViewById(R.id.tv_book_info);
            tvBookRead = itemView.findViewById(R.id.tv_book_read);
            imgShelfState = itemView.findViewById(R.id.img_shelf_state);
        }

        @Override
        public void onBindViewHolder(Object item) {
            // 重置复用时的缩放和位移
            itemView.setScaleX(1f);
            // Reused item views may keep scale and translation from an earlier animation, so all
            // four are reset before binding.
            itemView.setScaleY(1f);
            itemView.setTranslationX(0);
            itemView.setTranslationY(0);
            if (item instanceof BookItemBean) {
                mItemBean = (BookItemBean) item;
                ViewGroup.LayoutParams params = ivCover.getLayoutParams();
                // 设置封面尺寸
                int width = AppInfoUtil.dp2px(COVER_WIDTH_DP);
                int height = AppInfoUtil.dp2px(COVER_HEIGHT_DP);

                // Layout params are reassigned only when the cover size differs, so rebinding a
                // view that is already the right size does not request a new layout. Null params
                // are left alone.
                if (params != null && (params.width != width || params.height != height)) {
                    params.width = width;
                    params.height = height;
                    ivCover.setLayoutParams(params);
                }

                ImageLoader.loadCenterCropRounded(ivCover, mItemBean.bookCover, 8);

                // 书名
                tvBookName.setText(mItemBean.bookName);

                // 信息拼接：分类 | 字数
                String cat = mItemBean.classifyOrTag;
                String words = mItemBean.wordsDesc;
                // The category and word count are joined with " | ". "Fantasy" and "1.2M" give
                // "Fantasy | 1.2M", an empty category gives "1.2M", and an empty word count leaves
                // just the category.
                String infoText = cat;
                if (!TextUtils.isEmpty(words)) {
                    infoText = TextUtils.isEmpty(infoText) ? words : (infoText + " | " + words);
                }
                // If both parts are null or empty, the text is cleared to "" instead of being set
                // to null.
                tvBookInfo.setText(TextUtils.isEmpty(infoText) ? "" : infoText);

                // 书架状态图标
                if (ShelfManager.getInstance().containsBookId(mItemBean.bookId)) {
                    // The icon is taken from ShelfManager on every bind, which is why the adapter
                    // refresh after a shelf add is what changes it.
                    imgShelfState.setImageResource(R.drawable.ic_store_item_inshelf);
                } else {
                    imgShelfState.setImageResource(R.drawable.ic_store_item_not_inshelf);
                }
                // The listener is set again on each bind, so a reused row's icon acts on the book
                // it currently shows.
                imgShelfState.setOnClickListener(this::onSingleClick);

                // 阅读按钮文案
                tvBookRead.setText(LanguageUtil.getRealStr("开始阅读"));
            }
        }
    }
}
