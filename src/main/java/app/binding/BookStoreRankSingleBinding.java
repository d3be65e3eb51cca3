/*
 * Binds the single-book rank item layout, exposing its author, background, cover and tag images, a
 * RelativeLayout background holder and five text views. inflate always inflates without attaching,
 * optionally adds the result to the parent itself, and then delegates to bind. bind resolves the
 * ten children in a fixed order and throws NullPointerException naming the first absent id, so
 * callers can use every field without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class BookStoreRankSingleBinding implements ViewBinding {
  /**
   * Root of the item; it must be a LinearLayout, or the cast at the end of bind throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAuthor;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivCover;

  /**
   * Typed as YYImageView and not ImageView, so the view under iv_tag in the layout must be that
   * class for bind to succeed.
   */
  @NonNull
  public final YYImageView ivTag;

  /**
   * A container looked up below the root, so it is a different view from rootView.
   */
  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final AppCompatTextView tvBookAuthor;

  @NonNull
  public final AppCompatTextView tvBookInfo;

  @NonNull
  public final AppCompatTextView tvBookName;

  @NonNull
  public final AppCompatTextView tvBookType;

  @NonNull
  public final AppCompatTextView tvHot;

  private BookStoreRankSingleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAuthor,
      @NonNull ImageView ivBackground, @NonNull ImageView ivCover, @NonNull YYImageView ivTag,
      @NonNull RelativeLayout rlBg, @NonNull AppCompatTextView tvBookAuthor,
      @NonNull AppCompatTextView tvBookInfo, @NonNull AppCompatTextView tvBookName,
      @NonNull AppCompatTextView tvBookType, @NonNull AppCompatTextView tvHot) {
    this.rootView = rootView;
    this.ivAuthor = ivAuthor;
    this.ivBackground = ivBackground;
    this.ivCover = ivCover;
    this.ivTag = ivTag;
    this.rlBg = rlBg;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookInfo = tvBookInfo;
    this.tvBookName = tvBookName;
    this.tvBookType = tvBookType;
    this.tvHot = tvHot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreRankSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root is detached and gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreRankSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns this item's root; attaching, when asked
    // for, is done by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_book_store_rkl_item_type_rank_single_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreRankSingleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A lookup that returns null leaves its id in id and jumps past the return, straight to the
    // exception. With only tv_hot missing, all nine earlier lookups pass and the message names
    // tv_hot.
    missingId: {
      id = R.id.iv_author;
      ImageView ivAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthor == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      YYImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.tv_book_author;
      AppCompatTextView tvBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_info;
      AppCompatTextView tvBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBookInfo == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_book_type;
      AppCompatTextView tvBookType = ViewBindings.findChildViewById(rootView, id);
      if (tvBookType == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      AppCompatTextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      // Only reached once all ten children were found.
      return new BookStoreRankSingleBinding((LinearLayout) rootView, ivAuthor, ivBackground, ivCover,
          ivTag, rlBg, tvBookAuthor, tvBookInfo, tvBookName, tvBookType, tvHot);
    }
    // getResourceName maps the numeric id back to its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
