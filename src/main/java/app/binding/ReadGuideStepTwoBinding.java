/*
 * Binds the read_guide_step_two layout and exposes two buttons, an arrow image, a reminder text
 * and a plain view under a RelativeLayout root. Callers use inflate to build the tree or bind to
 * wrap an existing one, and both paths end in bind. bind finds five ids in order and throws a
 * NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ReadGuideStepTwoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final AppCompatButton skipButton;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final AppCompatTextView reminderText;
    @NonNull
    public final View stepTwoView;

    private ReadGuideStepTwoBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton confirmButton, @NonNull AppCompatButton skipButton, @NonNull ImageView arrowIcon, @NonNull AppCompatTextView reminderText, @NonNull View stepTwoView) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.skipButton = skipButton;
        this.arrowIcon = arrowIcon;
        this.reminderText = reminderText;
        this.stepTwoView = stepTwoView;
    }

    @NonNull
    public static ReadGuideStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadGuideStepTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the parent receives the view before bind runs. A bind failure
        // therefore still leaves the view added to the parent.
        View view = inflater.inflate(R.layout.read_guide_step_two, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ReadGuideStepTwoBinding bind(@NonNull View rootView) {
        // Lookups run in this order: bt_step_two_next, bt_step_two_skip, iv_bottom_arrow,
        // tv_reminder, view_step_two. If bt_step_two_skip is missing, for example, the search ends
        // after one success and reports that id.
        int viewId = R.id.bt_step_two_next;
        AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, viewId);
        if (confirmButton != null) {
            viewId = R.id.bt_step_two_skip;
            AppCompatButton skipButton = ViewBindings.findChildViewById(rootView, viewId);
            if (skipButton != null) {
                viewId = R.id.iv_bottom_arrow;
                ImageView arrowIcon = ViewBindings.findChildViewById(rootView, viewId);
                if (arrowIcon != null) {
                    viewId = R.id.tv_reminder;
                    AppCompatTextView reminderText = ViewBindings.findChildViewById(rootView, viewId);
                    if (reminderText != null) {
                        viewId = R.id.view_step_two;
                        View stepTwoView = ViewBindings.findChildViewById(rootView, viewId);
                        if (stepTwoView != null) {
                            // rootView is cast only here, after all five children were found, so a
                            // root of the wrong type throws ClassCastException rather than the
                            // missing-view error.
                            return new ReadGuideStepTwoBinding((RelativeLayout) rootView, confirmButton, skipButton, arrowIcon, reminderText, stepTwoView);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root that was passed to bind, already cast to RelativeLayout.
        return rootView;
    }
}
