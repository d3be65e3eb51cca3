/*
 * View binding for a book store rank cycle layout whose root is a ShapeFrameLayout holding a
 * recycler view, a more button and title, subtitle and description text views. The inflate
 * overloads inflate the layout detached, attach it if asked, and pass the root to bind, which
 * finds each of the five children by ID and throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.ifnovel.read.R;

public final class RankCycleBinding implements ViewBinding {
    @NonNull
    private final ShapeFrameLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView moreButton;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView subTitleText;

    @NonNull
    public final TextView titleText;

    private RankCycleBinding(@NonNull ShapeFrameLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView moreButton, @NonNull TextView descText,
            @NonNull TextView subTitleText, @NonNull TextView titleText) {
        this.root = rootView;
        this.recyclerView = recyclerView;
        this.moreButton = moreButton;
        this.descText = descText;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ShapeFrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RankCycleBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankCycleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout root that bind casts.
        View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_cycle_new, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankCycleBinding bind(@NonNull View rootView) {
        // When a view is missing, id holds the ID that was not found.
        int id;
        // Each lookup sets id before searching, so a break leaves the block pointing at the view
        // just missed; the only other way out is the return.
        missingId: {
            id = R.id.rv_rank_cycle_3n_big;
            RecyclerView recyclerView = ViewBindings.findDescendantById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.top_sub_more;
            AppCompatTextView moreButton = ViewBindings.findDescendantById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.tv_rank_3n_desc;
            TextView descText = ViewBindings.findDescendantById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_rank_3n_sub_title;
            TextView subTitleText = ViewBindings.findDescendantById(rootView, id);
            if (subTitleText == null) {
                break missingId;
            }

            id = R.id.tv_rank_3n_title;
            TextView titleText = ViewBindings.findDescendantById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all five views were found; the root must be a ShapeFrameLayout or
            // the cast throws ClassCastException.
            return new RankCycleBinding((ShapeFrameLayout) rootView, recyclerView, moreButton,
                    descText, subTitleText, titleText);
        }
        // The resource name of the missing ID goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
