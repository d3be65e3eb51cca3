/*
 * Binds a dialog layout under a RelativeLayout root that holds twelve named views: reward areas,
 * tip texts, an ad container and tip image, a close area, content and gold texts, a mask and a
 * success image. inflate inflates the layout and passes its root to bind. bind looks up each id in
 * a fixed order. It returns a binding only when all twelve are found, and otherwise throws a
 * NullPointerException naming the first id that is missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding xml->Java类
 */
public final class WelfareSignDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a nested ConstraintLayout found by id, not the root. Its children are found by
   * searching from the dialog root.
   */
  @NonNull
  public final ConstraintLayout doubleRewardLayout;

  @NonNull
  public final AppCompatTextView doubleRewardTipTv;

  @NonNull
  public final AppCompatTextView tipLeftTv;

  /**
   * A FrameLayout container, so the caller places content into it rather than binding a fixed
   * widget here.
   */
  @NonNull
  public final FrameLayout welfareAdGroup;

  @NonNull
  public final ImageView welfareAdTipImg;

  /**
   * The close control is a LinearLayout, so the whole row, not one image or text, is the view
   * exposed here.
   */
  @NonNull
  public final LinearLayout welfareCloseLayout;

  @NonNull
  public final AppCompatTextView welfareRewardTv;

  @NonNull
  public final LinearLayout welfareContentLayout;

  @NonNull
  public final AppCompatTextView welfareGoldTv;

  /**
   * Stored as a plain View, so any widget type with this id is accepted without a cast.
   */
  @NonNull
  public final View welfareMaskView;

  @NonNull
  public final ImageView welfareSignSuccessImg;

  @NonNull
  public final AppCompatTextView welfareSignTipTv;

  /**
   * Private; bind is the only path in, and it passes only views it has checked for null.
   */
  private WelfareSignDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout doubleRewardLayout,
      @NonNull AppCompatTextView doubleRewardTipTv, @NonNull AppCompatTextView tipLeftTv,
      @NonNull FrameLayout welfareAdGroup, @NonNull ImageView welfareAdTipImg,
      @NonNull LinearLayout welfareCloseLayout, @NonNull AppCompatTextView welfareRewardTv,
      @NonNull LinearLayout welfareContentLayout, @NonNull AppCompatTextView welfareGoldTv,
      @NonNull View welfareMaskView, @NonNull ImageView welfareSignSuccessImg,
      @NonNull AppCompatTextView welfareSignTipTv) {
    this.rootView = rootView;
    this.doubleRewardLayout = doubleRewardLayout;
    this.doubleRewardTipTv = doubleRewardTipTv;
    this.tipLeftTv = tipLeftTv;
    this.welfareAdGroup = welfareAdGroup;
    this.welfareAdTipImg = welfareAdTipImg;
    this.welfareCloseLayout = welfareCloseLayout;
    this.welfareRewardTv = welfareRewardTv;
    this.welfareContentLayout = welfareContentLayout;
    this.welfareGoldTv = welfareGoldTv;
    this.welfareMaskView = welfareMaskView;
    this.welfareSignSuccessImg = welfareSignSuccessImg;
    this.welfareSignTipTv = welfareSignTipTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareSignDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes produce no LayoutParams, and the view is
    // returned unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareSignDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation. Attaching is a separate step below.
    View root = inflater.inflate(R.layout.module_dialog_welfare_sign, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly. Adding
    // happens before bind, so a missing child throws after the root has already been attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareSignDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. A break leaves it pointing at the id that failed.
    int id;
    // Lookups run in the order written, and each null ends the block at once. For example, if
    // cl_double_reward and tv_double_reward_tip are found but tv_tip_left is not, the nine later
    // ids are never searched, and the message names tv_tip_left.
    missingId: {
      id = R.id.cl_double_reward;
      ConstraintLayout doubleRewardLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (doubleRewardLayout == null) {
        break missingId;
      }

      id = R.id.tv_double_reward_tip;
      AppCompatTextView doubleRewardTipTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (doubleRewardTipTv == null) {
        break missingId;
      }

      id = R.id.tv_tip_left;
      AppCompatTextView tipLeftTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tipLeftTv == null) {
        break missingId;
      }

      // Field names differ from their ids. welfareAdGroup, welfareAdTipImg, welfareCloseLayout and
      // welfareRewardTv are found by the welfard_dialog ids shown, so search by these ids when
      // tracing the layout.
      id = R.id.welfard_dialog_ad_group;
      // A view with this id that is not a FrameLayout fails the cast with ClassCastException
      // rather than taking the missing-id path.
      FrameLayout welfareAdGroup = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (welfareAdGroup == null) {
        break missingId;
      }

      id = R.id.welfard_dialog_ad_tip_0;
      ImageView welfareAdTipImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (welfareAdTipImg == null) {
        break missingId;
      }

      id = R.id.welfard_dialog_close;
      LinearLayout welfareCloseLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (welfareCloseLayout == null) {
        break missingId;
      }

      id = R.id.welfard_dialog_reward;
      AppCompatTextView welfareRewardTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (welfareRewardTv == null) {
        break missingId;
      }

      id = R.id.welfare_dialog_content;
      LinearLayout welfareContentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (welfareContentLayout == null) {
        break missingId;
      }

      id = R.id.welfare_dialog_gold;
      AppCompatTextView welfareGoldTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (welfareGoldTv == null) {
        break missingId;
      }

      id = R.id.welfare_dialog_mask;
      View welfareMaskView = ViewBindings.findChildViewById(rootView, id);
      if (welfareMaskView == null) {
        break missingId;
      }

      id = R.id.welfare_dialog_sign_success;
      ImageView welfareSignSuccessImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (welfareSignSuccessImg == null) {
        break missingId;
      }

      id = R.id.welfare_dialog_sign_tip;
      AppCompatTextView welfareSignTipTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (welfareSignTipTv == null) {
        break missingId;
      }

      // The root itself is cast, not looked up. A root that is not a RelativeLayout throws
      // ClassCastException here, even after all twelve children were found.
      return new WelfareSignDialogBinding((RelativeLayout) rootView, doubleRewardLayout,
          doubleRewardTipTv, tipLeftTv, welfareAdGroup, welfareAdTipImg, welfareCloseLayout,
          welfareRewardTv, welfareContentLayout, welfareGoldTv, welfareMaskView,
          welfareSignSuccessImg, welfareSignTipTv);
    }
    // Reached only through a break. getResourceName turns the failing numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it passes through inflate and bind to the caller without
    // being declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
