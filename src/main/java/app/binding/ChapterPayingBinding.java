/*
 * Binds the chapter_paying layout to a host view supplied by the caller and exposes the pay_group
 * ViewStub found beneath it. getRoot returns that host. The only inflate overload requires a
 * parent and adds the layout's content to it, so there is no detached form of this binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ChapterPayingBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ViewStub payGroup;

  private ChapterPayingBinding(@NonNull View root, @NonNull ViewStub payGroup) {
    this.root = root;
    this.payGroup = payGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Any view that has pay_group beneath it is accepted. The root's own type is not checked.
   */
  @NonNull
  public static ChapterPayingBinding bind(@NonNull View view) {
    ViewStub payGroup = ViewBindings.findChildViewById(view, R.id.pay_group);
    if (payGroup == null) {
      // The message carries the full resource name of pay_group, so the failing lookup is
      // identifiable from the exception alone.
      String resourceName = view.getResources().getResourceName(R.id.pay_group);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return new ChapterPayingBinding(view, payGroup);
  }

  @NonNull
  public static ChapterPayingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it becomes the binding's root. Without it, the inflated
    // content would have no host and there would be nothing to bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views go straight into the parent, which then serves as the root.
    inflater.inflate(R.layout.chapter_paying, parent);
    return bind(parent);
  }
}
