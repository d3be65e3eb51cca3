/*
 * Inflates or wraps a layout rooted in a YYRelativeLayout and exposes a cover image and a title
 * text from it. Both inflate overloads pass through bind, which finds the two children by id,
 * cover first, and builds the binding only when both exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.YYRelativeLayout;

public final class ClassifyThemeBinding implements ViewBinding {
    @NonNull private final YYRelativeLayout root;

    @NonNull public final ImageView coverView;

    @NonNull public final AppCompatTextView titleText;

    private ClassifyThemeBinding(@NonNull YYRelativeLayout root, @NonNull ImageView coverView,
            @NonNull AppCompatTextView titleText) {
        this.root = root;
        this.coverView = coverView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public YYRelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ClassifyThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClassifyThemeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView call below, so that inflate returns the inflated root,
        // which bind requires, instead of the parent.
        View root = inflater.inflate(R.layout.module_view_holder_classify_content_theme2, parent, false);
        // With attachToParent true the parent must be non-null; with false it may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClassifyThemeBinding bind(@NonNull View rootView) {
        // Leaving the block early means the view with this id is missing.
        int id;
        missingId: {
            // If both children are missing, only the cover id is reported, because it is checked
            // first.
            id = R.id.classify_content_theme_left_cover;
            ImageView coverView = ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            id = R.id.classify_content_theme_left_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast only after both lookups pass, so a root of another type fails with
            // ClassCastException rather than a missing-id error.
            return new ClassifyThemeBinding((YYRelativeLayout) rootView, coverView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
