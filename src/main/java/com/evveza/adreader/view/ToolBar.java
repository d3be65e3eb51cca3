package com.evveza.adreader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.binding.ToolBarBinding;

/**
 * One item of a tab or menu bar: an icon over a title (set by the code, or the layout's
 * android:text). Selected items show their title in the selected colour.
 */
public class ToolBar extends FrameLayout {

    private final ToolBarBinding binding;

    public ToolBar(Context context) {
        this(context, null);
    }

    public ToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ToolBarBinding.inflate(LayoutInflater.from(context), this, true);
        // a bar whose code sets no title takes the one its layout names (android:text)
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        a.recycle();
        if (title != null) {
            binding.titleText.setText(title);
        }
    }

    public ToolBar setTitleRes(int resId) {
        binding.titleText.setText(resId);
        return this;
    }

    public ToolBar setTitleColor(int color) {
        binding.titleText.setTextColor(color);
        return this;
    }

    public ToolBar setIconRes(int resId) {
        binding.toolImage.setImageResource(resId);
        return this;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        binding.titleText.setTypeface(null, selected ? android.graphics.Typeface.BOLD
                : android.graphics.Typeface.NORMAL);
    }
}
