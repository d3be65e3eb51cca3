/*
 * Binds the layout fragment_bottom_sheet_read_new_quit, whose ConstraintLayout root carries a
 * covers container with four book images, a background image, and book name, author and intro
 * texts. It also holds a mask and add-book and quit texts. inflate creates the hierarchy, and bind
 * looks up twelve children by id, stopping at the first absent one with an exception that names
 * it. The root itself is exposed twice, via getRoot and contentLayout, and both refer to the same
 * object.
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
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ReadNewQuitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout coversLayout;

  @NonNull
  public final AppCompatTextView addBookText;

  @NonNull
  public final AppCompatTextView authorName;

  @NonNull
  public final AppCompatTextView bookName;

  @NonNull
  public final AppCompatTextView introText;

  @NonNull
  public final View maskView;

  @NonNull
  public final AppCompatTextView quitText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView bookImage1;

  @NonNull
  public final ImageView bookImage2;

  @NonNull
  public final ImageView bookImage3;

  @NonNull
  public final ImageView bookImage4;

  private ReadNewQuitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coversLayout, @NonNull AppCompatTextView addBookText,
      @NonNull AppCompatTextView authorName, @NonNull AppCompatTextView bookName,
      @NonNull AppCompatTextView introText, @NonNull View maskView,
      @NonNull AppCompatTextView quitText, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView backgroundImage, @NonNull ImageView bookImage1,
      @NonNull ImageView bookImage2, @NonNull ImageView bookImage3, @NonNull ImageView bookImage4) {
    this.rootView = rootView;
    this.coversLayout = coversLayout;
    this.addBookText = addBookText;
    this.authorName = authorName;
    this.bookName = bookName;
    this.introText = introText;
    this.maskView = maskView;
    this.quitText = quitText;
    this.contentLayout = contentLayout;
    this.backgroundImage = backgroundImage;
    this.bookImage1 = bookImage1;
    this.bookImage2 = bookImage2;
    this.bookImage3 = bookImage3;
    this.bookImage4 = bookImage4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadNewQuitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadNewQuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. parent, when given, only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_read_new_quit, parent, false);
    // Precondition: a non-null parent is required when attachToParent is true. The attach precedes
    // bind, so a missing child throws after the root was already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadNewQuitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id name.
    int id;
    // A break on any null lookup exits this labelled block and skips the return. Control then
    // reaches the exception below, with id holding the failed lookup's id.
    missingId: {
      id = R.id.cl_book_covers;
      ConstraintLayout coversLayout = ViewBindings.findChildViewById(rootView, R.id.cl_book_covers);
      if (coversLayout == null) {
        break missingId;
      }

      id = R.id.frag_new_quit_add_book_tv;
      AppCompatTextView addBookText = ViewBindings.findChildViewById(rootView, R.id.frag_new_quit_add_book_tv);
      if (addBookText == null) {
        break missingId;
      }

      id = R.id.frag_new_quit_author_name;
      AppCompatTextView authorName = ViewBindings.findChildViewById(rootView, R.id.frag_new_quit_author_name);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.frag_new_quit_book_name;
      AppCompatTextView bookName = ViewBindings.findChildViewById(rootView, R.id.frag_new_quit_book_name);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.frag_new_quit_intro;
      AppCompatTextView introText = ViewBindings.findChildViewById(rootView, R.id.frag_new_quit_intro);
      if (introText == null) {
        break missingId;
      }

      id = R.id.frag_new_quit_mask;
      View maskView = ViewBindings.findChildViewById(rootView, R.id.frag_new_quit_mask);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.frag_new_quit_quit_tv;
      AppCompatTextView quitText = ViewBindings.findChildViewById(rootView, R.id.frag_new_quit_quit_tv);
      if (quitText == null) {
        break missingId;
      }

      // The cast sits between the quit text and background lookups. A root of another type throws
      // ClassCastException only once the first seven children were found, before any image lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.quit_background_img;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, R.id.quit_background_img);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.quit_book_1;
      ImageView bookImage1 = ViewBindings.findChildViewById(rootView, R.id.quit_book_1);
      if (bookImage1 == null) {
        break missingId;
      }

      id = R.id.quit_book_2;
      ImageView bookImage2 = ViewBindings.findChildViewById(rootView, R.id.quit_book_2);
      if (bookImage2 == null) {
        break missingId;
      }

      id = R.id.quit_book_3;
      ImageView bookImage3 = ViewBindings.findChildViewById(rootView, R.id.quit_book_3);
      if (bookImage3 == null) {
        break missingId;
      }

      id = R.id.quit_book_4;
      ImageView bookImage4 = ViewBindings.findChildViewById(rootView, R.id.quit_book_4);
      if (bookImage4 == null) {
        break missingId;
      }

      // contentLayout and the cast rootView are the same object, so the constructor receives the
      // root twice.
      return new ReadNewQuitBinding((ConstraintLayout) rootView, coversLayout, addBookText,
          authorName, bookName, introText, maskView, quitText, contentLayout, backgroundImage,
          bookImage1, bookImage2, bookImage3, bookImage4);
    }
    // Example: if quit_book_3 is absent, id holds R.id.quit_book_3 when the break fires. The
    // message carries that resource's name, not that of the last id in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
