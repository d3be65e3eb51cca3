/*
 * Holds typed references to the views of the rank-list fragment layout: a RecyclerView and a
 * YYRefreshLayout under a RelativeLayout root. Both inflate overloads end in bind. bind looks up
 * each child by ID in a fixed order and builds the object only when every lookup succeeds;
 * otherwise it throws, naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.library.refresh.layout.YYRefreshLayout;

public final class BookVaultRanklistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bookStoreItemRecyclerview;

  @NonNull
  public final YYRefreshLayout bookStoreRefreshLayout;

  private BookVaultRanklistBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bookStoreItemRecyclerview,
      @NonNull YYRefreshLayout bookStoreRefreshLayout) {
    this.rootView = rootView;
    this.bookStoreItemRecyclerview = bookStoreItemRecyclerview;
    this.bookStoreRefreshLayout = bookStoreRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookVaultRanklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookVaultRanklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root. Attaching
    // is left to the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_book_vault_ranklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookVaultRanklistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.book_store_item_recyclerview;
      RecyclerView bookStoreItemRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (bookStoreItemRecyclerview == null) {
        break missingId;
      }

      id = R.id.book_store_refreshLayout;
      YYRefreshLayout bookStoreRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookStoreRefreshLayout == null) {
        break missingId;
      }

      return new BookVaultRanklistBinding((RelativeLayout) rootView, bookStoreItemRecyclerview,
          bookStoreRefreshLayout);
    }
    // Reached only through a break, so id holds the first ID whose lookup returned null, e.g.
    // book_store_refreshLayout if the RecyclerView was found but the refresh layout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
