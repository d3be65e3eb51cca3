/*
 * Wraps the load-error item layout, whose root is a RelativeLayout holding one required text view.
 * inflate creates the tree from R.layout.fragment_book_store_item_load_error and passes it to
 * bind. bind looks up item_vh_text and either builds the binding or throws a NullPointerException
 * naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class BookStoreItemLoadErrorBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView itemVhText;

  private BookStoreItemLoadErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView itemVhText) {
    this.rootView = rootView;
    this.itemVhText = itemVhText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreItemLoadErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemLoadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the parent only supplies layout params. The view is attached below
    // only when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_book_store_item_load_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemLoadErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.item_vh_text;
      AppCompatTextView itemVhText = ViewBindings.findChildViewById(rootView, id);
      if (itemVhText == null) {
        break missingId;
      }

      return new BookStoreItemLoadErrorBinding((RelativeLayout) rootView, itemVhText);
    }
    // Reached only when item_vh_text is absent. The message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
