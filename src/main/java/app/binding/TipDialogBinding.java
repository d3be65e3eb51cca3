/*
 * Follows the same inflate-then-bind path as the shelf binding: either inflate overload inflates
 * the layout resource and passes its root to bind. bind looks up six child views by id and throws
 * on the first missing one. Unlike the shelf binding, the root is also a public field, so getRoot
 * and rlRoot return the same RelativeLayout object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class TipDialogBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not looked up by id; bind passes the root view itself, so this is the same object getRoot
     * returns.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull 
    public final RelativeLayout rlLine;

    /**
     * Typed as plain View, so any view class carrying this id satisfies bind, whereas the other
     * fields fail with a cast error if the view has a different class.
     */
    @NonNull
    public final View viewMask;

    @NonNull
    public final AppCompatTextView tvNotice;

    @NonNull 
    public final AppCompatTextView tvSure;

    @NonNull
    public final RelativeLayout rlTop;

    private TipDialogBinding(
        @NonNull RelativeLayout rootView,
        @NonNull RelativeLayout rlRoot,
        @NonNull AppCompatTextView tvCancel,
        @NonNull RelativeLayout rlLine,
        @NonNull View viewMask,
        @NonNull AppCompatTextView tvNotice,
        @NonNull AppCompatTextView tvSure,
        @NonNull RelativeLayout rlTop
    ) {
        this.rootView = rootView;
        this.rlRoot = rlRoot;
        this.tvCancel = tvCancel;
        this.rlLine = rlLine;
        this.viewMask = viewMask;
        this.tvNotice = tvNotice;
        this.tvSure = tvSure;
        this.rlTop = rlTop;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TipDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TipDialogBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // parent only supplies LayoutParams here; attaching happens through addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.module_dialog_app_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TipDialogBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which names it in the error.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
            // ClassCastException before missing ids are checked, which is the reverse of the shelf
            // binding's order.
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            // Ids are checked in this order and only the first missing one is reported; the root
            // has no check here because it is taken from rootView directly.
            id = R.id.module_dialog_app_tip_cancel;
            AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.module_dialog_app_tip_line;
            RelativeLayout rlLine = ViewBindings.findChildViewById(rootView, id);
            if (rlLine == null) {
                break missingId;
            }

            id = R.id.module_dialog_app_tip_mask;
            View viewMask = ViewBindings.findChildViewById(rootView, id);
            if (viewMask == null) {
                break missingId;
            }

            id = R.id.module_dialog_app_tip_notice;
            AppCompatTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvNotice == null) {
                break missingId;
            }

            id = R.id.module_dialog_app_tip_sure;
            AppCompatTextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.module_dialog_app_tip_top;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            // rootLayout is passed twice, once as the private root and once as rlRoot.
            return new TipDialogBinding(
                rootLayout,
                rootLayout,
                tvCancel,
                rlLine,
                viewMask,
                tvNotice,
                tvSure,
                rlTop
            );
        }
        // Reached only through a break, so id names the first lookup that returned null, and
        // getResourceName turns it into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
