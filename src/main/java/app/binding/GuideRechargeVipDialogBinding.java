/*
 * Binds a VIP recharge guide dialog made of a background image, a close image and a button text on
 * a NightRelativeLayout root. The inflate methods load the layout and call bind, which checks
 * iv_bg, iv_close and tv_btn in that order. It throws on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.nightview.NightRelativeLayout;

public final class GuideRechargeVipDialogBinding implements ViewBinding {
  @NonNull
  private final NightRelativeLayout rootView;

  /**
   * This field is looked up by id iv_bg, so its name differs from the resource name.
   */
  @NonNull
  public final ImageView background;

  /**
   * This is the root itself, so container and getRoot() return the same object.
   */
  @NonNull
  public final NightRelativeLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatTextView tvBtn;

  /**
   * The signature puts ivClose before container, and bind's final call must match that order.
   */
  private GuideRechargeVipDialogBinding(@NonNull NightRelativeLayout rootView,
      @NonNull ImageView background, @NonNull ImageView ivClose,
      @NonNull NightRelativeLayout container, @NonNull AppCompatTextView tvBtn) {
    this.rootView = rootView;
    this.background = background;
    this.ivClose = ivClose;
    this.container = container;
    this.tvBtn = tvBtn;
  }

  @Override
  @NonNull
  public NightRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideRechargeVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent must be non-null when attachToParent is true. Inflation itself never attaches, so
   * bind gets the dialog root.
   */
  @NonNull
  public static GuideRechargeVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_guide_recharge_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideRechargeVipDialogBinding bind(@NonNull View rootView) {
    // Each required view's id is recorded before its lookup so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView background = ViewBindings.findDescendantById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findDescendantById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This needs no lookup; the cast alone fails if the root is not a NightRelativeLayout.
      NightRelativeLayout container = (NightRelativeLayout) rootView;

      id = R.id.tv_btn;
      AppCompatTextView tvBtn = ViewBindings.findDescendantById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      return new GuideRechargeVipDialogBinding((NightRelativeLayout) rootView, background, ivClose,
          container, tvBtn);
    }
    // A break from any of the three checks leaves id naming the view that was sought.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
