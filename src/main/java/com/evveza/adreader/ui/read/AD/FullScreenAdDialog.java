/*
 * Shows a full-screen ad layout as a bottom-sheet dialog fragment and reports its dismissal to the
 * host activity. The host must implement FullScreenAdListener: onAttach stores it as the listener
 * and onDetach clears it, so dismissDialog only notifies while the fragment is attached.
 * newInstance puts a group number and tips text into the fragment arguments, and onCreate reads
 * them back. onCreateDialog tints the activity's navigation bar from the current reading settings.
 */
package com.evveza.adreader.ui.read.AD;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.common.base.YYBottomSheetDialogFragment;

public class FullScreenAdDialog extends YYBottomSheetDialogFragment {

    /**
     * Callbacks the host activity receives; onAdDismissed is the only one this class invokes.
     */
    public interface FullScreenAdListener {

        void onAdShow(int groupNumber);

        void onAdDismissed();

        void onAdClick(int groupNumber);
    }


    static final String KEY_G_N = "key_g_n";
    static final String KEY_TIPS = "key_tips";
    FullScreenAdListener listener;
    private int groupNumber;
    private String tips;

    /**
     * The values go into the arguments bundle rather than plain fields so they survive the
     * fragment being recreated by the system; onCreate reads them back.
     */
    public static FullScreenAdDialog newInstance(int groupNumber, String tips) {
        FullScreenAdDialog dialogFragment = new FullScreenAdDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_G_N, groupNumber);
        bundle.putString(KEY_TIPS, tips);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void dismissDialog() {
        // The listener is told before the dialog closes; it is null after onDetach, so no callback
        // fires then.
        if (listener != null) {
            listener.onAdDismissed();
        }
        super.dismissDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that lacks the interface fails at once with a RuntimeException,
        // not later at dismissal.
        if (context instanceof FullScreenAdListener) {
            listener = (FullScreenAdListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement FullScreenAdListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.TransBottomSheetDialogStyle);
        // Without arguments, groupNumber stays 0 and tips stays null.
        if (getArguments() != null) {
            groupNumber = getArguments().getInt(KEY_G_N);
            tips = getArguments().getString(KEY_TIPS);
        }
    }

    @NonNull
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Any exception while reading the settings or setting the colour is printed, and the
        // dialog is still returned.
        try {
            ReadSettingInfo readSettingInfo = ReadConfigManager.getInstance().getReadSettings();
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                getActivity().getWindow().setNavigationBarColor(0xFF262423);
            }else {
                // Outside night mode the navigation bar colour follows the reader bar background:
                // one exact background value maps to a matching fixed colour, and any other value
                // gives white.
                if (readSettingInfo.getBarBgColor() == 0xFF494441){
                    getActivity().getWindow().setNavigationBarColor(0xFF55514E);
                }else {
                    getActivity().getWindow().setNavigationBarColor(0xFFFFFFFF);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_fullscreen_ad, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the host activity is no longer referenced after detachment.
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
