package com.evveza.common.ui.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity of the YL MVP layer. onCreate creates the presenter named by P (none when the class is
 * used raw), lets it read the intent, sets the view from onCreateContentView, calls initView and
 * then the presenter's initData. With useEvent true the activity is registered on the default
 * EventBus while it exists.
 *
 * @param <P> the presenter type
 */
public abstract class YLBaseActivity<P extends YLPresenter> extends AppCompatActivity implements YLSupporter {

    protected P presenter;

    public abstract View onCreateContentView(LayoutInflater inflater);

    public abstract void initView(View rootView);

    /**
     * True to receive EventBus events (the class must then have @Subscribe methods).
     */
    protected boolean useEvent() {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (P) MvpTypes.newTypeArgument(getClass(), YLBaseActivity.class, 0);
        if (presenter != null) {
            presenter.attach(this);
            presenter.initIntentData();
        }
        if (useEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View rootView = onCreateContentView(getLayoutInflater());
        if (rootView != null) {
            setContentView(rootView);
        }
        initView(rootView);
        if (presenter != null) {
            presenter.initData();
        }
    }

    @Override
    protected void onDestroy() {
        if (useEvent() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
