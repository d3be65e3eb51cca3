/*
 * Binds a layout whose ConstraintLayout root also serves as the container field, and which has one
 * required back button with id iv_back. bind casts the root, looks up the button, and returns the
 * binding or throws, naming the id when the button is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

public final class KsDpViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * Always the same object as rootView, so adding views to container puts them directly under the
   * root.
   */
  @NonNull
  public final ConstraintLayout container;

  private KsDpViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KsDpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KsDpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view as the layout root; when attachToParent is
    // true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.ks_dp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KsDpViewBinding bind(@NonNull View rootView) {
    // The root itself is the container, so it is cast before any lookup
    ConstraintLayout container = (ConstraintLayout) rootView;
    int id;
    // A null back-button lookup breaks out with id still set to iv_back, so that name appears in
    // the exception.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView backButton = ViewBindings.findDescendantById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root and container arguments are the same instance; the second cast repeats the one
      // made for container.
      return new KsDpViewBinding((ConstraintLayout) rootView, backButton, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
