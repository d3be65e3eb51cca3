package com.evveza.common.ui.mvp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Presenter of the YL MVP layer. Its view (ui) creates it from the view's generic type argument
 * and calls, in order: attach (which also creates the model named by M), initIntentData before the
 * view's initView, initData after it, and onDestroy when the view goes away.
 *
 * @param <V> the view (activity, fragment or view) this presenter drives
 * @param <M> the model this presenter creates
 */
public class YLPresenter<V, M extends YLModel> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected V ui;
    protected M model;
    private volatile boolean destroyed;

    @SuppressWarnings("unchecked")
    void attach(V ui) {
        this.ui = ui;
        this.model = (M) MvpTypes.newTypeArgument(getClass(), YLPresenter.class, 1);
        if (model != null) {
            model.attach(this);
        }
    }

    /**
     * Reads the arguments or intent of the view. Runs before the view's initView.
     */
    protected void initIntentData() {
    }

    /**
     * Starts loading. Runs after the view's initView.
     */
    protected void initData() {
    }

    protected void onDestroy() {
        destroyed = true;
        if (model != null) {
            model.onDestroy();
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * The view's context, or null without a view.
     */
    public Context getContext() {
        if (ui instanceof YLSupporter) {
            return ((YLSupporter) ui).getContext();
        }
        if (ui instanceof Context) {
            return (Context) ui;
        }
        return null;
    }

    /**
     * Runs action on the main thread: at once when called there, else posted. Nothing runs once the
     * presenter is destroyed.
     */
    public void doUI(Runnable action) {
        if (action == null || destroyed) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(() -> {
                if (!destroyed) {
                    action.run();
                }
            });
        }
    }
}
