/*
 * Wraps the progress-jump dialog layout: two buttons, a mask view, two relative-layout rows and
 * two text views, all held as final typed fields. inflate builds the view tree from the layout and
 * hands it to bind. bind resolves the seven views by id in a fixed order, returning a binding only
 * when all are present and otherwise throwing with the name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

public final class CloudyProgressDialogBinding implements ViewBinding {
  /**
   * Root of the dialog; bind casts the given view to RelativeLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btCancel;

  @NonNull
  public final AppCompatButton btJump;

  /**
   * Plain View with no cast in bind, so any view class under dialog_mask satisfies the lookup.
   */
  @NonNull
  public final View dialogMask;

  @NonNull
  public final RelativeLayout rlLine;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final AppCompatTextView tvNotice;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CloudyProgressDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btCancel, @NonNull AppCompatButton btJump,
      @NonNull View dialogMask, @NonNull RelativeLayout rlLine,
      @NonNull RelativeLayout rlTop, @NonNull AppCompatTextView tvNotice,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btJump = btJump;
    this.dialogMask = dialogMask;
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
  public static CloudyProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudyProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; when attachToParent is true the addView below
    // attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.jump_to_cloudy_progress_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudyProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so on a null result the break leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.bt_cancel;
      AppCompatButton btCancel = (AppCompatButton) ViewBindings.findDescendantById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_jump;
      AppCompatButton btJump = (AppCompatButton) ViewBindings.findDescendantById(rootView, id);
      if (btJump == null) {
        break missingId;
      }

      id = R.id.dialog_mask;
      View dialogMask = ViewBindings.findDescendantById(rootView, id);
      if (dialogMask == null) {
        break missingId;
      }

      id = R.id.rl_line;
      RelativeLayout rlLine = (RelativeLayout) ViewBindings.findDescendantById(rootView, id);
      if (rlLine == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) ViewBindings.findDescendantById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      AppCompatTextView tvNotice = (AppCompatTextView) ViewBindings.findDescendantById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findDescendantById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root cast happens here after the
      // lookups.
      return new CloudyProgressDialogBinding((RelativeLayout) rootView, btCancel, btJump,
          dialogMask, rlLine, rlTop, tvNotice, tvTitle);
    }
    // For example, if bt_jump is absent, bt_cancel is found first, id holds R.id.bt_jump, and the
    // thrown message names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
