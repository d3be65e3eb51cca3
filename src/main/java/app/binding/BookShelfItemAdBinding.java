/*
 * Inflates the book shelf ad item layout and keeps typed references to its ConstraintLayout root
 * and its one RelativeLayout child. Both inflate overloads end in bind, and callers that already
 * hold a view can call bind directly. bind either returns a binding with every field set or throws
 * a NullPointerException that names the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the static XML layout `R.layout.fragment_book_shelf_item_ad_ll`.
 */
public final class BookShelfItemAdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout adBookListContainer;

    private BookShelfItemAdBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout adBookListContainer) {
        this.rootView = rootView;
        this.adBookListContainer = adBookListContainer;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use that class's
     * API without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookShelfItemAdBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater creates no LayoutParams from the root's layout
        // attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookShelfItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated detached, and attaching happens in the next step. A given
        // parent only supplies LayoutParams, and a null parent with attachToParent true throws on
        // addView.
        View root = inflater.inflate(R.layout.fragment_book_shelf_item_ad_ll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookShelfItemAdBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.ad_book_list_container_ll;
        RelativeLayout adBookListContainer = ViewBindings.findChildViewById(rootView, id);
        if (adBookListContainer == null) {
            return missingId(rootView, id);
        }

        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        return new BookShelfItemAdBinding((ConstraintLayout) rootView, adBookListContainer);
    }

    @NonNull
    private static BookShelfItemAdBinding missingId(@NonNull View rootView, int missingId) {
        // This method never returns, because it always throws after resolving the id's resource
        // name. Its return type only lets bind write return missingId(...).
        final String missingIdName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
