/*
 * Binds the lottery result dialog layout: a RelativeLayout root plus eleven descendant views, all
 * found by ids that share the app_lottery_dialog_ prefix. Both inflate overloads inflate the
 * layout unattached, add it to the parent if asked, and hand the root to bind. bind checks the
 * eleven ids in field order and either returns a binding with every field set or throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

/**
 * ViewBinding for module_dialog_lottery_result.xml.
 */
public final class LotteryResultDialogBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Field names drop the app_lottery_dialog_ prefix of their ids; this one comes from
     * app_lottery_dialog_ad_btn0.
     */
    @NonNull public final AppCompatTextView lotteryAdBtn0;

    /**
     * Bound from app_lottery_dialog_ad_group, a different view from lotteryAdGroup0 below; the
     * layout must contain both.
     */
    @NonNull
    public final FrameLayout lotteryAdGroup;

    @NonNull
    public final FrameLayout lotteryAdGroup0;

    @NonNull
    public final AppCompatTextView lotteryAdText0;

    @NonNull
    public final LinearLayout lotteryContent;

    @NonNull
    public final AppCompatTextView lotteryGold;

    @NonNull
    public final View lotteryMask;

    @NonNull
    public final ImageView lotterySignSuccess;

    @NonNull
    public final AppCompatTextView lotterySignTip;

    /**
     * lotteryTip1 and lotteryTip2 come from ids ending in tip_1 and tip_2, which have an
     * underscore that the field names lack.
     */
    @NonNull
    public final ImageView lotteryTip1;

    @NonNull
    public final ImageView lotteryTip2;

    /**
     * Private so that only bind, after all eleven lookups have succeeded, can build an instance.
     */
    private LotteryResultDialogBinding(@NonNull RelativeLayout rootView,
                                        @NonNull AppCompatTextView lotteryAdBtn0,
                                        @NonNull FrameLayout lotteryAdGroup,
                                        @NonNull FrameLayout lotteryAdGroup0,
                                        @NonNull AppCompatTextView lotteryAdText0,
                                        @NonNull LinearLayout lotteryContent,
                                        @NonNull AppCompatTextView lotteryGold,
                                        @NonNull View lotteryMask,
                                        @NonNull ImageView lotterySignSuccess,
                                        @NonNull AppCompatTextView lotterySignTip,
                                        @NonNull ImageView lotteryTip1,
                                        @NonNull ImageView lotteryTip2) {
        this.rootView = rootView;
        this.lotteryAdBtn0 = lotteryAdBtn0;
        this.lotteryAdGroup = lotteryAdGroup;
        this.lotteryAdGroup0 = lotteryAdGroup0;
        this.lotteryAdText0 = lotteryAdText0;
        this.lotteryContent = lotteryContent;
        this.lotteryGold = lotteryGold;
        this.lotteryMask = lotteryMask;
        this.lotterySignSuccess = lotterySignSuccess;
        this.lotterySignTip = lotterySignTip;
        this.lotteryTip1 = lotteryTip1;
        this.lotteryTip2 = lotteryTip2;
    }

    /**
     * Narrows getRoot to RelativeLayout, matching the cast bind applies to the root.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LotteryResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is created without a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LotteryResultDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater; attachToParent true adds it by hand, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.module_dialog_lottery_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LotteryResultDialogBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the view that was not
        // found.
        int id;
        missingId: {
            // The order of these lookups decides which id is reported when several are missing.
            id = R.id.app_lottery_dialog_ad_btn0;
            AppCompatTextView lotteryAdBtn0 = ViewBindings.findChildViewById(rootView, id);
            if (lotteryAdBtn0 == null) {
                break missingId;
            }

            id = R.id.app_lottery_dialog_ad_group;
            // The result is cast to FrameLayout on assignment, so a view with this id of another
            // type throws ClassCastException rather than giving null.
            FrameLayout lotteryAdGroup = ViewBindings.findChildViewById(rootView, id);
            if (lotteryAdGroup == null) {
                break missingId;
            }

            id = R.id.app_lottery_dialog_ad_group0;
            FrameLayout lotteryAdGroup0 = ViewBindings.findChildViewById(rootView, id);
            if (lotteryAdGroup0 == null) {
                break missingId;
            }

            id = R.id.app_lottery_dialog_ad_text0;
            AppCompatTextView lotteryAdText0 = ViewBindings.findChildViewById(rootView, id);
            if (lotteryAdText0 == null) {
                break missingId;
            }

            id = R.id.app_lottery_dialog_content;
            LinearLayout lotteryContent = ViewBindings.findChildViewById(rootView, id);
            if (lotteryContent == null) {
                break missingId;
            }

            id = R.id.app_lottery_dialog_gold;
            AppCompatTextView lotteryGold = ViewBindings.findChildViewById(rootView, id);
            if (lotteryGold == null) {
                break missingId;
            }

            id = R.id.app_lottery_dialog_mask;
            View lotteryMask = ViewBindings.findChildViewById(rootView, id);
            if (lotteryMask == null) {
                break missingId;
            }

            id = R.id.app_lottery_dialog_sign_success;
            ImageView lotterySignSuccess = ViewBindings.findChildViewById(rootView, id);
            if (lotterySignSuccess == null) {
                break missingId;
            }

            id = R.id.app_lottery_dialog_sign_tip;
            AppCompatTextView lotterySignTip = ViewBindings.findChildViewById(rootView, id);
            if (lotterySignTip == null) {
                break missingId;
            }

            id = R.id.app_lottery_dialog_tip_1;
            ImageView lotteryTip1 = ViewBindings.findChildViewById(rootView, id);
            if (lotteryTip1 == null) {
                break missingId;
            }

            id = R.id.app_lottery_dialog_tip_2;
            ImageView lotteryTip2 = ViewBindings.findChildViewById(rootView, id);
            if (lotteryTip2 == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind was given a view that is not a
            // RelativeLayout.
            return new LotteryResultDialogBinding((RelativeLayout) rootView, lotteryAdBtn0,
                    lotteryAdGroup, lotteryAdGroup0, lotteryAdText0, lotteryContent,
                    lotteryGold, lotteryMask, lotterySignSuccess, lotterySignTip,
                    lotteryTip1, lotteryTip2);
        }
        // For example, a layout without app_lottery_dialog_tip_2 passes the first ten lookups,
        // breaks on the last, and the message names that id.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
