/*
 * Binds the search filter layout: a RelativeLayout root, two LinearLayouts and two YYBiTextView
 * views, reset and sure, each kept as a final field. inflate creates the views, and bind finds the
 * four children by id in a fixed order. bind constructs the binding only when all exist and
 * otherwise throws with the first missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ifnovel.read.R;
import com.evveza.adreader.view.YYBiTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SearchFiltrateViewGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout filtrateViewGroup;

  @NonNull
  public final LinearLayout filtrateViewGroupBottom;

  /**
   * bind casts the filtrate_view_group_reset view to YYBiTextView, so the layout must use that
   * class or a subclass there.
   */
  @NonNull
  public final YYBiTextView filtrateViewGroupReset;

  @NonNull
  public final YYBiTextView filtrateViewGroupSure;

  private SearchFiltrateViewGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout filtrateViewGroup, @NonNull LinearLayout filtrateViewGroupBottom,
      @NonNull YYBiTextView filtrateViewGroupReset, @NonNull YYBiTextView filtrateViewGroupSure) {
    this.rootView = rootView;
    this.filtrateViewGroup = filtrateViewGroup;
    this.filtrateViewGroupBottom = filtrateViewGroupBottom;
    this.filtrateViewGroupReset = filtrateViewGroupReset;
    this.filtrateViewGroupSure = filtrateViewGroupSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFiltrateViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFiltrateViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root is the layout's own top view; otherwise bind would search from the
    // parent.
    View root = inflater.inflate(R.layout.search_filtrate_view_group, parent, false);
    if (attachToParent) {
      // Callers passing attachToParent true must supply a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFiltrateViewGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filtrate_view_group;
      // Lookups run in field order, and the first that returns null breaks out, leaving later ids
      // unchecked.
      LinearLayout filtrateViewGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (filtrateViewGroup == null) {
        break missingId;
      }

      id = R.id.filtrate_view_group_bottom;
      LinearLayout filtrateViewGroupBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (filtrateViewGroupBottom == null) {
        break missingId;
      }

      id = R.id.filtrate_view_group_reset;
      YYBiTextView filtrateViewGroupReset = (YYBiTextView) ViewBindings.findChildViewById(rootView, id);
      if (filtrateViewGroupReset == null) {
        break missingId;
      }

      id = R.id.filtrate_view_group_sure;
      YYBiTextView filtrateViewGroupSure = (YYBiTextView) ViewBindings.findChildViewById(rootView, id);
      if (filtrateViewGroupSure == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout top element; a different class throws
      // ClassCastException here.
      return new SearchFiltrateViewGroupBinding((RelativeLayout) rootView, filtrateViewGroup,
          filtrateViewGroupBottom, filtrateViewGroupReset, filtrateViewGroupSure);
    }
    // Example: if only filtrate_view_group_sure is absent, three lookups pass and the message ends
    // with id/filtrate_view_group_sure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
