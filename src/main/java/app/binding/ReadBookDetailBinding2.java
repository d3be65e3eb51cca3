/*
 * Builds a typed holder for the dialog_read_book_detail layout. inflate delegates to bind, which
 * finds the close icon, scroll view, detail text and title text by ID and stops at the first one
 * that is absent. bind stores the ConstraintLayout root twice, as root and as container.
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
import androidx.core.widget.NestedScrollView;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code dialog_read_book_detail}.
 */
public final class ReadBookDetailBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView closeIcon;

    /**
     * Same instance as root.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * detailText and titleText are both AppCompatTextView, so swapping them would compile. bind
     * passes tv_detail before tv_title to match this order.
     */
    private ReadBookDetailBinding2(@NonNull ConstraintLayout root,
                                   @NonNull ImageView closeIcon,
                                   @NonNull ConstraintLayout container,
                                   @NonNull NestedScrollView scrollView,
                                   @NonNull AppCompatTextView detailText,
                                   @NonNull AppCompatTextView titleText) {
        this.root = root;
        this.closeIcon = closeIcon;
        this.container = container;
        this.scrollView = scrollView;
        this.detailText = detailText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ReadBookDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadBookDetailBinding2 inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent gives layout params only. Attaching is done below and fails with
        // NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.dialog_read_book_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadBookDetailBinding2 bind(@NonNull View rootView) {
        // Updated before each lookup, so the exception names the first missing view.
        int id;
        // Leaving this block means a required view is missing.
        missingId: {
            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findDescendantById(rootView, id);
            if (closeIcon == null) break missingId;

            // The cast runs after iv_close is found but before the other lookups. A root of the
            // wrong type therefore throws ClassCastException even when ns_scroll, tv_detail or
            // tv_title is also missing.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.ns_scroll;
            NestedScrollView scrollView = ViewBindings.findDescendantById(rootView, id);
            if (scrollView == null) break missingId;

            id = R.id.tv_detail;
            AppCompatTextView detailText = ViewBindings.findDescendantById(rootView, id);
            if (detailText == null) break missingId;

            id = R.id.tv_title;
            AppCompatTextView titleText = ViewBindings.findDescendantById(rootView, id);
            if (titleText == null) break missingId;

            return new ReadBookDetailBinding2(root, closeIcon, root, scrollView, detailText, titleText);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
