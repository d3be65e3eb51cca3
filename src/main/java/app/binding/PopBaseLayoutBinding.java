/*
 * Binds a popup base layout: a FrameLayout root with down and up arrow images and an inner
 * FrameLayout box. The inflate overloads create the layout detached, attach it to the parent only
 * on request, and pass the root to bind. bind resolves arrow_down, arrow_up and box in that order
 * and throws on the first missing one. A binding is therefore never built with only some of its
 * views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ifnovel.read.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code res/layout/pop_base_layout.xml}.
 */
public final class PopBaseLayoutBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  /**
   * Both arrows are bound independently. The binding does not choose which one is visible, so
   * callers must set their visibility themselves.
   */
  @NonNull public final AppCompatImageView arrowDown;

  @NonNull public final AppCompatImageView arrowUp;

  /**
   * An inner FrameLayout found by the id box. It is a separate view from rootView, even though
   * both are FrameLayouts.
   */
  @NonNull public final FrameLayout box;

  private PopBaseLayoutBinding(
      @NonNull FrameLayout rootView,
      @NonNull AppCompatImageView arrowDown,
      @NonNull AppCompatImageView arrowUp,
      @NonNull FrameLayout box) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.box = box;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBaseLayoutBinding bind(@NonNull View rootView) {
    int id;

    // arrow_down is checked first. If both arrows are missing, the error names arrow_down.
    id = R.id.arrow_down;
    AppCompatImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
    if (arrowDown == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.arrow_up;
    AppCompatImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
    if (arrowUp == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.box;
    FrameLayout box = ViewBindings.findChildViewById(rootView, id);
    if (box == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root is cast to FrameLayout only after all three children are found.
    return new PopBaseLayoutBinding(((FrameLayout) rootView), arrowDown, arrowUp, box);
  }

  @NonNull
  public static PopBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached popup view. Callers that need it in a window must add getRoot()
    // themselves.
    return PopBaseLayoutBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static PopBaseLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_base_layout, parent, false);
    // attachToParent true with a null parent fails at addView, so a parent must be given in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }

    return PopBaseLayoutBinding.bind(root);
  }
}
