/*
 * Wraps one inflated list screen by exposing its root ConstraintLayout and seventeen child views
 * as final fields. A caller either calls inflate, which inflates the layout resource and passes
 * the result to bind, or calls bind directly on a view tree it already has. bind looks up each
 * child by id in a fixed order. It builds the binding only when every lookup succeeds. The first
 * id that cannot be found ends the search and is named in a NullPointerException, so a binding
 * never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding xml->Java类
 */
public final class MarkListBinding implements ViewBinding {
  /**
   * Kept private so that getRoot is the only way to reach the root. It is the same view object
   * that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIv;

  @NonNull
  public final ImageFilterView bookCoverIv;

  @NonNull
  public final AppCompatTextView bookNameTv;

  @NonNull
  public final AppCompatTextView bookStateTv;

  @NonNull
  public final ImageView chapterViewPushImg;

  @NonNull
  public final AppCompatTextView chapterViewPushTv;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so hiding this
   * one field hides that whole set at once.
   */
  @NonNull
  public final Group chapterViewPushTvGroup;

  @NonNull
  public final View headBgView;

  @NonNull
  public final View headLineView;

  /**
   * Like chapterViewPushTvGroup, this Group changes the visibility of all the views it references
   * together.
   */
  @NonNull
  public final Group markEmptyGroup;

  @NonNull
  public final AppCompatImageView markEmptyIv;

  /**
   * This is the only list container in the binding. Adapters and layout managers are set on it by
   * the caller, not here.
   */
  @NonNull
  public final RecyclerView markListRv;

  @NonNull
  public final AppCompatImageView shadowIv;

  @NonNull
  public final AppCompatImageView sortIv;

  @NonNull
  public final AppCompatTextView sortTv;

  @NonNull
  public final AppCompatTextView tvNoMarkPrompt1;

  @NonNull
  public final AppCompatTextView tvNoMarkPrompt2;

  /**
   * Private so that only bind can create instances, after it has checked every argument for null.
   */
  private MarkListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView arrowIv,
      @NonNull ImageFilterView bookCoverIv, @NonNull AppCompatTextView bookNameTv,
      @NonNull AppCompatTextView bookStateTv, @NonNull ImageView chapterViewPushImg,
      @NonNull AppCompatTextView chapterViewPushTv, @NonNull Group chapterViewPushTvGroup,
      @NonNull View headBgView, @NonNull View headLineView, @NonNull Group markEmptyGroup,
      @NonNull AppCompatImageView markEmptyIv, @NonNull RecyclerView markListRv,
      @NonNull AppCompatImageView shadowIv, @NonNull AppCompatImageView sortIv,
      @NonNull AppCompatTextView sortTv, @NonNull AppCompatTextView tvNoMarkPrompt1,
      @NonNull AppCompatTextView tvNoMarkPrompt2) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.bookCoverIv = bookCoverIv;
    this.bookNameTv = bookNameTv;
    this.bookStateTv = bookStateTv;
    this.chapterViewPushImg = chapterViewPushImg;
    this.chapterViewPushTv = chapterViewPushTv;
    this.chapterViewPushTvGroup = chapterViewPushTvGroup;
    this.headBgView = headBgView;
    this.headLineView = headLineView;
    this.markEmptyGroup = markEmptyGroup;
    this.markEmptyIv = markEmptyIv;
    this.markListRv = markListRv;
    this.shadowIv = shadowIv;
    this.sortIv = sortIv;
    this.sortTv = sortTv;
    this.tvNoMarkPrompt1 = tvNoMarkPrompt1;
    this.tvNoMarkPrompt2 = tvNoMarkPrompt2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the narrow ConstraintLayout type, so callers can use layout-specific methods without
    // a cast.
    return rootView;
  }

  @NonNull
  public static MarkListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build LayoutParams from, so the root's own
    // layout attributes are dropped. The result is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while asking the inflater not to attach lets the parent create
    // LayoutParams from the XML. Adding the view is left to the next step.
    View root = inflater.inflate(R.layout.mark_list, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails, the root is already inside the parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static MarkListBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break, it still holds the id that failed,
    // and that id is used for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block. Control reaches the return inside only
    // when all seventeen lookups succeed. For example, if arrow_iv and book_cover_iv are found but
    // book_name_tv is not, the break skips the remaining fourteen lookups, and the message names
    // book_name_tv.
    missingId: {
      id = R.id.arrow_iv;
      // The search covers the views under rootView. A view with this id but a different class
      // fails the cast with ClassCastException rather than returning null.
      AppCompatImageView arrowIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.book_cover_iv;
      ImageFilterView bookCoverIv = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (bookCoverIv == null) {
        break missingId;
      }

      id = R.id.book_name_tv;
      AppCompatTextView bookNameTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookNameTv == null) {
        break missingId;
      }

      id = R.id.book_state_tv;
      AppCompatTextView bookStateTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookStateTv == null) {
        break missingId;
      }

      id = R.id.chapter_view_push_img;
      ImageView chapterViewPushImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chapterViewPushImg == null) {
        break missingId;
      }

      id = R.id.chapter_view_push_tv;
      AppCompatTextView chapterViewPushTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (chapterViewPushTv == null) {
        break missingId;
      }

      id = R.id.chapter_view_push_tv_group;
      Group chapterViewPushTvGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (chapterViewPushTvGroup == null) {
        break missingId;
      }

      id = R.id.head_bg_v;
      // Stored as a plain View, so any widget type with this id is accepted and no cast can fail.
      View headBgView = ViewBindings.findChildViewById(rootView, id);
      if (headBgView == null) {
        break missingId;
      }

      id = R.id.head_line_v;
      View headLineView = ViewBindings.findChildViewById(rootView, id);
      if (headLineView == null) {
        break missingId;
      }

      id = R.id.mark_empty_group;
      Group markEmptyGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (markEmptyGroup == null) {
        break missingId;
      }

      id = R.id.mark_empty_iv;
      AppCompatImageView markEmptyIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (markEmptyIv == null) {
        break missingId;
      }

      id = R.id.mark_list_rv;
      RecyclerView markListRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (markListRv == null) {
        break missingId;
      }

      id = R.id.shadow_iv;
      AppCompatImageView shadowIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (shadowIv == null) {
        break missingId;
      }

      id = R.id.sort_iv;
      AppCompatImageView sortIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (sortIv == null) {
        break missingId;
      }

      id = R.id.sort_tv;
      AppCompatTextView sortTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (sortTv == null) {
        break missingId;
      }

      id = R.id.tv_no_mark_prompt1;
      AppCompatTextView tvNoMarkPrompt1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoMarkPrompt1 == null) {
        break missingId;
      }

      id = R.id.tv_no_mark_prompt2;
      AppCompatTextView tvNoMarkPrompt2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoMarkPrompt2 == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up. A root that is not a ConstraintLayout
      // throws ClassCastException here, even after every child was found.
      return new MarkListBinding((ConstraintLayout) rootView, arrowIv, bookCoverIv, bookNameTv,
          bookStateTv, chapterViewPushImg, chapterViewPushTv, chapterViewPushTvGroup, headBgView,
          headLineView, markEmptyGroup, markEmptyIv, markListRv, shadowIv, sortIv, sortTv,
          tvNoMarkPrompt1, tvNoMarkPrompt2);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need not declare or catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
