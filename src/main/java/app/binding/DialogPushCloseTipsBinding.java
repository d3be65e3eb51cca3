/*
 * Inflates the push close tips dialog layout and binds its ConstraintLayout root with two
 * AppCompatTextViews. bind resolves tv_ok first, then tv_push_close_tips, and throws from
 * missingId at the first one that is absent. Callers get either a complete binding or an
 * exception, never a binding with null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the static XML layout `R.layout.dialog_push_close_tips`.
 */
public final class DialogPushCloseTipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvOk;

    @NonNull
    public final AppCompatTextView tvPushCloseTips;

    private DialogPushCloseTipsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tvOk,
            @NonNull AppCompatTextView tvPushCloseTips) {
        this.rootView = rootView;
        this.tvOk = tvOk;
        this.tvPushCloseTips = tvPushCloseTips;
    }

    /**
     * Returns ConstraintLayout rather than View, narrowing the ViewBinding return type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPushCloseTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPushCloseTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached. A given parent only supplies LayoutParams, and attaching
        // happens below only when requested, so a null parent must not be paired with
        // attachToParent true.
        View root = inflater.inflate(R.layout.dialog_push_close_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPushCloseTipsBinding bind(@NonNull View rootView) {
        int id;

        // Example: a layout that has tv_ok but lacks tv_push_close_tips passes this check and
        // fails the next one. The exception message then carries the full resource name of
        // tv_push_close_tips.
        id = R.id.tv_ok;
        AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
        if (tvOk == null) {
            return missingId(rootView, id);
        }

        id = R.id.tv_push_close_tips;
        AppCompatTextView tvPushCloseTips = ViewBindings.findChildViewById(rootView, id);
        if (tvPushCloseTips == null) {
            return missingId(rootView, id);
        }

        // Throws ClassCastException if the inflated or passed root is not a ConstraintLayout.
        return new DialogPushCloseTipsBinding((ConstraintLayout) rootView, tvOk, tvPushCloseTips);
    }

    @NonNull
    private static DialogPushCloseTipsBinding missingId(@NonNull View rootView, int missingId) {
        final String missingIdName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
