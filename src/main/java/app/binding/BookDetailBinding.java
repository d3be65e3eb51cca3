/*
 * Inflates the activity_book_detail layout and holds direct references to its views, so callers
 * need no findViewById calls. Both inflate overloads end in bind. bind looks up each required id
 * below the root, casts the view to its declared type and only then calls the private constructor,
 * so a returned binding has every field filled. A missing id stops the lookups and raises a
 * NullPointerException that names that id's resource. getRoot and rootViewNo return the same
 * RelativeLayout, the root handed to bind; no other state is kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.ifnovel.read.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BookDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot returns it and rootViewNo holds the
   * same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout bookDetailHeader;

  @NonNull
  public final ImageView colorLayout;

  @NonNull
  public final CoordinatorLayout detailAppBarRoot;

  @NonNull
  public final AppCompatImageView detailBack;

  @NonNull
  public final RelativeLayout detailErrorRoot;

  @NonNull
  public final AppCompatTextView detailTitle;

  @NonNull
  public final RelativeLayout detailTitleRoot;

  @NonNull
  public final RelativeLayout fragmentBookDetailBottomLayout;

  @NonNull
  public final RelativeLayout fragmentBookDetailChaptersBgRoot;

  @NonNull
  public final RelativeLayout fragmentBookDetailChaptersRoot;

  @NonNull
  public final FrameLayout fragmentBookDetailContentRoot;

  @NonNull
  public final ImageView loadingImg;

  @NonNull
  public final FrameLayout loadingRoot;

  @NonNull
  public final View nightMask;

  /**
   * Not found by id: bind sets it to the root view itself, so it is always the same object
   * getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rootViewNo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewTemp;

  /**
   * Private, so bind is the only way to build one, and it calls this only after every lookup has
   * succeeded. Seven parameters are RelativeLayouts, so swapping two of them in bind's call would
   * still compile but put views in the wrong fields; the argument order in bind must match this
   * parameter order.
   */
  private BookDetailBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout bookDetailHeader, @NonNull ImageView colorLayout,
      @NonNull CoordinatorLayout detailAppBarRoot, @NonNull AppCompatImageView detailBack,
      @NonNull RelativeLayout detailErrorRoot, @NonNull AppCompatTextView detailTitle,
      @NonNull RelativeLayout detailTitleRoot,
      @NonNull RelativeLayout fragmentBookDetailBottomLayout,
      @NonNull RelativeLayout fragmentBookDetailChaptersBgRoot,
      @NonNull RelativeLayout fragmentBookDetailChaptersRoot,
      @NonNull FrameLayout fragmentBookDetailContentRoot, @NonNull ImageView loadingImg,
      @NonNull FrameLayout loadingRoot, @NonNull View nightMask,
      @NonNull RelativeLayout rootViewNo, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvShare, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewTemp) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bookDetailHeader = bookDetailHeader;
    this.colorLayout = colorLayout;
    this.detailAppBarRoot = detailAppBarRoot;
    this.detailBack = detailBack;
    this.detailErrorRoot = detailErrorRoot;
    this.detailTitle = detailTitle;
    this.detailTitleRoot = detailTitleRoot;
    this.fragmentBookDetailBottomLayout = fragmentBookDetailBottomLayout;
    this.fragmentBookDetailChaptersBgRoot = fragmentBookDetailChaptersBgRoot;
    this.fragmentBookDetailChaptersRoot = fragmentBookDetailChaptersRoot;
    this.fragmentBookDetailContentRoot = fragmentBookDetailContentRoot;
    this.loadingImg = loadingImg;
    this.loadingRoot = loadingRoot;
    this.nightMask = nightMask;
    this.rootViewNo = rootViewNo;
    this.toolbar = toolbar;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.viewTemp = viewTemp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is inflated detached, without layout params from a parent,
    // and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater only uses parent to build the root's layout
    // params and returns the inflated root rather than parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_book_detail, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the exception leaves root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view, not only one from inflate, such as a layout inflated elsewhere; the view
   * must be a RelativeLayout or the casts at the end throw ClassCastException.
   */
  @NonNull
  public static BookDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A null from ViewBindings.findChildViewById counts as missing, and the break skips the constructor, so no partly
    // filled binding is ever built. Reordering the lookups changes which id is reported when
    // several views are absent.
    missingId: {
      // id is assigned before each lookup, so when a lookup returns null and the block is left, id
      // still holds the id that failed.
      id = R.id.app_bar;
      // Each cast assumes the layout declares this widget type for the id; a view of another type
      // with the same id throws ClassCastException instead of being reported as missing.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.book_detail_header;
      FrameLayout bookDetailHeader = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookDetailHeader == null) {
        break missingId;
      }

      id = R.id.color_layout;
      ImageView colorLayout = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.detail_appBar_root;
      CoordinatorLayout detailAppBarRoot = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailAppBarRoot == null) {
        break missingId;
      }

      id = R.id.detail_back;
      AppCompatImageView detailBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailBack == null) {
        break missingId;
      }

      id = R.id.detail_error_root;
      RelativeLayout detailErrorRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailErrorRoot == null) {
        break missingId;
      }

      id = R.id.detail_title;
      AppCompatTextView detailTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.detail_title_root;
      RelativeLayout detailTitleRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailTitleRoot == null) {
        break missingId;
      }

      id = R.id.fragment_book_detail_bottom_layout;
      RelativeLayout fragmentBookDetailBottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentBookDetailBottomLayout == null) {
        break missingId;
      }

      id = R.id.fragment_book_detail_chapters_bg_root;
      RelativeLayout fragmentBookDetailChaptersBgRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentBookDetailChaptersBgRoot == null) {
        break missingId;
      }

      id = R.id.fragment_book_detail_chapters_root;
      RelativeLayout fragmentBookDetailChaptersRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentBookDetailChaptersRoot == null) {
        break missingId;
      }

      id = R.id.fragment_book_detail_content_root;
      FrameLayout fragmentBookDetailContentRoot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentBookDetailContentRoot == null) {
        break missingId;
      }

      id = R.id.loading_img;
      ImageView loadingImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.loading_root;
      FrameLayout loadingRoot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingRoot == null) {
        break missingId;
      }

      id = R.id.night_mask;
      // nightMask and viewTemp are taken as plain View with no cast, so their widget type in the
      // layout can change without breaking bind.
      View nightMask = ViewBindings.findChildViewById(rootView, id);
      if (nightMask == null) {
        break missingId;
      }

      // No lookup: the root itself is reused, so this entry can never be the missing one.
      RelativeLayout rootViewNo = (RelativeLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView tvShare = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_temp;
      View viewTemp = ViewBindings.findChildViewById(rootView, id);
      if (viewTemp == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new BookDetailBinding((RelativeLayout) rootView, appBar, bookDetailHeader, colorLayout,
          detailAppBarRoot, detailBack, detailErrorRoot, detailTitle, detailTitleRoot,
          fragmentBookDetailBottomLayout, fragmentBookDetailChaptersBgRoot,
          fragmentBookDetailChaptersRoot, fragmentBookDetailContentRoot, loadingImg, loadingRoot,
          nightMask, rootViewNo, toolbar, tvShare, tvTitle, viewTemp);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example, if only
    // tv_share is absent, id still holds R.id.tv_share and the message ends in id/tv_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
