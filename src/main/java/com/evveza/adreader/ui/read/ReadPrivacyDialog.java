package com.evveza.adreader.ui.read;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.common.base.YYBottomSheetDialogFragment;

import app.binding.ModuleFragmentBottomSheetPrivacyBinding;

/**
 * Bottom sheet showing a privacy policy page in a web view, with a title. Shown under the tag
 * "POP_READ_PRIVACY".
 */
public class ReadPrivacyDialog extends YYBottomSheetDialogFragment {
    public static final String TAG = "POP_READ_PRIVACY";
    private static final String KEY_URL = "key_url";
    private static final String KEY_TITLE = "key_title";

    private ModuleFragmentBottomSheetPrivacyBinding binding;

    public static ReadPrivacyDialog newInstance(String url, String title) {
        ReadPrivacyDialog dialog = new ReadPrivacyDialog();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putString(KEY_TITLE, title);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ModuleFragmentBottomSheetPrivacyBinding.inflate(inflater, container, false);
        binding.privacyClose.setOnClickListener(v -> dismissDialog());
        binding.privacyMask.setOnClickListener(v -> dismissDialog());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        String title = args.getString(KEY_TITLE);
        if (title != null) {
            binding.privacyTitle.setText(title);
        }
        String url = args.getString(KEY_URL);
        if (url != null && !url.isEmpty()) {
            binding.privacyWebview.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            binding.privacyWebview.release();
        }
        super.onDestroyView();
    }
}
