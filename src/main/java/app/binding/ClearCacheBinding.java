/*
 * Inflates activity_clear_cache and binds two text views and a LinearLayout under a
 * NestedScrollView root. Both inflate overloads pass the new tree to bind. bind resolves
 * clear_cache_tv, clear_set_tv and root_cl in that order and only then calls the private
 * constructor; the first id not found ends in a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ClearCacheBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView clearCacheTv;

  @NonNull
  public final AppCompatTextView clearSetTv;

  /**
   * Found by id below the root, unlike rootView; it is a separate view, not the NestedScrollView
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootCl;

  private ClearCacheBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView clearCacheTv, @NonNull AppCompatTextView clearSetTv,
      @NonNull LinearLayout rootCl) {
    this.rootView = rootView;
    this.clearCacheTv = clearCacheTv;
    this.clearSetTv = clearSetTv;
    this.rootCl = rootCl;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClearCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the inflated root itself; addView
    // attaches it afterwards when requested, so if bind then throws, the root stays attached.
    View root = inflater.inflate(R.layout.activity_clear_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearCacheBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.clear_cache_tv;
      AppCompatTextView clearCacheTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (clearCacheTv == null) {
        break missingId;
      }

      id = R.id.clear_set_tv;
      AppCompatTextView clearSetTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (clearSetTv == null) {
        break missingId;
      }

      id = R.id.root_cl;
      LinearLayout rootCl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootCl == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a NestedScrollView or this
      // cast throws ClassCastException.
      return new ClearCacheBinding((NestedScrollView) rootView, clearCacheTv, clearSetTv, rootCl);
    }
    // getResourceName gives the package:type/entry name of whichever id failed; for example, the
    // message ends in id/root_cl when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
