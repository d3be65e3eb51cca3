/*
 * Gives typed access to the views of the act_base_mode_detail layout, one of them wrapped in its
 * own nested binding instead of being exposed as a view. Both inflate overloads inflate that
 * layout detached, attach it if asked, and pass the root to bind, which checks three ids in order
 * and throws naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class BaseModeDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbBaseMode;
    /**
     * A nested binding rather than a view: bind builds it from the view with id top_bar_container
     * through TopBarBinding.bind.
     */
    @NonNull
    public final TopBarBinding topBarContainer;
    @NonNull
    public final AppCompatTextView tvTipsContent;

    /**
     * Private, so bind is the only way in, and bind calls it only once all three lookups have
     * returned non-null.
     */
    private BaseModeDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CheckBox cbBaseMode,
            @NonNull TopBarBinding topBarContainer,
            @NonNull AppCompatTextView tvTipsContent) {
        this.rootView = rootView;
        this.cbBaseMode = cbBaseMode;
        this.topBarContainer = topBarContainer;
        this.tvTipsContent = tvTipsContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseModeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseModeDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the layout's own root comes back; when attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.act_base_mode_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseModeDetailBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.cb_base_mode;
            CheckBox cbBaseMode = ViewBindings.findChildViewById(rootView, R.id.cb_base_mode);
            if (cbBaseMode == null) {
                break missingId;
            }

            id = R.id.top_bar_container;
            // Found as a plain View because only its presence is checked here; its inner views are
            // reached through the nested binding built on the next step.
            View topBarContainer = ViewBindings.findChildViewById(rootView, R.id.top_bar_container);
            if (topBarContainer == null) {
                break missingId;
            }
            // Runs before tv_tips_content is checked, so the nested bind happens even when this
            // bind goes on to fail.
            TopBarBinding binding_topBarContainer = TopBarBinding.bind(topBarContainer);

            id = R.id.tv_tips_content;
            AppCompatTextView tvTipsContent = ViewBindings.findChildViewById(rootView, R.id.tv_tips_content);
            if (tvTipsContent == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, which
            // would surface only after all three lookups succeeded.
            return new BaseModeDetailBinding((ConstraintLayout) rootView, cbBaseMode,
                    binding_topBarContainer, tvTipsContent);
        }
        // id still holds the view whose lookup failed, so the message names that view rather than
        // a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
