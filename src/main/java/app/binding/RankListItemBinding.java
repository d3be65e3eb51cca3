/*
 * Inflates or wraps a layout with a ConstraintLayout root and ten required children: two
 * ImageViews, a YYImageView, five AppCompatTextViews and two plain Views. bind looks each child up
 * by id in declaration order and builds the binding only if all ten are present, so every public
 * field is non-null once an instance exists. A missing child stops the lookups at that point and
 * produces a NullPointerException naming its id.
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

import com.ifnovel.read.R;
import com.evveza.common.ui.YYImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final YYImageView ivTag;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvBookInfo;

  @NonNull
  public final AppCompatTextView tvBookName;

  @NonNull
  public final AppCompatTextView tvEndBottom;

  @NonNull
  public final AppCompatTextView tvState;

  /**
   * Typed only as View, so any view class placed under v_dis satisfies the lookup.
   */
  @NonNull
  public final View vDis;

  @NonNull
  public final View vDis2;

  /**
   * Takes the already checked views in the order bind finds them; only bind calls it.
   */
  private RankListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivMark, @NonNull YYImageView ivTag, @NonNull AppCompatTextView tvAuthor,
      @NonNull AppCompatTextView tvBookInfo, @NonNull AppCompatTextView tvBookName,
      @NonNull AppCompatTextView tvEndBottom, @NonNull AppCompatTextView tvState,
      @NonNull View vDis, @NonNull View vDis2) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivMark = ivMark;
    this.ivTag = ivTag;
    this.tvAuthor = tvAuthor;
    this.tvBookInfo = tvBookInfo;
    this.tvBookName = tvBookName;
    this.tvEndBottom = tvEndBottom;
    this.tvState = tvState;
    this.vDis = vDis;
    this.vDis2 = vDis2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no container layout params; the caller is responsible for
    // adding it anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only supplies layout params here. Passing false keeps the inflated
    // root as the return value that bind needs.
    View root = inflater.inflate(R.layout.rank_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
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
      // findChildViewById is generic, so the result is cast to YYImageView at this assignment. A
      // view of another class under iv_tag throws ClassCastException here rather than breaking to
      // the error.
      YYImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_author;
      AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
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

      id = R.id.tv_end_bottom;
      AppCompatTextView tvEndBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvEndBottom == null) {
        break missingId;
      }

      id = R.id.tv_state;
      AppCompatTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.v_dis;
      View vDis = ViewBindings.findChildViewById(rootView, id);
      if (vDis == null) {
        break missingId;
      }

      id = R.id.v_dis2;
      View vDis2 = ViewBindings.findChildViewById(rootView, id);
      if (vDis2 == null) {
        break missingId;
      }

      // If, say, tv_state were absent, tvAuthor through tvEndBottom would already be found but
      // discarded, and the message would name tv_state. Later ids are never checked.
      return new RankListItemBinding((ConstraintLayout) rootView, ivCover, ivMark, ivTag,
          tvAuthor, tvBookInfo, tvBookName, tvEndBottom, tvState, vDis, vDis2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
