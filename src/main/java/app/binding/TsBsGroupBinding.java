/*
 * Builds a typed holder for the layout_ts_bs_group layout, which holds two ViewStubs under a
 * ConstraintLayout root. inflate delegates to bind, which finds single_vs and then three_vs by ID
 * and fails on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code layout_ts_bs_group}, holding its two
 * {@link ViewStub}s.
 */
public final class TsBsGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Holds the stub itself. Once a ViewStub is inflated, it removes itself from its parent, so
     * this field does not lead to the inflated layout.
     */
    @NonNull
    public final ViewStub singleStub;

    @NonNull
    public final ViewStub threeStub;

    /**
     * Both stubs share a type, so the compiler does not check the argument order.
     */
    private TsBsGroupBinding(@NonNull ConstraintLayout root,
                             @NonNull ViewStub singleStub,
                             @NonNull ViewStub threeStub) {
        this.root = root;
        this.singleStub = singleStub;
        this.threeStub = threeStub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TsBsGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TsBsGroupBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Does not attach here. The check below does the attaching, and it needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_ts_bs_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TsBsGroupBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block means a required view is missing.
        missingId: {
            id = R.id.single_vs;
            ViewStub singleStub = ViewBindings.findDescendantById(rootView, id);
            if (singleStub == null) break missingId;

            id = R.id.three_vs;
            ViewStub threeStub = ViewBindings.findDescendantById(rootView, id);
            if (threeStub == null) break missingId;

            return new TsBsGroupBinding(
                (ConstraintLayout) rootView,
                singleStub,
                threeStub);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
