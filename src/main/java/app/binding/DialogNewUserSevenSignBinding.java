/*
 * Builds a typed handle over the dialog_new_user_seven_sign layout: a FrameLayout root plus eleven
 * required child views of image, text and LinearLayout types. Either inflate overload creates the
 * tree under an optional parent and hands it to bind. bind looks up each child in a fixed order
 * and stops at the first one missing. The constructor is private, so a binding comes only from
 * bind, with every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class DialogNewUserSevenSignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView signCash;

  @NonNull
  public final ImageView signBg;

  @NonNull
  public final AppCompatTextView signBottomTv;

  @NonNull
  public final AppCompatTextView signBtn;

  @NonNull
  public final ImageView signContentBg;

  @NonNull
  public final AppCompatTextView signContentTv;

  @NonNull
  public final AppCompatTextView signGoldTv;

  @NonNull
  public final LinearLayout signGoldRoot;

  @NonNull
  public final ImageView signTitle;

  @NonNull
  public final ImageView signX;

  @NonNull
  public final View readAwardMask;

  private DialogNewUserSevenSignBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView signCash, @NonNull ImageView signBg,
      @NonNull AppCompatTextView signBottomTv, @NonNull AppCompatTextView signBtn,
      @NonNull ImageView signContentBg, @NonNull AppCompatTextView signContentTv,
      @NonNull AppCompatTextView signGoldTv, @NonNull LinearLayout signGoldRoot,
      @NonNull ImageView signTitle, @NonNull ImageView signX, @NonNull View readAwardMask) {
    this.rootView = rootView;
    this.signCash = signCash;
    this.signBg = signBg;
    this.signBottomTv = signBottomTv;
    this.signBtn = signBtn;
    this.signContentBg = signContentBg;
    this.signContentTv = signContentTv;
    this.signGoldTv = signGoldTv;
    this.signGoldRoot = signGoldRoot;
    this.signTitle = signTitle;
    this.signX = signX;
    this.readAwardMask = readAwardMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserSevenSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserSevenSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent to the inflater while attach is false lets the parent generate layout
    // params for the root without adding it. The explicit addView below then attaches it only on
    // request.
    View root = inflater.inflate(R.layout.dialog_new_user_seven_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserSevenSignBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, when the block is left early, it names the view
    // that was not found. The order of the lookups below decides which ID is reported when several
    // are absent.
    missingId: {
      // The field signCash is bound to an ID without the word sign in it, so searching the layout
      // for the field name will not find it.
      id = R.id.dialog_new_user_seven_cash;
      ImageView signCash = ViewBindings.findDescendantById(rootView, id);
      if (signCash == null) {
        break missingId;
      }

      id = R.id.dialog_new_user_seven_sign_bg;
      ImageView signBg = ViewBindings.findDescendantById(rootView, id);
      if (signBg == null) {
        break missingId;
      }

      id = R.id.dialog_new_user_seven_sign_bottom_tv;
      AppCompatTextView signBottomTv = ViewBindings.findDescendantById(rootView, id);
      if (signBottomTv == null) {
        break missingId;
      }

      id = R.id.dialog_new_user_seven_sign_btn;
      AppCompatTextView signBtn = ViewBindings.findDescendantById(rootView, id);
      if (signBtn == null) {
        break missingId;
      }

      id = R.id.dialog_new_user_seven_sign_content_bg;
      ImageView signContentBg = ViewBindings.findDescendantById(rootView, id);
      if (signContentBg == null) {
        break missingId;
      }

      id = R.id.dialog_new_user_seven_sign_content_tv;
      AppCompatTextView signContentTv = ViewBindings.findDescendantById(rootView, id);
      if (signContentTv == null) {
        break missingId;
      }

      // The field signGoldTv is bound to the ID spelled dialog_new_user_seven_sign_glod_tv. Any
      // change to the layout ID must keep this constant in step.
      id = R.id.dialog_new_user_seven_sign_glod_tv;
      AppCompatTextView signGoldTv = ViewBindings.findDescendantById(rootView, id);
      if (signGoldTv == null) {
        break missingId;
      }

      id = R.id.dialog_new_user_seven_sign_gold_root;
      LinearLayout signGoldRoot = ViewBindings.findDescendantById(rootView, id);
      if (signGoldRoot == null) {
        break missingId;
      }

      id = R.id.dialog_new_user_seven_sign_title;
      ImageView signTitle = ViewBindings.findDescendantById(rootView, id);
      if (signTitle == null) {
        break missingId;
      }

      id = R.id.dialog_new_user_seven_sign_x;
      ImageView signX = ViewBindings.findDescendantById(rootView, id);
      if (signX == null) {
        break missingId;
      }

      // This last lookup uses an ID outside the dialog_new_user_seven_ prefix, but it is just as
      // required as the others.
      id = R.id.read_award_mask;
      View readAwardMask = ViewBindings.findDescendantById(rootView, id);
      if (readAwardMask == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only after all eleven lookups succeed, so a root of any
      // other type surfaces as ClassCastException, not as a missing ID.
      return new DialogNewUserSevenSignBinding((FrameLayout) rootView, signCash, signBg,
          signBottomTv, signBtn, signContentBg, signContentTv, signGoldTv, signGoldRoot, signTitle,
          signX, readAwardMask);
    }
    // A NullPointerException with the resource name, such as
    // package:id/dialog_new_user_seven_sign_x, is thrown whenever any required child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
