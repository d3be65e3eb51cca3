/*
 * Binds the push-guide dialog layout, a RelativeLayout root holding a mask view, a top image, ok
 * and cancel text buttons, and a close view. inflate creates the layout and passes it to bind,
 * which looks up the five children in order. bind either returns a binding with all of them set or
 * throws, naming the first id absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class PushGuideDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class under main_mask satisfies bind; only its presence is
   * checked. viewClose follows the same rule.
   */
  @NonNull
  public final View mainMask;

  /**
   * Bound to the id push_guide_cacle_btn, whose spelling differs from the field name, so search
   * the layout by that id when matching the two.
   */
  @NonNull
  public final AppCompatTextView pushGuideCancelBtn;

  @NonNull
  public final ImageView pushGuideIvTop;

  @NonNull
  public final AppCompatTextView pushGuideOkBtn;

  @NonNull
  public final View viewClose;

  private PushGuideDialogBinding(@NonNull RelativeLayout rootView, @NonNull View mainMask,
      @NonNull AppCompatTextView pushGuideCancelBtn, @NonNull ImageView pushGuideIvTop,
      @NonNull AppCompatTextView pushGuideOkBtn, @NonNull View viewClose) {
    this.rootView = rootView;
    this.mainMask = mainMask;
    this.pushGuideCancelBtn = pushGuideCancelBtn;
    this.pushGuideIvTop = pushGuideIvTop;
    this.pushGuideOkBtn = pushGuideOkBtn;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView attaches the root when requested, so parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_push_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushGuideDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run main_mask, push_guide_cacle_btn, push_guide_iv_top, push_guide_ok_btn,
    // view_close. With both main_mask and view_close absent, only main_mask is reported.
    missingId: {
      id = R.id.main_mask;
      View mainMask = ViewBindings.findChildViewById(rootView, id);
      if (mainMask == null) {
        break missingId;
      }

      id = R.id.push_guide_cacle_btn;
      AppCompatTextView pushGuideCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (pushGuideCancelBtn == null) {
        break missingId;
      }

      id = R.id.push_guide_iv_top;
      ImageView pushGuideIvTop = ViewBindings.findChildViewById(rootView, id);
      if (pushGuideIvTop == null) {
        break missingId;
      }

      id = R.id.push_guide_ok_btn;
      AppCompatTextView pushGuideOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (pushGuideOkBtn == null) {
        break missingId;
      }

      id = R.id.view_close;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a non-RelativeLayout root throws
      // ClassCastException here.
      return new PushGuideDialogBinding((RelativeLayout) rootView, mainMask, pushGuideCancelBtn,
          pushGuideIvTop, pushGuideOkBtn, viewClose);
    }
    // id holds the first id not found, converted to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
