/*
 * Binds the not-logged-in layout, whose RelativeLayout root also serves as noLoginLayout. Only the
 * text view noLoginBtn is looked up by ID. The inflate overloads load the layout and hand the root
 * to bind, which fails with the resource name if that single child is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

/** View binding for {@code view_no_login.xml}. */
public final class NoLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatTextView noLoginBtn;

  /**
   * Always the same object as root, since bind fills it from the root view instead of an ID
   * lookup.
   */
  @NonNull
  public final RelativeLayout noLoginLayout;

  private NoLoginBinding(@NonNull RelativeLayout root, @NonNull AppCompatTextView noLoginBtn,
      @NonNull RelativeLayout noLoginLayout) {
    this.root = root;
    this.noLoginBtn = noLoginBtn;
    this.noLoginLayout = noLoginLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView attaches it afterwards only when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_no_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoLoginBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its resource name.
    int id;
    // Only one lookup can fail here, so the exception below always names no_login_btn.
    missingId: {
      id = R.id.no_login_btn;
      AppCompatTextView noLoginBtn = ViewBindings.findDescendantById(rootView, id);
      if (noLoginBtn == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws a ClassCastException here and on the next line,
      // not the missing-view exception.
      RelativeLayout noLoginLayout = (RelativeLayout) rootView;

      return new NoLoginBinding((RelativeLayout) rootView, noLoginBtn, noLoginLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
