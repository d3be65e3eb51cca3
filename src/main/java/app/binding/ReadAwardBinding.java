/*
 * Gives typed access to a ConstraintLayout-rooted layout with seven children: three images, three
 * texts and a mask view. Both inflate overloads pass the inflated root to bind, which finds the
 * children by id in a fixed order and constructs the binding only when every one is found. On the
 * first missing id it stops and throws, so a partly filled binding is never built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

/**
 * Each public field refers to a view inside the tree returned by getRoot, found through bind.
 */
public final class ReadAwardBinding implements ViewBinding {
    @NonNull private final ConstraintLayout root;

    @NonNull public final ImageView backgroundView;

    @NonNull public final AppCompatTextView confirmButton;

    @NonNull public final ImageView closeView;

    @NonNull public final AppCompatTextView goldText;

    @NonNull public final View maskView;

    @NonNull public final ImageView titleView;

    @NonNull public final AppCompatTextView titleText;

    private ReadAwardBinding(@NonNull ConstraintLayout root, @NonNull ImageView backgroundView,
            @NonNull AppCompatTextView confirmButton, @NonNull ImageView closeView,
            @NonNull AppCompatTextView goldText, @NonNull View maskView,
            @NonNull ImageView titleView, @NonNull AppCompatTextView titleText) {
        this.root = root;
        this.backgroundView = backgroundView;
        this.confirmButton = confirmButton;
        this.closeView = closeView;
        this.goldText = goldText;
        this.maskView = maskView;
        this.titleView = titleView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ReadAwardBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, which leaves the caller to place the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadAwardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and attached afterwards with addView, since inflating with
        // attach would return the parent instead of the root that bind expects.
        View root = inflater.inflate(R.layout.module_fragment_bottom_sheet_read_award_no_config,
                parent, false);
        if (attachToParent) {
            // Throws NullPointerException here if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadAwardBinding bind(@NonNull View rootView) {
        // Leaving the block early means the view with this id is missing.
        int id;
        missingId: {
            id = R.id.read_award_bg;
            ImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            // Typed as AppCompatTextView; a view with this id that is not one throws
            // ClassCastException at this assignment.
            id = R.id.read_award_btn_confirm;
            AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.read_award_closd_img;
            ImageView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.read_award_gold_tv;
            AppCompatTextView goldText = ViewBindings.findChildViewById(rootView, id);
            if (goldText == null) {
                break missingId;
            }

            // The mask is a plain View, so its id may sit on any view class.
            id = R.id.read_award_mask;
            View maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            id = R.id.read_award_title_img;
            ImageView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.read_award_title_tv;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // All seven lookups have passed, so the cast to ConstraintLayout is the last point
            // that can fail.
            return new ReadAwardBinding((ConstraintLayout) rootView, backgroundView, confirmButton,
                    closeView, goldText, maskView, titleView, titleText);
        }
        // For example, if read_award_title_tv alone is missing, the six earlier lookups succeed
        // and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
