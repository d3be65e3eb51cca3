/*
 * Gives typed access to the copy-mode layout's background image and its copy and share text views.
 * inflate creates the tree from its layout resource and delegates to bind. bind looks up all three
 * children by id, throws if any is absent, and otherwise wraps them with the root in a binding
 * whose fields never change.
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

public final class ReadCopyModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCopyBg;

  @NonNull
  public final AppCompatTextView tvCopyCopy;

  @NonNull
  public final AppCompatTextView tvCopyShare;

  private ReadCopyModeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCopyBg,
      @NonNull AppCompatTextView tvCopyCopy, @NonNull AppCompatTextView tvCopyShare) {
    this.rootView = rootView;
    this.ivCopyBg = ivCopyBg;
    this.tvCopyCopy = tvCopyCopy;
    this.tvCopyShare = tvCopyShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadCopyModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadCopyModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout's own root; when
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.pw_read_copy_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadCopyModeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_copy_bg;
      ImageView ivCopyBg = ViewBindings.findDescendantById(rootView, id);
      if (ivCopyBg == null) {
        break missingId;
      }

      id = R.id.tv_copy_copy;
      AppCompatTextView tvCopyCopy = ViewBindings.findDescendantById(rootView, id);
      if (tvCopyCopy == null) {
        break missingId;
      }

      id = R.id.tv_copy_share;
      AppCompatTextView tvCopyShare = ViewBindings.findDescendantById(rootView, id);
      if (tvCopyShare == null) {
        break missingId;
      }

      // All three lookups passed; the root must be a RelativeLayout or this cast throws
      // ClassCastException.
      return new ReadCopyModeBinding((RelativeLayout) rootView, ivCopyBg, tvCopyCopy, tvCopyShare);
    }
    // id still holds the lookup that failed, so with only tv_copy_share missing, the message names
    // that id rather than the first one tried.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
