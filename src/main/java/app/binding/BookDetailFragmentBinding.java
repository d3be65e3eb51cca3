/*
 * Binds the book detail layout, whose root is an ObservableScrollView, to typed references for its
 * child views: container layouts, text views, divider views, an expand image and a RecyclerView.
 * inflate builds the tree from R.layout.fragment_book_detail and hands it to bind, and bind can
 * also be called directly on a tree that is already inflated. bind resolves each id in one fixed
 * sequence and constructs the binding only after every lookup succeeds, so a binding never holds a
 * null view. The first absent id aborts the whole bind with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.EllipsizeTextView;
import com.evveza.adreader.view.ObservableScrollView;

public final class BookDetailFragmentBinding implements ViewBinding {
  /**
   * Root of the tree and the value getRoot returns. bind casts the given view to
   * ObservableScrollView for it, so a layout whose root is another type fails with
   * ClassCastException.
   */
  @NonNull
  private final ObservableScrollView rootView;

  /**
   * Declared as a text view despite the button-like name. The generic lookup result is cast to
   * this type on assignment, so a view of another class under btn_change_recommend_list fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final AppCompatTextView changeRecommendButton;

  /**
   * Each container layout is required: bind throws if any is missing, even when a caller only uses
   * some of them.
   */
  @NonNull
  public final ConstraintLayout changeBookLayout;

  @NonNull
  public final View chapterTopLine;

  @NonNull
  public final ConstraintLayout popularityLayout;

  @NonNull
  public final ConstraintLayout readerLayout;

  @NonNull
  public final ConstraintLayout scoreLayout;

  @NonNull
  public final ConstraintLayout updateGroupLayout;

  @NonNull
  public final ConstraintLayout wordsNumberLayout;

  /**
   * Found by an id from the com.facebook R class rather than the app's R, unlike every other
   * lookup in bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final AppCompatImageView expandImage;

  @NonNull
  public final View markTopLine;

  /**
   * Same object as rootView. bind sets it by casting the root, with no id lookup and no null
   * check.
   */
  @NonNull
  public final ObservableScrollView scrollView;

  /**
   * Holds only the view reference; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recommendRecyclerView;

  @NonNull
  public final View scoreLine1;

  @NonNull
  public final View scoreLine2;

  @NonNull
  public final View scoreLine3;

  @NonNull
  public final AppCompatTextView bookStateText;

  @NonNull
  public final AppCompatTextView changeMarkText;

  /**
   * Declared as EllipsizeTextView, as is introText, while every other text field is
   * AppCompatTextView. The layout must use that class for tv_chapter_desc and tv_intro, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EllipsizeTextView chapterDescText;

  @NonNull
  public final AppCompatTextView chapterTitleText;

  @NonNull
  public final AppCompatTextView chapterUpdateText;

  @NonNull
  public final EllipsizeTextView introText;

  /**
   * The number and its end mark are separate views, as with the reader, score and word count
   * pairs, so each can be set or hidden on its own.
   */
  @NonNull
  public final AppCompatTextView popularityNumText;

  @NonNull
  public final AppCompatTextView popularityNumEndMarkText;

  @NonNull
  public final AppCompatTextView popularityStateText;

  @NonNull
  public final AppCompatTextView readNextText;

  @NonNull
  public final AppCompatTextView readerNumText;

  @NonNull
  public final AppCompatTextView readerNumEndMarkText;

  @NonNull
  public final AppCompatTextView readerNumMarkText;

  @NonNull
  public final AppCompatTextView recommendText;

  @NonNull
  public final AppCompatTextView recommendMarkText;

  @NonNull
  public final AppCompatTextView scoreText;

  @NonNull
  public final AppCompatTextView scoreEndMarkText;

  @NonNull
  public final AppCompatTextView scoreMarkText;

  @NonNull
  public final AppCompatTextView tipContentText;

  @NonNull
  public final AppCompatTextView wordsNumText;

  @NonNull
  public final AppCompatTextView wordsNumEndMarkText;

  @NonNull
  public final View emptyView;

  @NonNull
  public final View expandBgView;

  /**
   * Private, so every instance comes from bind. Many parameters share a type, so a reordering here
   * that is not matched in the call at the end of bind would still compile but put views into the
   * wrong fields.
   */
  private BookDetailFragmentBinding(@NonNull ObservableScrollView rootView,
      @NonNull AppCompatTextView changeRecommendButton,
      @NonNull ConstraintLayout changeBookLayout, @NonNull View chapterTopLine,
      @NonNull ConstraintLayout popularityLayout, @NonNull ConstraintLayout readerLayout,
      @NonNull ConstraintLayout scoreLayout, @NonNull ConstraintLayout updateGroupLayout,
      @NonNull ConstraintLayout wordsNumberLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout headLayout, @NonNull AppCompatImageView expandImage,
      @NonNull View markTopLine, @NonNull ObservableScrollView scrollView,
      @NonNull RecyclerView recommendRecyclerView, @NonNull View scoreLine1,
      @NonNull View scoreLine2, @NonNull View scoreLine3, @NonNull AppCompatTextView bookStateText,
      @NonNull AppCompatTextView changeMarkText, @NonNull EllipsizeTextView chapterDescText,
      @NonNull AppCompatTextView chapterTitleText, @NonNull AppCompatTextView chapterUpdateText,
      @NonNull EllipsizeTextView introText, @NonNull AppCompatTextView popularityNumText,
      @NonNull AppCompatTextView popularityNumEndMarkText,
      @NonNull AppCompatTextView popularityStateText, @NonNull AppCompatTextView readNextText,
      @NonNull AppCompatTextView readerNumText, @NonNull AppCompatTextView readerNumEndMarkText,
      @NonNull AppCompatTextView readerNumMarkText, @NonNull AppCompatTextView recommendText,
      @NonNull AppCompatTextView recommendMarkText, @NonNull AppCompatTextView scoreText,
      @NonNull AppCompatTextView scoreEndMarkText, @NonNull AppCompatTextView scoreMarkText,
      @NonNull AppCompatTextView tipContentText, @NonNull AppCompatTextView wordsNumText,
      @NonNull AppCompatTextView wordsNumEndMarkText, @NonNull View emptyView,
      @NonNull View expandBgView) {
    this.rootView = rootView;
    this.changeRecommendButton = changeRecommendButton;
    this.changeBookLayout = changeBookLayout;
    this.chapterTopLine = chapterTopLine;
    this.popularityLayout = popularityLayout;
    this.readerLayout = readerLayout;
    this.scoreLayout = scoreLayout;
    this.updateGroupLayout = updateGroupLayout;
    this.wordsNumberLayout = wordsNumberLayout;
    this.contentLayout = contentLayout;
    this.headLayout = headLayout;
    this.expandImage = expandImage;
    this.markTopLine = markTopLine;
    this.scrollView = scrollView;
    this.recommendRecyclerView = recommendRecyclerView;
    this.scoreLine1 = scoreLine1;
    this.scoreLine2 = scoreLine2;
    this.scoreLine3 = scoreLine3;
    this.bookStateText = bookStateText;
    this.changeMarkText = changeMarkText;
    this.chapterDescText = chapterDescText;
    this.chapterTitleText = chapterTitleText;
    this.chapterUpdateText = chapterUpdateText;
    this.introText = introText;
    this.popularityNumText = popularityNumText;
    this.popularityNumEndMarkText = popularityNumEndMarkText;
    this.popularityStateText = popularityStateText;
    this.readNextText = readNextText;
    this.readerNumText = readerNumText;
    this.readerNumEndMarkText = readerNumEndMarkText;
    this.readerNumMarkText = readerNumMarkText;
    this.recommendText = recommendText;
    this.recommendMarkText = recommendMarkText;
    this.scoreText = scoreText;
    this.scoreEndMarkText = scoreEndMarkText;
    this.scoreMarkText = scoreMarkText;
    this.tipContentText = tipContentText;
    this.wordsNumText = wordsNumText;
    this.wordsNumEndMarkText = wordsNumEndMarkText;
    this.emptyView = emptyView;
    this.expandBgView = expandBgView;
  }

  @Override
  @NonNull
  public ObservableScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The root is inflated without container layout params and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when a parent is given, so the call returns the layout's own root
    // for bind instead of the parent.
    View root = inflater.inflate(R.layout.fragment_book_detail, parent, false);
    // Attaching here, after inflating, keeps the root that bind receives the same whether or not
    // it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so on a break it holds the id that failed. If both
      // tv_score and v_empty were missing, the message would name tv_score, because the checks
      // stop at the first absence in this order.
      id = R.id.btn_change_recommend_list;
      AppCompatTextView changeRecommendButton = ViewBindings.findChildViewById(rootView, id);
      if (changeRecommendButton == null) {
        break missingId;
      }

      id = R.id.change_book;
      ConstraintLayout changeBookLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeBookLayout == null) {
        break missingId;
      }

      id = R.id.chapter_top_line;
      View chapterTopLine = ViewBindings.findChildViewById(rootView, id);
      if (chapterTopLine == null) {
        break missingId;
      }

      id = R.id.cl_popularity;
      ConstraintLayout popularityLayout = ViewBindings.findChildViewById(rootView, id);
      if (popularityLayout == null) {
        break missingId;
      }

      id = R.id.cl_reader;
      ConstraintLayout readerLayout = ViewBindings.findChildViewById(rootView, id);
      if (readerLayout == null) {
        break missingId;
      }

      id = R.id.cl_score;
      ConstraintLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.cl_update_group;
      ConstraintLayout updateGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateGroupLayout == null) {
        break missingId;
      }

      id = R.id.cl_words_number;
      ConstraintLayout wordsNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordsNumberLayout == null) {
        break missingId;
      }

      // If the layout's view under this name is not found by this foreign id, the lookup returns
      // null and bind throws here, even though the app's own ids all resolve.
      id = com.facebook.R.id.content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.head;
      ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      AppCompatImageView expandImage = ViewBindings.findChildViewById(rootView, id);
      if (expandImage == null) {
        break missingId;
      }

      id = R.id.mark_top_line;
      View markTopLine = ViewBindings.findChildViewById(rootView, id);
      if (markTopLine == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is the scroll view. This line cannot break out
      // of the block, though it throws ClassCastException if the layout root changes type.
      ObservableScrollView scrollView = (ObservableScrollView) rootView;

      // id still holds mark_top_line's value until it is reassigned here. That is harmless,
      // because the cast above either succeeds or throws and never reaches the message code.
      id = R.id.recommend_recycler_view;
      RecyclerView recommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recommendRecyclerView == null) {
        break missingId;
      }

      id = R.id.score_line1;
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

      id = R.id.tv_book_state;
      AppCompatTextView bookStateText = ViewBindings.findChildViewById(rootView, id);
      if (bookStateText == null) {
        break missingId;
      }

      id = R.id.tv_change_mark;
      AppCompatTextView changeMarkText = ViewBindings.findChildViewById(rootView, id);
      if (changeMarkText == null) {
        break missingId;
      }

      id = R.id.tv_chapter_desc;
      EllipsizeTextView chapterDescText = ViewBindings.findChildViewById(rootView, id);
      if (chapterDescText == null) {
        break missingId;
      }

      id = R.id.tv_chapter_title;
      AppCompatTextView chapterTitleText = ViewBindings.findChildViewById(rootView, id);
      if (chapterTitleText == null) {
        break missingId;
      }

      id = R.id.tv_chapter_update;
      AppCompatTextView chapterUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (chapterUpdateText == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      EllipsizeTextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.tv_popularity_num;
      AppCompatTextView popularityNumText = ViewBindings.findChildViewById(rootView, id);
      if (popularityNumText == null) {
        break missingId;
      }

      id = R.id.tv_popularity_num_end_mark;
      AppCompatTextView popularityNumEndMarkText = ViewBindings.findChildViewById(rootView, id);
      if (popularityNumEndMarkText == null) {
        break missingId;
      }

      id = R.id.tv_popularity_state;
      AppCompatTextView popularityStateText = ViewBindings.findChildViewById(rootView, id);
      if (popularityStateText == null) {
        break missingId;
      }

      id = R.id.tv_read_next;
      AppCompatTextView readNextText = ViewBindings.findChildViewById(rootView, id);
      if (readNextText == null) {
        break missingId;
      }

      id = R.id.tv_reader_num;
      AppCompatTextView readerNumText = ViewBindings.findChildViewById(rootView, id);
      if (readerNumText == null) {
        break missingId;
      }

      id = R.id.tv_reader_num_end_mark;
      AppCompatTextView readerNumEndMarkText = ViewBindings.findChildViewById(rootView, id);
      if (readerNumEndMarkText == null) {
        break missingId;
      }

      id = R.id.tv_reader_num_mark;
      AppCompatTextView readerNumMarkText = ViewBindings.findChildViewById(rootView, id);
      if (readerNumMarkText == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      AppCompatTextView recommendText = ViewBindings.findChildViewById(rootView, id);
      if (recommendText == null) {
        break missingId;
      }

      id = R.id.tv_recommend_mark;
      AppCompatTextView recommendMarkText = ViewBindings.findChildViewById(rootView, id);
      if (recommendMarkText == null) {
        break missingId;
      }

      id = R.id.tv_score;
      AppCompatTextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.tv_score_end_mark;
      AppCompatTextView scoreEndMarkText = ViewBindings.findChildViewById(rootView, id);
      if (scoreEndMarkText == null) {
        break missingId;
      }

      id = R.id.tv_score_mark;
      AppCompatTextView scoreMarkText = ViewBindings.findChildViewById(rootView, id);
      if (scoreMarkText == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      AppCompatTextView tipContentText = ViewBindings.findChildViewById(rootView, id);
      if (tipContentText == null) {
        break missingId;
      }

      id = R.id.tv_words_num;
      AppCompatTextView wordsNumText = ViewBindings.findChildViewById(rootView, id);
      if (wordsNumText == null) {
        break missingId;
      }

      id = R.id.tv_words_num_end_mark;
      AppCompatTextView wordsNumEndMarkText = ViewBindings.findChildViewById(rootView, id);
      if (wordsNumEndMarkText == null) {
        break missingId;
      }

      id = R.id.v_empty;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.v_expand_bg;
      View expandBgView = ViewBindings.findChildViewById(rootView, id);
      if (expandBgView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. rootView is cast again here
      // and passed alongside scrollView, so both fields hold the same object.
      return new BookDetailFragmentBinding((ObservableScrollView) rootView,
          changeRecommendButton, changeBookLayout, chapterTopLine, popularityLayout, readerLayout,
          scoreLayout, updateGroupLayout, wordsNumberLayout, contentLayout, headLayout, expandImage,
          markTopLine, scrollView, recommendRecyclerView, scoreLine1, scoreLine2, scoreLine3,
          bookStateText, changeMarkText, chapterDescText, chapterTitleText, chapterUpdateText,
          introText, popularityNumText, popularityNumEndMarkText, popularityStateText, readNextText,
          readerNumText, readerNumEndMarkText, readerNumMarkText, recommendText, recommendMarkText,
          scoreText, scoreEndMarkText, scoreMarkText, tipContentText, wordsNumText,
          wordsNumEndMarkText, emptyView, expandBgView);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
