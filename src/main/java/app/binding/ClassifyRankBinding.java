/*
 * Holds the views of a classify-rank screen: a ConstraintLayout root with two inner
 * ConstraintLayouts, two icons, a refresh layout, a RecyclerView book list and a tag text view.
 * Both inflate overloads inflate the layout and pass the root to bind. bind resolves seven ids in
 * order and builds the binding only when all are found. Every public field is therefore non-null,
 * and the root itself is reachable only through getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ifnovel.read.R;
import com.evveza.library.refresh.layout.YYRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ClassifyRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A ConstraintLayout found under the root by cl_float; a separate view from the root, which is
   * also a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clFloat;

  @NonNull
  public final ConstraintLayout clTagSingle;

  @NonNull
  public final AppCompatImageView markIcon;

  @NonNull
  public final ImageView upIcon;

  /**
   * Bound from the refreshLayout id; bind requires its type to be YYRefreshLayout.
   */
  @NonNull
  public final YYRefreshLayout refreshLayout;

  /**
   * Taken from rl_book_list; its adapter is not set here.
   */
  @NonNull
  public final RecyclerView bookList;

  @NonNull
  public final AppCompatTextView singleTag;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private ClassifyRankBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clFloat,
      @NonNull ConstraintLayout clTagSingle, @NonNull AppCompatImageView markIcon,
      @NonNull ImageView upIcon, @NonNull YYRefreshLayout refreshLayout,
      @NonNull RecyclerView bookList, @NonNull AppCompatTextView singleTag) {
    this.root = rootView;
    this.clFloat = clFloat;
    this.clTagSingle = clTagSingle;
    this.markIcon = markIcon;
    this.upIcon = upIcon;
    this.refreshLayout = refreshLayout;
    this.bookList = bookList;
    this.singleTag = singleTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ClassifyRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params; it is not attached here.
    View root = inflater.inflate(R.layout.fragment_classify_rank, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassifyRankBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // id is updated before each lookup, so on a miss it names the child that failed.
      id = R.id.cl_float;
      ConstraintLayout clFloat = ViewBindings.findChildViewById(rootView, id);
      if (clFloat == null) {
        break missingId;
      }

      id = R.id.cl_tag_single;
      ConstraintLayout clTagSingle = ViewBindings.findChildViewById(rootView, id);
      if (clTagSingle == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      AppCompatImageView markIcon = ViewBindings.findChildViewById(rootView, id);
      if (markIcon == null) {
        break missingId;
      }

      id = R.id.iv_up;
      ImageView upIcon = ViewBindings.findChildViewById(rootView, id);
      if (upIcon == null) {
        break missingId;
      }

      // The result is assigned to a YYRefreshLayout variable, so a different view type under this
      // id fails with ClassCastException, not with the missing-view message.
      id = R.id.refreshLayout;
      YYRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_book_list;
      RecyclerView bookList = ViewBindings.findChildViewById(rootView, id);
      if (bookList == null) {
        break missingId;
      }

      // Last of seven lookups. If only tv_single_tag is absent, the six views already found are
      // discarded and the exception names tv_single_tag.
      id = R.id.tv_single_tag;
      AppCompatTextView singleTag = ViewBindings.findChildViewById(rootView, id);
      if (singleTag == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ClassifyRankBinding((ConstraintLayout) rootView, clFloat, clTagSingle, markIcon,
          upIcon, refreshLayout, bookList, singleTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
