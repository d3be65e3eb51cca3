/*
 * Binds the dialog_book_welfare layout to typed references. inflate builds the view tree and hands
 * its root to bind. bind looks up the cancel button and the BookWelfareView by id and wraps them,
 * with the RelativeLayout root, in one holder whose fields never change. A missing id, or a root
 * of another type, makes bind throw instead of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.ui.main.welfare.BookWelfareView;

public final class DialogBookWelfareBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as RelativeLayout, so callers get the root's layout type
   * without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btCancel;

  @NonNull
  public final BookWelfareView viewSign;

  private DialogBookWelfareBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btCancel, @NonNull BookWelfareView viewSign) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.viewSign = viewSign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout params; the view is added
    // by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_book_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookWelfareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.bt_cancel;
      AppCompatButton btCancel = ViewBindings.findDescendantById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.view_sign;
      BookWelfareView viewSign = ViewBindings.findDescendantById(rootView, id);
      if (viewSign == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout, even after
      // both children were found.
      return new DialogBookWelfareBinding((RelativeLayout) rootView, btCancel, viewSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
