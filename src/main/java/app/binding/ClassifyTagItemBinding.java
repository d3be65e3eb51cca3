/*
 * Binds the book-store classify-tag item layout: sixteen child views under a ConstraintLayout
 * root, including two RecyclerViews, a MagicIndicator and a nested top-book ConstraintLayout.
 * inflate creates the tree and passes the root to bind. bind checks the ids in alphabetical order
 * of id name, which differs from both field and constructor order. It either returns the full
 * binding or throws for the first missing id in that order.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.common.ui.YYImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ClassifyTagItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.tv_book_info.
     */
    @NonNull
    public final AppCompatTextView bookInfo;

    /**
     * Bound from R.id.rv_books; the other list, tagList, comes from R.id.rc_tags.
     */
    @NonNull
    public final RecyclerView bookList;

    /**
     * Bound from R.id.iv_book_cover; the constructor receives it under the parameter name cover.
     */
    @NonNull
    public final ImageView bookCover;

    @NonNull
    public final AppCompatTextView classifyTag;

    @NonNull
    public final AppCompatTextView endBottom;

    @NonNull
    public final AppCompatTextView headerMore;

    /**
     * Bound from R.id.mc_headGroup, and the view with that id must be a MagicIndicator.
     */
    @NonNull
    public final MagicIndicator headGroup;

    /**
     * Declared as plain View and bound from R.id.v_dis, so any view type under that id is
     * accepted.
     */
    @NonNull
    public final View divider;

    /**
     * Likewise a plain View, bound from R.id.v_dis2.
     */
    @NonNull
    public final View divider2;

    @NonNull
    public final AppCompatTextView score;

    @NonNull
    public final AppCompatTextView singleName;

    /**
     * Typed as the YYImageView from the common ui package, not the one BannerItemBinding uses, so
     * the view under R.id.iv_tag must be this class or a subclass.
     */
    @NonNull
    public final YYImageView tagImage;

    @NonNull
    public final RecyclerView tagList;

    @NonNull
    public final AppCompatTextView state;

    /**
     * A nested ConstraintLayout bound from R.id.g_top_book, separate from the root.
     */
    @NonNull
    public final ConstraintLayout topBookLayout;

    @NonNull
    public final ImageView topBookCover;

    /**
     * The parameters include seven AppCompatTextViews, two RecyclerViews, two plain Views, two
     * ImageViews and two ConstraintLayouts. The positional call in bind must therefore follow this
     * order exactly, because a swap of same-typed arguments compiles and silently misassigns
     * fields.
     */
    private ClassifyTagItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView bookInfo, @NonNull RecyclerView bookList,
            @NonNull ImageView cover, @NonNull AppCompatTextView classifyTag,
            @NonNull AppCompatTextView endBottom, @NonNull AppCompatTextView headerMore,
            @NonNull MagicIndicator headGroup, @NonNull View divider, @NonNull View divider2,
            @NonNull AppCompatTextView score, @NonNull AppCompatTextView singleName,
            @NonNull YYImageView tagImage, @NonNull RecyclerView tagList,
            @NonNull AppCompatTextView state, @NonNull ConstraintLayout topBookLayout,
            @NonNull ImageView topBookCover) {
        this.rootView = rootView;
        this.bookInfo = bookInfo;
        this.bookList = bookList;
        this.bookCover = cover;
        this.classifyTag = classifyTag;
        this.endBottom = endBottom;
        this.headerMore = headerMore;
        this.headGroup = headGroup;
        this.divider = divider;
        this.divider2 = divider2;
        this.score = score;
        this.singleName = singleName;
        this.tagImage = tagImage;
        this.tagList = tagList;
        this.state = state;
        this.topBookLayout = topBookLayout;
        this.topBookCover = topBookCover;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClassifyTagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClassifyTagItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent only for layout params and adds the root by hand, so bind gets
        // the root. A true attachToParent with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_book_store_item_type_classify_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClassifyTagItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups run in alphabetical order of id name. For example, with both rc_tags and
            // tv_score missing, the exception names rc_tags because it is tried first.
            id = R.id.g_top_book;
            ConstraintLayout topBookLayout = ViewBindings.findDescendantById(rootView, id);
            if (topBookLayout == null) {
                break missingId;
            }

            id = R.id.header_with_sub_more;
            AppCompatTextView headerMore = ViewBindings.findDescendantById(rootView, id);
            if (headerMore == null) {
                break missingId;
            }

            id = R.id.iv_book_cover;
            ImageView bookCover = ViewBindings.findDescendantById(rootView, id);
            if (bookCover == null) {
                break missingId;
            }

            id = R.id.iv_tag;
            YYImageView tagImage = ViewBindings.findDescendantById(rootView, id);
            if (tagImage == null) {
                break missingId;
            }

            id = R.id.iv_top_book_cover;
            ImageView topBookCover = ViewBindings.findDescendantById(rootView, id);
            if (topBookCover == null) {
                break missingId;
            }

            id = R.id.mc_headGroup;
            MagicIndicator headGroup = ViewBindings.findDescendantById(rootView, id);
            if (headGroup == null) {
                break missingId;
            }

            id = R.id.rc_tags;
            RecyclerView tagList = ViewBindings.findDescendantById(rootView, id);
            if (tagList == null) {
                break missingId;
            }

            id = R.id.rv_books;
            RecyclerView bookList = ViewBindings.findDescendantById(rootView, id);
            if (bookList == null) {
                break missingId;
            }

            id = R.id.tv_book_info;
            AppCompatTextView bookInfo = ViewBindings.findDescendantById(rootView, id);
            if (bookInfo == null) {
                break missingId;
            }

            id = R.id.tv_classify_tag;
            AppCompatTextView classifyTag = ViewBindings.findDescendantById(rootView, id);
            if (classifyTag == null) {
                break missingId;
            }

            id = R.id.tv_end_bottom;
            AppCompatTextView endBottom = ViewBindings.findDescendantById(rootView, id);
            if (endBottom == null) {
                break missingId;
            }

            id = R.id.tv_score;
            AppCompatTextView score = ViewBindings.findDescendantById(rootView, id);
            if (score == null) {
                break missingId;
            }

            id = R.id.tv_single_name;
            AppCompatTextView singleName = ViewBindings.findDescendantById(rootView, id);
            if (singleName == null) {
                break missingId;
            }

            id = R.id.tv_state;
            AppCompatTextView state = ViewBindings.findDescendantById(rootView, id);
            if (state == null) {
                break missingId;
            }

            id = R.id.v_dis;
            View divider = ViewBindings.findDescendantById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.v_dis2;
            View divider2 = ViewBindings.findDescendantById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            // Arguments are passed in constructor order, not lookup order.
            return new ClassifyTagItemBinding((ConstraintLayout) rootView, bookInfo, bookList, bookCover,
                    classifyTag, endBottom, headerMore, headGroup, divider, divider2, score, singleName,
                    tagImage, tagList, state, topBookLayout, topBookCover);
        }
        // For example, if only v_dis2 is missing, all fifteen earlier lookups succeed and id holds
        // R.id.v_dis2. The message then ends with id/v_dis2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
