/*
 * Gives typed access to the views of the search result layout. inflate builds the view tree and
 * passes its root to bind. bind checks, in a fixed order, that each of the six required ids exists
 * beneath that root before it constructs the binding. The first missing id ends in a
 * NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ifnovel.read.R;
import com.evveza.adreader.ui.search.result.SearchFiltrateGroup;
import com.evveza.adreader.view.YYBiTextView;
import com.evveza.library.refresh.layout.YYRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ModuleSearchFragmentResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout searchFiltrate;

  @NonNull
  public final YYBiTextView searchFiltrate0;

  @NonNull
  public final YYBiTextView searchFiltrate1;

  @NonNull
  public final SearchFiltrateGroup searchFiltrateGroup;

  @NonNull
  public final RecyclerView searchRecyclerview;

  @NonNull
  public final YYRefreshLayout searchRefreshLayout;

  /**
   * Private, so instances come only from bind after all six views have been found.
   */
  private ModuleSearchFragmentResultBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout searchFiltrate, @NonNull YYBiTextView searchFiltrate0,
      @NonNull YYBiTextView searchFiltrate1, @NonNull SearchFiltrateGroup searchFiltrateGroup,
      @NonNull RecyclerView searchRecyclerview, @NonNull YYRefreshLayout searchRefreshLayout) {
    this.rootView = rootView;
    this.searchFiltrate = searchFiltrate;
    this.searchFiltrate0 = searchFiltrate0;
    this.searchFiltrate1 = searchFiltrate1;
    this.searchFiltrateGroup = searchFiltrateGroup;
    this.searchRecyclerview = searchRecyclerview;
    this.searchRefreshLayout = searchRefreshLayout;
  }

  /**
   * Returns the root typed as RelativeLayout, which narrows the plain View declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleSearchFragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchFragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root itself; parent, if given, only supplies layout
    // params until it is added just below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.module_search_fragment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of this layout; the lookups search the views beneath
   * it.
   */
  @NonNull
  public static ModuleSearchFragmentResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A break leaves this block with id set to the view not found. For example, if
    // search_filtrate_1 is absent, id is R.id.search_filtrate_1 and the two views already found
    // are dropped.
    missingId: {
      id = R.id.search_filtrate;
      RelativeLayout searchFiltrate = ViewBindings.findChildViewById(rootView, id);
      if (searchFiltrate == null) {
        break missingId;
      }

      id = R.id.search_filtrate_0;
      YYBiTextView searchFiltrate0 = ViewBindings.findChildViewById(rootView, id);
      if (searchFiltrate0 == null) {
        break missingId;
      }

      id = R.id.search_filtrate_1;
      YYBiTextView searchFiltrate1 = ViewBindings.findChildViewById(rootView, id);
      if (searchFiltrate1 == null) {
        break missingId;
      }

      id = R.id.search_filtrate_group;
      SearchFiltrateGroup searchFiltrateGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchFiltrateGroup == null) {
        break missingId;
      }

      id = R.id.search_recyclerview;
      RecyclerView searchRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerview == null) {
        break missingId;
      }

      id = R.id.search_refreshLayout;
      YYRefreshLayout searchRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchRefreshLayout == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a root of another type throws
      // ClassCastException here rather than earlier.
      return new ModuleSearchFragmentResultBinding((RelativeLayout) rootView, searchFiltrate,
          searchFiltrate0, searchFiltrate1, searchFiltrateGroup, searchRecyclerview,
          searchRefreshLayout);
    }
    // Converts the failing id into its resource name, so the exception message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
