/*
 * Holds typed references to a bookstore rank-cycle item layout: a RecyclerView and a text view
 * under a ShapeFrameLayout root. bind finds both children by ID, rv_recycler first, and returns a
 * binding only if both exist. The inflate overloads build the layout and delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.ifnovel.read.R;

public final class RankCycleItemBinding implements ViewBinding {
  @NonNull
  private final ShapeFrameLayout rootView;

  @NonNull
  public final RecyclerView rvRecycler;

  @NonNull
  public final AppCompatTextView topSubMore;

  private RankCycleItemBinding(@NonNull ShapeFrameLayout rootView,
      @NonNull RecyclerView rvRecycler, @NonNull AppCompatTextView topSubMore) {
    this.rootView = rootView;
    this.rvRecycler = rvRecycler;
    this.topSubMore = topSubMore;
  }

  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankCycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankCycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root the parent's layout params.
    // Attaching is left to the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_cycle_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankCycleItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.rv_recycler;
      RecyclerView rvRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycler == null) {
        break missingId;
      }

      id = R.id.top_sub_more;
      AppCompatTextView topSubMore = ViewBindings.findChildViewById(rootView, id);
      if (topSubMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root view is a ShapeFrameLayout.
      return new RankCycleItemBinding((ShapeFrameLayout) rootView, rvRecycler, topSubMore);
    }
    // id is the ID last assigned before the break, e.g. top_sub_more when the recycler was found
    // but the text view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
