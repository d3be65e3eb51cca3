/*
 * Wraps the rank-cycle layout in a typed holder: inflate builds the view tree from
 * R.layout.fragment_book_store_item_type_rank_cycle_3n, and bind finds the list, button,
 * description and title views and stores them in final fields. Both inflate overloads end in bind.
 * A layout lacking any of the four ids therefore fails when the holder is created, with a
 * NullPointerException naming the first absent id, not later when a field is used. The root must
 * be a LinearLayout because bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

public final class BookStoreRankCycleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rankCycleList;

  @NonNull
  public final ShapeTextView button;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  private BookStoreRankCycleItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rankCycleList, @NonNull ShapeTextView button,
      @NonNull TextView desc, @NonNull TextView title) {
    this.rootView = rootView;
    this.rankCycleList = rankCycleList;
    this.button = button;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreRankCycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreRankCycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left false here and done by the explicit addView below only when asked.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_cycle_3n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreRankCycleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.rv_rank_cycle_3n;
      RecyclerView rankCycleList = ViewBindings.findDescendantById(rootView, id);
      if (rankCycleList == null) {
        break missingId;
      }

      id = R.id.tv_rank_3n_button;
      ShapeTextView button = ViewBindings.findDescendantById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tv_rank_3n_desc;
      TextView desc = ViewBindings.findDescendantById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_rank_3n_title;
      TextView title = ViewBindings.findDescendantById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new BookStoreRankCycleItemBinding((LinearLayout) rootView, rankCycleList, button, desc, title);
    }
    // id holds the last value assigned before the break, which is the first view not found; for
    // example, a missing tv_rank_3n_desc is the name reported even though the list and button were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
