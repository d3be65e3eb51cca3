/*
 * Binds the voice_control_pagging_permission_dlg2 layout. inflate builds the tree and passes its
 * root to bind, which finds nine required children by id, in order, and returns an object holding
 * them only if all of them exist. The first absent id ends the search and is reported in a
 * NullPointerException. Field names differ from their ids here (closeIcon for iv_close,
 * coinExchangeText for tv_coin_exc), so check the bind body to map one to the other.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VoiceControlPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton button;

  /**
   * Held as a plain View, so any view type under the dialog_mask id satisfies the lookup.
   */
  @NonNull
  public final View dialogMask;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * Typed as ImageView rather than the AppCompat variant, so the layout's iv_logo only needs to be
   * some ImageView.
   */
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final AppCompatTextView coinExchangeText;

  @NonNull
  public final AppCompatTextView noticeText;

  @NonNull
  public final AppCompatTextView rewardVideoText;

  @NonNull
  public final AppCompatTextView titleText;

  private VoiceControlPermissionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton button, @NonNull View dialogMask,
      @NonNull AppCompatImageView closeIcon, @NonNull ImageView logoImage,
      @NonNull RelativeLayout topLayout, @NonNull AppCompatTextView coinExchangeText,
      @NonNull AppCompatTextView noticeText, @NonNull AppCompatTextView rewardVideoText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.dialogMask = dialogMask;
    this.closeIcon = closeIcon;
    this.logoImage = logoImage;
    this.topLayout = topLayout;
    this.coinExchangeText = coinExchangeText;
    this.noticeText = noticeText;
    this.rewardVideoText = rewardVideoText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceControlPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The root is added by hand so that bind
   * receives the inflated root rather than parent.
   */
  @NonNull
  public static VoiceControlPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voice_control_pagging_permission_dlg2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceControlPermissionDialogBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found when the block is left early
    int id;
    missingId: {
      // the button id resolves through the Facebook SDK's resource class
      id = com.facebook.R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dialog_mask;
      View dialogMask = ViewBindings.findChildViewById(rootView, id);
      if (dialogMask == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // rl_top is also looked up by the speech settings binding, but this search is limited to the
      // views under the rootView passed in.
      id = R.id.rl_top;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_coin_exc;
      AppCompatTextView coinExchangeText = ViewBindings.findChildViewById(rootView, id);
      if (coinExchangeText == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      AppCompatTextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.tv_reward_video;
      AppCompatTextView rewardVideoText = ViewBindings.findChildViewById(rootView, id);
      if (rewardVideoText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed, and rootView must be a RelativeLayout for the
      // cast.
      return new VoiceControlPermissionDialogBinding((RelativeLayout) rootView, button, dialogMask,
          closeIcon, logoImage, topLayout, coinExchangeText, noticeText, rewardVideoText,
          titleText);
    }
    // Reached only through a break, so id holds the last value assigned, which is the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
