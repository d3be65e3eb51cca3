/*
 * Holds the night-mode background layout, whose root is a ConstraintLayout with no required
 * children. Both inflate overloads inflate it and call bind, which only checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutNightModeBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Always the same object as root; bind passes one view in both places.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The parameters are named the other way round from bind's argument: root here is the view
   * getRoot() returns.
   */
  private LayoutNightModeBgBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutNightModeBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNightModeBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params; attaching is done by the addView call below.
    View root = inflater.inflate(R.layout.layout_night_mode_bg, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNightModeBgBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks left are this null test and the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a ConstraintLayout.
    ConstraintLayout rootView2 = (ConstraintLayout) rootView;

    return new LayoutNightModeBgBinding((ConstraintLayout) rootView, rootView2);
  }
}
