/*
 * Inflates activity_book_store_page and binds its eleven required views to final fields, with the
 * RelativeLayout root available through getRoot. inflate builds the view tree, optionally adds it
 * to a parent and passes it to bind. bind resolves each id below the root, casts it to its field
 * type and only then calls the private constructor. The first missing id aborts with a
 * NullPointerException naming its resource, so a returned binding has no null fields.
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

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BookStorePageBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; it is the only field not found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appModeLogo;

  @NonNull
  public final AppCompatTextView appModeQuitTv;

  @NonNull
  public final RelativeLayout appModeTitleRoot;

  @NonNull
  public final FrameLayout bookStorePageLayout;

  @NonNull
  public final ImageView loadingImg;

  @NonNull
  public final RelativeLayout normalTitleRoot;

  @NonNull
  public final FrameLayout topToolBar;

  @NonNull
  public final LinearLayout topToolBarBack;

  @NonNull
  public final ImageView topToolBarBackImg;

  @NonNull
  public final AppCompatTextView topToolBarText;

  /**
   * Declared as plain View, so bind accepts it without a cast whatever widget the layout uses.
   */
  @NonNull
  public final View vaultActListMask;

  /**
   * Private and called only from bind once all eleven views are found. Several arguments share a
   * type, such as three ImageViews and two FrameLayouts, so the call in bind must keep this exact
   * order or views land in the wrong fields without a compile error.
   */
  private BookStorePageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appModeLogo,
      @NonNull AppCompatTextView appModeQuitTv, @NonNull RelativeLayout appModeTitleRoot,
      @NonNull FrameLayout bookStorePageLayout, @NonNull ImageView loadingImg,
      @NonNull RelativeLayout normalTitleRoot, @NonNull FrameLayout topToolBar,
      @NonNull LinearLayout topToolBarBack, @NonNull ImageView topToolBarBackImg,
      @NonNull AppCompatTextView topToolBarText, @NonNull View vaultActListMask) {
    this.rootView = rootView;
    this.appModeLogo = appModeLogo;
    this.appModeQuitTv = appModeQuitTv;
    this.appModeTitleRoot = appModeTitleRoot;
    this.bookStorePageLayout = bookStorePageLayout;
    this.loadingImg = loadingImg;
    this.normalTitleRoot = normalTitleRoot;
    this.topToolBar = topToolBar;
    this.topToolBarBack = topToolBarBack;
    this.topToolBarBackImg = topToolBarBackImg;
    this.topToolBarText = topToolBarText;
    this.vaultActListMask = vaultActListMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStorePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root is returned detached and without
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStorePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so this returns the inflated root rather than parent; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_book_store_page, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static BookStorePageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A null from ViewBindings.findChildViewById counts as missing. Lookups stop at the first one, so later ids are
    // not checked, and changing the order changes which id is reported.
    missingId: {
      // Assigning id before each lookup keeps it equal to the id being tested when the block is
      // left.
      id = R.id.app_mode_logo;
      // A view with this id but of another class throws ClassCastException here, not the
      // missing-view NullPointerException.
      ImageView appModeLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appModeLogo == null) {
        break missingId;
      }

      id = R.id.app_mode_quit_tv;
      AppCompatTextView appModeQuitTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (appModeQuitTv == null) {
        break missingId;
      }

      id = R.id.app_mode_title_root;
      RelativeLayout appModeTitleRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (appModeTitleRoot == null) {
        break missingId;
      }

      id = R.id.book_store_page_layout;
      FrameLayout bookStorePageLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookStorePageLayout == null) {
        break missingId;
      }

      id = R.id.loading_img;
      ImageView loadingImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.normal_title_root;
      RelativeLayout normalTitleRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (normalTitleRoot == null) {
        break missingId;
      }

      id = R.id.top_tool_bar;
      FrameLayout topToolBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topToolBar == null) {
        break missingId;
      }

      id = R.id.top_tool_bar_back;
      LinearLayout topToolBarBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topToolBarBack == null) {
        break missingId;
      }

      id = R.id.top_tool_bar_back_img;
      ImageView topToolBarBackImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topToolBarBackImg == null) {
        break missingId;
      }

      id = R.id.top_tool_bar_text;
      AppCompatTextView topToolBarText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (topToolBarText == null) {
        break missingId;
      }

      id = R.id.vault_act_list_mask;
      View vaultActListMask = ViewBindings.findChildViewById(rootView, id);
      if (vaultActListMask == null) {
        break missingId;
      }

      // Reached only once all eleven lookups returned non-null; a root that is not a
      // RelativeLayout fails this cast.
      return new BookStorePageBinding((RelativeLayout) rootView, appModeLogo, appModeQuitTv,
          appModeTitleRoot, bookStorePageLayout, loadingImg, normalTitleRoot, topToolBar,
          topToolBarBack, topToolBarBackImg, topToolBarText, vaultActListMask);
    }
    // getResourceName maps the numeric id to its package:type/entry form; for example, if only
    // top_tool_bar_text is absent, the message ends in id/top_tool_bar_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
