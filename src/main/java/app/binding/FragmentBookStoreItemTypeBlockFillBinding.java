/*
 * Binding for the fragment_book_store_item_type_block_fill layout, whose root is a FrameLayout
 * with no child views bound; it only carries that root.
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

public final class FragmentBookStoreItemTypeBlockFillBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    private FragmentBookStoreItemTypeBlockFillBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookStoreItemTypeBlockFillBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached; the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookStoreItemTypeBlockFillBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; attaching is separate.
        View root = inflater.inflate(R.layout.fragment_book_store_item_type_block_fill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookStoreItemTypeBlockFillBinding bind(@NonNull View rootView) {
        // With no children to look up, this explicit check is the only validation of the argument
        // before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Fails with ClassCastException if the root is not a FrameLayout.
        return new FragmentBookStoreItemTypeBlockFillBinding((FrameLayout) rootView);
    }
}
