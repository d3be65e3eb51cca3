/*
 * Binds the classify-other screen layout: a ConstraintLayout root holding a back-to-top image, a
 * YYRefreshLayout and a book list RecyclerView. inflate creates the tree from the layout resource
 * and defers to bind. bind resolves the three ids in order and builds the binding, or throws a
 * NullPointerException for the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.library.refresh.layout.YYRefreshLayout;

public final class ClassifyOtherBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.iv_up; the field name and id differ, so search by the id when editing the
     * layout.
     */
    @NonNull
    public final ImageView backToTop;

    @NonNull
    public final YYRefreshLayout refreshLayout;

    /**
     * Bound from R.id.rl_book_list, and the view with that id must be a RecyclerView.
     */
    @NonNull
    public final RecyclerView bookList;

    private ClassifyOtherBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backToTop,
            @NonNull YYRefreshLayout refreshLayout, @NonNull RecyclerView bookList) {
        this.rootView = rootView;
        this.backToTop = backToTop;
        this.refreshLayout = refreshLayout;
        this.bookList = bookList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClassifyOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClassifyOtherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent only for layout params and attaches by hand, so bind receives
        // the root itself. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_classify_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClassifyOtherBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.iv_up;
            ImageView backToTop = ViewBindings.findDescendantById(rootView, id);
            if (backToTop == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            YYRefreshLayout refreshLayout = ViewBindings.findDescendantById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_book_list;
            RecyclerView bookList = ViewBindings.findDescendantById(rootView, id);
            if (bookList == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout in the layout file; otherwise this cast throws
            // ClassCastException even after all three lookups succeed.
            return new ClassifyOtherBinding((ConstraintLayout) rootView, backToTop, refreshLayout,
                    bookList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
