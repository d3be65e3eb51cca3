/*
 * Binds a header row of four rank text views under a LinearLayout root. inflate inflates the
 * header layout detached, adds it to the parent only when asked, and hands it to bind. bind fails
 * with NullPointerException naming the first required id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class BookStoreTypeHeader4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field order and lookup order follow the names alphabetically (four, one, three, two), not rank
   * order.
   */
  @NonNull
  public final AppCompatTextView rankFour;

  @NonNull
  public final AppCompatTextView rankOne;

  @NonNull
  public final AppCompatTextView rankThree;

  @NonNull
  public final AppCompatTextView rankTwo;

  private BookStoreTypeHeader4Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView rankFour, @NonNull AppCompatTextView rankOne,
      @NonNull AppCompatTextView rankThree, @NonNull AppCompatTextView rankTwo) {
    this.rootView = rootView;
    this.rankFour = rankFour;
    this.rankOne = rankOne;
    this.rankThree = rankThree;
    this.rankTwo = rankTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreTypeHeader4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreTypeHeader4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the addView below does it, and needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_header_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreTypeHeader4Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run rank_four, rank_one, rank_three, rank_two; if rank_one and rank_two are both
    // missing, rank_one is the id reported.
    missingId: {
      id = R.id.rank_four;
      AppCompatTextView rankFour = ViewBindings.findChildViewById(rootView, id);
      if (rankFour == null) {
        break missingId;
      }

      id = R.id.rank_one;
      AppCompatTextView rankOne = ViewBindings.findChildViewById(rootView, id);
      if (rankOne == null) {
        break missingId;
      }

      id = R.id.rank_three;
      AppCompatTextView rankThree = ViewBindings.findChildViewById(rootView, id);
      if (rankThree == null) {
        break missingId;
      }

      id = R.id.rank_two;
      AppCompatTextView rankTwo = ViewBindings.findChildViewById(rootView, id);
      if (rankTwo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new BookStoreTypeHeader4Binding((LinearLayout) rootView, rankFour, rankOne, rankThree,
          rankTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
