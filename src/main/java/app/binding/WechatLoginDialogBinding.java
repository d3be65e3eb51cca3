/*
 * Binds a dialog layout rooted in a ConstraintLayout to a checkbox, four images, a progress bar,
 * six text views and one plain View. The inflate methods produce the view tree and pass its root
 * to bind, which resolves all thirteen children in a fixed order. bind throws with the resource
 * name of the first missing child, or else returns an instance whose public final fields stay tied
 * to that tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class WechatLoginDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot typed as ConstraintLayout, the type bind casts the
   * root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final ImageView loginTipImage;

  @NonNull
  public final ImageView phoneImage;

  @NonNull
  public final ImageView qqImage;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final AppCompatTextView loginText;

  @NonNull
  public final AppCompatTextView loginHintText;

  @NonNull
  public final AppCompatTextView phoneText;

  @NonNull
  public final AppCompatTextView qqText;

  @NonNull
  public final AppCompatTextView tipText;

  /**
   * Declared as plain View, so a view of any class carrying view_theme satisfies the lookup, and
   * callers get only View methods without casting.
   */
  @NonNull
  public final View themeView;

  /**
   * Private, so the only way to obtain an instance is bind, which has already found all thirteen
   * children.
   */
  private WechatLoginDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView cancelImage, @NonNull ImageView loginTipImage,
      @NonNull ImageView phoneImage, @NonNull ImageView qqImage, @NonNull ProgressBar loadingBar,
      @NonNull AppCompatTextView dialogTitle, @NonNull AppCompatTextView loginText,
      @NonNull AppCompatTextView loginHintText, @NonNull AppCompatTextView phoneText,
      @NonNull AppCompatTextView qqText, @NonNull AppCompatTextView tipText,
      @NonNull View themeView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.cancelImage = cancelImage;
    this.loginTipImage = loginTipImage;
    this.phoneImage = phoneImage;
    this.qqImage = qqImage;
    this.loadingBar = loadingBar;
    this.dialogTitle = dialogTitle;
    this.loginText = loginText;
    this.loginHintText = loginHintText;
    this.phoneText = phoneText;
    this.qqText = qqText;
    this.tipText = tipText;
    this.themeView = themeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with no attach, so the caller receives a detached root without parent
   * layout params.
   */
  @NonNull
  public static WechatLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always off here so bind sees the layout's own root; a true attachToParent is
    // handled by addView below, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_wechat_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatLoginDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup stores its id first, so a break carries the failing id to the code after this
    // block. Lookups stop at the first miss: if cb_check is absent, none of the other twelve ids
    // is searched and cb_check is the one named.
    missingId: {
      id = R.id.cb_check;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.image_cancel;
      ImageView cancelImage = ViewBindings.findChildViewById(rootView, id);
      if (cancelImage == null) {
        break missingId;
      }

      id = R.id.image_login_tip;
      ImageView loginTipImage = ViewBindings.findChildViewById(rootView, id);
      if (loginTipImage == null) {
        break missingId;
      }

      id = R.id.image_phone;
      ImageView phoneImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneImage == null) {
        break missingId;
      }

      id = R.id.image_qq;
      ImageView qqImage = ViewBindings.findChildViewById(rootView, id);
      if (qqImage == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      // The result is cast to ProgressBar on assignment; a view with this id of another class
      // throws ClassCastException rather than taking the missing-id path.
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_login;
      AppCompatTextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.tv_login_text;
      AppCompatTextView loginHintText = ViewBindings.findChildViewById(rootView, id);
      if (loginHintText == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      AppCompatTextView qqText = ViewBindings.findChildViewById(rootView, id);
      if (qqText == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      AppCompatTextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.view_theme;
      View themeView = ViewBindings.findChildViewById(rootView, id);
      if (themeView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException after all
      // children were found.
      return new WechatLoginDialogBinding((ConstraintLayout) rootView, checkBox, cancelImage,
          loginTipImage, phoneImage, qqImage, loadingBar, dialogTitle, loginText, loginHintText,
          phoneText, qqText, tipText, themeView);
    }
    // Only reached through a break; the int id becomes its full package:type/entry resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
