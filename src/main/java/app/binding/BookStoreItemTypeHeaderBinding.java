/*
 * Inflates the book store type header layout and wraps its FrameLayout root, which has no child
 * views to look up. The short inflate overload passes a null parent and no attach, and both
 * overloads finish in bind, which checks for null and then casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the static XML layout `R.layout.fragment_book_store_item_type_header_0`.
 */
public final class BookStoreItemTypeHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private BookStoreItemTypeHeaderBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookStoreItemTypeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreItemTypeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so a given parent only shapes the LayoutParams and
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_book_store_item_type_header_0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreItemTypeHeaderBinding bind(@NonNull View rootView) {
        // No child lookup can fail here, so this null check and the cast below are the only
        // validation. The cast throws ClassCastException for a root that is not a FrameLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new BookStoreItemTypeHeaderBinding((FrameLayout) rootView);
    }
}
