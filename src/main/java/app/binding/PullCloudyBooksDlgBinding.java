/*
 * Gives typed access to the views of the pull_cloudy_books_dlg layout. inflate builds the layout
 * and passes its root to bind, which finds seven required child views by ID and builds the binding
 * only when all exist. Otherwise, bind throws a NullPointerException naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class PullCloudyBooksDlgBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores its rootView here after casting it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton jumpButton;

  @NonNull
  public final View dialogMask;

  /**
   * Found under R.id.rl_line, and topLayout under R.id.rl_top.
   */
  @NonNull
  public final RelativeLayout lineLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final AppCompatTextView noticeText;

  @NonNull
  public final AppCompatTextView titleText;

  private PullCloudyBooksDlgBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatButton jumpButton,
      @NonNull View dialogMask, @NonNull RelativeLayout lineLayout,
      @NonNull RelativeLayout topLayout, @NonNull AppCompatTextView noticeText,
      @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.jumpButton = jumpButton;
    this.dialogMask = dialogMask;
    this.lineLayout = lineLayout;
    this.topLayout = topLayout;
    this.noticeText = noticeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PullCloudyBooksDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullCloudyBooksDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; attaching, if requested,
    // follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.pull_cloudy_books_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullCloudyBooksDlgBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error path below can name the view that failed.
    int id;
    // A null lookup breaks out here, skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.bt_cancel;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.bt_jump;
      AppCompatButton jumpButton = ViewBindings.findChildViewById(rootView, id);
      if (jumpButton == null) {
        break missingId;
      }

      id = R.id.dialog_mask;
      View dialogMask = ViewBindings.findChildViewById(rootView, id);
      if (dialogMask == null) {
        break missingId;
      }

      id = R.id.rl_line;
      RelativeLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Example: if tv_notice is missing, the five lookups above succeed, id is R.id.tv_notice,
      // and the tv_title lookup never runs.
      id = R.id.tv_notice;
      AppCompatTextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the layout root has another type.
      return new PullCloudyBooksDlgBinding((RelativeLayout) rootView, cancelButton, jumpButton,
          dialogMask, lineLayout, topLayout, noticeText, titleText);
    }
    // getResourceName gives the message a readable resource name in place of the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
