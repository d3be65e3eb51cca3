/*
 * Binds the dialog_confirm_clear_data layout, a LinearLayout root holding the cancel and ok text
 * views and a view_line view. inflate produces the root and hands it to bind, which checks the
 * three children in that order and throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;

/**
 * A view binding class for the layout <code>dialog_confirm_clear_data.xml</code>.
 */
public final class DialogConfirmClearDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView ok;

  /**
   * Typed as plain View, so the lookup needs no cast and accepts any kind of view with this id.
   */
  @NonNull
  public final View viewLine;

  private DialogConfirmClearDataBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView ok, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ok = ok;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmClearDataBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatTextView ok = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(view, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new DialogConfirmClearDataBinding((LinearLayout) view, cancel, ok, viewLine);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * No parent is given, so the inflater creates no layout params for the root and the result is
   * not attached anywhere.
   */
  @NonNull
  public static DialogConfirmClearDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmClearDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent to true requires a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.dialog_confirm_clear_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
