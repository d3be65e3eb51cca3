/*
 * Gives typed, final fields for the views in the fragment_book_store_item_type_rank_two layout,
 * whose root is a LinearLayout. The fields form two mirrored groups: a left and a right container,
 * each with cover, book name and rank text, plus left and right rd and unit text views. inflate
 * builds the tree and passes it to bind, which checks all twelve children by id and throws a
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class BookStoreRankTwoBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot. It is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView leftBookName;

  @NonNull
  public final RelativeLayout leftContainer;

  @NonNull
  public final ImageView leftCover;

  @NonNull
  public final AppCompatTextView leftRankText;

  @NonNull
  public final AppCompatTextView rightBookName;

  @NonNull
  public final RelativeLayout rightContainer;

  @NonNull
  public final ImageView rightCover;

  @NonNull
  public final AppCompatTextView rightRankText;

  @NonNull
  public final AppCompatTextView rdLeft;

  @NonNull
  public final AppCompatTextView rdRight;

  @NonNull
  public final AppCompatTextView unitLeft;

  @NonNull
  public final AppCompatTextView unitRight;

  /**
   * Private, so instances come only from bind once every view has been found. The constructor
   * stores the views without checking them.
   */
  private BookStoreRankTwoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView leftBookName, @NonNull RelativeLayout leftContainer,
      @NonNull ImageView leftCover, @NonNull AppCompatTextView leftRankText,
      @NonNull AppCompatTextView rightBookName, @NonNull RelativeLayout rightContainer,
      @NonNull ImageView rightCover, @NonNull AppCompatTextView rightRankText,
      @NonNull AppCompatTextView rdLeft, @NonNull AppCompatTextView rdRight,
      @NonNull AppCompatTextView unitLeft, @NonNull AppCompatTextView unitRight) {
    this.rootView = rootView;
    this.leftBookName = leftBookName;
    this.leftContainer = leftContainer;
    this.leftCover = leftCover;
    this.leftRankText = leftRankText;
    this.rightBookName = rightBookName;
    this.rightContainer = rightContainer;
    this.rightCover = rightCover;
    this.rightRankText = rightRankText;
    this.rdLeft = rdLeft;
    this.rdRight = rdRight;
    this.unitLeft = unitLeft;
    this.unitRight = unitRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreRankTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout params are discarded and nothing is attached; the caller
    // adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreRankTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is done by hand below, so
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreRankTwoBinding bind(@NonNull View rootView) {
    // Set before each lookup and not changed on failure, so the error path can report which id was
    // absent.
    int id;
    missingId: {
      // Lookups run all left views first, then all right views, then rd and unit. If both
      // rank_right_cover and type_rank_unit_left are missing, the message names rank_right_cover,
      // because the block exits at the first failure.
      id = R.id.rank_left_book_name;
      // findChildViewById returns null when no descendant has the id. A view of the wrong class
      // under the id throws ClassCastException at this assignment instead.
      AppCompatTextView leftBookName = ViewBindings.findChildViewById(rootView, id);
      if (leftBookName == null) {
        break missingId;
      }

      id = R.id.rank_left_container;
      RelativeLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.rank_left_cover;
      ImageView leftCover = ViewBindings.findChildViewById(rootView, id);
      if (leftCover == null) {
        break missingId;
      }

      id = R.id.rank_left_rank_text;
      AppCompatTextView leftRankText = ViewBindings.findChildViewById(rootView, id);
      if (leftRankText == null) {
        break missingId;
      }

      id = R.id.rank_right_book_name;
      AppCompatTextView rightBookName = ViewBindings.findChildViewById(rootView, id);
      if (rightBookName == null) {
        break missingId;
      }

      id = R.id.rank_right_container;
      RelativeLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.rank_right_cover;
      ImageView rightCover = ViewBindings.findChildViewById(rootView, id);
      if (rightCover == null) {
        break missingId;
      }

      id = R.id.rank_right_rank_text;
      AppCompatTextView rightRankText = ViewBindings.findChildViewById(rootView, id);
      if (rightRankText == null) {
        break missingId;
      }

      id = R.id.type_rank_rd_left;
      AppCompatTextView rdLeft = ViewBindings.findChildViewById(rootView, id);
      if (rdLeft == null) {
        break missingId;
      }

      id = R.id.type_rank_rd_right;
      AppCompatTextView rdRight = ViewBindings.findChildViewById(rootView, id);
      if (rdRight == null) {
        break missingId;
      }

      id = R.id.type_rank_unit_left;
      AppCompatTextView unitLeft = ViewBindings.findChildViewById(rootView, id);
      if (unitLeft == null) {
        break missingId;
      }

      id = R.id.type_rank_unit_right;
      AppCompatTextView unitRight = ViewBindings.findChildViewById(rootView, id);
      if (unitRight == null) {
        break missingId;
      }

      // The root is cast, not looked up: a layout whose root is not a LinearLayout throws
      // ClassCastException here, after every child check has passed.
      return new BookStoreRankTwoBinding((LinearLayout) rootView, leftBookName, leftContainer,
          leftCover, leftRankText, rightBookName, rightContainer, rightCover, rightRankText, rdLeft,
          rdRight, unitLeft, unitRight);
    }
    // Reached only by a break from the block above. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
