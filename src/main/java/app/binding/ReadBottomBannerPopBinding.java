/*
 * Wraps a layout whose root is itself an AdRemoveCoverView, so bind does no child lookup. bind
 * casts the root and stores that one object twice, as the root and as coverView. inflate builds
 * read_bottom_banner_pop and hands its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;

public final class ReadBottomBannerPopBinding implements ViewBinding {
  @NonNull
  private final AdRemoveCoverView rootView;

  @NonNull
  public final AdRemoveCoverView coverView;

  private ReadBottomBannerPopBinding(@NonNull AdRemoveCoverView rootView,
      @NonNull AdRemoveCoverView coverView) {
    this.rootView = rootView;
    this.coverView = coverView;
  }

  @Override
  @NonNull
  public AdRemoveCoverView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadBottomBannerPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadBottomBannerPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.read_bottom_banner_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadBottomBannerPopBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView", before any
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an AdRemoveCoverView.
    AdRemoveCoverView coverView = (AdRemoveCoverView) rootView;

    return new ReadBottomBannerPopBinding((AdRemoveCoverView) rootView, coverView);
  }
}
