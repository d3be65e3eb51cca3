/*
 * Gives typed, final fields for the views in the fragment_book_rank_item layout, so callers never
 * look them up by hand. Both inflate overloads build the tree from that layout and pass its root
 * to bind. bind finds fifteen required children by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The private constructor sets each field
 * once, and getRoot hands back the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.ui.main.rankList.newversion.redio.TabControlView;
import com.evveza.library.refresh.layout.YYRefreshLayout;

public final class BookRankItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rankListRecycler;

  @NonNull
  public final YYRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout topBg;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final TabControlView classifySelect;

  @NonNull
  public final AppCompatTextView classifySelectText;

  @NonNull
  public final AppCompatTextView confirmText;

  @NonNull
  public final RecyclerView labelRecycler;

  @NonNull
  public final ConstraintLayout screeningLayout;

  @NonNull
  public final ImageView screeningImage;

  @NonNull
  public final ConstraintLayout screeningRightPop;

  @NonNull
  public final FrameLayout screeningTop;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final FrameLayout mask;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * The constructor only stores them and does no checking of its own.
   */
  private BookRankItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rankListRecycler, @NonNull YYRefreshLayout refreshLayout,
      @NonNull FrameLayout topBg, @NonNull AppCompatTextView cancelText,
      @NonNull TabControlView classifySelect, @NonNull AppCompatTextView classifySelectText,
      @NonNull AppCompatTextView confirmText, @NonNull RecyclerView labelRecycler,
      @NonNull ConstraintLayout screeningLayout, @NonNull ImageView screeningImage,
      @NonNull ConstraintLayout screeningRightPop, @NonNull FrameLayout screeningTop,
      @NonNull View line1, @NonNull View line2, @NonNull FrameLayout mask) {
    this.rootView = rootView;
    this.rankListRecycler = rankListRecycler;
    this.refreshLayout = refreshLayout;
    this.topBg = topBg;
    this.cancelText = cancelText;
    this.classifySelect = classifySelect;
    this.classifySelectText = classifySelectText;
    this.confirmText = confirmText;
    this.labelRecycler = labelRecycler;
    this.screeningLayout = screeningLayout;
    this.screeningImage = screeningImage;
    this.screeningRightPop = screeningRightPop;
    this.screeningTop = screeningTop;
    this.line1 = line1;
    this.line2 = line2;
    this.mask = mask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout root's own layout params, so the caller must
    // add getRoot() to a container and supply params there.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; attaching happens below only on request. Calling with
    // attachToParent true and a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_book_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookRankItemBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup and left unchanged on failure, so after a break it still
    // holds the id that was not found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. Reaching the
    // return inside it means every lookup succeeded.
    missingId: {
      id = R.id.book_rank_list_item_recyc;
      // findChildViewById returns null when no descendant of rootView carries the id. Its generic
      // result is cast to the variable's type on assignment, so a view of another class under this
      // id throws ClassCastException rather than reaching the null check.
      RecyclerView rankListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rankListRecycler == null) {
        break missingId;
      }

      // Example: if book_rank_list_item_recyc is found but book_rank_list_refreshLayout is absent,
      // the block exits here with id holding the refresh layout's id, and none of the thirteen
      // later ids are checked.
      id = R.id.book_rank_list_refreshLayout;
      YYRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.book_rank_list_top_bg;
      FrameLayout topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.item_rank_cancel;
      AppCompatTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.item_rank_classify_select;
      TabControlView classifySelect = ViewBindings.findChildViewById(rootView, id);
      if (classifySelect == null) {
        break missingId;
      }

      id = R.id.item_rank_classify_select_tv;
      AppCompatTextView classifySelectText = ViewBindings.findChildViewById(rootView, id);
      if (classifySelectText == null) {
        break missingId;
      }

      id = R.id.item_rank_confirm;
      AppCompatTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.item_rank_label_recyc;
      RecyclerView labelRecycler = ViewBindings.findChildViewById(rootView, id);
      if (labelRecycler == null) {
        break missingId;
      }

      id = R.id.item_rank_screening;
      ConstraintLayout screeningLayout = ViewBindings.findChildViewById(rootView, id);
      if (screeningLayout == null) {
        break missingId;
      }

      id = R.id.item_rank_screening_img;
      ImageView screeningImage = ViewBindings.findChildViewById(rootView, id);
      if (screeningImage == null) {
        break missingId;
      }

      id = R.id.item_rank_screening_right_root_pop;
      ConstraintLayout screeningRightPop = ViewBindings.findChildViewById(rootView, id);
      if (screeningRightPop == null) {
        break missingId;
      }

      id = R.id.item_rank_screening_top;
      FrameLayout screeningTop = ViewBindings.findChildViewById(rootView, id);
      if (screeningTop == null) {
        break missingId;
      }

      id = com.facebook.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.mask;
      FrameLayout mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      // rootView is cast, not looked up, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here, after every child has been found.
      return new BookRankItemBinding((ConstraintLayout) rootView, rankListRecycler, refreshLayout,
          topBg, cancelText, classifySelect, classifySelectText, confirmText, labelRecycler,
          screeningLayout, screeningImage, screeningRightPop, screeningTop, line1, line2, mask);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message tells
    // which view the layout lacks rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
