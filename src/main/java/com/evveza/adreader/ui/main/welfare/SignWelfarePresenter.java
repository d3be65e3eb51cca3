/*
 * Drives the daily sign-in welfare view: it takes sign data from the fragment arguments or loads
 * it, picks the current prize, chooses the button texts and auto or manual sign-in, and hands
 * drawing to a renderer chosen by style. Binding runs postBindSignData, then bindSignData, then
 * refreshUI and renderSign, which calls the renderer through applyStyle; prizes whose
 * awardDoubleWay is 2 first query reading history on Dispatcher.IO. A sign click either finishes
 * an already-signed flow or plays a 600 ms flip whose end marks the day signed, shows the award
 * toast and may notify completion after 500 ms. It also toggles a calendar reminder after a
 * permission check, and reports BI events built from a shared set of sign fields.
 */
package com.evveza.adreader.ui.main.welfare;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.Coroutines;
import com.gallatec.coroutine.handler.Job;
import com.gallatec.multi.Configs;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.ui.permission.CalendarTemp;
import com.evveza.adreader.ui.permission.PermissionDialogUtil;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.Result;
import com.evveza.common.ui.base.BaseDialogFragment;
import com.evveza.common.ui.base.OnDismissListener;
import com.evveza.common.ui.mvp.YLPresenter;
import com.evveza.common.util.CalendarReminderUtil;
import com.evveza.common.util.Util;
import com.evveza.data.conf.SignRecordConf;
import com.evveza.data.conf.SignConf;
import com.evveza.data.database.model.BookReadHistoryItem;
import com.evveza.sea.ad.bean.sign.SignData;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter whose state lives in the model (signData, prize, signWay, signType, signedToday,
 * readMode and the button texts); most view work goes through doUI or ui.post.
 */
public class SignWelfarePresenter extends YLPresenter<BookWelfareView, BookWelfareModel> implements WelfareCallback {
    /**
     * Renderer picked once in initIntentData from model.style; applyStyle forwards every style
     * change to it, so it must be set before any render runs.
     */
    private BookWelfareRenderer signStrategy;
    /**
     * Pending 500 ms job from onFlipFinished that notifies completion; a new sign click and
     * onDestroy stop it so a stale completion does not fire.
     */
    Job awardTimer;

    @Override
    protected void initIntentData() {
        // Sign data may arrive in the fragment arguments under sign_data; without it, initData
        // loads the data instead.
        Bundle arguments = ui.getArguments();
        if (arguments != null) {
            model.signData = (SignData) arguments.getSerializable("sign_data");
        }

        if (model.signData != null) {
            model.style = model.signData.getStyle();
        }

        // Style 2 and style 3 each get their own renderer; any other value uses
        // SignWelfareRenderer.
        if (model.style == 2) {
            signStrategy = new BannerSignStrategy();
        } else if (model.style == 3) {
            signStrategy = new PopupSignStrategy();
        } else {
            signStrategy = new SignWelfareRenderer();
        }
    }

    @Override
    protected void initData() {
        // Without passed data the load is asynchronous and no show event is reported from here;
        // with passed data the bind is posted and the show event is reported unless in read mode.
        if (model.signData == null) {
            requestSignData();
        }else {
            postBindSignData(model.signData);
            if (!model.readMode) {
                reportShow();
            }
        }

        // The user's sign record gets today's date in signTime only when that field is empty, and
        // the record is saved back on every call.
        SignConf.SignEntry signRec = SignRecordConf.getSignRecord(AppPrefDao.getUserId());
        if (TextUtils.isEmpty(signRec.signTime)) {
            signRec.signTime = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        }
        SignRecordConf.saveSignRecord(AppPrefDao.getUserId(), signRec);
    }

    @Override
    public void loadSignData(Result result) {
        WelfareUtils.bindResult(this, result);
    }

    /**
     * Entry point for both passed and loaded data; the bind is deferred through doUI because it
     * touches the view.
     */
    void postBindSignData(SignData data) {
        doUI(() ->
                bindSignData(data));
    }

    private void bindSignData(SignData signData) {
        // During the config's first cycle with auto sign enabled, every prize is forced to signWay
        // 2, which the modulo below turns into 0, the auto path.
        SignConf signConf = Configs.INSTANCE.get(SignConf.class);
        if (signConf.isInFirstCycle() && signConf.isAutoSignEnabled()) {
            if (signData != null && signData.getPrizes() != null) {
                for (SignData.Prize prize : signData.getPrizes()) {
                    if (prize != null) {
                        prize.setSignWay(2);
                    }
                }
            }
        }

        model.signData = signData;
        // levelId is a 1-based index into prizes: levelId 3 needs at least 3 prizes and picks
        // index 2; levelId 0 or a too-short list leaves the prize unset and nothing is rendered.
        if (signData != null && signData.getLevelId() >= 1) {
            if (signData.getPrizes() != null && signData.getPrizes().size() >= signData.getLevelId()) {
                model.prize = signData.getPrizes().get(signData.getLevelId() - 1);
                // Read mode always counts as manual sign-in (signWay 1) with signType 3 and
                // overwrites the data's source with 2005, which the BI reports then carry.
                if (model.readMode) {
                    model.signType = 3;
                    model.signWay = 1;
                    signData.source = 2005;
                    if (ui.imageBackground != null) {
                        ui.imageBackground.setBackgroundResource(R.drawable.bg_fde3bd_book_welfare_page_bottom_24dp);
                    }
                } else {
                    // Only the parity of the prize's signWay matters: 2 becomes 0 (treated as auto
                    // by renderSign and applyStyle), while 1 or 3 become 1.
                    model.signWay = model.prize.getSignWay() % 2;
                    // signType 2 for source 1001 and 1 otherwise, the same split reportShow makes.
                    if (signData.source == 1001) {
                        model.signType = 2;
                    } else {
                        model.signType = 1;
                    }
                }

                // Read from the saved sign record; renderSign may then set it to true for auto
                // sign-in.
                model.signedToday = SignRecordConf.hasSignedToday(AppPrefDao.getUserId());
                // awardDoubleWay 1 uses the watch button texts, 2 waits for reading history, and
                // any other value uses the default texts.
                if (model.prize.awardDoubleWay == 1) {
                    if (model.readMode) {
                        model.todayBtnText = signData.getReadChapterBntText();
                    } else {
                        model.todayBtnText = signData.getSignInWatchTvBtnText();
                    }
                    model.tomorrowBtnText = signData.getWatchBtnText();
                } else if (model.prize.awardDoubleWay == 2) {
                    initReadAwardButtons();
                    // Returns early because initReadAwardButtons calls refreshUI itself on both of
                    // its paths.
                    return;
                } else {
                    initDefaultButtonTexts();
                }

                refreshUI();
            }
        }
    }


    private void initReadAwardButtons() {
        if (model.signData == null) {
            return;
        }
        // 在阅读页内不查询阅读记录，直接按普通签到处理
        if (getContext() instanceof ReadActivity) {
            // Downgrading awardDoubleWay to 0 also sends a later click after signing down the
            // plain completion path in onSignButtonClick.
            model.prize.awardDoubleWay = 0;
            initDefaultButtonTexts();
            refreshUI();
        } else {
            // Renders once with the texts set so far; the history callbacks later replace the
            // button text through updateButtonText.
            refreshUI();
            // 在IO线程查询阅读记录，结果和失败都回到主线程处理
            model.createHistoryFlow()
                    .subscribe(Dispatcher.MAIN, this::onReadHistoryLoaded)
                    .error(Dispatcher.MAIN, this::onReadHistoryError)
                    .execute(Dispatcher.IO);
        }
    }

    private void initDefaultButtonTexts() {
        if (model.signData == null) {
            return;
        }
        if (model.readMode) {
            model.todayBtnText = model.signData.getReadChapterBntText();
        } else {
            model.todayBtnText = model.signData.getBtnText();
        }
        // Tomorrow's text is the next-draw text for manual sign-in, or when already signed from a
        // source other than 1001; otherwise it offers auto sign-in.
        if (model.signWay == 1 || (model.signedToday && model.signData.source != 1001)) {
            model.tomorrowBtnText = model.signData.getNextDrawBntText();
        } else {
            model.tomorrowBtnText = model.signData.getAutoSignBtnText();
        }
    }

    private void refreshUI() {
        doUI(this::renderSign);
    }

    /**
     * isAuto matches the flag given to applyStyle: true shows tomorrow's text, false shows
     * today's.
     */
    private void updateButtonText(boolean isAuto) {
        if (ui == null || model.signData == null) {
            return;
        }

        if (isAuto) {
            ui.getButton.setText(model.tomorrowBtnText);
        } else {
            ui.getButton.setText(model.todayBtnText);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (awardTimer != null) {
            // Stopping the pending job keeps notifySignComplete from running against a destroyed
            // view.
            awardTimer.stop();
            awardTimer = null;
        }
    }

    /**
     * Shows the award toast, replaces the button text with the next-draw text, records the show
     * time in the model and reports event 30-11-8.
     */
    public void onRewardGranted() {
        postAwardToast();
        doUI(this::showNextDrawText);
        model.recordShowTime();

        HashMap<String, String> queryKeyValueMap = new HashMap<>();
        queryKeyValueMap.put("type", model.signType + "");
        if (model.signData != null) {
            queryKeyValueMap.put("source", "" + model.signData.source);
            queryKeyValueMap.put("isCloseShade", model.signData.getIsCloseShade() + "");
            // isAuto is reported as signWay + 1, so auto sign-in (0) reports 1 and manual sign-in
            // (1) reports 2.
            queryKeyValueMap.put("isAuto", getSignWay()+1 + "");
            if (model.prize!=null){
                queryKeyValueMap.put("award", model.prize.type + "");
                queryKeyValueMap.put("amount", model.prize.amount + "");
                queryKeyValueMap.put("coins", model.prize.coins + "");
            }
            queryKeyValueMap.put("id", model.signData.getId() + "");
        }
        BiStoreEngine.getInstance().addBiData("30-11-8", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", queryKeyValueMap));
    }

    int getSignWay() {
        return model.signWay;
    }

    public void setReadMode(boolean b) {
        model.readMode = b;
    }

    public int getStyle() {
        return model.style;
    }

    /**
     * Reports event 30-11-9 with the same fields that onRewardGranted sends.
     */
    public void reportRewardShow(int dataSource) {
        HashMap<String, String> queryKeyValueMap = new HashMap<>();
        queryKeyValueMap.put("type", model.signType + "");
        if (model.signData != null) {
            queryKeyValueMap.put("source", "" + model.signData.source);
            queryKeyValueMap.put("isCloseShade", model.signData.getIsCloseShade() + "");
            queryKeyValueMap.put("isAuto", getSignWay()+1 + "");
            if (model.prize!=null){
                queryKeyValueMap.put("award", model.prize.type + "");
                queryKeyValueMap.put("amount", model.prize.amount + "");
                queryKeyValueMap.put("coins", model.prize.coins + "");
            }
            queryKeyValueMap.put("id", model.signData.getId() + "");
        }
        BiStoreEngine.getInstance().addBiData("30-11-9", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", queryKeyValueMap));
    }

    /**
     * true is passed once the day counts as signed and for auto sign-in; false is passed only for
     * manual sign-in before signing.
     */
    private void applyStyle(boolean isAuto) {
        signStrategy.applyStrategy(ui,model,isAuto);
    }

    /**
     * The checks run in a fixed order: a double reward already watched today ends the flow, a sign
     * stored for today but unknown to the model only syncs state, a signed model completes or
     * continues according to awardDoubleWay, and only an unsigned model plays the sign-in flip.
     */
    void onSignButtonClick() {
        if (model.signData == null) {
            return;
        }
        String today = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        // Plain string match between today's yyyy-MM-dd text and the stored lastWatchDate.
        if (today.equals(SignRecordConf.getSignRecord(AppPrefDao.getUserId()).lastWatchDate) && model.prize.awardDoubleWay == 1) {
            // The toast and style switch are skipped when the button already shows the next-draw
            // text, so repeat clicks only notify completion.
            if (ui.getButton.getText() != null && !ui.getButton.getText().toString().equals(model.signData.getNextDrawBntText())) {
                ToastUtil.showToast(ui.getContext(), "今日已签到", Toast.LENGTH_SHORT);
                applyStyle(true);
            }
            if (ui.signCompleteListener != null) {
                ui.signCompleteListener.onComplete();
            }
            return;
        }
        // A sign stored today that the model does not know about only updates state and the
        // button; it neither completes nor reports.
        if (today.equals(SignRecordConf.getSignRecord(AppPrefDao.getUserId()).lastSignDate) && !model.signedToday) {
            model.signedToday = true;
            ToastUtil.showToast(ui.getContext(), "今日已签到", Toast.LENGTH_SHORT);
            if (model.signData != null && model.signData.getLevelId() >= 1 ) {
                if(model.signData.getPrizes() != null && model.signData.getPrizes().size() >= model.signData.getLevelId() ){
                    applyStyle(true);
                }
            }
            return;
        }
        if (model.signedToday) {
            if (model.prize != null) {
                // awardDoubleWay 0 leaves nothing more to claim, so the flow finishes and reports
                // the click.
                if (model.prize.awardDoubleWay == 0) {
                    if (ui.signCompleteListener != null) {
                        ui.signCompleteListener.onComplete();
                    }
                    reportSignClick();
                    return;
                }
                // 剩余奖励需要去阅读：先检查网络，有最近阅读记录时打开该书
                if(model.prize.awardDoubleWay == 2){
                    if (!Util.Network.isConnected()){
                        ToastUtil.showToast(getContext(),"网络异常，请检查网络。",Toast.LENGTH_SHORT);
                        return;
                    }
                    // Without reading history or an Activity context no book opens, but completion
                    // is still notified and both events are reported.
                    if (model.readHistory !=null && getContext() instanceof Activity){
                        AppInfoUtil.openBookDetail((Activity) getContext(),false,model.readHistory.getBookId(),0,"30-11-1");
                    }
                    if (ui.signCompleteListener != null) {
                        ui.signCompleteListener.onComplete();
                    }
                    reportGoReadClick();
                    reportSignClick();
                    return;
                }
            }

            // Remaining prizes, such as awardDoubleWay 1, report event 30-11-7 and let the view
            // handle the signed click for this source; nothing happens without an Activity
            // context.
            Context context = getContext();
            if (context instanceof Activity) {
                HashMap<String, String> queryKeyValueMap = new HashMap<>();
                queryKeyValueMap.put("type", model.signType + "");
                queryKeyValueMap.put("source", "" + model.signData.source);
                queryKeyValueMap.put("isCloseShade", model.signData.getIsCloseShade() + "");
                queryKeyValueMap.put("isAuto", getSignWay()+1 + "");
                if (model.prize!=null){
                    queryKeyValueMap.put("award", model.prize.type + "");
                    queryKeyValueMap.put("amount", model.prize.amount + "");
                    queryKeyValueMap.put("coins", model.prize.coins + "");
                }
                queryKeyValueMap.put("id", model.signData.getId() + "");
                BiStoreEngine.getInstance().addBiData("30-11-7", "click", BiStoreEngine.getInstance().buildQueryMap(0, "", queryKeyValueMap));

                ui.onSignedButtonClick((Activity) context, model.signData.source);
            }
        } else {
            if (!Util.Network.isConnected()) {
                ToastUtil.showToast(ui.getButton.getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
                return;
            }
            // 防止连点
            ui.getButton.setText("");
            // A new sign-in cancels any pending completion left by a previous flip.
            if (awardTimer != null) {
                awardTimer.stop();
            }
            // The award state is refreshed before the animation starts, not after the flip ends.
            model.refreshAwardState();
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ui.getButton, "rotationY", 0, 360);
            objectAnimator.setInterpolator(new AccelerateInterpolator());
            objectAnimator.setDuration(600L);
            objectAnimator.start();
            objectAnimator.addUpdateListener(this::onFlipUpdate);
            reportSignClick();
        }
    }

    private void onFlipUpdate(ValueAnimator animation) {
        // 翻转动画结束后再刷新签到状态
        if ((Float) animation.getAnimatedValue() == 360f) {
            doUI(this::postFlipFinished);
        }
    }

    private void postFlipFinished() {
        // Posting to the view's queue runs onFlipFinished after the current animation frame has
        // been handled.
        ui.post(this::onFlipFinished);
    }

    /**
     * Marks the day signed, switches to the signed style and shows the toast; only awardDoubleWay
     * 0 schedules completion, so other prizes keep the view open for the next step.
     */
    private void onFlipFinished() {
        if (model.prize != null) {
            SignData.Prize prize = model.prize;
            model.signedToday = true;

            applyStyle(true);

            postAwardToast();
            if (prize.awardDoubleWay == 0) {
                // The 500 ms delay lets the toast and signed style show before the completion
                // listener fires; the job is kept so it can be stopped.
                awardTimer = Coroutines.postDelayed(Dispatcher.MAIN, this::onAwardTimerFinished, 500L);
            }
        }
    }

    private void onAwardTimerFinished() {
        // Cleared first so that onDestroy and the next click see no pending job.
        awardTimer = null;
        doUI(this::notifySignComplete);
    }

    private void notifySignComplete() {
        if (ui.signCompleteListener != null) {
            ui.signCompleteListener.onComplete();
        }
    }

    void postAwardToast() {
        doUI(this::showAwardToast);
    }

    /**
     * Builds "+", then amount, unit and label for type 2 (ad-free) or type 1 (vip), then the
     * coins, then a received suffix; unit 1, unit 2 and any other value pick days, minutes and
     * hours.
     */
    private void showAwardToast() {
        if (model.prize != null) {
            SignData.Prize prize = model.prize;
            StringBuilder sb = new StringBuilder();
            sb.append("+");
            String unit;
            if (prize.unit == 1) {
                unit = "天";
            } else if (prize.unit == 2) {
                unit = "分钟";
            } else {
                unit = "小时";
            }
            if (prize.type == 2) {
                sb.append(prize.amount).append(unit).append("免广告");
            } else if (prize.type == 1) {
                sb.append(prize.amount).append(unit).append("vip");
            }

            if (prize.coins > 0) {
                // The builder holds only "+" (length 1) when the type added nothing, so the comma
                // appears only between an amount and the coins.
                if (sb.length() > 1) {
                    sb.append("，");
                }
                sb.append(prize.coins).append("金币");
            }
            sb.append("已到账");
            ToastUtil.showMessage(EvveZaApplication.getContext(), Toast.LENGTH_LONG, sb.toString());
        }
    }

    /**
     * Deferred form of applyStyle that renderSign uses when the view is not attached yet.
     */
    private void applyStyleForSignWay() {
        applyStyle(model.signWay==0 );
    }



    private void showNextDrawText() {
        if (model.signData != null) {
            ui.getButton.setText(model.signData.getNextDrawBntText());
        }
    }

    /**
     * Final render step of every bind: auto sign-in not yet signed claims the award at once and
     * marks the day signed, so the renderer draws the signed style.
     */
    private void renderSign() {
        if (model.signWay == 0 && !model.signedToday) {
            // 自动，没有签到
            model.refreshAwardState();
            model.signedToday = true;
        }
        if (model.readMode) {
            // 阅读模式下整个响应
            ui.setOnClickListener(new ThrottledClickListener(this, 2000L));
        }
        // When the view is not attached, the same call is queued with View.post, which holds it
        // until attachment.
        if (ui.isAttachedToWindow()){
            applyStyle(model.signWay ==0 );
        }else {
            ui.post(this::applyStyleForSignWay);
        }
    }

    /**
     * Needs both data and prize; the 30-11-10 click pairs with the 30-11-10 show sent when reading
     * history is found.
     */
    void reportGoReadClick() {
        if (model.signData == null || model.prize == null) {
            return;
        }
        HashMap<String, String> queryKeyValueMap = new HashMap<>();
        queryKeyValueMap.put("type", model.signType + "");
        queryKeyValueMap.put("source", "" + model.signData.source);
        queryKeyValueMap.put("isCloseShade", model.signData.getIsCloseShade() + "");
        queryKeyValueMap.put("isAuto", model.signWay + 1 + "");
        queryKeyValueMap.put("award", model.prize.type + "");
        queryKeyValueMap.put("amount", model.prize.amount + "");
        queryKeyValueMap.put("coins", model.prize.coins + "");
        queryKeyValueMap.put("id", model.signData.getId() + "");
        BiStoreEngine.getInstance().addBiData("30-11-10", "click", BiStoreEngine.getInstance().buildQueryMap(0, "", queryKeyValueMap));
    }


    /**
     * [打开关闭提醒]，表示操作
     */
    void onReminderSwitchClick(Context context) {
        // The act field reflects the switch state before toggling: 0 when it is on now (turning
        // off), 1 when it is off.
        HashMap<String, String> queryKeyValueMap = new HashMap<>();
        queryKeyValueMap.put("type", model.signType + "");
        if (model.signData != null) {
            queryKeyValueMap.put("source", "" + model.signData.source);
            queryKeyValueMap.put("isCloseShade", model.signData.getIsCloseShade() + "");
            queryKeyValueMap.put("isAuto", getSignWay()+1 + "");
            if (model.prize!=null){
                queryKeyValueMap.put("award", model.prize.type + "");
            }
            queryKeyValueMap.put("id", model.signData.getId() + "");
        }
        queryKeyValueMap.put("act", ui.signSwitchOn ? "0" : "1");
        BiStoreEngine.getInstance().addBiData("30-11-4", "click", BiStoreEngine.getInstance().buildQueryMap(0, "", queryKeyValueMap));

        // Both calendar read and write permissions are needed; if either is missing, the
        // permission dialog is shown instead of toggling.
        if (ContextCompat.checkSelfPermission(EvveZaApplication.getContext(),
                Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(EvveZaApplication.getContext(),
                Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            doUI(() -> toggleReminder(context));
        } else {
            doUI(this::showCalendarPermissionDialog);
        }
    }

    private void toggleReminder(Context context) {
        // signSwitchOn changes only in the success callbacks, so a failed add or delete leaves the
        // switch as it was.
        if (!ui.signSwitchOn) {
            addReminder(context);
        } else {
            deleteReminder(context);
        }
    }

    private void showCalendarPermissionDialog() {
        if (ui.getContext() instanceof FragmentActivity) {
            // Only a FragmentActivity context can host the dialog; with any other context nothing
            // is shown.
            BaseDialogFragment dialog = PermissionDialogUtil.show(new CalendarTemp(), ((FragmentActivity) ui.getContext()).getSupportFragmentManager());
            if (dialog != null) {
                dialog.setOnDismissListener((OnDismissListener<Boolean>) this::onPermissionDialogDismiss);
            }
        }
    }

    private void onPermissionDialogDismiss(Boolean isOpenSetting) {
        // A true dismiss result only adds a reminder, never deletes one, and uses the application
        // context.
        if (isOpenSetting) {
            addReminder(EvveZaApplication.getContext());
        }
    }

    @SuppressLint("MissingPermission")
    private void addReminder(Context context) {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);//月份中的某一天
        // The start is today at 09:15:00, built from the year, the 1-based month (Calendar months
        // start at 0) and the day of month, then parsed by Util.Time.string2Millis.
        long start = Util.Time.string2Millis(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + day + " 09:15:00");
        CalendarReminderUtil.addCalendarEvent(context, "【" + AppInfoUtil.getAppLabel() + "】每日签到领金币，连续签到翻倍领", "每日签到提醒",
                start,  (result ->  onAddReminderResult(context,result)));
    }

    @SuppressLint("MissingPermission")
    private void deleteReminder(Context context) {
        // Uses the same title text as addReminder.
        CalendarReminderUtil.deleteCalendarEvent(context, "【" + AppInfoUtil.getAppLabel() + "】每日签到领金币，连续签到翻倍领", new Result<Boolean>() {

            @Override
            public void callBack(Boolean act) {
                // Only a true result updates the toast, icon, report and switch state, through
                // doUI.
                if (act) {
                    doUI(() -> onReminderCancelled(context));
                }
            }

            private void onReminderCancelled(Context context) {
                ToastUtil.showToast(context, "已关闭签到提醒,记得每日签到呦~", Toast.LENGTH_SHORT);
                ui.signSwitchImage.setImageResource(R.drawable.vector_welfare_sign_close);

                BiStoreEngine.getInstance().addBiData("29-3-2", "click", new HashMap<>());
                ui.signSwitchOn = false;
            }
        });
    }

    private void onAddReminderResult(Context context, Boolean isOpen) {
        // Only a true result is acted on; the view update then runs through doUI.
        if (isOpen) {
            doUI(() -> onReminderAdded(context));
        }
    }

    private void onReminderAdded(Context context) {
        ToastUtil.showToast(context, "已打开签到提醒", Toast.LENGTH_SHORT);
        ui.signSwitchImage.setImageResource(R.drawable.vector_welfare_sign_open);
        HashMap<String, String> queryKeyValueMap = new HashMap<>();
        queryKeyValueMap.put("type", model.signType + "");
        if (model.signData != null) {
            queryKeyValueMap.put("source", "" + model.signData.source);
            queryKeyValueMap.put("isCloseShade", model.signData.getIsCloseShade() + "");
            queryKeyValueMap.put("isAuto", getSignWay()+1 + "");
            if (model.prize!=null){
                queryKeyValueMap.put("award", model.prize.type + "");
            }
            queryKeyValueMap.put("id", model.signData.getId() + "");
        }
        BiStoreEngine.getInstance().addBiData("30-11-5", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", queryKeyValueMap));

        // Set last, so the next toggleReminder call deletes instead of adding.
        ui.signSwitchOn = true;
    }

    /**
     * Unlike the other reports, this one adds style and always sends isAuto, even without sign
     * data.
     */
    void reportSignClick() {
        HashMap<String, String> queryKeyValueMap = new HashMap<>();
        queryKeyValueMap.put("type", model.signType + "");
        if (model.signData != null) {
            queryKeyValueMap.put("source", "" + model.signData.source);
            queryKeyValueMap.put("id", model.signData.getId() + "");
            queryKeyValueMap.put("isCloseShade", model.signData.getIsCloseShade() + "");
            if (model.prize!=null){
                queryKeyValueMap.put("award", model.prize.type + "");
            }
            queryKeyValueMap.put("style", "" + model.signData.getStyle());
        }
        queryKeyValueMap.put("isAuto", getSignWay()+1 + "");
        BiStoreEngine.getInstance().addBiData("30-11-2", "click", BiStoreEngine.getInstance().buildQueryMap(0, "", queryKeyValueMap));
    }

    private void reportShow() {
        HashMap<String, String> queryKeyValueMap = new HashMap<>();
        // type is derived from source here because reportShow runs right after the bind is posted,
        // when signType and prize may not be set yet.
        if (model.signData.source == 1001) {
            queryKeyValueMap.put("type", "2");
        } else {
            queryKeyValueMap.put("type", "1");
        }

        if (model.prize!=null){
            queryKeyValueMap.put("award", model.prize.type + "");
        }
        queryKeyValueMap.put("id", model.signData.getId() + "");
        queryKeyValueMap.put("isCloseShade", model.signData.getIsCloseShade() + "");
        queryKeyValueMap.put("isAuto", getSignWay()+1 + "");
        queryKeyValueMap.put("source", model.signData.source + "");
        queryKeyValueMap.put("style", model.signData.getStyle() + "");
        BiStoreEngine.getInstance().addBiData("30-11-1", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", queryKeyValueMap));
    }

    private void requestSignData() {
        // Loading goes through loadSignData; a null result is dropped in onSignDataLoaded and
        // leaves the view unbound.
        loadSignData((Result<SignData>) this::onSignDataLoaded);
    }

    private void onSignDataLoaded(SignData signData) {
        if (signData != null) {
            // Stored here as well as in bindSignData, so clicks see the data before the posted
            // bind runs.
            model.signData = signData;
            postBindSignData(signData);
        }
    }

    /**
     * Falls back to a plain sign-in with awardDoubleWay 0 and the default texts, then updates the
     * button for the current sign way.
     */
    private void onReadHistoryError(Throwable th) {
        model.prize.awardDoubleWay = 0;
        initDefaultButtonTexts();
        updateButtonText(model.signWay == 0);
    }

    private void onReadHistoryLoaded(List<BookReadHistoryItem> list) {
        // A history entry counts only with a positive book id and a non-empty name; anything else
        // falls back as on error.
        if (list != null && !list.isEmpty() && list.get(0).getBookId() > 0 && !TextUtils.isEmpty(list.get(0).getBookName())) {
            model.readHistory = list.get(0);
            model.todayBtnText = model.signData.getBtnText();
            if (getContext() != null && model.readHistory != null) {
                String bookName = model.readHistory.getBookName();
                // Names longer than 5 characters are cut to their first 4 plus "...": a
                // 6-character name shows 4 characters and the ellipsis, while a 5-character name
                // stays whole.
                if (bookName.length() > 5) {
                    bookName = bookName.substring(0, 4) + "...";
                }
                // The trimmed name fills the sign_dlg_go_read string resource.
                model.tomorrowBtnText = getContext().getResources().getString(R.string.sign_dlg_go_read, bookName);
            } else {
                model.tomorrowBtnText = "继续阅读";
            }
            HashMap<String, String> queryKeyValueMap = new HashMap<>();
            queryKeyValueMap.put("type", model.signType + "");
            queryKeyValueMap.put("source", "" + model.signData.source);
            queryKeyValueMap.put("isCloseShade", model.signData.getIsCloseShade() + "");
            queryKeyValueMap.put("isAuto", model.signWay + 1 + "");
            queryKeyValueMap.put("award", model.prize.type + "");
            queryKeyValueMap.put("amount", model.prize.amount + "");
            queryKeyValueMap.put("coins", model.prize.coins + "");
            queryKeyValueMap.put("id", model.signData.getId() + "");
            BiStoreEngine.getInstance().addBiData("30-11-10", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", queryKeyValueMap));
        } else {
            model.prize.awardDoubleWay = 0;
            initDefaultButtonTexts();
        }
        // Runs on both paths, so the button shows the new texts without a full re-render.
        updateButtonText(model.signWay == 0);
    }
}
