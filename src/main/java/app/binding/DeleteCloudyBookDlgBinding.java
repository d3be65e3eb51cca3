/*
 * Wraps the delete_cloudy_book_dlg layout: a RelativeLayout root plus eight child views held in
 * final fields, so callers reach them without repeated lookups. Both inflate overloads end in
 * bind, which also works on a view tree inflated elsewhere. bind looks each child up by resource
 * ID in a fixed order and stops at the first one not found, throwing an exception that names it.
 * An instance is only built once every lookup succeeds, so none of its fields is ever null.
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

public final class DeleteCloudyBookDlgBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to RelativeLayout, so a root of any other
   * type fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final AppCompatButton buttonDownload;

  @NonNull
  public final View dialogMask;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlLine;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final AppCompatTextView tvNotice;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so every instance comes from bind after all eight child lookups have returned views.
   */
  private DeleteCloudyBookDlgBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonCancel, @NonNull AppCompatButton buttonDownload,
      @NonNull View dialogMask, @NonNull ImageView ivClose, @NonNull RelativeLayout rlLine,
      @NonNull RelativeLayout rlTop, @NonNull AppCompatTextView tvNotice,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonDownload = buttonDownload;
    this.dialogMask = dialogMask;
    this.ivClose = ivClose;
    this.rlLine = rlLine;
    this.rlTop = rlTop;
    this.tvNotice = tvNotice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteCloudyBookDlgBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteCloudyBookDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false lets a non-null parent supply layout params for the root
    // without adding it; adding is then done explicitly below.
    View root = inflater.inflate(R.layout.delete_cloudy_book_dlg, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteCloudyBookDlgBinding bind(@NonNull View rootView) {
    // Look up each child view; the first one missing is reported by its resource name.
    int id;
    // The labeled block sends every failed lookup to the error path below; id is assigned just
    // before each lookup, so after a break it holds the ID that was not found.
    missingId: {
      id = R.id.button_cancel;
      AppCompatButton buttonCancel = ViewBindings.findDescendantById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_download;
      AppCompatButton buttonDownload = ViewBindings.findDescendantById(rootView, id);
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

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findDescendantById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      AppCompatTextView tvNotice = ViewBindings.findDescendantById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findDescendantById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups found their views.
      return new DeleteCloudyBookDlgBinding((RelativeLayout) rootView, buttonCancel, buttonDownload,
          dialogMask, ivClose, rlLine, rlTop, tvNotice, tvTitle);
    }
    // Turns the numeric ID into its resource name for the message; for example, a layout lacking
    // tv_notice reports that name after button_cancel through rl_top were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
