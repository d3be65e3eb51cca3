/*
 * Binds view_pic_mac_title, a layout made of a single AppCompatTextView, so the root is also the
 * only bound view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;

public final class PicMacTitleBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView root;

  @NonNull
  public final AppCompatTextView title;

  private PicMacTitleBinding(@NonNull AppCompatTextView root, @NonNull AppCompatTextView title) {
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return root;
  }

  @NonNull
  public static PicMacTitleBinding bind(@NonNull View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // title and root are the same object, so a change made through title also shows through
    // getRoot. A root of any other type fails this cast with ClassCastException.
    AppCompatTextView title = (AppCompatTextView) view;
    return new PicMacTitleBinding((AppCompatTextView) view, title);
  }

  @NonNull
  public static PicMacTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicMacTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the text view the parent's layout parameters
    // without attaching it. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_pic_mac_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
