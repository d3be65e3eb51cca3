/*
 * Binds the hot-search-rank header layout, a ConstraintLayout root with one required text view.
 * inflate inflates head_hot_search_rank and passes the root to bind. bind finds the text view by
 * id and either returns a new holder with fixed references or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class HeadHotSearchRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView headTv;

  private HeadHotSearchRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView headTv) {
    this.rootView = rootView;
    this.headTv = headTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadHotSearchRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadHotSearchRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.head_hot_search_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadHotSearchRankBinding bind(@NonNull View rootView) {
    // With only one view to find, the check is done inline without a labeled block. A missing
    // head_tv throws a NullPointerException whose message ends with that id's resource name.
    int id = R.id.head_tv;
    AppCompatTextView headTv = ViewBindings.findDescendantById(rootView, id);
    if (headTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast, so a root of any other type throws ClassCastException.
    return new HeadHotSearchRankBinding((ConstraintLayout) rootView, headTv);
  }
}
