/*
 * Shows a bottom sheet of timer lengths in minutes and, when a row is tapped, stores the choice
 * and tells the host activity through TimingResultListener. The host must implement that
 * interface, or onAttach throws. applyTiming writes the minutes to the static
 * SpeechService.timingType and a deadline in milliseconds to AppPrefDao, and getSelectedIndex
 * reads the same static back so the view holders can highlight the current row. Theming, the night
 * mask and expanding the sheet on show work the same way as in the speed dialog.
 */
package com.evveza.adreader.ui.speech.timing;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.speech.SpeechService;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.ui.read.quit.CustomLinearLayoutManager;
import com.evveza.adreader.util.cache.TtsResourceManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.adapter.RecyclerAdapter;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.common.util.Util;

import java.util.Arrays;
import java.util.HashMap;

public class TimingDialogFragment extends YYBottomSheetDialogFragment implements TimingOptions {

    public static final String TAG = "speech_timing_tag";
    /**
     * Minutes per row. TimingViewHolder labels "0" as off, and getSelectedIndex falls back to
     * index 0 when nothing matches.
     */
    private final String[] options = {"0","15","30","60","90"};
    /**
     * Set in onAttach from the host context and cleared in onDetach.
     */
    TimingDialogFragment.TimingResultListener listener;

    /**
     * Runs from the show listener set in onCreateView. It sets the peek height to the sheet's
     * current height so the whole sheet shows, then requests layout so the new peek height takes
     * effect.
     */
    private static void expandBottomSheet(DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setPeekHeight(bottomSheet.getHeight());
        coordinatorLayout.getParent().requestLayout();
    }

    public static TimingDialogFragment newInstance() {
        TimingDialogFragment fragment = new TimingDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * timingType is assigned before the connectivity check, so it changes even when the method
     * returns early with the toast.
     */
    private void applyTiming(int minute) {
        SpeechService.timingType = minute;

        // With no network and no local TTS resources, it shows a toast and returns without storing
        // a deadline or calling the listener.
        if (!Util.Network.isConnected() && !TtsResourceManager.getInstance().hasLocalResource()) {
            ToastUtil.showToast(getContext(), "无网络，请稍后重试！", Toast.LENGTH_SHORT);
            return;
        }

        // The deadline is the current time plus minutes times 60000 ms, so 15 gives now + 900000.
        // The 1000L makes the product a long. A value of 0 or less stores 0.
        if (minute >0){
            AppPrefDao.setTtsRewardSetViewTime(System.currentTimeMillis()+minute* 60 * 1000L);
        }else {
            AppPrefDao.setTtsRewardSetViewTime(0L);
        }
        // The listener is called only after the preferences are written.
        listener.timingResult();
    }

    @Override
    public void dismiss() {
        super.dismissDialog();
    }

    @Override
    public int getCount() {
        return options.length;
    }

    @Override
    public int getSelectedIndex() {
        // Compares each option with timingType as text: 30 matches "30" and returns 2. Any value
        // not in options returns 0, the "0" row.
        for (int i = 0; i < options.length; i++) {
            if (options[i].equals(SpeechService.timingType+ "")) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 检测环境
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any host that does not implement TimingResultListener fails as soon as the dialog
        // attaches.
        if (context instanceof TimingDialogFragment.TimingResultListener) {
            listener = (TimingDialogFragment.TimingResultListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SpeechTimingListener");
        }
    }

    /**
     * 主题风格
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before the DialogFragment builds its dialog.
        setStyle(STYLE_NORMAL, R.style.YYDialog2);
    }

    /**
     * 创建View
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The show listener is only installed when the fragment is backed by a dialog.
        if (getDialog() != null) {
            getDialog().setOnShowListener(dialog -> expandBottomSheet(dialog));
        }
        return View.inflate(getContext(), R.layout.fragment_bottom_sheet_speech_timing, null);
    }

    /**
     * 释放监听
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * 消失时
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @RequiresApi(api = 23)
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 设置界面
     */
    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) {
            return;
        }
        // If the sheet container or the activity is missing, the mask and background are left
        // unchanged.
        View bottomSheet = dialog.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet == null || getActivity() == null) {
            return;
        }

        // A failure while reading the settings or a missing mask view is only printed, so the
        // background below is still cleared.
        try {
            ReadSettingInfo sk = ReadConfigManager.getInstance().getReadSettings();
            if (sk != null && sk.isNight()) {
                bottomSheet.findViewById(R.id.speech_timing_mask).setVisibility(View.VISIBLE);
            } else {
                bottomSheet.findViewById(R.id.speech_timing_mask).setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 创建完View
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an activity or context the dialog closes right away and nothing is bound.
        if (getActivity() == null || getContext() == null) {
            dismiss();
            return;
        }
        try {
            // Night mode gives the night navigation colour, skin value 5 gives brown, and anything
            // else gives white with dark status icons.
            ReadSettingInfo sk = ReadConfigManager.getInstance().getReadSettings();
            if (sk != null && sk.isNight()) {
                ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.color_night).init();
            } else if ( sk != null && sk.getSkin() == 5) {
                ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.color_brown).init();
            }else {
                ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.color_white).init();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        RecyclerView rv = view.findViewById(R.id.speech_timing_recyc);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getActivity());
        linearLayoutManager.setScrollEnabled(false);
        rv.setLayoutManager(linearLayoutManager);
        // The fragment passes itself as the IBaseListener so the view holders can call
        // getSelectedIndex and getCount.
        RecyclerAdapter<String> adapter = new TimingItemAdapter(getActivity(), this);
        rv.setAdapter(adapter);
        adapter.replace(Arrays.asList(options));
        adapter.setListener(new RecyclerAdapter.AdapterListener<String>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder holder, String data, int pos) {
                // parseInt runs only on digit-only strings, so a non-numeric row would just close
                // the sheet. The sheet closes whether or not applyTiming returned early.
                if (TextUtils.isDigitsOnly(data)) {
                    applyTiming(Integer.parseInt(data));
                }
                dismiss();
            }

            @Override
            public void onItemLongClick(RecyclerAdapter.ViewHolder holder, String data) {

            }
        });

        // Records a show event with an empty parameter map each time the view is set up.
        BiStoreEngine.getInstance().addBiData("12-54-10","show",new HashMap<>());

    }

    /**
     * Carries no value: applyTiming has already stored the choice in SpeechService.timingType and
     * AppPrefDao before calling it.
     */
    public interface TimingResultListener {
        void timingResult();
    }

}
