/*
 * Binds a small item layout: an image and a title text under a ConstraintLayout root. inflate
 * inflates the layout resource and passes its root to bind. bind looks up the image first and then
 * the title. It throws a NullPointerException that names the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding xml->Java类
 */
public final class MatrixItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView matrixItemImg;

  @NonNull
  public final AppCompatTextView matrixItemTitleTv;

  /**
   * Private, so instances only come from bind, which has already rejected null views.
   */
  private MatrixItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView matrixItemImg,
      @NonNull AppCompatTextView matrixItemTitleTv) {
    this.rootView = rootView;
    this.matrixItemImg = matrixItemImg;
    this.matrixItemTitleTv = matrixItemTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes are not turned into LayoutParams, and the
    // view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_matrix_item_type_normal, parent, false);
    // When this flag is true, the parent must be non-null. The view is added before bind, so a
    // bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup that failed, so the message after the block names the title id if
    // only the title is missing.
    int id;
    missingId: {
      id = R.id.matrix_item_img;
      ImageView matrixItemImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (matrixItemImg == null) {
        break missingId;
      }

      id = R.id.matrix_item_title;
      AppCompatTextView matrixItemTitleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (matrixItemTitleTv == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root of another type fails here with
      // ClassCastException.
      return new MatrixItemBinding((ConstraintLayout) rootView, matrixItemImg, matrixItemTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
