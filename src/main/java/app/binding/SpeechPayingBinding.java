/*
 * Binds a paying panel layout whose root is a ConstraintLayout, exposing its text views,
 * containers and icons as typed public fields. inflate builds the tree and passes its root to
 * bind, which performs 26 lookups by resource ID. bind casts each result to its declared type and
 * hands them, with the root, to the private constructor. Construction happens only when every
 * lookup succeeds, so no field is ever null. The first missing ID aborts with a
 * NullPointerException, a wrong class with ClassCastException. The root is exposed twice, as root
 * and as rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SpeechPayingBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot; the same object as rootLayout, since bind passes rootView
     * for both.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout body;

    @NonNull
    public final AppCompatTextView buySuperWatchVideo;

    /**
     * Kept as a plain View with no cast, so any view class under this ID is accepted.
     */
    @NonNull
    public final View headBgView;

    @NonNull
    public final ImageView selectIcon;

    /**
     * Also a plain View, accepted whatever its concrete class.
     */
    @NonNull
    public final View lineView;

    @NonNull
    public final LinearLayout buyingChapterLayout;

    @NonNull
    public final RelativeLayout subscribeLayout;

    @NonNull
    public final LinearLayout superBuyingVipLayout;

    @NonNull
    public final AppCompatTextView payingBalance;

    @NonNull
    public final AppCompatTextView payingButton;

    @NonNull
    public final LinearLayout payingVideoLayout;

    @NonNull
    public final LinearLayout payingVipLayout;

    @NonNull
    public final AppCompatTextView payingPrice;

    @NonNull
    public final RelativeLayout payingPriceContainer;

    @NonNull
    public final AppCompatTextView payingPrompt;

    @NonNull
    public final AppCompatTextView payingVideoText;

    @NonNull
    public final RelativeLayout normalPayWrapper;

    @NonNull
    public final RelativeLayout superUnlockWrapper;

    /**
     * Not found by a lookup but taken from rootView itself, so this field and getRoot return the
     * same instance.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView speechFreeBookPayTipReward;

    @NonNull
    public final AppCompatTextView speechFreeBookPayTipText;

    @NonNull
    public final RelativeLayout speechFreeBookPayingGroup;

    @NonNull
    public final AppCompatTextView speechFreeBookVip;

    @NonNull
    public final AppCompatTextView buyingChapterText;

    @NonNull
    public final AppCompatTextView subscribeText;

    @NonNull
    public final AppCompatTextView superBuyingVipText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The parameters follow the field order and are assigned without checks. Only bind calls this,
     * passing values it has already null-checked.
     */
    private SpeechPayingBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout body,
            @NonNull AppCompatTextView buySuperWatchVideo, @NonNull View headBgView,
            @NonNull ImageView selectIcon, @NonNull View lineView,
            @NonNull LinearLayout buyingChapterLayout, @NonNull RelativeLayout subscribeLayout,
            @NonNull LinearLayout superBuyingVipLayout, @NonNull AppCompatTextView payingBalance,
            @NonNull AppCompatTextView payingButton, @NonNull LinearLayout payingVideoLayout,
            @NonNull LinearLayout payingVipLayout, @NonNull AppCompatTextView payingPrice,
            @NonNull RelativeLayout payingPriceContainer, @NonNull AppCompatTextView payingPrompt,
            @NonNull AppCompatTextView payingVideoText, @NonNull RelativeLayout normalPayWrapper,
            @NonNull RelativeLayout superUnlockWrapper, @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView speechFreeBookPayTipReward,
            @NonNull AppCompatTextView speechFreeBookPayTipText,
            @NonNull RelativeLayout speechFreeBookPayingGroup,
            @NonNull AppCompatTextView speechFreeBookVip,
            @NonNull AppCompatTextView buyingChapterText,
            @NonNull AppCompatTextView subscribeText,
            @NonNull AppCompatTextView superBuyingVipText,
            @NonNull AppCompatTextView titleText) {
        this.root = root;
        this.body = body;
        this.buySuperWatchVideo = buySuperWatchVideo;
        this.headBgView = headBgView;
        this.selectIcon = selectIcon;
        this.lineView = lineView;
        this.buyingChapterLayout = buyingChapterLayout;
        this.subscribeLayout = subscribeLayout;
        this.superBuyingVipLayout = superBuyingVipLayout;
        this.payingBalance = payingBalance;
        this.payingButton = payingButton;
        this.payingVideoLayout = payingVideoLayout;
        this.payingVipLayout = payingVipLayout;
        this.payingPrice = payingPrice;
        this.payingPriceContainer = payingPriceContainer;
        this.payingPrompt = payingPrompt;
        this.payingVideoText = payingVideoText;
        this.normalPayWrapper = normalPayWrapper;
        this.superUnlockWrapper = superUnlockWrapper;
        this.rootLayout = rootLayout;
        this.speechFreeBookPayTipReward = speechFreeBookPayTipReward;
        this.speechFreeBookPayTipText = speechFreeBookPayTipText;
        this.speechFreeBookPayingGroup = speechFreeBookPayingGroup;
        this.speechFreeBookVip = speechFreeBookVip;
        this.buyingChapterText = buyingChapterText;
        this.subscribeText = subscribeText;
        this.superBuyingVipText = superBuyingVipText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root ConstraintLayout, the view callers attach; the public fields are all
        // its descendants or the root itself.
        return root;
    }

    @NonNull
    public static SpeechPayingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the inflated root receives no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpeechPayingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root itself. With true it would
        // return the parent, and the casts in bind would apply to the wrong view.
        View root = inflater.inflate(R.layout.speech_paying, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps the returned root the same for both flag values.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpeechPayingBinding bind(@NonNull View rootView) {
        // The labeled block lets any failed lookup skip the constructor call and reach the error
        // path with one break. Meanwhile id, updated before each lookup, records which ID was
        // being sought.
        int id = R.id.body_cl;
        missingId: {
        // findChildViewById returns null when no view under rootView has the ID; the cast fails
        // only if a view is found but has an unexpected class.
        ConstraintLayout body = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (body == null) {
            break missingId;
        }

        id = R.id.bt_super_watch_video;
        AppCompatTextView buySuperWatchVideo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (buySuperWatchVideo == null) {
            break missingId;
        }

        id = R.id.head_bg_v;
        // No cast: the field type is View, so this lookup only checks presence.
        View headBgView = ViewBindings.findChildViewById(rootView, id);
        if (headBgView == null) {
            break missingId;
        }

        id = R.id.iv_select_icon;
        // Cast to ImageView, so a view of another class under this ID throws ClassCastException
        // rather than NullPointerException, and the message does not go through id.
        ImageView selectIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (selectIcon == null) {
            break missingId;
        }

        id = R.id.line_v;
        View lineView = ViewBindings.findChildViewById(rootView, id);
        if (lineView == null) {
            break missingId;
        }

        id = R.id.ll_buying_chapter;
        // Containers are cast to the exact layout class the field declares; changing this view to
        // a RelativeLayout in the layout file would make this cast throw.
        LinearLayout buyingChapterLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (buyingChapterLayout == null) {
            break missingId;
        }

        id = R.id.ll_subscribe;
        RelativeLayout subscribeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (subscribeLayout == null) {
            break missingId;
        }

        id = R.id.ll_super_buying_vip;
        LinearLayout superBuyingVipLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (superBuyingVipLayout == null) {
            break missingId;
        }

        id = R.id.paying_balance;
        AppCompatTextView payingBalance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (payingBalance == null) {
            break missingId;
        }

        id = R.id.paying_button;
        AppCompatTextView payingButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (payingButton == null) {
            break missingId;
        }

        id = R.id.paying_ll_video;
        LinearLayout payingVideoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (payingVideoLayout == null) {
            break missingId;
        }

        id = R.id.paying_ll_vip;
        LinearLayout payingVipLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (payingVipLayout == null) {
            break missingId;
        }

        id = R.id.paying_price;
        AppCompatTextView payingPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (payingPrice == null) {
            break missingId;
        }

        id = R.id.paying_price_container;
        RelativeLayout payingPriceContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (payingPriceContainer == null) {
            break missingId;
        }

        id = R.id.paying_prompt;
        AppCompatTextView payingPrompt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (payingPrompt == null) {
            break missingId;
        }

        id = R.id.paying_tv_video;
        AppCompatTextView payingVideoText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (payingVideoText == null) {
            break missingId;
        }

        id = R.id.rl_normal_pay_wrapper;
        RelativeLayout normalPayWrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (normalPayWrapper == null) {
            break missingId;
        }

        id = R.id.rl_super_unlock_wrapper;
        RelativeLayout superUnlockWrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (superUnlockWrapper == null) {
            break missingId;
        }

        // Casts the root between lookups without touching id, so a ClassCastException here is not
        // reported by resource name. It runs only after the eighteen earlier lookups have
        // succeeded.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;

        // Lookups resume after the root cast; a failure from here on still reports through id as
        // before.
        id = R.id.speech_free_book_pay_tip_reward;
        AppCompatTextView speechFreeBookPayTipReward = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (speechFreeBookPayTipReward == null) {
            break missingId;
        }

        id = R.id.speech_free_book_pay_tip_text;
        AppCompatTextView speechFreeBookPayTipText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (speechFreeBookPayTipText == null) {
            break missingId;
        }

        id = R.id.speech_free_book_paying_group;
        RelativeLayout speechFreeBookPayingGroup = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (speechFreeBookPayingGroup == null) {
            break missingId;
        }

        id = R.id.speech_free_book_vip;
        AppCompatTextView speechFreeBookVip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (speechFreeBookVip == null) {
            break missingId;
        }

        id = R.id.tv_buying_chapter;
        AppCompatTextView buyingChapterText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (buyingChapterText == null) {
            break missingId;
        }

        id = R.id.tv_subscribe;
        AppCompatTextView subscribeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (subscribeText == null) {
            break missingId;
        }

        id = R.id.tv_super_buying_vip;
        AppCompatTextView superBuyingVipText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (superBuyingVipText == null) {
            break missingId;
        }

        // Last lookup; reaching the constructor below means all 26 IDs resolved.
        id = R.id.tv_title;
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }

        // rootView is cast again for the root parameter; the earlier cast already succeeded, so
        // this one cannot fail, and the same object goes in as rootLayout.
        return new SpeechPayingBinding((ConstraintLayout) rootView, body, buySuperWatchVideo,
                headBgView, selectIcon, lineView, buyingChapterLayout, subscribeLayout,
                superBuyingVipLayout, payingBalance, payingButton, payingVideoLayout,
                payingVipLayout, payingPrice, payingPriceContainer, payingPrompt, payingVideoText,
                normalPayWrapper, superUnlockWrapper, rootLayout, speechFreeBookPayTipReward,
                speechFreeBookPayTipText, speechFreeBookPayingGroup, speechFreeBookVip,
                buyingChapterText, subscribeText, superBuyingVipText, titleText);
        }
        // Reached only through a break, with id holding the missing ID. For example, a layout
        // lacking tv_title passes the first 25 lookups and reports "Missing required view with ID:
        // " plus the package-qualified tv_title name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
