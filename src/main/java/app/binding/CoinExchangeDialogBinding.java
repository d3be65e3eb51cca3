/*
 * Binds the dialog_coin_exc layout. inflate inflates it and passes the root to bind, which finds
 * the YYWebViewGroup and the mask view by ID and wraps them, with the root, in a new instance. A
 * missing child makes bind throw a NullPointerException naming that ID instead of returning.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.webview.YYWebViewGroup;

public final class CoinExchangeDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final YYWebViewGroup dialogAppWeb;

  @NonNull
  public final View mainMask;

  private CoinExchangeDialogBinding(@NonNull FrameLayout rootView,
      @NonNull YYWebViewGroup dialogAppWeb, @NonNull View mainMask) {
    this.rootView = rootView;
    this.dialogAppWeb = dialogAppWeb;
    this.mainMask = mainMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinExchangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinExchangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than parent; when
    // attaching is requested, the next lines do it by hand.
    View root = inflater.inflate(R.layout.dialog_coin_exc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinExchangeDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.dialog_app_web;
      YYWebViewGroup dialogAppWeb = ViewBindings.findChildViewById(rootView, id);
      if (dialogAppWeb == null) {
        break missingId;
      }

      id = R.id.main_mask;
      View mainMask = ViewBindings.findChildViewById(rootView, id);
      if (mainMask == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException; unlike the two
      // children, it is not looked up by ID.
      return new CoinExchangeDialogBinding((FrameLayout) rootView, dialogAppWeb, mainMask);
    }
    // If only main_mask is absent, id still holds R.id.main_mask from the failed step, so the
    // message names main_mask, not dialog_app_web.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
