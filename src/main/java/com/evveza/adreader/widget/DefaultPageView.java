/*
 * Full-page placeholder that shows either a Lottie loading animation or an image with a message
 * for the empty and network-error states. Every constructor runs initView, which inflates the
 * layout, starts the page hidden, and reads optional XML attributes for the texts and drawables,
 * falling back to app resources for any that are missing. Callers switch the page with showState
 * and a PageState value, and hide it with hidePage; setOnRefreshClick attaches a listener to the
 * image-and-text container.
 */
package com.evveza.adreader.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.evveza.adreader.R;

public class DefaultPageView extends FrameLayout {
    private ImageView defaultImage;
    private TextView defaultText;
    private LottieAnimationView loadingView;
    private Drawable emptyDrawable;
    private Drawable networkErrorDrawable;
    private String emptyText;
    private String reloadText;
    /**
     * Holds the last value passed to showState. It starts at 0, which equals
     * PageState.NETWORK_ERROR.
     */
    int state = 0;
    private View containerView;

    public DefaultPageView(@NonNull Context context) {
        super(context);
        initView(context, null);

    }

    public DefaultPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public DefaultPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_default_page, this);
        // The page starts GONE. loadingView is not looked up yet at this point, so this call only
        // changes visibility.
        hidePage();
        // Attributes exist only when the view is inflated from XML. Each value left null, here or
        // when attrs is null, is filled from the default string or drawable below.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DefaultPageView);
            emptyText = typedArray.getString(R.styleable.DefaultPageView_emptyText);
            reloadText = typedArray.getString(R.styleable.DefaultPageView_reloadText);
            emptyDrawable = typedArray.getDrawable(R.styleable.DefaultPageView_emptyDrawable);
            networkErrorDrawable = typedArray.getDrawable(R.styleable.DefaultPageView_networkErrorDrawable);
            typedArray.recycle();
        }
        if (emptyText == null) {
            emptyText = context.getString(R.string.error_no_content);
        }
        if (reloadText == null) {
            reloadText = context.getString(R.string.error_reload);
        }
        if (emptyDrawable == null) {
            emptyDrawable = ContextCompat.getDrawable(context, R.drawable.error_no_content);
        }
        if (networkErrorDrawable == null) {
            networkErrorDrawable = ContextCompat.getDrawable(context, R.drawable.error_no_network);
        }
        defaultImage = findViewById(R.id.image_default);
        defaultText = findViewById(R.id.text_default);
        loadingView = findViewById(R.id.default_loading_view);
        containerView = findViewById(R.id.ll_default_container);
    }

    public void setPageColor(int textColor, int bgColor) {
        setBackgroundColor(bgColor);
    }

    private void hideLoading() {
        // The null checks let these methods run before initView has found the loading view, as the
        // hidePage call there does.
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
            loadingView.cancelAnimation();
        }
    }

    private void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(VISIBLE);
            loadingView.playAnimation();
        }
    }

    /**
     * Always makes the page visible first. The two message states stop the animation and show the
     * container, while LOADING hides the container and plays the animation. A value outside the
     * three cases only makes the page visible and records it.
     */
    public void showState(@PageState int state) {
        setVisibility(VISIBLE);
        this.state = state;
        switch (state) {
            case PageState.NETWORK_ERROR:
                hideLoading();
                containerView.setVisibility(VISIBLE);
                defaultImage.setImageDrawable(networkErrorDrawable);
                defaultText.setText(reloadText);
                break;
            case PageState.NO_CONTENT:
                hideLoading();
                containerView.setVisibility(VISIBLE);
                defaultImage.setImageDrawable(emptyDrawable);
                defaultText.setText(emptyText);
                break;
            case PageState.LOADING:
                showLoading();
                containerView.setVisibility(GONE);
                break;
        }
    }

    /**
     * Clicks go to the container, which LOADING hides, so the listener only fires while a message
     * state is showing.
     */
    public void setOnRefreshClick(OnClickListener onClick) {
        containerView.setOnClickListener(onClick);
    }

    /**
     * Stops the animation as well as hiding the page, so a hidden loading page does not keep
     * playing.
     */
    public void hidePage() {
        hideLoading();
        setVisibility(GONE);
    }

}
