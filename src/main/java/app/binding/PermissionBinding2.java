/*
 * Inflates or wraps a layout rooted in a CardView and exposes its two text views, which bind looks
 * up by id. Both inflate overloads delegate to bind, which fails with a NullPointerException
 * naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class PermissionBinding2 implements ViewBinding {
    @NonNull private final CardView root;

    @NonNull public final AppCompatTextView phoneText;

    @NonNull public final AppCompatTextView sdText;

    private PermissionBinding2(@NonNull CardView root, @NonNull AppCompatTextView phoneText,
            @NonNull AppCompatTextView sdText) {
        this.root = root;
        this.phoneText = phoneText;
        this.sdText = sdText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static PermissionBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the root comes back detached and the layout params from its own
        // XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionBinding2 inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the returned view is the card itself; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.pop_layput_permission_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionBinding2 bind(@NonNull View rootView) {
        // Leaving the block early means the view with this id is missing.
        int id;
        missingId: {
            // The phone text is checked before the SD text, so when both are missing the message
            // names the phone id.
            id = R.id.tv_permission_phone;
            AppCompatTextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            id = R.id.tv_permission_sd;
            AppCompatTextView sdText = ViewBindings.findChildViewById(rootView, id);
            if (sdText == null) {
                break missingId;
            }

            // The root is cast to CardView only after both children are found; a root of another
            // type throws ClassCastException.
            return new PermissionBinding2((CardView) rootView, phoneText, sdText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
