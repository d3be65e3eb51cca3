/*
 * Template for screens with a title bar. onCreate installs the activity_base shell with back,
 * title and right text and icon views, and inflates the subclass content into fl_content. It then
 * applies an immersive status bar, calls init and sets the title from getTitleName. The right text
 * and the right icon both route to onRightClick behind a fast-double-click guard. The back button
 * finishes the activity, and onResume re-applies the night mask and the navigation bar colour each
 * time the screen returns.
 */
package com.evveza.adreader.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.ui.user.account.LoginActivity;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.eventbus.BusBooleanEvent;

import org.greenrobot.eventbus.EventBus;

public abstract class YYBaseActivity extends BaseActivity {

    private ImageView rightIconView;
    private TextView rightTextView;
    private TextView titleView;


    /**
     * Any value other than 0 is applied to the right icon in onCreate; 0 leaves the layout's own
     * image.
     */
    protected int getRightIconResId() {
        return 0;
    }

    protected String getRightText() {
        if (rightTextView != null) {
            return rightTextView.getText().toString();
        }
        return "";
    }


    protected void onRightClick() {

    }

    /**
     * Non-positive ids are skipped. The view is inflated without a parent and added to fl_content,
     * so this works only after the activity_base layout is set.
     */
    protected void addContentLayout(int resId) {
        if (resId > 0) {
            View v = LayoutInflater.from(this).inflate(resId, null);
            FrameLayout frameLayout = findViewById(R.id.fl_content);
            frameLayout.addView(v);
        }
    }

    public abstract String getTitleName();

    public abstract int getContentResId();

    public abstract void init();

    /**
     * A null or empty title is ignored and the current text is kept. onCreate calls this after
     * init, so getTitleName replaces any title set in init unless it returns empty.
     */
    protected void setTitle(String title) {
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    protected void hideHeadLine() {
        findViewById(R.id.v_head_line).setVisibility(View.GONE);
    }

    /**
     * This method and setRightHidden use the views without null checks, so they must not be called
     * before onCreate binds them.
     */
    protected void setRightIconHidden(boolean isHidden) {
        if (isHidden) {
            rightIconView.setVisibility(View.GONE);
        } else {
            rightIconView.setVisibility(View.VISIBLE);
        }
    }

    protected void setRightHidden(boolean isHidden) {
        if (isHidden) {
            rightTextView.setVisibility(View.GONE);
            rightIconView.setVisibility(View.GONE);
        } else {
            rightTextView.setVisibility(View.VISIBLE);
            rightIconView.setVisibility(View.VISIBLE);
        }
    }

    protected void setRightText(String text) {
        if (rightTextView != null) {
            rightTextView.setText(text);
        }
    }

    /**
     * The guard is keyed by view id. For LoginActivity, a BusBooleanEvent is posted on the default
     * EventBus before finishing, so subscribers hear about the back press.
     */
    private void onBackClick(final View view) {
        if (ClickUtil.isFastDoubleClick(view.getId())) return;
        if (this instanceof LoginActivity) {
            EventBus.getDefault().post(new BusBooleanEvent(1001, true));
        }
        finish();
    }

    private void onRightTextClick(final View view) {
        if (ClickUtil.isFastDoubleClick(view.getId())) return; // 防止快速点击

        onRightClick();
    }

    private void onRightIconClick(final View view) {
        if (ClickUtil.isFastDoubleClick(view.getId())) return; // 防止快速点击

        onRightClick();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shell layout must be set before these lookups, and the views must be bound before
        // the listeners below are attached.
        setContentView(R.layout.activity_base);
        titleView = findViewById(R.id.tv_title);
        rightTextView = findViewById(R.id.tv_right);
        rightIconView = findViewById(R.id.iv_right);


        findViewById(R.id.iv_back).setOnClickListener((v) -> {
            onBackClick(v);
        });
        rightTextView.setOnClickListener((v) -> {
            onRightTextClick(v);
        });
        rightIconView.setOnClickListener((v) -> {
            onRightIconClick(v);
        });

        if (getRightIconResId() != 0) {
            rightIconView.setImageResource(getRightIconResId());
        }

        // The content is added before init runs, so subclasses can find their own views in init.
        // The immersion bar uses view_temp as the status bar placeholder.
        addContentLayout(getContentResId());
        //沉浸式布局
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.view_temp))
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .init();

        // init runs before setTitle, so the title from getTitleName wins over one set during init.
        init();
        setTitle(getTitleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume, so a night setting changed on another screen takes effect
        // when the user returns.
        updateNightMode();
    }

    /**
     * Missing settings count as day mode. Both branches toggle main_mask and set the navigation
     * bar colour, so switching modes back and forth stays consistent.
     */
    protected void updateNightMode() {
        ReadSettingInfo info = ReadConfigManager.getInstance().getReadSettings();
        if (info != null && info.isNight()) {
            findViewById(R.id.main_mask).setVisibility(View.VISIBLE);
            AppInfoUtil.setNavigationBarColor(R.color.readMenu, this);
        } else {
            findViewById(R.id.main_mask).setVisibility(View.GONE);
            AppInfoUtil.setNavigationBarColor(R.color.color_white, this);
        }
    }
}
