/*
 * Binds one reading-page time-task row: a coin amount label, a status label and icons, all
 * coloured by the current reader skin. onBind sets the texts from the task status, then reads the
 * skin from ReadStateManager and calls applySkin. applySkin picks the row background and coin text
 * colour and hands the status colours to applyThemeSkin, applyBrownSkin or applyNightSkin. Those
 * three choose the status text colour and coin icon for each status, and set the led icon only for
 * status 2.
 */
package com.evveza.adreader.ui.read.readPage.recommend.view.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.common.adapter.IBaseListener;
import com.evveza.common.adapter.RecyclerAdapter;

public class ReadTimeTaskViewHolder extends RecyclerAdapter.ViewHolder<ReadTaskBean.ReadAgeBean.ListBean> {
    /**
     * Views are looked up once in the constructor and reused on every bind of this recycled
     * holder.
     */
    private ConstraintLayout bgLayout;
    private ImageView goldImage, ledImage;
    private TextView goldText, stateText;

    public ReadTimeTaskViewHolder(@NonNull View itemView) {
        super(itemView);
        bgLayout = itemView.findViewById(R.id.item_read_time_task_bg);
        goldImage = itemView.findViewById(R.id.item_read_time_task_gold_img);
        goldText = itemView.findViewById(R.id.item_read_time_task_gold_tv);
        ledImage = itemView.findViewById(R.id.item_read_time_task_led_img);
        stateText = itemView.findViewById(R.id.item_read_time_task_state_tv);
    }

    @Override
    protected void onBind(ReadTaskBean.ReadAgeBean.ListBean data, int position, Context context, IBaseListener listener) {
        // Status drives both the label and the colours. Any value other than 0, 1 or 2 leaves
        // stateText as it was.
        int state = data.getStatus();
        goldText.setText(data.getCoins() + "金币");
        if (state == 0) {
            // Before the reward can be claimed, the label shows the required reading time; for
            // example, duration 10 gives 10分钟.
            stateText.setText(data.getDuration() + "分钟");
        } else if (state == 1) {
            stateText.setText("点击领取");
        } else if (state == 2) {
            stateText.setText("已领取");
        }
        // The skin is read on every bind, so rebinding the rows after a skin change recolours
        // them.
        int skin = ReadStateManager.getInstance().getReadSettings().getSkin();
        applySkin(skin, state);

    }

    /**
     * @param state         在阅读页任务中，按钮有三种状态：state=0不可领取，state=1可以领取，state=2已领取
     * @param receivedColor 已领取时的状态文字颜色
     * @param pendingColor  不可领取时的状态文字颜色
     * @param themeColor    可以领取时的状态文字颜色
     * @param skin          皮肤的编号
     */
    public void applyThemeSkin(int state, int receivedColor, int pendingColor, int themeColor, int skin) {
        // Icon sets follow skin groups: 2 and 7 use the parchment drawables, 1 the grenn ones, 3
        // the unsuffixed ones, and 4 and 8 the red ones. Any other skin changes nothing, and
        // applySkin calls this only for those six skins.
        if (skin == 2 || skin == 7) {
            if (state == 0) {
                stateText.setTextColor(pendingColor);
                // Status 0 takes the _enabled coin icon; statuses 1 and 2 share the plain icon of
                // the same set.
                goldImage.setImageResource(R.drawable.icon_read_time_task_gold_enabled_parchment);
            } else if (state == 1) {
                stateText.setTextColor(themeColor);
                goldImage.setImageResource(R.drawable.icon_read_time_task_gold_parchment);
            } else if (state == 2) {
                stateText.setTextColor(receivedColor);
                goldImage.setImageResource(R.drawable.icon_read_time_task_gold_parchment);
                // ledImage is set only for status 2; for statuses 0 and 1 it keeps whatever the
                // layout or an earlier bind put there.
                ledImage.setImageResource(R.drawable.icon_read_time_task_led);
            }
        } else  if (skin == 1) {
            if (state == 0) {
                stateText.setTextColor(pendingColor);
                goldImage.setImageResource(R.drawable.icon_read_time_task_gold_enabled_grenn);
            } else if (state == 1) {
                stateText.setTextColor(themeColor);
                goldImage.setImageResource(R.drawable.icon_read_time_task_gold_grenn);
            } else if (state == 2) {
                stateText.setTextColor(receivedColor);
                goldImage.setImageResource(R.drawable.icon_read_time_task_gold_grenn);
                ledImage.setImageResource(R.drawable.icon_read_time_task_led);
            }
        }else  if (skin == 3) {
            if (state == 0) {
                stateText.setTextColor(pendingColor);
                goldImage.setImageResource(R.drawable.icon_read_time_task_gold_enabled);
            } else if (state == 1) {
                stateText.setTextColor(themeColor);
                goldImage.setImageResource(R.drawable.icon_read_time_task_gold);
            } else if (state == 2) {
                stateText.setTextColor(receivedColor);
                goldImage.setImageResource(R.drawable.icon_read_time_task_gold);
                ledImage.setImageResource(R.drawable.icon_read_time_task_led);
            }
        }else  if (skin == 4 || skin == 8) {
            if (state == 0) {
                stateText.setTextColor(pendingColor);
                goldImage.setImageResource(R.drawable.icon_read_time_task_gold_enabled_red);
            } else if (state == 1) {
                stateText.setTextColor(themeColor);
                goldImage.setImageResource(R.drawable.icon_read_time_task_gold_red);
            } else if (state == 2) {
                stateText.setTextColor(receivedColor);
                goldImage.setImageResource(R.drawable.icon_read_time_task_gold_red);
                ledImage.setImageResource(R.drawable.icon_read_time_task_led);
            }
        }
    }

    /**
     * @param state         在阅读页任务中，按钮有三种状态：state=0不可领取，state=1可以领取，state=2已领取
     * @param receivedColor 已领取时的状态文字颜色
     * @param pendingColor  不可领取时的状态文字颜色
     * @param themeColor    可以领取时的状态文字颜色
     */
    public void applyNightSkin(int state, int receivedColor, int pendingColor, int themeColor) {
        // Uses the same status mapping as applyThemeSkin, with the night drawables, including a
        // night led icon.
        if (state == 0) {
            stateText.setTextColor(pendingColor);
            goldImage.setImageResource(R.drawable.icon_read_time_task_gold_enabled_night);
        } else if (state == 1) {
            stateText.setTextColor(themeColor);
            goldImage.setImageResource(R.drawable.icon_read_time_task_gold_night);
        } else if (state == 2) {
            stateText.setTextColor(receivedColor);
            goldImage.setImageResource(R.drawable.icon_read_time_task_gold_night);
            ledImage.setImageResource(R.drawable.icon_read_time_task_led_night);
        }
    }

    /**
     * @param state         在阅读页任务中，按钮有三种状态：state=0不可领取，state=1可以领取，state=2已领取
     * @param receivedColor 已领取时的状态文字颜色
     * @param pendingColor  不可领取时的状态文字颜色
     * @param themeColor    可以领取时的状态文字颜色
     */
    public void applyBrownSkin(int state, int receivedColor, int pendingColor, int themeColor) {
        // Uses the same status mapping with the brown drawables and a brown led icon.
        if (state == 0) {
            stateText.setTextColor(pendingColor);
            goldImage.setImageResource(R.drawable.icon_read_time_task_gold_enabled_brown);
        } else if (state == 1) {
            stateText.setTextColor(themeColor);
            goldImage.setImageResource(R.drawable.icon_read_time_task_gold_brown);
        } else if (state == 2) {
            stateText.setTextColor(receivedColor);
            goldImage.setImageResource(R.drawable.icon_read_time_task_gold_brown);
            ledImage.setImageResource(R.drawable.icon_read_time_task_led_brown);
        }
    }

    /**
     * Chooses the coin text colour and row background for the skin, then passes the status
     * colours, in the order received, pending, theme, to the matching method. For example, skin 5
     * with status 1 gives background 0xFF534B46, coin colour 0xFFC26033, the color_theme resource
     * as the status colour, and the brown coin icon.
     */
    public void applySkin(int skin, int state) {
        // This coin colour is kept for skins 1 to 4, 7 and 8; only skins 5 and 6 override it.
        int coinColor = 0xFFDA5610;
        int bgColor = 0;
        try {
            if (skin == 2 || skin == 7) {
                bgColor = 0xFFE1D2B2;
                applyThemeSkin(state, 0xFFB9A685, 0xFF462E0C,
                        EvveZaApplication.getContext().getResources().getColor(R.color.color_theme), skin);
            } else if (skin == 3) {
                bgColor = 0xFFD9D9D9;
                applyThemeSkin(state, 0xFF8B8B8B, 0xFF222222,
                        EvveZaApplication.getContext().getResources().getColor(R.color.color_theme), skin);
            } else if (skin == 1) {
                bgColor = 0xFFBFD0AE;
                applyThemeSkin(state, 0xFF929F85, 0xFF222222,
                        EvveZaApplication.getContext().getResources().getColor(R.color.color_theme), skin);
            } else if (skin == 4 || skin == 8) {
                bgColor = 0xFFF5CFCA;
                applyThemeSkin(state, 0xFFD6A49C, 0xFF4D1A23,
                        EvveZaApplication.getContext().getResources().getColor(R.color.color_theme), skin);
            } else if (skin == 5) {
                coinColor = 0xFFC26033;
                bgColor = 0xFF534B46;
                applyBrownSkin(state, 0xFF7D7068, 0xFFB4A79F,
                        EvveZaApplication.getContext().getResources().getColor(R.color.color_theme));
            } else if (skin == 6) {
                coinColor = 0xFF93421D;
                bgColor = 0xFF303030;
                // The night skin passes a fixed colour as its claimable colour instead of the
                // color_theme resource.
                applyNightSkin(state, 0xFF3A3A3A, 0xFF707070, 0xFF9C2D2D);
            } else {
                // Unlisted skins get 0 for both the coin colour and the background, which in ARGB
                // is fully transparent, and no status colours or icons are changed.
                coinColor = 0;
            }
            // The row background is cast to GradientDrawable so its fill can be recoloured. A
            // failing cast or any other exception goes to the catch, which only prints it, so
            // colours set before the failure stay in place.
            goldText.setTextColor(coinColor);
            ((GradientDrawable) bgLayout.getBackground()).setColor(bgColor);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
