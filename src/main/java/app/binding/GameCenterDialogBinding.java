/*
 * Binds the game-center layout, a RelativeLayout root that holds four banner containers, dialog
 * title, count and close views, an insert-screen block, and two views of custom classes. inflate
 * creates the layout and hands it to bind, which performs twenty-two id lookups in a fixed order.
 * It either builds a binding whose fields are all non-null or throws a NullPointerException naming
 * the first absent id. The fields are public and final, so callers read the views directly from
 * the binding. The root is reachable only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.webview.GameExitView;
import com.evveza.adreader.view.webview.GameFloatCoinView;

public final class GameCenterDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout gameBannerBottom;

  @NonNull
  public final LinearLayout gameBannerLeft;

  @NonNull
  public final LinearLayout gameBannerRight;

  @NonNull
  public final LinearLayout gameBannerTop;

  /**
   * Found by lookup among the root's descendants, so it is a separate view from rootView even
   * though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout gameCenterDlg;

  @NonNull
  public final LinearLayout gameCenterDlgBanner;

  @NonNull
  public final AppCompatButton gameCenterDlgClose;

  @NonNull
  public final RelativeLayout gameCenterDlgInsertScreen;

  @NonNull
  public final ImageView gameCenterDlgKvideo;

  @NonNull
  public final AppCompatTextView gameCenterDlgMeCount;

  /**
   * Bound to its own id, game_center_dlg_me_count1, independently of gameCenterDlgMeCount. Each of
   * the two must exist in the layout.
   */
  @NonNull
  public final AppCompatTextView gameCenterDlgMeCount1;

  @NonNull
  public final LinearLayout gameCenterDlgTitle;

  @NonNull
  public final LinearLayout gameCenterDlgTitle1;

  @NonNull
  public final LinearLayout gameCenterDlgTitle2;

  @NonNull
  public final AppCompatTextView gameCenterDlgZsCount;

  /**
   * Typed as GameFloatCoinView, so the layout must declare that class or a subclass under
   * game_coins_view, or bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final GameFloatCoinView gameCoinsView;

  /**
   * Same type rule as gameCoinsView: the view under game_exit_icon must be a GameExitView.
   */
  @NonNull
  public final GameExitView gameExitIcon;

  @NonNull
  public final RelativeLayout gameInsertScreenLayout;

  @NonNull
  public final AppCompatButton gameInsertScreenLayoutBtn;

  @NonNull
  public final RelativeLayout gameInsertScreenLayoutLay;

  @NonNull
  public final LinearLayout gameInsertScreenParentLayout;

  @NonNull
  public final LinearLayout noRewardVideoTitleLay;

  /**
   * Private and called only from bind, after every argument has passed its null check. The
   * references are stored as given.
   */
  private GameCenterDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout gameBannerBottom, @NonNull LinearLayout gameBannerLeft,
      @NonNull LinearLayout gameBannerRight, @NonNull LinearLayout gameBannerTop,
      @NonNull RelativeLayout gameCenterDlg, @NonNull LinearLayout gameCenterDlgBanner,
      @NonNull AppCompatButton gameCenterDlgClose,
      @NonNull RelativeLayout gameCenterDlgInsertScreen, @NonNull ImageView gameCenterDlgKvideo,
      @NonNull AppCompatTextView gameCenterDlgMeCount,
      @NonNull AppCompatTextView gameCenterDlgMeCount1, @NonNull LinearLayout gameCenterDlgTitle,
      @NonNull LinearLayout gameCenterDlgTitle1, @NonNull LinearLayout gameCenterDlgTitle2,
      @NonNull AppCompatTextView gameCenterDlgZsCount, @NonNull GameFloatCoinView gameCoinsView,
      @NonNull GameExitView gameExitIcon, @NonNull RelativeLayout gameInsertScreenLayout,
      @NonNull AppCompatButton gameInsertScreenLayoutBtn,
      @NonNull RelativeLayout gameInsertScreenLayoutLay,
      @NonNull LinearLayout gameInsertScreenParentLayout,
      @NonNull LinearLayout noRewardVideoTitleLay) {
    this.rootView = rootView;
    this.gameBannerBottom = gameBannerBottom;
    this.gameBannerLeft = gameBannerLeft;
    this.gameBannerRight = gameBannerRight;
    this.gameBannerTop = gameBannerTop;
    this.gameCenterDlg = gameCenterDlg;
    this.gameCenterDlgBanner = gameCenterDlgBanner;
    this.gameCenterDlgClose = gameCenterDlgClose;
    this.gameCenterDlgInsertScreen = gameCenterDlgInsertScreen;
    this.gameCenterDlgKvideo = gameCenterDlgKvideo;
    this.gameCenterDlgMeCount = gameCenterDlgMeCount;
    this.gameCenterDlgMeCount1 = gameCenterDlgMeCount1;
    this.gameCenterDlgTitle = gameCenterDlgTitle;
    this.gameCenterDlgTitle1 = gameCenterDlgTitle1;
    this.gameCenterDlgTitle2 = gameCenterDlgTitle2;
    this.gameCenterDlgZsCount = gameCenterDlgZsCount;
    this.gameCoinsView = gameCoinsView;
    this.gameExitIcon = gameExitIcon;
    this.gameInsertScreenLayout = gameInsertScreenLayout;
    this.gameInsertScreenLayoutBtn = gameInsertScreenLayoutBtn;
    this.gameInsertScreenLayoutLay = gameInsertScreenLayoutLay;
    this.gameInsertScreenParentLayout = gameInsertScreenParentLayout;
    this.noRewardVideoTitleLay = noRewardVideoTitleLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCenterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCenterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the root take layout params from parent without
    // joining it. addView below attaches it only when asked, so attachToParent true with a null
    // parent is not allowed.
    View root = inflater.inflate(R.layout.webview_game_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCenterDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // If all lookups before game_exit_icon succeed and it is absent, the block is left with id set
    // to game_exit_icon. The five lookups after it never run, and the message names
    // game_exit_icon.
    missingId: {
      id = R.id.game_banner_bottom;
      // findChildViewById is generic, so the declared local type sets the cast. A view of the
      // wrong class throws ClassCastException at this assignment, before the null check can report
      // it.
      LinearLayout gameBannerBottom = ViewBindings.findChildViewById(rootView, id);
      if (gameBannerBottom == null) {
        break missingId;
      }

      id = R.id.game_banner_left;
      LinearLayout gameBannerLeft = ViewBindings.findChildViewById(rootView, id);
      if (gameBannerLeft == null) {
        break missingId;
      }

      id = R.id.game_banner_right;
      LinearLayout gameBannerRight = ViewBindings.findChildViewById(rootView, id);
      if (gameBannerRight == null) {
        break missingId;
      }

      id = R.id.game_banner_top;
      LinearLayout gameBannerTop = ViewBindings.findChildViewById(rootView, id);
      if (gameBannerTop == null) {
        break missingId;
      }

      id = R.id.game_center_dlg;
      // Compared with null like every other lookup, so absence is reported under game_center_dlg.
      RelativeLayout gameCenterDlg = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterDlg == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_banner;
      LinearLayout gameCenterDlgBanner = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterDlgBanner == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_close;
      AppCompatButton gameCenterDlgClose = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterDlgClose == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_insert_screen;
      RelativeLayout gameCenterDlgInsertScreen = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterDlgInsertScreen == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_kvideo;
      ImageView gameCenterDlgKvideo = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterDlgKvideo == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_me_count;
      AppCompatTextView gameCenterDlgMeCount = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterDlgMeCount == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_me_count1;
      AppCompatTextView gameCenterDlgMeCount1 = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterDlgMeCount1 == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_title;
      LinearLayout gameCenterDlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterDlgTitle == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_title1;
      LinearLayout gameCenterDlgTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterDlgTitle1 == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_title2;
      LinearLayout gameCenterDlgTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterDlgTitle2 == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_zs_count;
      AppCompatTextView gameCenterDlgZsCount = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterDlgZsCount == null) {
        break missingId;
      }

      id = R.id.game_coins_view;
      // The lookup is the same as for the platform widgets; only the expected class differs.
      GameFloatCoinView gameCoinsView = ViewBindings.findChildViewById(rootView, id);
      if (gameCoinsView == null) {
        break missingId;
      }

      id = R.id.game_exit_icon;
      GameExitView gameExitIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameExitIcon == null) {
        break missingId;
      }

      id = R.id.game_insert_screen_layout;
      RelativeLayout gameInsertScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameInsertScreenLayout == null) {
        break missingId;
      }

      id = R.id.game_insert_screen_layout_btn;
      AppCompatButton gameInsertScreenLayoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (gameInsertScreenLayoutBtn == null) {
        break missingId;
      }

      id = R.id.game_insert_screen_layout_lay;
      RelativeLayout gameInsertScreenLayoutLay = ViewBindings.findChildViewById(rootView, id);
      if (gameInsertScreenLayoutLay == null) {
        break missingId;
      }

      id = R.id.game_insert_screen_parent_layout;
      LinearLayout gameInsertScreenParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameInsertScreenParentLayout == null) {
        break missingId;
      }

      // This is the last lookup, so a binding is built only after all twenty-two children have
      // been found.
      id = R.id.no_reward_video_title_lay;
      LinearLayout noRewardVideoTitleLay = ViewBindings.findChildViewById(rootView, id);
      if (noRewardVideoTitleLay == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a RelativeLayout fails here
      // with ClassCastException even after every child was found.
      return new GameCenterDialogBinding((RelativeLayout) rootView, gameBannerBottom,
          gameBannerLeft, gameBannerRight, gameBannerTop, gameCenterDlg, gameCenterDlgBanner,
          gameCenterDlgClose, gameCenterDlgInsertScreen, gameCenterDlgKvideo, gameCenterDlgMeCount,
          gameCenterDlgMeCount1, gameCenterDlgTitle, gameCenterDlgTitle1, gameCenterDlgTitle2,
          gameCenterDlgZsCount, gameCoinsView, gameExitIcon, gameInsertScreenLayout,
          gameInsertScreenLayoutBtn, gameInsertScreenLayoutLay, gameInsertScreenParentLayout,
          noRewardVideoTitleLay);
    }
    // Reached only through a break, with id holding the first id not found. getResourceName gives
    // its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
