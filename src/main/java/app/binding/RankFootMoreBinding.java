/*
 * Builds a typed holder for the item_rank_foot_more layout. inflate delegates to bind, which looks
 * up the image and text views by ID and then casts the root to ConstraintLayout. The root also
 * serves as container, so both fields refer to one object.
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

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code item_rank_foot_more}.
 */
public final class RankFootMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Same instance as root, set by bind.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final AppCompatTextView moreText;

    /**
     * The parameters run root, moreImage, moreText, container, which differs from the field order.
     * bind calls the constructor in this order.
     */
    private RankFootMoreBinding(@NonNull ConstraintLayout root,
                                @NonNull ImageView moreImage,
                                @NonNull AppCompatTextView moreText,
                                @NonNull ConstraintLayout container) {
        this.root = root;
        this.moreImage = moreImage;
        this.moreText = moreText;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RankFootMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankFootMoreBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflated without attaching, so attachment happens only once, below. attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_rank_foot_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankFootMoreBinding bind(@NonNull View rootView) {
        // Holds the current lookup's ID. The cast below runs only after both lookups succeed, so a
        // missing view is reported before any error about the root's type.
        int id;
        // Leaving this block means a required view is missing.
        missingId: {
            id = R.id.item_rank_more_img;
            ImageView moreImage = ViewBindings.findDescendantById(rootView, id);
            if (moreImage == null) break missingId;

            id = R.id.item_rank_more_tv;
            AppCompatTextView moreText = ViewBindings.findDescendantById(rootView, id);
            if (moreText == null) break missingId;

            ConstraintLayout root = (ConstraintLayout) rootView;
            return new RankFootMoreBinding(root, moreImage, moreText, root);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
