/*
 * Holds the views of a special-single layout: a RelativeLayout root containing a FrameLayout
 * container and an ImageView picture. Both inflate overloads inflate the layout and hand it to
 * bind. bind looks the two children up in a fixed order and builds the binding only when both are
 * found, so once a binding exists every public field is non-null.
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

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookStoreSpecialSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout specialContain;

  @NonNull
  public final ImageView singlePic;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private BookStoreSpecialSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout specialContain, @NonNull ImageView singlePic) {
    this.root = rootView;
    this.specialContain = specialContain;
    this.singlePic = singlePic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookStoreSpecialSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreSpecialSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens separately just
    // below.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_special_single, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreSpecialSingleBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // The container is looked up first. If both children are absent, the error names
      // item_special_contain, and special_single_pic is never searched.
      id = R.id.item_special_contain;
      FrameLayout specialContain = ViewBindings.findChildViewById(rootView, id);
      if (specialContain == null) {
        break missingId;
      }

      id = R.id.special_single_pic;
      ImageView singlePic = ViewBindings.findChildViewById(rootView, id);
      if (singlePic == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a RelativeLayout,
      // even after both children were found.
      return new BookStoreSpecialSingleBinding((RelativeLayout) rootView, specialContain,
          singlePic);
    }
    // Resolves the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
