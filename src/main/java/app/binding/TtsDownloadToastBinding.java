/*
 * Inflates or wraps a layout whose RelativeLayout root contains two required children, dialog_mask
 * and iv_close. bind checks those two by id and throws naming the first missing one. The third
 * field, rlViewTtsDownloadToast, is the root itself, so getRoot and that field return the same
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TtsDownloadToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts any view class carrying dialog_mask.
   */
  @NonNull
  public final View dialogMask;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlViewTtsDownloadToast;

  private TtsDownloadToastBinding(@NonNull RelativeLayout rootView, @NonNull View dialogMask,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rlViewTtsDownloadToast) {
    this.rootView = rootView;
    this.dialogMask = dialogMask;
    this.ivClose = ivClose;
    this.rlViewTtsDownloadToast = rlViewTtsDownloadToast;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtsDownloadToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtsDownloadToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the RelativeLayout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.module_view_tts_download_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtsDownloadToastBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.dialog_mask;
      View dialogMask = ViewBindings.findChildViewById(rootView, id);
      if (dialogMask == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // findChildViewById does not search the root itself, so the field for the root's own view is
      // filled by casting rootView instead of by a lookup.
      RelativeLayout rlViewTtsDownloadToast = (RelativeLayout) rootView;

      return new TtsDownloadToastBinding((RelativeLayout) rootView, dialogMask, ivClose,
          rlViewTtsDownloadToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only dialog_mask or iv_close can be named here, since the root's own id is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
