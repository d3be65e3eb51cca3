/*
 * Binds the activity_list_level_page layout: a RelativeLayout root holding a RecyclerView inside a
 * refresh layout, two images, a FrameLayout and a plain View. The inflate overloads create the
 * tree and call bind. bind resolves the six children in a fixed order and passes them to the
 * private constructor. After that, the fields are only read, and getRoot returns the same top view
 * that was bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.library.refresh.layout.YYRefreshLayout;

public final class ListLevelPageBinding implements ViewBinding {
    /**
     * Only reachable through getRoot, which returns it already typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView bookStoreRecyclerView;

    @NonNull
    public final YYRefreshLayout bookStoreRefreshLayout;

    @NonNull
    public final ImageView slideToTopImage;

    @NonNull
    public final ImageView loadingImage;

    @NonNull
    public final FrameLayout loadingRoot;

    @NonNull
    public final View nightMask;

    private ListLevelPageBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView bookStoreRecyclerView,
            @NonNull YYRefreshLayout bookStoreRefreshLayout, @NonNull ImageView slideToTopImage,
            @NonNull ImageView loadingImage, @NonNull FrameLayout loadingRoot,
            @NonNull View nightMask) {
        this.rootView = rootView;
        this.bookStoreRecyclerView = bookStoreRecyclerView;
        this.bookStoreRefreshLayout = bookStoreRefreshLayout;
        this.slideToTopImage = slideToTopImage;
        this.loadingImage = loadingImage;
        this.loadingRoot = loadingRoot;
        this.nightMask = nightMask;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListLevelPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attachment, so the root carries no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListLevelPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching through the inflater would make it return the parent. Inflating unattached and
        // adding manually keeps the layout root as the view handed to bind.
        View root = inflater.inflate(R.layout.activity_list_level_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListLevelPageBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.book_store_item_recyclerview;
            // Because the search covers every depth under rootView, the RecyclerView can sit
            // inside the refresh layout and still be found. A view of another type with this id
            // throws ClassCastException here.
            RecyclerView bookStoreRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (bookStoreRecyclerView == null) {
                break missingId;
            }

            id = R.id.book_store_refreshLayout;
            YYRefreshLayout bookStoreRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (bookStoreRefreshLayout == null) {
                break missingId;
            }

            id = R.id.iv_slide_to_top;
            ImageView slideToTopImage = ViewBindings.findChildViewById(rootView, id);
            if (slideToTopImage == null) {
                break missingId;
            }

            id = R.id.loading_img;
            ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
            if (loadingImage == null) {
                break missingId;
            }

            id = R.id.loading_root;
            FrameLayout loadingRoot = ViewBindings.findChildViewById(rootView, id);
            if (loadingRoot == null) {
                break missingId;
            }

            id = R.id.night_mask;
            View nightMask = ViewBindings.findChildViewById(rootView, id);
            if (nightMask == null) {
                break missingId;
            }

            // Reached only when none of the six lookups broke out of the block. The cast requires
            // the layout's outermost element to be a RelativeLayout.
            return new ListLevelPageBinding((RelativeLayout) rootView, bookStoreRecyclerView,
                    bookStoreRefreshLayout,
                    slideToTopImage, loadingImage, loadingRoot, nightMask);
        }
        // id still holds the first missing child's id, and getResourceName gives its readable
        // name. An id unknown to these resources would throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
