/*
 * Binds the TTS download-error toast layout R.layout.module_view_tts_download_error_toast and
 * collects a mask view, a close icon, a re-download text view and the content layout. inflate
 * creates the tree and passes the root to bind. bind looks up three ids in order and throws a
 * NullPointerException with the resource name of the first one absent. rootView and contentLayout
 * end up as the same RelativeLayout object.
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

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

public final class TtsDownloadErrorToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dialogMask;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Same instance as getRoot(), so changes made through either reference affect the one layout.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppCompatTextView redownloadText;

  private TtsDownloadErrorToastBinding(@NonNull RelativeLayout rootView, @NonNull View dialogMask,
      @NonNull ImageView closeIcon, @NonNull RelativeLayout contentLayout,
      @NonNull AppCompatTextView redownloadText) {
    this.rootView = rootView;
    this.dialogMask = dialogMask;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.redownloadText = redownloadText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtsDownloadErrorToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtsDownloadErrorToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_view_tts_download_error_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtsDownloadErrorToastBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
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

      // The root layout itself doubles as the content layout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // id is not reassigned for the content layout, so a failure from here on reports
      // rv_re_download or an earlier id, never a content-layout id.
      id = R.id.rv_re_download;
      AppCompatTextView redownloadText = ViewBindings.findDescendantById(rootView, id);
      if (redownloadText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentLayout; both uses rely on
      // the root being a RelativeLayout.
      return new TtsDownloadErrorToastBinding((RelativeLayout) rootView, dialogMask, closeIcon,
          contentLayout, redownloadText);
    }
    // For example, if dialog_mask is found but iv_close is not, the break leaves id at iv_close
    // and that name is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
