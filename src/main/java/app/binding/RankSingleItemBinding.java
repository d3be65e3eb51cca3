/*
 * Wraps a single ranked-book row layout and exposes a shelf-state image, a cover image, two text
 * views, a shape text view and the row root as final typed fields. inflate builds the tree and
 * passes it to bind. bind finds the five child views by id and throws on the first one it cannot
 * find. The root layout is taken from the passed view itself rather than looked up.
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

import com.hjq.shape.view.ShapeTextView;
import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

public final class RankSingleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgShelfState;

  @NonNull
  public final ImageView ivCover;

  /**
   * Same object as rootView; both rootLayout and getRoot return the view given to bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvBookInfo;

  @NonNull
  public final AppCompatTextView tvBookName;

  @NonNull
  public final ShapeTextView tvBookRead;

  private RankSingleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgShelfState, @NonNull ImageView ivCover,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView tvBookInfo,
      @NonNull AppCompatTextView tvBookName, @NonNull ShapeTextView tvBookRead) {
    this.rootView = rootView;
    this.imgShelfState = imgShelfState;
    this.ivCover = ivCover;
    this.rootLayout = rootLayout;
    this.tvBookInfo = tvBookInfo;
    this.tvBookName = tvBookName;
    this.tvBookRead = tvBookRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; attaching happens only through the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_single_t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankSingleItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the missing view and skips
    // every later lookup.
    missingId: {
      id = R.id.img_shelf_state;
      ImageView imgShelfState = (ImageView) ViewBindings.findDescendantById(rootView, id);
      if (imgShelfState == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findDescendantById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it can never raise the missing-view error. A root
      // that is not a ConstraintLayout fails here with ClassCastException, after the two image
      // lookups have already run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_book_info;
      AppCompatTextView tvBookInfo = (AppCompatTextView) ViewBindings.findDescendantById(rootView, id);
      if (tvBookInfo == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView tvBookName = (AppCompatTextView) ViewBindings.findDescendantById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_book_read;
      ShapeTextView tvBookRead = (ShapeTextView) ViewBindings.findDescendantById(rootView, id);
      if (tvBookRead == null) {
        break missingId;
      }

      // Reached only when all five child lookups succeeded. The same root object fills both the
      // rootView and rootLayout slots.
      return new RankSingleItemBinding((ConstraintLayout) rootView, imgShelfState, ivCover,
          rootLayout, tvBookInfo, tvBookName, tvBookRead);
    }
    // For example, if tv_book_read is absent, the four earlier lookups succeed, id holds
    // R.id.tv_book_read, and the message names its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
