/*
 * Wraps the header layout of a book store item and holds its title, subtitle, "more" text,
 * subtitle image and root RelativeLayout as final fields. Both inflate methods load the layout and
 * pass its root to bind, and callers that already hold the inflated view can call bind directly.
 * bind looks every view up once, so later code reads fields instead of searching the tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class BookStoreItemHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is not a child view: bind assigns the root itself here, so container and getRoot() return
   * the same object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView headerWithSubMore;

  @NonNull
  public final AppCompatTextView headerWithSubTitle;

  @NonNull
  public final ImageView headerWithSubtitleImg;

  @NonNull
  public final AppCompatTextView headerWithTitle;

  private BookStoreItemHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull AppCompatTextView headerWithSubMore,
      @NonNull AppCompatTextView headerWithSubTitle, @NonNull ImageView headerWithSubtitleImg,
      @NonNull AppCompatTextView headerWithTitle) {
    this.rootView = rootView;
    this.container = container;
    this.headerWithSubMore = headerWithSubMore;
    this.headerWithSubTitle = headerWithSubTitle;
    this.headerWithSubtitleImg = headerWithSubtitleImg;
    this.headerWithTitle = headerWithTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns this layout's own root, which bind needs to
   * cast, and not the parent. When attachToParent is true, parent must be non-null because addView
   * is called on it.
   */
  @NonNull
  public static BookStoreItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_store_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemHeaderBinding bind(@NonNull View rootView) {
    // Each required view's id is recorded before its lookup so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.header_with_sub_img;
      ImageView headerWithSubtitleImg = ViewBindings.findDescendantById(rootView, id);
      if (headerWithSubtitleImg == null) {
        break missingId;
      }

      id = R.id.header_with_sub_more;
      AppCompatTextView headerWithSubMore = ViewBindings.findDescendantById(rootView, id);
      if (headerWithSubMore == null) {
        break missingId;
      }

      id = R.id.header_with_sub_title;
      AppCompatTextView headerWithSubTitle = ViewBindings.findDescendantById(rootView, id);
      if (headerWithSubTitle == null) {
        break missingId;
      }

      RelativeLayout container = (RelativeLayout) rootView;

      // The first absent view in lookup order is the one reported. If both header_with_sub_more
      // and header_with_title are missing, the message names header_with_sub_more.
      id = R.id.header_with_title;
      AppCompatTextView headerWithTitle = ViewBindings.findDescendantById(rootView, id);
      if (headerWithTitle == null) {
        break missingId;
      }

      return new BookStoreItemHeaderBinding((RelativeLayout) rootView, container, headerWithSubMore,
          headerWithSubTitle, headerWithSubtitleImg, headerWithTitle);
    }
    // Control reaches this line only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
