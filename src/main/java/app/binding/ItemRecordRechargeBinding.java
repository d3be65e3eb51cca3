/*
 * Binds one recharge record row. inflate creates item_record_recharge, and bind resolves four
 * required text views beneath the ConstraintLayout root: amount, source, time and title. The
 * lookups run in that fixed order, and the first missing one ends bind with a NullPointerException
 * carrying that id's resource name. A successful bind returns a holder whose references never
 * change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ItemRecordRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names differ from their ids: amountText is tv_amount, sourceText tv_source, timeText
   * tv_time and titleText tv_title.
   */
  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final AppCompatTextView sourceText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView titleText;

  private ItemRecordRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView amountText, @NonNull AppCompatTextView sourceText,
      @NonNull AppCompatTextView timeText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.sourceText = sourceText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly after
    // inflation.
    View root = inflater.inflate(R.layout.item_record_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordRechargeBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    // A missing tv_time, for example, breaks out after the amount and source lookups succeeded. id
    // then holds R.id.tv_time, and the exception below is built from its resource name.
    missingId: {
      id = R.id.tv_amount;
      AppCompatTextView amountText = ViewBindings.findDescendantById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv_source;
      AppCompatTextView sourceText = ViewBindings.findDescendantById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView timeText = ViewBindings.findDescendantById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findDescendantById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemRecordRechargeBinding((ConstraintLayout) rootView, amountText, sourceText,
          timeText, titleText);
    }
    // getResourceName turns the numeric id left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
