/*
 * Inflates or wraps the dialog_read_time_task_h5 layout and holds its three required children: a
 * close ImageView, a mask View and a YYWebViewGroup. Both inflate paths end in bind. bind looks up
 * each child in a fixed order and then either builds the binding or throws, naming the first child
 * that is absent. So every public field is non-null once an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.webview.YYWebViewGroup;

public final class DialogReadTimeTaskH5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView readTimeClose;

  @NonNull
  public final View readTimeMask;

  @NonNull
  public final YYWebViewGroup readTimeWebview;

  private DialogReadTimeTaskH5Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView readTimeClose, @NonNull View readTimeMask,
      @NonNull YYWebViewGroup readTimeWebview) {
    this.rootView = rootView;
    this.readTimeClose = readTimeClose;
    this.readTimeMask = readTimeMask;
    this.readTimeWebview = readTimeWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadTimeTaskH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadTimeTaskH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. If attachToParent is true, parent must be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_read_time_task_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadTimeTaskH5Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any break from this block skips the constructor and falls through to the throw below, with
    // id still set to the view that was not found.
    missingId: {
      id = R.id.read_time_close;
      ImageView readTimeClose = ViewBindings.findChildViewById(rootView, R.id.read_time_close);
      if (readTimeClose == null) {
        break missingId;
      }

      id = R.id.read_time_mask;
      View readTimeMask = ViewBindings.findChildViewById(rootView, R.id.read_time_mask);
      if (readTimeMask == null) {
        break missingId;
      }

      id = R.id.read_time_webview;
      YYWebViewGroup readTimeWebview = ViewBindings.findChildViewById(rootView, R.id.read_time_webview);
      if (readTimeWebview == null) {
        break missingId;
      }

      return new DialogReadTimeTaskH5Binding((RelativeLayout) rootView, readTimeClose, readTimeMask,
          readTimeWebview);
    }
    // getResourceName yields the package:type/entry form. For example, a missing mask gives a
    // message ending in :id/read_time_mask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
