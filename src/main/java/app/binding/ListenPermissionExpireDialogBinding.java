/*
 * Binds the listen-permission-expire dialog layout. Its RelativeLayout root holds three buttons, a
 * mask view, a close icon, two nested RelativeLayouts and two text views. inflate inflates
 * listen_permission_expire_dlg and passes the root to bind, which resolves the nine children by id
 * in a fixed order and stops at the first one absent. A missing view produces a
 * NullPointerException naming its resource; otherwise bind returns a holder whose references never
 * change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ListenPermissionExpireDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton bigButton;

  @NonNull
  public final AppCompatButton rewardVideoButton;

  /**
   * The field is named button after its id, which is the only id in this binding not taken from
   * the app's own R class.
   */
  @NonNull
  public final AppCompatButton button;

  /**
   * Typed only as View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View dialogMask;

  @NonNull
  public final ImageView closeIcon;

  /**
   * lineLayout and topLayout are found under rl_line and rl_top.
   */
  @NonNull
  public final RelativeLayout lineLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final AppCompatTextView noticeText;

  @NonNull
  public final AppCompatTextView titleText;

  private ListenPermissionExpireDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton bigButton, @NonNull AppCompatButton rewardVideoButton,
      @NonNull AppCompatButton button, @NonNull View dialogMask, @NonNull ImageView closeIcon,
      @NonNull RelativeLayout lineLayout, @NonNull RelativeLayout topLayout,
      @NonNull AppCompatTextView noticeText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.bigButton = bigButton;
    this.rewardVideoButton = rewardVideoButton;
    this.button = button;
    this.dialogMask = dialogMask;
    this.closeIcon = closeIcon;
    this.lineLayout = lineLayout;
    this.topLayout = topLayout;
    this.noticeText = noticeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenPermissionExpireDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListenPermissionExpireDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params, while
    // attachment stays under attachToParent. Passing true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.listen_permission_expire_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenPermissionExpireDialogBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    // The lookups run big_button, bt_reward_video, button, dialog_mask, iv_close, rl_line, rl_top,
    // tv_notice, tv_title. id is set before each one, so if rl_top is absent, id still holds
    // R.id.rl_top after the break and the message names it.
    missingId: {
      id = R.id.big_button;
      AppCompatButton bigButton = ViewBindings.findDescendantById(rootView, id);
      if (bigButton == null) {
        break missingId;
      }

      id = R.id.bt_reward_video;
      AppCompatButton rewardVideoButton = ViewBindings.findDescendantById(rootView, id);
      if (rewardVideoButton == null) {
        break missingId;
      }

      // This id is read from the com.facebook R class rather than the app's R, so the layout must
      // declare the view with that exact id for the lookup to match.
      id = com.facebook.R.id.button;
      AppCompatButton button = ViewBindings.findDescendantById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dialog_mask;
      View dialogMask = ViewBindings.findDescendantById(rootView, id);
      if (dialogMask == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findDescendantById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rl_line;
      RelativeLayout lineLayout = ViewBindings.findDescendantById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout topLayout = ViewBindings.findDescendantById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      AppCompatTextView noticeText = ViewBindings.findDescendantById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findDescendantById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; otherwise
      // ClassCastException is thrown after all nine lookups succeeded.
      return new ListenPermissionExpireDialogBinding((RelativeLayout) rootView, bigButton,
          rewardVideoButton, button, dialogMask, closeIcon, lineLayout, topLayout, noticeText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
