/*
 * Binds the listen-book item layout: two text views and a plain View under a ConstraintLayout
 * root. inflate builds the tree from the layout resource and passes the root to bind. bind finds
 * each view by id in order and returns the binding, or throws a NullPointerException naming the
 * first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ListenBookItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView describe;

    /**
     * Declared as plain View, so any view type under R.id.line_v binds.
     */
    @NonNull
    public final View lineV;

    @NonNull
    public final AppCompatTextView title;

    private ListenBookItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView describe, @NonNull View lineV,
            @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.describe = describe;
        this.lineV = lineV;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListenBookItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListenBookItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent only for layout params and attaches by hand, so bind receives
        // the root. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_listen_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListenBookItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.describe;
            AppCompatTextView describe = ViewBindings.findDescendantById(rootView, id);
            if (describe == null) {
                break missingId;
            }

            id = R.id.line_v;
            View lineV = ViewBindings.findDescendantById(rootView, id);
            if (lineV == null) {
                break missingId;
            }

            // This id comes from a library's R class, com.facebook.R, rather than the app's own R.
            // The title view in the layout must carry that exact id, or the lookup returns null
            // and bind throws naming it.
            id = com.facebook.R.id.title;
            AppCompatTextView title = ViewBindings.findDescendantById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other root type throws
            // ClassCastException.
            return new ListenBookItemBinding((ConstraintLayout) rootView, describe, lineV, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
