/*
 * Binds read_float_adcoin_view, a ConstraintLayout root holding three AppCompatImageViews. bind
 * reuses the root as floatLayout, looks up the three images, and throws a named exception for the
 * first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ReadFloatAdCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final ConstraintLayout floatLayout;

  @NonNull
  public final AppCompatImageView imgFloatBg;

  @NonNull
  public final AppCompatImageView imgFloatClose;

  @NonNull
  public final AppCompatImageView imgFloatCoin;

  private ReadFloatAdCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout floatLayout, @NonNull AppCompatImageView imgFloatBg,
      @NonNull AppCompatImageView imgFloatClose, @NonNull AppCompatImageView imgFloatCoin) {
    this.rootView = rootView;
    this.floatLayout = floatLayout;
    this.imgFloatBg = imgFloatBg;
    this.imgFloatClose = imgFloatClose;
    this.imgFloatCoin = imgFloatCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadFloatAdCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadFloatAdCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.read_float_adcoin_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadFloatAdCoinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // floatLayout is taken from the root itself rather than looked up, so it can never be the
      // missing view. The cast runs before any lookup, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      ConstraintLayout floatLayout = (ConstraintLayout) rootView;

      id = R.id.img_float_bg;
      // The three image lookups run in this order; the first null result skips to the throw after
      // the block.
      AppCompatImageView imgFloatBg = ViewBindings.findChildViewById(rootView, id);
      if (imgFloatBg == null) {
        break missingId;
      }

      id = R.id.img_float_close;
      AppCompatImageView imgFloatClose = ViewBindings.findChildViewById(rootView, id);
      if (imgFloatClose == null) {
        break missingId;
      }

      id = R.id.img_float_coin;
      AppCompatImageView imgFloatCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgFloatCoin == null) {
        break missingId;
      }

      // The root is supplied both as rootView and, through floatLayout, as a field, so the two
      // refer to one view.
      return new ReadFloatAdCoinBinding((ConstraintLayout) rootView, floatLayout, imgFloatBg,
          imgFloatClose, imgFloatCoin);
    }
    // id names the image whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
