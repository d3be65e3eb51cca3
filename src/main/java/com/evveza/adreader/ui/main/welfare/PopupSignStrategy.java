package com.evveza.adreader.ui.main.welfare;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.view.SignStyle3ItemView;
import com.evveza.sea.ad.bean.sign.SignData;

import java.util.List;

/**
 * Style 3: six day items (view_sign_style3_item) and the big seventh-day award, with the tip line
 * and the button.
 */
public class PopupSignStrategy extends BookWelfareRenderer {

    @Override
    void renderSign(BookWelfareView view, BookWelfareModel model, boolean signedAnimation) {
        if (model.signData == null || model.signData.getPrizes() == null
                || model.signData.getPrizes().size() != 7) {
            return;
        }
        showTip(view.signTipText, model.signData, signedAnimation);
        showButton(view, model, signedAnimation);

        List<SignData.Prize> prizes = model.signData.getPrizes();
        int level = model.signData.getLevelId();
        // levelId is one-based: today is index levelId - 1; days before it, and today once signed,
        // are taken.
        int taken = signedAnimation ? level : level - 1;
        int today = level - 1;
        for (int i = 0; i < view.style3Items.size() && i < 6; i++) {
            SignStyle3ItemView item = view.style3Items.get(i);
            if (item == null) {
                continue;
            }
            SignData.Prize prize = prizes.get(i);
            TextView dayNum = item.findViewById(R.id.tv_day_num);
            TextView awardNum = item.findViewById(R.id.tv_award_num);
            ImageView awardType = item.findViewById(R.id.iv_award_type);
            dayNum.setText("第" + (i + 1) + "天");
            awardNum.setText(slotText(prize));
            awardType.setImageResource(typeIcon(prize));
            awardType.setEnabled(i >= taken);
            item.findViewById(R.id.iv_already_received).setVisibility(i < taken ? View.VISIBLE : View.INVISIBLE);
            item.findViewById(R.id.fl_cur_day_container).setVisibility(i == today ? View.VISIBLE : View.INVISIBLE);
            item.findViewById(R.id.iv_next_day_tips).setVisibility(i == today + 1 ? View.VISIBLE : View.INVISIBLE);
        }

        // Day 7.
        SignData.Prize big = prizes.get(6);
        if (view.awardBigText != null) {
            view.awardBigText.setText(slotText(big));
        }
        if (view.alreadyReceivedBigImage != null) {
            view.alreadyReceivedBigImage.setVisibility(taken > 6 ? View.VISIBLE : View.INVISIBLE);
        }
        if (view.curDayBigImage != null) {
            view.curDayBigImage.setVisibility(today == 6 ? View.VISIBLE : View.INVISIBLE);
        }
        if (view.nextTips7Image != null) {
            view.nextTips7Image.setVisibility(today + 1 == 6 ? View.VISIBLE : View.INVISIBLE);
        }
        if (view.awardBigContainer != null) {
            view.awardBigContainer.setEnabled(taken <= 6);
        }
    }
}
