/*
 * Gives typed, non-null access to the views of the activity_login_new layout. The inflate
 * overloads build the view tree and hand its root to bind, which looks up each required child by
 * id and fails as a whole if one is absent. The result holds the root FrameLayout plus five child
 * views in final fields, all set once through the private constructor, so instances come only from
 * inflate or bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.ifnovel.read.R;

public final class ActivityLoginNewBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and reached only through getRoot, which narrows
     * the ViewBinding return type to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ShapeLinearLayout llLoginFacebook;

    @NonNull
    public final ShapeLinearLayout llLoginGoogle;

    @NonNull
    public final View mainMask;

    @NonNull
    public final AppCompatTextView tvPolicy;

    private ActivityLoginNewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
            @NonNull ShapeLinearLayout llLoginFacebook, @NonNull ShapeLinearLayout llLoginGoogle,
            @NonNull View mainMask, @NonNull AppCompatTextView tvPolicy) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llLoginFacebook = llLoginFacebook;
        this.llLoginGoogle = llLoginGoogle;
        this.mainMask = mainMask;
        this.tvPolicy = tvPolicy;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container supplies layout params and nothing is attached;
        // the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached, so the returned view is the layout root rather than the
        // parent; a given parent only supplies layout params. Attaching is then done by hand,
        // which needs a non-null parent whenever attachToParent is true, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_login_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginNewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_login_facebook;
            ShapeLinearLayout llLoginFacebook = ViewBindings.findChildViewById(rootView, id);
            if (llLoginFacebook == null) {
                break missingId;
            }

            id = R.id.ll_login_google;
            ShapeLinearLayout llLoginGoogle = ViewBindings.findChildViewById(rootView, id);
            if (llLoginGoogle == null) {
                break missingId;
            }

            id = R.id.main_mask;
            View mainMask = ViewBindings.findChildViewById(rootView, id);
            if (mainMask == null) {
                break missingId;
            }

            id = R.id.tv_policy;
            AppCompatTextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicy == null) {
                break missingId;
            }

            // The cast assumes the layout root is a FrameLayout; any other root type throws
            // ClassCastException here, after all five lookups succeed.
            return new ActivityLoginNewBinding((FrameLayout) rootView, ivBack, llLoginFacebook,
                    llLoginGoogle, mainMask, tvPolicy);
        }
        // Example: if iv_back is found but ll_login_facebook is not, id still holds
        // R.id.ll_login_facebook, so the message names that entry in the package:id/name form that
        // getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
