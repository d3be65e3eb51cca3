/*
 * Binds an inflated layout under a RelativeLayout root to thirty-six required child views,
 * exposing each as a public final field so callers skip their own lookups. Control runs from
 * either inflate method into bind, which checks every id in a fixed order and only then calls the
 * private constructor. bind may also be used alone on a tree that is already built. The class
 * keeps no other state and has no way to rebind, so a new tree needs a new binding. An absent id
 * stops construction with an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.ObservableScrollView;
import com.evveza.adreader.view.SpeechProgressBar;
import com.evveza.adreader.view.WaveLineView;

public final class SpeechActivityBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed RelativeLayout because bind casts the root to
   * that class before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and set once in the constructor, so each refers to the same view
   * for the life of the binding; none of them can be null once bind returns.
   */
  @NonNull
  public final AppCompatImageView backImg;

  @NonNull
  public final FrameLayout bgLine;

  @NonNull
  public final AppCompatTextView bookNameTv;

  @NonNull
  public final AppCompatImageView bookShelfImg;

  @NonNull
  public final AppCompatTextView bookShelfTv;

  @NonNull
  public final AppCompatImageView changeImg;

  @NonNull
  public final RecyclerView changeList;

  @NonNull
  public final ConstraintLayout changeRoot;

  @NonNull
  public final AppCompatTextView changeTv;

  @NonNull
  public final AppCompatImageView chapterImg;

  @NonNull
  public final AppCompatTextView chapterPlayingTv;

  @NonNull
  public final AppCompatTextView chapterTv;

  @NonNull
  public final AppCompatImageView closeImg;

  @NonNull
  public final AppCompatTextView closeTv;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final AppCompatTextView guessLikeTv;

  @NonNull
  public final AppCompatTextView hintTv;

  /**
   * Typed as plain View, so only View methods are reachable through this field without a cast.
   */
  @NonNull
  public final View mask;

  /**
   * The binding only stores this and the other custom view types; it calls none of their methods,
   * so their behaviour comes entirely from their own classes.
   */
  @NonNull
  public final ObservableScrollView nestedScrollView;

  @NonNull
  public final AppCompatImageView nextImg;

  @NonNull
  public final AppCompatImageView playImg;

  @NonNull
  public final WaveLineView playingAnimation;

  @NonNull
  public final AppCompatImageView previousImg;

  @NonNull
  public final SpeechProgressBar progressBar;

  @NonNull
  public final ConstraintLayout readRoot;

  @NonNull
  public final AppCompatTextView readTv;

  @NonNull
  public final AppCompatImageView shadowImg;

  @NonNull
  public final AppCompatImageView speedImg;

  @NonNull
  public final AppCompatTextView speedTv;

  @NonNull
  public final AppCompatImageView timingImg;

  @NonNull
  public final AppCompatTextView timingTv;

  @NonNull
  public final AppCompatImageView toneImg;

  @NonNull
  public final ConstraintLayout toneRoot;

  @NonNull
  public final AppCompatTextView toneTv;

  @NonNull
  public final ConstraintLayout topRoot;

  @NonNull
  public final FrameLayout topView;

  /**
   * Private, so instances come only from bind. Parameters follow the fields in alphabetical order.
   * Many neighbours share a type, for example several AppCompatImageView or AppCompatTextView in a
   * row, so the compiler would not catch two of them swapped; the call in bind must keep exactly
   * this order. No checks run here because bind has already rejected every null.
   */
  private SpeechActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backImg, @NonNull FrameLayout bgLine,
      @NonNull AppCompatTextView bookNameTv, @NonNull AppCompatImageView bookShelfImg,
      @NonNull AppCompatTextView bookShelfTv, @NonNull AppCompatImageView changeImg,
      @NonNull RecyclerView changeList, @NonNull ConstraintLayout changeRoot,
      @NonNull AppCompatTextView changeTv, @NonNull AppCompatImageView chapterImg,
      @NonNull AppCompatTextView chapterPlayingTv, @NonNull AppCompatTextView chapterTv,
      @NonNull AppCompatImageView closeImg, @NonNull AppCompatTextView closeTv,
      @NonNull ImageView coverImg, @NonNull AppCompatTextView guessLikeTv,
      @NonNull AppCompatTextView hintTv, @NonNull View mask,
      @NonNull ObservableScrollView nestedScrollView, @NonNull AppCompatImageView nextImg,
      @NonNull AppCompatImageView playImg, @NonNull WaveLineView playingAnimation,
      @NonNull AppCompatImageView previousImg, @NonNull SpeechProgressBar progressBar,
      @NonNull ConstraintLayout readRoot, @NonNull AppCompatTextView readTv,
      @NonNull AppCompatImageView shadowImg, @NonNull AppCompatImageView speedImg,
      @NonNull AppCompatTextView speedTv, @NonNull AppCompatImageView timingImg,
      @NonNull AppCompatTextView timingTv, @NonNull AppCompatImageView toneImg,
      @NonNull ConstraintLayout toneRoot, @NonNull AppCompatTextView toneTv,
      @NonNull ConstraintLayout topRoot, @NonNull FrameLayout topView) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.bgLine = bgLine;
    this.bookNameTv = bookNameTv;
    this.bookShelfImg = bookShelfImg;
    this.bookShelfTv = bookShelfTv;
    this.changeImg = changeImg;
    this.changeList = changeList;
    this.changeRoot = changeRoot;
    this.changeTv = changeTv;
    this.chapterImg = chapterImg;
    this.chapterPlayingTv = chapterPlayingTv;
    this.chapterTv = chapterTv;
    this.closeImg = closeImg;
    this.closeTv = closeTv;
    this.coverImg = coverImg;
    this.guessLikeTv = guessLikeTv;
    this.hintTv = hintTv;
    this.mask = mask;
    this.nestedScrollView = nestedScrollView;
    this.nextImg = nextImg;
    this.playImg = playImg;
    this.playingAnimation = playingAnimation;
    this.previousImg = previousImg;
    this.progressBar = progressBar;
    this.readRoot = readRoot;
    this.readTv = readTv;
    this.shadowImg = shadowImg;
    this.speedImg = speedImg;
    this.speedTv = speedTv;
    this.timingImg = timingImg;
    this.timingTv = timingTv;
    this.toneImg = toneImg;
    this.toneRoot = toneRoot;
    this.toneTv = toneTv;
    this.topRoot = topRoot;
    this.topView = topView;
  }

  /**
   * Returns the top of the tree that bind received, the single view a caller shows or adds to a
   * container; all field views lie beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static SpeechActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False leaves attaching to the addView call below while a non-null parent still generates the
    // root's layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_speech2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that returned null.
    int id;
    missingId: {
      // The thirty-six lookups run in field order, each searching below the root. The first null
      // ends the search: if speech_mask and speech_top_view are both absent, the break comes at
      // the eighteenth lookup, the last eighteen are skipped, and the message names speech_mask
      // only.
      id = R.id.speech_back_img;
      AppCompatImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.speech_bg_line;
      FrameLayout bgLine = ViewBindings.findChildViewById(rootView, id);
      if (bgLine == null) {
        break missingId;
      }

      id = R.id.speech_book_name_tv;
      AppCompatTextView bookNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bookNameTv == null) {
        break missingId;
      }

      id = R.id.speech_book_shelf_img;
      AppCompatImageView bookShelfImg = ViewBindings.findChildViewById(rootView, id);
      if (bookShelfImg == null) {
        break missingId;
      }

      id = R.id.speech_book_shelf_tv;
      AppCompatTextView bookShelfTv = ViewBindings.findChildViewById(rootView, id);
      if (bookShelfTv == null) {
        break missingId;
      }

      id = R.id.speech_change_img;
      AppCompatImageView changeImg = ViewBindings.findChildViewById(rootView, id);
      if (changeImg == null) {
        break missingId;
      }

      id = R.id.speech_change_list;
      RecyclerView changeList = ViewBindings.findChildViewById(rootView, id);
      if (changeList == null) {
        break missingId;
      }

      id = R.id.speech_change_root;
      ConstraintLayout changeRoot = ViewBindings.findChildViewById(rootView, id);
      if (changeRoot == null) {
        break missingId;
      }

      id = R.id.speech_change_tv;
      AppCompatTextView changeTv = ViewBindings.findChildViewById(rootView, id);
      if (changeTv == null) {
        break missingId;
      }

      id = R.id.speech_chapter_img;
      AppCompatImageView chapterImg = ViewBindings.findChildViewById(rootView, id);
      if (chapterImg == null) {
        break missingId;
      }

      id = R.id.speech_chapter_playing_tv;
      AppCompatTextView chapterPlayingTv = ViewBindings.findChildViewById(rootView, id);
      if (chapterPlayingTv == null) {
        break missingId;
      }

      id = R.id.speech_chapter_tv;
      AppCompatTextView chapterTv = ViewBindings.findChildViewById(rootView, id);
      if (chapterTv == null) {
        break missingId;
      }

      id = R.id.speech_close_img;
      AppCompatImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.speech_close_tv;
      AppCompatTextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.speech_cover_img;
      ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.speech_guess_like_tv;
      AppCompatTextView guessLikeTv = ViewBindings.findChildViewById(rootView, id);
      if (guessLikeTv == null) {
        break missingId;
      }

      id = R.id.speech_hint_tv;
      AppCompatTextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.speech_mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.speech_nested_scroll_view;
      // The result is assigned straight to the declared type, so a view found under this id but of
      // another class fails here with a ClassCastException instead of taking the missing-view
      // path.
      ObservableScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.speech_next_img;
      AppCompatImageView nextImg = ViewBindings.findChildViewById(rootView, id);
      if (nextImg == null) {
        break missingId;
      }

      id = R.id.speech_play_img;
      AppCompatImageView playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
        break missingId;
      }

      id = R.id.speech_playing_animation;
      WaveLineView playingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (playingAnimation == null) {
        break missingId;
      }

      id = R.id.speech_previous_img;
      AppCompatImageView previousImg = ViewBindings.findChildViewById(rootView, id);
      if (previousImg == null) {
        break missingId;
      }

      id = R.id.speech_progress_bar;
      SpeechProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.speech_read_root;
      ConstraintLayout readRoot = ViewBindings.findChildViewById(rootView, id);
      if (readRoot == null) {
        break missingId;
      }

      id = R.id.speech_read_tv;
      AppCompatTextView readTv = ViewBindings.findChildViewById(rootView, id);
      if (readTv == null) {
        break missingId;
      }

      id = R.id.speech_shadow_img;
      AppCompatImageView shadowImg = ViewBindings.findChildViewById(rootView, id);
      if (shadowImg == null) {
        break missingId;
      }

      id = R.id.speech_speed_img;
      AppCompatImageView speedImg = ViewBindings.findChildViewById(rootView, id);
      if (speedImg == null) {
        break missingId;
      }

      id = R.id.speech_speed_tv;
      AppCompatTextView speedTv = ViewBindings.findChildViewById(rootView, id);
      if (speedTv == null) {
        break missingId;
      }

      id = R.id.speech_timing_img;
      AppCompatImageView timingImg = ViewBindings.findChildViewById(rootView, id);
      if (timingImg == null) {
        break missingId;
      }

      id = R.id.speech_timing_tv;
      AppCompatTextView timingTv = ViewBindings.findChildViewById(rootView, id);
      if (timingTv == null) {
        break missingId;
      }

      id = R.id.speech_tone_img;
      AppCompatImageView toneImg = ViewBindings.findChildViewById(rootView, id);
      if (toneImg == null) {
        break missingId;
      }

      id = R.id.speech_tone_root;
      ConstraintLayout toneRoot = ViewBindings.findChildViewById(rootView, id);
      if (toneRoot == null) {
        break missingId;
      }

      id = R.id.speech_tone_tv;
      AppCompatTextView toneTv = ViewBindings.findChildViewById(rootView, id);
      if (toneTv == null) {
        break missingId;
      }

      id = R.id.speech_top_root;
      ConstraintLayout topRoot = ViewBindings.findChildViewById(rootView, id);
      if (topRoot == null) {
        break missingId;
      }

      id = R.id.speech_top_view;
      FrameLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all lookups succeed, so a root of another class
      // fails here with a ClassCastException; the arguments must stay in the constructor's order.
      return new SpeechActivityBinding((RelativeLayout) rootView, backImg, bgLine, bookNameTv,
          bookShelfImg, bookShelfTv, changeImg, changeList, changeRoot, changeTv, chapterImg,
          chapterPlayingTv, chapterTv, closeImg, closeTv, coverImg, guessLikeTv, hintTv, mask,
          nestedScrollView, nextImg, playImg, playingAnimation, previousImg, progressBar, readRoot,
          readTv, shadowImg, speedImg, speedTv, timingImg, timingTv, toneImg, toneRoot, toneTv,
          topRoot, topView);
    }
    // Reached only by a break. getResourceName gives the "package:type/entry" form, so the example
    // above yields a message ending in id/speech_mask; an id unknown to the resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
