/*
 * Binds chapter_unlock_paying_super, a RelativeLayout panel with price, balance and prompt texts,
 * a video text button, a check box, wrapper RelativeLayouts and three LinearLayout rows, each with
 * a text view. inflate builds the tree and passes it to bind. bind runs thirteen id lookups in a
 * fixed order, reuses the root view for payingLayout, and either constructs the binding or throws
 * an exception naming the first id that was not found.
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
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ChapterUnlockPayingSuperBinding implements ViewBinding {
  /**
   * Holds the same object as payingLayout, because bind passes rootView for both.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatTextView btSuperWatchVideo;

  @NonNull
  public final CheckBox ivSelectIcon;

  @NonNull
  public final LinearLayout llBuyingChapter;

  @NonNull
  public final LinearLayout llSubscribe;

  @NonNull
  public final LinearLayout llSuperBuyingVip;

  @NonNull
  public final AppCompatTextView payingBalance;

  /**
   * Never searched for by id: bind assigns the root view here, so this is another handle on
   * getRoot().
   */
  @NonNull
  public final RelativeLayout payingLayout;

  @NonNull
  public final AppCompatTextView payingPrice;

  @NonNull
  public final RelativeLayout payingPriceContainer;

  @NonNull
  public final AppCompatTextView payingPrompt;

  @NonNull
  public final RelativeLayout rlSuperUnlockWrapper;

  @NonNull
  public final AppCompatTextView tvBuyingChapter;

  @NonNull
  public final AppCompatTextView tvSubscribe;

  @NonNull
  public final AppCompatTextView tvSuperBuyingVip;

  /**
   * Stores all fourteen views as passed. Thirteen come from lookups that were null-checked, and
   * payingLayout is the root itself, so no field is null.
   */
  private ChapterUnlockPayingSuperBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatTextView btSuperWatchVideo, @NonNull CheckBox ivSelectIcon,
      @NonNull LinearLayout llBuyingChapter, @NonNull LinearLayout llSubscribe,
      @NonNull LinearLayout llSuperBuyingVip, @NonNull AppCompatTextView payingBalance,
      @NonNull RelativeLayout payingLayout, @NonNull AppCompatTextView payingPrice,
      @NonNull RelativeLayout payingPriceContainer, @NonNull AppCompatTextView payingPrompt,
      @NonNull RelativeLayout rlSuperUnlockWrapper, @NonNull AppCompatTextView tvBuyingChapter,
      @NonNull AppCompatTextView tvSubscribe, @NonNull AppCompatTextView tvSuperBuyingVip) {
    this.root = root;
    this.btSuperWatchVideo = btSuperWatchVideo;
    this.ivSelectIcon = ivSelectIcon;
    this.llBuyingChapter = llBuyingChapter;
    this.llSubscribe = llSubscribe;
    this.llSuperBuyingVip = llSuperBuyingVip;
    this.payingBalance = payingBalance;
    this.payingLayout = payingLayout;
    this.payingPrice = payingPrice;
    this.payingPriceContainer = payingPriceContainer;
    this.payingPrompt = payingPrompt;
    this.rlSuperUnlockWrapper = rlSuperUnlockWrapper;
    this.tvBuyingChapter = tvBuyingChapter;
    this.tvSubscribe = tvSubscribe;
    this.tvSuperBuyingVip = tvSuperBuyingVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChapterUnlockPayingSuperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterUnlockPayingSuperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only provides layout params. If attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.chapter_unlock_paying_super, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterUnlockPayingSuperBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it naming the failed one. For example,
    // with bt_super_watch_video and iv_select_icon present but ll_buying_chapter missing, the
    // exception names ll_buying_chapter and the remaining lookups never run.
    missingId: {
      id = R.id.bt_super_watch_video;
      AppCompatTextView btSuperWatchVideo = ViewBindings.findDescendantById(rootView, id);
      if (btSuperWatchVideo == null) {
        break missingId;
      }

      id = R.id.iv_select_icon;
      CheckBox ivSelectIcon = ViewBindings.findDescendantById(rootView, id);
      if (ivSelectIcon == null) {
        break missingId;
      }

      id = R.id.ll_buying_chapter;
      LinearLayout llBuyingChapter = ViewBindings.findDescendantById(rootView, id);
      if (llBuyingChapter == null) {
        break missingId;
      }

      id = R.id.ll_subscribe;
      LinearLayout llSubscribe = ViewBindings.findDescendantById(rootView, id);
      if (llSubscribe == null) {
        break missingId;
      }

      id = R.id.ll_super_buying_vip;
      LinearLayout llSuperBuyingVip = ViewBindings.findDescendantById(rootView, id);
      if (llSuperBuyingVip == null) {
        break missingId;
      }

      id = R.id.paying_balance;
      AppCompatTextView payingBalance = ViewBindings.findDescendantById(rootView, id);
      if (payingBalance == null) {
        break missingId;
      }

      // Takes rootView with no lookup and no null check. The cast throws ClassCastException here
      // if the root is not a RelativeLayout, before paying_price and the later ids are searched.
      RelativeLayout payingLayout = (RelativeLayout) rootView;

      id = R.id.paying_price;
      AppCompatTextView payingPrice = ViewBindings.findDescendantById(rootView, id);
      if (payingPrice == null) {
        break missingId;
      }

      id = R.id.paying_price_container;
      RelativeLayout payingPriceContainer = ViewBindings.findDescendantById(rootView, id);
      if (payingPriceContainer == null) {
        break missingId;
      }

      id = R.id.paying_prompt;
      AppCompatTextView payingPrompt = ViewBindings.findDescendantById(rootView, id);
      if (payingPrompt == null) {
        break missingId;
      }

      id = R.id.rl_super_unlock_wrapper;
      RelativeLayout rlSuperUnlockWrapper = ViewBindings.findDescendantById(rootView, id);
      if (rlSuperUnlockWrapper == null) {
        break missingId;
      }

      id = R.id.tv_buying_chapter;
      AppCompatTextView tvBuyingChapter = ViewBindings.findDescendantById(rootView, id);
      if (tvBuyingChapter == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      AppCompatTextView tvSubscribe = ViewBindings.findDescendantById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_super_buying_vip;
      AppCompatTextView tvSuperBuyingVip = ViewBindings.findDescendantById(rootView, id);
      if (tvSuperBuyingVip == null) {
        break missingId;
      }

      // rootView is cast again for root, so root and payingLayout receive the same instance.
      return new ChapterUnlockPayingSuperBinding((RelativeLayout) rootView, btSuperWatchVideo,
          ivSelectIcon, llBuyingChapter, llSubscribe, llSuperBuyingVip, payingBalance, payingLayout,
          payingPrice, payingPriceContainer, payingPrompt, rlSuperUnlockWrapper, tvBuyingChapter,
          tvSubscribe, tvSuperBuyingVip);
    }
    // getResourceName turns the int id into its full resource name for the message. It throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
