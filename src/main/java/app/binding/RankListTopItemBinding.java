/*
 * Binds the rank_list_top_item layout: a FrameLayout root wrapping one ShapeTextView from
 * com.hjq.shape.view. inflate builds the tree and defers to bind. bind finds the text view by id
 * and throws if it is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.ifnovel.read.R;

public final class RankListTopItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeTextView rankTopItemTv;

  private RankListTopItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeTextView rankTopItemTv) {
    this.rootView = rootView;
    this.rankTopItemTv = rankTopItemTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankListTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankListTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is done with addView when attachToParent is
    // true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.rank_list_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankListTopItemBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup, so on failure id is always R.id.rank_top_item_tv.
    missingId: {
      id = R.id.rank_top_item_tv;
      ShapeTextView rankTopItemTv = ViewBindings.findChildViewById(rootView, id);
      if (rankTopItemTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the layout root is not a FrameLayout.
      return new RankListTopItemBinding((FrameLayout) rootView, rankTopItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
