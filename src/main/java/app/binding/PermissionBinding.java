/*
 * Binds a layout whose LinearLayout root holds one required text view, exposed as
 * permissionContent. The inflate overloads build the layout detached, attach it to the parent only
 * on request, and pass the result to bind. Bind either returns the holder or throws a
 * NullPointerException naming the absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;

public final class PermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final AppCompatTextView permissionContent;

    private PermissionBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView permissionContent) {
        this.root = root;
        this.permissionContent = permissionContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the layout root rather than
        // the parent; the parent only shapes the layout parameters.
        View root = inflater.inflate(R.layout.pop_layput_permission, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the child view that is missing.
        int id;
        missingId: {
            id = R.id.permission_content;
            AppCompatTextView permissionContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (permissionContent == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view passed to bind is not a
            // LinearLayout.
            return new PermissionBinding((LinearLayout) rootView, permissionContent);
        }
        // The only lookup has returned null here, so id names that child in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
