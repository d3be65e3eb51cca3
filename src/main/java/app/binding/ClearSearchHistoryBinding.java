/*
 * Wraps the module_view_holder_clear_search_history layout, whose root YYRelativeLayout is the
 * only view it holds; no child views are looked up. inflate builds the tree and hands the root to
 * bind. bind rejects null with a NullPointerException whose message is rootView, then casts the
 * root, so a root of any other type fails with ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;
import com.evveza.adreader.view.YYRelativeLayout;

public final class ClearSearchHistoryBinding implements ViewBinding {

    @NonNull
    private final YYRelativeLayout rootView;

    private ClearSearchHistoryBinding(
        @NonNull YYRelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public YYRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClearSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClearSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_view_holder_clear_search_history, parent, false);
        // Passing true for attachToParent requires a non-null parent, since the root is added by
        // hand.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClearSearchHistoryBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ClearSearchHistoryBinding((YYRelativeLayout) rootView);
    }
}
