package com.evveza.adreader.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evveza.adreader.util.http.ImageLoader;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * Tab title of the store, classify and rank pagers drawn as a picture instead of text: one picture
 * while the tab is not selected and another while it is. The pictures are drawables or image urls.
 */
public class MagicPageImageView extends FrameLayout implements IMeasurablePagerTitleView {

    private final ImageView imageView;
    private int normalRes;
    private int selectedRes;
    private String normalUrl;
    private String selectedUrl;
    private final boolean fromUrl;

    public MagicPageImageView(Context context, int normalRes, int selectedRes) {
        super(context);
        this.imageView = createImage(context);
        this.normalRes = normalRes;
        this.selectedRes = selectedRes;
        this.fromUrl = false;
        showNormal();
    }

    public MagicPageImageView(Context context, String normalUrl, String selectedUrl) {
        super(context);
        this.imageView = createImage(context);
        this.normalUrl = normalUrl;
        this.selectedUrl = TextUtils.isEmpty(selectedUrl) ? normalUrl : selectedUrl;
        this.fromUrl = true;
        showNormal();
    }

    private ImageView createImage(Context context) {
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        int height = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.CENTER));
        return image;
    }

    private void showNormal() {
        if (fromUrl) {
            ImageLoader.loadImageNoFade(getContext(), normalUrl, imageView, null);
        } else {
            imageView.setImageResource(normalRes);
        }
    }

    private void showSelected() {
        if (fromUrl) {
            ImageLoader.loadImageNoFade(getContext(), selectedUrl, imageView, null);
        } else {
            imageView.setImageResource(selectedRes);
        }
    }

    /** Deselected. */
    @Override
    public void onDeselected(int index, int totalCount) {
        showNormal();
    }

    /** Selected. */
    @Override
    public void onSelected(int index, int totalCount) {
        showSelected();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public int getContentLeft() {
        return getLeft() + imageView.getLeft();
    }

    @Override
    public int getContentTop() {
        return imageView.getTop();
    }

    @Override
    public int getContentRight() {
        return getLeft() + imageView.getRight();
    }

    @Override
    public int getContentBottom() {
        return imageView.getBottom();
    }
}
