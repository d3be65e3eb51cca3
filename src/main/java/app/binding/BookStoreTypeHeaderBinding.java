/*
 * Builds a typed holder for the fragment_book_store_item_type_header_2 layout and exposes its two
 * rank text views. inflate produces the tree and delegates to bind, which finds rank_one and then
 * rank_two by ID and requires the root to be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code fragment_book_store_item_type_header_2}.
 */
public final class BookStoreTypeHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final AppCompatTextView rankOne;

    @NonNull
    public final AppCompatTextView rankTwo;

    /**
     * rankOne and rankTwo share a type, so swapping them in a call would still compile. bind
     * passes them in the order that matches their IDs.
     */
    private BookStoreTypeHeaderBinding(@NonNull LinearLayout root,
                                       @NonNull AppCompatTextView rankOne,
                                       @NonNull AppCompatTextView rankTwo) {
        this.root = root;
        this.rankOne = rankOne;
        this.rankTwo = rankTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BookStoreTypeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreTypeHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // false keeps the inflater from attaching the root even when a parent is given, so the
        // root is attached at most once, by the addView call below.
        View root = inflater.inflate(R.layout.fragment_book_store_item_type_header_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreTypeHeaderBinding bind(@NonNull View rootView) {
        // Tracks the current lookup's ID. If rank_one is missing, the message names rank_one and
        // rank_two is never looked up.
        int id;
        // Leaving this block means a required view is missing.
        missingId: {
            id = R.id.rank_one;
            AppCompatTextView rankOne = ViewBindings.findDescendantById(rootView, id);
            if (rankOne == null) break missingId;

            id = R.id.rank_two;
            AppCompatTextView rankTwo = ViewBindings.findDescendantById(rootView, id);
            if (rankTwo == null) break missingId;

            return new BookStoreTypeHeaderBinding(
                (LinearLayout) rootView,
                rankOne,
                rankTwo);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
