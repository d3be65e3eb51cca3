/*
 * Builds a typed holder for the fragment_book_shelf_item_add_more_new layout. Both inflate
 * overloads end in bind, which looks up the three required child views by ID and stops at the
 * first one that is absent, so a holder never has a null field. The root is cast to
 * YYConstraintLayout, so the layout's root element must be of that type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ifnovel.read.R;
import com.evveza.adreader.view.YYConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code fragment_book_shelf_item_add_more_new}, whose
 * root is a {@link YYConstraintLayout}.
 */
public final class BookShelfAddMoreBinding2 implements ViewBinding {
    @NonNull
    private final YYConstraintLayout root;

    @NonNull
    public final View bgView;

    @NonNull
    public final ImageView addBookIcon;

    @NonNull
    public final AppCompatTextView addMoreText;

    /**
     * Private, so instances come only from bind, and only after every lookup has succeeded.
     */
    private BookShelfAddMoreBinding2(@NonNull YYConstraintLayout root,
                                     @NonNull View bgView,
                                     @NonNull ImageView addBookIcon,
                                     @NonNull AppCompatTextView addMoreText) {
        this.root = root;
        this.bgView = bgView;
        this.addBookIcon = addBookIcon;
        this.addMoreText = addMoreText;
    }

    @Override
    @NonNull
    public YYConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BookShelfAddMoreBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookShelfAddMoreBinding2 inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing the parent lets it supply layout params for the root, while false stops the
        // inflater from attaching it; attaching is done separately below. With attachToParent
        // true, a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.fragment_book_shelf_item_add_more_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookShelfAddMoreBinding2 bind(@NonNull View rootView) {
        // Reassigned before each lookup, so when a lookup fails and control breaks out, id names
        // that view. Lookups run in the order bg_v, iv_add_book, tv_add_more, so only the first
        // missing one is reported.
        int id;
        // Leaving this block means a required view is missing.
        missingId: {
            id = R.id.bg_v;
            View bgView = ViewBindings.findDescendantById(rootView, id);
            if (bgView == null) break missingId;

            id = R.id.iv_add_book;
            ImageView addBookIcon = ViewBindings.findDescendantById(rootView, id);
            if (addBookIcon == null) break missingId;

            id = R.id.tv_add_more;
            AppCompatTextView addMoreText = ViewBindings.findDescendantById(rootView, id);
            if (addMoreText == null) break missingId;

            return new BookShelfAddMoreBinding2(
                (YYConstraintLayout) rootView,
                bgView,
                addBookIcon,
                addMoreText);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
