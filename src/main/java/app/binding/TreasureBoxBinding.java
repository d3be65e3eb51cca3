/*
 * Wraps the treasure_box layout. inflate creates the tree, detached unless the caller asks to add
 * it to a parent, and bind resolves four required children in order: iv_big_box, iv_close,
 * tv_button and tv_desc. The first absent id stops bind with a NullPointerException naming it.
 * Otherwise the private constructor stores all four together with the ConstraintLayout root.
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

public final class TreasureBoxBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView ivBigBox;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final AppCompatTextView tvButton;

    @NonNull
    public final AppCompatTextView tvDesc;

    private TreasureBoxBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBigBox,
                               @NonNull ImageView ivClose, @NonNull AppCompatTextView tvButton,
                               @NonNull AppCompatTextView tvDesc) {
        this.root = rootView;
        this.ivBigBox = ivBigBox;
        this.ivClose = ivClose;
        this.tvButton = tvButton;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TreasureBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TreasureBoxBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the inflated root so bind can cast it; the parent
        // only contributes layout params. Attaching, when requested, is done by the addView below,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.treasure_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TreasureBoxBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // Each lookup sets id before searching, so after a break id names the view that was not
        // found; success returns from inside the block.
        missingId: {
            // If iv_close and tv_desc were both absent, only iv_close would be reported, because
            // the lookups stop at the first gap.
            id = R.id.iv_big_box;
            ImageView ivBigBox = ViewBindings.findChildViewById(rootView, id);
            if (ivBigBox == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_button;
            AppCompatTextView tvButton = ViewBindings.findChildViewById(rootView, id);
            if (tvButton == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // The root cast happens only here, after all four lookups. A root of another type
            // therefore fails with ClassCastException rather than the missing-view message.
            return new TreasureBoxBinding((ConstraintLayout) rootView, ivBigBox, ivClose, tvButton,
                    tvDesc);
        }
        // getResourceName gives the package:type/entry form, for example "Missing required view
        // with ID: <package>:id/tv_button".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
