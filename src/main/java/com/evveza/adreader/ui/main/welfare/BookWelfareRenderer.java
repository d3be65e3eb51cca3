package com.evveza.adreader.ui.main.welfare;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.sea.ad.bean.sign.SignData;

/**
 * Draws the sign-in state of a BookWelfareView in one of its styles. The presenter picks one per
 * style and calls applyStrategy with signed = true once today's sign is taken (or is taken
 * automatically), false while it still waits for a click.
 */
public abstract class BookWelfareRenderer {

    void applyStrategy(BookWelfareView view, BookWelfareModel model, boolean signed) {
        if (view == null || model == null) {
            return;
        }
        model.syncRenderState();
        renderSign(view, model, signed);
    }

    abstract void renderSign(BookWelfareView view, BookWelfareModel model, boolean signedAnimation);

    /**
     * The slot text of a prize: coins for a coin-only prize, else amount and unit (天, 分钟,
     * 小时), e.g. "3天".
     */
    static String slotText(SignData.Prize prize) {
        if (prize.getAmount() < 1) {
            return prize.getCoins() + "金币";
        }
        StringBuilder text = new StringBuilder();
        text.append(prize.getAmount());
        if (prize.getUnit() == 1) {
            text.append("天");
        } else if (prize.getUnit() == 2) {
            text.append("分钟");
        } else if (prize.getUnit() == 3) {
            text.append("小时");
        }
        return text.toString();
    }

    /** The type icon of a prize: VIP for type 1, ad-free for type 2, coins otherwise. */
    static int typeIcon(SignData.Prize prize) {
        if (prize.getType() == 1) {
            return R.drawable.selector_welfare_image_vip_selector;
        } else if (prize.getType() == 2) {
            return R.drawable.selector_welfare_image_ad_selector;
        }
        return R.drawable.selector_welfare_image_coin_selector;
    }

    /**
     * The "days to the big prize" line: 7 (signed) or 8 (not yet) minus levelId, the number in red.
     */
    static void showTip(TextView tipText, SignData signData, boolean signed) {
        if (tipText == null) {
            return;
        }
        int daysLeft = (signed ? 7 : 8) - signData.getLevelId();
        if (daysLeft <= 0) {
            tipText.setText("明日开启新一期签到奖励");
            return;
        }
        SpannableString text = new SpannableString("再连续签到 " + daysLeft + " 天可领超级大奖");
        text.setSpan(new ForegroundColorSpan(0xFFF12B1E), 5, 5 + String.valueOf(daysLeft).length() + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipText.setText(text);
    }

    /** The button: next-draw text once signed, today's text before. */
    static void showButton(BookWelfareView view, BookWelfareModel model, boolean signed) {
        if (view.getButton != null) {
            view.getButton.setText(signed ? model.nextDrawBtnText : model.drawBtnText);
        }
    }
}
