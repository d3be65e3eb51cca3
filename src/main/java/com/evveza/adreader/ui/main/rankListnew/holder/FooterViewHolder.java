/*
 * A footer row whose look is set by setState rather than by bound data. It starts hidden, and
 * setState shows it with a message for the given state.
 */
package com.evveza.adreader.ui.main.rankListnew.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.adreader.R;
import com.evveza.common.ui.recycle.BaseViewHolder;

/**
 * 自定义底部View
 */
public class FooterViewHolder extends BaseViewHolder<Object> {

    AppCompatTextView descText;
    AppCompatImageView iconImage;
    int footerState;

    public FooterViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.footer_state_view);
    }

    public void setViewVisibility(int visibility){
        itemView.setVisibility(visibility);
    }

    /**
     * 设置View的状态
     *
     * @param state 状态值
     */
    public void setState(int state) {
        // Any call makes the footer visible and stores the state. State 1 shows the no-more text,
        // 2 shows the loading text with the icon, and 0 shows the failure and retry text. Any
        // other value keeps the previous icon and text.
        itemView.setVisibility(View.VISIBLE);
        footerState = state;
        if (state == 1) {
            iconImage.setVisibility(View.GONE);
            descText.setText("没有更多了");
        } else if (state == 2) {
            iconImage.setVisibility(View.VISIBLE);
            descText.setText("加载中...");
        } else if (state == 0) {
            iconImage.setVisibility(View.GONE);
            descText.setText("加载失败，点击重试");
        }
    }

    @Override
    public void onBindViewHolder(Object data) {
    }

    @Override
    protected void initView() {
        // Stays hidden until setState or setViewVisibility shows it.
        itemView.setVisibility(View.GONE);
        iconImage = itemView.findViewById(R.id.footer_state_icon);
        descText = itemView.findViewById(R.id.footer_state_desc);
    }
}
