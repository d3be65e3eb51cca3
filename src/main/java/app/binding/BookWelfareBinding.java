/*
 * Inflates or wraps the main book welfare fragment layout and exposes fourteen of its views, from
 * the title bar and web view to the treasure box and loading overlay. The one-argument inflate
 * delegates to the three-argument one, which inflates without attaching, optionally adds the root
 * to the parent, and passes it to bind. bind resolves every view by id in a fixed order and throws
 * naming the first absent id. A binding therefore only exists when all fourteen views were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;
import com.evveza.adreader.view.webview.YYWebViewGroup;
import com.evveza.library.refresh.layout.YYRefreshLayout;

public final class BookWelfareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final FrameLayout bgLayout;

  @NonNull
  public final AppCompatTextView explainText;

  @NonNull
  public final YYRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final YYWebViewGroup webView;

  @NonNull
  public final ImageView closeBoxImage;

  @NonNull
  public final ImageView treasureBoxImage;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final RelativeLayout treasureBoxLayout;

  /**
   * Typed as plain View, so any view class works for this id, and bind applies no cast to it.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatTextView noticeText;

  private BookWelfareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull FrameLayout bgLayout, @NonNull AppCompatTextView explainText,
      @NonNull YYRefreshLayout refreshLayout, @NonNull AppCompatTextView titleText,
      @NonNull YYWebViewGroup webView, @NonNull ImageView closeBoxImage,
      @NonNull ImageView treasureBoxImage, @NonNull ImageView loadingImage,
      @NonNull FrameLayout loadingLayout, @NonNull RelativeLayout treasureBoxLayout,
      @NonNull View statusBar, @NonNull ConstraintLayout titleLayout,
      @NonNull AppCompatTextView noticeText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.bgLayout = bgLayout;
    this.explainText = explainText;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.webView = webView;
    this.closeBoxImage = closeBoxImage;
    this.treasureBoxImage = treasureBoxImage;
    this.loadingImage = loadingImage;
    this.loadingLayout = loadingLayout;
    this.treasureBoxLayout = treasureBoxLayout;
    this.statusBar = statusBar;
    this.titleLayout = titleLayout;
    this.noticeText = noticeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build LayoutParams from it. The
    // addView below then attaches manually, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.module_fragment_main_book_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookWelfareBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.book_welfare_back;
      // A view found under this id but of another class makes the cast throw ClassCastException,
      // which escapes bind rather than reaching the missing-id report.
      ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.book_welfare_bg;
      FrameLayout bgLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.book_welfare_explain;
      AppCompatTextView explainText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (explainText == null) {
        break missingId;
      }

      id = R.id.book_welfare_refreshLayout;
      YYRefreshLayout refreshLayout = (YYRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.book_welfare_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.book_welfare_webView;
      // YYWebViewGroup comes from the com.evveza.adreader.view.webview package, so the layout's
      // view under this id must be that class or a subclass.
      YYWebViewGroup webView = (YYWebViewGroup) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.iv_box_close;
      ImageView closeBoxImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBoxImage == null) {
        break missingId;
      }

      id = R.id.iv_treasure_box;
      ImageView treasureBoxImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (treasureBoxImage == null) {
        break missingId;
      }

      id = R.id.loading_img;
      ImageView loadingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loading_root;
      FrameLayout loadingLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.rl_treasure_box;
      RelativeLayout treasureBoxLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (treasureBoxLayout == null) {
        break missingId;
      }

      id = R.id.statusbar_root;
      // No cast here: the status bar placeholder is accepted as whatever view type the layout
      // declares.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_root;
      ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_treasure_box_notice;
      AppCompatTextView noticeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child was found, so a wrong
      // root type surfaces last.
      return new BookWelfareBinding((ConstraintLayout) rootView, backImage, bgLayout, explainText,
          refreshLayout, titleText, webView, closeBoxImage, treasureBoxImage, loadingImage,
          loadingLayout, treasureBoxLayout, statusBar, titleLayout, noticeText);
    }
    // Reached only through a break, with id set to the lookup that failed. For example, an absent
    // loading_root leaves R.id.loading_root here, and getResourceName turns it into its
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
