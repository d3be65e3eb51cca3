/*
 * Binds personal_matrix_cell_layout, whose LinearLayout root must contain an ImageView and an
 * AppCompatTextView with the expected ids. inflate creates the tree and bind finds the two
 * children, failing with a named exception if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class PersonMatrixCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView personMatrixCellIcon;

  @NonNull
  public final AppCompatTextView personMatrixCellTitle;

  private PersonMatrixCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView personMatrixCellIcon,
      @NonNull AppCompatTextView personMatrixCellTitle) {
    this.rootView = rootView;
    this.personMatrixCellIcon = personMatrixCellIcon;
    this.personMatrixCellTitle = personMatrixCellTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonMatrixCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonMatrixCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.personal_matrix_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonMatrixCellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The icon is looked up before the title, so when both are missing the message names the
    // icon's id.
    missingId: {
      id = R.id.person_matrix_cell_icon;
      ImageView personMatrixCellIcon = ViewBindings.findChildViewById(rootView, id);
      if (personMatrixCellIcon == null) {
        break missingId;
      }

      id = R.id.person_matrix_cell_title;
      AppCompatTextView personMatrixCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (personMatrixCellTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type,
      // whatever the child lookups found.
      return new PersonMatrixCellBinding((LinearLayout) rootView, personMatrixCellIcon,
          personMatrixCellTitle);
    }
    // id holds the lookup that returned null, resolved here to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
