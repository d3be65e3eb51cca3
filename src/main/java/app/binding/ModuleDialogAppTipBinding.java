/*
 * Gives typed access to the views of the module_dialog_app_tip_new layout. inflate builds the
 * layout and passes its root to bind, which looks up eight child views by ID in order and builds
 * the binding once all are found. The root itself is stored a second time as container. A missing
 * view aborts with a NullPointerException that names its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ModuleDialogAppTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * The same object as the private root, so changes made through container also show in getRoot().
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final View mask;

  @NonNull
  public final AppCompatTextView noticeText;

  @NonNull
  public final AppCompatButton sureButton;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout lineLayout;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * bind passes rootView for both root and container.
   */
  private ModuleDialogAppTipBinding(@NonNull RelativeLayout root, @NonNull AppCompatImageView closeIcon,
      @NonNull RelativeLayout container, @NonNull AppCompatButton cancelButton,
      @NonNull View mask, @NonNull AppCompatTextView noticeText,
      @NonNull AppCompatButton sureButton, @NonNull RelativeLayout topLayout,
      @NonNull RelativeLayout lineLayout, @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.closeIcon = closeIcon;
    this.container = container;
    this.cancelButton = cancelButton;
    this.mask = mask;
    this.noticeText = noticeText;
    this.sureButton = sureButton;
    this.topLayout = topLayout;
    this.lineLayout = lineLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleDialogAppTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDialogAppTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; a given parent only supplies layout parameters, and
    // attaching waits for the check below.
    View root = inflater.inflate(R.layout.module_dialog_app_tip_new, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDialogAppTipBinding bind(@NonNull View rootView) {
    // After a break, this still holds the ID whose lookup returned null.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // Not a lookup, so it cannot fail; the cast runs only after iv_close is found, so a missing
      // iv_close is reported before a wrong root type would throw ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.module_dialog_app_tip_cancel;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.module_dialog_app_tip_mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.module_dialog_app_tip_notice;
      AppCompatTextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.module_dialog_app_tip_sure;
      AppCompatButton sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.module_dialog_app_tip_top;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // rl_line and tv_title are looked up only under this dialog's root, so the same IDs used in
      // other layouts do not interfere.
      id = R.id.rl_line;
      RelativeLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ModuleDialogAppTipBinding((RelativeLayout) rootView, closeIcon, container,
          cancelButton, mask, noticeText, sureButton, topLayout, lineLayout, titleText);
    }
    // Converts the ID to its resource name, such as one ending in id/module_dialog_app_tip_mask
    // when the mask is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
