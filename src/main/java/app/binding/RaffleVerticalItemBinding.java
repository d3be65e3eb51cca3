/*
 * Wraps the raffle_vertical_item layout: a RelativeLayout root holding two AppCompatTextView
 * children kept as final fields. The inflate overloads inflate the layout and hand it to bind,
 * which looks up tv_date and then tv_message and throws with the resource name of the first one
 * not found.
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

public final class RaffleVerticalItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvMessage;

  private RaffleVerticalItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaffleVerticalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaffleVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the root gets that parent's layout params but is only added to it
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.raffle_vertical_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaffleVerticalItemBinding bind(@NonNull View rootView) {
    // Look up each child view; the first one missing is reported by its resource name.
    int id;
    // Lookups run in field order, so if tv_date is absent the search for tv_message never happens
    // and tv_date is the name reported.
    missingId: {
      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findDescendantById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findDescendantById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new RaffleVerticalItemBinding((RelativeLayout) rootView, tvDate, tvMessage);
    }
    // id still holds the last ID looked up, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
