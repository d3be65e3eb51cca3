/*
 * View binding for the gold exchange free ad dialog layout: a constraint layout root holding a
 * confirm button, a mask view, close and gold images, and text views for balance, gold and VIP
 * text. The inflate overloads inflate the layout without attaching, optionally add it to a parent,
 * then call bind. bind resolves seven children by ID in a fixed order and throws on the first one
 * missing, so every field of a built instance refers to a real view. The container field is the
 * root itself rather than a looked-up child.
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

public final class GoldExchangeFreeAdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView confirmButton;

    @NonNull
    public final View mask;

    /**
     * The root view under a second name, filled by a cast in bind rather than an ID lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView balanceText;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView goldImage;

    @NonNull
    public final AppCompatTextView goldText;

    @NonNull
    public final AppCompatTextView vipTitleText;

    @NonNull
    public final AppCompatTextView vipText;

    private GoldExchangeFreeAdBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView confirmButton, @NonNull View mask,
            @NonNull ConstraintLayout container, @NonNull AppCompatTextView balanceText,
            @NonNull ImageView closeImage, @NonNull ImageView goldImage,
            @NonNull AppCompatTextView goldText, @NonNull AppCompatTextView vipTitleText,
            @NonNull AppCompatTextView vipText) {
        this.root = rootView;
        this.confirmButton = confirmButton;
        this.mask = mask;
        this.container = container;
        this.balanceText = balanceText;
        this.closeImage = closeImage;
        this.goldImage = goldImage;
        this.goldText = goldText;
        this.vipTitleText = vipTitleText;
        this.vipText = vipText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GoldExchangeFreeAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoldExchangeFreeAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the returned view the dialog root; passing true would return
        // the parent instead and break the casts in bind.
        View root = inflater.inflate(R.layout.dialog_gold_exchange_free_ad, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoldExchangeFreeAdBinding bind(@NonNull View rootView) {
        // When a view is missing, id holds the ID that was not found.
        int id;
        // Single exit for any failed lookup; id is always assigned before the first break, so the
        // code after the block can report it.
        missingId: {
            id = R.id.read_award_btn_confirm;
            AppCompatTextView confirmButton = ViewBindings.findDescendantById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.read_award_mask;
            View mask = ViewBindings.findDescendantById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            // Taken from the root by cast between two lookups; its position does not change which
            // ID is reported.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.read_gold_task_balance_tv;
            AppCompatTextView balanceText = ViewBindings.findDescendantById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }

            id = R.id.read_gold_task_close_img;
            ImageView closeImage = ViewBindings.findDescendantById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.read_gold_task_gold_img;
            ImageView goldImage = ViewBindings.findDescendantById(rootView, id);
            if (goldImage == null) {
                break missingId;
            }

            id = R.id.read_gold_task_gold_tv;
            AppCompatTextView goldText = ViewBindings.findDescendantById(rootView, id);
            if (goldText == null) {
                break missingId;
            }

            id = R.id.read_gold_task_vip_title_tv;
            AppCompatTextView vipTitleText = ViewBindings.findDescendantById(rootView, id);
            if (vipTitleText == null) {
                break missingId;
            }

            id = R.id.read_gold_task_vip_tv;
            AppCompatTextView vipText = ViewBindings.findDescendantById(rootView, id);
            if (vipText == null) {
                break missingId;
            }

            // Reached only if all seven lookups returned non-null; the root is cast a second time
            // for the root field.
            return new GoldExchangeFreeAdBinding((ConstraintLayout) rootView, confirmButton, mask,
                    container, balanceText, closeImage, goldImage, goldText, vipTitleText, vipText);
        }
        // Example: if only the gold text is absent, the first five lookups pass, id holds the gold
        // text ID, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
