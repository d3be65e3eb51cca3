/*
 * Holds references to nine child views of module_fragment_bottom_sheet_daily_reward next to its
 * ConstraintLayout root. inflate creates the tree and always hands it to bind. bind finds each
 * child by id beneath the root, stops at the first one missing, and otherwise constructs the
 * binding, whose fields are then fixed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.common.ui.YYImageView;

public final class DailyRewardSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dailyRewardBackground;

  @NonNull
  public final AppCompatImageView dailyRewardClose;

  @NonNull
  public final AppCompatTextView dailyRewardConfirm;

  @NonNull
  public final AppCompatTextView dailyRewardDesc;

  @NonNull
  public final AppCompatTextView dailyRewardDescPrefix;

  @NonNull
  public final AppCompatTextView dailyRewardNotShow;

  @NonNull
  public final AppCompatImageView dailyRewardTopImg;

  @NonNull
  public final YYImageView imgDailyRewardTitle;

  /**
   * Typed as plain View, so a view of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View nightMask;

  /**
   * Reached only from bind after every lookup succeeded, so no argument is null.
   */
  private DailyRewardSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dailyRewardBackground,
      @NonNull AppCompatImageView dailyRewardClose,
      @NonNull AppCompatTextView dailyRewardConfirm, @NonNull AppCompatTextView dailyRewardDesc,
      @NonNull AppCompatTextView dailyRewardDescPrefix,
      @NonNull AppCompatTextView dailyRewardNotShow,
      @NonNull AppCompatImageView dailyRewardTopImg, @NonNull YYImageView imgDailyRewardTitle,
      @NonNull View nightMask) {
    this.rootView = rootView;
    this.dailyRewardBackground = dailyRewardBackground;
    this.dailyRewardClose = dailyRewardClose;
    this.dailyRewardConfirm = dailyRewardConfirm;
    this.dailyRewardDesc = dailyRewardDesc;
    this.dailyRewardDescPrefix = dailyRewardDescPrefix;
    this.dailyRewardNotShow = dailyRewardNotShow;
    this.dailyRewardTopImg = dailyRewardTopImg;
    this.imgDailyRewardTitle = imgDailyRewardTitle;
    this.nightMask = nightMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyRewardSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is neither given parent layout params
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyRewardSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params can be generated for the root; attachment
    // happens in the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_fragment_bottom_sheet_daily_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyRewardSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null result from any lookup breaks to the code after this block. The nine lookups run in
    // the listed order and the first absent id is the one reported, so fixing one missing view may
    // reveal the next.
    missingId: {
      id = R.id.daily_reward_background;
      AppCompatImageView dailyRewardBackground = ViewBindings.findChildViewById(rootView, id);
      if (dailyRewardBackground == null) {
        break missingId;
      }

      id = R.id.daily_reward_close;
      AppCompatImageView dailyRewardClose = ViewBindings.findChildViewById(rootView, id);
      if (dailyRewardClose == null) {
        break missingId;
      }

      id = R.id.daily_reward_confirm;
      AppCompatTextView dailyRewardConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dailyRewardConfirm == null) {
        break missingId;
      }

      id = R.id.daily_reward_desc;
      AppCompatTextView dailyRewardDesc = ViewBindings.findChildViewById(rootView, id);
      if (dailyRewardDesc == null) {
        break missingId;
      }

      id = R.id.daily_reward_desc_prefix;
      AppCompatTextView dailyRewardDescPrefix = ViewBindings.findChildViewById(rootView, id);
      if (dailyRewardDescPrefix == null) {
        break missingId;
      }

      id = R.id.daily_reward_not_show;
      AppCompatTextView dailyRewardNotShow = ViewBindings.findChildViewById(rootView, id);
      if (dailyRewardNotShow == null) {
        break missingId;
      }

      id = R.id.daily_reward_top_img;
      AppCompatImageView dailyRewardTopImg = ViewBindings.findChildViewById(rootView, id);
      if (dailyRewardTopImg == null) {
        break missingId;
      }

      id = R.id.img_daily_reward_title;
      // The view with this id must be a YYImageView, or the implicit cast in this assignment
      // throws ClassCastException instead of reaching the missing-view path.
      YYImageView imgDailyRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgDailyRewardTitle == null) {
        break missingId;
      }

      id = R.id.night_mask;
      View nightMask = ViewBindings.findChildViewById(rootView, id);
      if (nightMask == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, which is checked only now by this cast.
      return new DailyRewardSheetBinding((ConstraintLayout) rootView, dailyRewardBackground,
          dailyRewardClose, dailyRewardConfirm, dailyRewardDesc, dailyRewardDescPrefix,
          dailyRewardNotShow, dailyRewardTopImg, imgDailyRewardTitle, nightMask);
    }
    // Because id was overwritten before each lookup, it names exactly the view that failed;
    // getResourceName turns the number into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
