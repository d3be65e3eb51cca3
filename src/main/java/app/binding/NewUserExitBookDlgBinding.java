/*
 * Binds the views of a dialog layout that shows a book's name and picture along with several text
 * actions. inflate builds the tree without attaching it, adds it to a parent on request, and then
 * delegates to bind. bind fetches ten required children in a fixed order, stops at the first one
 * absent and throws a NullPointerException naming it. Otherwise it builds an instance whose final
 * fields point into that one tree.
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

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Callers use the public fields directly to set text, images and click listeners; the class itself
 * attaches no behaviour to them.
 */
public final class NewUserExitBookDlgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView dialogAddBookshelf;

  @NonNull
  public final AppCompatTextView dialogBookName;

  @NonNull
  public final View dialogBottomLine;

  @NonNull
  public final AppCompatTextView dialogCancel;

  @NonNull
  public final View dialogMask;

  @NonNull
  public final ImageView dialogX;

  @NonNull
  public final ImageView ivBookPic;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout readExitContainer;

  @NonNull
  public final AppCompatTextView textMainQuit;

  /**
   * Private, so callers cannot bypass the null checks done in bind.
   */
  private NewUserExitBookDlgBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView dialogAddBookshelf, @NonNull AppCompatTextView dialogBookName,
      @NonNull View dialogBottomLine, @NonNull AppCompatTextView dialogCancel,
      @NonNull View dialogMask, @NonNull ImageView dialogX, @NonNull ImageView ivBookPic,
      @NonNull LinearLayout llMain, @NonNull LinearLayout readExitContainer,
      @NonNull AppCompatTextView textMainQuit) {
    this.rootView = rootView;
    this.dialogAddBookshelf = dialogAddBookshelf;
    this.dialogBookName = dialogBookName;
    this.dialogBottomLine = dialogBottomLine;
    this.dialogCancel = dialogCancel;
    this.dialogMask = dialogMask;
    this.dialogX = dialogX;
    this.ivBookPic = ivBookPic;
    this.llMain = llMain;
    this.readExitContainer = readExitContainer;
    this.textMainQuit = textMainQuit;
  }

  /**
   * The RelativeLayout returned here is the view a dialog or container should display.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserExitBookDlgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root keeps only the layout params from its own attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserExitBookDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root, which bind
    // expects; parent, if given, supplies layout params. When attachToParent is true, parent must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.new_user_exit_book_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's RelativeLayout root, for instance the result of inflate or a
   * view inflated elsewhere from the same layout.
   */
  @NonNull
  public static NewUserExitBookDlgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // On a break, control skips to the error path with id naming the lookup that failed. For
    // example, if dialog_x is absent, the first five views are found, id ends as R.id.dialog_x,
    // and the last four lookups never run.
    missingId: {
      id = R.id.dialog_add_bookshelf;
      AppCompatTextView dialogAddBookshelf = ViewBindings.findChildViewById(rootView, id);
      if (dialogAddBookshelf == null) {
        break missingId;
      }

      id = R.id.dialog_book_name;
      AppCompatTextView dialogBookName = ViewBindings.findChildViewById(rootView, id);
      if (dialogBookName == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_line;
      View dialogBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomLine == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      AppCompatTextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_mask;
      View dialogMask = ViewBindings.findChildViewById(rootView, id);
      if (dialogMask == null) {
        break missingId;
      }

      id = R.id.dialog_x;
      ImageView dialogX = ViewBindings.findChildViewById(rootView, id);
      if (dialogX == null) {
        break missingId;
      }

      id = R.id.iv_book_pic;
      ImageView ivBookPic = ViewBindings.findChildViewById(rootView, id);
      if (ivBookPic == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.read_exit_container;
      LinearLayout readExitContainer = ViewBindings.findChildViewById(rootView, id);
      if (readExitContainer == null) {
        break missingId;
      }

      id = R.id.text_main_quit;
      AppCompatTextView textMainQuit = ViewBindings.findChildViewById(rootView, id);
      if (textMainQuit == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the cast of rootView to
      // RelativeLayout happens here.
      return new NewUserExitBookDlgBinding((RelativeLayout) rootView, dialogAddBookshelf,
          dialogBookName, dialogBottomLine, dialogCancel, dialogMask, dialogX, ivBookPic, llMain,
          readExitContainer, textMainQuit);
    }
    // getResourceName produces a readable name for the id, and the exception that follows carries
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
