/*
 * Shows the user's account page: balances, the VIP expiry line, and entries for recharge, record
 * lists and web pages. Callers open it through start, which packs the balances, a pre-formatted
 * VIP end date and several URLs into Intent extras. onCreate applies night-aware bar styling and
 * then calls init, which reads those extras back into fields and views and then calls
 * updateVipVisibility to show or hide the VIP rows using the cached block config. Taps go through
 * onClick by view id, and most branches log a BI event code before opening a screen or web page. A
 * string event with code 2100 updates the displayed balance in place.
 */
package com.evveza.adreader.ui.user.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.BenefitActivity;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.block.BlockConfig;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.ui.recharge.RechargeVipActivity;
import com.evveza.adreader.ui.record.RecordListActivity;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.common.ClickUtil;
import com.evveza.common.eventbus.BusStringEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountActivity extends BaseActivity {

    /**
     * Extra keys shared by start, which writes them, and init, which reads them back; COS_LIST_URL
     * carries the cash-list URL into cashListUrl.
     */
    static final String KEY_YB = "key_yb";
    static final String KEY_COIN = "key_coin";
    static final String KEY_VIP_END_TIME = "key_vip_end_time";
    static final String RECHARGE_URL = "recharge_url";
    static final String COIN_LIST_URL = "coin_list_url";
    static final String COS_LIST_URL = "cos_list_url";
    static final String OPEN_VIP_URL = "open_vip_url";

    private ConstraintLayout vipLayout;
    private TextView vipRecordView;
    private View vipLineView;
    private Group coinGroup;

    /**
     * Filled in init from the extras; in onClick an empty or missing rechargeUrl, coinListUrl or
     * cashListUrl makes the matching tap do nothing.
     */
    String rechargeUrl;
    String coinListUrl;
    String cashListUrl;
    String openVipUrl;

    private void init() {
        Intent intent = getIntent();
        rechargeUrl = intent.getStringExtra(RECHARGE_URL);
        coinListUrl = intent.getStringExtra(COIN_LIST_URL);
        cashListUrl = intent.getStringExtra(COS_LIST_URL);
        openVipUrl = intent.getStringExtra(OPEN_VIP_URL);
        String yb = intent.getStringExtra(KEY_YB);
        String coin = intent.getStringExtra(KEY_COIN);
        String vipEndTime = intent.getStringExtra(KEY_VIP_END_TIME);
        // True when no end time arrived, meaning no VIP date is shown (also the case when start
        // was called with flag 1); it chooses the open text over the renew text below.
        boolean isOpenVip = TextUtils.isEmpty(vipEndTime);
        ((TextView) findViewById(R.id.tv_account_id)).setText(AppPrefDao.getUserId());
        TextView tv_yb = findViewById(R.id.tv_yb);
        TextView tv_coin = findViewById(R.id.tv_coin);
        TextView tvEnd = findViewById(R.id.tv_vip_end);
        TextView tvOpenVip = findViewById(R.id.tv_open_vip);
        vipLayout = findViewById(R.id.cl_vip);
        vipRecordView = findViewById(R.id.tv_vip_record);
        vipLineView = findViewById(R.id.vip_line_v);
        coinGroup = findViewById(R.id.coin_group);
        tv_yb.setText(yb);
        tv_coin.setText(coin);
        // An empty end time shows the fixed not-activated label; otherwise the text is shown as
        // start already formatted it, the date part plus the expiry suffix.
        tvEnd.setText(TextUtils.isEmpty(vipEndTime) ? "未开通" : vipEndTime);
        if (!isOpenVip) {
            tvOpenVip.setText(R.string.vip_renew);
        } else {
            tvOpenVip.setText(R.string.vip_open);
        }
        // For one specific app label the cash-withdrawal record entry and its divider are hidden;
        // for any other label both are shown.
        if ("晨光书屋".equals(AppInfoUtil.getAppLabel())) {
            findViewById(R.id.tv_cash_list).setVisibility(View.GONE);
            findViewById(R.id.v_g2_line2).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_cash_list).setVisibility(View.VISIBLE);
            findViewById(R.id.v_g2_line2).setVisibility(View.VISIBLE);
        }
        // Must run after the view fields above are assigned, because updateVipVisibility writes to
        // vipLayout, vipRecordView, vipLineView and coinGroup.
        updateVipVisibility();
    }


    /**
     * The three VIP views are switched together: with no cached block config all three are
     * visible, otherwise each follows isNormalMyAccountVip called with the stored VIP-active flag.
     */
    private void updateVipVisibility() {
       boolean isNormalBenefit = true;
        if (AppConfigCache.getInstance().getBlockConfig() != null) {
            isNormalBenefit = AppConfigCache.getInstance().getBlockConfig().isNormalRecharge();
        }
        BlockConfig blockConfig = AppConfigCache.getInstance().getBlockConfig();
        if (blockConfig == null) {
            vipLayout.setVisibility(View.VISIBLE);
            vipRecordView.setVisibility(View.VISIBLE);
            vipLineView.setVisibility(View.VISIBLE);
        } else {
            boolean isVip = AppPrefDao.isVipActive();
            vipLayout.setVisibility(AppConfigCache.getInstance().getBlockConfig().isNormalMyAccountVip(isVip) ? View.VISIBLE : View.GONE);
            vipRecordView.setVisibility(AppConfigCache.getInstance().getBlockConfig().isNormalMyAccountVip(isVip) ? View.VISIBLE : View.GONE);
            vipLineView.setVisibility(AppConfigCache.getInstance().getBlockConfig().isNormalMyAccountVip(isVip) ? View.VISIBLE : View.GONE);
        }
        boolean isCoinGroupShow = true;
        if (AppConfigCache.getInstance().getBlockConfig() != null) {
            isCoinGroupShow = AppConfigCache.getInstance().getBlockConfig().isCoinGroupShow();
        }
        coinGroup.setVisibility(View.GONE);
    }

    /**
     * 初始化状态栏
     */
    private void applyImmersionBar() {
        // Night mode comes from the reader's settings; a null settings object counts as day mode.
        ReadSettingInfo readSettingInfo = ReadStateManager.getInstance().getReadSettings();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            // main_mask is made visible only in night mode, and the navigation bar colour follows
            // the same choice.
            findViewById(R.id.main_mask).setVisibility(View.VISIBLE);
            AppInfoUtil.setNavigationBarColor(R.color.readMenu, this);
        } else {
            findViewById(R.id.main_mask).setVisibility(View.GONE);
            AppInfoUtil.setNavigationBarColor(R.color.color_white, this);
        }

        boolean isNight = readSettingInfo != null && readSettingInfo.isNight();
        // Bar icons are dark in day mode and light in night mode, and the navigation bar colour
        // repeats the one chosen above.
        ImmersionBar.with(this)
                .statusBarDarkFont(!isNight)
                .navigationBarDarkIcon(!isNight)
                .navigationBarColor(isNight ? R.color.readMenu : R.color.color_white)
                .autoDarkModeEnable(true)
                .init();
    }

    /**
     * @param flag 1 不显示vip到期时间
     */
    public static void start(Context context, String yb, String coin, String vipEndTime, String rechargeUrl,
                             String coinListUrl, String cashListUrl, String openVipUrl, int flag) {
        // Builds the Intent that init reads back. flag 1 drops the VIP end time, so the page shows
        // it as not activated.
        Intent intent = new Intent(context, AccountActivity.class);
        intent.putExtra(KEY_YB, yb);
        intent.putExtra(KEY_COIN, coin);
        if (flag == 1) {
            vipEndTime = null;
        }
        // A non-empty end time keeps only the text before the first space plus the expiry suffix;
        // for example "D T" splits into "D" and "T" and becomes "D" followed by the suffix.
        if (!TextUtils.isEmpty(vipEndTime)) {
            String[] split = vipEndTime.split(" ");
            if (split != null && split.length > 0) {
                vipEndTime = split[0] + "到期";
            }
        }
        intent.putExtra(KEY_VIP_END_TIME, vipEndTime);
        intent.putExtra(RECHARGE_URL, rechargeUrl);
        intent.putExtra(COIN_LIST_URL, coinListUrl);
        intent.putExtra(COS_LIST_URL, cashListUrl);
        intent.putExtra(OPEN_VIP_URL, openVipUrl);
        context.startActivity(intent);
    }

    /**
     * Runs on the main thread at priority 99. For code 2100 the sticky event is removed so it is
     * not delivered again, and a non-empty payload becomes the shown balance and also replaces the
     * KEY_YB extra.
     */
    @Subscribe(priority = 99, threadMode = ThreadMode.MAIN)
    public void onBusStringEvent(BusStringEvent event) {
        if (event.code == 2100) {
            EventBus.getDefault().removeStickyEvent(event);
            if (!TextUtils.isEmpty(event.event)) {
                getIntent().putExtra(KEY_YB, event.event);
                TextView tv_yb = findViewById(R.id.tv_yb);
                tv_yb.setText(event.event);
            }
        }

    }

    public void onClick(View v) {
        // Rapid repeated taps are dropped by the shared double-click guard.
        if (ClickUtil.isFastDoubleClick()) return;
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_yb_group) {
            //充值；
            if (!TextUtils.isEmpty(rechargeUrl)) {
                // Each BI code, such as 2-3-1 here, is logged with an empty parameter map, and the
                // same code is passed on to the web view.
                BiStoreEngine.getInstance().addBiData("2-3-1", "click", new HashMap<>());
                AppInfoUtil.openFullScreenWebViewCtx(this, rechargeUrl, "充值", "", "2-3-1");
            }
        } else if (id == R.id.tv_recharge_list) {
            //充值记录：
            BiStoreEngine.getInstance().addBiData("2-3-2", "click", new HashMap<>());
            // startByType picks the record list; this screen uses 1 for recharge, 2 for
            // consumption, 0 for VIP and 4 for withdrawal records.
            RecordListActivity.startByType(this, 1);
        } else if (id == R.id.tv_cons_list) {
            //消费记录
            BiStoreEngine.getInstance().addBiData("2-3-3", "click", new HashMap<>());
            RecordListActivity.startByType(this, 2);
        } else if (id == R.id.tv_coin_group) {
            //福利卡
            BiStoreEngine.getInstance().addBiData("2-3-4", "click", new HashMap<>());
            // The benefit page receives a URL built from the same 2-3-4 code, a null first
            // argument and "0".
            BenefitActivity.startBenefitActivity(this,  BiStoreEngine.getInstance().buildEventUrl(null, "2-3-4", "0", new HashMap<>()));
        } else if (id == R.id.tv_coin_list) {
            //金币明细记录
            if (!TextUtils.isEmpty(coinListUrl)) {
                BiStoreEngine.getInstance().addBiData("2-3-5", "click", new HashMap<>());
                AppInfoUtil.openFullScreenWebViewCtx(this,   coinListUrl, "金币明细记录", "", "2-3-5");
            }
        } else if (id == R.id.tv_cash_list) {
            //金币提现记录
            if (!TextUtils.isEmpty(cashListUrl)) {
                BiStoreEngine.getInstance().addBiData("2-3-6", "click", new HashMap<>());
                AppInfoUtil.openFullScreenWebViewCtx(this,   cashListUrl, "金币提现记录", "", "2-3-6");
            }
        } else if (id == R.id.cl_vip) {
            //开通会员
            RechargeVipActivity.start(this, "", "");
        } else if (id == R.id.tv_vip_record) {
            //会员记录
            BiStoreEngine.getInstance().addBiData("2-3-9", "click", new HashMap<>());
            RecordListActivity.startByType(this, 0);
        } else if (id == R.id.tv_withdraw_record) {
            RecordListActivity.startByType(this, 4);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before applyImmersionBar and init, which both look up views in
        // it.
        setContentView(R.layout.activity_account);
        applyImmersionBar();
        init();
    }


    /**
     * A successful recharge closes the page; the balances shown here come only from Intent extras
     * and are not reloaded.
     */
    @Override
    protected void rechargeSuccess() {
        finish();
    }
}
