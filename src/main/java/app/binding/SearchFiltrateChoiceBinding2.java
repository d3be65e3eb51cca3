/*
 * Gives typed access to the title and the choice container of a filter choice group. inflate
 * builds search_filtrate_choice_view_group and passes its root to bind. bind finds both children
 * by id, casts the root to LinearLayout and builds a binding whose fields do not change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class SearchFiltrateChoiceBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout choiceGroup;

  @NonNull
  public final AppCompatTextView choiceTitle;

  private SearchFiltrateChoiceBinding2(@NonNull LinearLayout rootView,
      @NonNull FrameLayout choiceGroup, @NonNull AppCompatTextView choiceTitle) {
    this.rootView = rootView;
    this.choiceGroup = choiceGroup;
    this.choiceTitle = choiceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFiltrateChoiceBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFiltrateChoiceBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the group root, not the parent. A parent,
    // if given, only supplies layout parameters. Attaching is done below and throws
    // NullPointerException if attachToParent is true with no parent.
    View root = inflater.inflate(R.layout.search_filtrate_choice_view_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFiltrateChoiceBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The title is looked up only after the group is found, so when both are missing the message
    // names filtrate_choice_group.
    missingId: {
      id = R.id.filtrate_choice_group;
      FrameLayout choiceGroup = ViewBindings.findDescendantById(rootView, id);
      if (choiceGroup == null) {
        break missingId;
      }

      id = R.id.filtrate_choice_title;
      AppCompatTextView choiceTitle = ViewBindings.findDescendantById(rootView, id);
      if (choiceTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SearchFiltrateChoiceBinding2((LinearLayout) rootView, choiceGroup, choiceTitle);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
