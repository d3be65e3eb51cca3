/*
 * Binds a pull-to-refresh header layout with an image, a progress bar and a text view to typed
 * fields. inflate creates the layout unattached, optionally adds it to the parent, and hands the
 * root to bind. bind checks the three children in turn and throws at the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class PullToRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView pullToRefreshImage;

  @NonNull
  public final ProgressBar pullToRefreshProgress;

  @NonNull
  public final AppCompatTextView pullToRefreshText;

  private PullToRefreshHeaderBinding(@NonNull RelativeLayout root,
      @NonNull ImageView pullToRefreshImage,
      @NonNull ProgressBar pullToRefreshProgress,
      @NonNull AppCompatTextView pullToRefreshText) {
    this.root = root;
    this.pullToRefreshImage = pullToRefreshImage;
    this.pullToRefreshProgress = pullToRefreshProgress;
    this.pullToRefreshText = pullToRefreshText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the result is the header's own root, which bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.pull_to_refresh_header, parent, false);
    // If attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullToRefreshHeaderBinding bind(@NonNull View rootView) {
    // Each failed lookup throws at once instead of breaking out of a labelled block, so later
    // children are not searched. For example, a missing image stops bind before the progress bar
    // is looked up.
    int id = R.id.pull_to_refresh_image;
    ImageView pullToRefreshImage = ViewBindings.findDescendantById(rootView, id);
    if (pullToRefreshImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.pull_to_refresh_progress;
    ProgressBar pullToRefreshProgress = ViewBindings.findDescendantById(rootView, id);
    if (pullToRefreshProgress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.pull_to_refresh_text;
    AppCompatTextView pullToRefreshText = ViewBindings.findDescendantById(rootView, id);
    if (pullToRefreshText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The cast throws ClassCastException if the header's root is not a RelativeLayout.
    return new PullToRefreshHeaderBinding((RelativeLayout) rootView, pullToRefreshImage,
        pullToRefreshProgress, pullToRefreshText);
  }
}
