/*
 * Wraps the book-store top-fill item layout, a FrameLayout root with no child views bound, so the
 * binding holds only that root. inflate and bind follow the same path as the other bindings, but
 * bind performs no id lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;

public final class BookStoreTopFillBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BookStoreTopFillBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreTopFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreTopFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_top_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreTopFillBinding bind(@NonNull View rootView) {
    // With no lookups, this null check and the cast below are all the validation bind does. A null
    // rootView throws NullPointerException with the message rootView, and a root that is not a
    // FrameLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BookStoreTopFillBinding((FrameLayout) rootView);
  }
}
