/*
 * Binds the views of the activity_appeal layout into final public fields. inflate inflates the
 * layout and calls bind, which checks each required id in order and either returns a binding whose
 * fields are all non-null or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

public final class AppealBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final AppCompatTextView textContent;

  @NonNull
  public final AppCompatTextView textId;

  @NonNull
  public final AppCompatTextView textTitle;

  private AppealBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageBack,
      @NonNull AppCompatTextView textContent, @NonNull AppCompatTextView textId,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.textContent = textContent;
    this.textId = textId;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppealBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attachment: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; addView below does, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppealBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block by break means id holds the failed lookup; the return inside is the only
    // way out on success.
    missingId: {
      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findDescendantById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.text_content;
      AppCompatTextView textContent = ViewBindings.findDescendantById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_id;
      AppCompatTextView textId = ViewBindings.findDescendantById(rootView, id);
      if (textId == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findDescendantById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException.
      return new AppealBinding((RelativeLayout) rootView, imageBack, textContent, textId,
          textTitle);
    }
    // With both text_content and text_title absent, text_content is reported, since it is looked
    // up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
