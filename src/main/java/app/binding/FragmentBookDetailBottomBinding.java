/*
 * Binds the book-detail bottom layout, exposing three AppCompatTextView buttons and a FrameLayout,
 * rightButtonRoot, as final fields under a ConstraintLayout root. Each inflate path creates the
 * views and passes the root to bind. bind finds the four children by id in order and constructs
 * the binding only when none is missing. The first absent id is reported in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentBookDetailBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView centerButton;

  @NonNull
  public final AppCompatTextView leftButton;

  @NonNull
  public final AppCompatTextView rightButton;

  /**
   * bind casts the btn_right_root view to FrameLayout; another view class there throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout rightButtonRoot;

  private FragmentBookDetailBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView centerButton, @NonNull AppCompatTextView leftButton,
      @NonNull AppCompatTextView rightButton, @NonNull FrameLayout rightButtonRoot) {
    this.rootView = rootView;
    this.centerButton = centerButton;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.rightButtonRoot = rightButtonRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own top view. The optional attach
    // happens next and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_book_detail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookDetailBottomBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path below can name exactly the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.btn_center;
      AppCompatTextView centerButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (centerButton == null) {
        break missingId;
      }

      id = R.id.btn_left;
      AppCompatTextView leftButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.btn_right;
      AppCompatTextView rightButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.btn_right_root;
      FrameLayout rightButtonRoot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightButtonRoot == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; the children were
      // all checked first.
      return new FragmentBookDetailBottomBinding((ConstraintLayout) rootView, centerButton,
          leftButton, rightButton, rightButtonRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
