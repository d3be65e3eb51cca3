/*
 * Binds the module_view_holder_book_shelf_section_header2 layout: a ConstraintLayout root with one
 * required image and one required text view. The inflate overloads inflate under an optional
 * parent, and bind looks up both children in order. A missing child ends bind with a
 * NullPointerException naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class SectionHeader2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerDefaultBg;

  @NonNull
  public final AppCompatTextView headerDefaultRightMore;

  private SectionHeader2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerDefaultBg, @NonNull AppCompatTextView headerDefaultRightMore) {
    this.rootView = rootView;
    this.headerDefaultBg = headerDefaultBg;
    this.headerDefaultRightMore = headerDefaultRightMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeader2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The class name does not match this layout name, so a search for section_header2 alone will
    // not lead to this class.
    View root = inflater.inflate(R.layout.module_view_holder_book_shelf_section_header2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeader2Binding bind(@NonNull View rootView) {
    int id;
    // The image is looked up before the text view, so if both are missing, the reported ID is
    // header_default_bg.
    missingId: {
      id = R.id.header_default_bg;
      ImageView headerDefaultBg = ViewBindings.findDescendantById(rootView, id);
      if (headerDefaultBg == null) {
        break missingId;
      }

      id = R.id.header_default_right_more;
      AppCompatTextView headerDefaultRightMore = ViewBindings.findDescendantById(rootView, id);
      if (headerDefaultRightMore == null) {
        break missingId;
      }

      return new SectionHeader2Binding((ConstraintLayout) rootView, headerDefaultBg,
          headerDefaultRightMore);
    }
    // The message carries the resolved resource name, for example ending in
    // id/header_default_right_more when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
