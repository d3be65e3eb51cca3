/*
 * Gives typed access to the reading-history screen's root ConstraintLayout, a MagicIndicator tab
 * strip, a divider view and an AutoViewPager. inflate builds the view tree from its layout and
 * passes it to bind. bind checks the three children in order and either returns the binding or
 * throws with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.AutoViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ReadHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final View tabLine;

  @NonNull
  public final AutoViewPager pager;

  private ReadHistoryBinding(@NonNull ConstraintLayout root, @NonNull MagicIndicator indicator,
      @NonNull View tabLine, @NonNull AutoViewPager pager) {
    this.root = root;
    this.indicator = indicator;
    this.tabLine = tabLine;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the addView below decides. Passing true for attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_read_history_avtivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names do not follow the ids: indicator comes from mc_top, tabLine from v_tab_line
      // and pager from vp_page. Renaming an id in the layout means changing it here too.
      id = R.id.mc_top;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, R.id.mc_top);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.v_tab_line;
      View tabLine = ViewBindings.findChildViewById(rootView, R.id.v_tab_line);
      if (tabLine == null) {
        break missingId;
      }

      id = R.id.vp_page;
      AutoViewPager pager = ViewBindings.findChildViewById(rootView, R.id.vp_page);
      if (pager == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException, even after all
      // three lookups have succeeded.
      return new ReadHistoryBinding((ConstraintLayout) rootView, indicator, tabLine, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
