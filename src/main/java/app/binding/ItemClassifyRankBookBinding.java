/*
 * Wraps the item_classify_rank_book2 layout, rooted at a ConstraintLayout, in a holder exposing
 * nine child views: a cover image, six text views and two plain views. inflate builds the tree
 * without attaching it unless asked. bind then resolves each child by id in field order and builds
 * the holder only if none is missing; otherwise it throws a NullPointerException naming the first
 * absent id. Fields are final, so a holder keeps pointing at the views of the one tree it was
 * bound to.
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

public final class ItemClassifyRankBookBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView coverImg;

    @NonNull
    public final AppCompatTextView authorTv;

    @NonNull
    public final AppCompatTextView descTv;

    @NonNull
    public final AppCompatTextView endBottomTv;

    @NonNull
    public final AppCompatTextView nameTv;

    @NonNull
    public final AppCompatTextView rankNumTv;

    @NonNull
    public final AppCompatTextView stateTv;

    @NonNull
    public final View disView;

    @NonNull
    public final View disView2;

    private ItemClassifyRankBookBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView coverImg, @NonNull AppCompatTextView authorTv,
            @NonNull AppCompatTextView descTv, @NonNull AppCompatTextView endBottomTv,
            @NonNull AppCompatTextView nameTv, @NonNull AppCompatTextView rankNumTv,
            @NonNull AppCompatTextView stateTv, @NonNull View disView, @NonNull View disView2) {
        this.rootView = rootView;
        this.coverImg = coverImg;
        this.authorTv = authorTv;
        this.descTv = descTv;
        this.endBottomTv = endBottomTv;
        this.nameTv = nameTv;
        this.rankNumTv = rankNumTv;
        this.stateTv = stateTv;
        this.disView = disView;
        this.disView2 = disView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClassifyRankBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClassifyRankBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout inflated is item_classify_rank_book2; with parent non-null the inflater
        // derives layout params from it, and the manual addView needs parent non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_classify_rank_book2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemClassifyRankBookBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the return; id then still holds the id whose
        // lookup returned null.
        missingId: {
            id = R.id.iv_cover;
            // Only descendants of rootView are searched, so an id on the root itself would not
            // match here.
            ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
            if (coverImg == null) {
                break missingId;
            }

            id = R.id.tv_author;
            AppCompatTextView authorTv = ViewBindings.findChildViewById(rootView, id);
            if (authorTv == null) {
                break missingId;
            }

            id = R.id.tv_des;
            AppCompatTextView descTv = ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.tv_end_bottom;
            AppCompatTextView endBottomTv = ViewBindings.findChildViewById(rootView, id);
            if (endBottomTv == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.tv_rank_num;
            AppCompatTextView rankNumTv = ViewBindings.findChildViewById(rootView, id);
            if (rankNumTv == null) {
                break missingId;
            }

            id = R.id.tv_state;
            AppCompatTextView stateTv = ViewBindings.findChildViewById(rootView, id);
            if (stateTv == null) {
                break missingId;
            }

            id = R.id.v_dis;
            View disView = ViewBindings.findChildViewById(rootView, id);
            if (disView == null) {
                break missingId;
            }

            id = R.id.v_dis2;
            View disView2 = ViewBindings.findChildViewById(rootView, id);
            if (disView2 == null) {
                break missingId;
            }

            // Reached only after all nine lookups found a view; a root that is not a
            // ConstraintLayout throws ClassCastException on this cast.
            return new ItemClassifyRankBookBinding((ConstraintLayout) rootView, coverImg, authorTv,
                    descTv, endBottomTv, nameTv, rankNumTv, stateTv, disView, disView2);
        }
        // Example: with v_dis2 absent, eight lookups pass, the ninth breaks with id equal to
        // R.id.v_dis2, and getResourceName turns it into the full name placed in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
