/*
 * Binds the horizontal filter strip layout and exposes its HorizontalScrollView and RadioGroup as
 * final fields, so callers avoid repeated lookups. inflate creates the views from
 * R.layout.module_filt_horizontal_scrollview and hands the root to bind. bind checks both ids in
 * order and throws a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

public final class FilterScrollViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final RadioGroup group;

  private FilterScrollViewBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView scrollView, @NonNull RadioGroup group) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.group = group;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterScrollViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterScrollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params from that
    // parent; attachment, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.module_filt_horizontal_scrollview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterScrollViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.filt_horizontal_scrollview;
      HorizontalScrollView scrollView = ViewBindings.findDescendantById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.filt_horizontal_scrollview_group;
      RadioGroup group = ViewBindings.findDescendantById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a LinearLayout for this cast to
      // pass.
      return new FilterScrollViewBinding((LinearLayout) rootView, scrollView, group);
    }
    // If the scroll view is missing, the group lookup never runs, so id still holds
    // filt_horizontal_scrollview when the name is resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
