/*
 * Binds the views of the activity_base layout, rooted in a ConstraintLayout, into final public
 * fields. The inflate overloads inflate the layout and pass its root to bind; bind may also be
 * called on a root inflated elsewhere. It looks up each required id in a fixed order and builds
 * the instance only once all are found, so no public field is ever null; otherwise it throws
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

public final class BaseBinding implements ViewBinding {
  /**
   * Not exposed as a field; getRoot returns it with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final View mainMask;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vHeadLine;

  @NonNull
  public final View viewTemp;

  /**
   * Private: bind is the only caller and has already null-checked every view passed in.
   */
  private BaseBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContent,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivRight, @NonNull View mainMask,
      @NonNull RelativeLayout rlTitle, @NonNull AppCompatTextView tvRight,
      @NonNull AppCompatTextView tvTitle, @NonNull View vHeadLine, @NonNull View viewTemp) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.mainMask = mainMask;
    this.rlTitle = rlTitle;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.vHeadLine = vHeadLine;
    this.viewTemp = viewTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the caller is responsible for attaching the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never left to the inflater, which would otherwise return the parent; the
    // parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView; otherwise the
    // root is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still set, skipping the return; only the code after the
    // block handles failure, and lookups after the failed one never run.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findDescendantById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findDescendantById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findDescendantById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.main_mask;
      View mainMask = ViewBindings.findDescendantById(rootView, id);
      if (mainMask == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findDescendantById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      AppCompatTextView tvRight = ViewBindings.findDescendantById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findDescendantById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_head_line;
      View vHeadLine = ViewBindings.findDescendantById(rootView, id);
      if (vHeadLine == null) {
        break missingId;
      }

      id = R.id.view_temp;
      View viewTemp = ViewBindings.findDescendantById(rootView, id);
      if (viewTemp == null) {
        break missingId;
      }

      return new BaseBinding((ConstraintLayout) rootView, flContent, ivBack, ivRight, mainMask,
          rlTitle, tvRight, tvTitle, vHeadLine, viewTemp);
    }
    // getResourceName reports the id as package:type/entry, so a missing v_head_line, for example,
    // appears by that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
