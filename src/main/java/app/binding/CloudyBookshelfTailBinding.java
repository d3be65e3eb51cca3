/*
 * Wraps the cloudy_bookshelf_tail layout, which has no child views to resolve, so bind only casts
 * the root to RelativeLayout and stores it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;

public final class CloudyBookshelfTailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CloudyBookshelfTailBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudyBookshelfTailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudyBookshelfTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attachToRoot is false. The add below runs once,
    // and only when asked, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.cloudy_bookshelf_tail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudyBookshelfTailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here; nothing else about the layout is
    // checked.
    return new CloudyBookshelfTailBinding((RelativeLayout) rootView);
  }
}
