/*
 * Binds a feed item layout rooted in a ConstraintLayout to a Group, a card, a cover image, a point
 * container and four text views. The inflate methods create the tree and hand its root to bind,
 * which finds all eight children by id in a fixed order. If any is absent bind throws with that
 * child's resource name; otherwise it returns a binding whose final fields keep each reference.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class FeedSmallImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper that refers to other views by id rather than holding
   * them, yet bind still requires it to be present like any other child.
   */
  @NonNull
  public final Group feedGroup;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final AppCompatTextView descriptionText;

  /**
   * Found through the id book_store_feed_small_img_root; despite that name it is a child card,
   * while the binding's own root is kept in rootView.
   */
  @NonNull
  public final CardView coverCard;

  @NonNull
  public final FrameLayout pointContainer;

  @NonNull
  public final AppCompatTextView tagText;

  @NonNull
  public final AppCompatTextView tag2Text;

  @NonNull
  public final AppCompatTextView wordsText;

  /**
   * Private, so instances are built only by bind once all eight children exist.
   */
  private FeedSmallImgBinding(@NonNull ConstraintLayout rootView, @NonNull Group feedGroup,
      @NonNull ImageView coverImage, @NonNull AppCompatTextView descriptionText,
      @NonNull CardView coverCard, @NonNull FrameLayout pointContainer,
      @NonNull AppCompatTextView tagText, @NonNull AppCompatTextView tag2Text,
      @NonNull AppCompatTextView wordsText) {
    this.rootView = rootView;
    this.feedGroup = feedGroup;
    this.coverImage = coverImage;
    this.descriptionText = descriptionText;
    this.coverCard = coverCard;
    this.pointContainer = pointContainer;
    this.tagText = tagText;
    this.tag2Text = tag2Text;
    this.wordsText = wordsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root is returned detached with no parent layout params.
   */
  @NonNull
  public static FeedSmallImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedSmallImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always off during inflation; a true attachToParent is done by addView below, which
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_book_store_feed_small_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedSmallImgBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // On any failed lookup the break skips the return with id still set to that child's id. The
    // order is fixed, so if both book_store_feed_small_group and book_store_feed_small_words are
    // absent, only the group id is reported.
    missingId: {
      id = R.id.book_store_feed_small_group;
      Group feedGroup = ViewBindings.findChildViewById(rootView, id);
      if (feedGroup == null) {
        break missingId;
      }

      id = R.id.book_store_feed_small_img_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.book_store_feed_small_img_des;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.book_store_feed_small_img_root;
      // The lookup is cast to CardView on assignment; a view with this id of another class throws
      // ClassCastException rather than reaching the missing-id exception.
      CardView coverCard = ViewBindings.findChildViewById(rootView, id);
      if (coverCard == null) {
        break missingId;
      }

      id = R.id.book_store_feed_small_point;
      FrameLayout pointContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointContainer == null) {
        break missingId;
      }

      id = R.id.book_store_feed_small_tag;
      AppCompatTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.book_store_feed_small_tag2;
      AppCompatTextView tag2Text = ViewBindings.findChildViewById(rootView, id);
      if (tag2Text == null) {
        break missingId;
      }

      id = R.id.book_store_feed_small_words;
      AppCompatTextView wordsText = ViewBindings.findChildViewById(rootView, id);
      if (wordsText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FeedSmallImgBinding((ConstraintLayout) rootView, feedGroup, coverImage,
          descriptionText, coverCard, pointContainer, tagText, tag2Text, wordsText);
    }
    // Only reached through a break; getResourceName gives the full package:type/entry name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
