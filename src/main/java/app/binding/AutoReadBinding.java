/*
 * Wraps the auto-read layout: inflate builds its view tree, bind looks up twelve child views by id
 * beneath the ConstraintLayout root and passes them with the root to the private constructor, and
 * the object then exposes them as final fields. Both inflate overloads end in bind, so a fresh
 * tree and a caller-supplied one pass the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.AutoPageSpeedView;

public final class AutoReadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout autoSetContainer;

  @NonNull
  public final AutoPageSpeedView autoSpeedView;

  @NonNull
  public final ImageView imageAutoLine;

  @NonNull
  public final ImageView imageAutoRead;

  @NonNull
  public final ImageView ivAutoPageQuit;

  @NonNull
  public final ImageView ivAutoToolArrow;

  @NonNull
  public final RelativeLayout llAutoPageSet;

  @NonNull
  public final LinearLayout llAutoQuit;

  @NonNull
  public final RelativeLayout rlAutoRead;

  @NonNull
  public final LinearLayout rlAutoTools;

  @NonNull
  public final AppCompatTextView tvAutoPageQuit;

  @NonNull
  public final AppCompatTextView tvAutoTools;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found.
   */
  private AutoReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout autoSetContainer, @NonNull AutoPageSpeedView autoSpeedView,
      @NonNull ImageView imageAutoLine, @NonNull ImageView imageAutoRead,
      @NonNull ImageView ivAutoPageQuit, @NonNull ImageView ivAutoToolArrow,
      @NonNull RelativeLayout llAutoPageSet, @NonNull LinearLayout llAutoQuit,
      @NonNull RelativeLayout rlAutoRead, @NonNull LinearLayout rlAutoTools,
      @NonNull AppCompatTextView tvAutoPageQuit, @NonNull AppCompatTextView tvAutoTools) {
    this.rootView = rootView;
    this.autoSetContainer = autoSetContainer;
    this.autoSpeedView = autoSpeedView;
    this.imageAutoLine = imageAutoLine;
    this.imageAutoRead = imageAutoRead;
    this.ivAutoPageQuit = ivAutoPageQuit;
    this.ivAutoToolArrow = ivAutoToolArrow;
    this.llAutoPageSet = llAutoPageSet;
    this.llAutoQuit = llAutoQuit;
    this.rlAutoRead = rlAutoRead;
    this.rlAutoTools = rlAutoTools;
    this.tvAutoPageQuit = tvAutoPageQuit;
    this.tvAutoTools = tvAutoTools;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment: the root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given to the inflater only so the root gets matching layout params; attaching
    // is done by hand below, so with attachToParent true a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_auto_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoReadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw after it; the return inside
    // runs only when all twelve are found. With several views absent, only the first in this order
    // is reported.
    missingId: {
      id = R.id.auto_set_container;
      // findChildViewById returns null when no view beneath the root has the id. A view that has
      // the id but is not a RelativeLayout instead fails the implicit cast in this assignment with
      // ClassCastException.
      RelativeLayout autoSetContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoSetContainer == null) {
        break missingId;
      }

      id = R.id.auto_speed_view;
      AutoPageSpeedView autoSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (autoSpeedView == null) {
        break missingId;
      }

      id = R.id.image_auto_line;
      ImageView imageAutoLine = ViewBindings.findChildViewById(rootView, id);
      if (imageAutoLine == null) {
        break missingId;
      }

      id = R.id.image_auto_read;
      ImageView imageAutoRead = ViewBindings.findChildViewById(rootView, id);
      if (imageAutoRead == null) {
        break missingId;
      }

      id = R.id.iv_auto_page_quit;
      ImageView ivAutoPageQuit = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoPageQuit == null) {
        break missingId;
      }

      id = R.id.iv_auto_tool_arrow;
      ImageView ivAutoToolArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoToolArrow == null) {
        break missingId;
      }

      id = R.id.ll_auto_page_set;
      RelativeLayout llAutoPageSet = ViewBindings.findChildViewById(rootView, id);
      if (llAutoPageSet == null) {
        break missingId;
      }

      id = R.id.ll_auto_quit;
      LinearLayout llAutoQuit = ViewBindings.findChildViewById(rootView, id);
      if (llAutoQuit == null) {
        break missingId;
      }

      id = R.id.rl_auto_read;
      RelativeLayout rlAutoRead = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoRead == null) {
        break missingId;
      }

      id = R.id.rl_auto_tools;
      LinearLayout rlAutoTools = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoTools == null) {
        break missingId;
      }

      id = R.id.tv_auto_page_quit;
      AppCompatTextView tvAutoPageQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPageQuit == null) {
        break missingId;
      }

      id = R.id.tv_auto_tools;
      AppCompatTextView tvAutoTools = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTools == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; this cast is the only check of its type.
      return new AutoReadBinding((ConstraintLayout) rootView, autoSetContainer, autoSpeedView,
          imageAutoLine, imageAutoRead, ivAutoPageQuit, ivAutoToolArrow, llAutoPageSet, llAutoQuit,
          rlAutoRead, rlAutoTools, tvAutoPageQuit, tvAutoTools);
    }
    // id still holds the last lookup tried, the one that came back null; for example, if
    // rl_auto_read is absent, getResourceName turns that id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
