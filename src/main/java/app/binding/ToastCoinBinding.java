/*
 * Inflates or wraps a ConstraintLayout-rooted layout with a coin icon and two texts, and exposes
 * them alongside the root as typed fields. Both inflate overloads delegate to bind, which looks up
 * three children by id and reuses the root as the content layout. A missing child ends bind with a
 * NullPointerException naming its id.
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
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ToastCoinBinding implements ViewBinding {
    @NonNull private final ConstraintLayout root;

    @NonNull public final ImageView coinIcon;

    /**
     * Refers to the same view as getRoot, since bind fills it with the root rather than with a
     * child.
     */
    @NonNull public final ConstraintLayout contentLayout;

    @NonNull public final AppCompatTextView coinNumText;

    @NonNull public final AppCompatTextView tipsText;

    private ToastCoinBinding(@NonNull ConstraintLayout root, @NonNull ImageView coinIcon,
            @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView coinNumText,
            @NonNull AppCompatTextView tipsText) {
        this.root = root;
        this.coinIcon = coinIcon;
        this.contentLayout = contentLayout;
        this.coinNumText = coinNumText;
        this.tipsText = tipsText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ToastCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastCoinBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the root itself comes back; addView below attaches it when
        // asked.
        View root = inflater.inflate(R.layout.toast_read_get_coin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastCoinBinding bind(@NonNull View rootView) {
        // Leaving the block early means the view with this id is missing.
        int id;
        missingId: {
            id = R.id.iv_coin_icon;
            ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
            if (coinIcon == null) {
                break missingId;
            }

            // Taken from the root, not found by id, so it cannot be reported missing. Its only
            // failure is a ClassCastException when the root is not a ConstraintLayout, which
            // happens before the remaining lookups.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.tv_coin_num;
            AppCompatTextView coinNumText = ViewBindings.findChildViewById(rootView, id);
            if (coinNumText == null) {
                break missingId;
            }

            // The tips text is checked last, so it is named only when both the icon and the coin
            // count are present.
            id = R.id.tv_tips;
            AppCompatTextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            return new ToastCoinBinding((ConstraintLayout) rootView, coinIcon, contentLayout,
                    coinNumText, tipsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
