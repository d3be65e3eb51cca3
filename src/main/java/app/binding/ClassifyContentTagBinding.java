/*
 * Wraps an inflated layout so callers reach its two text views through typed fields instead of
 * repeated id lookups. Both inflate overloads build the layout detached, add it to the parent only
 * on request, and hand the view to bind. Bind finds each child by id, casts it, and returns the
 * holder, or throws a NullPointerException that names the id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;
import com.evveza.adreader.view.YYRelativeLayout;

public final class ClassifyContentTagBinding implements ViewBinding {
    @NonNull
    private final YYRelativeLayout root;

    @NonNull
    public final AppCompatTextView tagLeft;

    @NonNull
    public final AppCompatTextView titleLeft;

    /**
     * Private, so bind is the only way to get an instance, and bind passes only lookups it has
     * checked for null; every field is therefore non-null.
     */
    private ClassifyContentTagBinding(@NonNull YYRelativeLayout root, @NonNull AppCompatTextView tagLeft,
            @NonNull AppCompatTextView titleLeft) {
        this.root = root;
        this.tagLeft = tagLeft;
        this.titleLeft = titleLeft;
    }

    @Override
    @NonNull
    public YYRelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ClassifyContentTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClassifyContentTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here because attaching inside inflate would return the
        // parent instead of the layout root; the parent, if any, only supplies layout parameters,
        // and the view is added by hand below.
        View root = inflater.inflate(R.layout.module_view_holder_classify_content_tag, parent, false);
        // A true flag needs a non-null parent, or addView throws; the one-argument overload passes
        // null with false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClassifyContentTagBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            id = R.id.classify_content_tag_left_tag;
            AppCompatTextView tagLeft = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tagLeft == null) {
                break missingId;
            }

            id = R.id.classify_content_tag_left_title;
            AppCompatTextView titleLeft = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleLeft == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a YYRelativeLayout, even when both
            // children were found.
            return new ClassifyContentTagBinding((YYRelativeLayout) rootView, tagLeft, titleLeft);
        }
        // Reached only after a failed lookup; id still holds that lookup's id, so the message
        // carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
