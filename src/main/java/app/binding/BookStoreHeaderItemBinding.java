/*
 * Gives callers typed access to the three text views of an inflated header row whose root is a
 * LinearLayout. Either inflate overload builds the view tree and passes its root to bind. bind
 * resolves each child by id and either returns a complete binding or throws, so no half-filled
 * instance is ever returned.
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
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class BookStoreHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView rankOne;

  @NonNull
  public final AppCompatTextView rankThree;

  @NonNull
  public final AppCompatTextView rankTwo;

  private BookStoreHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView rankOne,
      @NonNull AppCompatTextView rankThree, @NonNull AppCompatTextView rankTwo) {
    this.rootView = rootView;
    this.rankOne = rankOne;
    this.rankThree = rankThree;
    this.rankTwo = rankTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup sets id before searching, so a break leaves id naming the view that failed. For
   * example, if rank_one is found but rank_three is not, the message names rank_three and rank_two
   * is never searched.
   */
  @NonNull
  public static BookStoreHeaderItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.rank_one;
      AppCompatTextView rankOne = ViewBindings.findDescendantById(rootView, id);
      if (rankOne == null) {
        break missingId;
      }

      id = R.id.rank_three;
      AppCompatTextView rankThree = ViewBindings.findDescendantById(rootView, id);
      if (rankThree == null) {
        break missingId;
      }

      id = R.id.rank_two;
      AppCompatTextView rankTwo = ViewBindings.findDescendantById(rootView, id);
      if (rankTwo == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new BookStoreHeaderItemBinding((LinearLayout) rootView, rankOne, rankThree, rankTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BookStoreHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used here only for layout parameters; the addView below does the
    // attaching. A true flag with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_header_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
