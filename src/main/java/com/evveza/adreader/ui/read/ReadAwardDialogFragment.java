/*
 * Bottom-sheet dialog that offers a gold-coin reward on the reading screen. It has three layouts
 * chosen from its arguments: a logged-in two-button style with a video button and a take-reward
 * button, a logged-in single-button style, and a login prompt. newInstance stores the gold amount,
 * type, style, level and login flag as arguments; onCreateView picks the layout from them and
 * onViewCreated fills the texts, wires the buttons and swaps in dark resources when the read
 * settings are in night mode or use one specific bar colour. Clicks log events through
 * BiStoreEngine and forward to the hosting Activity, which must implement ReadAwardListener and is
 * held only between onAttach and onDetach.
 */
package com.evveza.adreader.ui.read;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.common.base.YYBottomSheetDialogFragment;

import java.util.HashMap;

public class ReadAwardDialogFragment extends YYBottomSheetDialogFragment {

    /**关闭按钮的点击监听*/
    private static class ReadAwardCloseListener implements View.OnClickListener{
        /**
         * These values are captured when onViewCreated builds the listener, so a close click
         * reports the same login flag, style, type and level the dialog was shown with.
         */
        private ReadAwardDialogFragment dialog;
        private boolean isUserBind;
        private boolean style;
        private int type;
        private int levelId;

        public ReadAwardCloseListener(ReadAwardDialogFragment dialog, boolean isUserBind, boolean style, int type, int levelId){
            this.dialog = dialog;
            this.isUserBind = isUserBind;
            this.style = style;
            this.type = type;
            this.levelId = levelId;
        }

        @Override
        public void onClick(View v) {
            // Delegates to the fragment, which dismisses before it logs.
            dialog.reportCloseClick(isUserBind, style, type, levelId, v);
        }
    }

    /**
     * Dismisses first, then logs one close event. Logged-in users send a style of "1" for style
     * true and "2" otherwise; award-type dialogs add levelId and use one event code, and every
     * other type uses another. Users who are not logged in log a third code with an empty map. No
     * listener is involved, so the event is logged even while detached.
     */
    private void reportCloseClick(boolean isUserBind, boolean style, int type, int levelId, View v){
        dismiss();
        if (isUserBind) {
            HashMap<String, String> map = new HashMap<>();
            if(style){
                map.put("style", "1");
            }else{
                map.put("style", "2");
            }
            if(type == TYPE_AWARD){
                map.put("levelId", levelId +"");
                BiStoreEngine.getInstance().addBiData("12-30-8", "click", BiStoreEngine.getInstance().buildQueryMap(0, "", map));
            }else{
                BiStoreEngine.getInstance().addBiData("12-33-3", "click", BiStoreEngine.getInstance().buildQueryMap(0, "", map));
            }
        } else {
            BiStoreEngine.getInstance().addBiData("12-35-4", "click", new HashMap<>());
        }
    }

    /**
     * Only asks the host to play the video for this type; it neither dismisses nor logs here.
     */
    private void onConfirmVideoClick(int type, View v){
        if(listener != null){
            listener.showVideo(type);
        }
    }

    /**
     * Wired to the cancel-id button of the two-button layout. It hands the type to the host's
     * rightGet, then logs with style "1", adding levelId for the award type. With no listener
     * attached, nothing is forwarded or logged.
     */
    private void onAwardGetClick(int type, int levelId, View v){
        if(listener != null){
            listener.rightGet(type);
            HashMap<String, String> map = new HashMap<>();
            map.put("style", "1");
            if(type == TYPE_AWARD){
                map.put("levelId", levelId +"");
                BiStoreEngine.getInstance().addBiData("12-30-7", "click", BiStoreEngine.getInstance().buildQueryMap(0, "", map));
            }else{
                BiStoreEngine.getInstance().addBiData("12-33-2", "click", BiStoreEngine.getInstance().buildQueryMap(0, "", map));
            }
        }
    }

    /**
     * Same as onAwardGetClick but for the single-button layout, so the logged style is "2". The
     * event codes are shared, and only the style value tells the two buttons apart.
     */
    private void onAwardConfirmClick(int type, int levelId, View v){
        if(listener != null){
            listener.rightGet(type);
            HashMap<String, String> map = new HashMap<>();
            map.put("style", "2");
            if(type == TYPE_AWARD){
                map.put("levelId", levelId +"");
                BiStoreEngine.getInstance().addBiData("12-30-7", "click", BiStoreEngine.getInstance().buildQueryMap(0, "", map));
            }else{
                BiStoreEngine.getInstance().addBiData("12-33-2", "click", BiStoreEngine.getInstance().buildQueryMap(0, "", map));
            }
        }
    }

    /**
     * Logs the login-button event and passes the same code to the host's login. Both steps are
     * skipped when detached.
     */
    private void onLoginClick(View v){
        if(listener != null){
            BiStoreEngine.getInstance().addBiData("12-35-2", "click", new HashMap<>());
            listener.login("12-35-2");
        }
    }

    /**
     * Arguments go into the Bundle rather than fields so they come back when the system recreates
     * the fragment. Example: newInstance(50, TYPE_AWARD, true, 3, true) shows the two-button award
     * layout with "+50金币".
     */
    public static ReadAwardDialogFragment newInstance(int goldNum, int type, boolean style, int levelId, boolean isUserBind) {
        ReadAwardDialogFragment fragment = new ReadAwardDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_GOLD_NUM, goldNum);
        args.putInt(KEY_TYPE, type);
        args.putBoolean(KEY_STYLE, style);
        args.putInt(KEY_LEVEL_ID, levelId);
        args.putBoolean(KEY_IS_USER_BIND, isUserBind);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void dismiss() {
        // Every dismiss, including the one on a close click, goes through the base class's
        // dismissDialog instead of the standard DialogFragment dismiss.
        super.dismissDialog();
    }

    /*弹窗类型：奖励弹窗*/
    public static final int TYPE_AWARD = 1;
    /*弹窗类型：新书奖励弹窗*/
    public static final int TYPE_NEW_BOOK = 2;

    /**
     * Key for the coin count shown as "+N金币"; without arguments the count is 0.
     */
    private static final String KEY_GOLD_NUM = "privacy_gold_num";
    /*奖励的类型：TYPE_AWARD是奖励弹窗，TYPE_NEW_BOOK是新书奖励弹窗*/
    private static final String KEY_TYPE = "privacy_type";
    /*布局样式：true为样式1，false为样式2*/
    private static final String KEY_STYLE = "privacy_style";
    /**奖励弹窗时的等级*/
    private static final String KEY_LEVEL_ID = "privacy_levelId";
    /**true 已登录用户*/
    private static final String KEY_IS_USER_BIND = "privacy_isUserBind";
    /**
     * Set only between onAttach and onDetach. Every click handler and onDismiss checks it for
     * null, so clicks while detached never reach the host.
     */
    ReadAwardListener listener;
    /**
     * rightGet is called from both take-reward buttons, showVideo from the video button, dismiss
     * from onDismiss, and login from the login button with its event code.
     */
    public interface ReadAwardListener{
        void rightGet(int type);
        void showVideo(int type);
        void dismiss();
        void login(String eventCode);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is taken from the Context, not a parent fragment. Showing this from an Activity
        // that does not implement ReadAwardListener fails at attach time with a RuntimeException.
        if (context instanceof ReadAwardListener) {
            listener = (ReadAwardListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ReadAwardShowVideoListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateDialog builds the dialog, so the transparent bottom-sheet theme
        // applies to it.
        setStyle(STYLE_NORMAL,R.style.TransBottomSheetDialogStyle);
    }
    @NonNull
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        try {
            // Recolours the host Activity's navigation bar to match the reader: night mode takes
            // one value and the one bar colour checked here takes another. Any other setting, or
            // no settings, gives white. Errors are printed and the dialog is still returned.
            if (getActivity() != null && getContext() != null) {
                ReadSettingInfo info = ReadStateManager.getInstance().getReadSettings();
                if (info != null && info.isNight()) {
                    getActivity().getWindow().setNavigationBarColor(-14277597);
                } else if (info != null && info.getBarBgColor() == -11975615) {
                    getActivity().getWindow().setNavigationBarColor(-11185842);
                } else {
                    getActivity().getWindow().setNavigationBarColor(Color.WHITE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Users who are not logged in always get the login layout, whatever the style. Logged-in
        // users get the two-button layout for style true and the no-config layout for false.
        // Without arguments both flags stay false, so the login layout is used.
        int layoutId = 0;
        boolean isUserBind = false;
        boolean style = false;
        if(getArguments() != null){
            style = getArguments().getBoolean(KEY_STYLE);
            isUserBind = getArguments().getBoolean(KEY_IS_USER_BIND);
        }
        if(isUserBind){
            if(!style){
                layoutId = R.layout.module_fragment_bottom_sheet_read_award_no_config;
            }else{
                layoutId = R.layout.module_fragment_bottom_sheet_read_award;
            }
        }else{
            layoutId = R.layout.module_fragment_bottom_sheet_read_no_login;
        }
        // Inflated with no parent; the bottom sheet supplies the container.
        return View.inflate(getContext(), layoutId, null);
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if(dialog != null) {
            try {
                // Repeats the three-way colour choice of onCreateDialog, but through the base
                // helper for this dialog, so it is applied again on every resume.
                ReadSettingInfo info = ReadStateManager.getInstance().getReadSettings();
                if (info != null && info.isNight()) {
                    setWhiteNavigationBar(dialog, -14277597);
                }else if (info != null && info.getBarBgColor() == -11975615) {
                    setWhiteNavigationBar(dialog, -11185842);
                }else {
                    setWhiteNavigationBar(dialog, -1);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an Activity the resource lookups below cannot run, so the sheet closes instead.
        if(view == null || getActivity() == null){
            dismiss();
            return;
        }
        int goldNum = 0;
        // The default of 1 only holds when there are no arguments; with arguments, a missing key
        // reads as 0.
        int levelId = 1;
        boolean isUserBind = false;
        boolean style = false;
        int type = 0;
        if(getArguments() != null){
            goldNum = getArguments().getInt(KEY_GOLD_NUM);
            type = getArguments().getInt(KEY_TYPE);
            style = getArguments().getBoolean(KEY_STYLE);
            levelId = getArguments().getInt(KEY_LEVEL_ID);
            isUserBind = getArguments().getBoolean(KEY_IS_USER_BIND);
        }
        // Final copies for the lambdas below, since type and levelId are reassigned and cannot be
        // captured directly.
        final int clickType = type;
        final int clickLevelId = levelId;

        ((ImageView)view.findViewById(R.id.read_award_title_img)).setImageResource(type == TYPE_AWARD ? R.drawable.read_award_title_img : R.drawable.read_new_book_award_title_img);
        ((TextView)view.findViewById(R.id.read_award_title_tv)).setText(type == TYPE_AWARD ? getActivity().getResources().getString(R.string.read_award_title) : getActivity().getResources().getString(R.string.read_new_book_award_title));
        ((TextView)view.findViewById(R.id.read_award_gold_tv)).setText("+" + goldNum +"金币");
        // The close button is wired in all three layouts, so each layout needs the close, title
        // and gold ids used here. Any type other than TYPE_AWARD gets the new-book title.
        view.findViewById(R.id.read_award_closd_img).setOnClickListener(new ReadAwardCloseListener(this, isUserBind,style, type, levelId));

        if(isUserBind){
            if(style){
                // The confirm button goes to the video route, and the cancel-id button takes the
                // reward directly with style-1 logging.
                view.findViewById(R.id.read_award_btn_confirm).setOnClickListener(v -> onConfirmVideoClick(clickType, v));
                view.findViewById(R.id.read_award_btn_cancle).setOnClickListener(v -> onAwardGetClick(clickType, clickLevelId, v));

                ReadSettingInfo info = ReadStateManager.getInstance().getReadSettings();
                // Dark resources apply in night mode or when the bar colour equals the value
                // checked in onCreateDialog. Only this branch recolours the hint text and cancel
                // button; the no-config branch below touches neither.
                if (info != null && ( info.isNight() || info.getBarBgColor() == -11975615)) {
                    ((ImageView)view.findViewById(R.id.read_award_title_img)).setImageResource(type ==  TYPE_AWARD ? R.drawable.read_award_title_img_night: R.drawable.read_new_book_award_title_img_night);
                    ((ImageView)view.findViewById(R.id.read_award_bg)).setImageResource(R.drawable.read_award_bg_night);
                    ((TextView)view.findViewById(R.id.read_award_title_tv)).setTextColor(getActivity().getResources().getColor(R.color.read_award_title_color_night));
                    ((TextView)view.findViewById(R.id.read_award_gold_tv)).setTextColor(getActivity().getResources().getColor(R.color.color_FFA782));
                    ((TextView)view.findViewById(R.id.read_award_hint_tv)).setTextColor(getActivity().getResources().getColor(R.color.color_D4D4D4));
                    ((TextView)view.findViewById(R.id.read_award_btn_cancle)).setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    view.findViewById(R.id.read_award_btn_cancle).setBackgroundResource(R.drawable.read_award_btn_cancel_bg_night);
                    view.findViewById(R.id.read_award_btn_confirm).setBackgroundResource(R.drawable.read_award_btn_confirm_bg_gray);
                }
            }else{
                // The only action button takes the reward, logged as style 2.
                view.findViewById(R.id.read_award_btn_confirm).setOnClickListener(v -> onAwardConfirmClick(clickType, clickLevelId, v));

                ReadSettingInfo info = ReadStateManager.getInstance().getReadSettings();
                if (info != null && ( info.isNight() || info.getBarBgColor() == -11975615)) {
                    ((ImageView)view.findViewById(R.id.read_award_title_img)).setImageResource(type ==  TYPE_AWARD ? R.drawable.read_award_title_img_night: R.drawable.read_new_book_award_title_img_night);
                    ((ImageView)view.findViewById(R.id.read_award_bg)).setImageResource(R.drawable.read_award_no_config_bg_night);
                    ((TextView)view.findViewById(R.id.read_award_title_tv)).setTextColor(getActivity().getResources().getColor(R.color.read_award_title_color_night));
                    ((TextView)view.findViewById(R.id.read_award_gold_tv)).setTextColor(getActivity().getResources().getColor(R.color.color_FFA782));
                    view.findViewById(R.id.read_award_btn_confirm).setBackgroundResource(R.drawable.read_award_btn_confirm_bg_gray);
                }
            }
        }else{
            // The confirm button starts login instead of a reward.
            view.findViewById(R.id.read_award_btn_confirm).setOnClickListener(v -> onLoginClick(v));
            ReadSettingInfo info = ReadStateManager.getInstance().getReadSettings();
            if (info != null && ( info.isNight() || info.getBarBgColor() == -11975615)) {
                ((ImageView)view.findViewById(R.id.read_award_title_img)).setImageResource(type ==  TYPE_AWARD ? R.drawable.read_award_title_img_night: R.drawable.read_new_book_award_title_img_night);
                ((ImageView)view.findViewById(R.id.read_award_bg)).setImageResource(R.drawable.read_award_bg_night);
                ((TextView)view.findViewById(R.id.read_award_title_tv)).setTextColor(getActivity().getResources().getColor(R.color.color_FFA782));
                ((TextView)view.findViewById(R.id.read_award_gold_tv)).setTextColor(getActivity().getResources().getColor(R.color.color_FFA782));
                ((TextView)view.findViewById(R.id.read_award_hint_tv)).setTextColor(getActivity().getResources().getColor(R.color.color_D4D4D4));
                view.findViewById(R.id.read_award_btn_confirm).setBackgroundResource(R.drawable.read_award_btn_confirm_bg_gray);
            }

            // The show event is logged on every view creation of the login layout; the logged-in
            // layouts log no show event here.
            BiStoreEngine.getInstance().addBiData("12-35-1", "show", new HashMap<>());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Tells the host the sheet closed, whatever closed it.
        super.onDismiss(dialog);
        if(listener != null){
            listener.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 底部弹窗背景透明，夜间模式显示遮罩
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog != null) {
            // design_bottom_sheet is the Material container around this fragment's view; the mask
            // is looked up inside it.
            View bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null && getActivity() != null) {
                try {
                    ReadSettingInfo info = ReadStateManager.getInstance().getReadSettings();
                    // Only night mode shows the mask, unlike the dark resources in onViewCreated,
                    // which also follow the bar colour. If the mask is missing, the exception is
                    // caught and printed.
                    if (info != null && info.isNight()) {
                        bottomSheet.findViewById(R.id.read_award_mask).setVisibility(View.VISIBLE);
                    } else {
                        bottomSheet.findViewById(R.id.read_award_mask).setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Runs even if the mask step threw, clearing the container's own background so
                // only the layout's background shows.
                bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }
}
