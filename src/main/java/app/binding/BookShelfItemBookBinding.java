/*
 * Binds fragment_book_shelf_item_book, a bookshelf cell whose root is a YYRelativeLayout. The root
 * holds name, description and update text views, a check image, a cover image and a plain View
 * over the cover. inflate creates the view tree and hands it to bind. bind resolves the six
 * children in a fixed order and builds the binding, or throws for the first one that is absent.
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
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.YYRelativeLayout;

public final class BookShelfItemBookBinding implements ViewBinding {
  @NonNull
  private final YYRelativeLayout root;

  @NonNull
  public final AppCompatTextView bookDes;

  @NonNull
  public final AppCompatTextView bookName;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final View ivCoverShadow;

  @NonNull
  public final AppCompatTextView update;

  /**
   * Only stores references; bind is the only caller and passes non-null views, so every field is
   * non-null once an instance exists.
   */
  private BookShelfItemBookBinding(@NonNull YYRelativeLayout root,
      @NonNull AppCompatTextView bookDes, @NonNull AppCompatTextView bookName,
      @NonNull ImageView check, @NonNull ImageView ivCover, @NonNull View ivCoverShadow,
      @NonNull AppCompatTextView update) {
    this.root = root;
    this.bookDes = bookDes;
    this.bookName = bookName;
    this.check = check;
    this.ivCover = ivCover;
    this.ivCoverShadow = ivCoverShadow;
    this.update = update;
  }

  @Override
  @NonNull
  public YYRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookShelfItemBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookShelfItemBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater: the parent only supplies layout params, and
    // attaching happens on the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_book_shelf_item_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookShelfItemBookBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order book_des, book_name, check, iv_cover, iv_cover_shadow, update. If
    // book_des is found but book_name is not, the block breaks with id set to book_name and the
    // exception reports that name. The later four are then never searched.
    missingId: {
      id = R.id.book_des;
      AppCompatTextView bookDes = ViewBindings.findDescendantById(rootView, id);
      if (bookDes == null) {
        break missingId;
      }

      id = R.id.book_name;
      AppCompatTextView bookName = ViewBindings.findDescendantById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findDescendantById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findDescendantById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_shadow;
      View ivCoverShadow = ViewBindings.findDescendantById(rootView, id);
      if (ivCoverShadow == null) {
        break missingId;
      }

      id = R.id.update;
      AppCompatTextView update = ViewBindings.findDescendantById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // YYRelativeLayout, even when all six children were found.
      return new BookShelfItemBookBinding((YYRelativeLayout) rootView, bookDes, bookName, check,
          ivCover, ivCoverShadow, update);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
