/*
 * Binds a two-line toast layout: two message texts and a bottom spacer view inside a LinearLayout
 * root. inflate inflates the layout and hands the root to bind. bind looks up the first message,
 * then the second, then the spacer. A missing id ends the search with a NullPointerException
 * naming that id. The toastLayout field is the root itself, not a child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding xml->Java类
 */
public final class ToastTwoLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView toastMessage1Tv;

  @NonNull
  public final AppCompatTextView toastMessage2Tv;

  /**
   * This is the same object as rootView and getRoot(). It is not a separate view inside the toast.
   */
  @NonNull
  public final LinearLayout toastLayout;

  /**
   * Stored as a plain View, so any widget type with this id is accepted without a cast.
   */
  @NonNull
  public final View bottomHolderView;

  private ToastTwoLineBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView toastMessage1Tv, @NonNull AppCompatTextView toastMessage2Tv,
      @NonNull LinearLayout toastLayout, @NonNull View bottomHolderView) {
    this.rootView = rootView;
    this.toastMessage1Tv = toastMessage1Tv;
    this.toastMessage2Tv = toastMessage2Tv;
    this.toastLayout = toastLayout;
    this.bottomHolderView = bottomHolderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastTwoLineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes give no LayoutParams, and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastTwoLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_view_toast_two_line, parent, false);
    // A true flag requires a non-null parent. The view is added before bind runs, so a bind
    // failure leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastTwoLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.module_view_toast_message1;
      AppCompatTextView toastMessage1Tv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (toastMessage1Tv == null) {
        break missingId;
      }

      id = R.id.module_view_toast_message2;
      AppCompatTextView toastMessage2Tv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (toastMessage2Tv == null) {
        break missingId;
      }

      // Taking the root does not change id. If the spacer lookup below fails, id holds
      // view_bottom_holder. A root that is not a LinearLayout throws ClassCastException here,
      // before the spacer is looked up.
      LinearLayout toastLayout = (LinearLayout) rootView;

      id = R.id.view_bottom_holder;
      View bottomHolderView = ViewBindings.findChildViewById(rootView, id);
      if (bottomHolderView == null) {
        break missingId;
      }

      // rootView and toastLayout receive the same object, so the constructor stores one view under
      // two names.
      return new ToastTwoLineBinding((LinearLayout) rootView, toastMessage1Tv, toastMessage2Tv,
          toastLayout, bottomHolderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
