/*
 * Binds the activity_personal_setting layout, whose root is a NestedScrollView containing a
 * RecyclerView and an AppCompatTextView. inflate creates the tree and passes it to bind, which
 * checks that both children exist before the private constructor stores them in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

/**
 * Instances come only from inflate or bind, because the constructor is private.
 */
public final class ActivityPersonalSettingBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final RecyclerView settingRecyclerview;

    @NonNull
    public final AppCompatTextView tvSettingLogout;

    private ActivityPersonalSettingBinding(@NonNull NestedScrollView rootView,
            @NonNull RecyclerView settingRecyclerview,
            @NonNull AppCompatTextView tvSettingLogout) {
        this.rootView = rootView;
        this.settingRecyclerview = settingRecyclerview;
        this.tvSettingLogout = tvSettingLogout;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the NestedScrollView root itself; if attachToParent is true,
        // parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.activity_personal_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPersonalSettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Checked before tv_setting_logout, so if both are absent the error names
            // setting_recyclerview.
            id = R.id.setting_recyclerview;
            RecyclerView settingRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (settingRecyclerview == null) {
                break missingId;
            }

            id = R.id.tv_setting_logout;
            AppCompatTextView tvSettingLogout = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingLogout == null) {
                break missingId;
            }

            // The root cast requires a NestedScrollView; getRoot later returns this same object
            // with that narrowed type.
            return new ActivityPersonalSettingBinding((NestedScrollView) rootView,
                    settingRecyclerview, tvSettingLogout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
