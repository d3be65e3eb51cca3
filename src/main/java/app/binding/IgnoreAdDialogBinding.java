/*
 * Binds the dialog_ignore_ad layout. It has a ConstraintLayout root with a RecyclerView, a close
 * ImageView, two AppCompatTextViews and two views typed as plain View. The inflate overloads
 * create the tree and pass it to bind. bind looks up the six children in order and throws
 * NullPointerException naming the first id it cannot find. On success it passes all seven views to
 * the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class IgnoreAdDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView ignoreRecyclerView;

  @NonNull
  public final ImageView ivCloseView;

  /**
   * Typed as plain View, so any view class under this id satisfies bind; the same holds for
   * webviewMask.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvCloseAd;

  @NonNull
  public final AppCompatTextView tvVideoIgnoreAd;

  @NonNull
  public final View webviewMask;

  private IgnoreAdDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView ignoreRecyclerView, @NonNull ImageView ivCloseView, @NonNull View line,
      @NonNull AppCompatTextView tvCloseAd, @NonNull AppCompatTextView tvVideoIgnoreAd,
      @NonNull View webviewMask) {
    this.rootView = rootView;
    this.ignoreRecyclerView = ignoreRecyclerView;
    this.ivCloseView = ivCloseView;
    this.line = line;
    this.tvCloseAd = tvCloseAd;
    this.tvVideoIgnoreAd = tvVideoIgnoreAd;
    this.webviewMask = webviewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IgnoreAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout_* attributes are not applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IgnoreAdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params to the inflater. Attaching is done by addView below,
    // which fails with a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ignore_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IgnoreAdDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that a break leaves it pointing at the missing view. For
    // example, if tv_close_ad is absent, the recycler view, close icon and line are found first.
    // id then holds R.id.tv_close_ad, and tv_video_ignore_ad and webview_mask are never looked up.
    missingId: {
      id = R.id.ignore_recycler_view;
      // The found view must be a RecyclerView, or the implicit cast from the generic lookup throws
      // ClassCastException instead of reaching the null check.
      RecyclerView ignoreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ignoreRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_close_view;
      ImageView ivCloseView = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseView == null) {
        break missingId;
      }

      // This id is taken from com.evveza.data.R rather than the app's R, so the layout must use
      // that id. The error message still resolves it through the root's resources.
      id = com.evveza.data.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_close_ad;
      AppCompatTextView tvCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseAd == null) {
        break missingId;
      }

      id = R.id.tv_video_ignore_ad;
      AppCompatTextView tvVideoIgnoreAd = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoIgnoreAd == null) {
        break missingId;
      }

      id = R.id.webview_mask;
      View webviewMask = ViewBindings.findChildViewById(rootView, id);
      if (webviewMask == null) {
        break missingId;
      }

      // Throws ClassCastException when the root of the layout is not a ConstraintLayout.
      return new IgnoreAdDialogBinding((ConstraintLayout) rootView, ignoreRecyclerView, ivCloseView,
          line, tvCloseAd, tvVideoIgnoreAd, webviewMask);
    }
    // Builds the error text from the resource name of whichever id was last assigned before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
