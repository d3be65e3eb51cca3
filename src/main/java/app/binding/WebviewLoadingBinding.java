/*
 * Binds the webview screen layout, which has a RelativeLayout root and twelve required children: a
 * loading cover with its icon, name, progress text, progress bar and tip, a LinearLayout, a
 * loading image and its FrameLayout, a head line view, the YYWebViewGroup, and a mask view.
 * inflate loads the layout and hands the root to bind. bind resolves the children by ID in a fixed
 * order and throws a NullPointerException naming the first one missing. Once built, every field is
 * a non-null reference into that one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.webview.YYWebViewGroup;

/** View binding for {@code activity_webview_no_refresh.xml}. */
public final class WebviewLoadingBinding implements ViewBinding {
  /**
   * Filled by bind's cast of the passed view to RelativeLayout and returned by getRoot. It is a
   * different object from gameLoadingCover, which is found by ID.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout gameLoadingCover;

  @NonNull
  public final ImageView gameLoadingIcon;

  @NonNull
  public final AppCompatTextView gameLoadingName;

  /**
   * gameLoadingProgress is a text view and gameLoadingProgressBar the bar itself; each must be
   * updated separately to keep them in step.
   */
  @NonNull
  public final AppCompatTextView gameLoadingProgress;

  @NonNull
  public final ProgressBar gameLoadingProgressBar;

  @NonNull
  public final AppCompatTextView gameLoadingTip;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ImageView loadingImg;

  @NonNull
  public final FrameLayout loadingRoot;

  @NonNull
  public final View vHeadLine;

  @NonNull
  public final YYWebViewGroup webview;

  @NonNull
  public final View webviewMask;

  /**
   * The constructor takes four pairs of same-typed neighbours or near-neighbours: the text views,
   * the two ImageViews and the two plain Views. An argument swap in bind's call would compile
   * silently, so keep it matched to this order.
   */
  private WebviewLoadingBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout gameLoadingCover, @NonNull ImageView gameLoadingIcon,
      @NonNull AppCompatTextView gameLoadingName, @NonNull AppCompatTextView gameLoadingProgress,
      @NonNull ProgressBar gameLoadingProgressBar, @NonNull AppCompatTextView gameLoadingTip,
      @NonNull LinearLayout llMain, @NonNull ImageView loadingImg,
      @NonNull FrameLayout loadingRoot, @NonNull View vHeadLine, @NonNull YYWebViewGroup webview,
      @NonNull View webviewMask) {
    this.root = root;
    this.gameLoadingCover = gameLoadingCover;
    this.gameLoadingIcon = gameLoadingIcon;
    this.gameLoadingName = gameLoadingName;
    this.gameLoadingProgress = gameLoadingProgress;
    this.gameLoadingProgressBar = gameLoadingProgressBar;
    this.gameLoadingTip = gameLoadingTip;
    this.llMain = llMain;
    this.loadingImg = loadingImg;
    this.loadingRoot = loadingRoot;
    this.vHeadLine = vHeadLine;
    this.webview = webview;
    this.webviewMask = webviewMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebviewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout's own root. addView attaches it only on
    // request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_webview_no_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewLoadingBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in alphabetical order of the ID names. If the first seven succeed but
    // loading_img is absent, id is left at R.id.loading_img, the message names it, and the
    // remaining four lookups are skipped.
    missingId: {
      id = R.id.game_loading_cover;
      RelativeLayout gameLoadingCover = ViewBindings.findDescendantById(rootView, id);
      if (gameLoadingCover == null) {
        break missingId;
      }

      id = R.id.game_loading_icon;
      ImageView gameLoadingIcon = ViewBindings.findDescendantById(rootView, id);
      if (gameLoadingIcon == null) {
        break missingId;
      }

      id = R.id.game_loading_name;
      AppCompatTextView gameLoadingName = ViewBindings.findDescendantById(rootView, id);
      if (gameLoadingName == null) {
        break missingId;
      }

      id = R.id.game_loading_progress;
      AppCompatTextView gameLoadingProgress = ViewBindings.findDescendantById(rootView, id);
      if (gameLoadingProgress == null) {
        break missingId;
      }

      id = R.id.game_loading_progress_bar;
      ProgressBar gameLoadingProgressBar = ViewBindings.findDescendantById(rootView, id);
      if (gameLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.game_loading_tip;
      AppCompatTextView gameLoadingTip = ViewBindings.findDescendantById(rootView, id);
      if (gameLoadingTip == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findDescendantById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.loading_img;
      ImageView loadingImg = ViewBindings.findDescendantById(rootView, id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.loading_root;
      FrameLayout loadingRoot = ViewBindings.findDescendantById(rootView, id);
      if (loadingRoot == null) {
        break missingId;
      }

      id = R.id.v_head_line;
      View vHeadLine = ViewBindings.findDescendantById(rootView, id);
      if (vHeadLine == null) {
        break missingId;
      }

      // The field is typed as YYWebViewGroup, so the view under this ID must be that class or a
      // subclass of it.
      id = R.id.webview;
      YYWebViewGroup webview = ViewBindings.findDescendantById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webview_mask;
      View webviewMask = ViewBindings.findDescendantById(rootView, id);
      if (webviewMask == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null. The cast requires the layout's top
      // element to be a RelativeLayout; otherwise a ClassCastException is thrown here.
      return new WebviewLoadingBinding((RelativeLayout) rootView, gameLoadingCover, gameLoadingIcon,
          gameLoadingName, gameLoadingProgress, gameLoadingProgressBar, gameLoadingTip, llMain,
          loadingImg, loadingRoot, vHeadLine, webview, webviewMask);
    }
    // getResourceName renders the failed ID in package:type/name form. This line is reached only
    // through a break, so id is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
