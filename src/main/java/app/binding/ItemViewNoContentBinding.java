/*
 * Binds the item_view_no_content layout, rooted at a RelativeLayout, to a holder of two text views
 * plus the root. bind finds both text views by id and throws a NullPointerException naming the
 * first missing one; the container field is not looked up but is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ItemViewNoContentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView actionIntroTv;

    @NonNull
    public final AppCompatTextView errorTv;

    /**
     * Always the same object as rootView, set from the same cast in bind.
     */
    @NonNull
    public final RelativeLayout container;

    private ItemViewNoContentBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView actionIntroTv, @NonNull AppCompatTextView errorTv,
            @NonNull RelativeLayout container) {
        this.rootView = rootView;
        this.actionIntroTv = actionIntroTv;
        this.errorTv = errorTv;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemViewNoContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewNoContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The caller's parent, if any, only supplies layout params; attaching happens in the next
        // step.
        View root = inflater.inflate(R.layout.item_view_no_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewNoContentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_action_intro;
            AppCompatTextView actionIntroTv = ViewBindings.findChildViewById(rootView, id);
            if (actionIntroTv == null) {
                break missingId;
            }

            // If tv_action_intro is absent this lookup never runs, so the message names only
            // tv_action_intro even when both are missing.
            id = R.id.view_no_content_error;
            AppCompatTextView errorTv = ViewBindings.findChildViewById(rootView, id);
            if (errorTv == null) {
                break missingId;
            }

            // findChildViewById skips the root, so the view that serves as container is taken by
            // casting the root; a root that is not a RelativeLayout throws ClassCastException
            // here.
            RelativeLayout container = (RelativeLayout) rootView;

            return new ItemViewNoContentBinding((RelativeLayout) rootView, actionIntroTv, errorTv,
                    container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
