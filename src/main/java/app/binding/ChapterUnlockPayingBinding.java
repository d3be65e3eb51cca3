/*
 * Binds the normal chapter-unlock paying layout, a RelativeLayout whose fourteen public view
 * fields cover the pay button, a select checkbox, the price, balance and prompt texts, and the
 * video, VIP and subscribe rows with their labels. inflate creates the layout and hands it to
 * bind. bind resolves each child id in a fixed order, then either builds the binding with every
 * reference non-null or throws, naming the first id it could not find. The binding only holds
 * references and reads no values from the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ChapterUnlockPayingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btPayingButton;

  /**
   * Declared as CheckBox, so the view under iv_select_icon must be a CheckBox or a subclass, or
   * the lookup in bind fails with ClassCastException rather than reporting it as missing.
   */
  @NonNull
  public final CheckBox ivSelectIcon;

  @NonNull
  public final LinearLayout llPayingVideo;

  @NonNull
  public final LinearLayout llPayingVip;

  @NonNull
  public final LinearLayout llSubscribe;

  @NonNull
  public final AppCompatTextView payingBalance;

  /**
   * Refers to the same view as rootView and getRoot(). It has no id lookup of its own, so it can
   * never be the view reported as missing.
   */
  @NonNull
  public final RelativeLayout payingRoot;

  @NonNull
  public final AppCompatTextView payingPrice;

  @NonNull
  public final RelativeLayout payingPriceContainer;

  @NonNull
  public final AppCompatTextView payingPrompt;

  @NonNull
  public final RelativeLayout rlNormalPayWrapper;

  @NonNull
  public final AppCompatTextView tvBuyVip;

  @NonNull
  public final AppCompatTextView tvPayingVideo;

  @NonNull
  public final AppCompatTextView tvSubscribe;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * it.
   */
  private ChapterUnlockPayingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btPayingButton, @NonNull CheckBox ivSelectIcon,
      @NonNull LinearLayout llPayingVideo, @NonNull LinearLayout llPayingVip,
      @NonNull LinearLayout llSubscribe, @NonNull AppCompatTextView payingBalance,
      @NonNull RelativeLayout payingRoot, @NonNull AppCompatTextView payingPrice,
      @NonNull RelativeLayout payingPriceContainer, @NonNull AppCompatTextView payingPrompt,
      @NonNull RelativeLayout rlNormalPayWrapper, @NonNull AppCompatTextView tvBuyVip,
      @NonNull AppCompatTextView tvPayingVideo, @NonNull AppCompatTextView tvSubscribe) {
    this.rootView = rootView;
    this.btPayingButton = btPayingButton;
    this.ivSelectIcon = ivSelectIcon;
    this.llPayingVideo = llPayingVideo;
    this.llPayingVip = llPayingVip;
    this.llSubscribe = llSubscribe;
    this.payingBalance = payingBalance;
    this.payingRoot = payingRoot;
    this.payingPrice = payingPrice;
    this.payingPriceContainer = payingPriceContainer;
    this.payingPrompt = payingPrompt;
    this.rlNormalPayWrapper = rlNormalPayWrapper;
    this.tvBuyVip = tvBuyVip;
    this.tvPayingVideo = tvPayingVideo;
    this.tvSubscribe = tvSubscribe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterUnlockPayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterUnlockPayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the inflated root without receiving it. addView then
    // attaches it only on request, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.chapter_unlock_paying_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterUnlockPayingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The order of the lookups decides which id is reported. For example, if the first six ids are
    // found but paying_price is absent, the block is left with id set to paying_price, and
    // paying_price_container and every later id are never checked.
    missingId: {
      id = R.id.bt_paying_button;
      AppCompatTextView btPayingButton = ViewBindings.findChildViewById(rootView, id);
      if (btPayingButton == null) {
        break missingId;
      }

      id = R.id.iv_select_icon;
      CheckBox ivSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectIcon == null) {
        break missingId;
      }

      id = R.id.ll_paying_video;
      LinearLayout llPayingVideo = ViewBindings.findChildViewById(rootView, id);
      if (llPayingVideo == null) {
        break missingId;
      }

      id = R.id.ll_paying_vip;
      LinearLayout llPayingVip = ViewBindings.findChildViewById(rootView, id);
      if (llPayingVip == null) {
        break missingId;
      }

      id = R.id.ll_subscribe;
      LinearLayout llSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribe == null) {
        break missingId;
      }

      id = R.id.paying_balance;
      AppCompatTextView payingBalance = ViewBindings.findChildViewById(rootView, id);
      if (payingBalance == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only beneath rootView, not rootView itself, so the
      // root is taken by a cast. This cast also requires the layout's root to be a RelativeLayout.
      RelativeLayout payingRoot = (RelativeLayout) rootView;

      id = R.id.paying_price;
      AppCompatTextView payingPrice = ViewBindings.findChildViewById(rootView, id);
      if (payingPrice == null) {
        break missingId;
      }

      id = R.id.paying_price_container;
      RelativeLayout payingPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (payingPriceContainer == null) {
        break missingId;
      }

      id = R.id.paying_prompt;
      AppCompatTextView payingPrompt = ViewBindings.findChildViewById(rootView, id);
      if (payingPrompt == null) {
        break missingId;
      }

      id = R.id.rl_normal_pay_wrapper;
      RelativeLayout rlNormalPayWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rlNormalPayWrapper == null) {
        break missingId;
      }

      id = R.id.tv_buy_vip;
      AppCompatTextView tvBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVip == null) {
        break missingId;
      }

      id = R.id.tv_paying_video;
      AppCompatTextView tvPayingVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvPayingVideo == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      AppCompatTextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as payingRoot, so both fields hold one object.
      return new ChapterUnlockPayingBinding((RelativeLayout) rootView, btPayingButton, ivSelectIcon,
          llPayingVideo, llPayingVip, llSubscribe, payingBalance, payingRoot, payingPrice,
          payingPriceContainer, payingPrompt, rlNormalPayWrapper, tvBuyVip, tvPayingVideo,
          tvSubscribe);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the crash message
    // reads as the layout id, not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
