/*
 * Wraps the book-shelf list item layout so callers reach its eight child views through typed final
 * fields. Both inflate overloads end in bind. bind looks up each child by id in a fixed order and
 * calls the private constructor only after every lookup succeeds, so a built instance never holds
 * a null view. On the first missing id, bind stops and throws with that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.R;
import com.evveza.common.ui.YYImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Created only through bind, and the fields are final, so one binding stays tied to the one view
 * tree it was built from.
 */
public final class BrowseShelfListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView selectIcon;

  /**
   * bind casts the found view to YYImageView, so the element with this id must be that class or a
   * subclass, or a ClassCastException follows.
   */
  @NonNull
  public final YYImageView tagImage;

  @NonNull
  public final AppCompatTextView alreadyOnBookshelfText;

  @NonNull
  public final AppCompatTextView bookAuthorText;

  @NonNull
  public final AppCompatTextView bookNameText;

  @NonNull
  public final AppCompatTextView bookReadStateText;

  private BrowseShelfListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button, @NonNull ImageView coverImage,
      @NonNull ImageView selectIcon, @NonNull YYImageView tagImage,
      @NonNull AppCompatTextView alreadyOnBookshelfText,
      @NonNull AppCompatTextView bookAuthorText, @NonNull AppCompatTextView bookNameText,
      @NonNull AppCompatTextView bookReadStateText) {
    this.rootView = rootView;
    this.button = button;
    this.coverImage = coverImage;
    this.selectIcon = selectIcon;
    this.tagImage = tagImage;
    this.alreadyOnBookshelfText = alreadyOnBookshelfText;
    this.bookAuthorText = bookAuthorText;
    this.bookNameText = bookNameText;
    this.bookReadStateText = bookReadStateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowseShelfListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowseShelfListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params built for it. Attaching is done
    // below because, with true here, inflate would return the parent and bind would search the
    // wrong tree.
    View root = inflater.inflate(com.ifnovel.read.R.layout.browse_shelf_list_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowseShelfListItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.button;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none matches.
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.iv_cover;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.iv_select_icon;
      ImageView selectIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.iv_tag;
      YYImageView tagImage = (YYImageView) ViewBindings.findChildViewById(rootView, id);
      if (tagImage == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.tv_already_on_bookshelf;
      AppCompatTextView alreadyOnBookshelfText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (alreadyOnBookshelfText == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.tv_book_author;
      AppCompatTextView bookAuthorText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookAuthorText == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.tv_book_name;
      AppCompatTextView bookNameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookNameText == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.tv_book_read_state;
      AppCompatTextView bookReadStateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookReadStateText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new BrowseShelfListItemBinding((ConstraintLayout) rootView, button, coverImage,
          selectIcon, tagImage, alreadyOnBookshelfText, bookAuthorText, bookNameText,
          bookReadStateText);
    }
    // Example: if iv_select_icon is absent, the button and iv_cover lookups pass, the break leaves
    // id at iv_select_icon, and the message ends with id/iv_select_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
