/*
 * Binds a RelativeLayout-rooted layout holding a button, an image, a text view, three ToolBar
 * views and two plain views, each exposed as a public final field. Both inflate overloads inflate
 * the layout without attaching it, add it to the parent only when asked, and then call bind. Bind
 * looks the eight children up one by one in a fixed order and casts each to its field type. It
 * returns a holder only when all of them are found; otherwise the labeled block exits and a
 * NullPointerException names the id that failed.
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
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;
import com.evveza.adreader.view.ToolBar;

public final class ReadGuideStepFourBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final AppCompatButton stepFourButton;

    @NonNull
    public final ToolBar chapterBar;

    @NonNull
    public final ImageView bottomArrow;

    /**
     * Declared as plain View, so bind checks only that this child exists and applies no cast.
     */
    @NonNull
    public final View navigationBarHeightView;

    @NonNull
    public final ToolBar nightBar;

    @NonNull
    public final ToolBar optionBar;

    @NonNull
    public final AppCompatTextView reminderText;

    @NonNull
    public final View viewStepFour;

    /**
     * Private: instances come only from bind, after every lookup has passed its null check.
     */
    private ReadGuideStepFourBinding(@NonNull RelativeLayout root, @NonNull AppCompatButton stepFourButton,
            @NonNull ToolBar chapterBar, @NonNull ImageView bottomArrow, @NonNull View navigationBarHeightView,
            @NonNull ToolBar nightBar, @NonNull ToolBar optionBar, @NonNull AppCompatTextView reminderText,
            @NonNull View viewStepFour) {
        this.root = root;
        this.stepFourButton = stepFourButton;
        this.chapterBar = chapterBar;
        this.bottomArrow = bottomArrow;
        this.navigationBarHeightView = navigationBarHeightView;
        this.nightBar = nightBar;
        this.optionBar = optionBar;
        this.reminderText = reminderText;
        this.viewStepFour = viewStepFour;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ReadGuideStepFourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadGuideStepFourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that bind gets the layout root; with true, inflate would
        // return the parent instead.
        View root = inflater.inflate(R.layout.read_guide_step_four, parent, false);
        // Requires a non-null parent; the one-argument overload avoids this branch by passing null
        // with false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadGuideStepFourBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // The lookups run in a fixed order and stop at the first null. For example, if both
        // chapter and night are missing, only chapter is reported, because night is never looked
        // up.
        missingId: {
            id = R.id.bt_step_four;
            AppCompatButton stepFourButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (stepFourButton == null) {
                break missingId;
            }

            id = R.id.chapter;
            // The three ToolBar fields come from three separate ids, chapter, night and option;
            // each one is cast on its own, so a child of the wrong type throws ClassCastException
            // rather than the missing-view error.
            ToolBar chapterBar = (ToolBar) ViewBindings.findChildViewById(rootView, id);
            if (chapterBar == null) {
                break missingId;
            }

            id = R.id.iv_bottom_arrow;
            ImageView bottomArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bottomArrow == null) {
                break missingId;
            }

            id = R.id.navigation_bar_height;
            // No cast here, so this child may be any View subclass.
            View navigationBarHeightView = ViewBindings.findChildViewById(rootView, id);
            if (navigationBarHeightView == null) {
                break missingId;
            }

            id = R.id.night;
            ToolBar nightBar = (ToolBar) ViewBindings.findChildViewById(rootView, id);
            if (nightBar == null) {
                break missingId;
            }

            id = R.id.option;
            ToolBar optionBar = (ToolBar) ViewBindings.findChildViewById(rootView, id);
            if (optionBar == null) {
                break missingId;
            }

            id = R.id.tv_reminder;
            AppCompatTextView reminderText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (reminderText == null) {
                break missingId;
            }

            id = R.id.view_step_four;
            // Last lookup; once it is non-null, every field the constructor needs is in hand.
            View viewStepFour = ViewBindings.findChildViewById(rootView, id);
            if (viewStepFour == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if rootView is not a RelativeLayout, even
            // though all eight children were found.
            return new ReadGuideStepFourBinding((RelativeLayout) rootView, stepFourButton, chapterBar, bottomArrow,
                    navigationBarHeightView, nightBar, optionBar, reminderText, viewStepFour);
        }
        // Reached only through a break, so id holds the lookup that returned null; getResourceName
        // turns it into the full resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
