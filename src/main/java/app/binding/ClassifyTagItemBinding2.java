/*
 * View binding for a layout whose root is itself a single text view, so the same widget is exposed
 * both as the root and as the tag text. Both inflate overloads end in bind, the one place that
 * builds an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;

public final class ClassifyTagItemBinding2 implements ViewBinding {
    @NonNull
    private final AppCompatTextView root;

    @NonNull
    public final AppCompatTextView tagText;

    private ClassifyTagItemBinding2(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView tagText) {
        this.root = rootView;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return root;
    }

    @NonNull
    public static ClassifyTagItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClassifyTagItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout params and the
        // returned view is the text view itself; attaching is done by hand below.
        View root = inflater.inflate(R.layout.book_store_item_classify_tag, parent, false);
        if (attachToParent) {
            // When attachToParent is true the caller must pass a non-null parent, or this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClassifyTagItemBinding2 bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No lookup by ID: the root is cast directly, so a view that is not an AppCompatTextView
        // fails here with ClassCastException.
        AppCompatTextView tagText = (AppCompatTextView) rootView;
        return new ClassifyTagItemBinding2((AppCompatTextView) rootView, tagText);
    }
}
