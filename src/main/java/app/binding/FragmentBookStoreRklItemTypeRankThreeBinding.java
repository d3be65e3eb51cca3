/*
 * Inflates or wraps a ranked book item layout and returns a holder for its RelativeLayout root and
 * six child views. These are a LinearLayout cover container, a FrameLayout, the cover, mark and
 * tag images, and the book name text. Both inflate overloads end in bind. bind looks up each id in
 * turn and either builds the full holder or throws, naming the first id with no matching view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.common.ui.YYImageView;

public final class FragmentBookStoreRklItemTypeRankThreeBinding implements ViewBinding {
  /**
   * Private, and handed out by getRoot with the RelativeLayout type rather than View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bookCoverContainer;

  @NonNull
  public final FrameLayout itemSpecialContain;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMark;

  /**
   * YYImageView is a custom view type, so the view under iv_tag must be of that class. Otherwise
   * the generic lookup's cast throws ClassCastException during bind.
   */
  @NonNull
  public final YYImageView ivTag;

  @NonNull
  public final AppCompatTextView tvBookName;

  private FragmentBookStoreRklItemTypeRankThreeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bookCoverContainer, @NonNull FrameLayout itemSpecialContain,
      @NonNull ImageView ivCover, @NonNull ImageView ivMark, @NonNull YYImageView ivTag,
      @NonNull AppCompatTextView tvBookName) {
    this.rootView = rootView;
    this.bookCoverContainer = bookCoverContainer;
    this.itemSpecialContain = itemSpecialContain;
    this.ivCover = ivCover;
    this.ivMark = ivMark;
    this.ivTag = ivTag;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookStoreRklItemTypeRankThreeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookStoreRklItemTypeRankThreeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is this item's root. Attaching to the parent
    // happens separately below, and only on request.
    View root = inflater.inflate(R.layout.fragment_book_store_rkl_item_type_rank_three, parent, false);
    // Calling addView means parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookStoreRklItemTypeRankThreeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Lookups run container first and book name last. That order decides which id appears in the
      // exception when more than one view is absent.
      id = R.id.book_cover_container;
      LinearLayout bookCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookCoverContainer == null) {
        break missingId;
      }

      id = R.id.item_special_contain;
      FrameLayout itemSpecialContain = ViewBindings.findChildViewById(rootView, id);
      if (itemSpecialContain == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      // The generic lookup casts to YYImageView on assignment, so a wrong view class here fails
      // with a cast error rather than a break.
      YYImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      // Reached only when all six children exist; the root must also be a RelativeLayout for the
      // cast.
      return new FragmentBookStoreRklItemTypeRankThreeBinding((RelativeLayout) rootView,
          bookCoverContainer, itemSpecialContain, ivCover, ivMark, ivTag, tvBookName);
    }
    // For example, if iv_mark is absent, the container, FrameLayout and cover lookups pass, the
    // fourth check breaks, and id holds R.id.iv_mark for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
