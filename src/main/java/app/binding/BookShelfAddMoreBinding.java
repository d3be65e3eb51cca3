/*
 * Holds typed references to the arrow image and intro text of the add-more shelf item layout,
 * whose root is a YYConstraintLayout. Both inflate methods build the layout and hand it to bind.
 * bind looks up each child by id and either returns a binding with every field set or throws.
 * getRoot returns the same view that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.YYConstraintLayout;

public final class BookShelfAddMoreBinding implements ViewBinding {
  @NonNull
  private final YYConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvIntro;

  private BookShelfAddMoreBinding(@NonNull YYConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull AppCompatTextView tvIntro) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvIntro = tvIntro;
  }

  @Override
  @NonNull
  public YYConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookShelfAddMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookShelfAddMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view to it. addView below does the attaching, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_book_shelf_item_add_more_ll_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookShelfAddMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // For example, if iv_arrow is found but tv_intro is not, id still holds tv_intro when the
    // block is left, so the message names tv_intro.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      AppCompatTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      // The root is not looked up; it is cast, so a layout whose root is not a YYConstraintLayout
      // throws ClassCastException here.
      return new BookShelfAddMoreBinding((YYConstraintLayout) rootView, ivArrow, tvIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
