/*
 * Binds the views of the module_dialog_app_selfare layout to typed, non-null fields in the same
 * way as BookShelfFragmentBinding. The inflate overloads inflate the layout and then call bind,
 * and bind resolves nineteen child IDs in a fixed order before calling the private constructor. A
 * missing ID stops binding at the first absent view and raises an exception that names it. One
 * field is typed as plain View and accepts any view class; every other lookup is cast to a
 * specific widget type. Apart from these references the object keeps no state.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;

/**
 * Field names often differ from their IDs: lotteryDialogTip1 comes from app_lottery_dialog_tip_1,
 * and doubleRewardResult from cl_double_reward_result. To trace a field to the layout, search for
 * the ID string used in bind, not for the field name.
 */
public final class WelfareDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever root it receives to RelativeLayout, so the layout's
   * top element must be one or binding ends in ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView lotteryDialogTip1;

  @NonNull
  public final ImageView lotteryDialogTip2;

  @NonNull
  public final AppCompatTextView welfareDialogAdBtn0;

  @NonNull
  public final FrameLayout welfareDialogAdGroup;

  @NonNull
  public final FrameLayout welfareDialogAdGroup0;

  @NonNull
  public final AppCompatTextView welfareDialogAdText0;

  /**
   * This field and welfareDialogContent are typed as LinearLayout, so changing either element's
   * class in the layout breaks the cast in bind.
   */
  @NonNull
  public final LinearLayout welfareDialogClose;

  @NonNull
  public final LinearLayout welfareDialogContent;

  @NonNull
  public final AppCompatTextView welfareDialogGold;

  /**
   * The only field declared as plain View. bind applies no cast to it, so the layout may use any
   * view class for this ID.
   */
  @NonNull
  public final View welfareDialogMask;

  @NonNull
  public final ImageView welfareDialogSignSuccess;

  @NonNull
  public final AppCompatTextView welfareDialogSignTip;

  @NonNull
  public final LinearLayout welfareDialogSignTipGroup;

  @NonNull
  public final AppCompatTextView welfareDialogSignTipGroupText;

  @NonNull
  public final AppCompatTextView welfareDialogSignTipGroupText0;

  @NonNull
  public final AppCompatTextView welfareDialogSignTipGroupText1;

  @NonNull
  public final ConstraintLayout doubleRewardResult;

  @NonNull
  public final AppCompatTextView doubleRewardTipN;

  @NonNull
  public final AppCompatTextView tipLeftN;

  /**
   * Private and performs no checks; it trusts bind to have verified all nineteen views. Many
   * parameters share AppCompatTextView, so reordering them here without changing the call in bind
   * still compiles but silently swaps views.
   */
  private WelfareDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView lotteryDialogTip1, @NonNull ImageView lotteryDialogTip2,
      @NonNull AppCompatTextView welfareDialogAdBtn0, @NonNull FrameLayout welfareDialogAdGroup,
      @NonNull FrameLayout welfareDialogAdGroup0, @NonNull AppCompatTextView welfareDialogAdText0,
      @NonNull LinearLayout welfareDialogClose, @NonNull LinearLayout welfareDialogContent,
      @NonNull AppCompatTextView welfareDialogGold, @NonNull View welfareDialogMask,
      @NonNull ImageView welfareDialogSignSuccess, @NonNull AppCompatTextView welfareDialogSignTip,
      @NonNull LinearLayout welfareDialogSignTipGroup,
      @NonNull AppCompatTextView welfareDialogSignTipGroupText,
      @NonNull AppCompatTextView welfareDialogSignTipGroupText0,
      @NonNull AppCompatTextView welfareDialogSignTipGroupText1,
      @NonNull ConstraintLayout doubleRewardResult, @NonNull AppCompatTextView doubleRewardTipN,
      @NonNull AppCompatTextView tipLeftN) {
    this.rootView = rootView;
    this.lotteryDialogTip1 = lotteryDialogTip1;
    this.lotteryDialogTip2 = lotteryDialogTip2;
    this.welfareDialogAdBtn0 = welfareDialogAdBtn0;
    this.welfareDialogAdGroup = welfareDialogAdGroup;
    this.welfareDialogAdGroup0 = welfareDialogAdGroup0;
    this.welfareDialogAdText0 = welfareDialogAdText0;
    this.welfareDialogClose = welfareDialogClose;
    this.welfareDialogContent = welfareDialogContent;
    this.welfareDialogGold = welfareDialogGold;
    this.welfareDialogMask = welfareDialogMask;
    this.welfareDialogSignSuccess = welfareDialogSignSuccess;
    this.welfareDialogSignTip = welfareDialogSignTip;
    this.welfareDialogSignTipGroup = welfareDialogSignTipGroup;
    this.welfareDialogSignTipGroupText = welfareDialogSignTipGroupText;
    this.welfareDialogSignTipGroupText0 = welfareDialogSignTipGroupText0;
    this.welfareDialogSignTipGroupText1 = welfareDialogSignTipGroupText1;
    this.doubleRewardResult = doubleRewardResult;
    this.doubleRewardTipN = doubleRewardTipN;
    this.tipLeftN = tipLeftN;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * An overload with no parent and no attaching. The caller is responsible for placing getRoot
   * into a window or container.
   */
  @NonNull
  public static WelfareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it directly. The
   * parent is still passed to inflate so the root receives layout parameters even when it is not
   * attached.
   */
  @NonNull
  public static WelfareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_dialog_app_selfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attachment, so if a view is missing the exception is raised after the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Failure rules match the book shelf binding: the first missing ID in the sequence below raises
   * NullPointerException, and a view that is present but of the wrong class raises
   * ClassCastException.
   */
  @NonNull
  public static WelfareDialogBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it identifies the view that was absent.
    int id;
    // Example: if every view exists except app_welfare_dialog_mask and tv_tip_left_n, nine lookups
    // pass, the tenth sets id to the mask ID and breaks, and only the mask is reported.
    missingId: {
      id = R.id.app_lottery_dialog_tip_1;
      ImageView lotteryDialogTip1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lotteryDialogTip1 == null) {
        break missingId;
      }

      id = R.id.app_lottery_dialog_tip_2;
      ImageView lotteryDialogTip2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lotteryDialogTip2 == null) {
        break missingId;
      }

      id = R.id.app_welfare_dialog_ad_btn0;
      AppCompatTextView welfareDialogAdBtn0 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (welfareDialogAdBtn0 == null) {
        break missingId;
      }

      id = R.id.app_welfare_dialog_ad_group;
      FrameLayout welfareDialogAdGroup = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (welfareDialogAdGroup == null) {
        break missingId;
      }

      id = R.id.app_welfare_dialog_ad_group0;
      FrameLayout welfareDialogAdGroup0 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (welfareDialogAdGroup0 == null) {
        break missingId;
      }

      id = R.id.app_welfare_dialog_ad_text0;
      AppCompatTextView welfareDialogAdText0 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (welfareDialogAdText0 == null) {
        break missingId;
      }

      id = R.id.app_welfare_dialog_close;
      LinearLayout welfareDialogClose = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (welfareDialogClose == null) {
        break missingId;
      }

      id = R.id.app_welfare_dialog_content;
      LinearLayout welfareDialogContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (welfareDialogContent == null) {
        break missingId;
      }

      id = R.id.app_welfare_dialog_gold;
      AppCompatTextView welfareDialogGold = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (welfareDialogGold == null) {
        break missingId;
      }

      id = R.id.app_welfare_dialog_mask;
      // There is no cast here, so any view class satisfies this lookup; only a missing view fails
      // it.
      View welfareDialogMask = ViewBindings.findChildViewById(rootView, id);
      if (welfareDialogMask == null) {
        break missingId;
      }

      id = R.id.app_welfare_dialog_sign_success;
      ImageView welfareDialogSignSuccess = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (welfareDialogSignSuccess == null) {
        break missingId;
      }

      id = R.id.app_welfare_dialog_sign_tip;
      AppCompatTextView welfareDialogSignTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (welfareDialogSignTip == null) {
        break missingId;
      }

      id = R.id.app_welfare_dialog_sign_tip_group;
      LinearLayout welfareDialogSignTipGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (welfareDialogSignTipGroup == null) {
        break missingId;
      }

      id = R.id.app_welfare_dialog_sign_tip_group_text;
      AppCompatTextView welfareDialogSignTipGroupText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (welfareDialogSignTipGroupText == null) {
        break missingId;
      }

      id = R.id.app_welfare_dialog_sign_tip_group_text0;
      AppCompatTextView welfareDialogSignTipGroupText0 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (welfareDialogSignTipGroupText0 == null) {
        break missingId;
      }

      id = R.id.app_welfare_dialog_sign_tip_group_text1;
      AppCompatTextView welfareDialogSignTipGroupText1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (welfareDialogSignTipGroupText1 == null) {
        break missingId;
      }

      id = R.id.cl_double_reward_result;
      ConstraintLayout doubleRewardResult = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (doubleRewardResult == null) {
        break missingId;
      }

      id = R.id.tv_double_reward_tip_n;
      AppCompatTextView doubleRewardTipN = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (doubleRewardTipN == null) {
        break missingId;
      }

      id = R.id.tv_tip_left_n;
      AppCompatTextView tipLeftN = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tipLeftN == null) {
        break missingId;
      }

      // Reached once all nineteen lookups have returned non-null views.
      return new WelfareDialogBinding((RelativeLayout) rootView, lotteryDialogTip1,
          lotteryDialogTip2, welfareDialogAdBtn0, welfareDialogAdGroup, welfareDialogAdGroup0,
          welfareDialogAdText0, welfareDialogClose, welfareDialogContent, welfareDialogGold,
          welfareDialogMask, welfareDialogSignSuccess, welfareDialogSignTip, welfareDialogSignTipGroup,
          welfareDialogSignTipGroupText, welfareDialogSignTipGroupText0, welfareDialogSignTipGroupText1,
          doubleRewardResult, doubleRewardTipN, tipLeftN);
    }
    // getResourceName gives the package:type/entry name, so the message shows the ID as written in
    // the layout rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
