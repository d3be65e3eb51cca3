/*
 * Inflates or wraps the book store page layout and returns a holder for its ConstraintLayout root,
 * a RecyclerView and a YYRefreshLayout. Both inflate overloads call bind. bind finds the two
 * children by id and throws, naming the id, if either one is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.library.refresh.layout.YYRefreshLayout;

public final class FragmentBookStoreAssembleBinding implements ViewBinding {
  /**
   * Private, and returned through getRoot with the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bookStoreItemRecyclerview;

  @NonNull
  public final YYRefreshLayout bookStoreRefreshLayout;

  private FragmentBookStoreAssembleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bookStoreItemRecyclerview,
      @NonNull YYRefreshLayout bookStoreRefreshLayout) {
    this.rootView = rootView;
    this.bookStoreItemRecyclerview = bookStoreItemRecyclerview;
    this.bookStoreRefreshLayout = bookStoreRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookStoreAssembleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookStoreAssembleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the fragment layout's own root. The parent only
    // contributes layout parameters.
    View root = inflater.inflate(R.layout.fragment_book_store_assemble, parent, false);
    // parent is dereferenced here without a check, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookStoreAssembleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.book_store_item_recyclerview;
      RecyclerView bookStoreItemRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (bookStoreItemRecyclerview == null) {
        break missingId;
      }

      // The resource name mixes cases, and the layout's view id has to match it exactly for this
      // lookup to find the refresh layout.
      id = R.id.book_store_refreshLayout;
      YYRefreshLayout bookStoreRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookStoreRefreshLayout == null) {
        break missingId;
      }

      // Both children were found; the cast then requires the root to be a ConstraintLayout.
      return new FragmentBookStoreAssembleBinding((ConstraintLayout) rootView,
          bookStoreItemRecyclerview, bookStoreRefreshLayout);
    }
    // If the RecyclerView is missing, the break comes before the second lookup, so the refresh
    // layout id is never checked or reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
