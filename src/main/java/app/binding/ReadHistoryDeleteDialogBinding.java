/*
 * Binds read_history_delete_dlg, a RelativeLayout dialog with cancel and download text views, a
 * mask View, a close image, a RelativeLayout named rl_line and a notice text. inflate builds the
 * tree and passes it to bind. bind resolves the six ids in a fixed order and returns a binding
 * holding them. Otherwise it throws an exception naming the first id that was not found.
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
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ReadHistoryDeleteDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatTextView buttonCancel;

  @NonNull
  public final AppCompatTextView buttonDownload;

  @NonNull
  public final View dialogMask;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlLine;

  @NonNull
  public final AppCompatTextView tvNotice;

  /**
   * Only stores references; bind has already null-checked each one, so every field is non-null on
   * a constructed instance.
   */
  private ReadHistoryDeleteDialogBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatTextView buttonCancel, @NonNull AppCompatTextView buttonDownload,
      @NonNull View dialogMask, @NonNull ImageView ivClose, @NonNull RelativeLayout rlLine,
      @NonNull AppCompatTextView tvNotice) {
    this.root = root;
    this.buttonCancel = buttonCancel;
    this.buttonDownload = buttonDownload;
    this.dialogMask = dialogMask;
    this.ivClose = ivClose;
    this.rlLine = rlLine;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReadHistoryDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadHistoryDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand instead of by the inflater, so the parent still supplies
    // layout params. A true flag with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.read_history_delete_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadHistoryDeleteDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order is button_cancel, button_download, dialog_mask, iv_close, rl_line, tv_notice. If
    // dialog_mask is missing, id still holds dialog_mask at the break, the message reports it, and
    // iv_close onward are never searched.
    missingId: {
      id = R.id.button_cancel;
      AppCompatTextView buttonCancel = ViewBindings.findDescendantById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_download;
      AppCompatTextView buttonDownload = ViewBindings.findDescendantById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.dialog_mask;
      View dialogMask = ViewBindings.findDescendantById(rootView, id);
      if (dialogMask == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findDescendantById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_line;
      RelativeLayout rlLine = ViewBindings.findDescendantById(rootView, id);
      if (rlLine == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      AppCompatTextView tvNotice = ViewBindings.findDescendantById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      return new ReadHistoryDeleteDialogBinding((RelativeLayout) rootView, buttonCancel,
          buttonDownload, dialogMask, ivClose, rlLine, tvNotice);
    }
    // getResourceName maps the int id to its resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
