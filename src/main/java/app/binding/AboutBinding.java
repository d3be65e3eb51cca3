/*
 * Gives typed access to the about screen's root LinearLayout and its two text views, so callers do
 * not repeat view lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each required child and either returns a new binding or throws, naming the first id it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;

public final class AboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView version;

  private AboutBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView version) {
    this.root = root;
    this.title = title;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False keeps the inflater from attaching the view, so parent only supplies layout parameters.
    // Attaching happens below, and only on request, so passing true for attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(com.ifnovel.read.R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the code after the block can name whichever view was
      // missing. The title id comes from the imported R class, while the layout and the version id
      // use the fully qualified one.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.version;
      AppCompatTextView version = ViewBindings.findChildViewById(rootView, com.ifnovel.read.R.id.version);
      if (version == null) {
        break missingId;
      }

      return new AboutBinding((LinearLayout) rootView, title, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
