/*
 * Debug screen for adjusting the stored read duration, toggling the two AdDebugFlags switches,
 * clearing the full-screen click record, editing the click limit config as JSON and configuring
 * automatic page turning. The auto-page mode, on/off state and interval live in the
 * DebugAutoControl singleton so they outlast this activity. onCreate stops any running timer, the
 * seekbar and mode controls update the singleton, and onStop restarts the timer with the chosen
 * mode and interval when it is enabled. The seekbar value in seconds is both the read-time step
 * and the page interval.
 */
package com.evveza.adreader.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.evveza.adreader.R;
import com.evveza.adreader.tools.FacebookReportDebugActivity;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.common.toast.YYToast;
import com.evveza.sea.ad.touch.AdTouchManager;
import com.evveza.sea.ad.utils.AdDebugFlags;

import ad.config2.ClickLimitConfig;
import ad.params.ClickRecord;

public class DebugSettingActivity extends AppCompatActivity {

    private TextView title;
    private SeekBar seekBar;
    private TextView seekBarValue;
    private Button btnIncrease;
    private Button btnDecrease;
    private ImageView bannerSwitch;
    private ImageView screenSwitch;
    private ImageView autoPageSwitch;
    private TextView autoTitle;
    private TextView screenTitle;
    private TextView bannerTitle;

    /**
     * traceEnabled backs the screen switch and its title, and refreshSwitchState redraws both
     * switches after every toggle.
     */
    private void onScreenSwitchClick(View view) {
        AdDebugFlags.traceEnabled = !AdDebugFlags.traceEnabled;
        refreshSwitchState();
    }

    /**
     * Indexed by modeIndex modulo its length, and positions match the type values DebugAutoControl
     * accepts: 0 forward, 1 backward, 2 back and forth.
     */
    String[] modeNames = new String[]{"开启自动翻页(往后)", "开启自动翻页(往前)", "开启自动翻页(来回)"};

    /**
     * Replaces the stored click record with an empty ClickRecord, and returning true consumes the
     * long press so no click follows.
     */
    private boolean onClearCacheLongClick(View view) {
        AdTouchManager.getInstance().saveRecord(new ClickRecord());
        YYToast.showToast(this, "已清除全屏点击缓存", Toast.LENGTH_SHORT, false);
        return true;
    }

    private void onFacebookReportClick(View view) {
        FacebookReportDebugActivity.start(this);
    }

    @SuppressLint("SetTextI18n")
    private void refreshReadTime() {
        // The read duration is split into minutes and seconds, so 125 gives 2分5秒.
        title.setText("当前阅读时长：" + ReadConfigManager.getInstance().getReadDuration() / 60 +"分"+  ReadConfigManager.getInstance().getReadDuration() % 60 +"秒");
    }

    private void refreshSwitchState() {
        bannerTitle.setText(AdDebugFlags.logEnabled ? "Banner请求(已启用)":"Banner请求(已禁用)");
        screenTitle.setText(AdDebugFlags.traceEnabled ? "插页请求(已启用)" : "插页请求(已禁用)");
        bannerSwitch.setImageResource(AdDebugFlags.logEnabled ? R.drawable.vector_switch_sel : R.drawable.vector_switch_nor);
        screenSwitch.setImageResource(AdDebugFlags.traceEnabled ? R.drawable.vector_switch_sel : R.drawable.vector_switch_nor);
    }

    private void refreshAutoPage() {
        // Listeners are rebound on every refresh, and each set replaces the previous one. The
        // title shows the current mode and the seekbar value in seconds.
        findViewById(R.id.rl_auto_page).setOnClickListener(this::onAutoPageModeClick);
        autoPageSwitch.setOnClickListener(this::onAutoPageToggleClick);
        autoPageSwitch.setImageResource(DebugAutoControl.getInstance().autoPageOpen ? R.drawable.vector_switch_sel : R.drawable.vector_switch_nor);
        autoTitle.setText(modeNames[DebugAutoControl.getInstance().modeIndex % modeNames.length] + "翻页间隔" + seekBar.getProgress());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DebugSettingActivity.class);
        context.startActivity(intent);
    }

    private void initJsonEditor() {
        EditText et_json = findViewById(R.id.et_json);
        et_json.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        ClickLimitConfig clickLimitConfig = AdTouchManager.getInstance().getBackupConfig();
        if (clickLimitConfig != null) {
            Gson prettyGson = new GsonBuilder().setPrettyPrinting().create();
            // The config is serialized, parsed into a tree and printed again with pretty printing.
            // If no backup config exists the editor stays empty.
            et_json.setText(prettyGson.toJson(JsonParser.parseString(prettyGson.toJson(clickLimitConfig))));
        }
        findViewById(R.id.btn_apply_change).setOnClickListener(view -> {
            applyJsonConfig(et_json, view);
        });
    }

    private void onAutoPageModeClick(View view) {
        // modeIndex only grows and every reader takes it modulo the mode count, so three clicks
        // from 0 land back on forward.
        DebugAutoControl.getInstance().modeIndex += 1;
        refreshAutoPage();
    }

    private void onAutoPageToggleClick(View view) {
        DebugAutoControl.getInstance().autoPageOpen = !DebugAutoControl.getInstance().autoPageOpen;
        refreshAutoPage();
    }

    /**
     * Static, and it takes the button only as the toast context. The text is parsed to a tree
     * first so a syntax error surfaces as JsonParseException, then it is serialized again and
     * mapped onto ClickLimitConfig.
     */
    private static void applyJsonConfig(EditText et_json, View view) {
        String json = et_json.getText().toString();
        Gson prettyGson = new GsonBuilder().setPrettyPrinting().create();
        // Malformed JSON makes parseString throw; it is caught and nothing is applied. A null result is
        // not applied.
        ClickLimitConfig clickLimitConfig;
        try {
            clickLimitConfig = prettyGson.fromJson(prettyGson.toJson(JsonParser.parseString(json)), ClickLimitConfig.class);
        } catch (JsonParseException e) {
            YYToast.showToast(view.getContext(), "JSON格式错误", Toast.LENGTH_SHORT, false);
            return;
        }
        if (clickLimitConfig != null) {
            AdTouchManager.getInstance().applyConfig(clickLimitConfig);
        }
    }

    /**
     * Passes the negated seekbar value, so with progress 3 this calls adjustReadTime(-3) while
     * onDecreaseClick calls adjustReadTime(3). The label is resynced before the title is redrawn.
     */
    private void onIncreaseClick(View view) {
        seekBarValue.setText(seekBar.getProgress() + "秒");
        ReadConfigManager.getInstance().adjustReadTime(-seekBar.getProgress());
        refreshReadTime();
    }

    private void onDecreaseClick(View view) {
        seekBarValue.setText(seekBar.getProgress() + "秒");
        ReadConfigManager.getInstance().adjustReadTime(seekBar.getProgress());
        refreshReadTime();
    }

    private void onBannerSwitchClick(View view) {
        AdDebugFlags.logEnabled = !AdDebugFlags.logEnabled;
        refreshSwitchState();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @SuppressLint({"SetTextI18n", "MissingInflatedId"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.debug_setting_page);
        title = findViewById(R.id.tvTitle);//阅读总时间
        seekBar = findViewById(R.id.seekBar);
        // The seekbar starts from the progress saved in the singleton, which defaults to 3.
        seekBar.setProgress(DebugAutoControl.getInstance().progress);
        seekBarValue = findViewById(R.id.tvSeekBarValue);//seekBar进度指示器
        btnIncrease = findViewById(R.id.btnIncrease);//秒计时
        btnDecrease = findViewById(R.id.btnDecrease);
        title.setText("当前阅读时长：" + ReadConfigManager.getInstance().getReadDuration() / 60 +"分"+  ReadConfigManager.getInstance().getReadDuration() % 60 +"秒");
        seekBarValue.setText(seekBar.getProgress() + "秒");

        // 设置SeekBar的监听器
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 当滑块进度改变时更新TextView的值
                seekBarValue.setText(progress + "秒");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 用户开始触摸滑块时调用
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 用户停止触摸滑块时调用
                refreshAutoPage();
                // Saved when the thumb is released so the singleton holds the latest interval.
                // refreshAutoPage reads the seekbar directly, so running it first still shows the
                // new value.
                DebugAutoControl.getInstance().progress = seekBar.getProgress();
            }
        });

        btnIncrease.setOnClickListener(this::onIncreaseClick);
        btnDecrease.setOnClickListener(this::onDecreaseClick);

        // These lookups must come before refreshSwitchState and refreshAutoPage, which both use
        // these views.
        autoTitle = findViewById(R.id.tv_auto_title);
        screenTitle = findViewById(R.id.tv_screen_title);
        bannerTitle = findViewById(R.id.tv_banner_title);
        autoPageSwitch = findViewById(R.id.iv_auto_page);
        bannerSwitch = findViewById(R.id.iv_switch_banner);
        screenSwitch = findViewById(R.id.iv_switch_screen);
        bannerSwitch.setOnClickListener(this::onBannerSwitchClick);
        screenSwitch.setOnClickListener(this::onScreenSwitchClick);
        refreshSwitchState();

        findViewById(R.id.btn_clear_full).setOnLongClickListener(this::onClearCacheLongClick);
        findViewById(R.id.btn_facebook_report_debug).setOnClickListener(this::onFacebookReportClick);
        initJsonEditor();
        refreshAutoPage();
        // Auto page turning halts while this screen is open, and onStop may restart it.
        DebugAutoControl.getInstance().stop();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The interval is seconds times 1000 ms, so progress 3 gives 3000. The modulo folds the
        // mode into 0 to 2.
        DebugAutoControl.getInstance().progress = seekBar.getProgress();
        if (DebugAutoControl.getInstance().autoPageOpen) {
            DebugAutoControl.getInstance().start(DebugAutoControl.getInstance().modeIndex % modeNames.length, seekBar.getProgress() * 1000L);
        }
    }


}
