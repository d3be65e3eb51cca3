/*
 * Gives callers typed fields for the ten child views of a single ranked-book card whose root is a
 * LinearLayout. The inflate overloads build the tree and hand its root to bind. bind searches for
 * each child by id and returns a binding only when all ten are present. Otherwise it throws with
 * the resource name of the first id that could not be found, so every public field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.common.ui.YYImageView;

public final class RankSingleItemBinding2 implements ViewBinding {
  /**
   * Private and read only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView readButton;

  @NonNull
  public final ImageView authorIcon;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView coverImage;

  /**
   * Typed as YYImageView, so the view with id iv_tag must be of that class for the assignment in
   * bind to hold.
   */
  @NonNull
  public final YYImageView tagImage;

  @NonNull
  public final RelativeLayout backgroundLayout;

  @NonNull
  public final AppCompatTextView authorText;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView typeText;

  /**
   * Private; bind calls it only after confirming that every argument was found.
   */
  private RankSingleItemBinding2(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView readButton, @NonNull ImageView authorIcon,
      @NonNull ImageView backgroundImage, @NonNull ImageView coverImage,
      @NonNull YYImageView tagImage, @NonNull RelativeLayout backgroundLayout,
      @NonNull AppCompatTextView authorText, @NonNull AppCompatTextView infoText,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView typeText) {
    this.rootView = rootView;
    this.readButton = readButton;
    this.authorIcon = authorIcon;
    this.backgroundImage = backgroundImage;
    this.coverImage = coverImage;
    this.tagImage = tagImage;
    this.backgroundLayout = backgroundLayout;
    this.authorText = authorText;
    this.infoText = infoText;
    this.nameText = nameText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each step records its id before searching. After a break, id therefore names exactly the view
   * that was missing. For example, if iv_cover is absent, iv_tag and all later lookups are skipped
   * and the message reports iv_cover.
   */
  @NonNull
  public static RankSingleItemBinding2 bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.button_read_book;
      AppCompatTextView readButton = ViewBindings.findDescendantById(rootView, id);
      if (readButton == null) {
        break missingId;
      }

      id = R.id.iv_author;
      ImageView authorIcon = ViewBindings.findDescendantById(rootView, id);
      if (authorIcon == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView backgroundImage = ViewBindings.findDescendantById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView coverImage = ViewBindings.findDescendantById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      YYImageView tagImage = ViewBindings.findDescendantById(rootView, id);
      if (tagImage == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout backgroundLayout = ViewBindings.findDescendantById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.tv_book_author;
      AppCompatTextView authorText = ViewBindings.findDescendantById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.tv_book_info;
      AppCompatTextView infoText = ViewBindings.findDescendantById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView nameText = ViewBindings.findDescendantById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_book_type;
      AppCompatTextView typeText = ViewBindings.findDescendantById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. A root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new RankSingleItemBinding2((LinearLayout) rootView, readButton, authorIcon,
          backgroundImage, coverImage, tagImage, backgroundLayout, authorText, infoText, nameText,
          typeText);
    }
    // getResourceName converts the stored numeric id into a readable name. It is called only when
    // a view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes have no parent to produce
   * LayoutParams and are not applied.
   */
  @NonNull
  public static RankSingleItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankSingleItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, and a non-null parent only supplies layout parameters.
    // The addView below attaches instead, which means attachToParent must not be true with a null
    // parent.
    View root = inflater.inflate(R.layout.fragment_book_store_rkl_item_type_rank_single_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
