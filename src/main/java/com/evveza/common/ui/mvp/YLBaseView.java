package com.evveza.common.ui.mvp;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * View of the YL MVP layer: a FrameLayout that creates its presenter (named by P) when
 * constructed. Arguments may be set after construction; the first attach to a window runs the
 * presenter's initIntentData, builds the content from onCreateContentView, calls initView and
 * then the presenter's initData. Detaching destroys the presenter.
 *
 * @param <P> the presenter type
 */
public abstract class YLBaseView<P extends YLPresenter> extends FrameLayout implements YLSupporter {

    protected P presenter;
    private Bundle arguments;
    private boolean created;

    public YLBaseView(@NonNull Context context) {
        this(context, null);
    }

    public YLBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("unchecked")
    public YLBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        presenter = (P) MvpTypes.newTypeArgument(getClass(), YLBaseView.class, 0);
        if (presenter != null) {
            presenter.attach(this);
        }
    }

    /**
     * Builds the content. Inflating with this view as root attaches it here.
     */
    public abstract View onCreateContentView(LayoutInflater inflater);

    public abstract void initView(View rootView);

    public void setArguments(@Nullable Bundle arguments) {
        this.arguments = arguments;
    }

    @Nullable
    public Bundle getArguments() {
        return arguments;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (created) {
            return;
        }
        created = true;
        if (presenter != null) {
            presenter.initIntentData();
        }
        View root = onCreateContentView(LayoutInflater.from(getContext()));
        if (root != null && root != this && root.getParent() == null) {
            addView(root);
        }
        initView(root != null ? root : this);
        if (presenter != null) {
            presenter.initData();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (created && presenter != null && !presenter.isDestroyed()) {
            presenter.onDestroy();
        }
    }
}
