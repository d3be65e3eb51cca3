/*
 * Inflates activity_book_off_shelf and wraps its root ConstraintLayout; bind does no id lookups,
 * so getRoot and rootViewNo both return the view passed in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;

public final class BookOffShelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootViewNo;

  private BookOffShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootViewNo) {
    this.rootView = rootView;
    this.rootViewNo = rootViewNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookOffShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookOffShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_book_off_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookOffShelfBinding bind(@NonNull View rootView) {
    // The only check bind makes: a null root fails here with the message rootView instead of at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root that is not a ConstraintLayout throws ClassCastException
    // here.
    ConstraintLayout rootViewNo = (ConstraintLayout) rootView;

    return new BookOffShelfBinding((ConstraintLayout) rootView, rootViewNo);
  }
}
