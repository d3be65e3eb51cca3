/*
 * Binds a layout whose root is itself a YYCheckedTextView from com.evveza.adreader.view. There are
 * no child ids to resolve, so the binding only wraps that root. inflate builds it and passes it to
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;
import com.evveza.adreader.view.YYCheckedTextView;

public final class SearchFiltrateChoiceBinding implements ViewBinding {
  @NonNull
  private final YYCheckedTextView rootView;

  private SearchFiltrateChoiceBinding(@NonNull YYCheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public YYCheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFiltrateChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFiltrateChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.search_filtrate_choice_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With nothing to look up, bind checks only the root: null throws NullPointerException with the
   * message rootView, and anything else is cast directly.
   */
  @NonNull
  public static SearchFiltrateChoiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not this YYCheckedTextView class.
    return new SearchFiltrateChoiceBinding((YYCheckedTextView) rootView);
  }
}
