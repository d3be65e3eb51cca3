/*
 * Binds the reward-download-book dialog layout, a ConstraintLayout root with two image views, two
 * plain views and four text views. inflate inflates module_dialog_reward_download_book and passes
 * the root to bind, which resolves the eight children by id in a fixed order. The first lookup
 * that returns null leaves the labeled block, and a NullPointerException names that id's resource.
 * When all eight are found, bind returns a holder whose references never change.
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

public final class RewardDownloadBookDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView image;

  /**
   * mainMask and openVipBackground are plain Views, found under main_mask and open_vip_bg.
   */
  @NonNull
  public final View mainMask;

  @NonNull
  public final View openVipBackground;

  @NonNull
  public final AppCompatTextView openVipText;

  /**
   * coinExchangeText is bound to tv_coin_exc and rewardTipText to tv_reward_tip.
   */
  @NonNull
  public final AppCompatTextView coinExchangeText;

  @NonNull
  public final AppCompatTextView rewardTipText;

  @NonNull
  public final AppCompatTextView titleText;

  private RewardDownloadBookDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ImageView image, @NonNull View mainMask,
      @NonNull View openVipBackground, @NonNull AppCompatTextView openVipText,
      @NonNull AppCompatTextView coinExchangeText, @NonNull AppCompatTextView rewardTipText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.image = image;
    this.mainMask = mainMask;
    this.openVipBackground = openVipBackground;
    this.openVipText = openVipText;
    this.coinExchangeText = coinExchangeText;
    this.rewardTipText = rewardTipText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDownloadBookDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDownloadBookDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the parent supply layout params. Attachment
    // happens only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.module_dialog_reward_download_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDownloadBookDialogBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    // The lookup order is iv_close, iv_image, main_mask, open_vip_bg, open_vip_tv, tv_coin_exc,
    // tv_reward_tip, tv_title. With open_vip_tv absent, the first four succeed, id is left at
    // R.id.open_vip_tv after the break, and the message names it.
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findDescendantById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView image = ViewBindings.findDescendantById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.main_mask;
      View mainMask = ViewBindings.findDescendantById(rootView, id);
      if (mainMask == null) {
        break missingId;
      }

      id = R.id.open_vip_bg;
      View openVipBackground = ViewBindings.findDescendantById(rootView, id);
      if (openVipBackground == null) {
        break missingId;
      }

      id = R.id.open_vip_tv;
      AppCompatTextView openVipText = ViewBindings.findDescendantById(rootView, id);
      if (openVipText == null) {
        break missingId;
      }

      id = R.id.tv_coin_exc;
      AppCompatTextView coinExchangeText = ViewBindings.findDescendantById(rootView, id);
      if (coinExchangeText == null) {
        break missingId;
      }

      id = R.id.tv_reward_tip;
      AppCompatTextView rewardTipText = ViewBindings.findDescendantById(rootView, id);
      if (rewardTipText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findDescendantById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new RewardDownloadBookDialogBinding((ConstraintLayout) rootView, closeIcon, image,
          mainMask, openVipBackground, openVipText, coinExchangeText, rewardTipText, titleText);
    }
    // getResourceName converts the id left in id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
