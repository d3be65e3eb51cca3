/*
 * Binds the top section of the VIP recharge holder: inflate builds recharge_vip_holder_top and
 * bind looks up four TextViews by ID under the root LinearLayout. The lookups form a nested chain
 * in which each runs only if the one before succeeded, and id is reassigned just before each
 * lookup so the thrown message names the view that was absent. A returned binding therefore has
 * every field set, and its root is the same view passed to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RechargeVipHolderTopBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView chapterUnlockTip2;

    @NonNull
    public final TextView chapterUnlockTip3;

    @NonNull
    public final TextView chapterUnlockTip4;

    @NonNull
    public final TextView holderTopTip1;

    /**
     * Private; instances come only from bind, once all four TextViews are found.
     */
    private RechargeVipHolderTopBinding(@NonNull LinearLayout rootView, @NonNull TextView chapterUnlockTip2, @NonNull TextView chapterUnlockTip3, @NonNull TextView chapterUnlockTip4, @NonNull TextView holderTopTip1) {
        this.rootView = rootView;
        this.chapterUnlockTip2 = chapterUnlockTip2;
        this.chapterUnlockTip3 = chapterUnlockTip3;
        this.chapterUnlockTip4 = chapterUnlockTip4;
        this.holderTopTip1 = holderTopTip1;
    }

    @Override // app.ui.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RechargeVipHolderTopBinding bind(@NonNull View view) {
        // id holds the ID of the current lookup, so a failure reports the first absent view by its
        // resource name.
        int id = R.id.chapter_unlock_tip2;
        TextView chapterUnlockTip2 = (TextView) ViewBindings.findChildViewById(view, R.id.chapter_unlock_tip2);
        if (chapterUnlockTip2 != null) {
            id = R.id.chapter_unlock_tip3;
            TextView chapterUnlockTip3 = (TextView) ViewBindings.findChildViewById(view, R.id.chapter_unlock_tip3);
            if (chapterUnlockTip3 != null) {
                id = R.id.chapter_unlock_tip4;
                TextView chapterUnlockTip4 = (TextView) ViewBindings.findChildViewById(view, R.id.chapter_unlock_tip4);
                if (chapterUnlockTip4 != null) {
                    id = R.id.holder_top_tip1;
                    TextView holderTopTip1 = (TextView) ViewBindings.findChildViewById(view, R.id.holder_top_tip1);
                    if (holderTopTip1 != null) {
                        // The root is cast to LinearLayout, so a different root type throws
                        // ClassCastException instead of the missing-view error.
                        return new RechargeVipHolderTopBinding((LinearLayout) view, chapterUnlockTip2, chapterUnlockTip3, chapterUnlockTip4, holderTopTip1);
                    }
                }
            }
        }
        // Example: if tip2 and tip3 are found and tip4 is absent, id is chapter_unlock_tip4,
        // holder_top_tip1 is never looked up, and the message ends with that tip4 resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RechargeVipHolderTopBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout params from XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RechargeVipHolderTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recharge_vip_holder_top, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }
}
