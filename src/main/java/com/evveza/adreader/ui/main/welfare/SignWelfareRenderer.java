/*
 * Fills a BookWelfareView from a BookWelfareModel to show the seven-day sign-in panel. The panel
 * holds a streak tip, a marker above one day, the button and title texts, today's and tomorrow's
 * prizes, and a strip of seven day cells. Nothing is changed when the view or the sign data is
 * missing, or when the prize list does not hold exactly seven entries. The signedAnimation flag
 * moves the day counts forward by one, so the panel is drawn as if today's sign-in is done. The
 * button text also depends on the locally stored sign record of the current user.
 */
package com.evveza.adreader.ui.main.welfare;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.common.util.Util;
import com.evveza.data.conf.SignConf;
import com.evveza.data.conf.SignRecordStore;
import com.evveza.sea.ad.bean.sign.SignData;

import java.util.HashMap;
import java.util.List;

public class SignWelfareRenderer extends BookWelfareRenderer {
    
    @Override
    void renderSign(BookWelfareView view, final BookWelfareModel model, boolean signedAnimation) {
        if (view == null) {
            return;
        }
        if (model.signData == null) {
            return;
        }
        
        // Later steps read prizes 0 to 6 with no further bounds checks, so any other count stops
        // rendering here.
        if (model.signData.getPrizes() == null || model.signData.getPrizes().size() != 7) {
            return;
        }
        
        // With no style URL the head image keeps what it already shows; otherwise the loaded image
        // replaces it, with welfare_dialog_sign_top as placeholder.
        if (!TextUtils.isEmpty(model.signData.getStyleBgImgUrl())) {
            ImageLoader.loadWithPlaceholder(view.headImage, model.signData.getStyleBgImgUrl(), R.drawable.welfare_dialog_sign_top);
        }
        
        // Days left are counted against 8 before today is signed and against 7 after. For levelId
        // 3 that is 8 - 3 = 5, or 7 - 3 = 4 once signed. Zero or less shows the next-cycle message
        // instead.
        int reward = signedAnimation ? 7:8;
        int tommorowTip = reward - model.signData.getLevelId();
        if (tommorowTip <= 0) {
            view.signTipText.setText("明日开启新一期签到奖励");
        } else {
            SpannableString spannableString = new SpannableString("再连续签到 " + tommorowTip + " 天可领超级大奖");

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFF12B1E);

            // The span starts at index 5, the space after the five-character prefix, and ends just
            // after the number. For a tip of 12 it covers indices 5 to 7: the space and both
            // digits.
            spannableString.setSpan(colorSpan,5,(5 + ("" + tommorowTip).length()) + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            view.signTipText.setText(spannableString);
        }


        int nextLevelId = model.signData.getLevelId();
        // Only levelId 1 to 6 shows the marker, anchored above the cell at index levelId. For 0 or
        // 7 and up the marker is hidden.
        if (nextLevelId > 0 && nextLevelId < 7) {
            view.nextTipText.setVisibility(View.VISIBLE);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)view.nextTipText.getLayoutParams();

            params.startToStart = view.signContainers[model.signData.getLevelId()].getId();
            params.endToEnd = view.signContainers[model.signData.getLevelId()].getId();
            params.bottomToTop = view.signContainers[model.signData.getLevelId()].getId();

            view.nextTipText.setLayoutParams(params);
        } else {
            view.nextTipText.setVisibility(View.GONE);
        }

        // Every text and image in this block depends on awardPrize. When it is null they stay as
        // they were, and only the strip below is refreshed.
        if (model.awardPrize != null) {
            if (signedAnimation) {
                String count = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
                SignConf.SignEntry sign = SignRecordStore.getSignRecord(AppPrefDao.getUserId());
                // The sign data's next-draw text is used only when doubling is offered and the
                // stored lastSignDate equals today's yyyy-MM-dd string. Otherwise the model's
                // nextDrawBtnText is used.
                if (model.awardPrize.awardDoubleWay == 1 && count.equals(sign.lastSignDate)) {
                    view.getButton.setText(model.signData.getNextDrawBntText());
                } else {
                    view.getButton.setText(model.nextDrawBtnText);
                }

                // 显示有翻倍入口
                if (model.awardPrize.awardDoubleWay == 1 ) {
                    HashMap<String, String> queryMap = new HashMap<>();
                    queryMap.put("type", "" + model.signType);
                    queryMap.put("source", ""+model.signData.source);
                    queryMap.put("isCloseShade", "" +model.signData.getIsCloseShade());
                    // isAuto is sent as autoSignType plus one, so 0 becomes 1.
                    queryMap.put("isAuto", ""+(model.autoSignType + 1));
                    queryMap.put("award", "" + model.awardPrize.type);
                    queryMap.put("amount", "" + model.awardPrize.amount);
                    queryMap.put("coins", "" + model.awardPrize.coins);
                    queryMap.put("id", "" + model.signData.getId());

                    BiStoreEngine.getInstance().addBiData("30-11-7", "show",
                            BiStoreEngine.getInstance().buildQueryMap(0, "", queryMap));
                }
            } else {
                view.getButton.setText(model.drawBtnText);
            }

            if (signedAnimation) {
                view.titleText.setText("签到成功");
                view.todayTitleText.setText("今日已领");
            } else {
                view.titleText.setText("签到福利");
                view.todayTitleText.setText("今日可领");
            }

            // 当前的奖励
            view.todayCoinText.setText(model.awardPrize.getCoins() + "金币");
            // The award line is built as amount, then unit, then kind: amount 3 with unit 1 and
            // type 1 gives "3天VIP". Units other than 1 to 3 add no unit word.
            if (model.awardPrize.getAmount() > 0) {
                view.todayAwardText.setVisibility(View.VISIBLE);
                StringBuilder awardText = new StringBuilder();
                awardText.append(model.awardPrize.getAmount());
                if (model.awardPrize.getUnit() == 1) {
                    awardText.append("天");
                } else if (model.awardPrize.getUnit() == 2) {
                    awardText.append("分钟");
                } else if (model.awardPrize.getUnit() == 3) {
                    awardText.append("小时");
                } 
                // Type 2 gets the ad-free suffix, text size 10 and the ad icon. Every other type
                // gets size 12 and the VIP icon, and only type 1 adds the VIP suffix.
                if (model.awardPrize.getType() == 2) {
                    awardText.append("免广告");
                    view.todayAwardText.setTextSize(10);
                    view.todayAwardTypeImage.setImageResource(R.mipmap.icon_award_ad);
                } else {
                    view.todayAwardText.setTextSize(12);
                    view.todayAwardTypeImage.setImageResource(R.mipmap.icon_award_vip);
                }

                if (model.awardPrize.getType() == 1) {
                    awardText.append("VIP");
                }
                view.todayAwardText.setText(awardText);
            } else {
                view.todayAwardText.setVisibility(View.GONE);

                // With the award line gone, the coin text's top is tied to the bottom of the type
                // image, so it moves into the freed space.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)view.todayCoinText.getLayoutParams();

                params.topToBottom = view.todayAwardTypeImage.getId();
                view.todayCoinText.setLayoutParams(params);
            }

            // 明天的奖励
            if (model.signData.getLevelId() < 1 || model.signData.getPrizes() == null || model.signData.getPrizes().size() < model.signData.getLevelId() + 1) {
                view.tomorrowAwardText.setVisibility(View.VISIBLE);
                view.tomorrowAwardText.setText("新一期");
                view.tomorrowCoinText.setText("签到奖励");
            } else {
                SignData.Prize nextPrize = model.signData.getPrizes().get(model.signData.getLevelId());

                view.tomorrowCoinText.setText(nextPrize.getCoins() + "金币");
                if (nextPrize.getAmount() > 0) {
                    view.tomorrowAwardText.setVisibility(View.VISIBLE);
                    StringBuilder awardText = new StringBuilder();
                    awardText.append(nextPrize.getAmount());
                    if (nextPrize.getUnit() == 1) {
                        awardText.append("天");
                    } else if (nextPrize.getUnit() == 2) {
                        awardText.append("分钟");
                    } else if (nextPrize.getUnit() == 3) {
                        awardText.append("小时");
                    }

                    if (nextPrize.getType() == 2) {
                        awardText.append("免广告");
                        view.tomorrowAwardText.setTextSize(10);
                        view.tomorrowAwardTypeImage.setImageResource(R.mipmap.icon_award_ad);
                    } else {
                        view.tomorrowAwardText.setTextSize(12);
                        view.tomorrowAwardTypeImage.setImageResource(R.mipmap.icon_award_vip);
                    }

                    if (nextPrize.getType() == 1) {
                        awardText.append("VIP");
                    }
                    view.tomorrowAwardText.setText(awardText);
                } else {
                    view.tomorrowAwardText.setVisibility(View.GONE);

                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)view.tomorrowCoinText.getLayoutParams();
                    params.topToBottom = view.tomorrowAwardTypeImage.getId();

                    view.tomorrowCoinText.setLayoutParams(params);
                }
            }
        }



        List<SignData.Prize> prizeList = model.signData.getPrizes();
        // The sign line gets one more day when signedAnimation counts today as done.
        view.signLine.setDay(model.signData.getLevelId() + (signedAnimation ? 1 : 0));

        for (int i = 0;i < 7;i++) {
            SignData.Prize prize = prizeList.get(i);
            ViewGroup item = (ViewGroup) view.signContainers[i];
            // Cells before levelId - 1, or before levelId once signed, are disabled and show their
            // status image. For levelId 3 that is cells 0 and 1 before signing, and cells 0 to 2
            // after.
            boolean enable = i >= (model.signData.getLevelId() - (signedAnimation ? 0 : 1));
            view.signStatusImages[i].setVisibility(enable ? View.INVISIBLE : View.VISIBLE);
            // The cell container itself is enabled only for the seventh day, whatever the signed
            // state. Its children get the per-day flag below.
            item.setEnabled(i == 6);

            for (int j = 0;j < item.getChildCount();j++) {
                View child = item.getChildAt(j);

                child.setEnabled(enable);
                if (child instanceof TextView) {
                    // Text children show the coin count when the amount is below 1. Otherwise they
                    // show the amount plus unit without the kind suffix, so 30 with unit 2 gives
                    // "30分钟".
                    if (prize.getAmount() < 1) {
                        ((TextView) child).setText(prize.getCoins() + "金币");
                    } else {
                        StringBuilder awardText = new StringBuilder();
                        awardText.append(prize.getAmount());
                        if (prize.getUnit() == 1) {
                            awardText.append("天");
                        } else if (prize.getUnit() == 2) {
                            awardText.append("分钟");
                        } else if (prize.getUnit() == 3) {
                            awardText.append("小时");
                        }
                        ((TextView) child).setText(awardText.toString());
                    }
                } else {
                    // Only the second child of the first six cells gets an icon by type: VIP for
                    // type 1, ad for type 2, coin otherwise. The seventh cell's images stay as
                    // inflated.
                    if (j == 1 && i < 6) {
                        if (child instanceof ImageView) {
                            if (prize.getType() == 1) {
                                ((ImageView)child).setImageResource(R.drawable.selector_welfare_image_vip_selector);
                            } else {
                                if (prize.getType() == 2) {
                                    ((ImageView)child).setImageResource(R.drawable.selector_welfare_image_ad_selector);
                                } else {
                                    ((ImageView)child).setImageResource(R.drawable.selector_welfare_image_coin_selector);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
