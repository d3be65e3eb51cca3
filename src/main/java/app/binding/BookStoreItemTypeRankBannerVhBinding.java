/*
 * Gives typed access to the twelve child views of the fragment_book_store_item_type_rank_banner_vh
 * layout, plus its ConstraintLayout root. The inflate overloads inflate the layout and pass its
 * root to bind. bind resolves each child by id in a fixed order and builds the binding only when
 * all twelve are present. The root view fills two fields, the private one behind getRoot and the
 * public rootLayout, so both always point at the same ConstraintLayout.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;

/**
 * A view binding class for the layout <code>fragment_book_store_item_type_rank_banner_vh.xml</code>.
 */
public final class BookStoreItemTypeRankBannerVhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final CardView coverGroup;

  @NonNull
  public final ImageView coverMask;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ImageView leftEar;

  @NonNull
  public final ImageView rightEar;

  @NonNull
  public final ImageView kdBadge;

  @NonNull
  public final AppCompatTextView currentPage;

  @NonNull
  public final AppCompatTextView totalPage;

  @NonNull
  public final AppCompatTextView rank;

  /**
   * This is the same object that getRoot returns. It is taken from the root itself rather than
   * found by id, so it cannot trigger the missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final FrameLayout topFrame;

  /**
   * Only bind calls this, after checking each child lookup, so every public field is non-null once
   * an instance exists.
   */
  private BookStoreItemTypeRankBannerVhBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cover, @NonNull CardView coverGroup, @NonNull ImageView coverMask,
      @NonNull AppCompatTextView description, @NonNull ImageView leftEar,
      @NonNull ImageView rightEar, @NonNull ImageView kdBadge,
      @NonNull AppCompatTextView currentPage, @NonNull AppCompatTextView totalPage,
      @NonNull AppCompatTextView rank, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView title, @NonNull FrameLayout topFrame) {
    this.rootView = rootView;
    this.cover = cover;
    this.coverGroup = coverGroup;
    this.coverMask = coverMask;
    this.description = description;
    this.leftEar = leftEar;
    this.rightEar = rightEar;
    this.kdBadge = kdBadge;
    this.currentPage = currentPage;
    this.totalPage = totalPage;
    this.rank = rank;
    this.rootLayout = rootLayout;
    this.title = title;
    this.topFrame = topFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreItemTypeRankBannerVhBinding bind(@NonNull View view) {
    int id;
    // id is reassigned before every lookup, so on the first null result the break leaves it at the
    // failing id. For a layout lacking rank_banner_vh_kd, for example, the six earlier lookups
    // succeed and the message names rank_banner_vh_kd, even if later ids are missing too.
    missingId: {
      id = R.id.rank_banner_vh_cover;
      ImageView cover = (ImageView) ViewBindings.findChildViewById(view, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.rank_banner_vh_cover_group;
      // The cast applies to whatever view carries this id, so a view of another type fails with
      // ClassCastException rather than the missing-view message.
      CardView coverGroup = (CardView) ViewBindings.findChildViewById(view, id);
      if (coverGroup == null) {
        break missingId;
      }

      id = R.id.rank_banner_vh_cover_mask;
      ImageView coverMask = (ImageView) ViewBindings.findChildViewById(view, id);
      if (coverMask == null) {
        break missingId;
      }

      id = R.id.rank_banner_vh_des;
      AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.rank_banner_vh_ear_l;
      ImageView leftEar = (ImageView) ViewBindings.findChildViewById(view, id);
      if (leftEar == null) {
        break missingId;
      }

      id = R.id.rank_banner_vh_ear_r;
      ImageView rightEar = (ImageView) ViewBindings.findChildViewById(view, id);
      if (rightEar == null) {
        break missingId;
      }

      id = R.id.rank_banner_vh_kd;
      ImageView kdBadge = (ImageView) ViewBindings.findChildViewById(view, id);
      if (kdBadge == null) {
        break missingId;
      }

      id = R.id.rank_banner_vh_page_curr;
      AppCompatTextView currentPage = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (currentPage == null) {
        break missingId;
      }

      id = R.id.rank_banner_vh_page_total;
      AppCompatTextView totalPage = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (totalPage == null) {
        break missingId;
      }

      id = R.id.rank_banner_vh_rank;
      AppCompatTextView rank = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (rank == null) {
        break missingId;
      }

      // The root view itself is also exposed as a field
      ConstraintLayout rootLayout = (ConstraintLayout) view;

      id = R.id.rank_banner_vh_title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.rank_banner_vh_top;
      FrameLayout topFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
      if (topFrame == null) {
        break missingId;
      }

      // The root is cast here a second time; the earlier rootLayout cast already requires it to be
      // a ConstraintLayout.
      return new BookStoreItemTypeRankBannerVhBinding((ConstraintLayout) view, cover, coverGroup,
          coverMask, description, leftEar, rightEar, kdBadge, currentPage, totalPage, rank,
          rootLayout, title, topFrame);
    }
    // This is reached only by a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BookStoreItemTypeRankBannerVhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so a parent, when given, only supplies layout params for the
   * root. Attaching is then done by addView, which needs a non-null parent whenever attachToParent
   * is true.
   */
  @NonNull
  public static BookStoreItemTypeRankBannerVhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner_vh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
