/*
 * Shows one recommended item, read from the fragment arguments, either as a book card (item.type
 * == 1) or as a single activity image (any other type). initIntentData loads the item and
 * dismisses when it is absent, and initView returns early in that case. Otherwise initView records
 * exposure, sends show events and builds the layout for the chosen branch. Clicks send
 * BiStoreEngine events, forward the item to the OnRecommendActionListener given through
 * setListener, and dismiss the dialog. In these events isActive == true maps to style 2 (book
 * card) and false maps to style 1 (activity image).
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.recommend.ActBean;
import com.evveza.adreader.bean.recommend.RecommendBean;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.util.RecommendActionHelper;
import com.evveza.adreader.util.cache.BookExposureCache;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.YYImageView;
import com.evveza.common.ui.base.BaseDialogFragment;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.Util;

import java.util.HashMap;
import java.util.List;

import callback.AdCallback;

public class BookRecommendDialog extends BaseDialogFragment<Boolean> {

    /**
     * Callbacks are skipped while this is null; the dialogs still report events and dismiss.
     */
    private OnRecommendActionListener listener;
    /**
     * Set only in initIntentData. When it is null the dialog is dismissed and initView does
     * nothing.
     */
    RecommendBean.ListDTO.ListInner item;
    private static final String TAG = "RecTag";

    /**
     * These views are looked up only in the book-card branch of initView, so they stay null for
     * activity items.
     */
    TextView nameView;
    TextView introView;
    ImageView coverImage;
    FrameLayout backgroundLayout;


    /**
     * Builds the event string for page "49-1-1" with nextEvent as the follow-up event. The item id
     * is passed as both the content id and the "id" entry of the block map.
     */
    private String buildEventId(RecommendBean.ListDTO.ListInner itemData, String nextEvent) {
        HashMap<String, String> block = new HashMap<>();
        block.put("id", itemData.id + "");

        return BiStoreEngine.getInstance().buildEventUrl(
                "49-1-1",
                nextEvent,
                itemData.id + "",
                block
        );
    }



    /**
     * Returns without sending anything when eventId is empty. Otherwise it sends two click events:
     * the given eventId with id, style, contentId and (except for "49-1-3") bookId, then a fixed
     * "80-10-2" event that carries only bookId.
     */
    private void reportClickEvent(int id , String eventId , int style,RecommendBean.ListDTO.ListInner it) {
        if (TextUtils.isEmpty(eventId)){
            return;
        }
        HashMap<String, String> hashMapSrc = new HashMap<>();
        hashMapSrc.put("id", id + "");
        hashMapSrc.put("style", style + "");
        hashMapSrc.put("contentId", it.id+"");
        if (!eventId.equals("49-1-3")){
            hashMapSrc.put("bookId", it.bookId + "");
        }
        BiStoreEngine.getInstance().addBiData(eventId,"click", BiStoreEngine.getInstance().buildQueryMap(it.bookId,"49",hashMapSrc));

        HashMap<String, String> hashMapEvent = new HashMap<>();
        hashMapEvent.put("bookId",  it.bookId + "");
        BiStoreEngine.getInstance().addBiData("80-10-2", "click",
                BiStoreEngine.getInstance().buildQueryMap(0, "", hashMapEvent));
    }
    /**
     * In both styles contentId is the item id. Style 1 puts the item id in activeId and an empty
     * bookIds. Style 2 puts "0" in activeId and the book id in bookIds. resolveStyle only returns
     * 1 or 2, so one branch always runs.
     */
    private void reportCloseClick(boolean isActive ,RecommendBean.ListDTO.ListInner it) {
        int style = resolveStyle(isActive);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", it.id + "");
        hashMap.put("style", style + "");
        String contentId = "";
        if (style == 1){
            contentId = it.id + "";
            hashMap.put("activeId", it.id + "");
            hashMap.put("bookIds", "");
        }else if (style == 2 ){
            contentId = it.id + "";
            hashMap.put("activeId", "0");
            hashMap.put("bookIds", it.bookId+"");
        }
        hashMap.put("contentId", contentId+"");
        BiStoreEngine.getInstance().addBiData("49-1-2", "click",
                BiStoreEngine.getInstance().buildQueryMap(0, "49", hashMap));
    }

    /**
     * Joins the list ids with commas: ids 3, 7, 9 give "3,7,9", one id gives "3", an empty list
     * gives "".
     */
    private String joinBookIds(List<BookShelfRecommend._$5Bean.ListBeanXXX> list) {
        StringBuilder contentid = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0){
                contentid = new StringBuilder(list.get(i).getId() + "");
            }else {
                contentid.append(",").append(list.get(i).getId());
            }

        }
        return contentid.toString();
    }

    /**
     * true (book card) maps to 2, false (activity image) maps to 1.
     */
    private int resolveStyle(boolean isActive) {
        return isActive ? 2 : 1;
    }

    /**
     * The close event is sent before dismissing, so it is still recorded while the item field is
     * set.
     */
    private void onCloseClicked(boolean isActive, View v) {
        reportCloseClick(isActive, item);
        dismissAllowingStateLoss();
    }
    /**
     * Sends the "80-15-2" click event with the same fields as reportShow. The activity fields
     * actId, actName and jumpUrl are added only for style 1.
     */
    private void reportBookClick(boolean isActive,RecommendBean.ListDTO.ListInner it) {
        int style = resolveStyle(isActive);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", it.id + "");
        hashMap.put("style", style + "");
        hashMap.put("bookId", it.bookId + "");
        Log.d(TAG, "上报点击bookId: " + it.bookId+" style:"+ style);
        if (style == 1){
            hashMap.put("actId",it.actId+"");
            hashMap.put("actName",it.actName);
            hashMap.put("jumpUrl",it.jumpUrl);
        }
        hashMap.put("pos",it.position);
        BiStoreEngine.getInstance().addBiData("80-15-2", "click",
                BiStoreEngine.getInstance().buildQueryMap(it.bookId, "80", hashMap));

    }
    /**
     * Dismisses first and then reports with style 1. It passes the image's clickId as the event,
     * position + "_1" as nameid (position "3" gives "3_1"), and the item's actId and actName
     * serialized to JSON as params.
     */
    private void onActiveClicked(View v,String nextEvent) {
        dismiss();
        reportBookClick(false,item);
        if (listener != null) {
            ActBean bean = new ActBean();
            bean.actId = item.actId;
            bean .actName = item.actName;
            Log.d(TAG, "initView: " + new Gson().toJson(bean));
            listener.onActivityClicked(item, 0, nextEvent,item.position+"_1",new Gson().toJson(bean));
        }
    }

    /**
     * Show-side twin of reportBookClick, using event "80-15-1". pos is the item's position string
     * taken as is.
     */
    private void reportShow(boolean isActive,RecommendBean.ListDTO.ListInner it) {
        int style = resolveStyle(isActive);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", it.id + "");
        hashMap.put("style", style + "");
        hashMap.put("bookId", it.bookId + "");
        if (style == 1){
            hashMap.put("actId",it.actId+"");
            hashMap.put("actName",it.actName);
            hashMap.put("jumpUrl",it.jumpUrl);
        }
        hashMap.put("pos",it.position);
        BiStoreEngine.getInstance().addBiData("80-15-1", "show",
                BiStoreEngine.getInstance().buildQueryMap(it.bookId, "80", hashMap));
    }

    /**
     * The dialog is 360dp tall and 228dp wide in both branches.
     */
    @Override
    protected int height() {
        return Util.Size.dp2px(360.0F);
    }

    @Override
    protected int width() {
        return Util.Size.dp2px(228.0F);
    }

    /**
     * Touches outside the card do not dismiss it; only the close button or an item click does.
     */
    @Override
    protected boolean canceledOnTouchOutside() {
        return false;
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        if (getArguments() == null) {
            dismissAllowingStateLoss();
            return;
        }
        // The item is stored under the ListInner class name as its key, so callers must use that
        // same key.
        item = (RecommendBean.ListDTO.ListInner) getArguments().getSerializable(RecommendBean.ListDTO.ListInner.class.getName());
        Log.d(TAG, "initIntentData: "   );
        if (item == null) {
            dismissAllowingStateLoss();
            return;
        }
        Log.d(TAG, "initIntentData: " + new Gson().toJson(item));
    }

    @Override
    public void initView(View v) {
        if ( item == null) {
            return;
        }
        // Exposure is recorded before any show event, and only for items that passed
        // initIntentData.
        RecommendActionHelper.recordExposure(item);
        boolean isActive = (item.type == 1);
        reportShow(isActive,item);
        // 存储推荐数据
        if (isActive){
            AppPrefDao.addRecommendBookId(String.valueOf(item.bookId));
        }

        // In night mode the root view is cast to AdCallback and started. For skin 5 outside night
        // mode it is stopped. For other skins, or when settings are null, the view is left alone.
        ReadSettingInfo settings = ReadStateManager.getInstance().getReadSettings();
        if (settings != null) {
            if (settings.isNight()) {
                AdCallback animationBg = v.findViewById(R.id.root_view);
                animationBg.start();
            }else if (settings.getSkin() == 5) {
                AdCallback animationBg = v.findViewById(R.id.root_view);
                animationBg.stop();
            }
        }

        // 关闭按钮
        v.findViewById(R.id.iv_close_dialog).setOnClickListener(view -> onCloseClicked(isActive, view));
        // This "80-10-1" show event is sent for both branches, with id 0 and an empty page.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("bookId", item.bookId + "");
        BiStoreEngine.getInstance().addBiData("80-10-1", "show",
                BiStoreEngine.getInstance().buildQueryMap(0, "", hashMap));
        // Activity branch: the book group is hidden and the image is shown. The image gets the
        // "49-1-6" track params, the matching show event is sent right away, and the click id from
        // the image becomes onActiveClicked's nextEvent.
        if (!isActive){
            v.findViewById(R.id.group).setVisibility(View.GONE);
            YYImageView activeImage = v.findViewById(R.id.iv_active);
            activeImage.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put("style","1");
            params.put("bookId",item.bookId+"");
            activeImage.setTrackParams("49-1-6", 0, "49", params);
            BiStoreEngine.getInstance().addBiData("49-1-6", "show",
                    BiStoreEngine.getInstance().buildQueryMap(0,"49",params));
            ImageLoader.loadWithCrossFade(activeImage, item.imageUrl);
            activeImage.setOnClickListener((view, clickId) -> onActiveClicked(view,clickId));
        }else {
            v.findViewById(R.id.group).setVisibility(View.VISIBLE);
            v.findViewById(R.id.iv_active).setVisibility(View.GONE);
            // 设置封面图片
            coverImage = v.findViewById(R.id.iv_cover_img);
            ImageLoader.loadRoundedImage(item.imageUrl,coverImage,16);
            // 设置书籍介绍
            introView = v.findViewById(R.id.intro);
            introView.setText(item.bookIntro);
            // 设置书籍名称
            nameView = v.findViewById(R.id.tv_name);
            nameView.setText(item.bookName);
            // 设置卡片背景
            backgroundLayout = v.findViewById(R.id.root_bg);
            backgroundLayout.setBackgroundResource(R.mipmap.recommend_book_bg);
            // 阅读按钮
            v.findViewById(R.id.btn).setOnClickListener(new OnTimeClickListener() {
                @Override
                public void onTimeClick(View v) {
                    jumpToBook(item,2);
                }
            });
            // 底部区域
            v.findViewById(R.id.temp).setOnClickListener(new OnTimeClickListener() {
                @Override
                public void onTimeClick(View v) {
                    jumpToBook(item,2);
                }
            });
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateContentView(LayoutInflater inflater) {
        Log.d(TAG, "onCreateContentView: ");
        // A throwaway FrameLayout parent lets the layout's root params resolve, and attachToRoot
        // false keeps the view detached.
        return inflater.inflate(R.layout.layout_ts_bs_single_new_rec, new FrameLayout(getContext()), false);
    }

    /**
     * Events and the callback fire only when both listener and item are set, but the dialog is
     * always dismissed. nameid is position + "_1_" + clickid, so position "3" and click 2 give
     * "3_1_2". The click is also recorded in exposure slot "7001".
     */
    public void jumpToBook(RecommendBean.ListDTO.ListInner itemData,int clickid) {
        if (listener != null) {
            if (item != null) {
                reportBookClick(true,itemData);
                String eventId = buildEventId(itemData, "49-1-5");
                listener.onBookClicked(itemData, 0, eventId,item.position+"_1"+"_"+clickid);
                reportClickEvent(item.id,"49-1-5",clickid,itemData);
                BookExposureCache.INSTANCE.getSlot("7001").recordClick(String.valueOf(itemData.bookId));
            }
        }

        // 统一关闭弹窗
        dismissAllowingStateLoss();
    }

    /**
     * Must be called before any click for callbacks to fire; it can be called before or after
     * show.
     */
    public void setListener(OnRecommendActionListener listener) {
        this.listener = listener;
    }

    /**
     * This dialog always passes 0 for position. onActivityClicked's params holds the activity id
     * and name as JSON.
     */
    public interface OnRecommendActionListener {
        void onBookClicked(RecommendBean.ListDTO.ListInner book, int position, String event, String nameid);

        void onActivityClicked(RecommendBean.ListDTO.ListInner book, int position, String event,String nameid,String params);
    }
}
