/*
 * Binds the book shelf layout's view tree to typed, non-null fields, so callers reach each child
 * view without doing their own lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up thirty-one child IDs in a fixed order and casts each one to its declared type.
 * Only when every lookup succeeds does it pass the views to the private constructor; the first
 * missing ID aborts the whole binding with an exception that names that ID. The resulting object
 * holds final view references and no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;
import com.evveza.adreader.view.YYBiTextView;
import com.evveza.adreader.view.YYImageView;
import com.evveza.library.refresh.layout.YYRefreshLayout;

/**
 * Instances cannot change after construction: every field is final and set once by the private
 * constructor, so binding a new view tree means calling bind again and dropping the old object.
 */
public final class BookShelfFragmentBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot. bind casts whatever
   * root it receives to RelativeLayout, so a root of any other class fails there with a
   * ClassCastException, after all child lookups have already passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public view fields are declared in the same order that bind looks them up and that the
   * constructor takes them. Each one is non-null because bind refuses to construct the object
   * while any lookup returns null.
   */
  @NonNull
  public final YYImageView bookShelfFloatingClose;

  @NonNull
  public final YYImageView bookShelfFloatingIcon;

  @NonNull
  public final FrameLayout bookShelfFloatingIconGroup;

  @NonNull
  public final RecyclerView bookShelfRecyclerview;

  @NonNull
  public final YYRefreshLayout bookShelfRefreshLayout;

  @NonNull
  public final ImageView bookShelfSlideToTop;

  @NonNull
  public final RelativeLayout editMenu;

  @NonNull
  public final YYBiTextView editMenuCancel;

  @NonNull
  public final YYBiTextView editMenuChose;

  @NonNull
  public final YYImageView editMenuDelete;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivNoBooksImg;

  @NonNull
  public final YYImageView ivTopGameCenter;

  @NonNull
  public final ImageView ivTopGameCenterRedDot;

  @NonNull
  public final YYImageView ivTopYunBookshelf;

  /**
   * Despite its iv prefix this is a text view: bind casts its lookup to AppCompatTextView, so
   * changing the element's class in the layout means changing this field's type as well.
   */
  @NonNull
  public final AppCompatTextView ivTopYunBookshelfText;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout rlNoBooks;

  @NonNull
  public final AppCompatTextView rlNoBooksContent;

  @NonNull
  public final AppCompatTextView rlNoBooksTipsBtn;

  @NonNull
  public final RelativeLayout rlTopMain;

  @NonNull
  public final AppCompatTextView topBarBookShelfLeft;

  @NonNull
  public final AppCompatTextView topBarBookShelfReadTime;

  @NonNull
  public final AppCompatTextView topBarBookShelfRight;

  @NonNull
  public final YYImageView topBarRButton;

  @NonNull
  public final AppCompatTextView topBarRButtonText;

  @NonNull
  public final YYImageView topBarRMore;

  @NonNull
  public final AppCompatTextView topBarRMoreText;

  /**
   * Typed as AppCompatTextView even though its name ends in edittext; the cast in bind goes by
   * this declared type, not by the name.
   */
  @NonNull
  public final AppCompatTextView topBarRightEdittext;

  @NonNull
  public final ConstraintLayout topBarRightLayout;

  @NonNull
  public final YYBiTextView tvEditMenuDelete;

  /**
   * Private, so the only way to get an instance is through bind, either directly or via inflate.
   * It stores its arguments without checking them and relies on bind having already rejected
   * nulls.
   */
  private BookShelfFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull YYImageView bookShelfFloatingClose, @NonNull YYImageView bookShelfFloatingIcon,
      @NonNull FrameLayout bookShelfFloatingIconGroup, @NonNull RecyclerView bookShelfRecyclerview,
      @NonNull YYRefreshLayout bookShelfRefreshLayout, @NonNull ImageView bookShelfSlideToTop,
      @NonNull RelativeLayout editMenu, @NonNull YYBiTextView editMenuCancel,
      @NonNull YYBiTextView editMenuChose, @NonNull YYImageView editMenuDelete,
      @NonNull ImageView ivLoading, @NonNull ImageView ivNoBooksImg,
      @NonNull YYImageView ivTopGameCenter, @NonNull ImageView ivTopGameCenterRedDot,
      @NonNull YYImageView ivTopYunBookshelf, @NonNull AppCompatTextView ivTopYunBookshelfText,
      @NonNull LinearLayout llTop, @NonNull RelativeLayout rlNoBooks,
      @NonNull AppCompatTextView rlNoBooksContent, @NonNull AppCompatTextView rlNoBooksTipsBtn,
      @NonNull RelativeLayout rlTopMain, @NonNull AppCompatTextView topBarBookShelfLeft,
      @NonNull AppCompatTextView topBarBookShelfReadTime,
      @NonNull AppCompatTextView topBarBookShelfRight, @NonNull YYImageView topBarRButton,
      @NonNull AppCompatTextView topBarRButtonText, @NonNull YYImageView topBarRMore,
      @NonNull AppCompatTextView topBarRMoreText, @NonNull AppCompatTextView topBarRightEdittext,
      @NonNull ConstraintLayout topBarRightLayout, @NonNull YYBiTextView tvEditMenuDelete) {
    this.rootView = rootView;
    this.bookShelfFloatingClose = bookShelfFloatingClose;
    this.bookShelfFloatingIcon = bookShelfFloatingIcon;
    this.bookShelfFloatingIconGroup = bookShelfFloatingIconGroup;
    this.bookShelfRecyclerview = bookShelfRecyclerview;
    this.bookShelfRefreshLayout = bookShelfRefreshLayout;
    this.bookShelfSlideToTop = bookShelfSlideToTop;
    this.editMenu = editMenu;
    this.editMenuCancel = editMenuCancel;
    this.editMenuChose = editMenuChose;
    this.editMenuDelete = editMenuDelete;
    this.ivLoading = ivLoading;
    this.ivNoBooksImg = ivNoBooksImg;
    this.ivTopGameCenter = ivTopGameCenter;
    this.ivTopGameCenterRedDot = ivTopGameCenterRedDot;
    this.ivTopYunBookshelf = ivTopYunBookshelf;
    this.ivTopYunBookshelfText = ivTopYunBookshelfText;
    this.llTop = llTop;
    this.rlNoBooks = rlNoBooks;
    this.rlNoBooksContent = rlNoBooksContent;
    this.rlNoBooksTipsBtn = rlNoBooksTipsBtn;
    this.rlTopMain = rlTopMain;
    this.topBarBookShelfLeft = topBarBookShelfLeft;
    this.topBarBookShelfReadTime = topBarBookShelfReadTime;
    this.topBarBookShelfRight = topBarBookShelfRight;
    this.topBarRButton = topBarRButton;
    this.topBarRButtonText = topBarRButtonText;
    this.topBarRMore = topBarRMore;
    this.topBarRMoreText = topBarRMoreText;
    this.topBarRightEdittext = topBarRightEdittext;
    this.topBarRightLayout = topBarRightLayout;
    this.tvEditMenuDelete = tvEditMenuDelete;
  }

  /**
   * Returns the same RelativeLayout on every call. When inflate was asked to attach, this view is
   * also a child of the given parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container to resolve the root's layout parameters
   * against. The caller must add getRoot to a container itself.
   */
  @NonNull
  public static BookShelfFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so that the root gets layout parameters suited to it.
   * Attaching happens afterwards through addView rather than inside the inflater, so a true
   * attachToParent needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static BookShelfFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_fragment_main_book_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an ID is missing the exception is thrown while the root
    // is already inside the parent.
    return bind(root);
  }

  /**
   * The casts are not checked against the layout. A view whose ID matches but whose class differs
   * from the declared type throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public static BookShelfFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it identifies exactly the view that
    // was not found.
    int id;
    // This is a labelled block: any failed lookup breaks past the return and falls through to the
    // error path. Lookups run in this fixed order, so when several IDs are missing only the first
    // one in the sequence is reported. For example, if every view exists except edit_menu and
    // ll_top, six lookups succeed, id becomes R.id.edit_menu, the seventh returns null, and the
    // exception names edit_menu, never ll_top.
    missingId: {
      id = R.id.book_shelf_floating_close;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // so none of these IDs can match the root's own ID. It returns null when rootView is not a
      // ViewGroup, which ends binding at this first ID.
      YYImageView bookShelfFloatingClose = (YYImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookShelfFloatingClose == null) {
        break missingId;
      }

      id = R.id.book_shelf_floating_icon;
      YYImageView bookShelfFloatingIcon = (YYImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookShelfFloatingIcon == null) {
        break missingId;
      }

      id = R.id.book_shelf_floating_icon_group;
      FrameLayout bookShelfFloatingIconGroup = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookShelfFloatingIconGroup == null) {
        break missingId;
      }

      id = R.id.book_shelf_recyclerview;
      RecyclerView bookShelfRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (bookShelfRecyclerview == null) {
        break missingId;
      }

      id = R.id.book_shelf_refreshLayout;
      YYRefreshLayout bookShelfRefreshLayout = (YYRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookShelfRefreshLayout == null) {
        break missingId;
      }

      id = R.id.book_shelf_slide_to_top;
      ImageView bookShelfSlideToTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookShelfSlideToTop == null) {
        break missingId;
      }

      id = R.id.edit_menu;
      RelativeLayout editMenu = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (editMenu == null) {
        break missingId;
      }

      id = R.id.edit_menu_cancel;
      YYBiTextView editMenuCancel = (YYBiTextView) ViewBindings.findChildViewById(rootView, id);
      if (editMenuCancel == null) {
        break missingId;
      }

      id = R.id.edit_menu_chose;
      YYBiTextView editMenuChose = (YYBiTextView) ViewBindings.findChildViewById(rootView, id);
      if (editMenuChose == null) {
        break missingId;
      }

      id = R.id.edit_menu_delete;
      YYImageView editMenuDelete = (YYImageView) ViewBindings.findChildViewById(rootView, id);
      if (editMenuDelete == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_no_books_img;
      ImageView ivNoBooksImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoBooksImg == null) {
        break missingId;
      }

      id = R.id.iv_top_game_center;
      YYImageView ivTopGameCenter = (YYImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopGameCenter == null) {
        break missingId;
      }

      id = R.id.iv_top_game_center_red_dot;
      ImageView ivTopGameCenterRedDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopGameCenterRedDot == null) {
        break missingId;
      }

      id = R.id.iv_top_yun_bookshelf;
      YYImageView ivTopYunBookshelf = (YYImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopYunBookshelf == null) {
        break missingId;
      }

      id = R.id.iv_top_yun_bookshelf_text;
      AppCompatTextView ivTopYunBookshelfText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopYunBookshelfText == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rl_no_books;
      RelativeLayout rlNoBooks = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNoBooks == null) {
        break missingId;
      }

      id = R.id.rl_no_books_content;
      AppCompatTextView rlNoBooksContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rlNoBooksContent == null) {
        break missingId;
      }

      id = R.id.rl_no_books_tips_btn;
      AppCompatTextView rlNoBooksTipsBtn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rlNoBooksTipsBtn == null) {
        break missingId;
      }

      id = R.id.rl_top_main;
      RelativeLayout rlTopMain = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopMain == null) {
        break missingId;
      }

      id = R.id.top_bar_book_shelf_left;
      AppCompatTextView topBarBookShelfLeft = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (topBarBookShelfLeft == null) {
        break missingId;
      }

      id = R.id.top_bar_book_shelf_read_time;
      AppCompatTextView topBarBookShelfReadTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (topBarBookShelfReadTime == null) {
        break missingId;
      }

      id = R.id.top_bar_book_shelf_right;
      AppCompatTextView topBarBookShelfRight = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (topBarBookShelfRight == null) {
        break missingId;
      }

      id = R.id.top_bar_r_button;
      YYImageView topBarRButton = (YYImageView) ViewBindings.findChildViewById(rootView, id);
      if (topBarRButton == null) {
        break missingId;
      }

      id = R.id.top_bar_r_button_text;
      AppCompatTextView topBarRButtonText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (topBarRButtonText == null) {
        break missingId;
      }

      id = R.id.top_bar_r_more;
      YYImageView topBarRMore = (YYImageView) ViewBindings.findChildViewById(rootView, id);
      if (topBarRMore == null) {
        break missingId;
      }

      id = R.id.top_bar_r_more_text;
      AppCompatTextView topBarRMoreText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (topBarRMoreText == null) {
        break missingId;
      }

      id = R.id.top_bar_right_edittext;
      AppCompatTextView topBarRightEdittext = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (topBarRightEdittext == null) {
        break missingId;
      }

      id = R.id.top_bar_right_layout;
      ConstraintLayout topBarRightLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBarRightLayout == null) {
        break missingId;
      }

      id = R.id.tv_edit_menu_delete;
      YYBiTextView tvEditMenuDelete = (YYBiTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEditMenuDelete == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups have succeeded. The argument order must match the
      // constructor's parameter list exactly: many parameters share a type, so a swap would still
      // compile but would bind the wrong views to fields.
      return new BookShelfFragmentBinding((RelativeLayout) rootView, bookShelfFloatingClose,
          bookShelfFloatingIcon, bookShelfFloatingIconGroup, bookShelfRecyclerview,
          bookShelfRefreshLayout, bookShelfSlideToTop, editMenu, editMenuCancel, editMenuChose,
          editMenuDelete, ivLoading, ivNoBooksImg, ivTopGameCenter, ivTopGameCenterRedDot,
          ivTopYunBookshelf, ivTopYunBookshelfText, llTop, rlNoBooks, rlNoBooksContent,
          rlNoBooksTipsBtn, rlTopMain, topBarBookShelfLeft, topBarBookShelfReadTime,
          topBarBookShelfRight, topBarRButton, topBarRButtonText, topBarRMore, topBarRMoreText,
          topBarRightEdittext, topBarRightLayout, tvEditMenuDelete);
    }
    // getResourceName returns the ID in package:type/entry form, so the message shows the ID as it
    // is named in the layout (for example ending in id/edit_menu) rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null being returned, which keeps bind's NonNull
    // result. Callers that may face an incomplete layout have to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
