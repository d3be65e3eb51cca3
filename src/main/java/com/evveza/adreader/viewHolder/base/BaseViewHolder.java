package com.evveza.adreader.viewHolder.base;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.util.TeenagerUtil;
import com.evveza.adreader.util.http.ImageLoader;

import app.ui.ClassifyFactory;

import java.util.HashMap;

/**
 * Base of the typed list rows (book store, book vault, search, classify, rank lists). The
 * constructor keeps the activity and the row's root view and calls {@link #instantiateUI} once;
 * the adapter then calls {@link #renderView} for each bind, which keeps the bound object in
 * {@link #viewRenderObject}, and {@link #viewRecycled} when the row is recycled.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /** The activity the row lives in. */
    public Activity activity;

    /** The row's root view (the same view as itemView). */
    public View rootView;

    /** The object of the last bind, or null before the first one. */
    public Object viewRenderObject;

    /** Page depth of the list the row is in, sent with click events as "plv". */
    public int pageLevel = 0;

    /**
     * Ids of the books the row shows, each mapped to whether the book came from recommendation
     * (source 3). Rows fill it on bind; the lists read it for exposure events.
     */
    public final HashMap<Integer, Boolean> idList = new HashMap<>();

    public BaseViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        this.rootView = itemView;
        instantiateUI(itemView, activity);
    }

    /**
     * Looks up the row's views; called once from the constructor. Subclasses call super first.
     */
    public void instantiateUI(View view, Activity activity) {
        this.rootView = view;
        if (activity != null) {
            this.activity = activity;
        }
    }

    /**
     * Binds the row to object. Subclasses call super first and then fill their views, reporting
     * taps through listener.
     */
    public void renderView(Object object, ViewHolderListener listener) {
        this.viewRenderObject = object;
    }

    /** Called when the adapter recycles the row; subclasses release images here. */
    public void viewRecycled() {
    }

    /** Reports the items of an inner list that are on screen; rows with inner lists override it. */
    public void findVisibleItem() {
    }

    /**
     * With a custom page background the row drops its own background, so the page's shows
     * through. Without one the row keeps the background it has.
     */
    public void changeViewHolderBackground() {
        if (ClassifyFactory.hasCustomBackground()) {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Shows the tag badge of a book: the local icon for tagType (see
     * {@link TeenagerUtil.TagIconResolver}) when there is one, else the image at tagValue when it
     * is a URL; otherwise the badge is hidden.
     */
    public void setTagViewRes(ImageView tagView, int tagType, String tagValue) {
        setTagViewRes(tagView, tagValue, tagType);
    }

    /**
     * Same as {@link #setTagViewRes(ImageView, int, String)} with the arguments the other way
     * round: the tag text or image URL first, then its type.
     */
    public void setTagViewRes(ImageView tagView, String tagValue, int tagType) {
        if (tagView == null) {
            return;
        }
        int res = TeenagerUtil.TagIconResolver.getTagIcon(tagValue, tagType);
        if (res > 0) {
            tagView.setImageResource(res);
            tagView.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(tagValue) && tagValue.startsWith("http")) {
            ImageLoader.loadImageWithDefault(tagView, tagValue);
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setImageDrawable(null);
            tagView.setVisibility(View.GONE);
        }
    }

    /**
     * Taps on a row. The object is the tapped item, the string a trace or event id, and the
     * extras depend on the row.
     */
    public interface ViewHolderListener {
        void onClickListener(Object object, String s, Object... objects);

        void onReadBtnClickListener(Object object, String s, Object... objects);

        void onMoreClickListener(Object object, String s, Object... objects);

        void onLongClick(Object object, String s, Object... objects);
    }

    /** Book store rows also report a banner's metrics URL once it is rendered. */
    public interface BookStoreViewHolderListener extends ViewHolderListener {
        void renderBannerCallback(String metricsUrl);
    }
}
