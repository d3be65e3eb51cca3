/*
 * Inflates or wraps a layout whose ConstraintLayout root holds nine required children: three
 * RelativeLayouts and six AppCompatTextViews, each exposed as a final field. Both inflate
 * overloads end in bind. bind looks up every child by id in a fixed order and builds the binding
 * only when all are found. If any lookup fails, it throws naming the first missing id, so every
 * field is non-null once an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookVaultItemTagBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, so a root of another
   * class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView ivHotLeft;

  @NonNull
  public final AppCompatTextView ivHotMiddle;

  @NonNull
  public final AppCompatTextView ivHotRight;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlMiddle;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvMiddle;

  @NonNull
  public final AppCompatTextView tvRight;

  /**
   * Private so instances come only from bind, after every view has been checked non-null.
   */
  private BookVaultItemTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView ivHotLeft, @NonNull AppCompatTextView ivHotMiddle,
      @NonNull AppCompatTextView ivHotRight, @NonNull RelativeLayout rlLeft,
      @NonNull RelativeLayout rlMiddle, @NonNull RelativeLayout rlRight,
      @NonNull AppCompatTextView tvLeft, @NonNull AppCompatTextView tvMiddle,
      @NonNull AppCompatTextView tvRight) {
    this.rootView = rootView;
    this.ivHotLeft = ivHotLeft;
    this.ivHotMiddle = ivHotMiddle;
    this.ivHotRight = ivHotRight;
    this.rlLeft = rlLeft;
    this.rlMiddle = rlMiddle;
    this.rlRight = rlRight;
    this.tvLeft = tvLeft;
    this.tvMiddle = tvMiddle;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookVaultItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookVaultItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. With true, LayoutInflater would
    // return the parent and bind would search the wrong tree. A non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_book_vault_item_tag, parent, false);
    // Attaching needs a non-null parent; true with a null parent throws NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookVaultItemTagBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // findChildViewById searches the views below rootView but not rootView itself, and yields
      // null when no view has the id. id is reassigned before each lookup so it holds the one that
      // failed.
      id = R.id.iv_hot_left;
      AppCompatTextView ivHotLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivHotLeft == null) {
        break missingId;
      }

      id = R.id.iv_hot_middle;
      AppCompatTextView ivHotMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivHotMiddle == null) {
        break missingId;
      }

      id = R.id.iv_hot_right;
      AppCompatTextView ivHotRight = ViewBindings.findChildViewById(rootView, id);
      if (ivHotRight == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_middle;
      RelativeLayout rlMiddle = ViewBindings.findChildViewById(rootView, id);
      if (rlMiddle == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.tv_left;
      AppCompatTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      AppCompatTextView tvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The lookup order decides which id is reported: if rl_left and tv_right are both absent,
      // the message names rl_left.
      return new BookVaultItemTagBinding((ConstraintLayout) rootView, ivHotLeft, ivHotMiddle,
          ivHotRight, rlLeft, rlMiddle, rlRight, tvLeft, tvMiddle, tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
