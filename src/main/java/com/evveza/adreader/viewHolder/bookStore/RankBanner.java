/*
 * Shows a horizontal, paged list of ranked books whose cards take a colour theme from their
 * position, along with the section title. renderView in the outer holder records the ids of the
 * listed books, hands the list and a combined trace to RankBannerAdapter, and sets the arrow
 * visibility. The adapter gives each ItemViewHolder its 1-based position and the list size so the
 * card can show a page counter and pick its theme. Each card logs a "33-8-1" click before
 * dispatching the book's jump URL, and logs a "33-8-1" show event from viewExpose.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.ClickTracker;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import model.BookItem;
import app.model2.BookList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankBanner extends RankBaseBanner {
    /**
     * Created only when this holder is not a RankBanner3D; in that case adapter stays null here.
     */
    protected RankBannerAdapter adapter;
    protected AppCompatTextView rankTitle;

    public RankBanner(@NonNull View itemView, Activity mActivity) {
        super(itemView, mActivity);
    }

    @Override
    protected RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }

    @Override
    public void instantiateUI(View itemView, Activity mActivity) {
        super.instantiateUI(itemView, mActivity);
        // The adapter is attached to the RecyclerView once, at creation, and the same instance is
        // refilled on every renderView.
        if (!(this instanceof RankBanner3D)) {
            adapter = new RankBannerAdapter();
            recyclerView.setAdapter(adapter);
        }
        rankTitle = itemView.findViewById(R.id.item_type_rank_banner_title);
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        BookStoreRenderObject viewObject = (BookStoreRenderObject) object;
        Object data = viewObject.data;
        if (data instanceof BookList) {
            BookList bean = (BookList) data;
            // The title changes only when the section data is a BookList; otherwise it keeps
            // whatever text it had before.
            rankTitle.setText(bean.displayName);
        }

        List<Object> objectList = viewObject.map.get(viewObject.mapKey);
        if (objectList != null) {
            idList.clear();
            // Only BookItem entries go into idList, but the full list, including any other types,
            // is passed to the adapter.
            for (Object o : objectList) {
                if (o instanceof BookItem) {
                    BookItem bean = (BookItem) o;
                    idList.put(bean.bookId, bean.source == 3);
                }
            }
            // The trace passed down is preTrace and the book trace joined with "_", and every card
            // uses it for its own logging.
            adapter.setData(objectList, viewObject.isRankBannerList, viewObject.preTrace + "_" + viewObject.getBookTrace());
            // The right arrow shows only when there is more than one item. The left arrow is
            // always hidden at render, because the list starts at its first item.
            int visibility = objectList.size() > 1 ? View.VISIBLE : View.GONE;
            leftImg.setVisibility(View.GONE);
            rightImg.setVisibility(visibility);
            // findVisibleItem runs 50 ms later rather than now, after the RecyclerView has had a
            // chance to lay out the new data.
            recyclerView.postDelayed(this::findVisibleItem, 50);
        }
    }


    public static class RankBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Owned copy of the rows; setData replaces its contents instead of keeping the caller's
         * list.
         */
        protected final List<Object> objectList = new ArrayList<>();
        protected boolean isRankBannerList = false;
        protected String nextTrace;

        @Override
        public int getItemCount() {
            return objectList.size();
        }

        @Override
        public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder, int position
        ) {
            ((ItemViewHolder) holder).nextTrace = nextTrace;
            ((ItemViewHolder) holder).renderView(objectList.get(position), null, position + 1, objectList.size(), isRankBannerList);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType
        ) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_book_store_item_type_rank_banner_vh, parent, false);
            // The trace is handed over when a holder is created and refreshed on each bind, so
            // reused holders pick up the trace from the latest setData.
            return new ItemViewHolder(view, null, nextTrace);
        }

        @SuppressLint("NotifyDataSetChanged")
        public void setData(List<Object> objectList, boolean isRankList, String nextTrace) {
            this.isRankBannerList = isRankList;
            this.nextTrace = nextTrace;
            this.objectList.clear();
            this.objectList.addAll(objectList);
            notifyDataSetChanged();
        }
    }

    public static class ItemViewHolder extends BannerBaseViewHolder {
        protected ConstraintLayout rootView;
        protected FrameLayout topView;
        protected ImageView kdImgView;
        protected TextView bookDes;
        protected ImageView bookCover, bookMask;
        protected TextView bookTitle, bookTag, currRank, totalRank;
        protected ImageView earLeft, earRight;
        /**
         * Book from the last render; it stays null until a BookItem is rendered, and viewExpose
         * does nothing before then.
         */
        BookItem bean;

        public ItemViewHolder(
            @NonNull View itemView, Activity mActivity, String nextTrace) {
            super(itemView, mActivity, nextTrace);
        }

        @Override
        public void instantiateUI(View itemView, Activity mActivity) {
            super.instantiateUI(itemView, mActivity);
            rootView = itemView.findViewById(R.id.rank_banner_vh_root);
            topView = itemView.findViewById(R.id.rank_banner_vh_top);
            kdImgView = itemView.findViewById(R.id.rank_banner_vh_kd);
            bookDes = itemView.findViewById(R.id.rank_banner_vh_des);
            bookCover = itemView.findViewById(R.id.rank_banner_vh_cover);
            bookMask = itemView.findViewById(R.id.rank_banner_vh_cover_mask);
            bookTitle = itemView.findViewById(R.id.rank_banner_vh_title);
            earLeft = itemView.findViewById(R.id.rank_banner_vh_ear_l);
            earRight = itemView.findViewById(R.id.rank_banner_vh_ear_r);
            bookTag = itemView.findViewById(R.id.rank_banner_vh_rank);
            currRank = itemView.findViewById(R.id.rank_banner_vh_page_curr);
            totalRank = itemView.findViewById(R.id.rank_banner_vh_page_total);
        }

        @SuppressLint("SetTextI18n")
        public void renderView(Object object, ViewHolderListener listener, int curr, int total, boolean isGroupData) {
            super.renderView(object, listener);
            bookMask.setImageResource(R.drawable.vector_rank_banner_cover_mask);
            // With a single item the counter is blanked, since "1/1" would carry no paging
            // information.
            if (total == 1) {
                currRank.setText("");
                totalRank.setText("");
            } else {
                currRank.setText(curr + "");
                totalRank.setText("/" + total);
            }

                if (isGroupData) {
                    kdImgView.setImageResource(R.drawable.vector_gray_jckd);
                    bookDes.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.black444));
                    bookTitle.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.black222));
                    rootView.setBackgroundResource(R.drawable.background_book_store_rank_banner_gray);
                    topView.setBackgroundResource(R.drawable.background_book_store_rank_banner_gray_top);
                    earLeft.setImageResource(R.drawable.vector_gray_ear);
                    earRight.setImageResource(R.drawable.vector_gray_ear);
                    bookTag.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.color_f19d65));
                    currRank.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.black222));
                    totalRank.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.black999));
                } else {
                    kdImgView.setImageResource(R.drawable.vector_rank_banner_jckd);
                    // colour scheme cycles through blue, yellow and green by position
                    int index = curr % 3;
                    if (index == 1) {
                        rootView.setBackgroundResource(R.drawable.background_book_store_rank_banner_blue);
                        topView.setBackgroundResource(R.drawable.background_book_store_rank_banner_blue_top);
                        earLeft.setImageResource(R.drawable.vector_rank_banner_blue_ear);
                        earRight.setImageResource(R.drawable.vector_rank_banner_blue_ear);
                        bookTag.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_FFB685));
                    } else if (index == 2) {
                        rootView.setBackgroundResource(R.drawable.background_book_store_rank_banner_yello);
                        topView.setBackgroundResource(R.drawable.background_book_store_rank_banner_yello_top);
                        earLeft.setImageResource(R.drawable.vector_rank_banner_yello_ear);
                        earRight.setImageResource(R.drawable.vector_rank_banner_yello_ear);
                        bookTag.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_FEE388));
                    } else {
                        rootView.setBackgroundResource(R.drawable.background_book_store_rank_banner_green);
                        topView.setBackgroundResource(R.drawable.background_book_store_rank_banner_green_top);
                        earLeft.setImageResource(R.drawable.vector_rank_banner_green_ear);
                        earRight.setImageResource(R.drawable.vector_rank_banner_green_ear);
                        bookTag.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_FFDDAC));
                    }
                }

            if (object instanceof BookItem) {
                bean = (BookItem) object;
                bookDes.setText(bean.introOrRec);
                bookTitle.setText(bean.bookName);
                // exponentDesc is preferred, and the category tag with " NO.1" is the fallback. If
                // both are empty, the tag text is left as it was.
                if (!TextUtils.isEmpty(bean.exponentDesc)) {
                    bookTag.setText(bean.exponentDesc);
                } else if (!TextUtils.isEmpty(bean.classifyOrTag)) {
                    bookTag.setText(bean.classifyOrTag + " NO.1");
                }
                ImageLoader.loadImageDefault(rootView.getContext(), bean.coverUrl, bookCover);
                // Built once per render and captured by the click handler below, so every click on
                // this binding shares the same plv value.
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("plv", String.valueOf(pageLevel));

                rootView.setOnClickListener((v) -> {
                    // The outgoing trace appends the event code and this book id to the card's
                    // trace. The logged query map uses the card's own trace.
                    String nextNextTrace = ClickTracker.getInstance().joinIdentifier(nextTrace, "33-8-1", String.valueOf(bean.bookId));
                    Map<String, Object> objectMap = ClickTracker.getInstance().buildQueryMap(bean.bookId, nextTrace, paramsMap);
                    if (3 == bean.source) {
                        objectMap.put("book_store_recom", "1");
                    }
                    ClickTracker.getInstance().addBiData("33-8-1", "click", objectMap);
                    // The view's context is cast to Activity, so this card must be inflated inside
                    // an Activity.
                    AppInfoUtil.dispatchUrl((Activity) rootView.getContext(), bean.jumpUrl, "", nextNextTrace,pageLevel);
                });
            }
        }

        @Override
        public void viewExpose(HashMap<String, String> rcvMap, HashMap<String, String> currMap) {
            if (bean == null) return;
            // The key is the event code followed directly by the book id, e.g. "33-8-1" plus id 42
            // gives "33-8-142".
            String str = "33-8-1" + bean.bookId;
            // The key goes into currMap on every call. A show event is logged only when rcvMap
            // does not already contain the key.
            currMap.put(str, str);
            if (!rcvMap.containsKey(str)) {
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("plv", String.valueOf(pageLevel));
                if (3 == bean.source) {
                    paramsMap.put("book_store_recom", "1");
                }
                ClickTracker.getInstance().addBiData(
                    "33-8-1",
                    "show",
                    ClickTracker.getInstance().buildQueryMap(bean.bookId, nextTrace, paramsMap)
                );

            }
        }

        @Override
        public void viewRecycled() {
            super.viewRecycled();
            // Clearing the images is wrapped so that a failure is logged with the recycle tag
            // instead of being thrown.
            try {
                kdImgView.setImageBitmap(null);
                bookCover.setImageBitmap(null);
                bookMask.setImageBitmap(null);
                earLeft.setImageBitmap(null);
                earRight.setImageBitmap(null);
            } catch (Exception e) {
                YYLog.logE("recycled_tag",e.getMessage());
            }
        }

    }
}
