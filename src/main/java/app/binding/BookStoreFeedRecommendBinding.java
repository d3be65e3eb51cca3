/*
 * Holds typed references to the views of the fragment_book_store_feed_recommend layout, whose root
 * is a ConstraintLayout. inflate builds the view tree and hands it to bind. bind looks up eleven
 * required children by id and passes them, with the root, to the private constructor. bind either
 * returns a binding with every field set or throws, so callers never receive a partly filled one.
 * The fields are public and final, so callers read the views directly, and getRoot returns the
 * root for adding to a parent or setting as content.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BookStoreFeedRecommendBinding implements ViewBinding {
  /**
   * The root of the inflated layout, kept private and reached only through getRoot, whose
   * ConstraintLayout return type narrows the View that the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final Group recommendGroup;

  @NonNull
  public final ImageView recommendImage;

  @NonNull
  public final AppCompatTextView introduceText;

  @NonNull
  public final ImageView lingImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final FrameLayout pointLayout;

  @NonNull
  public final ImageView shadowImage;

  @NonNull
  public final AppCompatTextView tagText;

  @NonNull
  public final AppCompatTextView tagText2;

  @NonNull
  public final AppCompatTextView wordsText;

  /**
   * Only bind calls this, and only after every argument has passed its null check, so each field
   * is assigned once and is never null.
   */
  private BookStoreFeedRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImage, @NonNull Group recommendGroup,
      @NonNull ImageView recommendImage, @NonNull AppCompatTextView introduceText,
      @NonNull ImageView lingImage, @NonNull AppCompatTextView nameText,
      @NonNull FrameLayout pointLayout, @NonNull ImageView shadowImage,
      @NonNull AppCompatTextView tagText, @NonNull AppCompatTextView tagText2,
      @NonNull AppCompatTextView wordsText) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.recommendGroup = recommendGroup;
    this.recommendImage = recommendImage;
    this.introduceText = introduceText;
    this.lingImage = lingImage;
    this.nameText = nameText;
    this.pointLayout = pointLayout;
    this.shadowImage = shadowImage;
    this.tagText = tagText;
    this.tagText2 = tagText2;
    this.wordsText = wordsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreFeedRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreFeedRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false lets the inflater build the root's layout params for
    // that parent, and attaching is left to the explicit addView below. For that reason parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_book_store_feed_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreFeedRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A labelled block: a failed lookup breaks out with id still holding the failing id, and only
    // the full success path reaches the return inside. The lookups run in field order, so if
    // several views are absent only the first is reported.
    missingId: {
      id = R.id.bookstore_feed_recommend_bg_img;
      ImageView bgImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_group;
      Group recommendGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (recommendGroup == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_img;
      ImageView recommendImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recommendImage == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_introduce_tv;
      AppCompatTextView introduceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (introduceText == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_ling_img;
      ImageView lingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lingImage == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_name_tv;
      AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_point;
      FrameLayout pointLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (pointLayout == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_shadow_img;
      ImageView shadowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shadowImage == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_tag_tv;
      AppCompatTextView tagText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_tag_tv2;
      AppCompatTextView tagText2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tagText2 == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_words_tv;
      AppCompatTextView wordsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (wordsText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root class throws
      // ClassCastException here, and only after all eleven lookups have succeeded.
      return new BookStoreFeedRecommendBinding((ConstraintLayout) rootView, bgImage,
          recommendGroup, recommendImage, introduceText, lingImage, nameText, pointLayout,
          shadowImage, tagText, tagText2, wordsText);
    }
    // Example: if the ling image is absent, the first four lookups pass, id is set to
    // R.id.bookstore_feed_recommend_ling_img and the null check breaks out. getResourceName then
    // turns that id into a name of the form package:id/bookstore_feed_recommend_ling_img, which
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
