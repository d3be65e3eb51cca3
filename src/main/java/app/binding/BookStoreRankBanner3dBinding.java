/*
 * Wraps the 3D rank banner layout, a ConstraintLayout holding two side views, a CustomRecyclerView
 * and a title, as typed fields. inflate builds the layout and passes its root to bind. bind finds
 * the four children in order and returns an instance only when all of them exist; otherwise it
 * throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;
import com.evveza.adreader.view.banner.CustomRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookStoreRankBanner3dBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final View viewLeft;

    @NonNull
    public final View viewRight;

    @NonNull
    public final CustomRecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView rankTitle;

    private BookStoreRankBanner3dBinding(@NonNull ConstraintLayout root, @NonNull View viewLeft,
            @NonNull View viewRight, @NonNull CustomRecyclerView recyclerView,
            @NonNull AppCompatTextView rankTitle) {
        this.root = root;
        this.viewLeft = viewLeft;
        this.viewRight = viewRight;
        this.recyclerView = recyclerView;
        this.rankTitle = rankTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BookStoreRankBanner3dBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the banner detached and without parent layout params; the caller must add
        // getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreRankBanner3dBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is forced off here and done separately below, so bind always receives the
        // inflated layout root. With attachToParent true, a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner_3d, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreRankBanner3dBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run left, right, recycler, title; if several are absent, only the first in this
        // order is reported, because the block exits at the first null.
        missingId: {
            id = R.id.item_type_rank_banner_l;
            View viewLeft = ViewBindings.findChildViewById(rootView, id);
            if (viewLeft == null) {
                break missingId;
            }

            id = R.id.item_type_rank_banner_r;
            View viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            id = R.id.item_type_rank_banner_recycler;
            // findChildViewById is generic, so this assignment casts to CustomRecyclerView without
            // a check at the call; a view of another class under this id throws ClassCastException
            // here.
            CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.item_type_rank_banner_title;
            AppCompatTextView rankTitle = ViewBindings.findChildViewById(rootView, id);
            if (rankTitle == null) {
                break missingId;
            }

            return new BookStoreRankBanner3dBinding((ConstraintLayout) rootView, viewLeft,
                    viewRight, recyclerView, rankTitle);
        }
        // getResourceName turns the int id back into its package:id/entry name for the message,
        // and it throws Resources.NotFoundException instead if the id is unknown to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
