/*
 * Gives typed access to the views of an inflated alert-window dialog layout: a close icon, a
 * pull-to-refresh web view, and the root LinearLayout. Both inflate overloads build the view tree
 * without attaching it and add it to the parent only when asked. They then pass the root to bind,
 * which resolves each required child and throws on the first one that is absent. Because the
 * constructor is private and bind checks every lookup, any binding it returns has all fields
 * non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ifnovel.read.R;
import com.evveza.adreader.view.webview.PullToRefreshWebView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code res/layout/alertwindow_dlg.xml}.
 */
public final class AlertWindowDialogBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView close;

  /**
   * This is the same object as rootView, so a change made through either reference affects the one
   * root layout.
   */
  @NonNull public final LinearLayout contentLayout;

  @NonNull public final PullToRefreshWebView webView;

  private AlertWindowDialogBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView close,
      @NonNull LinearLayout contentLayout,
      @NonNull PullToRefreshWebView webView) {
    this.rootView = rootView;
    this.close = close;
    this.contentLayout = contentLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to LinearLayout only after the close lookup has succeeded. A root of another
   * ViewGroup type that still holds the close icon therefore fails with ClassCastException rather
   * than with the missing-view message.
   */
  @NonNull
  public static AlertWindowDialogBinding bind(@NonNull View rootView) {
    int id;

    // id is reused for every lookup, so the exception message names the resource of the lookup
    // that failed.
    id = R.id.close;
    ImageView close = ViewBindings.findChildViewById(rootView, id);
    if (close == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root layout doubles as the content container.
    LinearLayout contentLayout = ((LinearLayout) rootView);

    // The web view is looked up after the root cast. If both are wrong, the cast error is the one
    // reported.
    id = R.id.webview;
    PullToRefreshWebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new AlertWindowDialogBinding(contentLayout, close, contentLayout, webView);
  }

  @NonNull
  public static AlertWindowDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return AlertWindowDialogBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static AlertWindowDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets a non-null parent supply layout params without attaching the view.
    // Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.alertwindow_dlg, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }

    return AlertWindowDialogBinding.bind(root);
  }
}
