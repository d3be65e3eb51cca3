/*
 * Inflates activity_classify and binds a tab indicator, a divider view and an AutoViewPager below
 * a LinearLayout root. Both inflate overloads feed the new tree to bind. bind looks up the three
 * ids in order, casts each to its field type and builds the binding only when all are found; the
 * first missing id ends in a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ifnovel.read.R;
import com.evveza.adreader.view.AutoViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator mcTop;

  @NonNull
  public final View vTabLine;

  @NonNull
  public final AutoViewPager vpPage;

  private ClassifyBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator mcTop,
      @NonNull View vTabLine, @NonNull AutoViewPager vpPage) {
    this.rootView = rootView;
    this.mcTop = mcTop;
    this.vTabLine = vTabLine;
    this.vpPage = vpPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches, so the inflated root is what
    // bind receives; addView attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassifyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.mc_top;
      MagicIndicator mcTop = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (mcTop == null) {
        break missingId;
      }

      id = R.id.v_tab_line;
      View vTabLine = ViewBindings.findChildViewById(rootView, id);
      if (vTabLine == null) {
        break missingId;
      }

      id = R.id.vp_page;
      AutoViewPager vpPage = (AutoViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpPage == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ClassifyBinding((LinearLayout) rootView, mcTop, vTabLine, vpPage);
    }
    // For example, with only v_tab_line missing, id still holds R.id.v_tab_line and the message
    // ends in id/v_tab_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
