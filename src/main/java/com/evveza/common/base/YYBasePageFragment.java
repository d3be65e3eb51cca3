package com.evveza.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Page fragment whose view is the layout getResId names, kept in mRootView. Showing and lazy
 * loading work as in BasePageFragment.
 */
public abstract class YYBasePageFragment extends BasePageFragment {

    /**
     * The inflated layout; null until onCreateView and again after onDestroyView.
     */
    protected View mRootView;

    @LayoutRes
    protected abstract int getResId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getResId(), container, false);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView = null;
    }
}
