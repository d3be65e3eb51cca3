/*
 * Holds the views of a bookshelf ad item: a RelativeLayout root with one required CardView under
 * ad_book_cover_container. Both inflate overloads inflate the layout and pass the root to bind,
 * which creates the binding only if that card is found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBookShelfItemAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Non-null once built, since bind stops before construction when the card is missing.
   */
  @NonNull
  public final CardView bookCoverContainer;

  private FragmentBookShelfItemAdBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView bookCoverContainer) {
    this.root = rootView;
    this.bookCoverContainer = bookCoverContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBookShelfItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means default layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookShelfItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a non-null parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_book_shelf_item_ad, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or NullPointerException is thrown
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookShelfItemAdBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // This is the only lookup, so a failure always reports ad_book_cover_container.
      id = R.id.ad_book_cover_container;
      CardView bookCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookCoverContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentBookShelfItemAdBinding((RelativeLayout) rootView, bookCoverContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
