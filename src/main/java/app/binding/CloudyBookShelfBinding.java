/*
 * Inflates the cloudy book shelf layout and gives typed access to its ConstraintLayout root and
 * eight child views, including a YYRefreshLayout and a RecyclerView. Both inflate overloads pass
 * the new root to bind. bind resolves each id in declaration order and throws a
 * NullPointerException naming the first missing one, so no partly filled binding is ever returned.
 * All fields are final and set once in the private constructor.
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

/**
 * View binding for the static XML layout `R.layout.fragment_cloudy_book_shelf`.
 */
public final class CloudyBookShelfBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView loadingImg;

    @NonNull
    public final YYRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rlBookList;

    @NonNull
    public final RelativeLayout rlBottomRoot;

    @NonNull
    public final AppCompatTextView tvBookAdd;

    @NonNull
    public final AppCompatTextView tvBookDelete;

    @NonNull
    public final AppCompatTextView tvBookSelected;

    /**
     * Declared as a plain View, so any view class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View vBottomLine;

    private CloudyBookShelfBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView loadingImg,
            @NonNull YYRefreshLayout refreshLayout,
            @NonNull RecyclerView rlBookList,
            @NonNull RelativeLayout rlBottomRoot,
            @NonNull AppCompatTextView tvBookAdd,
            @NonNull AppCompatTextView tvBookDelete,
            @NonNull AppCompatTextView tvBookSelected,
            @NonNull View vBottomLine) {
        this.rootView = rootView;
        this.loadingImg = loadingImg;
        this.refreshLayout = refreshLayout;
        this.rlBookList = rlBookList;
        this.rlBottomRoot = rlBottomRoot;
        this.tvBookAdd = tvBookAdd;
        this.tvBookDelete = tvBookDelete;
        this.tvBookSelected = tvBookSelected;
        this.vBottomLine = vBottomLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloudyBookShelfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CloudyBookShelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached even when a parent is given, and it is attached afterwards
        // only if asked. A null parent with attachToParent true fails on addView.
        View root = inflater.inflate(R.layout.fragment_cloudy_book_shelf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloudyBookShelfBinding bind(@NonNull View rootView) {
        // One id variable tracks the current lookup, so each failure reports the id just tried.
        // For example, if rl_bottom_root is absent, the first three lookups succeed, the fourth
        // throws naming rl_bottom_root, and the remaining four ids are never searched.
        int id;

        id = R.id.loading_img;
        ImageView loadingImg = ViewBindings.findChildViewById(rootView, id);
        if (loadingImg == null) {
            return missingId(rootView, id);
        }

        id = R.id.refreshLayout;
        // The generic result is cast on assignment, so a view with this id that is not a
        // YYRefreshLayout throws ClassCastException rather than going through missingId.
        YYRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout == null) {
            return missingId(rootView, id);
        }

        id = R.id.rl_book_list;
        RecyclerView rlBookList = ViewBindings.findChildViewById(rootView, id);
        if (rlBookList == null) {
            return missingId(rootView, id);
        }

        id = R.id.rl_bottom_root;
        RelativeLayout rlBottomRoot = ViewBindings.findChildViewById(rootView, id);
        if (rlBottomRoot == null) {
            return missingId(rootView, id);
        }

        id = R.id.tv_book_add;
        AppCompatTextView tvBookAdd = ViewBindings.findChildViewById(rootView, id);
        if (tvBookAdd == null) {
            return missingId(rootView, id);
        }

        id = R.id.tv_book_delete;
        AppCompatTextView tvBookDelete = ViewBindings.findChildViewById(rootView, id);
        if (tvBookDelete == null) {
            return missingId(rootView, id);
        }

        // The resource id spelling differs from the field name tvBookSelected, so a search of the
        // layout for this view must use tv_book_selectd.
        id = R.id.tv_book_selectd;
        AppCompatTextView tvBookSelected = ViewBindings.findChildViewById(rootView, id);
        if (tvBookSelected == null) {
            return missingId(rootView, id);
        }

        id = R.id.v_bottom_line;
        View vBottomLine = ViewBindings.findChildViewById(rootView, id);
        if (vBottomLine == null) {
            return missingId(rootView, id);
        }

        // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
        // layout root is not a ConstraintLayout.
        return new CloudyBookShelfBinding((ConstraintLayout) rootView, loadingImg, refreshLayout, rlBookList, rlBottomRoot, tvBookAdd, tvBookDelete, tvBookSelected, vBottomLine);
    }

    @NonNull
    private static CloudyBookShelfBinding missingId(@NonNull View rootView, int missingId) {
        final String missingIdName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
