/*
 * Binds a mark-list row from R.layout.mark_list_item and exposes its creation-time, description
 * and title text views plus a line view. inflate produces the row and passes it to bind, which
 * resolves each id in turn, casts the root to ConstraintLayout and returns the holder. The first
 * id that finds no view is turned into its resource name and thrown in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

public final class MarkListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView createTime;

  @NonNull
  public final AppCompatTextView describe;

  /**
   * Typed as plain View, so only base View operations are available without a cast.
   */
  @NonNull
  public final View lineV;

  @NonNull
  public final AppCompatTextView title;

  private MarkListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView createTime, @NonNull AppCompatTextView describe,
      @NonNull View lineV, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.createTime = createTime;
    this.describe = describe;
    this.lineV = lineV;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mark_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.create_time;
      AppCompatTextView createTime = ViewBindings.findDescendantById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.describe;
      AppCompatTextView describe = ViewBindings.findDescendantById(rootView, id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.line_v;
      View lineV = ViewBindings.findDescendantById(rootView, id);
      if (lineV == null) {
        break missingId;
      }

      // Unlike the other three ids, this one is taken from com.facebook.R, so the layout must
      // carry a view with that title id for the lookup to succeed.
      id = com.facebook.R.id.title;
      AppCompatTextView title = ViewBindings.findDescendantById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new MarkListItemBinding((ConstraintLayout) rootView, createTime, describe, lineV,
          title);
    }
    // Reached only through a break; for example, line_v is reported when createTime and describe
    // were found but the line view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
