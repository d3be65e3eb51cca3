/*
 * Wraps the speech-speed bottom sheet layout and exposes a frame line, a mask view, a list and a
 * title as final typed fields. inflate builds the tree from the layout and hands it to bind. bind
 * resolves the four views by id in order and returns a binding only if all are found, otherwise it
 * throws naming the first missing id.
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

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

public final class SpeechSpeedSheetBinding implements ViewBinding {
  /**
   * Root of the sheet; bind casts the given view to ConstraintLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout speechSpeedLine;

  /**
   * Plain View with no cast in bind, so any view class under speech_speed_mask is accepted.
   */
  @NonNull
  public final View speechSpeedMask;

  @NonNull
  public final RecyclerView speechSpeedRecyc;

  @NonNull
  public final AppCompatTextView speechSpeedTitle;

  private SpeechSpeedSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout speechSpeedLine, @NonNull View speechSpeedMask,
      @NonNull RecyclerView speechSpeedRecyc, @NonNull AppCompatTextView speechSpeedTitle) {
    this.rootView = rootView;
    this.speechSpeedLine = speechSpeedLine;
    this.speechSpeedMask = speechSpeedMask;
    this.speechSpeedRecyc = speechSpeedRecyc;
    this.speechSpeedTitle = speechSpeedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechSpeedSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechSpeedSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is done separately below, so
    // a null parent with attachToParent set to true cannot be used.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_speech_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechSpeedSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so the break leaves it naming the view that came back
    // null.
    missingId: {
      id = R.id.speech_speed_line;
      FrameLayout speechSpeedLine = (FrameLayout) ViewBindings.findDescendantById(rootView, id);
      if (speechSpeedLine == null) {
        break missingId;
      }

      id = R.id.speech_speed_mask;
      View speechSpeedMask = ViewBindings.findDescendantById(rootView, id);
      if (speechSpeedMask == null) {
        break missingId;
      }

      id = R.id.speech_speed_recyc;
      RecyclerView speechSpeedRecyc = (RecyclerView) ViewBindings.findDescendantById(rootView, id);
      if (speechSpeedRecyc == null) {
        break missingId;
      }

      id = R.id.speech_speed_title;
      AppCompatTextView speechSpeedTitle = (AppCompatTextView) ViewBindings.findDescendantById(rootView, id);
      if (speechSpeedTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root cast is applied last.
      return new SpeechSpeedSheetBinding((ConstraintLayout) rootView, speechSpeedLine,
          speechSpeedMask, speechSpeedRecyc, speechSpeedTitle);
    }
    // For example, if speech_speed_recyc is absent, the line and mask are found, id holds
    // R.id.speech_speed_recyc, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
