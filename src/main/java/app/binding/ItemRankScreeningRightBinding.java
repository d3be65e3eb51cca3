/*
 * Wraps one inflated list-item layout so callers get its image, two text views and inner container
 * as typed fields. Both inflate overloads create the layout and pass the new root to bind. bind
 * looks up each child by id, stops at the first one it cannot find, and otherwise builds the
 * binding, since the constructor is private.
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

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ItemRankScreeningRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root, cast to ConstraintLayout and exposed publicly.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView screeningImg;

  @NonNull
  public final AppCompatTextView screeningLeftTv;

  @NonNull
  public final ConstraintLayout screeningRightRoot;

  @NonNull
  public final AppCompatTextView screeningTv;

  private ItemRankScreeningRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView screeningImg,
      @NonNull AppCompatTextView screeningLeftTv, @NonNull ConstraintLayout screeningRightRoot,
      @NonNull AppCompatTextView screeningTv) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.screeningImg = screeningImg;
    this.screeningLeftTv = screeningLeftTv;
    this.screeningRightRoot = screeningRightRoot;
    this.screeningTv = screeningTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankScreeningRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankScreeningRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params, and the returned view stays the
    // layout's own root, which bind casts. Passing true would return the parent instead.
    View root = inflater.inflate(R.layout.item_rank_screening_right, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankScreeningRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Each step sets id before testing its lookup, so on a break id names the missing view. For
    // example, if the image exists but the left text does not, the message reports the left text's
    // id.
    missingId: {
      id = R.id.item_rank_screening_img;
      ImageView screeningImg = ViewBindings.findDescendantById(rootView, id);
      if (screeningImg == null) {
        break missingId;
      }

      id = R.id.item_rank_screening_left_tv;
      AppCompatTextView screeningLeftTv = ViewBindings.findDescendantById(rootView, id);
      if (screeningLeftTv == null) {
        break missingId;
      }

      id = R.id.item_rank_screening_right_root;
      ConstraintLayout screeningRightRoot = ViewBindings.findDescendantById(rootView, id);
      if (screeningRightRoot == null) {
        break missingId;
      }

      id = R.id.item_rank_screening_tv;
      AppCompatTextView screeningTv = ViewBindings.findDescendantById(rootView, id);
      if (screeningTv == null) {
        break missingId;
      }

      // This throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ItemRankScreeningRightBinding((ConstraintLayout) rootView, rootLayout, screeningImg,
          screeningLeftTv, screeningRightRoot, screeningTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
