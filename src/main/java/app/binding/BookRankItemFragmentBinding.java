/*
 * Binds the book_rank_item_fragment layout to typed references. The inflate overloads build the
 * view tree and hand its root to bind, which looks up six required child views by id and passes
 * them, with the root, to the private constructor. The caller keeps the returned object and reads
 * its public fields. If any child is missing, bind throws instead of returning a partial object,
 * so every field is non-null once construction finishes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.widget.DefaultPageView;
import com.evveza.library.refresh.layout.YYRefreshLayout;

public final class BookRankItemFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it holds the view that bind casts to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RecyclerView bookRankListItemRecyclerLeft;

  @NonNull
  public final RecyclerView bookRankListItemRecyclerRight;

  @NonNull
  public final RecyclerView bookRankListItemRecyclerTop;

  @NonNull
  public final FrameLayout bookRankListItemRightContainer;

  @NonNull
  public final YYRefreshLayout bookRankListRefreshLayout;

  @NonNull
  public final DefaultPageView viewDefault;

  private BookRankItemFragmentBinding(@NonNull FrameLayout root,
      @NonNull RecyclerView bookRankListItemRecyclerLeft,
      @NonNull RecyclerView bookRankListItemRecyclerRight,
      @NonNull RecyclerView bookRankListItemRecyclerTop,
      @NonNull FrameLayout bookRankListItemRightContainer,
      @NonNull YYRefreshLayout bookRankListRefreshLayout, @NonNull DefaultPageView viewDefault) {
    this.root = root;
    this.bookRankListItemRecyclerLeft = bookRankListItemRecyclerLeft;
    this.bookRankListItemRecyclerRight = bookRankListItemRecyclerRight;
    this.bookRankListItemRecyclerTop = bookRankListItemRecyclerTop;
    this.bookRankListItemRightContainer = bookRankListItemRightContainer;
    this.bookRankListRefreshLayout = bookRankListRefreshLayout;
    this.viewDefault = viewDefault;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookRankItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not resolved against any container, and
    // false skips the addView call that a null parent could not take.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookRankItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the call returns the layout's own root rather
    // than the parent, which is what bind needs. The parent, if any, is still passed so the root
    // gets layout params suited to it; attaching happens by hand below.
    View root = inflater.inflate(R.layout.book_rank_item_fragment, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookRankItemFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Lookups run in a fixed order and stop at the first failure. For example, if the left and
    // right lists are found but the top list is not, id still holds
    // book_rank_list_item_recycler_top when the block exits, and the message names that view.
    missingId: {
      id = R.id.book_rank_list_item_recycler_left;
      RecyclerView bookRankListItemRecyclerLeft = ViewBindings.findChildViewById(rootView, id);
      if (bookRankListItemRecyclerLeft == null) {
        break missingId;
      }

      id = R.id.book_rank_list_item_recycler_right;
      RecyclerView bookRankListItemRecyclerRight = ViewBindings.findChildViewById(rootView, id);
      if (bookRankListItemRecyclerRight == null) {
        break missingId;
      }

      id = R.id.book_rank_list_item_recycler_top;
      RecyclerView bookRankListItemRecyclerTop = ViewBindings.findChildViewById(rootView, id);
      if (bookRankListItemRecyclerTop == null) {
        break missingId;
      }

      id = R.id.book_rank_list_item_right_container;
      FrameLayout bookRankListItemRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookRankListItemRightContainer == null) {
        break missingId;
      }

      id = R.id.book_rank_list_refreshLayout;
      YYRefreshLayout bookRankListRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookRankListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.view_default;
      DefaultPageView viewDefault = ViewBindings.findChildViewById(rootView, id);
      if (viewDefault == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all six children are found, so a root of
      // another type fails with ClassCastException rather than the missing-view error.
      return new BookRankItemFragmentBinding((FrameLayout) rootView, bookRankListItemRecyclerLeft,
          bookRankListItemRecyclerRight, bookRankListItemRecyclerTop, bookRankListItemRightContainer,
          bookRankListRefreshLayout, viewDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
