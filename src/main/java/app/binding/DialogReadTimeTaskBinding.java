/*
 * Inflates or wraps the reading-time reward dialog layout and returns a holder for its
 * ConstraintLayout root and eight child views. These are two text buttons, a close image, gold,
 * hint and title text views, a mask view and a title image. Both inflate overloads end in bind.
 * bind checks each id in turn and either returns the complete holder or throws, naming the first
 * id that has no view.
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
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class DialogReadTimeTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView readAwardBtnCancle;

  @NonNull
  public final AppCompatTextView readAwardBtnConfirm;

  @NonNull
  public final ImageView readAwardCloseImg;

  @NonNull
  public final AppCompatTextView readAwardGoldTv;

  @NonNull
  public final AppCompatTextView readAwardHintTv;

  /**
   * Declared as plain View, so bind accepts a view of any class under read_award_mask without a
   * cast failure.
   */
  @NonNull
  public final View readAwardMask;

  @NonNull
  public final AppCompatTextView readAwardTitleTv;

  @NonNull
  public final ImageView readTimeTaskTitleImg;

  /**
   * Private, so instances come only from bind or the inflate overloads. This means every field is
   * non-null once the holder exists.
   */
  private DialogReadTimeTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView readAwardBtnCancle, @NonNull AppCompatTextView readAwardBtnConfirm,
      @NonNull ImageView readAwardCloseImg, @NonNull AppCompatTextView readAwardGoldTv,
      @NonNull AppCompatTextView readAwardHintTv, @NonNull View readAwardMask,
      @NonNull AppCompatTextView readAwardTitleTv, @NonNull ImageView readTimeTaskTitleImg) {
    this.rootView = rootView;
    this.readAwardBtnCancle = readAwardBtnCancle;
    this.readAwardBtnConfirm = readAwardBtnConfirm;
    this.readAwardCloseImg = readAwardCloseImg;
    this.readAwardGoldTv = readAwardGoldTv;
    this.readAwardHintTv = readAwardHintTv;
    this.readAwardMask = readAwardMask;
    this.readAwardTitleTv = readAwardTitleTv;
    this.readTimeTaskTitleImg = readTimeTaskTitleImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadTimeTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadTimeTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the dialog's root rather than parent; bind
    // relies on receiving that root.
    View root = inflater.inflate(R.layout.dialog_read_time_task, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadTimeTaskBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // The order of the eight lookups decides which id is reported when several views are missing.
    // The first gap in this order wins.
    missingId: {
      id = R.id.read_award_btn_cancle;
      AppCompatTextView readAwardBtnCancle = ViewBindings.findChildViewById(rootView, id);
      if (readAwardBtnCancle == null) {
        break missingId;
      }

      id = R.id.read_award_btn_confirm;
      AppCompatTextView readAwardBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (readAwardBtnConfirm == null) {
        break missingId;
      }

      id = R.id.read_award_close_img;
      ImageView readAwardCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (readAwardCloseImg == null) {
        break missingId;
      }

      id = R.id.read_award_gold_tv;
      AppCompatTextView readAwardGoldTv = ViewBindings.findChildViewById(rootView, id);
      if (readAwardGoldTv == null) {
        break missingId;
      }

      id = R.id.read_award_hint_tv;
      AppCompatTextView readAwardHintTv = ViewBindings.findChildViewById(rootView, id);
      if (readAwardHintTv == null) {
        break missingId;
      }

      id = R.id.read_award_mask;
      // Unlike the typed fields, a missing mask is the only way this step can fail, since any View
      // type matches.
      View readAwardMask = ViewBindings.findChildViewById(rootView, id);
      if (readAwardMask == null) {
        break missingId;
      }

      id = R.id.read_award_title_tv;
      AppCompatTextView readAwardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (readAwardTitleTv == null) {
        break missingId;
      }

      id = R.id.read_time_task_title_img;
      ImageView readTimeTaskTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (readTimeTaskTitleImg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; a different layout root class throws
      // ClassCastException rather than the missing-view exception.
      return new DialogReadTimeTaskBinding((ConstraintLayout) rootView, readAwardBtnCancle,
          readAwardBtnConfirm, readAwardCloseImg, readAwardGoldTv, readAwardHintTv, readAwardMask,
          readAwardTitleTv, readTimeTaskTitleImg);
    }
    // For example, with read_award_close_img absent, the two button lookups succeed and the third
    // breaks out, so id holds R.id.read_award_close_img. That entry's resource name is then placed
    // after the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
