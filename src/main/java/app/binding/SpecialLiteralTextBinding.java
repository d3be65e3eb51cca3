/*
 * Binds special_literal_viewholder_text, whose root is itself an AppCompatTextView; the binding
 * exposes that one view both as the root and as textView.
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

public final class SpecialLiteralTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textView;

  private SpecialLiteralTextBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialLiteralTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialLiteralTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.special_literal_viewholder_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialLiteralTextBinding bind(@NonNull View rootView) {
    // An explicit null check gives the message "rootView" before the casts run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is made: textView is the root itself, so it and getRoot() return the same object,
    // and a root of another type fails here with ClassCastException.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new SpecialLiteralTextBinding((AppCompatTextView) rootView, textView);
  }
}
