/*
 * Binds the speech tone list item layout, a ConstraintLayout root with a cover image, a name text
 * and a set of right-side views. Those are a no-right-use text, a download image, a downloading
 * text, a use image, a use text and a ConstraintLayout Group. inflate builds the view, and bind
 * resolves eight children in a fixed order. It returns a binding with all fields set or throws
 * with the name of the first absent id. contentLayout is the root itself, not a looked-up child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class SpeechToneItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView noRightUseText;

  @NonNull
  public final AppCompatImageView rightDownloadImage;

  @NonNull
  public final AppCompatTextView rightDownloadingText;

  @NonNull
  public final AppCompatImageView rightUseImage;

  /**
   * A ConstraintLayout helper rather than an ordinary content view. bind still requires it to be
   * present under its id, or binding fails like for any other child.
   */
  @NonNull
  public final Group rightUseGroup;

  @NonNull
  public final AppCompatTextView rightUseText;

  private SpeechToneItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView coverImage,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView noRightUseText,
      @NonNull AppCompatImageView rightDownloadImage,
      @NonNull AppCompatTextView rightDownloadingText, @NonNull AppCompatImageView rightUseImage,
      @NonNull Group rightUseGroup, @NonNull AppCompatTextView rightUseText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.noRightUseText = noRightUseText;
    this.rightDownloadImage = rightDownloadImage;
    this.rightDownloadingText = rightDownloadingText;
    this.rightUseImage = rightUseImage;
    this.rightUseGroup = rightUseGroup;
    this.rightUseText = rightUseText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechToneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechToneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent only lets it build layout params suited to that
    // container.
    View root = inflater.inflate(R.layout.item_speech_tone, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root that was attached just above stays inside parent.
    return bind(root);
  }

  @NonNull
  public static SpeechToneItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id name.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    // The root cast just above runs before any lookup. A root of the wrong type throws
    // ClassCastException even when children are missing, so no missing-id message appears in that
    // case.
    int id;
    // A break on the first null lookup leaves this labelled block. Falling out of it skips the
    // return, and id still names the lookup that failed.
    missingId: {
      id = R.id.item_speech_tone_cover_img;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, R.id.item_speech_tone_cover_img);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.item_speech_tone_name_tv;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, R.id.item_speech_tone_name_tv);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.item_speech_tone_no_right_ues_tv;
      AppCompatTextView noRightUseText = ViewBindings.findChildViewById(rootView, R.id.item_speech_tone_no_right_ues_tv);
      if (noRightUseText == null) {
        break missingId;
      }

      id = R.id.item_speech_tone_right_download_img;
      AppCompatImageView rightDownloadImage = ViewBindings.findChildViewById(rootView, R.id.item_speech_tone_right_download_img);
      if (rightDownloadImage == null) {
        break missingId;
      }

      id = R.id.item_speech_tone_right_downloading;
      AppCompatTextView rightDownloadingText = ViewBindings.findChildViewById(rootView, R.id.item_speech_tone_right_downloading);
      if (rightDownloadingText == null) {
        break missingId;
      }

      id = R.id.item_speech_tone_right_ues_img;
      AppCompatImageView rightUseImage = ViewBindings.findChildViewById(rootView, R.id.item_speech_tone_right_ues_img);
      if (rightUseImage == null) {
        break missingId;
      }

      id = R.id.item_speech_tone_right_ues_root;
      // findChildViewById returns the view typed as Group. A view of another class under this id
      // fails with ClassCastException at this assignment, not with the missing-id error.
      Group rightUseGroup = ViewBindings.findChildViewById(rootView, R.id.item_speech_tone_right_ues_root);
      if (rightUseGroup == null) {
        break missingId;
      }

      id = R.id.item_speech_tone_right_ues_tv;
      AppCompatTextView rightUseText = ViewBindings.findChildViewById(rootView, R.id.item_speech_tone_right_ues_tv);
      if (rightUseText == null) {
        break missingId;
      }

      // The root reaches the constructor twice: once cast as rootView and once as the already-cast
      // contentLayout.
      return new SpeechToneItemBinding((ConstraintLayout) rootView, contentLayout, coverImage,
          nameText, noRightUseText, rightDownloadImage, rightDownloadingText, rightUseImage,
          rightUseGroup, rightUseText);
    }
    // Example: if the cover and name lookups pass but item_speech_tone_no_right_ues_tv is absent,
    // id holds that id when the break fires. The message then carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
