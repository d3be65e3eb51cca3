/*
 * Inflates the app alert dialog layout and binds its RelativeLayout root plus six required
 * children: three AppCompatTextViews, two RelativeLayouts and a plain View. bind walks the ids in
 * alphabetical order of their names and throws a NullPointerException at the first absent one. On
 * success, the private constructor stores every view in a final field. The root itself is
 * reachable only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the static XML layout `R.layout.module_dialog_app_alert`.
 */
public final class DialogAppAlertBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView moduleDialogAppAlertCancel;

    /**
     * Typed as RelativeLayout, so the view with the line id must be a RelativeLayout or a
     * subclass. Any other view class makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final RelativeLayout moduleDialogAppAlertLine;

    /**
     * Declared as a plain View, so the mask id matches any view class.
     */
    @NonNull
    public final View moduleDialogAppAlertMask;

    @NonNull
    public final AppCompatTextView moduleDialogAppAlertNotice;

    @NonNull
    public final AppCompatTextView moduleDialogAppAlertTitle;

    @NonNull
    public final RelativeLayout moduleDialogAppAlertTop;

    private DialogAppAlertBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView moduleDialogAppAlertCancel,
            @NonNull RelativeLayout moduleDialogAppAlertLine,
            @NonNull View moduleDialogAppAlertMask,
            @NonNull AppCompatTextView moduleDialogAppAlertNotice,
            @NonNull AppCompatTextView moduleDialogAppAlertTitle,
            @NonNull RelativeLayout moduleDialogAppAlertTop) {
        this.rootView = rootView;
        this.moduleDialogAppAlertCancel = moduleDialogAppAlertCancel;
        this.moduleDialogAppAlertLine = moduleDialogAppAlertLine;
        this.moduleDialogAppAlertMask = moduleDialogAppAlertMask;
        this.moduleDialogAppAlertNotice = moduleDialogAppAlertNotice;
        this.moduleDialogAppAlertTitle = moduleDialogAppAlertTitle;
        this.moduleDialogAppAlertTop = moduleDialogAppAlertTop;
    }

    /**
     * Returns the RelativeLayout root instead of a plain View, so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAppAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // The short form passes a null parent, so the root gets no LayoutParams from its layout
        // attributes at inflate time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAppAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is always detached and then followed by an optional addView. A null parent
        // combined with attachToParent true throws there.
        View root = inflater.inflate(R.layout.module_dialog_app_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAppAlertBinding bind(@NonNull View rootView) {
        // The shared id variable keeps each failure branch tied to the lookup just made. For
        // example, with a layout lacking only module_dialog_app_alert_notice, cancel, line and
        // mask are found, and the fourth check throws naming notice. Title and top are never
        // looked up.
        int id;

        id = R.id.module_dialog_app_alert_cancel;
        // findChildViewById's generic result is cast on assignment, so a wrong view class with
        // this id throws ClassCastException here.
        AppCompatTextView moduleDialogAppAlertCancel = ViewBindings.findChildViewById(rootView, id);
        if (moduleDialogAppAlertCancel == null) {
            return missingId(rootView, id);
        }

        id = R.id.module_dialog_app_alert_line;
        RelativeLayout moduleDialogAppAlertLine = ViewBindings.findChildViewById(rootView, id);
        if (moduleDialogAppAlertLine == null) {
            return missingId(rootView, id);
        }

        id = R.id.module_dialog_app_alert_mask;
        View moduleDialogAppAlertMask = ViewBindings.findChildViewById(rootView, id);
        if (moduleDialogAppAlertMask == null) {
            return missingId(rootView, id);
        }

        id = R.id.module_dialog_app_alert_notice;
        AppCompatTextView moduleDialogAppAlertNotice = ViewBindings.findChildViewById(rootView, id);
        if (moduleDialogAppAlertNotice == null) {
            return missingId(rootView, id);
        }

        id = R.id.module_dialog_app_alert_title;
        AppCompatTextView moduleDialogAppAlertTitle = ViewBindings.findChildViewById(rootView, id);
        if (moduleDialogAppAlertTitle == null) {
            return missingId(rootView, id);
        }

        id = R.id.module_dialog_app_alert_top;
        RelativeLayout moduleDialogAppAlertTop = ViewBindings.findChildViewById(rootView, id);
        if (moduleDialogAppAlertTop == null) {
            return missingId(rootView, id);
        }

        // All six lookups have passed at this point. The cast fails with ClassCastException if the
        // layout root is not a RelativeLayout.
        return new DialogAppAlertBinding((RelativeLayout) rootView, moduleDialogAppAlertCancel, moduleDialogAppAlertLine, moduleDialogAppAlertMask, moduleDialogAppAlertNotice, moduleDialogAppAlertTitle, moduleDialogAppAlertTop);
    }

    @NonNull
    private static DialogAppAlertBinding missingId(@NonNull View rootView, int missingId) {
        final String missingIdName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
