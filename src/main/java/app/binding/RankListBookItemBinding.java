/*
 * Holds typed references to every view a rank_list_book_item row needs: a cover image, a centre
 * LinearLayout, six text views and two plain views, all under a ConstraintLayout root. Both
 * inflate overloads end in bind, which finds each view by id in a fixed order. It builds the
 * holder only when all ten are found. Callers then read the public final fields and getRoot; the
 * holder never changes after construction, so one instance describes one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class RankListBookItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final LinearLayout llCenterContent;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvBookSentiment;

  @NonNull
  public final AppCompatTextView tvEndBottom;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRankNum;

  @NonNull
  public final AppCompatTextView tvState;

  /**
   * Typed only as View, so vDis and vDis2 offer no widget-specific methods without a cast.
   */
  @NonNull
  public final View vDis;

  @NonNull
  public final View vDis2;

  private RankListBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCover, @NonNull LinearLayout llCenterContent,
      @NonNull AppCompatTextView tvAuthor, @NonNull AppCompatTextView tvBookSentiment,
      @NonNull AppCompatTextView tvEndBottom, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvRankNum, @NonNull AppCompatTextView tvState, @NonNull View vDis,
      @NonNull View vDis2) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llCenterContent = llCenterContent;
    this.tvAuthor = tvAuthor;
    this.tvBookSentiment = tvBookSentiment;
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
  public static RankListBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankListBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching. Attaching happens next only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.rank_list_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankListBookItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if iv_cover and
      // ll_center_content exist but tv_author does not, id still holds R.id.tv_author when the
      // block is left, and the message ends with that id's resource name, one ending in
      // id/tv_author.
      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findDescendantById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_center_content;
      LinearLayout llCenterContent = ViewBindings.findDescendantById(rootView, id);
      if (llCenterContent == null) {
        break missingId;
      }

      id = R.id.tv_author;
      AppCompatTextView tvAuthor = ViewBindings.findDescendantById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_sentiment;
      AppCompatTextView tvBookSentiment = ViewBindings.findDescendantById(rootView, id);
      if (tvBookSentiment == null) {
        break missingId;
      }

      id = R.id.tv_end_bottom;
      AppCompatTextView tvEndBottom = ViewBindings.findDescendantById(rootView, id);
      if (tvEndBottom == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findDescendantById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      AppCompatTextView tvRankNum = ViewBindings.findDescendantById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      id = R.id.tv_state;
      AppCompatTextView tvState = ViewBindings.findDescendantById(rootView, id);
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

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException, but only after all ten lookups succeed.
      return new RankListBookItemBinding((ConstraintLayout) rootView, ivCover, llCenterContent,
          tvAuthor, tvBookSentiment, tvEndBottom, tvName, tvRankNum, tvState, vDis, vDis2);
    }
    // getResourceName gives the readable package:type/entry form of the id, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
