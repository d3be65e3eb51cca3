/*
 * Gives typed, final fields for the four child views of the fragment_bottom_sheet_speech_tone
 * layout plus its ConstraintLayout root. inflate builds the tree and hands it to bind. bind looks
 * up each child by id in a fixed order and throws a NullPointerException naming the first one not
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class SpeechToneSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout lineView;

  @NonNull
  public final View maskView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Private, so instances come only from bind, after all four children have passed their null
   * checks.
   */
  private SpeechToneSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout lineView, @NonNull View maskView, @NonNull RecyclerView recycler,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.maskView = maskView;
    this.recycler = recycler;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechToneSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are dropped; the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechToneSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params. The view is added below only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_speech_tone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechToneSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and leaves it unchanged on failure. If speech_tone_mask is absent,
    // for example, the block exits with id holding it, and the recycler and title lookups never
    // run.
    missingId: {
      id = R.id.speech_tone_line;
      FrameLayout lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.speech_tone_mask;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.speech_tone_recyc;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.speech_tone_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SpeechToneSheetBinding((ConstraintLayout) rootView, lineView, maskView, recycler,
          titleText);
    }
    // getResourceName turns the failed id into its package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
