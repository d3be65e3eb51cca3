/*
 * Gives typed access to the views of a book-store feed item built around a large cover image, its
 * title and tag text views, and an enclosing card. inflate builds the view tree and passes the
 * root to bind. bind resolves all eleven child views by id in order and, if any is absent, throws
 * with the first missing id. Otherwise the private constructor stores the views in final fields.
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

public final class FragmentBookStoreFeedBigImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper that changes the visibility of the views it references
   * together. It is found among the children like any other view.
   */
  @NonNull
  public final Group bigImgGroup;

  @NonNull
  public final FrameLayout bigImgPoint;

  @NonNull
  public final AppCompatTextView bigImgTag1;

  @NonNull
  public final AppCompatTextView bigImgTag2;

  @NonNull
  public final AppCompatTextView bigImgTitle;

  @NonNull
  public final AppCompatTextView bigImgTitle2;

  @NonNull
  public final ConstraintLayout bigImgTitleRoot;

  @NonNull
  public final AppCompatTextView bigImgWords;

  @NonNull
  public final ImageView bigImgCover;

  @NonNull
  public final AppCompatTextView bigImgDes;

  /**
   * Despite its name, this is a child CardView found by id, not the binding's root. getRoot()
   * returns the outer ConstraintLayout.
   */
  @NonNull
  public final CardView bigImgRoot;

  /**
   * Only bind calls this constructor, after every view has passed its null check.
   */
  private FragmentBookStoreFeedBigImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group bigImgGroup, @NonNull FrameLayout bigImgPoint,
      @NonNull AppCompatTextView bigImgTag1, @NonNull AppCompatTextView bigImgTag2,
      @NonNull AppCompatTextView bigImgTitle, @NonNull AppCompatTextView bigImgTitle2,
      @NonNull ConstraintLayout bigImgTitleRoot, @NonNull AppCompatTextView bigImgWords,
      @NonNull ImageView bigImgCover, @NonNull AppCompatTextView bigImgDes,
      @NonNull CardView bigImgRoot) {
    this.rootView = rootView;
    this.bigImgGroup = bigImgGroup;
    this.bigImgPoint = bigImgPoint;
    this.bigImgTag1 = bigImgTag1;
    this.bigImgTag2 = bigImgTag2;
    this.bigImgTitle = bigImgTitle;
    this.bigImgTitle2 = bigImgTitle2;
    this.bigImgTitleRoot = bigImgTitleRoot;
    this.bigImgWords = bigImgWords;
    this.bigImgCover = bigImgCover;
    this.bigImgDes = bigImgDes;
    this.bigImgRoot = bigImgRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookStoreFeedBigImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookStoreFeedBigImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards lets the parent provide layout params
    // without attaching during inflation.
    View root = inflater.inflate(R.layout.fragment_book_store_feed_big_img, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookStoreFeedBigImgBinding bind(@NonNull View rootView) {
    // Tracks the current lookup, so the error path below can name whichever view was not found.
    int id;
    missingId: {
      id = R.id.book_store_big_img_group;
      // The generic lookup is cast to Group. A view with this id but another class throws
      // ClassCastException rather than breaking to the error path.
      Group bigImgGroup = ViewBindings.findChildViewById(rootView, id);
      if (bigImgGroup == null) {
        break missingId;
      }

      id = R.id.book_store_big_img_point;
      FrameLayout bigImgPoint = ViewBindings.findChildViewById(rootView, id);
      if (bigImgPoint == null) {
        break missingId;
      }

      id = R.id.book_store_big_img_tag1;
      AppCompatTextView bigImgTag1 = ViewBindings.findChildViewById(rootView, id);
      if (bigImgTag1 == null) {
        break missingId;
      }

      id = R.id.book_store_big_img_tag2;
      AppCompatTextView bigImgTag2 = ViewBindings.findChildViewById(rootView, id);
      if (bigImgTag2 == null) {
        break missingId;
      }

      id = R.id.book_store_big_img_title;
      AppCompatTextView bigImgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bigImgTitle == null) {
        break missingId;
      }

      id = R.id.book_store_big_img_title2;
      AppCompatTextView bigImgTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (bigImgTitle2 == null) {
        break missingId;
      }

      id = R.id.book_store_big_img_title_root;
      ConstraintLayout bigImgTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (bigImgTitleRoot == null) {
        break missingId;
      }

      id = R.id.book_store_big_img_words;
      AppCompatTextView bigImgWords = ViewBindings.findChildViewById(rootView, id);
      if (bigImgWords == null) {
        break missingId;
      }

      id = R.id.book_store_feed_big_img_cover;
      ImageView bigImgCover = ViewBindings.findChildViewById(rootView, id);
      if (bigImgCover == null) {
        break missingId;
      }

      id = R.id.book_store_feed_big_img_des;
      AppCompatTextView bigImgDes = ViewBindings.findChildViewById(rootView, id);
      if (bigImgDes == null) {
        break missingId;
      }

      id = R.id.book_store_feed_big_img_root;
      CardView bigImgRoot = ViewBindings.findChildViewById(rootView, id);
      if (bigImgRoot == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so the layout's top element must be one.
      return new FragmentBookStoreFeedBigImgBinding((ConstraintLayout) rootView, bigImgGroup,
          bigImgPoint, bigImgTag1, bigImgTag2, bigImgTitle, bigImgTitle2, bigImgTitleRoot,
          bigImgWords, bigImgCover, bigImgDes, bigImgRoot);
    }
    // For example, if the tag2 view were absent, the checks stop there and the message ends with
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
