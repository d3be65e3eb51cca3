/*
 * Shows one recommendation from a serialized bean passed in the arguments, as one of two layouts
 * chosen by the first list item's type. Type 1 gives a book card with cover, name, intro and a
 * read button; any other type gives a single tappable image. initIntentData must run first to load
 * bookData, and it dismisses the dialog when the bean, its list or its first item is missing.
 * initView then queues show events through BiStoreEngine and wires the close, read and image
 * clicks. Each click reports its own event and forwards the item to the DlgListener given through
 * setListener.
 */
package com.evveza.adreader.view.dlg;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.util.cache.BookExposureCache;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.YYImageView;
import com.evveza.common.ui.base.BaseDialogFragment;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.Util;

import java.util.HashMap;
import java.util.List;

import callback.AdCallback;
import lint.LintSuppress;

public class BookRecommendDialog2 extends BaseDialogFragment<Void> {

    /**
     * Set through setListener. When it is null, onBookClicked does nothing, onReadClicked only
     * dismisses and the image click only dismisses.
     */
    private DlgListener listener;
    ImageView coverView;
    TextView introView;
    TextView nameView;
    FrameLayout rootBgLayout;

    /**
     * Loaded once in initIntentData. initView and both public click handlers return early while it
     * is null.
     */
    BookShelfRecommend._$5Bean bookData;

    /**
     * Only the item's book id goes into the map, as text. The event is queued as an "80-10-2"
     * click with query-map arguments 0 and an empty string.
     */
    private void reportBookClick(int dialogId, String eventCode, int position, BookShelfRecommend._$5Bean.ListBeanXXX listBeanXXX) {
        HashMap hashMap = new HashMap();
        hashMap.put("bookId", "" + listBeanXXX.getBookId());
        BiStoreEngine.getInstance().addBiData("80-10-2", "click", BiStoreEngine.getInstance().buildQueryMap(0, "", hashMap));
    }

    /**
     * Style comes from getStyle, so it is 2 for a book card and 1 otherwise. Example with item id
     * 12 and book id 345: style 2 sends activeId "0", bookIds "345", contentId "12". Style 1 sends
     * activeId "12", bookIds "", contentId "12".
     */
    private void reportConfirmClick(boolean isBookCard, BookShelfRecommend._$5Bean bean, BookShelfRecommend._$5Bean.ListBeanXXX listBeanXXX, List<BookShelfRecommend._$5Bean.ListBeanXXX> list) {
        String contentId = "";
        int style = getStyle(isBookCard);
        HashMap hashMap = new HashMap();
        hashMap.put("id", "" + bean.getId());
        hashMap.put("style", "" + style);
        if (style == 1) {
            hashMap.put("activeId", "" + listBeanXXX.getId());
            // This runs before contentId is reassigned, so bookIds is stored as the empty string.
            hashMap.put("bookIds", contentId);
            contentId = "" + listBeanXXX.getId();
        } else if (style == 2) {
            hashMap.put("activeId", "0");
            hashMap.put("bookIds", "" + listBeanXXX.getBookId());
            contentId = "" + listBeanXXX.getId();
        } else if (style == 3 && list != null && list.size() >= 3) {
            hashMap.put("activeId", "0");
            hashMap.put("bookIds", joinBookIds(list));
            contentId = joinContentIds(list);
        } else {
            contentId = "";
        }
        hashMap.put("contentId", "" + contentId);
        BiStoreEngine.getInstance().addBiData("49-1-2", "click", BiStoreEngine.getInstance().buildQueryMap(0, "49", hashMap));
    }

    /**
     * Joins the book ids in list order with commas and no trailing comma. For example, book ids 5,
     * 7, 9 give "5,7,9"; an empty list gives "".
     */
    private String joinBookIds(List<BookShelfRecommend._$5Bean.ListBeanXXX> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            BookShelfRecommend._$5Bean.ListBeanXXX listBeanXXX = list.get(i);
            if (i == 0) {
                sb = new StringBuilder("" + listBeanXXX.getBookId());
            } else {
                sb.append(",");
                sb.append(listBeanXXX.getBookId());
            }
        }
        return sb.toString();
    }

    /**
     * Same joining as joinBookIds but over item ids, so ids 4, 5 give "4,5".
     */
    private String joinContentIds(List<BookShelfRecommend._$5Bean.ListBeanXXX> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            BookShelfRecommend._$5Bean.ListBeanXXX listBeanXXX = list.get(i);
            if (i == 0) {
                sb = new StringBuilder("" + listBeanXXX.getId());
            } else {
                sb.append(",");
                sb.append(listBeanXXX.getId());
            }
        }
        return sb.toString();
    }

    private int getStyle(boolean isBookCard) {
        return isBookCard ? 2 : 1;
    }

    /**
     * The event URL is built under code "49-1-1", with the caller's event code, the item id as
     * text, and a map holding that id.
     */
    private String buildTrackId(BookShelfRecommend._$5Bean.ListBeanXXX listBeanXXX, String eventCode) {
        HashMap hashMap = new HashMap();
        hashMap.put("id", "" + listBeanXXX.getId());
        return BiStoreEngine.getInstance().buildEventUrl("49-1-1", eventCode, "" + listBeanXXX.getId(), hashMap);
    }

    /**
     * Reports the confirm click for the first item before closing. The state-loss-tolerant dismiss
     * also works after the host has saved its state.
     */
    private void onCloseDialogClicked(boolean isBookCard, BookShelfRecommend._$5Bean.ListBeanXXX listBeanXXX, List list, View view) {
        reportConfirmClick(isBookCard, this.bookData, listBeanXXX, list);
        dismissAllowingStateLoss();
    }

    /**
     * Dismisses first, so the listener's jump runs after the dialog is closed; track is the track
     * string YYImageView hands to its click listener.
     */
    private void onActiveImageClicked(BookShelfRecommend._$5Bean.ListBeanXXX listBeanXXX, View view, String track) {
        dismiss();
        if (this.listener != null) {
            this.listener.clickJump(listBeanXXX, 0, track);
        }
    }

    /**
     * Queues one "49-1-3" show per displayed item and then a "49-1-1" summary on the same map.
     * Styles 2 and 3 also record each book's exposure in cache slot "7001"; style 1 sends an empty
     * bookId and query book id 0.
     */
    private void reportShowEvents(boolean isBookCard, BookShelfRecommend._$5Bean bean, BookShelfRecommend._$5Bean.ListBeanXXX listBeanXXX, List<BookShelfRecommend._$5Bean.ListBeanXXX> list) {
        StringBuilder sb;
        int style = getStyle(isBookCard);
        HashMap hashMap = new HashMap();
        hashMap.put("id", "" + bean.getId());
        hashMap.put("style", "" + style);
        if (style == 1) {
            sb = new StringBuilder("" + listBeanXXX.getId());
            hashMap.put("contentId", "" + listBeanXXX.getId());
            hashMap.put("bookId", "");
            BiStoreEngine.getInstance().addBiData("49-1-3", "show", BiStoreEngine.getInstance().buildQueryMap(0, "49", hashMap));
        } else if (style == 2) {
            sb = new StringBuilder("" + listBeanXXX.getId());
            hashMap.put("contentId", "" + listBeanXXX.getId());
            hashMap.put("bookId", "" + listBeanXXX.getBookId());
            BiStoreEngine.getInstance().addBiData("49-1-3", "show", BiStoreEngine.getInstance().buildQueryMap(listBeanXXX.getBookId(), "49", hashMap));
            BookExposureCache.INSTANCE.getSlot("7001").recordShow(String.valueOf(listBeanXXX.getBookId()));
        } else if (style != 3) {
            sb = new StringBuilder();
        } else {
            sb = new StringBuilder();
            // Unlike reportConfirmClick, this reads list items 0 to 2 without a size check, so the
            // list must hold at least three items here. The comma is skipped after the third id:
            // ids 4, 5, 6 give "4,5,6".
            for (int i = 0; i < 3; i++) {
                BookShelfRecommend._$5Bean.ListBeanXXX shownItem = list.get(i);
                if (i == 2) {
                    sb.append(shownItem.getId());
                } else {
                    sb.append(shownItem.getId());
                    sb.append(",");
                }
                // The shared map is overwritten on each pass, so each "49-1-3" event carries only
                // that item's contentId and bookId.
                hashMap.put("contentId", "" + shownItem.getId());
                hashMap.put("bookId", "" + shownItem.getBookId());
                BiStoreEngine.getInstance().addBiData("49-1-3", "show", BiStoreEngine.getInstance().buildQueryMap(shownItem.getBookId(), "49", hashMap));
                BookExposureCache.INSTANCE.getSlot("7001").recordShow(String.valueOf(shownItem.getBookId()));
            }
            // Replaces the last item's bookId with every book id in the list, which may be more
            // than the three shown.
            hashMap.put("bookId", joinBookIds(list));
        }
        // Overwrites any per-item contentId with the collected ids. For styles 1 and 2 this is the
        // same single item id.
        hashMap.put("contentId", "" + sb.toString());
        // The summary's query map always uses the first item's book id, whatever the style.
        BiStoreEngine.getInstance().addBiData("49-1-1", "show", BiStoreEngine.getInstance().buildQueryMap(listBeanXXX.getBookId(), "49", hashMap));
    }

    @Override
    protected int height() {
        // Fixed 360dp height, converted to pixels for the base dialog.
        return Util.Size.dp2px(360.0f);
    }

    /**
     * Does nothing until a listener and bookData exist. The listener gets a track id built for
     * "49-1-3" before the click is reported. The dialog closes only when the jump URL points at
     * the in-app book-read route; other URLs leave it open.
     */
    public void onBookClicked(BookShelfRecommend._$5Bean.ListBeanXXX listBeanXXX, int position) {
        if (this.listener == null || listBeanXXX == null || this.bookData == null) {
            return;
        }
        String trackId = buildTrackId(listBeanXXX, "49-1-3");
        this.listener.clickBookJump(listBeanXXX, 0, trackId);
        String jumpUrl = listBeanXXX.getJumpUrl();
        reportBookClick(this.bookData.getId(), "49-1-3", position, listBeanXXX);
        // A null or empty jump URL leaves the dialog showing after the listener call.
        if (TextUtils.isEmpty(jumpUrl)) {
            return;
        }
        if (jumpUrl.contains("evveza://bookStore/bookRead")) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        if (getArguments() == null) {
            dismissAllowingStateLoss();
            return;
        }
        // The bean is stored under its class's fully qualified name, so callers must use the same
        // key.
        this.bookData = (BookShelfRecommend._$5Bean) getArguments().getSerializable(BookShelfRecommend._$5Bean.class.getName());
        // Each case that would leave initView without a first item dismisses at once.
        if (this.bookData == null || this.bookData.getList() == null || this.bookData.getList().isEmpty()) {
            dismissAllowingStateLoss();
        } else if (this.bookData.getList().get(0) == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void initView(View view) {
        if (this.bookData == null) {
            return;
        }
        List<BookShelfRecommend._$5Bean.ListBeanXXX> list = this.bookData.getList();
        BookShelfRecommend._$5Bean.ListBeanXXX listBeanXXX = list.get(0);
        // The first item alone decides the layout and the style for every event; type 1 means a
        // book card.
        boolean isBookCard = listBeanXXX.getType() == 1;
        reportShowEvents(isBookCard, this.bookData, listBeanXXX, list);
        ReadSettingInfo readSettings = ReadStateManager.getInstance().getReadSettings();
        // The root view is cast to AdCallback, so the layout's root must implement it. Night mode
        // calls onLoad; otherwise skin 5 calls onFail, and any other skin leaves the root
        // untouched.
        if (readSettings != null) {
            if (readSettings.isNight()) {
                ((AdCallback) view.findViewById(R.id.root_view)).onLoad();
            } else if (readSettings.getSkin() == 5) {
                ((AdCallback) view.findViewById(R.id.root_view)).onFail();
            }
        }
        // The listener captures the first item and the whole list so the close report can use
        // style-3 joining.
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View closeView) {
                BookRecommendDialog2.this.onCloseDialogClicked(isBookCard, listBeanXXX, list, closeView);
            }
        });
        HashMap hashMap = new HashMap();
        hashMap.put("bookId", "" + listBeanXXX.getBookId());
        // Sent for both layouts, with only the first item's book id.
        BiStoreEngine.getInstance().addBiData("80-10-1", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", hashMap));
        if (isBookCard) {
            view.findViewById(R.id.group).setVisibility(View.VISIBLE);
            view.findViewById(R.id.iv_active).setVisibility(View.GONE);
            this.coverView = (ImageView) view.findViewById(R.id.iv_cover_img);
            // The cover is loaded with 16 as the rounding value passed to ImageLoader.
            ImageLoader.loadRoundedImage(listBeanXXX.getBookCover(), this.coverView, 16);
            this.introView = (TextView) view.findViewById(R.id.intro);
            this.introView.setText(listBeanXXX.getBookIntro());
            this.nameView = (TextView) view.findViewById(R.id.tv_name);
            this.nameView.setText(listBeanXXX.getBookName());
            this.rootBgLayout = (FrameLayout) view.findViewById(R.id.root_bg);
            this.rootBgLayout.setBackgroundResource(R.mipmap.recommend_book_bg);
            view.findViewById(R.id.btn).setOnClickListener(new OnTimeClickListener() {
                @Override // com.evveza.common.ui.recycle.inter.OnTimeClickListener
                public void onTimeClick(View readButton) {
                    // The read button passes position 2, which reaches reportBookClick but not the
                    // listener, which is always given 0.
                    BookRecommendDialog2.this.onReadClicked(listBeanXXX, 2);
                }
            });
            // Returning here keeps the image-branch views, tracking and click listener from being
            // set up for a book card.
            return;
        }
        view.findViewById(R.id.group).setVisibility(View.GONE);
        YYImageView activeImage = view.findViewById(R.id.iv_active);
        activeImage.setVisibility(View.VISIBLE);
        HashMap trackParams = new HashMap();
        trackParams.put("id", "" + this.bookData.getId());
        trackParams.put("style", "1");
        trackParams.put("contentId", "" + listBeanXXX.getId());
        trackParams.put("bookId", "" + listBeanXXX.getBookId());
        // The same params go to YYImageView and to the immediate "49-1-6" show. The view produces
        // the track string later passed to onActiveImageClicked.
        activeImage.setTrackParams("49-1-6", 0, "49", trackParams);
        BiStoreEngine.getInstance().addBiData("49-1-6", "show", BiStoreEngine.getInstance().buildQueryMap(0, "49", trackParams));
        ImageLoader.loadWithCrossFade(activeImage, listBeanXXX.getIconUrl());
        activeImage.setOnClickListener((clickedView, track) -> BookRecommendDialog2.this.onActiveImageClicked(listBeanXXX, clickedView, track));
    }

    @Override // com.evveza.common.ui.base.BaseDialogFragment
    @LintSuppress("InflateParams")
    public View onCreateContentView(LayoutInflater layoutInflater) {
        // Inflated against a throwaway FrameLayout with attachToRoot false, so the root's layout
        // attributes resolve without attaching the view anywhere.
        return layoutInflater.inflate(R.layout.layout_ts_bs_single_new, new FrameLayout(getContext()), false);
    }

    /**
     * Tracking, the listener call and the click recorded in slot "7001" all need a listener and
     * bookData, but the dialog is dismissed either way.
     */
    public void onReadClicked(BookShelfRecommend._$5Bean.ListBeanXXX listBeanXXX, int position) {
        if (this.listener != null && this.bookData != null) {
            String trackId = buildTrackId(listBeanXXX, "49-1-5");
            this.listener.clickReadButton(listBeanXXX, 0, trackId);
            reportBookClick(this.bookData.getId(), "49-1-5", position, listBeanXXX);
            BookExposureCache.INSTANCE.getSlot("7001").recordClick(String.valueOf(listBeanXXX.getBookId()));
        }
        dismissAllowingStateLoss();
    }

    public void setListener(DlgListener dlgListener) {
        this.listener = dlgListener;
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        // Touches outside the dialog close it.
        return true;
    }

    @Override
    protected int width() {
        return Util.Size.dp2px(228.0f);
    }

    /**
     * Every call from this dialog passes 0 as the position, along with the item and a track id or
     * track string.
     */
    public interface DlgListener {
        void clickAddBookShelfButton(BookShelfRecommend._$5Bean.ListBeanXXX item, int position, String trackId);

        void clickBookJump(BookShelfRecommend._$5Bean.ListBeanXXX item, int position, String trackId);

        void clickJump(BookShelfRecommend._$5Bean.ListBeanXXX item, int position, String trackId);

        void clickReadButton(BookShelfRecommend._$5Bean.ListBeanXXX item, int position, String trackId);
    }
}
