package com.evveza.adreader.ui.dialogFragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.BenefitActivity;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.util.cache.AppConfigCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Seven-day sign-in offer for new users (dialog_new_user_seven_sign): the button leads to the
 * benefit page where the signing happens, the cross closes it.
 */
public class Cash7SignInDialogFragment extends BaseDialogFragment2 {

    public static Cash7SignInDialogFragment newInstance() {
        return new Cash7SignInDialogFragment();
    }

    @Override
    public int getResId() {
        return R.layout.dialog_new_user_seven_sign;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(true);
        view.findViewById(R.id.dialog_new_user_seven_sign_x).setOnClickListener(v -> closeDialog());
        view.findViewById(R.id.dialog_new_user_seven_sign_btn).setOnClickListener(this::onSignClick);
    }

    private void onSignClick(View view) {
        AppBasicInfo.Cash7SignInBean info = AppConfigCache.getInstance().getCash7SignIn();
        Map<String, String> extra = new HashMap<>();
        extra.put("type", (info == null ? 0 : info.buttonType) + "");
        BiStoreEngine.getInstance().addBiData("30-6-1", "click", BiStoreEngine.getInstance().buildQueryMap(0, "", extra));
        if (getActivity() != null) {
            BenefitActivity.startBenefitActivity(getActivity(), "30-6-1");
        }
        closeDialog();
    }
}
