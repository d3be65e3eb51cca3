/*
 * Binds a chapter list layout for speech playback: a RelativeLayout root holding a single
 * ListView. inflate builds the layout unattached, optionally adds it to a parent, and calls bind.
 * bind requires lv_chapter_list and then casts the root to RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ifnovel.read.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code res/layout/speech_chapter_list.xml}.
 */
public final class SpeechChapterListBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  /**
   * A bare ListView reference. No adapter is set here, so callers must supply one before any rows
   * appear.
   */
  @NonNull public final ListView chapterList;

  private SpeechChapterListBinding(@NonNull RelativeLayout rootView, @NonNull ListView chapterList) {
    this.rootView = rootView;
    this.chapterList = chapterList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechChapterListBinding bind(@NonNull View rootView) {
    int id;

    // This is the only required child. If it is missing, bind throws NullPointerException naming
    // lv_chapter_list.
    id = R.id.lv_chapter_list;
    ListView chapterList = ViewBindings.findChildViewById(rootView, id);
    if (chapterList == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // A root that is not a RelativeLayout throws ClassCastException here, after the list lookup
    // has passed.
    return new SpeechChapterListBinding(((RelativeLayout) rootView), chapterList);
  }

  @NonNull
  public static SpeechChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied at inflation time.
    return SpeechChapterListBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechChapterListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.speech_chapter_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }

    return SpeechChapterListBinding.bind(root);
  }
}
