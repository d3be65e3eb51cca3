/*
 * Wraps a loading item layout in a typed holder: inflate builds the view tree from
 * view_bookstore_item_loading and hands its root to bind, which finds the image and text children
 * by ID and stores them with the root. The root ConstraintLayout fills both rootView and
 * container. bind throws NullPointerException naming the first child it cannot find, so a returned
 * binding never holds a null field.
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
import androidx.viewbinding.ViewBindings;

public final class BookstoreLoadingItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView loadingImg;

    @NonNull
    public final AppCompatTextView loadingTv;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Private so that bind is the only way to build one, and it does so only after every child
     * view has been found.
     */
    private BookstoreLoadingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView loadingImg, @NonNull AppCompatTextView loadingTv, @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.loadingImg = loadingImg;
        this.loadingTv = loadingTv;
        this.container = container;
    }

    @Override // app.ui.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BookstoreLoadingItemBinding bind(@NonNull View view) {
        // id tracks the lookup in progress so the exception names the missing view.
        int id = R.id.loading_img;
        ImageView loadingImg = (ImageView) ViewBindings.findChildViewById(view, R.id.loading_img);
        if (loadingImg != null) {
            id = R.id.loading_tv;
            AppCompatTextView loadingTv = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.loading_tv);
            if (loadingTv != null) {
                // The root is cast once for each of two fields, so a root that is not a
                // ConstraintLayout fails here with ClassCastException rather than the missing-view
                // error.
                return new BookstoreLoadingItemBinding((ConstraintLayout) view, loadingImg, loadingTv, (ConstraintLayout) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static BookstoreLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookstoreLoadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root while still taking layout
        // params from parent when one is given; attaching happens by hand below.
        View root = inflater.inflate(R.layout.view_bookstore_item_loading, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
