/*
 * Binds the read sign dialog layout: header background and image, content image, close image, an
 * award mask view, a button text and two content texts. inflate inflates the dialog detached,
 * attaches it to the parent by hand when asked, and passes it to bind. bind finds each child by id
 * in a fixed order and throws NullPointerException naming the first id it cannot find.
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

public final class ReadSignDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageHeadBg;

  @NonNull
  public final ImageView imageHeadImg;

  @NonNull
  public final ImageView imgContent;

  /**
   * A plain View, so any class under read_award_mask is accepted.
   */
  @NonNull
  public final View readAwardMask;

  @NonNull
  public final ImageView readGoldTaskCloseImg;

  /**
   * The same ConstraintLayout object as rootView; bind fills it by casting the root, not by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvBtn;

  @NonNull
  public final AppCompatTextView tvContent1;

  @NonNull
  public final AppCompatTextView tvContent2;

  private ReadSignDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageHeadBg,
      @NonNull ImageView imageHeadImg, @NonNull ImageView imgContent, @NonNull View readAwardMask,
      @NonNull ImageView readGoldTaskCloseImg, @NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tvBtn, @NonNull AppCompatTextView tvContent1,
      @NonNull AppCompatTextView tvContent2) {
    this.rootView = rootView;
    this.imageHeadBg = imageHeadBg;
    this.imageHeadImg = imageHeadImg;
    this.imgContent = imgContent;
    this.readAwardMask = readAwardMask;
    this.readGoldTaskCloseImg = readGoldTaskCloseImg;
    this.root = root;
    this.tvBtn = tvBtn;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadSignDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is left detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadSignDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the dialog root is returned; the addView below attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_read_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadSignDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A null lookup exits with id still set to the id that failed. For example, a missing
    // tv_content1 is reported only if the six lookups before it succeeded.
    missingId: {
      id = R.id.image_head_bg;
      ImageView imageHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (imageHeadBg == null) {
        break missingId;
      }

      id = R.id.image_head_img;
      ImageView imageHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (imageHeadImg == null) {
        break missingId;
      }

      id = R.id.img_content;
      ImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.read_award_mask;
      View readAwardMask = ViewBindings.findChildViewById(rootView, id);
      if (readAwardMask == null) {
        break missingId;
      }

      id = R.id.read_gold_task_close_img;
      ImageView readGoldTaskCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (readGoldTaskCloseImg == null) {
        break missingId;
      }

      // Cast after the first five lookups: a root that is not a ConstraintLayout throws
      // ClassCastException here, but only if those five children were all found first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_btn;
      AppCompatTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      AppCompatTextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      AppCompatTextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      // rootView and root both receive the same root object.
      return new ReadSignDialogBinding((ConstraintLayout) rootView, imageHeadBg, imageHeadImg,
          imgContent, readAwardMask, readGoldTaskCloseImg, root, tvBtn, tvContent1, tvContent2);
    }
    // Resolves the failing numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
