/*
 * Builds a book-recommendation dialog in one of two layouts, chosen by the first list item's type:
 * type 1 fills a BookStoreTSViewGroup with books, and any other type shows a single clickable
 * image. The constructor reports show events, applies the night mask and wires the close and image
 * clicks. The view group calls back through the BookStoreListener methods, which build event URLs,
 * forward to OnRecommendActionListener, record clicks and decide whether to dismiss. A style type
 * of 1, 2 or 3 from getStyleType selects the analytics fields. show() refuses finished activities
 * and shows only when DialogManager admits the dialog.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.main.widget.BookStoreTSViewGroup;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.cache.BookExposureCache;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.YYImageView;
import com.evveza.common.util.Util;

import java.util.HashMap;
import java.util.List;

public class RecommendBookDialog2 extends Dialog implements BookStoreTSViewGroup.BookStoreListener {
    /**
     * Both fields stay null when the constructor returns early; the item callbacks check
     * recommendBean before using it.
     */
    private OnRecommendActionListener listener;
    BookShelfRecommend._$5Bean recommendBean;

    @SuppressLint("SetTextI18n")
    public RecommendBookDialog2(Activity activityContext, BookShelfRecommend._$5Bean bean, int bookId, OnRecommendActionListener listener) {
        super(activityContext, R.style.dialog);

        // 判空处理
        if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
            return;
        }

        this.recommendBean = bean;
        this.listener = listener;

        BookShelfRecommend._$5Bean.ListBeanXXX itemBean = bean.getList().get(0);
        if (itemBean == null) {
            return;
        }

        // isStyle2 is true only when the first item's type is 1, and it selects both the layout
        // and the style type used in every report.
        boolean isStyle2 = itemBean.getType() == 1;
        // setContentView must come before every findViewById and the show reporting that follows.
        setContentView(getLayoutId(isStyle2));

        List<BookShelfRecommend._$5Bean.ListBeanXXX> list_ = bean.getList();
        // PV 上报
        reportShowEvents(isStyle2, bean, itemBean, list_);

        setCanceledOnTouchOutside(true);

        // Exceptions from these lookups are printed and swallowed, so a layout lacking one of the
        // mask views still yields a usable dialog; dialog_top_mask is touched only in the image
        // layout.
        try {
            ReadSettingInfo readSettingInfo = ReadStateManager.getInstance().getReadSettings();
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                findViewById(R.id.dialog_mask).setVisibility(View.VISIBLE);
                if (!isStyle2) {
                    findViewById(R.id.dialog_top_mask).setVisibility(View.VISIBLE);
                }
                findViewById(R.id.iv_close_dialog).setAlpha(0.5f);
            } else {
                findViewById(R.id.dialog_mask).setVisibility(View.GONE);
                if (!isStyle2) {
                    findViewById(R.id.dialog_top_mask).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageView iv_close_dialog = findViewById(R.id.iv_close_dialog);
        // 补充 PV 参数
        HashMap<String, String> mapId = new HashMap<>();
        mapId.put("recomId", itemBean.getRecomId() + "");
        mapId.put("id", itemBean.getId() + "");

        if (isStyle2) {
            BookStoreTSViewGroup viewGroup = findViewById(R.id.bs_group);
            viewGroup.setListener(this);
            viewGroup.setData(list_, bean.getStyle());
            int dialogStyle = 1;
            if (list_ != null) {
                // The root height is fixed at 344 dp when there are fewer than three items or the
                // first item's style is 1; otherwise the layout's own height is kept.
                if (list_.size() < 3 || itemBean.getStyle() == dialogStyle) {
                    View root_view = findViewById(R.id.root_view);
                    if (root_view != null) {
                        ViewGroup.LayoutParams params = root_view.getLayoutParams();
                        //指定具体大小
                        params.height = Util.Size.dp2px(344);
                        root_view.setLayoutParams(params);
                    }
                }
            }
            if (!TextUtils.isEmpty(bean.getShowName())) {
                TextView tv_dialog_name = findViewById(R.id.tv_dialog_name);
                tv_dialog_name.setText(bean.getShowName());
            }
        } else {
            // The image layout hides the list and title areas and leaves only the image and close
            // button.
            findViewById(R.id.ll_main).setVisibility(View.GONE);
            findViewById(R.id.rl_title).setVisibility(View.GONE);

            YYImageView iv_active = findViewById(R.id.iv_active);
            HashMap<String, String> map = new HashMap<>();
            map.put("id", recommendBean.getId() + "");
            map.put("style", "1");
            map.put("contentId", itemBean.getId() + "");
            map.put("bookId", itemBean.getBookId() + "");
            // The image carries its tracking parameters, and a matching show event is sent at
            // once.
            iv_active.setTrackParams("49-1-6", 0, "49", map);
            BiStoreEngine.getInstance().addBiData("49-1-6", "show", BiStoreEngine.getInstance().buildQueryMap(0, "49", map));

            ImageLoader.loadWithCrossFade(iv_active, itemBean.getIconUrl());
            // The image click supplies a URL, which is passed on to the listener together with the
            // bookId given to the constructor.
            iv_active.setOnClickListener((v, url) -> onJumpClicked(listener, itemBean, bookId, v, url));

        }

        // The close button reports the "49-1-2" click before dismissing, using the values captured
        // here.
        iv_close_dialog.setOnClickListener(v -> onConfirmClick(isStyle2, bean, itemBean, list_, v));
    }

    /**
     * An empty eventId sends nothing; "style" carries the clicked position, and for "49-1-3" the
     * bookId is left out of the map but still passed to buildQueryMap.
     */
    private void reportClick(int dialogId, String eventId, int position, BookShelfRecommend._$5Bean.ListBeanXXX bean) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        HashMap<String, String> mapId = new HashMap<>();
        mapId.put("id", dialogId + "");
        mapId.put("style", position + "");
        mapId.put("contentId", bean.getId() + "");
        if (!eventId.equals("49-1-3")) {
            mapId.put("bookId", bean.getBookId() + "");
        }

        BiStoreEngine.getInstance().addBiData(eventId, "click", BiStoreEngine.getInstance().buildQueryMap(bean.getBookId(), "49", mapId));
    }

    /**
     * styleType 3 is returned only when the list has at least three items, so the size check in
     * that branch always passes here.
     */
    private void reportActiveClick(boolean isStyle2, BookShelfRecommend._$5Bean bean, BookShelfRecommend._$5Bean.ListBeanXXX itemBean, List<BookShelfRecommend._$5Bean.ListBeanXXX> list_) {
        // 判断真实类型
        int styleType = getStyleType(isStyle2, list_);

        HashMap<String, String> map = new HashMap<>();
        map.put("id", bean.getId() + "");
        map.put("style", styleType + "");

        // btnClickId stays empty only when styleType matches none of 1, 2 or 3.
        String btnClickId = "";
        if (styleType == 1) {
            map.put("activeId", itemBean.getId() + "");
            map.put("bookIds", "");
            btnClickId = itemBean.getId() + "";
        } else if (styleType == 2) {
            map.put("activeId", "0");
            map.put("bookIds", itemBean.getBookId() + "");
            btnClickId = itemBean.getId() + "";
        } else if (styleType == 3) {
            if (list_ != null && list_.size() >= 3) {
                map.put("activeId", "0");
                map.put("bookIds", joinBookIds(list_));
                btnClickId = joinContentIds(list_);
            }
        }

        map.put("contentId", btnClickId + "");

        BiStoreEngine.getInstance().addBiData("49-1-2", "click", BiStoreEngine.getInstance().buildQueryMap(0, "49", map));
    }

    /**
     * Comma-joins every item's bookId, e.g. 11, 12 and 13 give "11,12,13"; an empty list gives "".
     */
    private String joinBookIds(List<BookShelfRecommend._$5Bean.ListBeanXXX> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                stringBuilder = new StringBuilder(list.get(i).getBookId() + "");
            } else {
                stringBuilder.append(",").append(list.get(i).getBookId());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Same join over item ids instead of book ids.
     */
    private String joinContentIds(List<BookShelfRecommend._$5Bean.ListBeanXXX> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                stringBuilder = new StringBuilder(list.get(i).getId() + "");
            } else {
                stringBuilder.append(",").append(list.get(i).getId());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Image layout gives 1; list layout gives 2, or 3 when there are at least three items and the
     * first has style 2, e.g. four items with the first at style 2 give 3, while two items give 2.
     * The list layout requires list_ to be non-null.
     */
    private int getStyleType(boolean isStyle2, List<BookShelfRecommend._$5Bean.ListBeanXXX> list_) {
        int styleType;
        if (isStyle2) {
            styleType = 2;
            if (list_.size() >= 3) {
                int style = list_.get(0).getStyle();
                if (style == 2) {
                    styleType = 3;
                }
            }
        } else {
            styleType = 1;
        }
        return styleType;
    }

    /**
     * The item's id serves as the button id, and the URL is always built under "49-1-1" with the
     * given event id.
     */
    private String buildEventUrlFor(BookShelfRecommend._$5Bean.ListBeanXXX bean, String eventId) {
        String buttonId = bean.getId() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("id", buttonId + "");
        return BiStoreEngine.getInstance().buildEventUrl("49-1-1", eventId, buttonId, map);
    }

    private static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * The dialog is dismissed before the listener is called.
     */
    private void onJumpClicked(OnRecommendActionListener listener, BookShelfRecommend._$5Bean.ListBeanXXX bean, int bookId, View v, String url) {
        dismiss();
        if (listener != null) {
            listener.clickJump(bean, bookId, url);
        }
    }

    private void onConfirmClick(boolean isStyle2, BookShelfRecommend._$5Bean bean, BookShelfRecommend._$5Bean.ListBeanXXX itemBean, List<BookShelfRecommend._$5Bean.ListBeanXXX> list_, View v) {
        // 点击 关闭
        reportActiveClick(isStyle2, bean, itemBean, list_);
        dismiss();
    }

    /**
     * Sends per-item "49-1-3" show events, then one summary "49-1-1" show event built from the
     * same shared map, whose contentId and bookId are overwritten along the way.
     */
    private void reportShowEvents(boolean isStyle2, BookShelfRecommend._$5Bean bean, BookShelfRecommend._$5Bean.ListBeanXXX itemBean, List<BookShelfRecommend._$5Bean.ListBeanXXX> list_) {
        int type = getStyleType(isStyle2, list_);

        // id = 活动id ; style = 活动样式;
        HashMap<String, String> map = new HashMap<>();
        map.put("id", bean.getId() + "");
        map.put("style", type + "");

        //上报数据的封装
        StringBuilder contentIds = new StringBuilder();
        switch (type) {
            case 1:
                // contentIds = 图片id;
                contentIds = new StringBuilder(itemBean.getId() + "");

                map.put("contentId", itemBean.getId() + "");
                map.put("bookId", "");
                BiStoreEngine.getInstance().addBiData("49-1-3", "show", BiStoreEngine.getInstance().buildQueryMap(0, "49", map));
                break;

            case 2:
                // contentIds = Recom.id/营销位id;
                contentIds = new StringBuilder(itemBean.getId() + "");

                map.put("contentId", itemBean.getId() + "");
                map.put("bookId", itemBean.getBookId() + "");
                BiStoreEngine.getInstance().addBiData("49-1-3", "show", BiStoreEngine.getInstance().buildQueryMap(itemBean.getBookId(), "49", map));
                BookExposureCache.INSTANCE.getSlot("7001").recordShow(String.valueOf(itemBean.getBookId()));
                break;

            case 3:
                // contentId = Recom.id1;Recom.id2;Recom.id3/营销位id1;营销位id2;营销位id3;
                for (int i = 0; i < 3; i++) {
                    // Style 3 reports exactly the first three items even when the list is longer,
                    // e.g. ids 5, 6 and 7 build "5,6,7", because the comma is skipped at index 2.
                    BookShelfRecommend._$5Bean.ListBeanXXX ListBeanXXX = list_.get(i);
                    if (i == 2) {
                        contentIds.append(ListBeanXXX.getId());
                    } else {
                        contentIds.append(ListBeanXXX.getId()).append(",");
                    }

                    map.put("contentId", ListBeanXXX.getId() + "");
                    map.put("bookId", ListBeanXXX.getBookId() + "");
                    BiStoreEngine.getInstance().addBiData("49-1-3", "show", BiStoreEngine.getInstance().buildQueryMap(ListBeanXXX.getBookId(), "49", map));
                    BookExposureCache.INSTANCE.getSlot("7001").recordShow(String.valueOf(ListBeanXXX.getBookId()));
                }
                // Unlike contentIds, the summary bookId joins every item in the list, not just the
                // first three.
                map.put("bookId", joinBookIds(list_));
                break;
        }

        map.put("contentId", contentIds + "");

        // The summary's query book id comes from the first item; for style 1 the map holds an
        // empty bookId.
        BiStoreEngine.getInstance().addBiData("49-1-1", "show", BiStoreEngine.getInstance().buildQueryMap(itemBean.getBookId(), "49", map));
    }

    /**
     * The constructor, including its show reporting, runs before DialogManager decides; a null
     * return means the activity was gone or the manager refused.
     */
    public static RecommendBookDialog2 show(Activity context, BookShelfRecommend._$5Bean bean, int bookId, OnRecommendActionListener listener) {
        if (isActivityGone(context)) {
            return null;
        }

        // 当前弹窗 履行显示询问队列
        RecommendBookDialog2 dialog = new RecommendBookDialog2(context, bean, bookId, listener);
        if (DialogManager.getInstance().tryShowDialog(dialog, context)) {
            dialog.setCancelable(true);
            dialog.show();
            return dialog;
        }
        return null;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // 通知弹窗管理器已关闭
        DialogManager.getInstance().onDialogDismissed(this);
    }

    /**
     * Type-1 data uses the new list layout; anything else uses the image layout.
     */
    protected int getLayoutId(boolean isStyle2) {
        int layoutId;
        if (isStyle2) {
            layoutId = R.layout.recommend_book_new_dlg;
        } else {
            layoutId = R.layout.recommend_book_dlg;
        }
        return layoutId;
    }

    /**
     * clickJump comes from the image; the other three come from the view group callbacks, which
     * always pass bookId 0.
     */
    public interface OnRecommendActionListener {

        void clickJump(BookShelfRecommend._$5Bean.ListBeanXXX bean, int bookId, String url);

        void clickReadButton(BookShelfRecommend._$5Bean.ListBeanXXX bean, int bookId, String url);

        void clickAddBookShelfButton(BookShelfRecommend._$5Bean.ListBeanXXX bean, int bookId, String url);

        void clickBookJump(BookShelfRecommend._$5Bean.ListBeanXXX bean, int bookId, String url);

    }

    @Override
    public void onBookItemClick(BookShelfRecommend._$5Bean.ListBeanXXX item, int clickID) {
        if (listener != null && item != null && recommendBean != null) {
            String url = buildEventUrlFor(item, "49-1-3");
            listener.clickBookJump(item, 0, url);
            String jumpUrl = item.getJumpUrl();
            // PV
            reportClick(recommendBean.getId(), "49-1-3", clickID, item);
            // 跳转阅读页时关闭弹窗
            if (!TextUtils.isEmpty(jumpUrl)) {
                // The dialog closes only for jump URLs that contain the read-page scheme; other
                // jumps leave it open.
                if (jumpUrl.contains("evveza://bookStore/bookRead")) {
                    dismiss();
                }
            }
        }
    }

    @Override
    public void onReadClick(BookShelfRecommend._$5Bean.ListBeanXXX item, int clickID) {
        // item is dereferenced without a null check, so the view group must pass a non-null item.
        if (listener != null && recommendBean != null) {
            String eventUrl = buildEventUrlFor(item, "49-1-5");
            listener.clickReadButton(item, 0, eventUrl);

            // PV
            reportClick(recommendBean.getId(), "49-1-5", clickID, item);
            // The click is recorded in exposure slot "7001". The dismiss below runs even when
            // the listener or recommendBean is missing.
            BookExposureCache.INSTANCE.getSlot("7001").recordClick(String.valueOf(item.getBookId()));
        }
        dismiss();
    }

    @Override
    public void onAddShelfClick(BookShelfRecommend._$5Bean.ListBeanXXX item, int clickID) {
        if (listener != null && recommendBean != null) {
            String eventUrl = buildEventUrlFor(item, "49-1-4");
            listener.clickAddBookShelfButton(item, 0, eventUrl);

            // PV
            reportClick(recommendBean.getId(), "49-1-4", clickID, item);
        }
        // 不关闭弹窗
    }
}
