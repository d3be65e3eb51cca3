/*
 * Binds the view_no_content layout: two text views found by id, plus the root, which is exposed
 * both through getRoot and through the container field. inflate always inflates detached, attaches
 * only when asked, then calls bind, which throws naming the first missing id.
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

public final class NoContentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView tvActionIntro;
    @NonNull
    public final AppCompatTextView viewNoContentError;
    /**
     * Not found by id: bind fills it by casting the root, so it is the same object getRoot()
     * returns.
     */
    @NonNull
    public final RelativeLayout container;

    /**
     * Private, so instances come only from bind, after both lookups have returned non-null.
     */
    private NoContentBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView tvActionIntro,
            @NonNull AppCompatTextView viewNoContentError,
            @NonNull RelativeLayout container) {
        this.rootView = rootView;
        this.tvActionIntro = tvActionIntro;
        this.viewNoContentError = viewNoContentError;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoContentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the layout's own root is returned; attaching with
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.view_no_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoContentBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.tv_action_intro;
            AppCompatTextView tvActionIntro = ViewBindings.findChildViewById(rootView, R.id.tv_action_intro);
            if (tvActionIntro == null) {
                break missingId;
            }

            id = R.id.view_no_content_error;
            AppCompatTextView viewNoContentError = ViewBindings.findChildViewById(rootView, R.id.view_no_content_error);
            if (viewNoContentError == null) {
                break missingId;
            }

            // The root itself fills container; the cast throws ClassCastException if the root is
            // not a RelativeLayout, after both lookups have already passed.
            RelativeLayout container = (RelativeLayout) rootView;

            // rootView is cast a second time for the private root field, giving the same object as
            // container.
            return new NoContentBinding((RelativeLayout) rootView, tvActionIntro, viewNoContentError,
                    container);
        }
        // Reached only through a break, with id holding the text view that was not found, so the
        // exception names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
