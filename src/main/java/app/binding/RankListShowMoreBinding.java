/*
 * Binds a one-row layout with a text view and a right-arrow image under a ConstraintLayout root.
 * inflate inflates the layout and then calls bind. bind looks up the text first and the arrow
 * second. It stops at the first id it cannot find and reports it in a NullPointerException.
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
public final class RankListShowMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemTextTv;

  @NonNull
  public final ImageView rightArrowImg;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private RankListShowMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView itemTextTv, @NonNull ImageView rightArrowImg) {
    this.rootView = rootView;
    this.itemTextTv = itemTextTv;
    this.rightArrowImg = rightArrowImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankListShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes yield no LayoutParams, and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankListShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams. Attaching happens separately, and only if
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.rank_list_fragment_show_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankListShowMoreBinding bind(@NonNull View rootView) {
    int id;
    // If item_vh_text is missing, the arrow is never looked up, and the message names
    // item_vh_text.
    missingId: {
      id = R.id.item_vh_text;
      AppCompatTextView itemTextTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTextTv == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrowImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightArrowImg == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // were found.
      return new RankListShowMoreBinding((ConstraintLayout) rootView, itemTextTv, rightArrowImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
