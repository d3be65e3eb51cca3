/*
 * Holds typed references to the nine child views of the book detail header layout, so callers
 * reach them through final fields instead of repeated lookups. Both inflate methods end in bind,
 * and callers can also pass an already inflated root to bind directly. bind looks up each child in
 * a fixed order and builds the binding only when all nine are present. If any child is absent it
 * throws rather than returning a partial binding. Every field is set once in the private
 * constructor and never reassigned.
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

public final class BookDetailHeaderBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout so
     * callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRankGroup;

    @NonNull
    public final ImageView ivBookPic;

    @NonNull
    public final View line;

    @NonNull
    public final AppCompatTextView tvBookAuthor;

    @NonNull
    public final AppCompatTextView tvBookClassify;

    @NonNull
    public final AppCompatTextView tvBookName;

    @NonNull
    public final AppCompatTextView tvBookState;

    @NonNull
    public final AppCompatTextView tvRankInfo;

    @NonNull
    public final AppCompatTextView tvRankNum;

    private BookDetailHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRankGroup, @NonNull ImageView ivBookPic,
            @NonNull View line, @NonNull AppCompatTextView tvBookAuthor,
            @NonNull AppCompatTextView tvBookClassify, @NonNull AppCompatTextView tvBookName,
            @NonNull AppCompatTextView tvBookState, @NonNull AppCompatTextView tvRankInfo,
            @NonNull AppCompatTextView tvRankNum) {
        this.rootView = rootView;
        this.clRankGroup = clRankGroup;
        this.ivBookPic = ivBookPic;
        this.line = line;
        this.tvBookAuthor = tvBookAuthor;
        this.tvBookClassify = tvBookClassify;
        this.tvBookName = tvBookName;
        this.tvBookState = tvBookState;
        this.tvRankInfo = tvRankInfo;
        this.tvRankNum = tvRankNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the layout root gets no LayoutParams from a
        // parent; use the three-argument form when the view is headed for a known ViewGroup.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, even when attachToParent is true. Inflating attached
        // would return the parent instead of the new root, and bind needs the root itself. A
        // non-null parent is still passed so that LayoutInflater can build LayoutParams for the
        // root from it.
        View root = inflater.inflate(R.layout.fragment_book_detail_header, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookDetailHeaderBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be reported by name
        int id;
        // Each lookup stores its id and then breaks out of this labeled block on a null result.
        // Only the first missing view in this order is reported, and the ids after it are never
        // checked.
        missingId: {
            id = R.id.cl_rank_group;
            ConstraintLayout clRankGroup = ViewBindings.findDescendantById(rootView, id);
            if (clRankGroup == null) {
                break missingId;
            }

            id = R.id.iv_book_pic;
            ImageView ivBookPic = ViewBindings.findDescendantById(rootView, id);
            if (ivBookPic == null) {
                break missingId;
            }

            // This id comes from com.evveza.data.R, not the app's R, so the layout must use that
            // same id for the lookup to succeed.
            id = com.evveza.data.R.id.line;
            View line = ViewBindings.findDescendantById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_book_author;
            AppCompatTextView tvBookAuthor = ViewBindings.findDescendantById(rootView, id);
            if (tvBookAuthor == null) {
                break missingId;
            }

            id = R.id.tv_book_classify;
            AppCompatTextView tvBookClassify = ViewBindings.findDescendantById(rootView, id);
            if (tvBookClassify == null) {
                break missingId;
            }

            id = R.id.tv_book_name;
            AppCompatTextView tvBookName = ViewBindings.findDescendantById(rootView, id);
            if (tvBookName == null) {
                break missingId;
            }

            id = R.id.tv_book_state;
            AppCompatTextView tvBookState = ViewBindings.findDescendantById(rootView, id);
            if (tvBookState == null) {
                break missingId;
            }

            id = R.id.tv_rank_info;
            AppCompatTextView tvRankInfo = ViewBindings.findDescendantById(rootView, id);
            if (tvRankInfo == null) {
                break missingId;
            }

            id = R.id.tv_rank_num;
            AppCompatTextView tvRankNum = ViewBindings.findDescendantById(rootView, id);
            if (tvRankNum == null) {
                break missingId;
            }

            // The root is cast only here, so a layout whose top element is not a ConstraintLayout
            // fails with ClassCastException, and only after all nine lookups have succeeded.
            return new BookDetailHeaderBinding((ConstraintLayout) rootView, clRankGroup, ivBookPic,
                    line, tvBookAuthor, tvBookClassify, tvBookName, tvBookState, tvRankInfo,
                    tvRankNum);
        }
        // Reached only through a break. getResourceName turns the stored int id into its resource
        // name for the message, so a missing tv_rank_num is reported by that name instead of a
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
