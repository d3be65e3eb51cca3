/*
 * Wraps the hot search rank footer layout, whose root ConstraintLayout is the only view it holds.
 * inflate inflates footer_hot_search_rank and passes the root to bind, which checks it for null
 * and casts it. No children are looked up, so this binding never reports a missing id.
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

// Binding for footer showing a rank for hot search
public final class FooterHotSearchRankBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    private FooterHotSearchRankBinding(@NonNull ConstraintLayout rootView) {
        // Layout without bound child views
        this.root = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FooterHotSearchRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterHotSearchRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the root is added by addView only when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.footer_hot_search_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterHotSearchRankBinding bind(@NonNull View rootView) {
        // With no child lookups, this check and the cast are the only validation. A null root
        // throws NullPointerException with the message rootView, and a root of another type fails
        // the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FooterHotSearchRankBinding((ConstraintLayout) rootView);
    }
}
