/*
 * Binds the views of the read_book_detail layout to typed, final fields so callers can reach them
 * without their own findViewById calls. Either inflate method builds the view tree and passes its
 * root to bind, which looks up every required child by id, casts it to its declared type and hands
 * all the references to the private constructor. The lookups run in a fixed order inside one
 * labeled block, and the first id that resolves to no view ends the block and throws a
 * NullPointerException naming that resource. Once built, a binding only holds references and never
 * looks up a view again.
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

import com.ifnovel.read.R;
import com.evveza.adreader.view.EllipsizeTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, so every public field is filled and non-null once a caller holds
 * a binding.
 */
public final class ReadBookDetailBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to ConstraintLayout; it is kept private and exposed
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class at this id satisfies bind without a cast.
   */
  @NonNull
  public final View authorLine;

  @NonNull
  public final ConstraintLayout clPopularity;

  @NonNull
  public final ConstraintLayout clRank;

  @NonNull
  public final ConstraintLayout clReader;

  @NonNull
  public final ConstraintLayout clScore;

  @NonNull
  public final ConstraintLayout clWordsNumber;

  /**
   * Declared as View rather than an image class, so bind does no cast for it and any view type at
   * this id is accepted.
   */
  @NonNull
  public final View ivBookShadow;

  @NonNull
  public final AppCompatImageView ivBottom;

  @NonNull
  public final ImageView ivBottomShadow;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final AppCompatImageView ivMiddle;

  @NonNull
  public final ImageView ivRankArrow;

  /**
   * Despite the prefix used for image fields, this is a text view, and bind casts the found view
   * to AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView ivRankIconText;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final ImageView ivTts;

  @NonNull
  public final AppCompatImageView loadingView;

  @NonNull
  public final View markTopLine;

  @NonNull
  public final View maskCover;

  /**
   * Found by id among the root's descendants, so it is a different object from the root returned
   * by getRoot.
   */
  @NonNull
  public final ConstraintLayout readDetailRoot;

  @NonNull
  public final View scoreLine1;

  @NonNull
  public final View scoreLine2;

  @NonNull
  public final View scoreLine3;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvBookState;

  @NonNull
  public final AppCompatTextView tvBookname;

  @NonNull
  public final AppCompatTextView tvBottomTips;

  @NonNull
  public final AppCompatTextView tvClassify;

  @NonNull
  public final AppCompatTextView tvDetailMark;

  /**
   * The only field whose type is the app's own EllipsizeTextView; bind casts to that class, so a
   * plain text view at this id would fail the cast.
   */
  @NonNull
  public final EllipsizeTextView tvIntro;

  @NonNull
  public final AppCompatTextView tvMark1;

  @NonNull
  public final AppCompatTextView tvMark2;

  @NonNull
  public final AppCompatTextView tvMark3;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final AppCompatTextView tvPopularityNum;

  @NonNull
  public final AppCompatTextView tvPopularityNumEndMark;

  @NonNull
  public final AppCompatTextView tvPopularityUnit;

  @NonNull
  public final AppCompatTextView tvRankText;

  @NonNull
  public final AppCompatTextView tvReaderNum;

  @NonNull
  public final AppCompatTextView tvReaderNumEndMark;

  @NonNull
  public final AppCompatTextView tvReaderNumMark;

  @NonNull
  public final AppCompatTextView tvRecommend;

  @NonNull
  public final AppCompatTextView tvScore;

  @NonNull
  public final AppCompatTextView tvScoreEndMark;

  @NonNull
  public final AppCompatTextView tvScoreMark;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvWordsNum;

  @NonNull
  public final AppCompatTextView tvWordsNumEndMark;

  /**
   * Last field, matching the last lookup in bind and the last constructor argument; adding a view
   * means updating all three in step.
   */
  @NonNull
  public final View vCoverBg;

  /**
   * Private and reached only from bind, which has already null-checked and cast each argument; the
   * constructor itself does no checks and only stores references.
   */
  private ReadBookDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View authorLine,
      @NonNull ConstraintLayout clPopularity, @NonNull ConstraintLayout clRank,
      @NonNull ConstraintLayout clReader, @NonNull ConstraintLayout clScore,
      @NonNull ConstraintLayout clWordsNumber, @NonNull View ivBookShadow,
      @NonNull AppCompatImageView ivBottom, @NonNull ImageView ivBottomShadow,
      @NonNull ImageView ivCover, @NonNull AppCompatImageView ivMiddle,
      @NonNull ImageView ivRankArrow, @NonNull AppCompatTextView ivRankIconText,
      @NonNull AppCompatImageView ivTop, @NonNull ImageView ivTts,
      @NonNull AppCompatImageView loadingView, @NonNull View markTopLine, @NonNull View maskCover,
      @NonNull ConstraintLayout readDetailRoot, @NonNull View scoreLine1,
      @NonNull View scoreLine2, @NonNull View scoreLine3, @NonNull AppCompatTextView tvAuthor,
      @NonNull AppCompatTextView tvBookState, @NonNull AppCompatTextView tvBookname,
      @NonNull AppCompatTextView tvBottomTips, @NonNull AppCompatTextView tvClassify,
      @NonNull AppCompatTextView tvDetailMark, @NonNull EllipsizeTextView tvIntro,
      @NonNull AppCompatTextView tvMark1, @NonNull AppCompatTextView tvMark2,
      @NonNull AppCompatTextView tvMark3, @NonNull AppCompatTextView tvMore,
      @NonNull AppCompatTextView tvPopularityNum,
      @NonNull AppCompatTextView tvPopularityNumEndMark,
      @NonNull AppCompatTextView tvPopularityUnit, @NonNull AppCompatTextView tvRankText,
      @NonNull AppCompatTextView tvReaderNum, @NonNull AppCompatTextView tvReaderNumEndMark,
      @NonNull AppCompatTextView tvReaderNumMark, @NonNull AppCompatTextView tvRecommend,
      @NonNull AppCompatTextView tvScore, @NonNull AppCompatTextView tvScoreEndMark,
      @NonNull AppCompatTextView tvScoreMark, @NonNull AppCompatTextView tvTips,
      @NonNull AppCompatTextView tvWordsNum, @NonNull AppCompatTextView tvWordsNumEndMark,
      @NonNull View vCoverBg) {
    this.rootView = rootView;
    this.authorLine = authorLine;
    this.clPopularity = clPopularity;
    this.clRank = clRank;
    this.clReader = clReader;
    this.clScore = clScore;
    this.clWordsNumber = clWordsNumber;
    this.ivBookShadow = ivBookShadow;
    this.ivBottom = ivBottom;
    this.ivBottomShadow = ivBottomShadow;
    this.ivCover = ivCover;
    this.ivMiddle = ivMiddle;
    this.ivRankArrow = ivRankArrow;
    this.ivRankIconText = ivRankIconText;
    this.ivTop = ivTop;
    this.ivTts = ivTts;
    this.loadingView = loadingView;
    this.markTopLine = markTopLine;
    this.maskCover = maskCover;
    this.readDetailRoot = readDetailRoot;
    this.scoreLine1 = scoreLine1;
    this.scoreLine2 = scoreLine2;
    this.scoreLine3 = scoreLine3;
    this.tvAuthor = tvAuthor;
    this.tvBookState = tvBookState;
    this.tvBookname = tvBookname;
    this.tvBottomTips = tvBottomTips;
    this.tvClassify = tvClassify;
    this.tvDetailMark = tvDetailMark;
    this.tvIntro = tvIntro;
    this.tvMark1 = tvMark1;
    this.tvMark2 = tvMark2;
    this.tvMark3 = tvMark3;
    this.tvMore = tvMore;
    this.tvPopularityNum = tvPopularityNum;
    this.tvPopularityNumEndMark = tvPopularityNumEndMark;
    this.tvPopularityUnit = tvPopularityUnit;
    this.tvRankText = tvRankText;
    this.tvReaderNum = tvReaderNum;
    this.tvReaderNumEndMark = tvReaderNumEndMark;
    this.tvReaderNumMark = tvReaderNumMark;
    this.tvRecommend = tvRecommend;
    this.tvScore = tvScore;
    this.tvScoreEndMark = tvScoreEndMark;
    this.tvScoreMark = tvScoreMark;
    this.tvTips = tvTips;
    this.tvWordsNum = tvWordsNum;
    this.tvWordsNumEndMark = tvWordsNumEndMark;
    this.vCoverBg = vCoverBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object given to bind, not readDetailRoot, which is a child view of it.
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a parent, and it is
   * never attached.
   */
  @NonNull
  public static ReadBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when the caller asked to attach, while still
    // passing parent so the root gets layout params built for that parent; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.layout_read_book_detail, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so when a view is missing the inflated root has already
      // been added to parent by the time the exception is thrown.
      parent.addView(root);
    }
    // The root that inflate returns is the one bound, because the attach step above was turned
    // off; inflating with attach on would return the parent instead.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since the final constructor call casts it; a view of any
   * other class fails with ClassCastException only after all the child lookups have passed.
   */
  @NonNull
  public static ReadBookDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Any break leaves this block, skips the return at its end and falls through to the throw
    // below, so reaching the return means every lookup found a view.
    missingId: {
      id = R.id.author_line;
      // ViewBindings.findChildViewById searches below the given view and not the view itself, so
      // an id on the root does not satisfy a lookup.
      View authorLine = ViewBindings.findChildViewById(rootView, id);
      if (authorLine == null) {
        break missingId;
      }

      id = R.id.cl_popularity;
      // The cast runs before the null check; a null result passes the cast, while a view of the
      // wrong class throws ClassCastException here rather than the missing-view error.
      ConstraintLayout clPopularity = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPopularity == null) {
        break missingId;
      }

      id = R.id.cl_rank;
      ConstraintLayout clRank = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRank == null) {
        break missingId;
      }

      id = R.id.cl_reader;
      ConstraintLayout clReader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clReader == null) {
        break missingId;
      }

      id = R.id.cl_score;
      ConstraintLayout clScore = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clScore == null) {
        break missingId;
      }

      id = R.id.cl_words_number;
      ConstraintLayout clWordsNumber = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clWordsNumber == null) {
        break missingId;
      }

      id = R.id.iv_book_shadow;
      View ivBookShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivBookShadow == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      AppCompatImageView ivBottom = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_bottom_shadow;
      ImageView ivBottomShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBottomShadow == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_middle;
      AppCompatImageView ivMiddle = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMiddle == null) {
        break missingId;
      }

      id = R.id.iv_rank_arrow;
      ImageView ivRankArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRankArrow == null) {
        break missingId;
      }

      id = R.id.iv_rank_icon_text;
      AppCompatTextView ivRankIconText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivRankIconText == null) {
        break missingId;
      }

      id = R.id.iv_top;
      AppCompatImageView ivTop = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_tts;
      ImageView ivTts = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTts == null) {
        break missingId;
      }

      id = R.id.loading_view;
      AppCompatImageView loadingView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mark_top_line;
      View markTopLine = ViewBindings.findChildViewById(rootView, id);
      if (markTopLine == null) {
        break missingId;
      }

      id = R.id.mask_cover;
      View maskCover = ViewBindings.findChildViewById(rootView, id);
      if (maskCover == null) {
        break missingId;
      }

      // This id must belong to a descendant of rootView; if only the root carried it, the lookup
      // would return null and bind would report it as missing.
      id = R.id.read_detail_root;
      ConstraintLayout readDetailRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (readDetailRoot == null) {
        break missingId;
      }

      id = R.id.score_line1;
      // The three score lines are found in numeric order, so if only score_line2 is absent the
      // error names score_line2, since score_line1 was already found.
      View scoreLine1 = ViewBindings.findChildViewById(rootView, id);
      if (scoreLine1 == null) {
        break missingId;
      }

      id = R.id.score_line2;
      View scoreLine2 = ViewBindings.findChildViewById(rootView, id);
      if (scoreLine2 == null) {
        break missingId;
      }

      id = R.id.score_line3;
      View scoreLine3 = ViewBindings.findChildViewById(rootView, id);
      if (scoreLine3 == null) {
        break missingId;
      }

      id = R.id.tv_author;
      AppCompatTextView tvAuthor = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_state;
      AppCompatTextView tvBookState = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBookState == null) {
        break missingId;
      }

      id = R.id.tv_bookname;
      AppCompatTextView tvBookname = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBookname == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tips;
      AppCompatTextView tvBottomTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_classify;
      AppCompatTextView tvClassify = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClassify == null) {
        break missingId;
      }

      id = R.id.tv_detail_mark;
      AppCompatTextView tvDetailMark = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetailMark == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      // Casting to EllipsizeTextView ties this lookup to that class; an AppCompatTextView at
      // tv_intro would fail here with ClassCastException.
      EllipsizeTextView tvIntro = (EllipsizeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_mark1;
      AppCompatTextView tvMark1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMark1 == null) {
        break missingId;
      }

      id = R.id.tv_mark2;
      AppCompatTextView tvMark2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMark2 == null) {
        break missingId;
      }

      id = R.id.tv_mark3;
      AppCompatTextView tvMark3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMark3 == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_popularity_num;
      AppCompatTextView tvPopularityNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPopularityNum == null) {
        break missingId;
      }

      id = R.id.tv_popularity_num_end_mark;
      AppCompatTextView tvPopularityNumEndMark = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPopularityNumEndMark == null) {
        break missingId;
      }

      id = R.id.tv_popularity_unit;
      AppCompatTextView tvPopularityUnit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPopularityUnit == null) {
        break missingId;
      }

      id = R.id.tv_rank_text;
      AppCompatTextView tvRankText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRankText == null) {
        break missingId;
      }

      id = R.id.tv_reader_num;
      AppCompatTextView tvReaderNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReaderNum == null) {
        break missingId;
      }

      id = R.id.tv_reader_num_end_mark;
      AppCompatTextView tvReaderNumEndMark = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReaderNumEndMark == null) {
        break missingId;
      }

      id = R.id.tv_reader_num_mark;
      // Ids are checked in alphabetical order of their names, so tv_reader_num_end_mark is tested
      // before tv_reader_num_mark, and when several views are missing only the first in this order
      // is reported.
      AppCompatTextView tvReaderNumMark = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReaderNumMark == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      AppCompatTextView tvRecommend = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_score;
      AppCompatTextView tvScore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_end_mark;
      AppCompatTextView tvScoreEndMark = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScoreEndMark == null) {
        break missingId;
      }

      id = R.id.tv_score_mark;
      AppCompatTextView tvScoreMark = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScoreMark == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_words_num;
      AppCompatTextView tvWordsNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWordsNum == null) {
        break missingId;
      }

      id = R.id.tv_words_num_end_mark;
      AppCompatTextView tvWordsNumEndMark = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWordsNumEndMark == null) {
        break missingId;
      }

      id = R.id.v_cover_bg;
      // Last required lookup; only when this one passes does control reach the return of the
      // labeled block.
      View vCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (vCoverBg == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly; many parameters share
      // a type, so swapping two of them would still compile but bind the wrong views.
      return new ReadBookDetailBinding((ConstraintLayout) rootView, authorLine, clPopularity,
          clRank, clReader, clScore, clWordsNumber, ivBookShadow, ivBottom, ivBottomShadow, ivCover,
          ivMiddle, ivRankArrow, ivRankIconText, ivTop, ivTts, loadingView, markTopLine, maskCover,
          readDetailRoot, scoreLine1, scoreLine2, scoreLine3, tvAuthor, tvBookState, tvBookname,
          tvBottomTips, tvClassify, tvDetailMark, tvIntro, tvMark1, tvMark2, tvMark3, tvMore,
          tvPopularityNum, tvPopularityNumEndMark, tvPopularityUnit, tvRankText, tvReaderNum,
          tvReaderNumEndMark, tvReaderNumMark, tvRecommend, tvScore, tvScoreEndMark, tvScoreMark,
          tvTips, tvWordsNum, tvWordsNumEndMark, vCoverBg);
    }
    // Reached only through a break, when id still holds the last id tried; for example, if
    // tv_intro is absent, id is R.id.tv_intro and getResourceName yields its full name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed text followed by that full resource name, so the crash log names
    // the exact view that bind could not find.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
