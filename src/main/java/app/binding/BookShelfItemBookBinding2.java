/*
 * Wraps one inflated book shelf item layout as a ViewBinding with typed references to its cover,
 * check mark, point image and six text views. There are two ways to get an instance: inflate
 * inflates the layout and passes the new tree to bind, or the caller runs bind on a tree inflated
 * elsewhere. bind looks up every required child by id in a fixed order and throws on the first one
 * absent, so a returned binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.YYConstraintLayout;

public final class BookShelfItemBookBinding2 implements ViewBinding {
  /**
   * The top of the inflated tree; bind casts the view it is given to YYConstraintLayout, and
   * getRoot returns this same object.
   */
  @NonNull
  private final YYConstraintLayout rootView;

  @NonNull
  public final ImageView bookCheck;

  @NonNull
  public final ImageView bookDesPoint1;

  @NonNull
  public final AppCompatTextView bookName;

  @NonNull
  public final AppCompatTextView bookState;

  @NonNull
  public final AppCompatTextView bottomLabelTv;

  @NonNull
  public final AppCompatTextView itemBookScore;

  @NonNull
  public final AppCompatTextView itemBookState;

  @NonNull
  public final AppCompatTextView itemBookType;

  @NonNull
  public final ImageView ivCover;

  /**
   * Private, so bind is the only way to build an instance and every argument has already been
   * checked for null.
   */
  private BookShelfItemBookBinding2(@NonNull YYConstraintLayout rootView,
      @NonNull ImageView bookCheck, @NonNull ImageView bookDesPoint1,
      @NonNull AppCompatTextView bookName, @NonNull AppCompatTextView bookState,
      @NonNull AppCompatTextView bottomLabelTv, @NonNull AppCompatTextView itemBookScore,
      @NonNull AppCompatTextView itemBookState, @NonNull AppCompatTextView itemBookType,
      @NonNull ImageView ivCover) {
    this.rootView = rootView;
    this.bookCheck = bookCheck;
    this.bookDesPoint1 = bookDesPoint1;
    this.bookName = bookName;
    this.bookState = bookState;
    this.bottomLabelTv = bottomLabelTv;
    this.itemBookScore = itemBookScore;
    this.itemBookState = itemBookState;
    this.itemBookType = itemBookType;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public YYConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookShelfItemBookBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static BookShelfItemBookBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted. The parent still supplies
    // layout params, and the explicit addView below does the attaching, so the inflater returns
    // the item root and not the parent.
    View root = inflater.inflate(R.layout.fragment_book_shelf_item_book_ll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookShelfItemBookBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried. For
    // example, if book_name and iv_cover are both absent, book_name is checked first and is the
    // one reported.
    missingId: {
      id = R.id.book_check;
      // The result type is inferred from the variable, so a view with this id but of another class
      // makes the assignment throw ClassCastException instead of yielding null.
      ImageView bookCheck = ViewBindings.findChildViewById(rootView, id);
      if (bookCheck == null) {
        break missingId;
      }

      id = R.id.book_des_point1;
      ImageView bookDesPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (bookDesPoint1 == null) {
        break missingId;
      }

      id = R.id.book_name;
      AppCompatTextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.book_state;
      AppCompatTextView bookState = ViewBindings.findChildViewById(rootView, id);
      if (bookState == null) {
        break missingId;
      }

      id = R.id.bottom_label_tv;
      AppCompatTextView bottomLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomLabelTv == null) {
        break missingId;
      }

      id = R.id.item_book_score;
      AppCompatTextView itemBookScore = ViewBindings.findChildViewById(rootView, id);
      if (itemBookScore == null) {
        break missingId;
      }

      id = R.id.item_book_state;
      AppCompatTextView itemBookState = ViewBindings.findChildViewById(rootView, id);
      if (itemBookState == null) {
        break missingId;
      }

      id = R.id.item_book_type;
      AppCompatTextView itemBookType = ViewBindings.findChildViewById(rootView, id);
      if (itemBookType == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new BookShelfItemBookBinding2((YYConstraintLayout) rootView, bookCheck, bookDesPoint1,
          bookName, bookState, bottomLabelTv, itemBookScore, itemBookState, itemBookType, ivCover);
    }
    // Turns the numeric id into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
