/*
 * Binds the dialog_speech_paying layout: a ConstraintLayout root with twenty-eight required
 * children of text, image, layout and plain view types. inflate builds the tree and delegates to
 * bind. bind looks up each child by id in a fixed order and casts it to its declared class; only
 * when all are present does it pass them to the private constructor. The root is stored twice, as
 * the private rootView and as the public payingRootLayout. A missing child ends bind with a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SpeechPayingDialogBinding implements ViewBinding {
  /**
   * Private, so getRoot is the only way to reach it under this name.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView superWatchVideoButton;

  @NonNull
  public final LinearLayout freeAutoContainer;

  /**
   * Declared as TextView rather than AppCompatTextView. The cast in bind accepts any TextView
   * subclass, AppCompatTextView included.
   */
  @NonNull
  public final TextView freeBookAutoCancel;

  @NonNull
  public final TextView freeBookAutoText;

  @NonNull
  public final ImageView selectIcon;

  /**
   * Kept as plain View with no narrower type, so bind accepts any view class under the line_v id.
   * The same holds for payViewMask.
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
  public final View payViewMask;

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
  public final RelativeLayout payingPriceLayout;

  @NonNull
  public final AppCompatTextView payingPrompt;

  @NonNull
  public final AppCompatTextView payingVideoText;

  @NonNull
  public final RelativeLayout normalPayWrapper;

  @NonNull
  public final RelativeLayout superUnlockWrapper;

  /**
   * Not looked up by id; bind assigns the root itself, so this field and getRoot return the same
   * instance.
   */
  @NonNull
  public final ConstraintLayout payingRootLayout;

  @NonNull
  public final AppCompatTextView speechFreeBookPayTipReward;

  @NonNull
  public final AppCompatTextView speechFreeBookPayTipText;

  @NonNull
  public final RelativeLayout speechFreeBookPayingGroup;

  @NonNull
  public final AppCompatTextView speechFreeBookVip;

  @NonNull
  public final AppCompatTextView tvBuyingChapter;

  @NonNull
  public final AppCompatTextView tvSubscribe;

  @NonNull
  public final AppCompatTextView tvSuperBuyingVip;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, and only after each argument has passed its null check, so no field is
   * ever null.
   */
  private SpeechPayingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView superWatchVideoButton, @NonNull LinearLayout freeAutoContainer,
      @NonNull TextView freeBookAutoCancel, @NonNull TextView freeBookAutoText,
      @NonNull ImageView selectIcon, @NonNull View lineView,
      @NonNull LinearLayout buyingChapterLayout, @NonNull RelativeLayout subscribeLayout,
      @NonNull LinearLayout superBuyingVipLayout, @NonNull View payViewMask,
      @NonNull AppCompatTextView payingBalance, @NonNull AppCompatTextView payingButton,
      @NonNull LinearLayout payingVideoLayout, @NonNull LinearLayout payingVipLayout,
      @NonNull AppCompatTextView payingPrice, @NonNull RelativeLayout payingPriceLayout,
      @NonNull AppCompatTextView payingPrompt, @NonNull AppCompatTextView payingVideoText,
      @NonNull RelativeLayout normalPayWrapper, @NonNull RelativeLayout superUnlockWrapper,
      @NonNull ConstraintLayout payingRootLayout,
      @NonNull AppCompatTextView speechFreeBookPayTipReward,
      @NonNull AppCompatTextView speechFreeBookPayTipText,
      @NonNull RelativeLayout speechFreeBookPayingGroup,
      @NonNull AppCompatTextView speechFreeBookVip,
      @NonNull AppCompatTextView tvBuyingChapter,
      @NonNull AppCompatTextView tvSubscribe,
      @NonNull AppCompatTextView tvSuperBuyingVip, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.superWatchVideoButton = superWatchVideoButton;
    this.freeAutoContainer = freeAutoContainer;
    this.freeBookAutoCancel = freeBookAutoCancel;
    this.freeBookAutoText = freeBookAutoText;
    this.selectIcon = selectIcon;
    this.lineView = lineView;
    this.buyingChapterLayout = buyingChapterLayout;
    this.subscribeLayout = subscribeLayout;
    this.superBuyingVipLayout = superBuyingVipLayout;
    this.payViewMask = payViewMask;
    this.payingBalance = payingBalance;
    this.payingButton = payingButton;
    this.payingVideoLayout = payingVideoLayout;
    this.payingVipLayout = payingVipLayout;
    this.payingPrice = payingPrice;
    this.payingPriceLayout = payingPriceLayout;
    this.payingPrompt = payingPrompt;
    this.payingVideoText = payingVideoText;
    this.normalPayWrapper = normalPayWrapper;
    this.superUnlockWrapper = superUnlockWrapper;
    this.payingRootLayout = payingRootLayout;
    this.speechFreeBookPayTipReward = speechFreeBookPayTipReward;
    this.speechFreeBookPayTipText = speechFreeBookPayTipText;
    this.speechFreeBookPayingGroup = speechFreeBookPayingGroup;
    this.speechFreeBookVip = speechFreeBookVip;
    this.tvBuyingChapter = tvBuyingChapter;
    this.tvSubscribe = tvSubscribe;
    this.tvSuperBuyingVip = tvSuperBuyingVip;
    this.tvTitle = tvTitle;
  }

  /**
   * Covariant return: callers get the ConstraintLayout type without casting, while the interface
   * method declares View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechPayingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no layout params from a parent until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechPayingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The flag only decides whether the addView
    // below runs, and that call requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_speech_paying, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechPayingDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The break target: a failed lookup leaves the block with id set to that lookup's resource id,
    // skipping every later lookup and the return.
    missingId: {
      // Lookups run in field declaration order. If several views are missing, only the first,
      // counting from bt_super_watch_video, is reported.
      id = R.id.bt_super_watch_video;
      AppCompatTextView superWatchVideoButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (superWatchVideoButton == null) {
        break missingId;
      }

      id = R.id.free_auto_container;
      LinearLayout freeAutoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (freeAutoContainer == null) {
        break missingId;
      }

      id = R.id.free_book_auto_cancel;
      TextView freeBookAutoCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freeBookAutoCancel == null) {
        break missingId;
      }

      id = R.id.free_book_auto_text;
      TextView freeBookAutoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freeBookAutoText == null) {
        break missingId;
      }

      id = R.id.iv_select_icon;
      ImageView selectIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      // No cast here, so only the absence of line_v can fail this step. The same applies to
      // pay_view_mask below.
      id = R.id.line_v;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ll_buying_chapter;
      LinearLayout buyingChapterLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buyingChapterLayout == null) {
        break missingId;
      }

      id = R.id.ll_subscribe;
      // Each cast must match the class the layout gives that id. A view that exists but has
      // another class throws ClassCastException instead of taking the missing-id path.
      RelativeLayout subscribeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (subscribeLayout == null) {
        break missingId;
      }

      id = R.id.ll_super_buying_vip;
      LinearLayout superBuyingVipLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (superBuyingVipLayout == null) {
        break missingId;
      }

      id = R.id.pay_view_mask;
      View payViewMask = ViewBindings.findChildViewById(rootView, id);
      if (payViewMask == null) {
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
      RelativeLayout payingPriceLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (payingPriceLayout == null) {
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

      // The root is taken directly rather than searched for among its children. Because this cast
      // sits after the first twenty lookups, a root of another class throws ClassCastException
      // only once those all succeed; a view missing earlier still produces the
      // NullPointerException.
      ConstraintLayout payingRootLayout = (ConstraintLayout) rootView;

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
      AppCompatTextView tvBuyingChapter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuyingChapter == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      AppCompatTextView tvSubscribe = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_super_buying_vip;
      AppCompatTextView tvSuperBuyingVip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuperBuyingVip == null) {
        break missingId;
      }

      // tv_title is the last check. Getting past it means all twenty-eight children were found.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // payingRootLayout is passed both as the root argument and in its own slot, the first and
      // twenty-second arguments, which makes rootView and payingRootLayout one object.
      return new SpeechPayingDialogBinding(payingRootLayout, superWatchVideoButton,
          freeAutoContainer, freeBookAutoCancel, freeBookAutoText, selectIcon, lineView,
          buyingChapterLayout, subscribeLayout, superBuyingVipLayout, payViewMask, payingBalance,
          payingButton, payingVideoLayout, payingVipLayout, payingPrice, payingPriceLayout,
          payingPrompt, payingVideoText, normalPayWrapper, superUnlockWrapper, payingRootLayout,
          speechFreeBookPayTipReward, speechFreeBookPayTipText, speechFreeBookPayingGroup,
          speechFreeBookVip, tvBuyingChapter, tvSubscribe, tvSuperBuyingVip, tvTitle);
    }
    // Example: if speech_free_book_vip is absent, id holds R.id.speech_free_book_vip at the break.
    // getResourceName yields a name of the form package:id/speech_free_book_vip, and the message
    // reads "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps a binding with a null view from ever being built, and the message carries the
    // resource name rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
