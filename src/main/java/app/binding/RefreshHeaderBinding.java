/*
 * Inflates or wraps a RelativeLayout-rooted header layout and exposes two image views and a text
 * view found by id. Both inflate overloads delegate to bind, which checks the three ids in order
 * and throws a NullPointerException naming the first absent one. Otherwise it returns a binding
 * whose getRoot is the layout's root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class RefreshHeaderBinding implements ViewBinding {
    @NonNull private final RelativeLayout root;

    @NonNull public final ImageView animView;

    @NonNull public final ImageView normalView;

    @NonNull public final AppCompatTextView textView;

    private RefreshHeaderBinding(@NonNull RelativeLayout root, @NonNull ImageView animView,
            @NonNull ImageView normalView, @NonNull AppCompatTextView textView) {
        this.root = root;
        this.animView = animView;
        this.normalView = normalView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static RefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshHeaderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // At this point the parent, when given, only supplies layout params. Attaching follows as
        // a separate step so that the root, not the parent, is returned.
        View root = inflater.inflate(R.layout.module_book_shelf_refresh_header, parent, false);
        // attachToParent true with a null parent fails in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshHeaderBinding bind(@NonNull View rootView) {
        // Leaving the block early means the view with this id is missing.
        int id;
        missingId: {
            // Each lookup searches the root's descendants; the id variable is updated first so the
            // failure path can name it.
            id = R.id.app_refresh_header_anm;
            ImageView animView = ViewBindings.findChildViewById(rootView, id);
            if (animView == null) {
                break missingId;
            }

            id = R.id.app_refresh_header_normal;
            ImageView normalView = ViewBindings.findChildViewById(rootView, id);
            if (normalView == null) {
                break missingId;
            }

            id = R.id.app_refresh_header_text;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root is cast last, so a wrong root type shows up as ClassCastException only once
            // every child has been found.
            return new RefreshHeaderBinding((RelativeLayout) rootView, animView, normalView,
                    textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
