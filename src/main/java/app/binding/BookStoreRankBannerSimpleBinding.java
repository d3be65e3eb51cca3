/*
 * Binds a simple rank banner made of a book cover, a bottom shadow view, a tag image and a name
 * text on a ConstraintLayout root. The inflate methods load the layout and defer to bind, which
 * checks each child in turn and throws naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class BookStoreRankBannerSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookCover;

  /**
   * This is typed only as View, so any view class with id iv_bottom_shadow satisfies the lookup.
   */
  @NonNull
  public final View bottomShadow;

  /**
   * This holds the root itself and not a child, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * The parameter order puts tag before container, unlike the field order. bind's final call
   * follows this signature, and swapping those two would not compile because their types differ.
   */
  private BookStoreRankBannerSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bookCover, @NonNull View bottomShadow, @NonNull ImageView tag,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bottomShadow = bottomShadow;
    this.tag = tag;
    this.container = container;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreRankBannerSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating unattached returns the layout root that bind casts. Attaching needs a non-null
   * parent.
   */
  @NonNull
  public static BookStoreRankBannerSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_store_rank_banner_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreRankBannerSimpleBinding bind(@NonNull View rootView) {
    // Each required view's id is recorded before its lookup so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.iv_book_cover;
      ImageView bookCover = ViewBindings.findDescendantById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.iv_bottom_shadow;
      View bottomShadow = ViewBindings.findDescendantById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView tag = ViewBindings.findDescendantById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // The container needs no lookup, so it cannot cause a break. Only iv_book_cover,
      // iv_bottom_shadow, iv_tag and tv_name can be reported missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findDescendantById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new BookStoreRankBannerSimpleBinding((ConstraintLayout) rootView, bookCover,
          bottomShadow, tag, container, tvName);
    }
    // Any break lands here with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
