/*
 * Binds the module_view_holder_search_recom_four layout, which has four parallel slots indexed 0
 * to 3, each with a text view, an ImageView and a YYLinearLayout. It also holds a header title and
 * tip, a LinearLayout, a FrameLayout and two plain views, all under a YYConstraintLayout root.
 * inflate creates the tree and passes its root to bind, which resolves all eighteen children by id
 * in one pass and returns a holder whose fields never change. The numbered fields line up by
 * index, so rankAuth2, rankCover2 and searchLayout2 all come from ids ending in 2.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.YYConstraintLayout;
import com.evveza.adreader.view.YYLinearLayout;

public final class SearchRecomFourBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as YYConstraintLayout, so callers get the concrete root type
   * without casting.
   */
  @NonNull
  private final YYConstraintLayout rootView;

  /**
   * Bound from the rank_with_bg_auth_0 id; the trailing digit of each numbered field matches its
   * id, in the same slot as rankCover0 and searchLayout0.
   */
  @NonNull
  public final AppCompatTextView rankAuth0;

  @NonNull
  public final AppCompatTextView rankAuth1;

  @NonNull
  public final AppCompatTextView rankAuth2;

  @NonNull
  public final AppCompatTextView rankAuth3;

  @NonNull
  public final ImageView rankCover0;

  @NonNull
  public final ImageView rankCover1;

  @NonNull
  public final ImageView rankCover2;

  @NonNull
  public final ImageView rankCover3;

  /**
   * searchTip and searchTitle come from vh_search_header ids, so their field names leave out the
   * header part of the id.
   */
  @NonNull
  public final AppCompatTextView searchTip;

  @NonNull
  public final AppCompatTextView searchTitle;

  @NonNull
  public final YYLinearLayout searchLayout0;

  @NonNull
  public final YYLinearLayout searchLayout1;

  @NonNull
  public final YYLinearLayout searchLayout2;

  @NonNull
  public final YYLinearLayout searchLayout3;

  /**
   * Typed as the platform LinearLayout, unlike the four numbered layouts, which are
   * YYLinearLayout.
   */
  @NonNull
  public final LinearLayout searchRoot;

  @NonNull
  public final FrameLayout viewBg;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  private SearchRecomFourBinding(@NonNull YYConstraintLayout rootView,
      @NonNull AppCompatTextView rankAuth0, @NonNull AppCompatTextView rankAuth1,
      @NonNull AppCompatTextView rankAuth2, @NonNull AppCompatTextView rankAuth3,
      @NonNull ImageView rankCover0, @NonNull ImageView rankCover1, @NonNull ImageView rankCover2,
      @NonNull ImageView rankCover3, @NonNull AppCompatTextView searchTip,
      @NonNull AppCompatTextView searchTitle, @NonNull YYLinearLayout searchLayout0,
      @NonNull YYLinearLayout searchLayout1, @NonNull YYLinearLayout searchLayout2,
      @NonNull YYLinearLayout searchLayout3, @NonNull LinearLayout searchRoot,
      @NonNull FrameLayout viewBg, @NonNull View viewLine, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.rankAuth0 = rankAuth0;
    this.rankAuth1 = rankAuth1;
    this.rankAuth2 = rankAuth2;
    this.rankAuth3 = rankAuth3;
    this.rankCover0 = rankCover0;
    this.rankCover1 = rankCover1;
    this.rankCover2 = rankCover2;
    this.rankCover3 = rankCover3;
    this.searchTip = searchTip;
    this.searchTitle = searchTitle;
    this.searchLayout0 = searchLayout0;
    this.searchLayout1 = searchLayout1;
    this.searchLayout2 = searchLayout2;
    this.searchLayout3 = searchLayout3;
    this.searchRoot = searchRoot;
    this.viewBg = viewBg;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public YYConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecomFourBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent; the caller attaches getRoot where it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRecomFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so parent only sets layout params. Attaching happens afterwards when
    // requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.module_view_holder_search_recom_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRecomFourBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // The eighteen lookups run in field order: auth 0 to 3, cover 0 to 3, header tip and title,
      // layouts 0 to 3, then searchRoot, viewBg and the two lines. For example, if only
      // rank_with_bg_cover_2 is absent, the first six lookups succeed, id is left at
      // R.id.rank_with_bg_cover_2, and the thrown message names that id.
      id = R.id.rank_with_bg_auth_0;
      AppCompatTextView rankAuth0 = ViewBindings.findDescendantById(rootView, id);
      if (rankAuth0 == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_auth_1;
      AppCompatTextView rankAuth1 = ViewBindings.findDescendantById(rootView, id);
      if (rankAuth1 == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_auth_2;
      AppCompatTextView rankAuth2 = ViewBindings.findDescendantById(rootView, id);
      if (rankAuth2 == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_auth_3;
      AppCompatTextView rankAuth3 = ViewBindings.findDescendantById(rootView, id);
      if (rankAuth3 == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_cover_0;
      ImageView rankCover0 = ViewBindings.findDescendantById(rootView, id);
      if (rankCover0 == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_cover_1;
      ImageView rankCover1 = ViewBindings.findDescendantById(rootView, id);
      if (rankCover1 == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_cover_2;
      ImageView rankCover2 = ViewBindings.findDescendantById(rootView, id);
      if (rankCover2 == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_cover_3;
      ImageView rankCover3 = ViewBindings.findDescendantById(rootView, id);
      if (rankCover3 == null) {
        break missingId;
      }

      id = R.id.vh_search_header_tip;
      AppCompatTextView searchTip = ViewBindings.findDescendantById(rootView, id);
      if (searchTip == null) {
        break missingId;
      }

      id = R.id.vh_search_header_title;
      AppCompatTextView searchTitle = ViewBindings.findDescendantById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.vh_search_layout_0;
      YYLinearLayout searchLayout0 = ViewBindings.findDescendantById(rootView, id);
      if (searchLayout0 == null) {
        break missingId;
      }

      id = R.id.vh_search_layout_1;
      YYLinearLayout searchLayout1 = ViewBindings.findDescendantById(rootView, id);
      if (searchLayout1 == null) {
        break missingId;
      }

      id = R.id.vh_search_layout_2;
      YYLinearLayout searchLayout2 = ViewBindings.findDescendantById(rootView, id);
      if (searchLayout2 == null) {
        break missingId;
      }

      id = R.id.vh_search_layout_3;
      YYLinearLayout searchLayout3 = ViewBindings.findDescendantById(rootView, id);
      if (searchLayout3 == null) {
        break missingId;
      }

      id = R.id.vh_search_root;
      LinearLayout searchRoot = ViewBindings.findDescendantById(rootView, id);
      if (searchRoot == null) {
        break missingId;
      }

      id = R.id.view_bg;
      FrameLayout viewBg = ViewBindings.findDescendantById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findDescendantById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findDescendantById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The root must be a YYConstraintLayout. The cast runs only after every child is found, so a
      // missing child is reported before a wrong root type.
      return new SearchRecomFourBinding((YYConstraintLayout) rootView, rankAuth0, rankAuth1,
          rankAuth2, rankAuth3, rankCover0, rankCover1, rankCover2, rankCover3, searchTip,
          searchTitle, searchLayout0, searchLayout1, searchLayout2, searchLayout3, searchRoot,
          viewBg, viewLine, viewLine2);
    }
    // getResourceName makes the message carry the id's package:type/entry name instead of its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
