/*
 * Builds the non-cancelable prompt shown when listening rights have expired. It offers a reward
 * video or a VIP button, depending on how many reward videos have already been used. The
 * constructor inflates the layout, reports a show event, chooses the buttons with updateButtons
 * and sets the night overlay. It then wires each button to a handler that reports events and
 * forwards the click to the ListenExpireListener. The static show method decides whether the
 * dialog is actually displayed, using RaffleDialogManager and a session start time to avoid
 * showing the same prompt twice. dismiss tells RaffleDialogManager that the dialog has closed.
 */
package com.evveza.adreader.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.SpeechActivity2;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.analytics.BiReporter;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.db.BookShelfCache;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.util.RaffleDialogManager;
import com.evveza.adreader.util.cache.AppSessionInfo;

import java.util.HashMap;
import java.util.Map;

public class ListenExpireDialog extends Dialog {
    private Button confirmButton;
    private Button rewardVideoButton;
    private Button openVipButton;
    private TextView noticeText;
    private View maskView;

    /**
     * Earliest time in milliseconds at which another reward-video click is accepted. It starts at
     * 0, so the first click always passes.
     */
    private long lastRewardClickTime;

    protected int getLayoutId() {
        return R.layout.listen_permission_expire_dlg;
    }

    public ListenExpireDialog(Context context, BookShelfItem shelfItem, final int chapterId, ListenExpireListener listenExpireListener) {
        super(context, R.style.dialog);
        setContentView(getLayoutId());
        // Reported at construction, so it is sent even when show later decides not to display this
        // instance.
        BiReporter.reportTts(context, shelfItem.getBookId(), shelfItem.getBookType(), 2, "show", ""+chapterId, shelfItem.getSource());
        setCanceledOnTouchOutside(false);

        ImageView closeView = findViewById(R.id.iv_close);
        confirmButton = findViewById(R.id.button);
        rewardVideoButton = findViewById(R.id.bt_reward_video);
        openVipButton = findViewById(R.id.big_button);
        noticeText = findViewById(R.id.tv_notice);
        maskView = findViewById(R.id.dialog_mask);

        updateButtons(context);
        updateMaskVisibility(context);

        closeView.setOnClickListener(v -> onCloseClicked(context, shelfItem, chapterId, listenExpireListener, v));
        openVipButton.setOnClickListener(v -> onOpenVipClicked(context, shelfItem, chapterId, listenExpireListener, v));
        confirmButton.setOnClickListener(v -> onConfirmClicked(context, shelfItem, chapterId, listenExpireListener, v));
        rewardVideoButton.setOnClickListener(v -> onRewardVideoClicked(context, shelfItem, chapterId, listenExpireListener, v));
    }

    private void updateMaskVisibility(Context context) {
        // mask
        ReadSettingInfo readSettingInfo = ReadConfigManager.getInstance().getReadSettings();

        if (readSettingInfo != null && readSettingInfo.isNight()) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the reward videos already used with the configured unlock count. Example: with an
     * unlock count of 3 and 2 videos used, the confirm and reward-video buttons show with the
     * video notice; with 3 used, only the VIP button shows. Any exception, such as a missing
     * config, is printed and the layout's default visibility is kept.
     */
    private void updateButtons(Context context) {
        try {
            int adCount = BookShelfCache.getTtsConfig().getUnlockCount();
            if (BookShelfCache.getTtsRewardVideoCount() < adCount) {
                confirmButton.setVisibility(View.VISIBLE);
                rewardVideoButton.setVisibility(View.VISIBLE);
                openVipButton.setVisibility(View.GONE);
                noticeText.setText("您的听书权益已到期，可看视频或者开通会员继续听书；");
            } else {
                confirmButton.setVisibility(View.GONE);
                rewardVideoButton.setVisibility(View.GONE);
                openVipButton.setVisibility(View.VISIBLE);
                noticeText.setText("您的听书权益已到期，可开通会员继续听书；");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The close button is the only handler here that dismisses. It reports the close, calls
     * onClose, records an event with the listen chapter index, then dismisses, which also notifies
     * RaffleDialogManager.
     */
    private void onCloseClicked(Context context, BookShelfItem shelfItem, final int chapterId, ListenExpireDialog.ListenExpireListener listenExpireListener, View v) {
        BiReporter.reportTts(context, shelfItem.getBookId(), shelfItem.getBookType(), 5, "click",
                ""+chapterId, shelfItem.getSource());
        if (listenExpireListener != null) {
            listenExpireListener.onClose();
        }

        // The BI map uses the shelf item's getListenChapterIndex, while the TTS report above uses
        // the chapterId argument.
        Map<String, Object> params = BiStoreEngine.getInstance().buildQueryMap(shelfItem.getBookId(),"", new HashMap<String, String>() {{
            put("chapterId", "" + shelfItem.getListenChapterIndex());
        }});
        BiStoreEngine.getInstance().addBiData("12-15-14", "click", params);
        dismiss();
    }

    /**
     * Does not dismiss; the dialog stays open after the listener is told.
     */
    private void onOpenVipClicked(Context context, BookShelfItem shelfItem, final int chapterId, ListenExpireDialog.ListenExpireListener listenExpireListener, View v) {
        BiReporter.reportTts(context, shelfItem.getBookId(), shelfItem.getBookType(), 3, "click",
                ""+chapterId, shelfItem.getSource());
        if (listenExpireListener != null) {
            listenExpireListener.clickOpenVipButton();
        }
        Map<String, Object> params = BiStoreEngine.getInstance().buildQueryMap(shelfItem.getBookId(),"", new HashMap<String, String>() {{ put("chapterId", "" + shelfItem.getListenChapterIndex()); }});
        BiStoreEngine.getInstance().addBiData("12-15-13", "click", params);
    }

    /**
     * Reports the same events and calls the same listener method as the VIP button, so the two
     * buttons act alike. Neither one dismisses.
     */
    private void onConfirmClicked(Context context, BookShelfItem shelfItem, final int chapterId, ListenExpireDialog.ListenExpireListener listenExpireListener, View v) {
        BiReporter.reportTts(context, shelfItem.getBookId(), shelfItem.getBookType(), 3, "click",
                ""+chapterId, shelfItem.getSource());
        if (listenExpireListener != null) {
            listenExpireListener.clickOpenVipButton();
        }
        Map<String, Object> params = BiStoreEngine.getInstance().buildQueryMap(shelfItem.getBookId(),"", new HashMap<String, String>() {{ put("chapterId", "" + shelfItem.getListenChapterIndex()); }});
        BiStoreEngine.getInstance().addBiData("12-15-13", "click", params);
    }

    private void onRewardVideoClicked(Context context, BookShelfItem shelfItem, final int chapterId, ListenExpireDialog.ListenExpireListener listenExpireListener, View v) {
        // Two-second debounce: a click at 10000 ms moves the gate to 12000, so a click at 11500 is
        // ignored and a click at 12001 goes through.
        if (System.currentTimeMillis() > lastRewardClickTime) {
            BiReporter.reportTts(context, shelfItem.getBookId(), shelfItem.getBookType(), 4, "click",
                    ""+chapterId, shelfItem.getSource());
            if (listenExpireListener != null) {
                // Passes this dialog to the listener; the dialog itself stays open here.
                listenExpireListener.clickRewardVideo(this);
            }
            lastRewardClickTime = System.currentTimeMillis() + 2000;
        }
    }

    public interface ListenExpireListener {
        void clickOpenVipButton();

        void clickRewardVideo(ListenExpireDialog listenExpireDialog);

        void onClose();
    }

    /**
     * Always returns the created dialog, whether shown or not. It is displayed only when
     * tryShowDialog returns true or the activity is a SpeechActivity2, and also the session's
     * stored start time differs from startTime. After showing, startTime is stored, so a second
     * call with the same value returns an unshown dialog.
     */
    public static ListenExpireDialog show(Activity activity, BookShelfItem shelfItem, final int chapterId, long startTime, ListenExpireDialog.ListenExpireListener listenExpireListener) {
        ListenExpireDialog dialog = new ListenExpireDialog(activity, shelfItem, chapterId, listenExpireListener);
        dialog.setCancelable(false);
        // tryShowDialog is evaluated first, so it runs even for SpeechActivity2; the instanceof
        // check matters only when tryShowDialog returns false.
        if (RaffleDialogManager.getInstance().tryShowDialog(dialog, activity)
                || activity instanceof SpeechActivity2) {

            //防止重复显示
            if (AppSessionInfo.getInstanceWithAppContext().startTime != startTime) {
                dialog.show();
                AppSessionInfo.getInstanceWithAppContext().startTime = startTime;
                // Sets the application-wide play state to a pause marker when the prompt appears.
                EvveZaApplication.playState = "iflyPause";
                Map<String, Object> params = BiStoreEngine.getInstance().buildQueryMap(shelfItem.getBookId(), "", new HashMap<String, String>() {{ put("chapterId", "" + shelfItem.getListenChapterIndex()); }});
                BiStoreEngine.getInstance().addBiData("12-15-12", "show", params);
            }

        }
        return dialog;
    }

    /** The reader's name for {@link #show}. */
    public static ListenExpireDialog newInstance(Activity activity, BookShelfItem shelfItem, final int chapterId, long startTime, ListenExpireDialog.ListenExpireListener listenExpireListener) {
        return show(activity, shelfItem, chapterId, startTime, listenExpireListener);
    }

    /**
     * 调用方直接调用dialog.dismiss() 的情况
     */
    @Override
    public void dismiss() {
        super.dismiss();
        RaffleDialogManager.getInstance().onDialogDismissed(this);
    }
}
