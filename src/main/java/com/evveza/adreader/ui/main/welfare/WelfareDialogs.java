package com.evveza.adreader.ui.main.welfare;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.ui.read.SignRewardDialog;
import com.evveza.sea.ad.bean.sign.SignData;

import java.util.List;

/**
 * Dialogs of the welfare (sign-in) pages that web pages and screens without a dialog queue open
 * directly.
 */
public final class WelfareDialogs {
    public static final String SIGN_DIALOG_TAG = "welfare_sign_tag";

    private WelfareDialogs() {
    }

    /**
     * Shows the reward of today's sign-in: the prize of the signed level (levelId counts from 1)
     * with the sign data's button texts. Nothing is shown without a prize for that level, or when
     * the dialog is already up.
     */
    public static void showSignDialog(FragmentManager manager, SignData data) {
        if (manager == null || data == null || manager.isStateSaved()) {
            return;
        }
        List<SignData.Prize> prizes = data.getPrizes();
        int level = data.getLevelId();
        if (prizes == null || level < 1 || level > prizes.size()) {
            return;
        }
        Fragment shown = manager.findFragmentByTag(SIGN_DIALOG_TAG);
        if (shown != null && shown.isAdded()) {
            return;
        }
        SignRewardDialog dialog = SignRewardDialog.newInstance(prizes.get(level - 1), data.getBtnText(),
                String.valueOf(data.getId()), data.getNextDrawBntText());
        dialog.show(manager, SIGN_DIALOG_TAG);
    }
}
