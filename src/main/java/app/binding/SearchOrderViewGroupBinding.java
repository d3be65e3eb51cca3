/*
 * Binds the search_order_view_group layout, rooted at a FrameLayout, to a holder of one
 * LinearLayout found by id; bind throws a NullPointerException naming that id when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class SearchOrderViewGroupBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout orderViewGroup;

    private SearchOrderViewGroupBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout orderViewGroup) {
        this.rootView = rootView;
        this.orderViewGroup = orderViewGroup;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchOrderViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchOrderViewGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so bind receives it directly; when attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.search_order_view_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchOrderViewGroupBinding bind(@NonNull View rootView) {
        // With a single child there is no labeled block: the one failed lookup throws straight
        // away, and the message carries the full resource name of order_view_group_layout.
        int id = R.id.order_view_group_layout;
        LinearLayout orderViewGroup = ViewBindings.findChildViewById(rootView, id);
        if (orderViewGroup == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the root is not a FrameLayout.
        return new SearchOrderViewGroupBinding((FrameLayout) rootView, orderViewGroup);
    }
}
