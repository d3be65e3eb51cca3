/*
 * Holds typed references to the views of the item_sign_style2_big layout: a bottom FrameLayout,
 * four ImageViews and two text views under a FrameLayout root. bind looks up all seven children by
 * ID in field order and builds the binding only once each is found. On the first miss it throws
 * with that ID's resource name. The inflate overloads create the view tree and pass its root to
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class SignStyle2BigBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by ID within the root's tree, unlike rootView, which is the view passed to bind.
   */
  @NonNull
  public final FrameLayout flBottomContainer;

  @NonNull
  public final ImageView ivAlreadyReceived;

  @NonNull
  public final ImageView ivAwardType;

  @NonNull
  public final ImageView ivCurDayAnim;

  @NonNull
  public final ImageView ivNextDayTips;

  @NonNull
  public final AppCompatTextView tvAwardNum;

  @NonNull
  public final AppCompatTextView tvDayNum;

  private SignStyle2BigBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBottomContainer, @NonNull ImageView ivAlreadyReceived,
      @NonNull ImageView ivAwardType, @NonNull ImageView ivCurDayAnim,
      @NonNull ImageView ivNextDayTips, @NonNull AppCompatTextView tvAwardNum,
      @NonNull AppCompatTextView tvDayNum) {
    this.rootView = rootView;
    this.flBottomContainer = flBottomContainer;
    this.ivAlreadyReceived = ivAlreadyReceived;
    this.ivAwardType = ivAwardType;
    this.ivCurDayAnim = ivCurDayAnim;
    this.ivNextDayTips = ivNextDayTips;
    this.tvAwardNum = tvAwardNum;
    this.tvDayNum = tvDayNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignStyle2BigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignStyle2BigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the next check does. A true attachToParent with a null
    // parent would throw on addView.
    View root = inflater.inflate(R.layout.item_sign_style2_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignStyle2BigBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // The container is checked first, so its ID is the one reported when the layout lacks it,
      // whatever else is missing later.
      id = R.id.fl_bottom_container;
      FrameLayout flBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBottomContainer == null) {
        break missingId;
      }

      id = R.id.iv_already_received;
      ImageView ivAlreadyReceived = ViewBindings.findChildViewById(rootView, id);
      if (ivAlreadyReceived == null) {
        break missingId;
      }

      id = R.id.iv_award_type;
      ImageView ivAwardType = ViewBindings.findChildViewById(rootView, id);
      if (ivAwardType == null) {
        break missingId;
      }

      id = R.id.iv_cur_day_anim;
      ImageView ivCurDayAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivCurDayAnim == null) {
        break missingId;
      }

      id = R.id.iv_next_day_tips;
      ImageView ivNextDayTips = ViewBindings.findChildViewById(rootView, id);
      if (ivNextDayTips == null) {
        break missingId;
      }

      id = R.id.tv_award_num;
      AppCompatTextView tvAwardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardNum == null) {
        break missingId;
      }

      id = R.id.tv_day_num;
      AppCompatTextView tvDayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDayNum == null) {
        break missingId;
      }

      // All seven lookups succeeded. The root cast throws ClassCastException if the view given to
      // bind is not a FrameLayout.
      return new SignStyle2BigBinding((FrameLayout) rootView, flBottomContainer,
          ivAlreadyReceived, ivAwardType, ivCurDayAnim, ivNextDayTips, tvAwardNum, tvDayNum);
    }
    // Resolves the numeric id to its resource name for the exception text, e.g. the full name for
    // tv_day_num when only that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
