/*
 * Binds the fragment_browse_history2 layout, whose root is a ConstraintLayout. The bound children
 * are a RecyclerView list inside a refresh layout, a bottom RelativeLayout with add, delete and
 * selected text views and a divider, a top bar with a right-hand text view, and a no-network
 * RelativeLayout with its icon, text and a loading image. bind resolves thirteen required children
 * sorted by ID name, then either builds the binding or throws naming the first missing ID. Both
 * inflate overloads end in bind, so every binding has all thirteen views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.library.refresh.layout.YYRefreshLayout;

public final class BrowseHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView bookList;

  @NonNull
  public final RelativeLayout bottomRoot;

  /**
   * Declared as a plain View, so any view class placed at v_bottom_line satisfies the lookup.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final AppCompatTextView bookAdd;

  @NonNull
  public final AppCompatTextView bookDelete;

  /**
   * Bound from tv_book_selectd, with the ID spelled as it is in the layout. Renaming the ID on
   * either side breaks the lookup at runtime with the missing-view exception.
   */
  @NonNull
  public final AppCompatTextView bookSelected;

  @NonNull
  public final AppCompatTextView historyEditText;

  @NonNull
  public final RelativeLayout noNetLayout;

  @NonNull
  public final AppCompatTextView noNetText;

  @NonNull
  public final ImageView loadingImg;

  @NonNull
  public final ImageView noNetIcon;

  @NonNull
  public final YYRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout topBarLayout;

  /**
   * Parameter order matches neither the field order nor the lookup order in bind. Several
   * AppCompatTextView and RelativeLayout parameters sit side by side, so a swapped argument would
   * still compile but would bind the wrong view.
   */
  private BrowseHistoryBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView bookList,
      @NonNull RelativeLayout bottomRoot, @NonNull View bottomLine,
      @NonNull AppCompatTextView bookAdd, @NonNull AppCompatTextView bookDelete,
      @NonNull AppCompatTextView bookSelected, @NonNull AppCompatTextView historyEditText,
      @NonNull RelativeLayout noNetLayout, @NonNull AppCompatTextView noNetText,
      @NonNull ImageView loadingImg, @NonNull ImageView noNetIcon,
      @NonNull YYRefreshLayout refreshLayout, @NonNull RelativeLayout topBarLayout) {
    this.root = root;
    this.bookList = bookList;
    this.bottomRoot = bottomRoot;
    this.bottomLine = bottomLine;
    this.bookAdd = bookAdd;
    this.bookDelete = bookDelete;
    this.bookSelected = bookSelected;
    this.historyEditText = historyEditText;
    this.noNetLayout = noNetLayout;
    this.noNetText = noNetText;
    this.loadingImg = loadingImg;
    this.noNetIcon = noNetIcon;
    this.refreshLayout = refreshLayout;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Each lookup assigns id first, so a failure leaves id pointing at the view that was not found.
   * Example: if tv_book_add is missing, the eight checks before it succeed, id stays at
   * R.id.tv_book_add, and the thrown message names that resource.
   */
  @NonNull
  public static BrowseHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the constructor call and lands on the error path. Reaching the
    // return means all thirteen views were found.
    missingId: {
      id = R.id.history_top_bar_right_edittext;
      AppCompatTextView historyEditText = ViewBindings.findChildViewById(rootView, id);
      if (historyEditText == null) {
        break missingId;
      }

      id = R.id.iv_not_net;
      ImageView noNetIcon = ViewBindings.findChildViewById(rootView, id);
      if (noNetIcon == null) {
        break missingId;
      }

      id = R.id.loading_img;
      ImageView loadingImg = ViewBindings.findChildViewById(rootView, id);
      if (loadingImg == null) {
        break missingId;
      }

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

      id = R.id.rl_bottom_root;
      RelativeLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.rl_no_net;
      RelativeLayout noNetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNetLayout == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      RelativeLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_book_add;
      AppCompatTextView bookAdd = ViewBindings.findChildViewById(rootView, id);
      if (bookAdd == null) {
        break missingId;
      }

      id = R.id.tv_book_delete;
      AppCompatTextView bookDelete = ViewBindings.findChildViewById(rootView, id);
      if (bookDelete == null) {
        break missingId;
      }

      id = R.id.tv_book_selectd;
      AppCompatTextView bookSelected = ViewBindings.findChildViewById(rootView, id);
      if (bookSelected == null) {
        break missingId;
      }

      id = R.id.tv_no_net;
      AppCompatTextView noNetText = ViewBindings.findChildViewById(rootView, id);
      if (noNetText == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // child lookup has succeeded.
      return new BrowseHistoryBinding((ConstraintLayout) rootView, bookList, bottomRoot, bottomLine,
          bookAdd, bookDelete, bookSelected, historyEditText, noNetLayout, noNetText, loadingImg,
          noNetIcon, refreshLayout, topBarLayout);
    }
    // Only the first missing ID is reported. Other views that are also absent surface one at a
    // time on later runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BrowseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, supplies layout parameters for the inflated root. Attaching happens only
   * through addView when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static BrowseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_browse_history2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
