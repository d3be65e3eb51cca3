/*
 * Binds the classify label item layout, whose ConstraintLayout root holds one required text view
 * exposed as labelText. inflate builds the view and hands it to bind. bind either returns the
 * binding or throws when the label is absent.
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
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ClassifyLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView labelText;

  private ClassifyLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassifyLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifyLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides the layout params here. Attaching happens separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_classify_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent if attaching was requested, even when bind then throws.
    return bind(root);
  }

  @NonNull
  public static ClassifyLabelBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its id name.
    int id;
    // There is only one lookup, but the same break-to-error shape is used: leaving the block early
    // lands on the exception below.
    missingId: {
      id = R.id.label_tv;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, R.id.label_tv);
      if (labelText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. That check happens only
      // after the label was found.
      return new ClassifyLabelBinding((ConstraintLayout) rootView, labelText);
    }
    // On a miss, id is R.id.label_tv, so the message always names that one resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
