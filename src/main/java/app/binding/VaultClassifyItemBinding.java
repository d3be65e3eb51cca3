/*
 * Binds a classification item from R.layout.fragment_book_vault_item_classify that holds sixteen
 * required views. Covers, shadows and names each appear twice, with the second copy marked by a
 * Right suffix, while left/right and leftLayout/rightLayout form two more pairs. inflate creates
 * the tree and hands the root to bind, which checks the sixteen ids in a fixed order and builds
 * the holder only if every lookup returns a view. The first missing id is reported by resource
 * name in a NullPointerException, and the root must be a ConstraintLayout for the final cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

public final class VaultClassifyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverOne;

  @NonNull
  public final ImageView coverOneRight;

  @NonNull
  public final ImageView coverThree;

  @NonNull
  public final ImageView coverThreeRight;

  @NonNull
  public final ImageView coverTwo;

  @NonNull
  public final ImageView coverTwoRight;

  /**
   * Resolved from com.facebook.R.id.left, not the app's R, and typed as plain View.
   */
  @NonNull
  public final View left;

  /**
   * Like left, its id comes from com.facebook.R.
   */
  @NonNull
  public final View right;

  /**
   * Looked up by rl_left; this is a different view from the left field above, which uses its own
   * id.
   */
  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final View shadowLeft;

  @NonNull
  public final View shadowLeftRight;

  @NonNull
  public final View shadowRight;

  @NonNull
  public final View shadowRightRight;

  @NonNull
  public final AppCompatTextView classifyName;

  @NonNull
  public final AppCompatTextView classifyNameRight;

  /**
   * Parameter order must match the argument order in bind; since many parameters share the type
   * ImageView or View, swapping two of them still compiles but binds the wrong view.
   */
  private VaultClassifyItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverOne,
      @NonNull ImageView coverOneRight, @NonNull ImageView coverThree,
      @NonNull ImageView coverThreeRight, @NonNull ImageView coverTwo,
      @NonNull ImageView coverTwoRight, @NonNull View left, @NonNull View right,
      @NonNull RelativeLayout leftLayout, @NonNull RelativeLayout rightLayout,
      @NonNull View shadowLeft, @NonNull View shadowLeftRight, @NonNull View shadowRight,
      @NonNull View shadowRightRight, @NonNull AppCompatTextView classifyName,
      @NonNull AppCompatTextView classifyNameRight) {
    this.rootView = rootView;
    this.coverOne = coverOne;
    this.coverOneRight = coverOneRight;
    this.coverThree = coverThree;
    this.coverThreeRight = coverThreeRight;
    this.coverTwo = coverTwo;
    this.coverTwoRight = coverTwoRight;
    this.left = left;
    this.right = right;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.shadowLeft = shadowLeft;
    this.shadowLeftRight = shadowLeftRight;
    this.shadowRight = shadowRight;
    this.shadowRightRight = shadowRightRight;
    this.classifyName = classifyName;
    this.classifyNameRight = classifyNameRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaultClassifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaultClassifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_vault_item_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaultClassifyItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in this order, so a layout missing several ids reports only the earliest one;
      // for example, if both iv_cover_two and shadow_left are absent, iv_cover_two is named.
      id = R.id.iv_cover_one;
      ImageView coverOne = ViewBindings.findDescendantById(rootView, id);
      if (coverOne == null) {
        break missingId;
      }

      id = R.id.iv_cover_one_right;
      ImageView coverOneRight = ViewBindings.findDescendantById(rootView, id);
      if (coverOneRight == null) {
        break missingId;
      }

      id = R.id.iv_cover_three;
      ImageView coverThree = ViewBindings.findDescendantById(rootView, id);
      if (coverThree == null) {
        break missingId;
      }

      id = R.id.iv_cover_three_right;
      ImageView coverThreeRight = ViewBindings.findDescendantById(rootView, id);
      if (coverThreeRight == null) {
        break missingId;
      }

      id = R.id.iv_cover_two;
      ImageView coverTwo = ViewBindings.findDescendantById(rootView, id);
      if (coverTwo == null) {
        break missingId;
      }

      id = R.id.iv_cover_two_right;
      ImageView coverTwoRight = ViewBindings.findDescendantById(rootView, id);
      if (coverTwoRight == null) {
        break missingId;
      }

      // The left and right ids are taken from com.facebook.R while the rest use the app's R; the
      // layout has to use those same ids for these two lookups to succeed.
      id = com.facebook.R.id.left;
      View left = ViewBindings.findDescendantById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = com.facebook.R.id.right;
      View right = ViewBindings.findDescendantById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout leftLayout = ViewBindings.findDescendantById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rightLayout = ViewBindings.findDescendantById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.shadow_left;
      View shadowLeft = ViewBindings.findDescendantById(rootView, id);
      if (shadowLeft == null) {
        break missingId;
      }

      id = R.id.shadow_left_right;
      View shadowLeftRight = ViewBindings.findDescendantById(rootView, id);
      if (shadowLeftRight == null) {
        break missingId;
      }

      id = R.id.shadow_right;
      View shadowRight = ViewBindings.findDescendantById(rootView, id);
      if (shadowRight == null) {
        break missingId;
      }

      id = R.id.shadow_right_right;
      View shadowRightRight = ViewBindings.findDescendantById(rootView, id);
      if (shadowRightRight == null) {
        break missingId;
      }

      id = R.id.tv_classify_name;
      AppCompatTextView classifyName = ViewBindings.findDescendantById(rootView, id);
      if (classifyName == null) {
        break missingId;
      }

      id = R.id.tv_classify_name_right;
      AppCompatTextView classifyNameRight = ViewBindings.findDescendantById(rootView, id);
      if (classifyNameRight == null) {
        break missingId;
      }

      // Arguments follow constructor order: covers in one, three, two order, each followed by its
      // Right copy, then the left/right views, the two layouts, the four shadows and the two
      // names. This line is reached only when all sixteen lookups succeeded.
      return new VaultClassifyItemBinding((ConstraintLayout) rootView, coverOne, coverOneRight,
          coverThree, coverThreeRight, coverTwo, coverTwoRight, left, right, leftLayout, rightLayout,
          shadowLeft, shadowLeftRight, shadowRight, shadowRightRight, classifyName,
          classifyNameRight);
    }
    // id here is whatever was assigned just before the break, so it always names one of the
    // sixteen ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
