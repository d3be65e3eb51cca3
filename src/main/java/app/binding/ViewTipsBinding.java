/*
 * Binds a layout with no child lookups; its root ConstraintLayout is exposed twice, through
 * getRoot and the public rootLayout field, both the same instance. inflate creates the tree and
 * bind only null-checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;

public final class ViewTipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout rootLayout;

    private ViewTipsBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout rootLayout) {
        this.root = root;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root that bind casts, not the parent.
        View root = inflater.inflate(R.layout.view_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTipsBinding bind(@NonNull View rootView) {
        // An explicit null check gives a NullPointerException with the message "rootView" before
        // the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ConstraintLayout rootLayout = (ConstraintLayout) rootView;

        // Passes one object for both parameters, so root and rootLayout always refer to the same
        // view.
        return new ViewTipsBinding(rootLayout, rootLayout);
    }
}
