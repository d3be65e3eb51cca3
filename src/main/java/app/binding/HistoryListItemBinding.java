/*
 * Binds the history_list_item layout, a RelativeLayout root with one AppCompatButton and two text
 * views. The inflate overloads inflate the layout and hand the root to bind. bind finds the three
 * children by id and builds the binding only if all are present; otherwise it throws with the
 * missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.facebook.R;

/**
 * A view binding class for the layout <code>history_list_item.xml</code>.
 */
public final class HistoryListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatTextView bookName;

  @NonNull
  public final AppCompatTextView time;

  private HistoryListItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton button,
      @NonNull AppCompatTextView bookName, @NonNull AppCompatTextView time) {
    this.rootView = rootView;
    this.button = button;
    this.bookName = bookName;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryListItemBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // This id comes from the R class imported at the top, while the two ids below and the layout
      // use the fully qualified R of the app package. bind succeeds only if the inflated layout
      // has a child with each of those ids.
      id = R.id.button;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, id);
      if (button == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.tv_book_name;
      AppCompatTextView bookName = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (bookName == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.tv_time;
      AppCompatTextView time = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (time == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout with no lookup, so another root type throws
      // ClassCastException.
      return new HistoryListItemBinding((RelativeLayout) view, button, bookName, time);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. addView is then called on parent only when attachToParent is true, so
    // parent must be non-null in that case.
    View root = inflater.inflate(com.ifnovel.read.R.layout.history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
