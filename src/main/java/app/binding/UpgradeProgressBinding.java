/*
 * Binds the fragment_upgrade_progress layout, whose name differs from this class, to typed fields.
 * The fields are a progress bar, two images layered with it, a progress text and a mask view.
 * inflate creates the layout unattached, adds it to a parent when asked, and passes the root to
 * bind. bind looks up the five children in order and throws at the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class UpgradeProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Bound from night_mask and typed as a plain View, so any view kind matches.
   */
  @NonNull
  public final View nightMask;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView progressBarOverlayer;

  @NonNull
  public final ImageView progressRunner;

  @NonNull
  public final AppCompatTextView tvProgress;

  private UpgradeProgressBinding(@NonNull FrameLayout root, @NonNull View nightMask,
      @NonNull ProgressBar progressBar, @NonNull ImageView progressBarOverlayer,
      @NonNull ImageView progressRunner, @NonNull AppCompatTextView tvProgress) {
    this.root = root;
    this.nightMask = nightMask;
    this.progressBar = progressBar;
    this.progressBarOverlayer = progressBarOverlayer;
    this.progressRunner = progressRunner;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static UpgradeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so bind receives the layout root; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_upgrade_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeProgressBinding bind(@NonNull View rootView) {
    // Each lookup throws immediately when null, so the children after a missing one are never
    // looked up.
    int id = R.id.night_mask;
    View nightMask = ViewBindings.findDescendantById(rootView, id);
    if (nightMask == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // This id comes from another package's R class rather than the app's. The layout must use that
    // same id for the lookup to succeed.
    id = com.facebook.R.id.progress_bar;
    ProgressBar progressBar = ViewBindings.findDescendantById(rootView, id);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.progress_bar_overlayer;
    ImageView progressBarOverlayer = ViewBindings.findDescendantById(rootView, id);
    if (progressBarOverlayer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.progress_runner;
    ImageView progressRunner = ViewBindings.findDescendantById(rootView, id);
    if (progressRunner == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tv_progress;
    AppCompatTextView tvProgress = ViewBindings.findDescendantById(rootView, id);
    if (tvProgress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new UpgradeProgressBinding((FrameLayout) rootView, nightMask, progressBar,
        progressBarOverlayer, progressRunner, tvProgress);
  }
}
