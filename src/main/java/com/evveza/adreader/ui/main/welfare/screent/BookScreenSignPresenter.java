package com.evveza.adreader.ui.main.welfare.screent;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.common.ui.mvp.YLPresenter;
import com.evveza.data.conf.SignRecordStore;
import com.evveza.sea.ad.bean.sign.SignData;

/**
 * Drives the reading-screen sign prompt: reads the "sign_data" argument, keeps the button text in
 * step with today's sign state, and signs either at once or, for a prize with the doubled award,
 * after the reward video (the view's AdView callbacks end in completeSign or cancelReward).
 */
public class BookScreenSignPresenter extends YLPresenter<BookScreenSignView, SignModel> {

    /** True when the prompt sits on a reading page (set by SignViewFactory). */
    private boolean fromPage;

    @Override
    protected void initIntentData() {
        Bundle arguments = ui.getArguments();
        if (arguments != null) {
            model.signData = (SignData) arguments.getSerializable("sign_data");
        }
        SignData signData = model.signData;
        if (signData == null) {
            return;
        }
        // levelId is one-based: level 3 takes the prize at index 2.
        model.signLevel = signData.getLevelId();
        if (model.signLevel >= 1 && signData.getPrizes() != null
                && signData.getPrizes().size() >= model.signLevel) {
            model.awardPrize = signData.getPrizes().get(model.signLevel - 1);
        }
        // On a reading page the sign is reported as type 3 with a manual click (isAuto 1).
        if (fromPage) {
            model.signType = 3;
            model.autoSignType = 0;
        }
        model.drawBtnText = fromPage && !TextUtils.isEmpty(signData.getReadChapterBntText())
                ? signData.getReadChapterBntText() : signData.getBtnText();
        model.nextDrawBtnText = signData.getNextDrawBntText();
    }

    @Override
    protected void initData() {
        doUI(this::refreshStyle);
    }

    public void setFromPage(boolean fromPage) {
        this.fromPage = fromPage;
    }

    /** The sign style the server chose (1 when no sign data was given). */
    public int getStyleCode() {
        return model.signData != null ? model.signData.getStyle() : 1;
    }

    /** Re-binds the button after the view changed colours: today's text, or the next-draw text once signed. */
    public void refreshStyle() {
        if (ui == null || ui.signButton == null || model.signData == null) {
            return;
        }
        boolean signed = SignRecordStore.hasSignedToday(AppPrefDao.getUserId());
        String text = signed ? model.nextDrawBtnText : model.drawBtnText;
        if (!TextUtils.isEmpty(text)) {
            ui.signButton.setText(text);
        }
        ui.signButton.setEnabled(!signed && !model.signing);
    }

    /** Button click: a doubled-award prize first plays the reward video, any other prize signs at once. */
    public void onSignClick() {
        if (model.signData == null || model.signing
                || SignRecordStore.hasSignedToday(AppPrefDao.getUserId())) {
            return;
        }
        model.signing = true;
        if (model.awardPrize != null && model.awardPrize.awardDoubleWay == 1
                && ui.getContext() instanceof Activity) {
            model.drawing = true;
            ui.onShow((Activity) ui.getContext(), model.signLevel);
        } else {
            // onReward posts completeSign and the view's completion listener to the UI thread.
            ui.onReward(model.signLevel);
        }
    }

    /** Sends the sign request; the model records the day and refreshes rewards when it succeeds. */
    public void completeSign() {
        model.sign();
        model.signing = false;
        model.drawing = false;
        refreshStyle();
    }

    /** The reward video failed or was left early: nothing is signed and the button is usable again. */
    public void cancelReward(int type) {
        model.signing = false;
        model.drawing = false;
        refreshStyle();
    }
}
