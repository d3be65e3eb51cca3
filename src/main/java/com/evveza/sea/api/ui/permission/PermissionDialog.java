package com.evveza.sea.api.ui.permission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.sea.api.ui.ApiBottomSheetFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Bottom sheet listing the permissions an advertised app asks for, each with its description.
 */
public class PermissionDialog extends ApiBottomSheetFragment {
    static final String ARG_PERMISSIONS = "permissions";

    /** A sheet for the given permissions (name to description). */
    public static PermissionDialog newInstanceFromMap(Map<String, String> permissions) {
        PermissionDialog dialog = new PermissionDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PERMISSIONS, permissions == null ? new HashMap<>() : new HashMap<>(permissions));
        dialog.setArguments(args);
        return dialog;
    }

    @SuppressWarnings("unchecked")
    Map<String, String> getPermissions() {
        Bundle args = getArguments();
        Object value = args == null ? null : args.getSerializable(ARG_PERMISSIONS);
        return value instanceof Map ? (Map<String, String>) value : new HashMap<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(padding, padding, padding, padding);
        for (String name : new ArrayList<>(getPermissions().keySet())) {
            TextView title = new TextView(inflater.getContext());
            title.setText(name);
            title.setTextSize(15);
            list.addView(title);
            TextView description = new TextView(inflater.getContext());
            description.setText(getPermissions().get(name));
            description.setTextSize(13);
            description.setPadding(0, 0, 0, padding / 2);
            list.addView(description);
        }
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(list);
        return scroll;
    }
}
