/*
 * Gives typed access to a RelativeLayout-rooted layout that holds a button, three icons, an inner
 * RelativeLayout and a plain View. Inflation always goes through bind, which resolves six children
 * by id in field order and throws on the first one it cannot find. The binding keeps the root
 * privately and returns it from getRoot; the six children are public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

/**
 * Fields are set once in the private constructor, so a binding cannot be retargeted; inflating
 * again creates a new view tree and a new binding.
 */
public final class GuideStepOneBinding implements ViewBinding {
    @NonNull private final RelativeLayout root;

    @NonNull
    public final AppCompatButton stepOneButton;

    @NonNull
    public final ImageView clickIcon;

    @NonNull
    public final ImageView nextIcon;

    @NonNull
    public final ImageView preIcon;

    @NonNull
    public final RelativeLayout stepOneLayout;

    @NonNull
    public final View stepOneMask;

    private GuideStepOneBinding(@NonNull RelativeLayout root,
            @NonNull AppCompatButton stepOneButton, @NonNull ImageView clickIcon,
            @NonNull ImageView nextIcon, @NonNull ImageView preIcon,
            @NonNull RelativeLayout stepOneLayout, @NonNull View stepOneMask) {
        this.root = root;
        this.stepOneButton = stepOneButton;
        this.clickIcon = clickIcon;
        this.nextIcon = nextIcon;
        this.preIcon = preIcon;
        this.stepOneLayout = stepOneLayout;
        this.stepOneMask = stepOneMask;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static GuideStepOneBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent, so the root gets no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideStepOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets the inflater build layout params for the root
        // while still returning the root itself.
        View root = inflater.inflate(R.layout.read_guide_step_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideStepOneBinding bind(@NonNull View rootView) {
        // Leaving the block early means the view with this id is missing.
        int id;
        missingId: {
            id = R.id.bt_step_one;
            AppCompatButton stepOneButton = ViewBindings.findChildViewById(rootView, id);
            if (stepOneButton == null) {
                break missingId;
            }

            id = R.id.iv_click;
            ImageView clickIcon = ViewBindings.findChildViewById(rootView, id);
            if (clickIcon == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
            if (nextIcon == null) {
                break missingId;
            }

            id = R.id.iv_pre;
            ImageView preIcon = ViewBindings.findChildViewById(rootView, id);
            if (preIcon == null) {
                break missingId;
            }

            // Typed as RelativeLayout, so a view with this id of another type fails the assignment
            // from the generic lookup with ClassCastException.
            id = R.id.rl_step_one;
            RelativeLayout stepOneLayout = ViewBindings.findChildViewById(rootView, id);
            if (stepOneLayout == null) {
                break missingId;
            }

            // Typed as plain View, this lookup accepts any view class that carries the id.
            id = R.id.view_step_one;
            View stepOneMask = ViewBindings.findChildViewById(rootView, id);
            if (stepOneMask == null) {
                break missingId;
            }

            return new GuideStepOneBinding((RelativeLayout) rootView, stepOneButton, clickIcon,
                    nextIcon, preIcon, stepOneLayout, stepOneMask);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
