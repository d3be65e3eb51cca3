/*
 * Binds the module_view_holder_book_shelf_section_error layout, which has no child views to
 * resolve, so the holder exposes only its FrameLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;

public final class ModuleViewHolderBookShelfSectionErrorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ModuleViewHolderBookShelfSectionErrorBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleViewHolderBookShelfSectionErrorBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleViewHolderBookShelfSectionErrorBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, reaches bind; attachToParent true
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.module_view_holder_book_shelf_section_error, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleViewHolderBookShelfSectionErrorBinding bind(@NonNull View rootView) {
        // The only check bind makes, since there are no child ids to look up; a non-null root that
        // is not a FrameLayout throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ModuleViewHolderBookShelfSectionErrorBinding((FrameLayout) rootView);
    }
}
