/*
 * Feeds a RecyclerView with ranking rows plus at most one footer row, which is either a load-error
 * view or a tips view. getItemCount, getItemViewType and onBindViewHolder read the same rankList,
 * loadError and showTips state, and all treat the footer as sitting at index rankList.size().
 * onCreateViewHolder picks a holder for each view type, and createItemViewHolder is the hook
 * subclasses override for normal rows. Row clicks become tracking events and a trace string, then
 * open a book detail page or a web link.
 */
package com.evveza.adreader.ui.listlevelpage.adapter;

import android.app.Activity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import config.ReaderConfig;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.rankList.RankListBean;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.listlevelpage.adapter.viewholder.RankItemViewHolder;
import com.evveza.adreader.ui.listlevelpage.adapter.viewholder.RankPositionViewHolder;
import com.evveza.adreader.ui.listlevelpage.adapter.viewholder.RankTipsViewHolder;
import com.evveza.adreader.ui.main.rankList.viewHolder.ItemClickViewHolder;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Cast to Activity in every holder constructor and in navigation, so it must be an Activity.
     */
    protected final Context context;
    /**
     * Only the footer index gets the error or tips type; every other position is normal.
     */
    protected final int viewTypeNormal = 0;
    protected final int viewTypeTips = 1;
    protected final int viewTypeError = 2;

    /**
     * Page identifier passed into every tracking map and trace string built on click.
     */
    private String refPage = "";
    /**
     * Holds the reference given to setRankList and may become null, which the count and bind
     * methods treat as empty.
     */
    private List<RankListBean> rankList = new ArrayList<>();
    /**
     * Either flag adds one footer row after the data. When both are set, the error footer wins
     * over tips.
     */
    private boolean loadError = false;
    private boolean showTips = false;

    /**
     * 构造方法
     */
    public RankListAdapter(Context context, String refPage)
    {
        this.context = context;
        this.refPage = refPage;
    }

    /**
     * 创建item的 ViewHolder
     */
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent)
    {
        return new RankItemViewHolder(inflater.inflate(R.layout.rank_list_item, parent, false), (Activity) context);
    }

    /**
     * list中是否是显示 tips样式的item
     */
    public boolean isShowTips()
    {
        return showTips;
    }

    /**
     * 设置数据
     */
    public void setRankList(List<RankListBean> rankList)
    {
        // Stores the given list as-is and refreshes the whole view.
        this.rankList = rankList;
        notifyDataSetChanged();
    }

    /**
     * 设置是否加载错误
     */
    public void setLoadError(boolean loadError)
    {
        // Only sets the flag. The footer change appears after the next refresh, such as a later
        // setRankList call.
        this.loadError = loadError;
    }

    /**
     * 设置是否显示tips的item
     */
    public void setShowTips(boolean showTips)
    {
        // Like setLoadError, this triggers no refresh by itself.
        this.showTips = showTips;
    }

    /**
     * 返回item的数量
     */
    @Override
    public int getItemCount()
    {
        // A null or empty list shows nothing, not even the footer.
        if (rankList == null || rankList.size() <= 0)
        {
            return 0;
        }

        // Example: 10 books with showTips set give 11 rows, and the footer is at index 10.
        if (showTips || loadError)
        {
            // 数据+最后的底部 tips
            return rankList.size() + 1;
        }
        else
        {
            // 数据不需要额外加
            return rankList.size();
        }
    }

    /**
     * 根据 position 返回VIEW TYPE
     */
    @Override
    public int getItemViewType(int position)
    {
        // An empty list has a count of 0, so this value is not requested in a fresh layout. If it
        // were, -1 would fall to the normal-row branch of onCreateViewHolder.
        if (rankList == null || rankList.size() <= 0)
        {
            return -1;
        }

        // Error is checked before tips, so with both flags set the row at index size() is the
        // error view.
        if (loadError && position == rankList.size())
        {
            // 最后一个位置为加载错误UI
            return viewTypeError;
        }

        if (showTips && position == rankList.size())
        {
            return viewTypeTips;
        }

        return viewTypeNormal;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Every position asks for 12 spans. This only applies when the layout manager is a
        // GridLayoutManager at attach time.
        if (manager instanceof GridLayoutManager)
        {
            final GridLayoutManager gridManager = ((GridLayoutManager)manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 12;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int pos)
    {
        if (rankList == null)
        {
            return;
        }

        // Footer row: it is bound with a placeholder object and a listener whose callbacks do
        // nothing. So the tips holder's click, which it forwards to onLongClick, has no effect
        // here.
        if (rankList.size() > 0 && (loadError || showTips) && pos == rankList.size())
        {
            ((BaseViewHolder)holder).renderView(new Object(), new BaseViewHolder.ViewHolderListener()
            {
                @Override
                public void onClickListener(Object object, String action, Object... objects)
                {

                }

                @Override
                public void onReadBtnClickListener(Object object, String action, Object... objects)
                {

                }

                @Override
                public void onMoreClickListener(Object object, String action, Object... objects)
                {

                }

                @Override
                public void onLongClick(Object object, String action, Object... objects)
                {

                }
            });

            return;
        }

        // A null entry returns early, so the holder keeps whatever it showed from its previous
        // bind.
        RankListBean bookItem = rankList.get(pos);
        if (bookItem == null)
        {
            return;
        }
        // Writes the current adapter position into the bean on every bind. RankPositionViewHolder
        // reads it to choose its badge and rank number.
        bookItem.pos = pos;

        ((BaseViewHolder)holder).renderView(bookItem, new BaseViewHolder.ViewHolderListener()
        {
            @Override
            public void onClickListener(Object object, String action, Object... objects)
            {
                RankListBean rankListBean = (RankListBean) object;
                int bookID = rankListBean.getBookId();

                // 点击item
                Map<String, Object> dataTrack = BiStoreEngine.getInstance().buildTrackingMap(bookID, refPage, "");
                // Beans whose source is 3 get an extra book_store_recom entry in the tracking map.
                if (3 == rankListBean.getSource())
                {
                    dataTrack.put("book_store_recom", "1");
                }
                BiStoreEngine.getInstance().addBiData("33-14-1", "click", dataTrack);

                // The trace joins the page, the event id and the book id. It is passed to
                // whichever screen is opened below.
                String trace = BiStoreEngine.getInstance().joinIdentifier(refPage, "33-14-1", bookID + "");

                // Running modes 2 and 3 always open the book detail through AppInfoUtil and skip
                // the jump-url and intent paths.
                if (ReaderConfig.instance.getRunningMode() == 2 || ReaderConfig.instance.getRunningMode() == 3)
                {
                    if (context instanceof Activity)
                    {
                        AppInfoUtil.openBookDetail((Activity)context, false, bookID, 0 , trace);
                    }
                    return;
                }

                // Only rank-position rows with a non-empty jumpUrl open a link. Plain rows always
                // fall through to the intent.
                if (holder instanceof RankPositionViewHolder && !TextUtils.isEmpty(rankListBean.jumpUrl))
                {
                    AppInfoUtil.openUrl((Activity)context, rankListBean.jumpUrl, rankListBean.getBookName(), trace);
                    return ;
                }

                // The extra is a query-like string. For book 42 it is the id key, "=42&", then the
                // trace key, "=" and the encoded trace.
                Intent intent = new Intent(context, BookDetailActivity.class);
                intent.putExtra(BookDetailActivity.KEY_BOOK_INFO, BookDetailActivity.KEY_BOOK_ID_PARAM
                        + "=" + rankListBean.getBookId() + "&"
                        + BookDetailActivity.PARAM_TRACE + "="
                        + AppInfoUtil.encodeParam(trace));
                context.startActivity(intent);
            }

            @Override
            public void onReadBtnClickListener(Object object, String action, Object... objects)
            {
                RankListBean rankListBean = (RankListBean) object;
                int bookID = rankListBean.getBookId();

                // 点击阅读
                BiStoreEngine.getInstance().addBiData("33-14-3", "click", BiStoreEngine.getInstance().buildTrackingMap(bookID, refPage, ""));

                String trace = BiStoreEngine.getInstance().joinIdentifier(refPage, "33-14-3", bookID + "");
                if (context instanceof Activity)
                {
                    AppInfoUtil.openBookDetail((Activity)context, false, bookID, 0 , trace);
                }
            }

            @Override
            public void onMoreClickListener(Object object, String action, Object... objects)
            {

            }

            @Override
            public void onLongClick(Object object, String action, Object... objects)
            {

            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewHolder;

        LayoutInflater inflater = LayoutInflater.from(context);

        // The two footer types get fixed holders. Any other value, including -1, goes through
        // createItemViewHolder.
        if (viewTypeError == viewType)
        {
            viewHolder = new ItemClickViewHolder(inflater.inflate(R.layout.fragment_book_store_item_load_error, parent, false), (Activity) context);
        }
        else if (viewTypeTips == viewType)
        {
            viewHolder = new RankTipsViewHolder(inflater.inflate(R.layout.fragment_book_store_item_tips, parent, false), (Activity) context);
        }
        else
        {
            viewHolder = createItemViewHolder(inflater, parent);
        }
        return viewHolder;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder)
    {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder)
    {
        // Every holder is cast to BaseViewHolder here, so createItemViewHolder overrides must
        // return one.
        super.onViewRecycled(holder);
        ((BaseViewHolder)holder).viewRecycled();
    }
}
