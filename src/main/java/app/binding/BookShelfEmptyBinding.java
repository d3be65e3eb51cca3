/*
 * Binds the empty-bookshelf view holder layout: a LinearLayout root with a tip text view and an
 * image. inflate builds the tree and passes it to bind. bind finds both children by id and throws
 * if either is missing, so a finished binding always holds all three views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class BookShelfEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView emptyViewHolderTips;

  @NonNull
  public final ImageView ivNoBook;

  private BookShelfEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView emptyViewHolderTips, @NonNull ImageView ivNoBook) {
    this.rootView = rootView;
    this.emptyViewHolderTips = emptyViewHolderTips;
    this.ivNoBook = ivNoBook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookShelfEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root, because no parent is given and attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookShelfEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Adding the view to it happens below, and that
    // step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_view_holder_book_shelf_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookShelfEmptyBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that the error path can name the absent child.
    // emptyViewHolderTips is checked first, so when both views are missing the message names
    // empty_view_holder_tips.
    missingId: {
      id = R.id.empty_view_holder_tips;
      AppCompatTextView emptyViewHolderTips = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolderTips == null) {
        break missingId;
      }

      id = R.id.iv_no_book;
      ImageView ivNoBook = ViewBindings.findChildViewById(rootView, id);
      if (ivNoBook == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated or supplied root is not a LinearLayout.
      return new BookShelfEmptyBinding((LinearLayout) rootView, emptyViewHolderTips, ivNoBook);
    }
    // Turns the id of the first missing child into its resource name and fails with a
    // NullPointerException that carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
