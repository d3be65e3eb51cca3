/*
 * Binds a layout whose root is a LinearLayout and exposes only that root; no child views are
 * looked up, so bind succeeds for any LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;

public final class BookShelfSectionJumpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BookShelfSectionJumpBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookShelfSectionJumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookShelfSectionJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, since the view is added to it by hand
    // below.
    View root = inflater.inflate(R.layout.module_view_holder_book_shelf_section_jump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookShelfSectionJumpBinding bind(@NonNull View rootView) {
    // An explicit check so that a null view fails with the message "rootView" rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BookShelfSectionJumpBinding((LinearLayout) rootView);
  }
}
