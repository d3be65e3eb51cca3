/*
 * Holds the ten views of a list screen layout: a title bar with back button and title text, a
 * refresh layout with a RecyclerView, a floating button, a night mask view, and two plain Views.
 * Inflation and direct binding both pass through bind. bind resolves every view in a fixed order
 * and returns a binding only when all nine children are present. Otherwise it throws, naming the
 * first missing id.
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
import app.ui.viewbinding.ViewBindings;

public final class MatrixListActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView matrixFloatingBtn;

    /**
     * Typed as a plain View, so callers can use only View methods on it without a cast.
     */
    @NonNull
    public final View matrixNightMask;

    @NonNull
    public final YYRefreshLayout rankListRefreshLayout;

    @NonNull
    public final RecyclerView rcMatrix;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final View vBookNameLine;

    /**
     * Also a plain View; the binding requires it to exist but gives it no narrower type.
     */
    @NonNull
    public final View viewTemp;

    private MatrixListActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBack, @NonNull ImageView matrixFloatingBtn,
            @NonNull View matrixNightMask, @NonNull YYRefreshLayout rankListRefreshLayout,
            @NonNull RecyclerView rcMatrix, @NonNull RelativeLayout rlTitle,
            @NonNull AppCompatTextView tvTitle, @NonNull View vBookNameLine,
            @NonNull View viewTemp) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.matrixFloatingBtn = matrixFloatingBtn;
        this.matrixNightMask = matrixNightMask;
        this.rankListRefreshLayout = rankListRefreshLayout;
        this.rcMatrix = rcMatrix;
        this.rlTitle = rlTitle;
        this.tvTitle = tvTitle;
        this.vBookNameLine = vBookNameLine;
        this.viewTemp = viewTemp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MatrixListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, so the root gets no LayoutParams from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MatrixListActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that bind sees the layout root rather than the parent;
        // attachToParent then adds it manually and needs a non-null parent.
        View root = inflater.inflate(R.layout.module_activity_matrix_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MatrixListActivityBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be reported by name
        int id;
        // Lookups follow the order of the fields. A layout missing both rc_matrix and tv_title
        // reports rc_matrix, because the break happens at the first null and later ids are never
        // tried.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findDescendantById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.matrix_floating_btn;
            ImageView matrixFloatingBtn = ViewBindings.findDescendantById(rootView, id);
            if (matrixFloatingBtn == null) {
                break missingId;
            }

            id = R.id.matrix_night_mask;
            View matrixNightMask = ViewBindings.findDescendantById(rootView, id);
            if (matrixNightMask == null) {
                break missingId;
            }

            // The id name mixes underscores and camel case; the layout must use exactly
            // rank_list_refreshLayout, or this lookup returns null.
            id = R.id.rank_list_refreshLayout;
            YYRefreshLayout rankListRefreshLayout = ViewBindings.findDescendantById(rootView, id);
            if (rankListRefreshLayout == null) {
                break missingId;
            }

            id = R.id.rc_matrix;
            RecyclerView rcMatrix = ViewBindings.findDescendantById(rootView, id);
            if (rcMatrix == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findDescendantById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findDescendantById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_book_name_line;
            View vBookNameLine = ViewBindings.findDescendantById(rootView, id);
            if (vBookNameLine == null) {
                break missingId;
            }

            id = R.id.view_temp;
            View viewTemp = ViewBindings.findDescendantById(rootView, id);
            if (viewTemp == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds, so a non-ConstraintLayout root
            // shows up as ClassCastException instead of a missing-view error.
            return new MatrixListActivityBinding((ConstraintLayout) rootView, ivBack,
                    matrixFloatingBtn, matrixNightMask, rankListRefreshLayout, rcMatrix, rlTitle,
                    tvTitle, vBookNameLine, viewTemp);
        }
        // Reached only by a break; id still holds the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
