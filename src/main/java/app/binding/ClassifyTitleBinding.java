/*
 * Binds module_view_holder_classify_title, a LinearLayout row with a title text, left and right
 * FrameLayouts, a top background View and a bottom ShapeView. inflate builds the tree and hands it
 * to bind. bind collects the five children in order and returns a binding, or throws with the name
 * of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeView;
import com.ifnovel.read.R;

public final class ClassifyTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout classifyItemLeftImg;

  @NonNull
  public final FrameLayout classifyItemRightImg;

  @NonNull
  public final AppCompatTextView classifyItemTitle;

  /**
   * Typed as plain View, so callers reach only View methods unless they cast it themselves.
   */
  @NonNull
  public final View topLinerBg;

  @NonNull
  public final ShapeView viewBottomRadius;

  /**
   * Fields are final and set once from the views bind has already null-checked, so a built binding
   * never holds a null child.
   */
  private ClassifyTitleBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout classifyItemLeftImg, @NonNull FrameLayout classifyItemRightImg,
      @NonNull AppCompatTextView classifyItemTitle, @NonNull View topLinerBg,
      @NonNull ShapeView viewBottomRadius) {
    this.root = root;
    this.classifyItemLeftImg = classifyItemLeftImg;
    this.classifyItemRightImg = classifyItemRightImg;
    this.classifyItemTitle = classifyItemTitle;
    this.topLinerBg = topLinerBg;
    this.viewBottomRadius = viewBottomRadius;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ClassifyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater: the parent only supplies layout params, and
    // attaching happens below, which needs a non-null parent or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.module_view_holder_classify_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassifyTitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order classify_item_left_img, classify_item_right_img,
    // classify_item_title, top_liner_bg, view_bottom_radius. If only view_bottom_radius is absent,
    // the four views already found are dropped and the message names view_bottom_radius.
    missingId: {
      id = R.id.classify_item_left_img;
      FrameLayout classifyItemLeftImg = ViewBindings.findDescendantById(rootView, id);
      if (classifyItemLeftImg == null) {
        break missingId;
      }

      id = R.id.classify_item_right_img;
      FrameLayout classifyItemRightImg = ViewBindings.findDescendantById(rootView, id);
      if (classifyItemRightImg == null) {
        break missingId;
      }

      id = R.id.classify_item_title;
      AppCompatTextView classifyItemTitle = ViewBindings.findDescendantById(rootView, id);
      if (classifyItemTitle == null) {
        break missingId;
      }

      id = R.id.top_liner_bg;
      View topLinerBg = ViewBindings.findDescendantById(rootView, id);
      if (topLinerBg == null) {
        break missingId;
      }

      id = R.id.view_bottom_radius;
      ShapeView viewBottomRadius = ViewBindings.findDescendantById(rootView, id);
      if (viewBottomRadius == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top element of the layout is not a
      // LinearLayout.
      return new ClassifyTitleBinding((LinearLayout) rootView, classifyItemLeftImg,
          classifyItemRightImg, classifyItemTitle, topLinerBg, viewBottomRadius);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
