/*
 * Holds typed references to the views of the search page layout, so callers do not repeat id
 * lookups. A binding comes from inflate, which builds the layout and hands its root to bind, or
 * from bind called directly on a root that is already inflated. bind looks up each required child
 * by id in a fixed order and builds the instance only if every lookup succeeds. The first absent
 * id stops the process with a NullPointerException naming that id. Once built, the object holds no
 * state besides these final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is final and set once by the private constructor, so a binding always
 * reflects the one view tree it was built from; a different tree needs a new instance from bind.
 */
public final class ActivitySearchPageBinding implements ViewBinding {
  /**
   * The layout's own root, exposed only through the typed getRoot rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final View headV;

  @NonNull
  public final AppCompatImageView historyDeleteIv;

  @NonNull
  public final View searchHistoryLine;

  @NonNull
  public final View hotSearchLine;

  @NonNull
  public final RecyclerView hotSearchRankRv;

  @NonNull
  public final RecyclerView hotSearchRv;

  @NonNull
  public final AppCompatTextView hotSearchTv;

  @NonNull
  public final ConstraintLayout rankCl;

  @NonNull
  public final ShapeFrameLayout rankCv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatImageView searchClearIv;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final AppCompatEditText searchEt;

  /**
   * A ConstraintLayout Group helper rather than a drawn view; setting its visibility applies to
   * the views it references in the layout.
   */
  @NonNull
  public final Group searchHistoryGroup;

  @NonNull
  public final RecyclerView searchHistoryRv;

  @NonNull
  public final AppCompatTextView searchHistoryTv;

  @NonNull
  public final View searchMask;

  @NonNull
  public final AppCompatTextView searchTv;

  @NonNull
  public final AppCompatTextView tipsTv;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null
   * before calling it.
   */
  private ActivitySearchPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull View headV,
      @NonNull AppCompatImageView historyDeleteIv, @NonNull View searchHistoryLine,
      @NonNull View hotSearchLine, @NonNull RecyclerView hotSearchRankRv,
      @NonNull RecyclerView hotSearchRv, @NonNull AppCompatTextView hotSearchTv,
      @NonNull ConstraintLayout rankCl, @NonNull ShapeFrameLayout rankCv,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatImageView searchClearIv,
      @NonNull FrameLayout searchContainer, @NonNull AppCompatEditText searchEt,
      @NonNull Group searchHistoryGroup, @NonNull RecyclerView searchHistoryRv,
      @NonNull AppCompatTextView searchHistoryTv, @NonNull View searchMask,
      @NonNull AppCompatTextView searchTv, @NonNull AppCompatTextView tipsTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.headV = headV;
    this.historyDeleteIv = historyDeleteIv;
    this.searchHistoryLine = searchHistoryLine;
    this.hotSearchLine = hotSearchLine;
    this.hotSearchRankRv = hotSearchRankRv;
    this.hotSearchRv = hotSearchRv;
    this.hotSearchTv = hotSearchTv;
    this.rankCl = rankCl;
    this.rankCv = rankCv;
    this.scrollView = scrollView;
    this.searchClearIv = searchClearIv;
    this.searchContainer = searchContainer;
    this.searchEt = searchEt;
    this.searchHistoryGroup = searchHistoryGroup;
    this.searchHistoryRv = searchHistoryRv;
    this.searchHistoryTv = searchHistoryTv;
    this.searchMask = searchMask;
    this.searchTv = searchTv;
    this.tipsTv = tipsTv;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching: the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivitySearchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is what
    // bind must receive; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_search_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root: the lookups search the views beneath it,
   * and the final cast throws ClassCastException for any other root type.
   */
  @NonNull
  public static ActivitySearchPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and reaches the error path with id still
    // holding the failed lookup. For example, if head_v is absent, id holds R.id.head_v and the
    // back_iv view already found is discarded.
    missingId: {
      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.head_v;
      View headV = ViewBindings.findChildViewById(rootView, id);
      if (headV == null) {
        break missingId;
      }

      id = R.id.history_delete_iv;
      AppCompatImageView historyDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (historyDeleteIv == null) {
        break missingId;
      }

      id = R.id.hot_search_line;
      View hotSearchLine = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchLine == null) {
        break missingId;
      }

      id = R.id.hot_search_rank_rv;
      RecyclerView hotSearchRankRv = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchRankRv == null) {
        break missingId;
      }

      id = R.id.hot_search_rv;
      RecyclerView hotSearchRv = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchRv == null) {
        break missingId;
      }

      id = R.id.hot_search_tv;
      AppCompatTextView hotSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchTv == null) {
        break missingId;
      }

      id = R.id.rank_cl;
      ConstraintLayout rankCl = ViewBindings.findChildViewById(rootView, id);
      if (rankCl == null) {
        break missingId;
      }

      id = R.id.rank_cv;
      ShapeFrameLayout rankCv = ViewBindings.findChildViewById(rootView, id);
      if (rankCv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_clear_iv;
      AppCompatImageView searchClearIv = ViewBindings.findChildViewById(rootView, id);
      if (searchClearIv == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_et;
      AppCompatEditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_history_group;
      Group searchHistoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryGroup == null) {
        break missingId;
      }

      // This lookup sits at a different position than its field and constructor parameter. Only
      // lookup order decides which id is reported when several views are missing.
      id = R.id.search_history_line;
      View searchHistoryLine = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryLine == null) {
        break missingId;
      }

      id = R.id.search_history_rv;
      RecyclerView searchHistoryRv = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryRv == null) {
        break missingId;
      }

      id = R.id.search_history_tv;
      AppCompatTextView searchHistoryTv = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryTv == null) {
        break missingId;
      }

      id = R.id.search_mask;
      View searchMask = ViewBindings.findChildViewById(rootView, id);
      if (searchMask == null) {
        break missingId;
      }

      id = R.id.search_tv;
      AppCompatTextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      AppCompatTextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; rootView is cast here, after the
      // lookups.
      return new ActivitySearchPageBinding((ConstraintLayout) rootView, backIv, headV,
          historyDeleteIv, searchHistoryLine, hotSearchLine, hotSearchRankRv, hotSearchRv,
          hotSearchTv, rankCl, rankCv, scrollView, searchClearIv, searchContainer, searchEt,
          searchHistoryGroup, searchHistoryRv, searchHistoryTv, searchMask, searchTv, tipsTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly built binding is ever returned; callers get either a complete instance or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
