/*
 * Binds an inflated item layout to seven required child views, held in public final fields next to
 * its FrameLayout root. inflate creates the tree and forwards it to bind, which looks up each
 * child by id in a fixed order and calls the private constructor only after all seven are found.
 * If any lookup returns null, construction stops and an exception names that id. As a result, a
 * binding that is returned has every field set.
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

public final class SignStyle2ItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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

  private SignStyle2ItemBinding(@NonNull FrameLayout rootView,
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
  public static SignStyle2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignStyle2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching while a given parent still shapes the layout params;
    // attaching happens only through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_sign_style2_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignStyle2ItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so it survives a break and still holds the id of
    // the lookup that failed.
    int id;
    missingId: {
      // Lookups run in this order and the first null wins: if every view exists except
      // iv_award_type and tv_day_num, the error names iv_award_type and tv_day_num is never
      // searched.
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

      // The root is cast to FrameLayout only after all seven lookups succeed, so a tree with
      // another root type fails here with a ClassCastException rather than the missing-view
      // exception.
      return new SignStyle2ItemBinding((FrameLayout) rootView, flBottomContainer,
          ivAlreadyReceived, ivAwardType, ivCurDayAnim, ivNextDayTips, tvAwardNum, tvDayNum);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // "package:type/entry" name for the message, and throws Resources.NotFoundException if the id
    // is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
