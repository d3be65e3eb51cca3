/*
 * A rounded panel that offers ways to remove ads: opening VIP, watching a rewarded video,
 * exchanging coins for VIP, or marking the ad as not interesting. The removeAdSite attribute picks
 * the screen or banner layout, the icon set, and whether a tap on the panel background hides it.
 * setCallback supplies the listener and the scene. updateContent then decides which options are
 * visible and sends a show event for each visible option in that scene. Each option click is
 * debounced, sends a click event through getTrackingCode, and passes the scene and the tag stored
 * under R.id.remove_ad_content to the callback.
 */
package com.evveza.sea.ad.reader.view.cover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.config.DailyAdQuota;

import com.evveza.common.ClickUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.view.RoundRelativeLayout;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.config.AdSiteConfig;
import com.evveza.sea.ad.bean.read.ReadTaskConfig;
import com.evveza.sea.ad.reader.controller.RewardPopController;

import java.util.HashMap;

import app.ad.AdKvStore;

public class AdRemoveCoverView extends RoundRelativeLayout {

    /**场景*/
    int scene = 0;

    // View
    private FrameLayout screenStroke;
    private TextView vipText;
    private TextView rewardText;
    public TextView coinText;
    private TextView uninterestedText;
    private View maskView;
    /**
     * Its click listener is always attached, but the button is forced visible only for sites 15
     * and 42.
     */
    View closeButton;

    /**
     * Site code read from the layout attribute, 15 by default; it is fixed after construction and
     * decides the layout, the icons and the dismiss behaviour.
     */
    private int removeAdSite;

    /**
     * Null until setCallback is called; while it is null, option clicks other than close only pass
     * the debounce check.
     */
    private RemoveCoverCallback callback;

    public AdRemoveCoverView(Context context) {
        super(context);
    }

    public AdRemoveCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdRemoveDlg);
        removeAdSite = typedArray.getInt(R.styleable.AdRemoveDlg_removeAdSite, 15);
        // The radius defaults to 0, and background clipping is turned on only for a positive
        // radius.
        mRadius = typedArray.getDimension(R.styleable.AdRemoveDlg_radius, 0);
        isClipBackground = mRadius > 0;
        typedArray.getBoolean(R.styleable.AdRemoveDlg_removeBig, false);

        typedArray.recycle();
        // Sites 15 and 42 get the screen layout and any other value the banner layout; bindViews
        // expects each ID it looks up to exist in whichever layout is inflated.
        View.inflate(getContext(), (removeAdSite == 15 || removeAdSite == 42) ? R.layout.yyad_pop_remove_ad_screen : R.layout.yyad_pop_remove_ad_banner, this);

        bindViews();
        // Site 5 gets no background listener, so tapping the panel itself does not hide it there.
        if (removeAdSite != 5) {
            setOnClickListener(this::onBackgroundClick);
        }
    }

    /**
     * 获取埋点码
     * @param scene 场景
     * @param id 点击item的ID
     * @return 埋点码
     */
    private String getTrackingCode(int scene, int id) {
        // The code stays empty unless both the view ID and the scene match; a scene of 0 from an
        // unset callback therefore sends no event.
        String cmd = "";
        if (id == R.id.tv_rm_ad_dlg_vip) {
            if (scene == 5) {
                cmd = "12-3-6";
            } else if (scene == 42) {
                cmd = "12-27-2";
            } else if (scene == 15) {
                cmd = "12-3-2";
            } else if (scene == 3) {
                cmd = "12-3-18";
            }
        } else if (id == R.id.tv_rm_ad_dlg_reward) {
            if (scene == 5) {
                cmd = "12-3-7";
            } else if (scene == 42) {
                cmd = "12-27-3";
            } else if (scene == 15) {
                cmd = "12-3-3";
            } else if (scene == 3) {
                cmd = "12-3-19";
            }
        } else if (id == R.id.tv_rm_ad_dlg_coin) {
            if (scene == 5) {
                cmd = "12-3-8";
            } else if (scene == 42) {
                cmd = "12-27-4";
            } else if (scene == 15) {
                cmd = "12-3-4";
            } else if (scene == 3) {
                cmd = "12-3-20";
            }
        } else if (id == R.id.tv_rm_ad_dlg_unins) {
            if (scene == 5) {
                cmd = "12-3-14";
            } else if (scene == 15) {
                cmd = "12-3-13";
            } else if (scene == 42) {
                cmd = "12-27-5";
            } else if (scene == 3) {
                cmd = "12-3-21";
            }
        }

        // Click events are sent from here, so each handler records its click just by calling this
        // method; only onVipClick uses the returned code.
        if (!TextUtils.isEmpty(cmd)) {
            AdManager.trackAdEvent(cmd, "click", new HashMap<>());
        }
        return cmd;
    }

    private void loadIcons() {
        Drawable vip, reward, coin, unins;
        // Site 5 uses the black icons and gives the not-interested option an icon; other sites use
        // white icons and underline that option instead.
        if (removeAdSite == 5) {
            vip = ResourcesCompat.getDrawable(getResources(), R.mipmap.yyad_pop_remove_ad_openvip_black, null);
            reward = ResourcesCompat.getDrawable(getResources(), R.mipmap.yyad_pop_remove_ad_reward_black, null);
            coin = ResourcesCompat.getDrawable(getResources(), R.mipmap.yyad_pop_remove_ad_coin_ex_black, null);
            unins = ResourcesCompat.getDrawable(getResources(), R.mipmap.yyad_pop_remove_ad_unins_black, null);
            if (unins != null) {
                // setCompoundDrawables draws with each drawable's existing bounds, so bounds are
                // set to the intrinsic size first, or the icon would have no size.
                unins.setBounds(0, 0, unins.getIntrinsicWidth(), unins.getIntrinsicHeight());
            }
            uninterestedText.setCompoundDrawables(unins, null, null, null);
        } else {
            vip = ResourcesCompat.getDrawable(getResources(), R.mipmap.yyad_pop_remove_ad_openvip_white, null);
            reward = ResourcesCompat.getDrawable(getResources(), R.mipmap.yyad_pop_remove_ad_reward_white, null);
            coin = ResourcesCompat.getDrawable(getResources(), R.mipmap.yyad_pop_remove_ad_coin_ex_white, null);
            // Paint.setFlags replaces all flags, so anti-aliasing is turned back on right after
            // the underline is set.
            uninterestedText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            uninterestedText.getPaint().setAntiAlias(true);
        }
        if (vip != null) {
            vip.setBounds(0, 0, vip.getIntrinsicWidth(), vip.getIntrinsicHeight());
        }
        if (reward != null) {
            reward.setBounds(0, 0, reward.getIntrinsicWidth(), reward.getIntrinsicHeight());
        }
        if (coin != null) {
            coin.setBounds(0, 0, coin.getIntrinsicWidth(), coin.getIntrinsicHeight());
        }
        vipText.setCompoundDrawables(vip, null, null, null);
        rewardText.setCompoundDrawables(reward, null, null, null);
        coinText.setCompoundDrawables(coin, null, null, null);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void bindViews() {
        screenStroke = findViewById(R.id.pop_remove_ad_screen_stroke);
        vipText = findViewById(R.id.tv_rm_ad_dlg_vip);
        rewardText = findViewById(R.id.tv_rm_ad_dlg_reward);
        coinText = findViewById(R.id.tv_rm_ad_dlg_coin);
        uninterestedText = findViewById(R.id.tv_rm_ad_dlg_unins);
        closeButton = findViewById(R.id.tv_rm_ad_dlg_close);
        maskView = findViewById(R.id.rm_ad_dlg_mask);

        // The VIP option is removed from the layout when the user is not logged in; updateContent
        // never changes it later.
        vipText.setVisibility(AdManager.isLoggedIn() ? View.VISIBLE : View.GONE);

        // Must come after the lookups above, because loadIcons writes to all four option views.
        loadIcons();
        if (removeAdSite == 15
                || removeAdSite == 42) {
            closeButton.setVisibility(VISIBLE);
        }
        vipText.setOnClickListener(this::onVipClick);
        rewardText.setOnClickListener(this::onRewardClick);
        coinText.setOnClickListener(this::onCoinClick);
        uninterestedText.setOnClickListener(this::onUninterestedClick);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    /**
     * 点击开通VIP
     */
    private void onVipClick(View view) {
        // A tap that ClickUtil reports as a fast repeat is dropped before any event or callback.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (callback != null) {
            // The click event is sent only when a callback exists, and its code goes to the
            // callback together with this view's tag under R.id.remove_ad_content.
            String code = getTrackingCode(scene, view.getId());
            callback.clickOpenVipButton(scene, getTag(R.id.remove_ad_content), code);
        }
    }

    private void onRewardClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (callback != null) {
            getTrackingCode(scene, view.getId());
            callback.clickRewardVideo(scene, getTag(R.id.remove_ad_content));
        }
    }

    private void onCoinClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (callback != null) {
            getTrackingCode(scene, view.getId());
            callback.clickExchangeVip(scene, getTag(R.id.remove_ad_content));
        }
    }

    private void onUninterestedClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (callback != null) {
            getTrackingCode(scene, view.getId());
            callback.clickUnInterested(scene);
            // After the callback runs, the panel hides itself on every site except 5, where it
            // stays visible.
            if (removeAdSite != 5) {
                setVisibility(GONE);
            }
        }
    }

    private void onCloseClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // Hides the panel whether or not a callback is set, and reports nothing to it.
        setVisibility(GONE);
    }

    /**
     * 点击背景
     */
    private void onBackgroundClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        setVisibility(GONE);
    }

    public void showStroke() {
        screenStroke.setVisibility(VISIBLE);
        // Sets the close button's padding to 14dp top and 11dp right; left and bottom padding
        // become 0.
        closeButton.setPadding(0, YYUtils.dp2px(14.0F), YYUtils.dp2px(11.0F), 0);
    }

    /**
     * 更新内容
     */
    @SuppressLint("SetTextI18n")
    public void updateContent(ReadTaskConfig readTaskConfig, boolean showRVConfig, boolean hasUninterested) {
        // The scene picks the show event for the panel itself; scenes other than 5, 42, 15 and 3
        // send none here.
        if (scene == 5) {
            AdManager.trackAdEvent("12-3-5", "show", new HashMap<>());
        } else if (scene == 42) {
            AdManager.trackAdEvent("12-27-1", "show", new HashMap<>());
        } else if (scene == 15) {
            AdManager.trackAdEvent("12-3-1", "show", new HashMap<>());
        } else if (scene == 3) {
            AdManager.trackAdEvent("12-3-17", "show", new HashMap<>());
        }

        // The night mask follows AdManager only for scenes 5 and 3; for other scenes maskView
        // keeps its current state.
        if (scene == 5 || scene == 3) {
            boolean night = AdManager.isNightMode();
            setNightMode(night);
        }

        // 是否有返回金币兑换VIP
        if (readTaskConfig != null && AdManager.isBackgroundAllowed()) {
            // The coin option needs a non-null config and AdManager allowing background; its show
            // code matches the click code that getTrackingCode gives for the same scene.
            if (scene == 5) {
                AdManager.trackAdEvent("12-3-8", "show", new HashMap<>());
            } else if (scene == 42) {
                AdManager.trackAdEvent("12-27-4", "show", new HashMap<>());
            } else if (scene == 15) {
                AdManager.trackAdEvent("12-3-4", "show", new HashMap<>());
            } else if (scene == 3) {
                AdManager.trackAdEvent("12-3-20", "show", new HashMap<>());
            }
            coinText.setText("金币兑换vip");
            coinText.setVisibility(VISIBLE);
        } else {
            coinText.setVisibility(GONE);
        }

        // 是否有激励视频
        DailyAdQuota bean = AdKvStore.getActiveFaultTolerantRecord();

        // The reward option appears only when it is requested and no active quota record exists.
        if (showRVConfig && bean == null) {
            if (scene == 5) {
                AdManager.trackAdEvent("12-3-7", "show", new HashMap<>());
            } else if (scene == 42) {
                AdManager.trackAdEvent("12-27-3", "show", new HashMap<>());
            } else if (scene == 15) {
                AdManager.trackAdEvent("12-3-3", "show", new HashMap<>());
            } else if (scene == 3) {
                AdManager.trackAdEvent("12-3-19", "show", new HashMap<>());
            }
            // The minutes come from RewardPopController for argument 14; for example, 30 gives the
            // 30-minute text.
            int rewardMinutes = RewardPopController.getInstance().getRewardMinutes(14);
            String content = "看视频免" + rewardMinutes + "分钟广告";

            rewardText.setText(content);
            rewardText.setVisibility(VISIBLE);
        } else {
            rewardText.setVisibility(GONE);
        }

        // 设置不感兴趣选项
        if (hasUninterested) {
            // These show codes match getTrackingCode's click codes for the not-interested option.
            if (scene == 5) {
                AdManager.trackAdEvent("12-3-14", "show", new HashMap<>());
            } else if (scene == 15) {
                AdManager.trackAdEvent("12-3-13", "show", new HashMap<>());
            } else if (scene == 42) {
                AdManager.trackAdEvent("12-27-5", "show", new HashMap<>());
            } else if (scene == 3) {
                AdManager.trackAdEvent("12-3-21", "show", new HashMap<>());
            }
            uninterestedText.setVisibility(VISIBLE);
        } else {
            uninterestedText.setVisibility(GONE);
        }
    }

    /**
     * The scene is stored together with the callback; until this is called, scene stays 0, which
     * matches no tracking code.
     */
    public void setCallback(RemoveCoverCallback callback, int scene) {
        this.callback = callback;
        this.scene = scene;
    }

    /**
     * 设置夜间模式
     */
    public void setNightMode(final boolean nightMode) {
        // Does nothing if no mask view was found in the inflated layout.
        if (maskView != null) {
            if (nightMode) {
                maskView.setVisibility(VISIBLE);
            } else {
                maskView.setVisibility(GONE);
            }
        }
    }

    /**
     * Receives option taps; scene is the value given to setCallback, and tag is the view tag under
     * R.id.remove_ad_content, which is null if none was set.
     */
    public interface RemoveCoverCallback {

        void showRemovePopWindow(int scene, AdSiteConfig siteConfig, View view);

        /**
         * code is the click tracking code, or empty when the scene has no mapping.
         */
        void clickOpenVipButton(int scene, Object tag, String code);

        void clickRewardVideo(int scene, Object tag);

        void clickExchangeVip(int scene, Object tag);

        void clickUnInterested(int scene);

    }
}
