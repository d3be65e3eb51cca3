/*
 * Wraps the inflated rank-single item layout so callers reach its cover image, tag image and three
 * text views through final fields instead of repeated lookups. Both inflate overloads end in bind.
 * bind resolves every child once and either returns an instance with all fields set or throws, so
 * no instance ever holds a null field. The root is a ConstraintLayout and is exposed twice:
 * through getRoot and as contentLayout.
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
import com.evveza.common.ui.YYImageView;

public final class BookRankSingleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final YYImageView tagImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView authorText;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final AppCompatTextView nameText;

  private BookRankSingleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImage, @NonNull YYImageView tagImage,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView authorText,
      @NonNull AppCompatTextView infoText, @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.tagImage = tagImage;
    this.contentLayout = contentLayout;
    this.authorText = authorText;
    this.infoText = infoText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookRankSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookRankSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never lets the inflater attach. LayoutInflater can then build layout
    // params suited to that parent, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_single_1, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. If a child is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static BookRankSingleItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id name.
    int id;
    // A break on the first null lookup leaves this labelled block, skipping the return and falling
    // through to the error path. At that point id still holds the id of the lookup that failed.
    missingId: {
      id = R.id.iv_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, R.id.iv_cover);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      YYImageView tagImage = ViewBindings.findChildViewById(rootView, R.id.iv_tag);
      if (tagImage == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout. It runs only
      // after the cover and tag lookups succeed, so a miss on either of those is reported first as
      // a missing id.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_book_author;
      AppCompatTextView authorText = ViewBindings.findChildViewById(rootView, R.id.tv_book_author);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.tv_book_info;
      AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, R.id.tv_book_info);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, R.id.tv_book_name);
      if (nameText == null) {
        break missingId;
      }

      return new BookRankSingleItemBinding((ConstraintLayout) rootView, coverImage, tagImage,
          contentLayout, authorText, infoText, nameText);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if only
    // tv_book_author is absent, the message ends with a name containing tv_book_author.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
