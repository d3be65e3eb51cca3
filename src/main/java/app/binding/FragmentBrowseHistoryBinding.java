/*
 * Binds eleven views of the fragment_browse_history layout under a ConstraintLayout root: two
 * image views, a YYRefreshLayout, a RecyclerView, two RelativeLayouts, four AppCompatTextViews and
 * a plain View. inflate creates the tree and passes it to bind. bind looks the views up in a fixed
 * order and either builds the binding with all of them or throws with the name of the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ifnovel.read.R;
import com.evveza.library.refresh.layout.YYRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBrowseHistoryBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivNotNet;

    @NonNull
    public final ImageView loadingImg;

    @NonNull
    public final YYRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rlBookList;

    @NonNull
    public final RelativeLayout rlBottomRoot;

    @NonNull
    public final RelativeLayout rlNoNet;

    @NonNull
    public final AppCompatTextView tvBookAdd;

    @NonNull
    public final AppCompatTextView tvBookDelete;

    /**
     * Bound to the id tv_book_selectd, not tv_book_selected, so a search by the field's spelling
     * finds nothing.
     */
    @NonNull
    public final AppCompatTextView tvBookSelected;

    @NonNull
    public final AppCompatTextView tvNoNet;

    /**
     * Declared as View, so bind applies no cast and accepts any view with this id.
     */
    @NonNull
    public final View vBottomLine;

    /**
     * Private; bind calls it only once every argument is non-null.
     */
    private FragmentBrowseHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNotNet,
            @NonNull ImageView loadingImg, @NonNull YYRefreshLayout refreshLayout, @NonNull RecyclerView rlBookList,
            @NonNull RelativeLayout rlBottomRoot, @NonNull RelativeLayout rlNoNet,
            @NonNull AppCompatTextView tvBookAdd, @NonNull AppCompatTextView tvBookDelete,
            @NonNull AppCompatTextView tvBookSelected, @NonNull AppCompatTextView tvNoNet, @NonNull View vBottomLine) {
        this.rootView = rootView;
        this.ivNotNet = ivNotNet;
        this.loadingImg = loadingImg;
        this.refreshLayout = refreshLayout;
        this.rlBookList = rlBookList;
        this.rlBottomRoot = rlBottomRoot;
        this.rlNoNet = rlNoNet;
        this.tvBookAdd = tvBookAdd;
        this.tvBookDelete = tvBookDelete;
        this.tvBookSelected = tvBookSelected;
        this.tvNoNet = tvNoNet;
        this.vBottomLine = vBottomLine;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBrowseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller must add getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBrowseHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is false here, so the returned view is always the layout's root, which bind casts
        // to ConstraintLayout; attaching, if asked for, follows.
        View root = inflater.inflate(R.layout.fragment_browse_history, parent, false);
        // parent must be non-null in this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBrowseHistoryBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so it identifies the missing view once the block is left
        // early.
        int id;
        // Any null lookup breaks to the error path after the block; the remaining lookups and the
        // constructor are skipped.
        missingId: {
            id = R.id.iv_not_net;
            ImageView ivNotNet = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNotNet == null) {
                break missingId;
            }

            id = R.id.loading_img;
            ImageView loadingImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (loadingImg == null) {
                break missingId;
            }

            // A view with this id whose class is not YYRefreshLayout fails the cast with
            // ClassCastException, not the missing-id exception.
            id = R.id.refreshLayout;
            YYRefreshLayout refreshLayout = (YYRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_book_list;
            RecyclerView rlBookList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rlBookList == null) {
                break missingId;
            }

            id = R.id.rl_bottom_root;
            RelativeLayout rlBottomRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBottomRoot == null) {
                break missingId;
            }

            id = R.id.rl_no_net;
            RelativeLayout rlNoNet = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlNoNet == null) {
                break missingId;
            }

            id = R.id.tv_book_add;
            AppCompatTextView tvBookAdd = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBookAdd == null) {
                break missingId;
            }

            id = R.id.tv_book_delete;
            AppCompatTextView tvBookDelete = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBookDelete == null) {
                break missingId;
            }

            // Example: with every earlier view present and this one absent, id is
            // R.id.tv_book_selectd at the throw, and the message names that resource.
            id = R.id.tv_book_selectd;
            AppCompatTextView tvBookSelected = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBookSelected == null) {
                break missingId;
            }

            id = R.id.tv_no_net;
            AppCompatTextView tvNoNet = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNoNet == null) {
                break missingId;
            }

            id = R.id.v_bottom_line;
            View vBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (vBottomLine == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the root must itself be a
            // ConstraintLayout for the cast to pass.
            return new FragmentBrowseHistoryBinding((ConstraintLayout) rootView, ivNotNet, loadingImg, refreshLayout,
                    rlBookList, rlBottomRoot, rlNoNet, tvBookAdd, tvBookDelete, tvBookSelected, tvNoNet, vBottomLine);
        }
        // getResourceName gives the id's full resource name; this runs only after a failed lookup,
        // so id is never left unset here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
