/*
 * Binds a list cell layout made of a ConstraintLayout root with a title text, a description text
 * and an ImageView. inflate loads the layout and passes it to bind, which resolves the three
 * children by ID in order. Any absent child ends binding with a NullPointerException carrying its
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

/** View binding for {@code person_cell_layout.xml}. */
public final class PersonCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * listCellDes and listCellTitle share a type, so a swap in the constructor call would compile
   * yet put text in the wrong view.
   */
  @NonNull
  public final AppCompatTextView listCellDes;

  @NonNull
  public final ImageView listCellSpot;

  @NonNull
  public final AppCompatTextView listCellTitle;

  private PersonCellBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView listCellDes,
      @NonNull ImageView listCellSpot, @NonNull AppCompatTextView listCellTitle) {
    this.root = root;
    this.listCellDes = listCellDes;
    this.listCellSpot = listCellSpot;
    this.listCellTitle = listCellTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PersonCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned root is the layout's own top view. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.person_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonCellBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in order: description, spot, then title. If only list_custom_cell_title is
    // absent, both earlier lookups succeed, the break leaves id at R.id.list_custom_cell_title,
    // and that name appears in the message.
    missingId: {
      id = R.id.list_custom_cell_des;
      AppCompatTextView listCellDes = ViewBindings.findDescendantById(rootView, id);
      if (listCellDes == null) {
        break missingId;
      }

      id = R.id.list_custom_cell_spot;
      ImageView listCellSpot = ViewBindings.findDescendantById(rootView, id);
      if (listCellSpot == null) {
        break missingId;
      }

      id = R.id.list_custom_cell_title;
      AppCompatTextView listCellTitle = ViewBindings.findDescendantById(rootView, id);
      if (listCellTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The cast requires the layout's top
      // element to be a ConstraintLayout.
      return new PersonCellBinding((ConstraintLayout) rootView, listCellDes, listCellSpot,
          listCellTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
