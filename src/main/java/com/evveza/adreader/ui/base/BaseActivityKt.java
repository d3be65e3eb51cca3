/*
 * Sets up the shared frame for subclass screens: the subclass layout, a night-mode overlay, an
 * immersive status bar and a stored context. onCreate sets the layout from getLayoutResId and
 * applies initModeNight. It then makes the status bar transparent with dark font, defaults the
 * stored context to this activity and calls initViews last. Subclasses read the context through
 * getAppContext.
 */
package com.evveza.adreader.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadConfigManager;

import annotations4.Annotations;
import lint.LintSuppress;

public abstract class BaseActivityKt extends BaseActivity {

    /**
     * Set through setAppContext, or set to this activity if it is still null when onCreate runs.
     */
    private @Annotations Context appContext;


    protected abstract int getLayoutResId();


    protected abstract void initViews();


    private void initImmersionBar() {
        //沉浸式布局
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .init();
    }


    protected final void setAppContext(@Annotations Context context) {
        appContext = context;
    }

    @LintSuppress("InflateParams")
    public final void initModeNight() {
        // Null settings leave the screen untouched. In night mode an existing v_night view is
        // shown; if there is none, the night background layout is inflated and added over the
        // content at match-parent size. In day mode the view is hidden only when it exists.
        ReadSettingInfo info = ReadConfigManager.getInstance().getReadSettings();
        if (info != null) {
            View view = findViewById(R.id.v_night);
            if (info.isNight()) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                    View bg_view = LayoutInflater.from(this).inflate(R.layout.layout_night_mode_bg, null);
                    addContentView(bg_view
                            , params);
                }
            } else {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onCreate(@Annotations Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place first, because initModeNight looks up v_night inside it.
        setContentView(getLayoutResId());
        initModeNight();

        initImmersionBar();

        if (appContext == null) {
            appContext = this;
        }

        // Runs after appContext is filled, so subclasses can use getAppContext here.
        initViews();
    }

    @Annotations
    protected final Context getAppContext() {
        return appContext;
    }
}
