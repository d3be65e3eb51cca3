/*
 * Binds a floating coin view with a close button: a ConstraintLayout root holding a background
 * image, a close image and a coin image. The inflate overloads inflate the layout unattached,
 * optionally add it to a parent, and delegate to bind. bind casts the root first, then resolves
 * the three images in a fixed order, throwing on the first missing one. The root is exposed twice,
 * as getRoot() and as floatRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code res/layout/read_float_adcoin_view_close.xml}.
 */
public final class ReadFloatAdCoinCloseBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * This is the same instance as rootView, not a separately looked-up child, so changes through
   * either reference reach the one root.
   */
  @NonNull public final ConstraintLayout floatRoot;

  @NonNull public final AppCompatImageView floatBg;

  @NonNull public final AppCompatImageView floatClose;

  @NonNull public final AppCompatImageView floatCoin;

  private ReadFloatAdCoinCloseBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout floatRoot,
      @NonNull AppCompatImageView floatBg,
      @NonNull AppCompatImageView floatClose,
      @NonNull AppCompatImageView floatCoin) {
    this.rootView = rootView;
    this.floatRoot = floatRoot;
    this.floatBg = floatBg;
    this.floatClose = floatClose;
    this.floatCoin = floatCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadFloatAdCoinCloseBinding bind(@NonNull View rootView) {
    int id;

    // The cast happens before any lookup. A root of the wrong type therefore throws
    // ClassCastException before any missing-view check can run.
    ConstraintLayout floatRoot = ((ConstraintLayout) rootView);

    // If img_float_bg and img_float_close are both missing, the message names img_float_bg,
    // because it is checked first.
    id = R.id.img_float_bg;
    AppCompatImageView floatBg = ViewBindings.findChildViewById(rootView, id);
    if (floatBg == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.img_float_close;
    AppCompatImageView floatClose = ViewBindings.findChildViewById(rootView, id);
    if (floatClose == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.img_float_coin;
    AppCompatImageView floatCoin = ViewBindings.findChildViewById(rootView, id);
    if (floatCoin == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // floatRoot fills both the rootView and floatRoot parameters, which is what makes the two
    // fields identical.
    return new ReadFloatAdCoinCloseBinding(
        floatRoot, floatRoot, floatBg, floatClose, floatCoin);
  }

  @NonNull
  public static ReadFloatAdCoinCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied until the view is added to
    // a container.
    return ReadFloatAdCoinCloseBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ReadFloatAdCoinCloseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the returned root equal to the inflated
    // ConstraintLayout, which bind casts.
    View root = inflater.inflate(R.layout.read_float_adcoin_view_close, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }

    return ReadFloatAdCoinCloseBinding.bind(root);
  }
}
