/*
 * Binds one record item layout: a ConstraintLayout root holding a cover image, an arrow image and
 * three text views for amount, time and title. Both inflate overloads end in bind, which looks the
 * five views up in order and throws a NullPointerException naming the first missing id.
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
 * ViewBinding for item_record_cons.xml
 */
public final class RecordConsItemBinding implements ViewBinding {

    /**
     * Returned by getRoot as a ConstraintLayout so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivRightArrow;

    @NonNull
    public final AppCompatTextView tvAmount;

    @NonNull
    public final AppCompatTextView tvTime;

    @NonNull
    public final AppCompatTextView tvTitle;

    private RecordConsItemBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ImageView ivCover,
                                   @NonNull ImageView ivRightArrow,
                                   @NonNull AppCompatTextView tvAmount,
                                   @NonNull AppCompatTextView tvTime,
                                   @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivRightArrow = ivRightArrow;
        this.tvAmount = tvAmount;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordConsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout params from a container; the
        // three-argument form can supply one without attaching it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordConsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater; attaching happens below only when asked, and then parent
        // must not be null.
        View root = inflater.inflate(R.layout.item_record_cons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordConsItemBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so the message after the block names the failed one.
        int id;
        missingId: {
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when rootView is not a ViewGroup.
            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_right_arrow;
            ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivRightArrow == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_time;
            AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is given a root that is not a
            // ConstraintLayout.
            return new RecordConsItemBinding((ConstraintLayout) rootView, ivCover, ivRightArrow,
                    tvAmount, tvTime, tvTitle);
        }
        // For example, a layout without tv_amount passes the two image lookups, breaks on the
        // third, and the message names tv_amount; tv_time and tv_title are not checked.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
