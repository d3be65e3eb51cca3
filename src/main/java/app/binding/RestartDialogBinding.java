/*
 * Gives typed handles to the views of the module_dialog_app_restart layout: two line views, a mask
 * view, three text views and the root RelativeLayout. The root is exposed both as container and
 * through getRoot. inflate creates the tree and routes it to bind. bind resolves six child ids in
 * sequence and builds the binding only if every one is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class RestartDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final View lineHorizontal;
    @NonNull
    public final View lineVertical;
    /**
     * Same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final AppCompatTextView tipCancel;
    @NonNull
    public final View tipMask;
    @NonNull
    public final AppCompatTextView tipNotice;
    @NonNull
    public final AppCompatTextView tipSure;

    private RestartDialogBinding(@NonNull RelativeLayout rootView, @NonNull View lineHorizontal, @NonNull View lineVertical, @NonNull RelativeLayout container, @NonNull AppCompatTextView tipCancel, @NonNull View tipMask, @NonNull AppCompatTextView tipNotice, @NonNull AppCompatTextView tipSure) {
        this.rootView = rootView;
        this.lineHorizontal = lineHorizontal;
        this.lineVertical = lineVertical;
        this.container = container;
        this.tipCancel = tipCancel;
        this.tipMask = tipMask;
        this.tipNotice = tipNotice;
        this.tipSure = tipSure;
    }

    @NonNull
    public static RestartDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RestartDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, the inflater returns the inflated root rather than the
        // parent. The optional addView then places that root in the parent.
        View view = inflater.inflate(R.layout.module_dialog_app_restart, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RestartDialogBinding bind(@NonNull View rootView) {
        int viewId = R.id.module_dialog_app_restart_line_h;
        View lineHorizontal = ViewBindings.findChildViewById(rootView, viewId);
        if (lineHorizontal != null) {
            viewId = R.id.module_dialog_app_restart_line_v;
            View lineVertical = ViewBindings.findChildViewById(rootView, viewId);
            if (lineVertical != null) {
                // The cast sits between the second and third lookups. A root of the wrong type
                // therefore throws ClassCastException only after both line views were found. If
                // either line view is missing, the missing-view error comes first.
                RelativeLayout container = (RelativeLayout) rootView;
                viewId = R.id.module_dialog_app_tip_cancel;
                AppCompatTextView tipCancel = ViewBindings.findChildViewById(rootView, viewId);
                if (tipCancel != null) {
                    viewId = R.id.module_dialog_app_tip_mask;
                    View tipMask = ViewBindings.findChildViewById(rootView, viewId);
                    if (tipMask != null) {
                        viewId = R.id.module_dialog_app_tip_notice;
                        AppCompatTextView tipNotice = ViewBindings.findChildViewById(rootView, viewId);
                        if (tipNotice != null) {
                            viewId = R.id.module_dialog_app_tip_sure;
                            AppCompatTextView tipSure = ViewBindings.findChildViewById(rootView, viewId);
                            if (tipSure != null) {
                                return new RestartDialogBinding(container, lineHorizontal, lineVertical, container, tipCancel, tipMask, tipNotice, tipSure);
                            }
                        }
                    }
                }
            }
        }
        // If tip_notice is absent, for example, viewId was set to tip_notice just before the
        // failed lookup, so the message names tip_notice and not tip_sure.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Meets the ViewBinding contract with the narrower RelativeLayout return type, so callers
        // need no cast.
        return rootView;
    }
}
