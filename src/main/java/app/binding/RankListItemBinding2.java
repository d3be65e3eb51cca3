/*
 * Gives callers typed fields for the eighteen child views of a ranked-list row whose root is a
 * ConstraintLayout. Instances come only from bind, either directly for an existing tree or through
 * an inflate overload that first builds the tree. bind looks up every child by id in a fixed order
 * and stops at the first one that is absent. It throws with that view's resource name rather than
 * returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class RankListItemBinding2 implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bottomRecommendText;

  @NonNull
  public final AppCompatTextView classifyText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final ImageView rightRecommendBg;

  @NonNull
  public final AppCompatTextView rightRecommendNumberText;

  @NonNull
  public final AppCompatTextView rightRecommendText;

  @NonNull
  public final AppCompatTextView sentimentText;

  @NonNull
  public final AppCompatTextView stateText;

  @NonNull
  public final AppCompatTextView wordsText;

  @NonNull
  public final FrameLayout coverBg;

  @NonNull
  public final ImageView coverBottomImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView positionImage;

  @NonNull
  public final AppCompatTextView positionText;

  /**
   * Both divider fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View rankLine1;

  @NonNull
  public final View rankLine2;

  /**
   * A ConstraintLayout Group; setting its visibility also applies to the views it references.
   * Which views those are is decided by the layout, not by this class.
   */
  @NonNull
  public final Group rightRecommendGroup;

  @NonNull
  public final ImageView recommendImage;

  /**
   * Private, so bind is the only way to obtain an instance, and it only calls this once every
   * argument has been found non-null.
   */
  private RankListItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bottomRecommendText, @NonNull AppCompatTextView classifyText,
      @NonNull AppCompatTextView nameText, @NonNull ImageView rightRecommendBg,
      @NonNull AppCompatTextView rightRecommendNumberText,
      @NonNull AppCompatTextView rightRecommendText, @NonNull AppCompatTextView sentimentText,
      @NonNull AppCompatTextView stateText, @NonNull AppCompatTextView wordsText,
      @NonNull FrameLayout coverBg, @NonNull ImageView coverBottomImage,
      @NonNull ImageView coverImage, @NonNull ImageView positionImage,
      @NonNull AppCompatTextView positionText, @NonNull View rankLine1, @NonNull View rankLine2,
      @NonNull Group rightRecommendGroup, @NonNull ImageView recommendImage) {
    this.rootView = rootView;
    this.bottomRecommendText = bottomRecommendText;
    this.classifyText = classifyText;
    this.nameText = nameText;
    this.rightRecommendBg = rightRecommendBg;
    this.rightRecommendNumberText = rightRecommendNumberText;
    this.rightRecommendText = rightRecommendText;
    this.sentimentText = sentimentText;
    this.stateText = stateText;
    this.wordsText = wordsText;
    this.coverBg = coverBg;
    this.coverBottomImage = coverBottomImage;
    this.coverImage = coverImage;
    this.positionImage = positionImage;
    this.positionText = positionText;
    this.rankLine1 = rankLine1;
    this.rankLine2 = rankLine2;
    this.rightRecommendGroup = rightRecommendGroup;
    this.recommendImage = recommendImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order below, each storing its id first, so after a break id still holds the
   * failing view. For example, if item_book_name_tv is the first id not found, the message names
   * it, and the fifteen lookups after it never run.
   */
  @NonNull
  public static RankListItemBinding2 bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.item_book_bottom_recommend_tv;
      AppCompatTextView bottomRecommendText = ViewBindings.findDescendantById(rootView, id);
      if (bottomRecommendText == null) {
        break missingId;
      }

      id = R.id.item_book_classify_tv;
      AppCompatTextView classifyText = ViewBindings.findDescendantById(rootView, id);
      if (classifyText == null) {
        break missingId;
      }

      id = R.id.item_book_name_tv;
      AppCompatTextView nameText = ViewBindings.findDescendantById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.item_book_right_recommend_bg;
      ImageView rightRecommendBg = ViewBindings.findDescendantById(rootView, id);
      if (rightRecommendBg == null) {
        break missingId;
      }

      id = R.id.item_book_right_recommend_number_tv;
      AppCompatTextView rightRecommendNumberText = ViewBindings.findDescendantById(rootView, id);
      if (rightRecommendNumberText == null) {
        break missingId;
      }

      id = R.id.item_book_right_recommend_tv;
      AppCompatTextView rightRecommendText = ViewBindings.findDescendantById(rootView, id);
      if (rightRecommendText == null) {
        break missingId;
      }

      id = R.id.item_book_sentiment_tv;
      AppCompatTextView sentimentText = ViewBindings.findDescendantById(rootView, id);
      if (sentimentText == null) {
        break missingId;
      }

      id = R.id.item_book_state_tv;
      AppCompatTextView stateText = ViewBindings.findDescendantById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.item_book_words_tv;
      AppCompatTextView wordsText = ViewBindings.findDescendantById(rootView, id);
      if (wordsText == null) {
        break missingId;
      }

      id = R.id.item_cover_bg;
      FrameLayout coverBg = ViewBindings.findDescendantById(rootView, id);
      if (coverBg == null) {
        break missingId;
      }

      id = R.id.item_cover_bottom_img;
      ImageView coverBottomImage = ViewBindings.findDescendantById(rootView, id);
      if (coverBottomImage == null) {
        break missingId;
      }

      id = R.id.item_cover_img;
      ImageView coverImage = ViewBindings.findDescendantById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.item_position_img;
      ImageView positionImage = ViewBindings.findDescendantById(rootView, id);
      if (positionImage == null) {
        break missingId;
      }

      id = R.id.item_position_tv;
      AppCompatTextView positionText = ViewBindings.findDescendantById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      // The two divider lookups ask for a plain View, so any widget carrying these ids satisfies
      // them.
      id = R.id.item_rank_line1;
      View rankLine1 = ViewBindings.findDescendantById(rootView, id);
      if (rankLine1 == null) {
        break missingId;
      }

      id = R.id.item_rank_line2;
      View rankLine2 = ViewBindings.findDescendantById(rootView, id);
      if (rankLine2 == null) {
        break missingId;
      }

      id = R.id.item_rank_right_recommend_group;
      Group rightRecommendGroup = ViewBindings.findDescendantById(rootView, id);
      if (rightRecommendGroup == null) {
        break missingId;
      }

      id = R.id.item_recommend_img;
      ImageView recommendImage = ViewBindings.findDescendantById(rootView, id);
      if (recommendImage == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The root must be a ConstraintLayout,
      // otherwise this cast throws ClassCastException.
      return new RankListItemBinding2((ConstraintLayout) rootView, bottomRecommendText,
          classifyText, nameText, rightRecommendBg, rightRecommendNumberText, rightRecommendText,
          sentimentText, stateText, wordsText, coverBg, coverBottomImage, coverImage, positionImage,
          positionText, rankLine1, rankLine2, rightRecommendGroup, recommendImage);
    }
    // Turns the numeric id left by the failed lookup into its full resource name for the exception
    // message. This runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no parent, the root view gets no LayoutParams from a parent, so layout_ attributes on the
   * root element of the layout are not applied.
   */
  @NonNull
  public static RankListItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankListItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater never attaches the root itself, while a non-null
    // parent still supplies layout parameters. Attaching is then done by addView, which needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
