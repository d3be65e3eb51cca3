/*
 * Binds the bookshelf_guide layout: a RelativeLayout holding one AppCompatButton and three
 * ImageView tips. inflate builds the tree and hands it to bind. bind resolves the four children in
 * a fixed order, stops at the first missing id and throws with that id's resource name. Only bind
 * reaches the private constructor, so each instance has all five views set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class BookshelfGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btKnown;

  @NonNull
  public final ImageView ivTipChangeList;

  @NonNull
  public final ImageView ivTipCloudyBookshelfLeft;

  @NonNull
  public final ImageView ivTipRight;

  /**
   * Parameters are positional and three of them share the ImageView type. The call in bind must
   * keep ivTipChangeList, ivTipCloudyBookshelfLeft and ivTipRight in this order, or the fields
   * point at the wrong tips without any compile error.
   */
  private BookshelfGuideBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btKnown,
      @NonNull ImageView ivTipChangeList, @NonNull ImageView ivTipCloudyBookshelfLeft,
      @NonNull ImageView ivTipRight) {
    this.rootView = rootView;
    this.btKnown = btKnown;
    this.ivTipChangeList = ivTipChangeList;
    this.ivTipCloudyBookshelfLeft = ivTipCloudyBookshelfLeft;
    this.ivTipRight = ivTipRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching is done by the explicit addView below, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bookshelf_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfGuideBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups decides which id is reported. For example, with bt_known present but
    // iv_tip_change_list absent, one lookup succeeds, id is left at R.id.iv_tip_change_list, and
    // the other two tips are never searched.
    missingId: {
      id = R.id.bt_known;
      AppCompatButton btKnown = ViewBindings.findChildViewById(rootView, id);
      if (btKnown == null) {
        break missingId;
      }

      id = R.id.iv_tip_change_list;
      ImageView ivTipChangeList = ViewBindings.findChildViewById(rootView, id);
      if (ivTipChangeList == null) {
        break missingId;
      }

      id = R.id.iv_tip_cloudy_bookshelf_left;
      ImageView ivTipCloudyBookshelfLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTipCloudyBookshelfLeft == null) {
        break missingId;
      }

      id = R.id.iv_tip_right;
      ImageView ivTipRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTipRight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a RelativeLayout.
      return new BookshelfGuideBinding((RelativeLayout) rootView, btKnown, ivTipChangeList,
          ivTipCloudyBookshelfLeft, ivTipRight);
    }
    // Runs only after a break, with id holding the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
