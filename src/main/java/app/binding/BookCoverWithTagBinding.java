/*
 * Wraps the book-cover-with-tag layout, a ConstraintLayout root holding a cover image, a bottom
 * shadow view, a tag icon and a click view. The inflate overloads inflate the layout unattached,
 * optionally add it to a parent, and delegate to bind. bind resolves the four children in a fixed
 * order and throws on the first missing one. Since bind is the only caller of the private
 * constructor, every binding it returns has all four fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code res/layout/layout_book_cover_with_tag.xml}.
 */
public final class BookCoverWithTagBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView bookCover;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull public final View bottomShadow;

  @NonNull public final ImageView tagIcon;

  /**
   * Also a plain View. Callers can attach listeners to it directly, since no widget-specific type
   * is needed.
   */
  @NonNull public final View clickView;

  private BookCoverWithTagBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bookCover,
      @NonNull View bottomShadow,
      @NonNull ImageView tagIcon,
      @NonNull View clickView) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bottomShadow = bottomShadow;
    this.tagIcon = tagIcon;
    this.clickView = clickView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run cover, shadow, tag, then click. With both iv_tag and v_click absent, the message
   * names iv_tag, because it is checked first.
   */
  @NonNull
  public static BookCoverWithTagBinding bind(@NonNull View rootView) {
    int id;

    id = R.id.iv_book_cover;
    AppCompatImageView bookCover = ViewBindings.findChildViewById(rootView, id);
    if (bookCover == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.iv_bottom_shadow;
    View bottomShadow = ViewBindings.findChildViewById(rootView, id);
    if (bottomShadow == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.iv_tag;
    ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
    if (tagIcon == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.v_click;
    View clickView = ViewBindings.findChildViewById(rootView, id);
    if (clickView == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast runs only after all four lookups succeed. A ViewGroup root of another type with all
    // four children present therefore throws ClassCastException here.
    return new BookCoverWithTagBinding(
        ((ConstraintLayout) rootView), bookCover, bottomShadow, tagIcon, clickView);
  }

  @NonNull
  public static BookCoverWithTagBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not converted into LayoutParams at
    // inflation time.
    return BookCoverWithTagBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static BookCoverWithTagBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. Attachment, if requested, happens
    // through addView so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_book_cover_with_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return BookCoverWithTagBinding.bind(root);
  }
}
