/*
 * Binds one list item layout made of a root frame, an indicator view and a name text. inflate
 * builds the item, optionally adding it to a parent, and passes its root to bind. bind requires
 * both children and throws a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankListLeftItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a plain View, so only View methods such as visibility or background are available
   * on it without a cast.
   */
  @NonNull
  public final View tvRankLeftIndicator;

  @NonNull
  public final AppCompatTextView tvRankLeftName;

  private RankListLeftItemBinding(@NonNull FrameLayout rootView,
      @NonNull View tvRankLeftIndicator, @NonNull AppCompatTextView tvRankLeftName) {
    this.rootView = rootView;
    this.tvRankLeftIndicator = tvRankLeftIndicator;
    this.tvRankLeftName = tvRankLeftName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankListLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankListLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned view is the item root rather than parent; passing a RecyclerView as
    // parent gives the item correct layout params without adding it.
    View root = inflater.inflate(R.layout.rank_list_left_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankListLeftItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Lookups run indicator first, then name, so when both are missing the indicator's id is the
    // one reported.
    missingId: {
      id = R.id.tv_rank_left_indicator;
      View tvRankLeftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvRankLeftIndicator == null) {
        break missingId;
      }

      id = R.id.tv_rank_left_name;
      AppCompatTextView tvRankLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvRankLeftName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed.
      return new RankListLeftItemBinding((FrameLayout) rootView, tvRankLeftIndicator,
          tvRankLeftName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
