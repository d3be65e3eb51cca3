/*
 * Drives an ad debug screen. Switches write test flags into DebugConfig and AdDebugFlags, four
 * status rows show results held by the presenter, and a horizontal list picks a stored network id.
 * initView wires every view and listener first, then posts delayed setChecked calls, so saved
 * flags are restored through the same handlers the user would trigger. The presenter supplies
 * networks and results and calls showAdStatusNormal or showAdStatusError with a show type. Tapping
 * a row opens AdDebugFragment, and back removes it before leaving the activity.
 */
package com.evveza.sea.ad.test;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.ATSDK;
import com.anythink.debug.api.ATDebuggerUITest;
import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.MobileAds;
import com.evveza.common.toast.YYToast;
import com.evveza.common.ui.mvp.YLBaseActivity;
import com.evveza.common.ui.recycle.BaseViewHolder;
import com.evveza.common.ui.recycle.YLRecycleAdapter;
import com.evveza.data.conf.DeviceSettingsUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.utils.AdDebugFlags;

public class AdDebugActivity extends YLBaseActivity<AdDebugPresenter> implements View.OnClickListener {
    /**
     * Status labels for the four rows. Presenter results keyed 1, 5, 15 and 667 are written into
     * splash, banner, screen and reward, in that order.
     */
    TextView splashStatusText;
    TextView bannerStatusText;
    TextView screenStatusText;
    TextView rewardStatusText;
    /**
     * The detail view last opened by onClick. onBackPressed removes it while it is still added.
     */
    AdDebugFragment detailFragment;
    RecyclerView toponSelectList;
    private TextView screenTitleText;
    private TextView bannerTitleText;
    /**
     * Its data list is presenter.networks itself, so selection flags changed on those items show
     * up after notifyDataSetChange.
     */
    public YLRecycleAdapter<AdNetworkItem> toponAdapter;
    /**
     * These mirror AdDebugFlags.logEnabled and traceEnabled. refreshRequestSwitches keeps them and
     * their titles in step.
     */
    private Switch bannerRequestSwitch;
    private Switch screenRequestSwitch;

    private void onBackClicked(View v) {
        finish();
    }

    private void onDebugModeChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning debug mode on asks the presenter to load the ad config before the flag is
        // stored. Turning it off skips the load, but still stores false and hides all four rows.
        if (isChecked) {
            presenter.loadAdConfig();
        }
        DebugConfig.setConfigFlag(isChecked);
        findViewById(R.id.rl_splash).setVisibility(isChecked ? View.VISIBLE : View.GONE);
        findViewById(R.id.rl_banner).setVisibility(isChecked ? View.VISIBLE : View.GONE);
        findViewById(R.id.rl_screen).setVisibility(isChecked ? View.VISIBLE : View.GONE);
        findViewById(R.id.rl_reward).setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    /**
     * These three run only from the delayed posts in initView. The listeners are already attached
     * by then, so checking a switch also fires its handler and stores the flag again.
     */
    private static void checkDebugSwitch(Switch s1) {
        s1.setChecked(true);
    }

    private static void checkBannerSwitch(Switch s2) {
        s2.setChecked(true);
    }

    private static void checkScreenSwitch(Switch s3) {
        s3.setChecked(true);
    }

    /**
     * Parent and type are ignored, so every item gets a ToponItemHolder built from the context.
     */
    private static BaseViewHolder createToponItemHolder(Context context, ViewGroup parent, int type) {
        return new ToponItemHolder(context);
    }

    private void onToponItemClicked(View v, int position, AdNetworkItem data) {
        // Exactly one item ends up selected: the one at the clicked position. For example,
        // clicking position 2 of 4 gives false, false, true, false. The chosen id is then
        // persisted through DeviceSettingsUtil.
        for (int i = 0; i < presenter.networks.size(); i++) {
            presenter.networks.get(i).selected = (position == i);
        }
        toponAdapter.notifyDataSetChange();
        DeviceSettingsUtil.setSelectedNetworkId(data.id);
    }

    private void resetToponSelection(View v) {
        // Clears every selection and persists 0 as the network id.
        for (AdNetworkItem networkItem : presenter.networks) {
            networkItem.selected = false;
        }
        toponAdapter.notifyDataSetChange();
        DeviceSettingsUtil.setSelectedNetworkId(0);
    }

    private void onBannerRequestToggled(CompoundButton buttonView, boolean isChecked) {
        // The banner request switch writes logEnabled, and refreshRequestSwitches then rewrites
        // both titles and switches. This does not loop, because a CompoundButton only notifies its
        // listener when its state actually changes.
        AdDebugFlags.logEnabled = isChecked;
        refreshRequestSwitches();
    }

    private void onScreenRequestToggled(CompoundButton buttonView, boolean isChecked) {
        AdDebugFlags.traceEnabled = isChecked;
        refreshRequestSwitches();
    }

    private static void onBannerModeToggled(CompoundButton buttonView, boolean isChecked) {
        DebugConfig.setAdTestMode(isChecked);
    }

    private static void onScreenModeToggled(CompoundButton buttonView, boolean isChecked) {
        DebugConfig.setFullScreenEnabled(isChecked);
    }

    private static void onMockNoPriceToggled(CompoundButton buttonView, boolean isChecked) {
        DebugConfig.setDebugLogEnabled(isChecked);
    }

    private static void initMockNoPriceSwitch(Switch sw) {
        // Restores the saved value. The listener attached earlier then writes that same value
        // back, so the stored flag is unchanged.
        sw.setChecked(DebugConfig.getDebugLogEnabled());
    }

    private static void onMockClickToggled(CompoundButton buttonView, boolean isChecked) {
        DebugConfig.setTestFlag(isChecked);
    }

    private static void initMockClickSwitch(Switch sw) {
        sw.setChecked(DebugConfig.isTestFlag());
    }

    private void onToponTestClicked(View v) {
        initToponSdk();
    }

    private void onAdMobTestClicked(View v) {
        openAdMobInspector();
    }

    /**
     * The inspector's close result, including any error, is ignored.
     */
    private static void onAdInspectorClosed(AdInspectorError adInspectorError) {
    }

    private void showToponDebugger() {
        ATDebuggerUITest.showDebuggerUI(this);
    }

    private void refreshRequestSwitches() {
        bannerTitleText.setText(AdDebugFlags.logEnabled ? "Banner请求(已启用)" : "Banner请求(已禁用)");
        screenTitleText.setText(AdDebugFlags.traceEnabled ? "插页请求(已启用)" : "插页请求(已禁用)");
        bannerRequestSwitch.setChecked(AdDebugFlags.logEnabled);
        screenRequestSwitch.setChecked(AdDebugFlags.traceEnabled);
    }

    private void openAdMobInspector() {
        MobileAds.openAdInspector(this, adInspectorError -> onAdInspectorClosed(adInspectorError));
    }

    private void initToponSdk() {
        // Initialises the TopOn SDK, then waits 500 ms on splashStatusText's handler before
        // opening the debugger UI.
        ATSDK.init(getApplication(), "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");
        AdDebugActivity activity = this;
        splashStatusText.postDelayed(() -> activity.showToponDebugger(), 500);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AdDebugActivity.class));
    }

    public void showAdStatusNormal(int showType) {
        // Only the four known types change a label; any other showType is ignored. Both this
        // method and showAdStatusError read the title from presenter.results, so an entry for that
        // type must exist. The only difference between them is the color: dark text here, red for
        // errors.
        if (showType == 1) {
            splashStatusText.setTextColor(getResources().getColor(R.color.yyad_color_black_222));
            splashStatusText.setText(presenter.results.get(showType).title);
        } else if (showType == 5) {
            bannerStatusText.setTextColor(getResources().getColor(R.color.yyad_color_black_222));
            bannerStatusText.setText(presenter.results.get(showType).title);

        } else if (showType == 15) {
            screenStatusText.setTextColor(getResources().getColor(R.color.yyad_color_black_222));
            screenStatusText.setText(presenter.results.get(showType).title);

        } else if (showType == 667) {
            rewardStatusText.setTextColor(getResources().getColor(R.color.yyad_color_black_222));
            rewardStatusText.setText(presenter.results.get(showType).title);
        }
    }

    public void showAdStatusError(int showType) {
        if (showType == 1) {
            splashStatusText.setTextColor(Color.RED);
            splashStatusText.setText(presenter.results.get(showType).title);
        } else if (showType == 5) {
            bannerStatusText.setTextColor(Color.RED);
            bannerStatusText.setText(presenter.results.get(showType).title);
        } else if (showType == 15) {
            screenStatusText.setTextColor(Color.RED);
            screenStatusText.setText(presenter.results.get(showType).title);
        } else if (showType == 667) {
            rewardStatusText.setTextColor(Color.RED);
            rewardStatusText.setText(presenter.results.get(showType).title);
        }
    }

    @Override
    public void initView(View rootView) {
        screenTitleText = (TextView) findViewById(R.id.tv_screen_title);
        bannerTitleText = (TextView) findViewById(R.id.tv_banner_title);

        AdDebugActivity activity = this;
        findViewById(R.id.iv_back).setOnClickListener(v -> activity.onBackClicked(v));

        Switch debugModeSwitch = (Switch) findViewById(R.id.switch_debug_mode);
        debugModeSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                activity.onDebugModeChanged(buttonView, isChecked));

        Switch adTestModeSwitch = (Switch) findViewById(R.id.switch_banner_mode);
        adTestModeSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                onBannerModeToggled(buttonView, isChecked));

        Switch fullscreenSwitch = (Switch) findViewById(R.id.switch_screen_mode);
        fullscreenSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                onScreenModeToggled(buttonView, isChecked));

        Switch mockPriceSwitch = (Switch) findViewById(R.id.switch_mock_no_price);
        mockPriceSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                onMockNoPriceToggled(buttonView, isChecked));
        // Set 300 ms later from the stored DebugConfig value, after its listener is attached.
        mockPriceSwitch.postDelayed(() -> initMockNoPriceSwitch(mockPriceSwitch), 300);

        Switch mockClickSwitch = (Switch) findViewById(R.id.switch_mock_click);
        mockClickSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                onMockClickToggled(buttonView, isChecked));
        mockClickSwitch.postDelayed(() -> initMockClickSwitch(mockClickSwitch), 300);

        splashStatusText = (TextView) findViewById(R.id.text_splash);
        bannerStatusText = (TextView) findViewById(R.id.text_banner);
        screenStatusText = (TextView) findViewById(R.id.text_screen);
        rewardStatusText = (TextView) findViewById(R.id.text_reward);

        findViewById(R.id.rl_splash).setOnClickListener(this);
        findViewById(R.id.rl_banner).setOnClickListener(this);
        findViewById(R.id.rl_screen).setOnClickListener(this);
        findViewById(R.id.rl_reward).setOnClickListener(this);

        findViewById(R.id.ad_test_tool_topon).setOnClickListener(v -> activity.onToponTestClicked(v));
        findViewById(R.id.ad_test_tool_admob).setOnClickListener(v -> activity.onAdMobTestClicked(v));

        // Only true values are posted, and a switch fires only on change. So a restored debug mode
        // also triggers loadAdConfig and shows the four rows.
        if (DebugConfig.isDebugEnabled()) {
            debugModeSwitch.postDelayed(() -> checkDebugSwitch(debugModeSwitch), 300);
        }
        if (DebugConfig.getAdTestMode()) {
            adTestModeSwitch.postDelayed(() -> checkBannerSwitch(adTestModeSwitch), 300);
        }
        if (DebugConfig.getFullScreenEnabled()) {
            fullscreenSwitch.postDelayed(() -> checkScreenSwitch(fullscreenSwitch), 300);
        }

        toponSelectList = (RecyclerView) findViewById(R.id.recycler_topon_select);
        toponSelectList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Reads presenter.networks, so the presenter must already be set when initView runs.
        // Clicks reach onToponItemClicked with the item's position and data.
        toponAdapter = new YLRecycleAdapter<AdNetworkItem>()
                .itemCreator((context, parent, viewType) -> createToponItemHolder(context, parent, viewType))
                .setDataList(presenter.networks)
                .clickListener((clickedView, itemPos, itemData) -> activity.onToponItemClicked(clickedView, itemPos, itemData));
        toponSelectList.setAdapter(toponAdapter);
        findViewById(R.id.top_test_cancel).setOnClickListener(v -> activity.resetToponSelection(v));

        bannerRequestSwitch = (Switch) findViewById(R.id.switch_banner_request);
        screenRequestSwitch = (Switch) findViewById(R.id.switch_screen_request);
        bannerRequestSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                activity.onBannerRequestToggled(buttonView, isChecked));
        screenRequestSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                activity.onScreenRequestToggled(buttonView, isChecked));
        // Sets titles and switches from the current flags. If a flag is true, that switch's
        // listener fires once and writes the same value back.
        refreshRequestSwitches();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open detail fragment. Only when none is added does the activity
        // itself go back.
        if (null != detailFragment && detailFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .remove(detailFragment).commitAllowingStateLoss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Each row uses the same key as the show methods. A missing result, a null map or an empty
        // map shows a "config empty" toast instead of opening the detail view.
        AdTestGroup result = null;
        if (v.getId() == R.id.rl_splash) {
            result = presenter.results.get(1);
        } else if (v.getId() == R.id.rl_banner) {
            result = presenter.results.get(5);
        } else if (v.getId() == R.id.rl_screen) {
            result = presenter.results.get(15);
        } else if (v.getId() == R.id.rl_reward) {
            result = presenter.results.get(667);
        }

        if (null == result || null == result.configsByNetwork || result.configsByNetwork.isEmpty()) {
            YYToast.showToast(this, "配置为空", 1, false);
            return;
        }

        // A new fragment is added on every tap, replacing the reference kept for back handling.
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        detailFragment = new AdDebugFragment();
        detailFragment.setResult(result);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_fragment_container, detailFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public View onCreateContentView(LayoutInflater layoutInflater) {
        // Inflated without a parent, so the XML root's layout params are not applied here.
        return layoutInflater.inflate(R.layout.ad_activity_debug, null);
    }
}
