/*
 * Wraps the ranked-book item layout and exposes a rank group, a cover image, a rank image, six
 * text views and two plain views as final typed fields. Both inflate overloads funnel into bind,
 * which finds all eleven views by id in a fixed order. It then either returns a fully populated
 * instance or throws, so no field of a returned binding is null. The root itself is not looked up:
 * it is the view handed to bind, cast to ConstraintLayout.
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

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

public final class ClassifyRankBookItemBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rankGroup;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivRankNum;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final AppCompatTextView tvEndBottom;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRankNum;

  @NonNull
  public final AppCompatTextView tvState;

  /**
   * Typed only as View, so bind does no cast here and accepts any view type under v_dis; the same
   * holds for vDis2.
   */
  @NonNull
  public final View vDis;

  @NonNull
  public final View vDis2;

  private ClassifyRankBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rankGroup, @NonNull ImageView ivCover,
      @NonNull ImageView ivRankNum, @NonNull AppCompatTextView tvAuthor,
      @NonNull AppCompatTextView tvDes, @NonNull AppCompatTextView tvEndBottom,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvRankNum,
      @NonNull AppCompatTextView tvState, @NonNull View vDis, @NonNull View vDis2) {
    this.rootView = rootView;
    this.rankGroup = rankGroup;
    this.ivCover = ivCover;
    this.ivRankNum = ivRankNum;
    this.tvAuthor = tvAuthor;
    this.tvDes = tvDes;
    this.tvEndBottom = tvEndBottom;
    this.tvName = tvName;
    this.tvRankNum = tvRankNum;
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
  public static ClassifyRankBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifyRankBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, which keeps the root as the returned view. Attachment
    // happens only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_classify_rank_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassifyRankBookItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. When a lookup returns null, the break leaves id
    // pointing at that view, and all lookups after it are skipped.
    missingId: {
      id = R.id.cl_rank_group;
      ConstraintLayout rankGroup = (ConstraintLayout) ViewBindings.findDescendantById(rootView, id);
      if (rankGroup == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findDescendantById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_rank_num;
      ImageView ivRankNum = (ImageView) ViewBindings.findDescendantById(rootView, id);
      if (ivRankNum == null) {
        break missingId;
      }

      id = R.id.tv_author;
      AppCompatTextView tvAuthor = (AppCompatTextView) ViewBindings.findDescendantById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_des;
      AppCompatTextView tvDes = (AppCompatTextView) ViewBindings.findDescendantById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_end_bottom;
      AppCompatTextView tvEndBottom = (AppCompatTextView) ViewBindings.findDescendantById(rootView, id);
      if (tvEndBottom == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findDescendantById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      AppCompatTextView tvRankNum = (AppCompatTextView) ViewBindings.findDescendantById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      id = R.id.tv_state;
      AppCompatTextView tvState = (AppCompatTextView) ViewBindings.findDescendantById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.v_dis;
      View vDis = ViewBindings.findDescendantById(rootView, id);
      if (vDis == null) {
        break missingId;
      }

      id = R.id.v_dis2;
      View vDis2 = ViewBindings.findDescendantById(rootView, id);
      if (vDis2 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The casts of found views happen at
      // each lookup, so a view of the wrong class under an id fails there with ClassCastException
      // rather than as a missing view.
      return new ClassifyRankBookItemBinding((ConstraintLayout) rootView, rankGroup, ivCover,
          ivRankNum, tvAuthor, tvDes, tvEndBottom, tvName, tvRankNum, tvState, vDis, vDis2);
    }
    // For example, if tv_des is missing, the five lookups before it succeed, id stays R.id.tv_des,
    // and the exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
