/*
 * Binds the dialog_unlock_auto_page layout, whose root is a RelativeLayout. It exposes a
 * closeButton ImageView, two text views and three View children of no specific type. inflate
 * creates the view tree without attaching it and then calls bind, which resolves the six children
 * by id and builds the binding only if each one is found. Callers keep the binding and reach views
 * through its final fields; getRoot returns the RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;

/**
 * A view binding class for the layout <code>dialog_unlock_auto_page.xml</code>.
 */
public final class DialogUnlockAutoPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * openVipBackground, bottomHolder and nightMask are plain View fields, so their lookups skip the
   * cast and accept any view type carrying the id.
   */
  @NonNull
  public final View openVipBackground;

  @NonNull
  public final AppCompatTextView openVipText;

  @NonNull
  public final AppCompatTextView excAutoPageText;

  @NonNull
  public final View bottomHolder;

  @NonNull
  public final View nightMask;

  /**
   * Private; bind is the only caller and passes the six children only after each null check has
   * passed.
   */
  private DialogUnlockAutoPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull View openVipBackground,
      @NonNull AppCompatTextView openVipText, @NonNull AppCompatTextView excAutoPageText,
      @NonNull View bottomHolder, @NonNull View nightMask) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.openVipBackground = openVipBackground;
    this.openVipText = openVipText;
    this.excAutoPageText = excAutoPageText;
    this.bottomHolder = bottomHolder;
    this.nightMask = nightMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockAutoPageBinding bind(@NonNull View view) {
    int id;
    // Lookups run in the order iv_close, open_vip_bg, open_vip_tv, tv_exc_auto_page,
    // view_bottom_holder, view_night_mask. id always holds the id just tried, so a break reports
    // the first of these that is absent.
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.open_vip_bg;
      View openVipBackground = ViewBindings.findChildViewById(view, id);
      if (openVipBackground == null) {
        break missingId;
      }

      id = R.id.open_vip_tv;
      AppCompatTextView openVipText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (openVipText == null) {
        break missingId;
      }

      id = R.id.tv_exc_auto_page;
      AppCompatTextView excAutoPageText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (excAutoPageText == null) {
        break missingId;
      }

      id = R.id.view_bottom_holder;
      View bottomHolder = ViewBindings.findChildViewById(view, id);
      if (bottomHolder == null) {
        break missingId;
      }

      id = R.id.view_night_mask;
      View nightMask = ViewBindings.findChildViewById(view, id);
      if (nightMask == null) {
        break missingId;
      }

      return new DialogUnlockAutoPageBinding((RelativeLayout) view, closeButton,
          openVipBackground, openVipText, excAutoPageText, bottomHolder, nightMask);
    }
    // This is reached only after a break. The message is the id's resource name, thrown as a
    // NullPointerException.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogUnlockAutoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent may be null. When it is true, the root is added with addView
   * after inflation.
   */
  @NonNull
  public static DialogUnlockAutoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_unlock_auto_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
