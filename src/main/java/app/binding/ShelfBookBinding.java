/*
 * Holds typed references to one inflated layout's ConstraintLayout root and sixteen of its child
 * views, so callers can reach them without repeated lookups. Callers go through either inflate
 * overload, which inflates the layout resource and passes the result to bind. They can also call
 * bind directly on a view inflated elsewhere. bind finds each child by id in a fixed order. It
 * either returns a fully populated binding whose fields are all final, or throws on the first id
 * it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ShelfBookBinding implements ViewBinding {

    /**
     * Private and exposed only through getRoot, which returns the ConstraintLayout type so callers
     * need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBottom;

    /**
     * Unlike ivBottom and ivCoverImg, this field is a CardView, so ImageView methods are not
     * available on it.
     */
    @NonNull
    public final CardView ivCover;

    @NonNull
    public final ImageView ivCoverImg;

    @NonNull
    public final RelativeLayout rlBook;

    @NonNull
    public final RelativeLayout rlShelf;

    @NonNull
    public final AppCompatTextView tvClassify;

    @NonNull
    public final AppCompatTextView tvDetail;

    /**
     * Each of the four mark views is a required field; bind throws if any one of them is absent,
     * so none can be treated as optional.
     */
    @NonNull
    public final AppCompatTextView tvMark0;

    @NonNull
    public final AppCompatTextView tvMark1;

    @NonNull
    public final AppCompatTextView tvMark2;

    @NonNull
    public final AppCompatTextView tvMark3;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvRead;

    @NonNull
    public final AppCompatTextView tvReadBook;

    @NonNull
    public final AppCompatTextView tvScore;

    @NonNull
    public final AppCompatTextView tvShelf;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * was found.
     */
    private ShelfBookBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView ivBottom,
        @NonNull CardView ivCover,
        @NonNull ImageView ivCoverImg,
        @NonNull RelativeLayout rlBook,
        @NonNull RelativeLayout rlShelf,
        @NonNull AppCompatTextView tvClassify,
        @NonNull AppCompatTextView tvDetail,
        @NonNull AppCompatTextView tvMark0,
        @NonNull AppCompatTextView tvMark1,
        @NonNull AppCompatTextView tvMark2,
        @NonNull AppCompatTextView tvMark3,
        @NonNull AppCompatTextView tvName,
        @NonNull AppCompatTextView tvRead,
        @NonNull AppCompatTextView tvReadBook,
        @NonNull AppCompatTextView tvScore,
        @NonNull AppCompatTextView tvShelf
    ) {
        this.rootView = rootView;
        this.ivBottom = ivBottom;
        this.ivCover = ivCover;
        this.ivCoverImg = ivCoverImg;
        this.rlBook = rlBook;
        this.rlShelf = rlShelf;
        this.tvClassify = tvClassify;
        this.tvDetail = tvDetail;
        this.tvMark0 = tvMark0;
        this.tvMark1 = tvMark1;
        this.tvMark2 = tvMark2;
        this.tvMark3 = tvMark3;
        this.tvName = tvName;
        this.tvRead = tvRead;
        this.tvReadBook = tvReadBook;
        this.tvScore = tvScore;
        this.tvShelf = tvShelf;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams from a parent and is attached
     * nowhere; the caller must place it in a hierarchy itself.
     */
    @NonNull
    public static ShelfBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShelfBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // parent; parent only supplies LayoutParams, and attaching is done separately below.
        View root = inflater.inflate(R.layout.layout_ts_bs_single, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if a required view is missing the exception is thrown
        // after the root has already been added to parent.
        return bind(root);
    }

    /**
     * Accepts any view whose tree contains these ids, but the root itself must be a
     * ConstraintLayout. The cast happens only after all sixteen lookups succeed, so a missing id
     * is reported before a wrong root type.
     */
    @NonNull
    public static ShelfBookBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which names it in the error.
        int id;
        missingId: {
            // Lookups run in field order and each one sets id before searching, so when several
            // views are missing only the first in this order is reported; if tv_mark1 and tv_score
            // are both absent, the error names tv_mark1.
            id = R.id.iv_bottom;
            ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
            if (ivBottom == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            CardView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_cover_img;
            ImageView ivCoverImg = ViewBindings.findChildViewById(rootView, id);
            if (ivCoverImg == null) {
                break missingId;
            }

            id = R.id.rl_book;
            RelativeLayout rlBook = ViewBindings.findChildViewById(rootView, id);
            if (rlBook == null) {
                break missingId;
            }

            id = R.id.rl_shelf;
            RelativeLayout rlShelf = ViewBindings.findChildViewById(rootView, id);
            if (rlShelf == null) {
                break missingId;
            }

            id = R.id.tv_classify;
            AppCompatTextView tvClassify = ViewBindings.findChildViewById(rootView, id);
            if (tvClassify == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tv_mark0;
            AppCompatTextView tvMark0 = ViewBindings.findChildViewById(rootView, id);
            if (tvMark0 == null) {
                break missingId;
            }

            id = R.id.tv_mark1;
            AppCompatTextView tvMark1 = ViewBindings.findChildViewById(rootView, id);
            if (tvMark1 == null) {
                break missingId;
            }

            id = R.id.tv_mark2;
            AppCompatTextView tvMark2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMark2 == null) {
                break missingId;
            }

            id = R.id.tv_mark3;
            AppCompatTextView tvMark3 = ViewBindings.findChildViewById(rootView, id);
            if (tvMark3 == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_read;
            AppCompatTextView tvRead = ViewBindings.findChildViewById(rootView, id);
            if (tvRead == null) {
                break missingId;
            }

            id = R.id.tv_read_book;
            AppCompatTextView tvReadBook = ViewBindings.findChildViewById(rootView, id);
            if (tvReadBook == null) {
                break missingId;
            }

            id = R.id.tv_score;
            AppCompatTextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.tv_shelf;
            AppCompatTextView tvShelf = ViewBindings.findChildViewById(rootView, id);
            if (tvShelf == null) {
                break missingId;
            }

            // The ConstraintLayout cast throws ClassCastException if the root is any other type.
            return new ShelfBookBinding((ConstraintLayout) rootView, ivBottom, ivCover,
                    ivCoverImg, rlBook, rlShelf, tvClassify, tvDetail, tvMark0, tvMark1, tvMark2,
                    tvMark3, tvName, tvRead, tvReadBook, tvScore, tvShelf);
        }
        // Reached only through a break, with id still holding the lookup that failed;
        // getResourceName turns that int into its full resource name, so the message ends in
        // something like id/tv_score rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
