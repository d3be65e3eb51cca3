/*
 * Binds a small tips layout whose RelativeLayout root holds one AppCompatTextView, itemVhText.
 * inflate creates the views, and bind looks that child up by item_vh_text. bind returns a binding
 * if it is found and otherwise throws a NullPointerException naming the id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentBookStoreItemTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView itemVhText;

  private FragmentBookStoreItemTipsBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentBookStoreItemTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookStoreItemTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so bind always receives the inflated root, never
    // the parent.
    View root = inflater.inflate(R.layout.fragment_book_store_item_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookStoreItemTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_vh_text;
      // The cast throws ClassCastException if the item_vh_text element is not an
      // AppCompatTextView.
      AppCompatTextView itemVhText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemVhText == null) {
        break missingId;
      }

      return new FragmentBookStoreItemTipsBinding((RelativeLayout) rootView, itemVhText);
    }
    // Reached only when item_vh_text was not found, since it is the sole lookup; the message ends
    // with id/item_vh_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
