/*
 * Builds a typed holder for the fragment_book_store_rkl_item_type_rank_four layout. inflate
 * creates the view tree and hands it to bind, which looks up five required child views by ID,
 * stops at the first one that is absent, and then casts the root to RelativeLayout. The fields are
 * public and final, so callers read the views directly and the holder never changes after it is
 * built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ifnovel.read.R;
import com.evveza.common.ui.YYImageView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code fragment_book_store_rkl_item_type_rank_four}.
 */
public final class BookStoreRankFourBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final LinearLayout coverContainer;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final AppCompatTextView bookName;

    @NonNull
    public final FrameLayout specialContainer;

    @NonNull
    public final YYImageView tagImage;

    /**
     * The parameter order differs from the field declaration order. bind passes its arguments in
     * this parameter order, so any reordering must be done on both sides together.
     */
    private BookStoreRankFourBinding(@NonNull RelativeLayout root,
                                     @NonNull LinearLayout coverContainer,
                                     @NonNull FrameLayout specialContainer,
                                     @NonNull ImageView coverImage,
                                     @NonNull YYImageView tagImage,
                                     @NonNull AppCompatTextView bookName) {
        this.root = root;
        this.coverContainer = coverContainer;
        this.specialContainer = specialContainer;
        this.coverImage = coverImage;
        this.tagImage = tagImage;
        this.bookName = bookName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static BookStoreRankFourBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root is returned detached and without layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreRankFourBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is left to the check below, which
        // throws NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.fragment_book_store_rkl_item_type_rank_four, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreRankFourBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so the exception after the block reports the
        // first missing view. For example, if the first three lookups succeed and iv_tag is
        // absent, the message names iv_tag.
        int id;
        // Leaving this block means a required view is missing.
        missingId: {
            id = R.id.book_cover_container;
            LinearLayout coverContainer = ViewBindings.findDescendantById(rootView, id);
            if (coverContainer == null) break missingId;

            id = R.id.item_special_contain;
            FrameLayout specialContainer = ViewBindings.findDescendantById(rootView, id);
            if (specialContainer == null) break missingId;

            id = R.id.iv_cover;
            ImageView coverImage = ViewBindings.findDescendantById(rootView, id);
            if (coverImage == null) break missingId;

            id = R.id.iv_tag;
            YYImageView tagImage = ViewBindings.findDescendantById(rootView, id);
            if (tagImage == null) break missingId;

            id = R.id.tv_book_name;
            AppCompatTextView bookName = ViewBindings.findDescendantById(rootView, id);
            if (bookName == null) break missingId;

            // Reached only when all five lookups returned non-null. A root that is not a
            // RelativeLayout throws ClassCastException here.
            return new BookStoreRankFourBinding(
                (RelativeLayout) rootView,
                coverContainer,
                specialContainer,
                coverImage,
                tagImage,
                bookName);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
