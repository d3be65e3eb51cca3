/*
 * Gives typed access to the views of the book shelf header layout, so callers need no lookups of
 * their own. inflate builds the layout and hands its root to bind; callers can also call bind on a
 * view that is already built. bind finds all seven child views by id and only then runs the
 * private constructor. Each instance is immutable once built, and getRoot returns the same
 * ConstraintLayout that bind was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.BookShelfHeader;
import com.evveza.adreader.view.YYBiTextView;

public final class BookShelfHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookShelfHeader bookShelf;

  @NonNull
  public final YYBiTextView bookShelfSignButton;

  @NonNull
  public final AppCompatTextView bookShelfSignGold;

  @NonNull
  public final AppCompatTextView bookShelfSignTip;

  @NonNull
  public final FrameLayout bookShelfSignView;

  @NonNull
  public final RelativeLayout signLayout;

  @NonNull
  public final View viewHeadShadow;

  private BookShelfHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookShelfHeader bookShelf, @NonNull YYBiTextView bookShelfSignButton,
      @NonNull AppCompatTextView bookShelfSignGold, @NonNull AppCompatTextView bookShelfSignTip,
      @NonNull FrameLayout bookShelfSignView, @NonNull RelativeLayout signLayout,
      @NonNull View viewHeadShadow) {
    this.rootView = rootView;
    this.bookShelf = bookShelf;
    this.bookShelfSignButton = bookShelfSignButton;
    this.bookShelfSignGold = bookShelfSignGold;
    this.bookShelfSignTip = bookShelfSignTip;
    this.bookShelfSignView = bookShelfSignView;
    this.signLayout = signLayout;
    this.viewHeadShadow = viewHeadShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookShelfHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookShelfHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller asks to attach, so a non-null parent only
    // supplies layout parameters and bind receives the layout root rather than the parent. Any
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.module_view_holder_book_shelf_header, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookShelfHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any lookup that returns null jumps past the return with id still holding that view's id, so
    // only a fully resolved layout reaches the constructor. The lookups run in a fixed order, so
    // if both book_shelf and rl_sign are absent, the exception names book_shelf.
    missingId: {
      id = R.id.book_shelf;
      BookShelfHeader bookShelf = ViewBindings.findDescendantById(rootView, id);
      if (bookShelf == null) {
        break missingId;
      }

      id = R.id.book_shelf_sign_button;
      YYBiTextView bookShelfSignButton = ViewBindings.findDescendantById(rootView, id);
      if (bookShelfSignButton == null) {
        break missingId;
      }

      id = R.id.book_shelf_sign_gold;
      AppCompatTextView bookShelfSignGold = ViewBindings.findDescendantById(rootView, id);
      if (bookShelfSignGold == null) {
        break missingId;
      }

      id = R.id.book_shelf_sign_tip;
      AppCompatTextView bookShelfSignTip = ViewBindings.findDescendantById(rootView, id);
      if (bookShelfSignTip == null) {
        break missingId;
      }

      id = R.id.book_shelf_sign_view;
      FrameLayout bookShelfSignView = ViewBindings.findDescendantById(rootView, id);
      if (bookShelfSignView == null) {
        break missingId;
      }

      id = R.id.rl_sign;
      RelativeLayout signLayout = ViewBindings.findDescendantById(rootView, id);
      if (signLayout == null) {
        break missingId;
      }

      id = R.id.view_head_shadow;
      View viewHeadShadow = ViewBindings.findDescendantById(rootView, id);
      if (viewHeadShadow == null) {
        break missingId;
      }

      return new BookShelfHeaderBinding((ConstraintLayout) rootView, bookShelf, bookShelfSignButton,
          bookShelfSignGold, bookShelfSignTip, bookShelfSignView, signLayout, viewHeadShadow);
    }
    // The numeric id is turned into its full resource name, so the message names the view instead
    // of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
