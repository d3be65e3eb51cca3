/*
 * Binds the module_fragment_book_classify_page layout, rooted at a ConstraintLayout, to a holder
 * of a ShapeRecyclerView, a YYRefreshLayout and an androidx.legacy Space. bind looks up those
 * three children by id in that order and constructs the holder only when all are found; the first
 * missing one ends binding with a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRecyclerView;
import com.ifnovel.read.R;
import com.evveza.library.refresh.layout.YYRefreshLayout;

public final class ModuleFragmentBookClassifyPageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeRecyclerView recyclerView;

    @NonNull
    public final YYRefreshLayout refreshLayout;

    /**
     * Typed as the androidx.legacy Space, so the view in the layout must be that class or
     * assigning the lookup result throws ClassCastException.
     */
    @NonNull
    public final Space topSpace;

    private ModuleFragmentBookClassifyPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeRecyclerView recyclerView, @NonNull YYRefreshLayout refreshLayout,
            @NonNull Space topSpace) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.topSpace = topSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleFragmentBookClassifyPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleFragmentBookClassifyPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching so bind always receives the layout's own root; it
        // is added to parent only afterwards, and parent must then be non-null.
        View root = inflater.inflate(R.layout.module_fragment_book_classify_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleFragmentBookClassifyPageBinding bind(@NonNull View rootView) {
        int id;
        // Each null result jumps out of this labeled block to the throw, with id naming the view
        // just looked up.
        missingId: {
            id = R.id.book_classify_page_item_recyclerview;
            ShapeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.book_classify_page_refreshLayout;
            YYRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.top_space;
            Space topSpace = ViewBindings.findChildViewById(rootView, id);
            if (topSpace == null) {
                break missingId;
            }

            return new ModuleFragmentBookClassifyPageBinding((ConstraintLayout) rootView,
                    recyclerView, refreshLayout, topSpace);
        }
        // Example: if top_space is the missing view, the first two lookups succeed, the third
        // breaks with id equal to R.id.top_space, and its full resource name is appended.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
