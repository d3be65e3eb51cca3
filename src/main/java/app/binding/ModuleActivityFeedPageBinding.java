/*
 * Binds the module_activity_feed_page layout, rooted at a FrameLayout, to a holder of a
 * RecyclerView, a YYRefreshLayout and a FrameLayout named topGroup. Both inflate overloads end in
 * bind, which resolves the three children by id in that order, then casts the root; any missing
 * child stops binding with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.library.refresh.layout.YYRefreshLayout;

public final class ModuleActivityFeedPageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final YYRefreshLayout refreshLayout;

    @NonNull
    public final FrameLayout topGroup;

    private ModuleActivityFeedPageBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull YYRefreshLayout refreshLayout,
            @NonNull FrameLayout topGroup) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.topGroup = topGroup;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleActivityFeedPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleActivityFeedPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's root rather than parent, so
        // bind gets the FrameLayout it casts; parent may be null only when attachToParent is
        // false.
        View root = inflater.inflate(R.layout.module_activity_feed_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleActivityFeedPageBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out here and falls to the throw, leaving id at the id that failed.
        missingId: {
            id = R.id.activity_feed_page_item_recyclerview;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.activity_feed_page_refreshLayout;
            YYRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.activity_feed_page_top_group;
            FrameLayout topGroup = ViewBindings.findChildViewById(rootView, id);
            if (topGroup == null) {
                break missingId;
            }

            // All three children exist at this point; the root cast throws ClassCastException if
            // the layout root is not a FrameLayout.
            return new ModuleActivityFeedPageBinding((FrameLayout) rootView, recyclerView,
                    refreshLayout, topGroup);
        }
        // Example: if activity_feed_page_refreshLayout is absent, the recycler view is found, the
        // second lookup breaks, and that id's resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
