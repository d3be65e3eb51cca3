/*
 * Wraps one inflated store item layout that shows four indexed groups of views, each with an item
 * view, a cover image, a tag image, a name text and a description text. Callers either use one of
 * the two inflate methods, which both end in bind, or call bind directly on a view inflated
 * elsewhere. bind looks up all twenty child views by id and builds the object only if every one is
 * present; otherwise it throws, naming the first id it could not find. The private constructor
 * sets each field once, and nothing reassigns them afterwards.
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
import com.evveza.common.ui.YYImageView;

// Binding for items showing tag classification of books in the store
public final class BookStoreClassifyTagBookBinding implements ViewBinding {
    /**
     * Holds the same instance as container, because bind passes the cast root for both constructor
     * arguments.
     */
    @NonNull private final ConstraintLayout rootView;  // Root view of the item layout

    // Root layout, also bound by its own id
    @NonNull public final ConstraintLayout container;

    // Individual book item layouts
    @NonNull public final View clItem0;
    /**
     * The suffixes 0 to 3 match the ids cl_item0 to cl_item3 that bind looks up, and the other
     * view groups below follow the same numbering.
     */
    @NonNull public final View clItem1;
    @NonNull public final View clItem2;
    @NonNull public final View clItem3;

    // Book cover image views for each item
    @NonNull public final ImageView ivBookCover0;
    @NonNull public final ImageView ivBookCover1;
    @NonNull public final ImageView ivBookCover2;
    @NonNull public final ImageView ivBookCover3;

    // Tag images for each book
    @NonNull public final YYImageView ivTag0;
    @NonNull public final YYImageView ivTag1;
    @NonNull public final YYImageView ivTag2;
    @NonNull public final YYImageView ivTag3;

    // Description text for each book
    @NonNull public final AppCompatTextView tvDes0;
    @NonNull public final AppCompatTextView tvDes1;
    @NonNull public final AppCompatTextView tvDes2;
    @NonNull public final AppCompatTextView tvDes3;

    // Name of each book
    @NonNull public final AppCompatTextView tvName0;
    @NonNull public final AppCompatTextView tvName1;
    @NonNull public final AppCompatTextView tvName2;
    @NonNull public final AppCompatTextView tvName3;

    /**
     * Only bind calls this, after each lookup returned a view, so no argument is null when the
     * object is built.
     */
    private BookStoreClassifyTagBookBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull View clItem0,
                                            @NonNull View clItem1,
                                            @NonNull View clItem2,
                                            @NonNull View clItem3,
                                            @NonNull ImageView ivBookCover0,
                                            @NonNull ImageView ivBookCover1,
                                            @NonNull ImageView ivBookCover2,
                                            @NonNull ImageView ivBookCover3,
                                            @NonNull YYImageView ivTag0,
                                            @NonNull YYImageView ivTag1,
                                            @NonNull YYImageView ivTag2,
                                            @NonNull YYImageView ivTag3,
                                            @NonNull ConstraintLayout container,
                                            @NonNull AppCompatTextView tvDes0,
                                            @NonNull AppCompatTextView tvDes1,
                                            @NonNull AppCompatTextView tvDes2,
                                            @NonNull AppCompatTextView tvDes3,
                                            @NonNull AppCompatTextView tvName0,
                                            @NonNull AppCompatTextView tvName1,
                                            @NonNull AppCompatTextView tvName2,
                                            @NonNull AppCompatTextView tvName3) {
        this.rootView = rootView;
        this.clItem0 = clItem0;
        this.clItem1 = clItem1;
        this.clItem2 = clItem2;
        this.clItem3 = clItem3;
        this.ivBookCover0 = ivBookCover0;
        this.ivBookCover1 = ivBookCover1;
        this.ivBookCover2 = ivBookCover2;
        this.ivBookCover3 = ivBookCover3;
        this.ivTag0 = ivTag0;
        this.ivTag1 = ivTag1;
        this.ivTag2 = ivTag2;
        this.ivTag3 = ivTag3;
        this.container = container;
        this.tvDes0 = tvDes0;
        this.tvDes1 = tvDes1;
        this.tvDes2 = tvDes2;
        this.tvDes3 = tvDes3;
        this.tvName0 = tvName0;
        this.tvName1 = tvName1;
        this.tvName2 = tvName2;
        this.tvName3 = tvName3;
    }

    /**
     * Returns the view given to bind, which is the same object as container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // Inflate layout without attaching to parent
    @NonNull
    public static BookStoreClassifyTagBookBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is returned detached and without layout
        // params from any parent.
        return inflate(inflater, null, false);
    }

    // Inflate layout with optional parent and attach flag
    @NonNull
    public static BookStoreClassifyTagBookBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflating against parent with attach set to false lets the parent build layout params
        // from the root's layout attributes without adding it yet. addView below attaches it only
        // when asked, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.book_store_item_classify_tag_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreClassifyTagBookBinding bind(@NonNull View rootView) {
        // id always holds the id of the latest lookup, so after a break it is the id of the view
        // that was not found.
        int id;
        // A break out of this labelled block skips the return and lands on the throw below; the
        // block never falls through normally because it ends in a return.
        missingId:
        {
            // Lookups run in a fixed order and stop at the first miss, so that is the id reported.
            // For example, with both cl_item2 and tv_name0 absent, the message names cl_item2.
            id = R.id.cl_item0;
            View clItem0 = ViewBindings.findChildViewById(rootView, id);
            if (clItem0 == null) break missingId;

            id = R.id.cl_item1;
            View clItem1 = ViewBindings.findChildViewById(rootView, id);
            if (clItem1 == null) break missingId;

            id = R.id.cl_item2;
            View clItem2 = ViewBindings.findChildViewById(rootView, id);
            if (clItem2 == null) break missingId;

            id = R.id.cl_item3;
            View clItem3 = ViewBindings.findChildViewById(rootView, id);
            if (clItem3 == null) break missingId;

            id = R.id.iv_book_cover0;
            ImageView ivBookCover0 = ViewBindings.findChildViewById(rootView, id);
            if (ivBookCover0 == null) break missingId;

            id = R.id.iv_book_cover1;
            ImageView ivBookCover1 = ViewBindings.findChildViewById(rootView, id);
            if (ivBookCover1 == null) break missingId;

            id = R.id.iv_book_cover2;
            ImageView ivBookCover2 = ViewBindings.findChildViewById(rootView, id);
            if (ivBookCover2 == null) break missingId;

            id = R.id.iv_book_cover3;
            ImageView ivBookCover3 = ViewBindings.findChildViewById(rootView, id);
            if (ivBookCover3 == null) break missingId;

            id = R.id.iv_tag0;
            // findChildViewById is generic, so a view found with this id but of another type fails
            // with ClassCastException at this assignment rather than producing null.
            YYImageView ivTag0 = ViewBindings.findChildViewById(rootView, id);
            if (ivTag0 == null) break missingId;

            id = R.id.iv_tag1;
            YYImageView ivTag1 = ViewBindings.findChildViewById(rootView, id);
            if (ivTag1 == null) break missingId;

            id = R.id.iv_tag2;
            YYImageView ivTag2 = ViewBindings.findChildViewById(rootView, id);
            if (ivTag2 == null) break missingId;

            id = R.id.iv_tag3;
            YYImageView ivTag3 = ViewBindings.findChildViewById(rootView, id);
            if (ivTag3 == null) break missingId;

            // The root is cast rather than looked up, because findChildViewById searches the
            // root's children and not the root itself. A root of another type throws
            // ClassCastException here, before the remaining lookups run.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.tv_des0;
            AppCompatTextView tvDes0 = ViewBindings.findChildViewById(rootView, id);
            if (tvDes0 == null) break missingId;

            id = R.id.tv_des1;
            AppCompatTextView tvDes1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDes1 == null) break missingId;

            id = R.id.tv_des2;
            AppCompatTextView tvDes2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDes2 == null) break missingId;

            id = R.id.tv_des3;
            AppCompatTextView tvDes3 = ViewBindings.findChildViewById(rootView, id);
            if (tvDes3 == null) break missingId;

            id = R.id.tv_name0;
            AppCompatTextView tvName0 = ViewBindings.findChildViewById(rootView, id);
            if (tvName0 == null) break missingId;

            id = R.id.tv_name1;
            AppCompatTextView tvName1 = ViewBindings.findChildViewById(rootView, id);
            if (tvName1 == null) break missingId;

            id = R.id.tv_name2;
            AppCompatTextView tvName2 = ViewBindings.findChildViewById(rootView, id);
            if (tvName2 == null) break missingId;

            id = R.id.tv_name3;
            AppCompatTextView tvName3 = ViewBindings.findChildViewById(rootView, id);
            if (tvName3 == null) break missingId;

            // container fills both the rootView and the container parameters.
            return new BookStoreClassifyTagBookBinding(container, clItem0, clItem1, clItem2, clItem3,
                    ivBookCover0, ivBookCover1, ivBookCover2, ivBookCover3,
                    ivTag0, ivTag1, ivTag2, ivTag3,
                    container, tvDes0, tvDes1, tvDes2, tvDes3,
                    tvName0, tvName1, tvName2, tvName3);
        }
        // Turns the numeric id back into its resource name for the message; getResourceName itself
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying the resource name, never
        // as a null return.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
