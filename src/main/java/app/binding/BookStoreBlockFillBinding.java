/*
 * Gives typed access to the root FrameLayout of the fragment_book_store_item_type_block_fill_12
 * layout. No child views are looked up, so binding only checks the root and casts it.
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

public final class BookStoreBlockFillBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  private BookStoreBlockFillBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookStoreBlockFillBinding bind(@NonNull View view) {
    // A null view fails here with a NullPointerException carrying the parameter name. A view that
    // is not a FrameLayout fails at the cast below with a ClassCastException.
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    return new BookStoreBlockFillBinding((FrameLayout) view);
  }

  @NonNull
  public static BookStoreBlockFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreBlockFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_block_fill_12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
