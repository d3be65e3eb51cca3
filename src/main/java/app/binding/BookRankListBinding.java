/*
 * Inflates activity_book_rank_list and exposes its rank_list_mask view and rl_rank_list
 * FrameLayout alongside the RelativeLayout root. Both inflate overloads hand the new root to bind.
 * bind finds the two ids in order and builds the binding only if both exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BookRankListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View rankListMask;

  @NonNull
  public final FrameLayout rlRankList;

  private BookRankListBinding(@NonNull RelativeLayout rootView, @NonNull View rankListMask,
      @NonNull FrameLayout rlRankList) {
    this.rootView = rootView;
    this.rankListMask = rankListMask;
    this.rlRankList = rlRankList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent while still returning the inflated root; addView below attaches it when asked.
    View root = inflater.inflate(R.layout.activity_book_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookRankListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.rank_list_mask;
      View rankListMask = ViewBindings.findChildViewById(rootView, id);
      if (rankListMask == null) {
        break missingId;
      }

      id = R.id.rl_rank_list;
      FrameLayout rlRankList = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRankList == null) {
        break missingId;
      }

      return new BookRankListBinding((RelativeLayout) rootView, rankListMask, rlRankList);
    }
    // id holds whichever lookup failed; if both views are missing, rank_list_mask is named because
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
