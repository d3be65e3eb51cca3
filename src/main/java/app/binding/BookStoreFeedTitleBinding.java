/*
 * Holds the views of a feed-title layout, whose root is a LinearLayout with one required text view
 * under it. Both inflate overloads build the tree and pass it to bind, and bind is the only place
 * a binding is created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookStoreFeedTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Set only by bind after a successful lookup of item_feed_title, so it is never null.
   */
  @NonNull
  public final AppCompatTextView title;

  private BookStoreFeedTitleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView title) {
    this.root = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookStoreFeedTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreFeedTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies the
    // root's layout params; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_feed_title, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreFeedTitleBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.item_feed_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new BookStoreFeedTitleBinding((LinearLayout) rootView, title);
    }
    // id still holds the id whose lookup failed, so the message carries its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
