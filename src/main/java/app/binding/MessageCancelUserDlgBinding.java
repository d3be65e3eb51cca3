/*
 * Holds typed references to a dialog layout's four text views (cancel, ok, title, toast) under a
 * LinearLayout root. inflate builds the view tree and hands it to bind. bind resolves the four
 * children by ID in that order and returns a binding only if none is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class MessageCancelUserDlgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final AppCompatTextView okText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView toastText;

  private MessageCancelUserDlgBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelText, @NonNull AppCompatTextView okText,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView toastText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.okText = okText;
    this.titleText = titleText;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCancelUserDlgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCancelUserDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_cancel_user_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCancelUserDlgBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatTextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      // This ID comes from an R class in another package rather than the app's own R, so the
      // layout must use that shared title ID for the lookup to succeed.
      id = com.facebook.R.id.title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toast;
      AppCompatTextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      // All four children are known to be non-null here. The root cast throws ClassCastException
      // unless the view passed to bind is a LinearLayout.
      return new MessageCancelUserDlgBinding((LinearLayout) rootView, cancelText, okText,
          titleText, toastText);
    }
    // If, say, ok is absent but cancel is found, id was last set to the ok ID, and that name
    // appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
