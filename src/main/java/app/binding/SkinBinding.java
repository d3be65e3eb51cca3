/*
 * Binds the skin layout, a ConstraintLayout root holding one required AppCompatImageView. inflate
 * creates the tree and bind finds that single child. bind throws a NullPointerException naming the
 * ID if the child is not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class SkinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bg;

  private SkinBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bg) {
    this.rootView = rootView;
    this.bg = bg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params from the
    // parent. addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg;
      AppCompatImageView bg = ViewBindings.findDescendantById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // The root cast is checked only after bg is found, so a root of the wrong type shows up as
      // ClassCastException.
      return new SkinBinding((ConstraintLayout) rootView, bg);
    }
    // With one lookup, id can only be R.id.bg here, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
