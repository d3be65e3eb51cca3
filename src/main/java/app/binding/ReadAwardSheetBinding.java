/*
 * Binds the read-award bottom-sheet layout: nine children of a ConstraintLayout root. They are
 * background and title images, title, gold and hint texts, cancel and confirm text views, a close
 * image and a mask view. inflate builds the tree and passes the root to bind. bind resolves each
 * id in sequence and either returns the binding or throws for the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ReadAwardSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView awardBg;

    /**
     * Bound from R.id.read_award_btn_cancle, and must be an AppCompatTextView or a subclass.
     */
    @NonNull
    public final AppCompatTextView cancelButton;

    @NonNull
    public final AppCompatTextView confirmButton;

    /**
     * Bound from R.id.read_award_closd_img.
     */
    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final AppCompatTextView goldText;

    @NonNull
    public final AppCompatTextView hintText;

    /**
     * Declared as plain View, so any view type under R.id.read_award_mask binds.
     */
    @NonNull
    public final View mask;

    @NonNull
    public final ImageView titleImage;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * There are five AppCompatTextView parameters, three ImageView and one View, so bind must pass
     * them in exactly this order. For example, swapping cancelButton and confirmButton would still
     * compile but bind each to the other's view.
     */
    private ReadAwardSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView awardBg,
            @NonNull AppCompatTextView cancelButton, @NonNull AppCompatTextView confirmButton,
            @NonNull ImageView closeImage, @NonNull AppCompatTextView goldText,
            @NonNull AppCompatTextView hintText, @NonNull View mask, @NonNull ImageView titleImage,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.awardBg = awardBg;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.closeImage = closeImage;
        this.goldText = goldText;
        this.hintText = hintText;
        this.mask = mask;
        this.titleImage = titleImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadAwardSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadAwardSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent only for layout params and attaches by hand, so bind receives
        // the root rather than the parent. A true attachToParent with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.module_fragment_bottom_sheet_read_award, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadAwardSheetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups follow the alphabetical order of the id names, which here matches
            // constructor order, so the first absent view in this sequence is the one reported.
            id = R.id.read_award_bg;
            ImageView awardBg = ViewBindings.findDescendantById(rootView, id);
            if (awardBg == null) {
                break missingId;
            }

            id = R.id.read_award_btn_cancle;
            AppCompatTextView cancelButton = ViewBindings.findDescendantById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.read_award_btn_confirm;
            AppCompatTextView confirmButton = ViewBindings.findDescendantById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.read_award_closd_img;
            ImageView closeImage = ViewBindings.findDescendantById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.read_award_gold_tv;
            AppCompatTextView goldText = ViewBindings.findDescendantById(rootView, id);
            if (goldText == null) {
                break missingId;
            }

            id = R.id.read_award_hint_tv;
            AppCompatTextView hintText = ViewBindings.findDescendantById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.read_award_mask;
            View mask = ViewBindings.findDescendantById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.read_award_title_img;
            ImageView titleImage = ViewBindings.findDescendantById(rootView, id);
            if (titleImage == null) {
                break missingId;
            }

            id = R.id.read_award_title_tv;
            AppCompatTextView titleText = ViewBindings.findDescendantById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ReadAwardSheetBinding((ConstraintLayout) rootView, awardBg, cancelButton,
                    confirmButton, closeImage, goldText, hintText, mask, titleImage, titleText);
        }
        // For example, if read_award_mask is absent, the six lookups before it pass, id holds
        // R.id.read_award_mask, and the exception message ends with id/read_award_mask.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
