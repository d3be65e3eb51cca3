/*
 * Binds the activity_message_list layout: a ConstraintLayout root holding an ImageView and a
 * RecyclerView, which bind locates by id before the private constructor stores them. inflate
 * produces the tree and delegates to bind, so both paths share the same checks and the same
 * missing-view error.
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
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ActivityMessageListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView loadingImg;

    @NonNull
    public final RecyclerView recycleView;

    private ActivityMessageListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView loadingImg, @NonNull RecyclerView recycleView) {
        this.rootView = rootView;
        this.loadingImg = loadingImg;
        this.recycleView = recycleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that the ConstraintLayout root, not the parent, is handed to bind;
        // a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_message_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMessageListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Order decides which id is reported: if both views are absent, loading_img is named
        // because it is checked first.
        missingId: {
            id = R.id.loading_img;
            ImageView loadingImg = ViewBindings.findChildViewById(rootView, id);
            if (loadingImg == null) {
                break missingId;
            }

            id = R.id.recycle_view;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            // A root of any type other than ConstraintLayout throws ClassCastException at this
            // cast.
            return new ActivityMessageListBinding((ConstraintLayout) rootView, loadingImg,
                    recycleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
