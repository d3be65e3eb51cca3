/*
 * Binds a layout that is a single AppCompatTextView with no children. The root and tipsText are
 * the same view, so bind does no lookup and cannot fail for a missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;

public final class ClassifyTipsBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView tipsText;

    /**
     * Both arguments are always the same instance when built through bind, so updating tipsText
     * changes the root.
     */
    private ClassifyTipsBinding(@NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView tipsText) {
        this.rootView = rootView;
        this.tipsText = tipsText;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ClassifyTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClassifyTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so that bind gets the text view itself; an attached inflate would
        // return the parent, and casting that would fail.
        View root = inflater.inflate(R.layout.item_classify_recycler_head_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClassifyTipsBinding bind(@NonNull View rootView) {
        // The explicit check makes a null root fail with a message naming rootView before the cast
        // is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout's root is not an AppCompatTextView.
        AppCompatTextView tipsText = (AppCompatTextView) rootView;
        return new ClassifyTipsBinding((AppCompatTextView) rootView, tipsText);
    }
}
