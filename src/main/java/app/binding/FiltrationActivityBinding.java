/*
 * Wraps the filtration screen layout and exposes fourteen child views as final typed fields: a
 * list with its refresh container, header and toolbar containers, an empty-state layout, text
 * views and mask views. Both inflate overloads inflate the layout and end in bind. bind resolves
 * every view by id in the order the fields are declared, and it either returns a binding in which
 * no field is null or throws on the first id it cannot find. The root is the view given to bind,
 * cast to RelativeLayout.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ifnovel.read.R;
import com.evveza.library.refresh.layout.YYRefreshLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

public final class FiltrationActivityBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView itemRecyclerview;

  @NonNull
  public final YYRefreshLayout refreshLayout;

  @NonNull
  public final ImageView floatingBtn;

  @NonNull
  public final LinearLayout headerContain;

  @NonNull
  public final LinearLayout noContent;

  @NonNull
  public final RelativeLayout showLayout;

  @NonNull
  public final AppCompatTextView showText;

  @NonNull
  public final LinearLayout typeHeaderLayout;

  /**
   * Held as a plain View, so bind applies no cast and any view class under main_mask is accepted;
   * viewTemp below is handled the same way.
   */
  @NonNull
  public final View mainMask;

  @NonNull
  public final LinearLayout topToolBar;

  @NonNull
  public final LinearLayout topToolBarBack;

  @NonNull
  public final AppCompatTextView topToolBarText;

  @NonNull
  public final AppCompatTextView tvActionIntro;

  @NonNull
  public final View viewTemp;

  private FiltrationActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView itemRecyclerview, @NonNull YYRefreshLayout refreshLayout,
      @NonNull ImageView floatingBtn, @NonNull LinearLayout headerContain,
      @NonNull LinearLayout noContent, @NonNull RelativeLayout showLayout,
      @NonNull AppCompatTextView showText, @NonNull LinearLayout typeHeaderLayout,
      @NonNull View mainMask, @NonNull LinearLayout topToolBar,
      @NonNull LinearLayout topToolBarBack, @NonNull AppCompatTextView topToolBarText,
      @NonNull AppCompatTextView tvActionIntro, @NonNull View viewTemp) {
    this.rootView = rootView;
    this.itemRecyclerview = itemRecyclerview;
    this.refreshLayout = refreshLayout;
    this.floatingBtn = floatingBtn;
    this.headerContain = headerContain;
    this.noContent = noContent;
    this.showLayout = showLayout;
    this.showText = showText;
    this.typeHeaderLayout = typeHeaderLayout;
    this.mainMask = mainMask;
    this.topToolBar = topToolBar;
    this.topToolBarBack = topToolBarBack;
    this.topToolBarText = topToolBarText;
    this.tvActionIntro = tvActionIntro;
    this.viewTemp = viewTemp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltrationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltrationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root for that parent without
    // attaching it. Any attachment is done only by the addView below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.module_activity_filtration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltrationActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup. A null result breaks out of the block with id still
    // naming that view, and none of the later lookups run.
    missingId: {
      id = R.id.activity_filtration_item_recyclerview;
      RecyclerView itemRecyclerview = (RecyclerView) ViewBindings.findDescendantById(rootView, id);
      if (itemRecyclerview == null) {
        break missingId;
      }

      id = R.id.activity_filtration_refreshLayout;
      YYRefreshLayout refreshLayout = (YYRefreshLayout) ViewBindings.findDescendantById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Order matters when several views are missing. For example, if both filtration_no_content
      // and main_mask are absent, only filtration_no_content is reported, because it is checked
      // first.
      id = R.id.filtration_floating_btn;
      ImageView floatingBtn = (ImageView) ViewBindings.findDescendantById(rootView, id);
      if (floatingBtn == null) {
        break missingId;
      }

      id = R.id.filtration_header_contain;
      LinearLayout headerContain = (LinearLayout) ViewBindings.findDescendantById(rootView, id);
      if (headerContain == null) {
        break missingId;
      }

      id = R.id.filtration_no_content;
      LinearLayout noContent = (LinearLayout) ViewBindings.findDescendantById(rootView, id);
      if (noContent == null) {
        break missingId;
      }

      id = R.id.filtration_show_layout;
      RelativeLayout showLayout = (RelativeLayout) ViewBindings.findDescendantById(rootView, id);
      if (showLayout == null) {
        break missingId;
      }

      id = R.id.filtration_show_text;
      AppCompatTextView showText = (AppCompatTextView) ViewBindings.findDescendantById(rootView, id);
      if (showText == null) {
        break missingId;
      }

      id = R.id.filtration_type_header_layout;
      LinearLayout typeHeaderLayout = (LinearLayout) ViewBindings.findDescendantById(rootView, id);
      if (typeHeaderLayout == null) {
        break missingId;
      }

      id = R.id.main_mask;
      View mainMask = ViewBindings.findDescendantById(rootView, id);
      if (mainMask == null) {
        break missingId;
      }

      id = R.id.top_tool_bar;
      LinearLayout topToolBar = (LinearLayout) ViewBindings.findDescendantById(rootView, id);
      if (topToolBar == null) {
        break missingId;
      }

      id = R.id.top_tool_bar_back;
      LinearLayout topToolBarBack = (LinearLayout) ViewBindings.findDescendantById(rootView, id);
      if (topToolBarBack == null) {
        break missingId;
      }

      id = R.id.top_tool_bar_text;
      AppCompatTextView topToolBarText = (AppCompatTextView) ViewBindings.findDescendantById(rootView, id);
      if (topToolBarText == null) {
        break missingId;
      }

      id = R.id.tv_action_intro;
      AppCompatTextView tvActionIntro = (AppCompatTextView) ViewBindings.findDescendantById(rootView, id);
      if (tvActionIntro == null) {
        break missingId;
      }

      id = R.id.view_temp;
      View viewTemp = ViewBindings.findDescendantById(rootView, id);
      if (viewTemp == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null. Each child was cast at its own
      // lookup, so a wrong view class under an id throws ClassCastException there instead of a
      // missing-view error.
      return new FiltrationActivityBinding((RelativeLayout) rootView, itemRecyclerview,
          refreshLayout, floatingBtn, headerContain, noContent, showLayout, showText,
          typeHeaderLayout, mainMask, topToolBar, topToolBarBack, topToolBarText, tvActionIntro,
          viewTemp);
    }
    // For example, if top_tool_bar_text is absent, the eleven lookups before it succeed, id holds
    // R.id.top_tool_bar_text, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
