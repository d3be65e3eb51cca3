/*
 * Binds the view_book_sign layout, a FrameLayout holding three ViewStubs, and exposes them as
 * style1 to style3. inflate builds the tree and calls bind, which finds the three stubs by id in
 * order and throws with the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ViewBookSignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as ViewStub references. Inflating one through its inflate method swaps it in the
   * hierarchy for the layout it loads, so bind must run on a tree where the stubs are still
   * present.
   */
  @NonNull
  public final ViewStub style1;

  @NonNull
  public final ViewStub style2;

  @NonNull
  public final ViewStub style3;

  private ViewBookSignBinding(@NonNull FrameLayout rootView, @NonNull ViewStub style1,
      @NonNull ViewStub style2, @NonNull ViewStub style3) {
    this.rootView = rootView;
    this.style1 = style1;
    this.style2 = style2;
    this.style3 = style3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBookSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBookSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; with attachToParent true the root is added to parent
    // below, so parent must then not be null.
    View root = inflater.inflate(R.layout.view_book_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBookSignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.view_style1;
      ViewStub style1 = ViewBindings.findDescendantById(rootView, id);
      if (style1 == null) {
        break missingId;
      }

      id = R.id.view_style2;
      ViewStub style2 = ViewBindings.findDescendantById(rootView, id);
      if (style2 == null) {
        break missingId;
      }

      id = R.id.view_style3;
      ViewStub style3 = ViewBindings.findDescendantById(rootView, id);
      if (style3 == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all three stubs are
      // found.
      return new ViewBookSignBinding((FrameLayout) rootView, style1, style2, style3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
