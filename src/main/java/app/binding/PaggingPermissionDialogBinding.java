/*
 * Inflates or wraps a ConstraintLayout-rooted dialog layout and exposes two buttons, a mask view,
 * two icons and two texts. Both inflate overloads end in bind, which resolves the seven children
 * by id in field order and builds the binding only when all are present. Otherwise the first
 * missing id is named in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;

public final class PaggingPermissionDialogBinding implements ViewBinding {
    @NonNull private final ConstraintLayout root;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatButton coinButton;

    @NonNull
    public final View dialogMask;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView logoIcon;

    @NonNull
    public final AppCompatTextView noticeText;

    @NonNull
    public final AppCompatTextView titleText;

    private PaggingPermissionDialogBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatButton button, @NonNull AppCompatButton coinButton,
            @NonNull View dialogMask, @NonNull ImageView closeIcon, @NonNull ImageView logoIcon,
            @NonNull AppCompatTextView noticeText, @NonNull AppCompatTextView titleText) {
        this.root = root;
        this.button = button;
        this.coinButton = coinButton;
        this.dialogMask = dialogMask;
        this.closeIcon = closeIcon;
        this.logoIcon = logoIcon;
        this.noticeText = noticeText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PaggingPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaggingPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is referenced through a fully qualified R class, not the imported one, which
        // supplies only the first id in bind.
        View root = inflater
                .inflate(com.ifnovel.read.R.layout.voice_control_pagging_permission_dlg, parent, false);
        // Requires a non-null parent whenever this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaggingPermissionDialogBinding bind(@NonNull View rootView) {
        // Leaving the block early means the view with this id is missing.
        int id;
        missingId: {
            // Only this id is taken from the imported R class; the remaining ids below are written
            // with the fully qualified class.
            id = R.id.button;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // Checked after the first button, so when both buttons are absent the message names
            // the first one.
            id = com.ifnovel.read.R.id.button_coin;
            AppCompatButton coinButton = ViewBindings.findChildViewById(rootView, id);
            if (coinButton == null) {
                break missingId;
            }

            // Held as a plain View, so any view type with this id satisfies the lookup.
            id = com.ifnovel.read.R.id.dialog_mask;
            View dialogMask = ViewBindings.findChildViewById(rootView, id);
            if (dialogMask == null) {
                break missingId;
            }

            id = com.ifnovel.read.R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = com.ifnovel.read.R.id.iv_logo;
            ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
            if (logoIcon == null) {
                break missingId;
            }

            id = com.ifnovel.read.R.id.tv_notice;
            AppCompatTextView noticeText = ViewBindings.findChildViewById(rootView, id);
            if (noticeText == null) {
                break missingId;
            }

            id = com.ifnovel.read.R.id.tv_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all seven lookups succeed; a root of
            // another type throws ClassCastException here instead of a missing-id error.
            return new PaggingPermissionDialogBinding((ConstraintLayout) rootView, button,
                    coinButton, dialogMask, closeIcon, logoIcon, noticeText, titleText);
        }
        // getResourceName gives the full package:type/name form of the failing id, which goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
