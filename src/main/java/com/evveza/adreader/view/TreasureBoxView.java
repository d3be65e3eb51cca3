/*
 * Shows a reward card whose text states the coin count of the cached chest task, or hides itself
 * when there is no such reward. The one-argument constructor inflates the layout, fills in the
 * text and wires three click handlers. The close button logs an event and hides the card. The
 * action button logs another event and passes control to the hosting context through
 * ActionListener2, while taps on the card's own body do nothing.
 */
package com.evveza.adreader.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.common.ClickUtil;

import java.util.HashMap;

public class TreasureBoxView extends LinearLayout {

    private static final String TAG = "TreasureBoxView";

    /**
     * Set only by the one-argument constructor, and always to the context itself.
     */
    private ActionListener2 listener;

    public TreasureBoxView(Context context) {
        super(context);
        // The context must implement ActionListener2, or this cast throws ClassCastException
        // before anything is inflated.
        listener = (ActionListener2) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.treasure_box, this);
        AppBasicInfo.ChestTaskBean chestTaskBean = AppConfigCache.getInstance().getChestTask();
        // A null task, or a coin count of zero or less, hides the whole card instead of showing an
        // empty reward.
        if (chestTaskBean != null && chestTaskBean.coins > 0) {
            TextView tvDesc = findViewById(R.id.tv_desc);
            tvDesc.setText("恭喜获得" + chestTaskBean.coins + "金币");
        }else {
            setVisibility(GONE);
        }

        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        findViewById(R.id.tv_button).setOnClickListener(this::onButtonClick);
        this.setOnClickListener(TreasureBoxView::onViewClick);
    }

    @SuppressLint("SetTextI18n")
    public TreasureBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void onCloseClick(View view) {
        BiStoreEngine.getInstance().addBiData("33-12-6", "click", new HashMap<>());
        setVisibility(GONE);
    }


    private void onButtonClick(View view) {
        // When ClickUtil.isSlowDoubleClick() returns true, the tap is dropped: no event is logged
        // and the listener is not called.
        if (ClickUtil.isSlowDoubleClick()){
            return;
        }
        BiStoreEngine.getInstance().addBiData("33-12-5", "click", new HashMap<>());
        listener.onAction();
    }

    // 拦截点击，避免穿透到下层视图
    private static void onViewClick(View view) {
    }

    public interface ActionListener2{
        void onAction();
    }
}
