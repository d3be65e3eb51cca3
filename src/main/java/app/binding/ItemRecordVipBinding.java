/*
 * Binds the item_record_vip layout, a ConstraintLayout root with four text views named amount,
 * source, time and title. inflate creates the tree without attaching it and passes the root to
 * bind, which looks up each text view by id and builds the binding once all four are found. A
 * missing child aborts bind with a NullPointerException that carries the resource name of the
 * first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;

/**
 * A view binding class for the layout <code>item_record_vip.xml</code>.
 */
public final class ItemRecordVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final AppCompatTextView source;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private; only bind constructs instances, after null-checking each of the four lookups.
   */
  private ItemRecordVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView amount, @NonNull AppCompatTextView source,
      @NonNull AppCompatTextView time, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.source = source;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordVipBinding bind(@NonNull View view) {
    int id;
    // Lookups run tv_amount, tv_source, tv_time, tv_title. If tv_time is missing, the first two
    // succeed, the break leaves id at tv_time, and the message names it.
    missingId: {
      id = R.id.tv_amount;
      AppCompatTextView amount = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.tv_source;
      AppCompatTextView source = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView time = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ItemRecordVipBinding((ConstraintLayout) view, amount, source, time, title);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemRecordVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_record_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
