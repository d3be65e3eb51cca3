/*
 * Shows a bottom sheet with seven speech-speed rows and reports the tapped speed to the host
 * activity as a speed code string, such as "70" for "1.5", through SpeedResultListener. The host
 * must implement that interface, or onAttach throws. onViewCreated reads the stored speed into
 * selectedSpeed before the list is filled, and the view holders call back into getSelectedIndex
 * and getCount to highlight the current row and hide the last divider. onStart and onViewCreated
 * read the reading settings to pick the night mask and the system bar colours, while the show
 * listener expands the sheet to its full height.
 */
package com.evveza.adreader.ui.speech.speed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.ui.read.quit.CustomLinearLayoutManager;
import com.evveza.adreader.ui.speech.timing.TimingOptions;
import com.evveza.common.adapter.RecyclerAdapter;
import com.evveza.common.base.YYBottomSheetDialogFragment;

import java.util.Arrays;
import java.util.HashMap;

public class SpeedDialogFragment extends YYBottomSheetDialogFragment implements TimingOptions {

    public static final String SPEED_TAG = "speech_speed_tag";
    public static final String SPEED_0_5 = "0.5";
    public static final String SPEED_0_75 = "0.75";
    public static final String SPEED_1 = "1";
    public static final String SPEED_1_5 = "1.5";
    public static final String SPEED_2 = "2";
    public static final String SPEED_2_5 = "2.5";
    public static final String SPEED_3 = "3";

    /**
     * Each SPEED_ multiplier has a matching code, paired by toSpeedCode and getSelectedIndex. The
     * listener receives these codes, not the multipliers, and the value stored in preferences is
     * compared against them.
     */
    public static final String CODE_25 = "25";
    public static final String CODE_37 = "37";
    public static final String CODE_50 = "50";
    public static final String CODE_70 = "70";
    public static final String CODE_90 = "90";
    public static final String CODE_125 = "125";
    public static final String CODE_150 = "150";
    /**
     * Row order matters: getSelectedIndex returns positions in this array, so reordering or
     * inserting entries means updating its switch as well.
     */
    private final String[] options = {SPEED_0_5,SPEED_0_75,SPEED_1,SPEED_1_5,SPEED_2,SPEED_2_5,SPEED_3};
    /**
     * Set in onAttach from the host context and cleared in onDetach.
     */
    SpeedResultListener listener;
    /**
     * Loaded from AppPrefDao in onViewCreated and read only by getSelectedIndex; it is not updated
     * when a row is tapped.
     */
    private String selectedSpeed;

    /**
     * Maps a displayed multiplier to its code, for example "2.5" gives "125". "1" and any string
     * not listed fall to the default and give "50".
     */
    private String toSpeedCode(String speed){
        switch (speed) {
            case SPEED_0_5:
                return CODE_25;
            case SPEED_0_75:
                return CODE_37;
            case SPEED_1_5:
                return CODE_70;
            case SPEED_2:
                return CODE_90;
            case SPEED_2_5:
                return CODE_125;
            case SPEED_3:
                return CODE_150;
            default:
                return CODE_50;
        }
    }

    /**
     * Runs from the show listener set in onCreateView. It sets the peek height to the sheet's
     * current height so the whole sheet shows at once, then requests layout on the coordinator's
     * parent so the new peek height takes effect.
     */
    private static void expandBottomSheet(DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setPeekHeight(bottomSheet.getHeight());
        coordinatorLayout.getParent().requestLayout();
    }

    public static SpeedDialogFragment newInstance() {
        SpeedDialogFragment fragment = new SpeedDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener is null after onDetach, so a late result is dropped. This dialog always passes
     * false for init.
     */
    private void notifySpeedResult(String data) {
        if (listener != null) {
            listener.speedResult(data, false);
        }
    }

    @Override
    public void dismiss() {
        // Routed to the base class's dismissDialog. Both the item click and the not-attached early
        // exit in onViewCreated close the sheet through here.
        super.dismissDialog();
    }

    @Override
    public int getCount() {
        // The view holder compares a row's position against count minus one to hide the divider on
        // the last row.
        return options.length;
    }

    /**
     * The inverse of toSpeedCode: for example "90" gives 4, the index of "2" in options. CODE_50
     * and any unlisted code fall through to 2, the "1" row.
     */
    @Override
    public int getSelectedIndex() {
        switch (selectedSpeed) {
            case CODE_25:
                return 0;
            case CODE_37:
                return 1;
            case CODE_70:
                return 3;
            case CODE_90:
                return 4;
            case CODE_125:
                return 5;
            case CODE_150:
                return 6;
        }
        return 2;
    }

    /**
     * 检测环境
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The dialog can only report results to an activity that implements SpeedResultListener,
        // so any other host fails as soon as it attaches.
        if (context instanceof SpeedResultListener) {
            listener = (SpeedResultListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SpeechSpeedListener");
        }
    }

    /**
     * 主题风格
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set here, before the DialogFragment builds its dialog, or it has no
        // effect.
        setStyle(STYLE_NORMAL, R.style.YYDialog2);
    }

    /**
     * 创建View
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is not shown as a dialog, so the listener is only
        // installed when a dialog exists.
        if (getDialog() != null) {
            getDialog().setOnShowListener(dialog -> expandBottomSheet(dialog));
        }
        return View.inflate(getContext(), R.layout.fragment_bottom_sheet_speech_speed, null);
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
        // The sheet container is looked up through the dialog's delegate. If it or the activity is
        // missing, neither the mask nor the background is changed.
        View bottomSheet = dialog.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet == null || getActivity() == null) {
            return;
        }
        // A failure while reading the settings or a missing mask view is only printed, so the
        // transparent background below is still applied.
        try {
            ReadSettingInfo sk = ReadConfigManager.getInstance().getReadSettings();
            if (sk != null && sk.isNight()) {
                bottomSheet.findViewById(R.id.speech_speed_mask).setVisibility(View.VISIBLE);
            } else {
                bottomSheet.findViewById(R.id.speech_speed_mask).setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Clearing the container's background lets the inflated layout's own background show.
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 创建完View
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an activity or context the dialog cannot be themed or bound, so it closes right
        // away and skips all setup.
        if (getActivity() == null || getContext() == null) {
            dismiss();
            return;
        }

        try {
            // Night mode gives the night navigation colour with light icons, skin value 5 gives
            // brown with light icons, and anything else gives white with dark status icons.
            ReadSettingInfo sk = ReadConfigManager.getInstance().getReadSettings();
            if (sk != null && sk.isNight()) {
                ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.color_night).init();
            }else if ( sk != null && sk.getSkin() == 5) {
                ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.color_brown).init();
            } else {
                ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.color_white).init();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // This must be loaded before the adapter is filled, because binding calls
        // getSelectedIndex.
        selectedSpeed = AppPrefDao.getTtsSpeed();
        RecyclerView rv = view.findViewById(R.id.speech_speed_recyc);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getActivity());
        linearLayoutManager.setScrollEnabled(false);
        rv.setLayoutManager(linearLayoutManager);
        // The fragment passes itself as the adapter's IBaseListener, and the view holders cast it
        // to TimingOptions.
        RecyclerAdapter<String> adapter = new SpeedItemAdapter(getActivity(), this);
        rv.setAdapter(adapter);
        adapter.replace(Arrays.asList(options));
        adapter.setListener(new RecyclerAdapter.AdapterListener<String>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder holder, String data, int pos) {
                // For example, tapping "0.75" sends "37" to the listener, and then the sheet
                // closes.
                String selectedCode = toSpeedCode(data);
                notifySpeedResult(selectedCode);
                dismiss();
            }

            @Override
            public void onItemLongClick(RecyclerAdapter.ViewHolder holder, String data) {

            }
        });

        // Records a show event through BiStoreEngine with an empty parameter map each time the
        // view is set up.
        BiStoreEngine.getInstance().addBiData("12-54-13","show",new HashMap<>());
    }

    /**
     * key receives a speed code such as "50", not the displayed multiplier.
     */
    public interface SpeedResultListener {
        void speedResult(String key, boolean init);
    }

}
