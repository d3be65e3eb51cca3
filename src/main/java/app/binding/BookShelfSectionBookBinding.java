/*
 * Gives typed access to the views of the module_view_holder_book_shelf_section_book layout, whose
 * root is a RelativeLayout holding two image views and ten text views. Either inflate overload
 * builds the tree and forwards it to bind. bind looks up all twelve children by ID in declaration
 * order and passes them, with the root cast to RelativeLayout, to the private constructor. A
 * missing ID makes bind throw NullPointerException naming that resource, so a returned binding
 * never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class BookShelfSectionBookBinding implements ViewBinding {
    @NonNull
    public final ImageView sectionBookCover;

    @NonNull
    public final AppCompatTextView sectionBookDesc;

    @NonNull
    public final AppCompatTextView sectionBookExponent;

    @NonNull
    public final AppCompatTextView sectionBookExponentUnit;

    @NonNull
    public final AppCompatTextView sectionBookInfo;

    @NonNull
    public final AppCompatTextView sectionBookName;

    /**
     * A separate text view from sectionBookName, bound to its own ID section_book_name1. The two
     * fields are not aliases, and writing to one does not change the other.
     */
    @NonNull
    public final AppCompatTextView sectionBookName1;

    @NonNull
    public final ImageView sectionBookRank;

    @NonNull
    public final AppCompatTextView sectionBookRankText;

    /**
     * The three tag views are three independent fields, not an array or list. Code that fills tags
     * must address each one by name, and a fourth tag would need its own field, constructor
     * parameter and lookup.
     */
    @NonNull
    public final AppCompatTextView sectionBookTag1;

    @NonNull
    public final AppCompatTextView sectionBookTag2;

    @NonNull
    public final AppCompatTextView sectionBookTag3;

    /**
     * Top view of the inflated layout, exposed only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Private, so only bind creates instances, and only after all twelve lookups have returned a
     * view. This keeps every public field non-null for callers.
     */
    private BookShelfSectionBookBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView sectionBookCover, @NonNull AppCompatTextView sectionBookDesc,
            @NonNull AppCompatTextView sectionBookExponent,
            @NonNull AppCompatTextView sectionBookExponentUnit,
            @NonNull AppCompatTextView sectionBookInfo, @NonNull AppCompatTextView sectionBookName,
            @NonNull AppCompatTextView sectionBookName1, @NonNull ImageView sectionBookRank,
            @NonNull AppCompatTextView sectionBookRankText,
            @NonNull AppCompatTextView sectionBookTag1, @NonNull AppCompatTextView sectionBookTag2,
            @NonNull AppCompatTextView sectionBookTag3) {
        this.rootView = rootView;
        this.sectionBookCover = sectionBookCover;
        this.sectionBookDesc = sectionBookDesc;
        this.sectionBookExponent = sectionBookExponent;
        this.sectionBookExponentUnit = sectionBookExponentUnit;
        this.sectionBookInfo = sectionBookInfo;
        this.sectionBookName = sectionBookName;
        this.sectionBookName1 = sectionBookName1;
        this.sectionBookRank = sectionBookRank;
        this.sectionBookRankText = sectionBookRankText;
        this.sectionBookTag1 = sectionBookTag1;
        this.sectionBookTag2 = sectionBookTag2;
        this.sectionBookTag3 = sectionBookTag3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attaching. The returned root has no container layout params
     * until the caller adds it somewhere.
     */
    @NonNull
    public static BookShelfSectionBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, since addView is then called on it.
     */
    @NonNull
    public static BookShelfSectionBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root's layout attributes are resolved against it. Attaching
        // is always false here and is done separately in the next step.
        View root = inflater.inflate(R.layout.module_view_holder_book_shelf_section_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the twelve children in the same order as the fields. On the first miss, the search
     * stops and the exception is thrown, so later IDs are never checked.
     */
    @NonNull
    public static BookShelfSectionBookBinding bind(@NonNull View rootView) {

        // Updated before each lookup, so that after a break it still holds the ID that failed. For
        // example, after a miss on section_book_rank it equals R.id.section_book_rank.
        int id;
        // Each null result breaks out of this block to the throw that follows it. Only a full set
        // of views reaches the return inside the block.
        missingId: {
            id = R.id.section_book_cover;
            ImageView sectionBookCover = ViewBindings.findChildViewById(rootView, id);
            if (sectionBookCover == null) {
                break missingId;
            }

            id = R.id.section_book_desc;
            AppCompatTextView sectionBookDesc = ViewBindings.findChildViewById(rootView, id);
            if (sectionBookDesc == null) {
                break missingId;
            }

            id = R.id.section_book_exponent;
            AppCompatTextView sectionBookExponent = ViewBindings.findChildViewById(rootView, id);
            if (sectionBookExponent == null) {
                break missingId;
            }

            id = R.id.section_book_exponent_unit;
            AppCompatTextView sectionBookExponentUnit = ViewBindings.findChildViewById(rootView, id);
            if (sectionBookExponentUnit == null) {
                break missingId;
            }

            id = R.id.section_book_info;
            AppCompatTextView sectionBookInfo = ViewBindings.findChildViewById(rootView, id);
            if (sectionBookInfo == null) {
                break missingId;
            }

            id = R.id.section_book_name;
            AppCompatTextView sectionBookName = ViewBindings.findChildViewById(rootView, id);
            if (sectionBookName == null) {
                break missingId;
            }

            id = R.id.section_book_name1;
            AppCompatTextView sectionBookName1 = ViewBindings.findChildViewById(rootView, id);
            if (sectionBookName1 == null) {
                break missingId;
            }

            id = R.id.section_book_rank;
            ImageView sectionBookRank = ViewBindings.findChildViewById(rootView, id);
            if (sectionBookRank == null) {
                break missingId;
            }

            id = R.id.section_book_rank_text;
            AppCompatTextView sectionBookRankText = ViewBindings.findChildViewById(rootView, id);
            if (sectionBookRankText == null) {
                break missingId;
            }

            id = R.id.section_book_tag1;
            AppCompatTextView sectionBookTag1 = ViewBindings.findChildViewById(rootView, id);
            if (sectionBookTag1 == null) {
                break missingId;
            }

            id = R.id.section_book_tag2;
            AppCompatTextView sectionBookTag2 = ViewBindings.findChildViewById(rootView, id);
            if (sectionBookTag2 == null) {
                break missingId;
            }

            id = R.id.section_book_tag3;
            AppCompatTextView sectionBookTag3 = ViewBindings.findChildViewById(rootView, id);
            if (sectionBookTag3 == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a RelativeLayout. Any other type
            // fails here with ClassCastException after all lookups succeed.
            return new BookShelfSectionBookBinding((RelativeLayout) rootView, sectionBookCover,
                    sectionBookDesc, sectionBookExponent, sectionBookExponentUnit, sectionBookInfo,
                    sectionBookName, sectionBookName1, sectionBookRank, sectionBookRankText,
                    sectionBookTag1, sectionBookTag2, sectionBookTag3);
        }
        // Turns the integer ID into its resource name, so the error names the view that the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
