/*
 * Binds a rank-list single item layout with a FrameLayout root and twelve child views: two
 * layouts, a cover image, seven text views and two plain views. inflate builds the tree, and bind
 * resolves the children by id in declaration order. The binding is created only once all twelve
 * are found. The first absent id ends the search and is named in a NullPointerException, so later
 * ids are not checked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Fields are final and set once by the private constructor, which only bind calls.
 */
public final class FragmentBookStoreItemTypeRankSingle2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the bottom id; bind casts it to LinearLayout.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RelativeLayout bgLayout;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView bookInfoText;

  @NonNull
  public final TextView bookNameText;

  @NonNull
  public final TextView bookScoreText;

  /**
   * A separate view from bookScoreText, looked up by tv_book_score2 right after tv_book_score.
   */
  @NonNull
  public final TextView bookScore2Text;

  @NonNull
  public final TextView endBottomText;

  @NonNull
  public final TextView stateText;

  /**
   * disView and dis2View are plain View, so bind checks only that they exist, not their class.
   */
  @NonNull
  public final View disView;

  @NonNull
  public final View dis2View;

  private FragmentBookStoreItemTypeRankSingle2Binding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView coverImage,
      @NonNull RelativeLayout bgLayout, @NonNull TextView authorText,
      @NonNull TextView bookInfoText, @NonNull TextView bookNameText,
      @NonNull TextView bookScoreText, @NonNull TextView bookScore2Text,
      @NonNull TextView endBottomText, @NonNull TextView stateText, @NonNull View disView,
      @NonNull View dis2View) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.coverImage = coverImage;
    this.bgLayout = bgLayout;
    this.authorText = authorText;
    this.bookInfoText = bookInfoText;
    this.bookNameText = bookNameText;
    this.bookScoreText = bookScoreText;
    this.bookScore2Text = bookScore2Text;
    this.endBottomText = endBottomText;
    this.stateText = stateText;
    this.disView = disView;
    this.dis2View = dis2View;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookStoreItemTypeRankSingle2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookStoreItemTypeRankSingle2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so root is the layout's own top view, which bind expects.
    View root = inflater.inflate(com.ifnovel.read.R.layout.fragment_book_store_item_type_rank_single_2, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookStoreItemTypeRankSingle2Binding bind(@NonNull View rootView) {
    // Tracks the id of each lookup as it happens, so a break leaves it on the missing one.
    int id;
    missingId: {
      id = R.id.bottom;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.iv_cover;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.rl_bg;
      RelativeLayout bgLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.tv_author;
      // A TextView cast accepts any TextView subclass, so the layout may use a more specific text
      // view class here.
      TextView authorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.tv_book_info;
      TextView bookInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookInfoText == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.tv_book_name;
      TextView bookNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookNameText == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.tv_book_score;
      TextView bookScoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookScoreText == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.tv_book_score2;
      TextView bookScore2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookScore2Text == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.tv_end_bottom;
      TextView endBottomText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endBottomText == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.tv_state;
      TextView stateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.v_dis;
      // findChildViewById returns null when no view below the root has this id, which sends
      // control to the throw.
      View disView = ViewBindings.findChildViewById(rootView, id);
      if (disView == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.v_dis2;
      View dis2View = ViewBindings.findChildViewById(rootView, id);
      if (dis2View == null) {
        break missingId;
      }

      // Reached only after all twelve lookups; the FrameLayout cast throws ClassCastException if
      // the layout root is another class.
      return new FragmentBookStoreItemTypeRankSingle2Binding((FrameLayout) rootView, bottomLayout,
          coverImage, bgLayout, authorText, bookInfoText, bookNameText, bookScoreText, bookScore2Text,
          endBottomText, stateText, disView, dis2View);
    }
    // Example: with tv_state missing, the nine lookups before it pass, id stays at tv_state, and
    // the message ends with id/tv_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
