/*
 * Holds the views of a quit item: a ConstraintLayout root with one image and six text views (a
 * button, a classify label, content, two marks and a title). Both inflate overloads inflate
 * item_new_quit and pass the root to bind. bind looks up the seven children in a fixed order and
 * constructs the binding only when every one is found, so all public fields are non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNewQuitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Bound from item_quit_btn as an AppCompatTextView; the layout must use that type or a subclass
   * there.
   */
  @NonNull
  public final AppCompatTextView quitButton;

  @NonNull
  public final AppCompatTextView quitClassify;

  @NonNull
  public final AppCompatTextView quitContent;

  /**
   * The only image child; the other six children are all text views.
   */
  @NonNull
  public final ImageView quitImage;

  @NonNull
  public final AppCompatTextView quitMark1;

  @NonNull
  public final AppCompatTextView quitMark2;

  @NonNull
  public final AppCompatTextView quitTitle;

  /**
   * Private; bind is the only caller and checks each argument first.
   */
  private ItemNewQuitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView quitButton, @NonNull AppCompatTextView quitClassify,
      @NonNull AppCompatTextView quitContent, @NonNull ImageView quitImage,
      @NonNull AppCompatTextView quitMark1, @NonNull AppCompatTextView quitMark2,
      @NonNull AppCompatTextView quitTitle) {
    this.root = rootView;
    this.quitButton = quitButton;
    this.quitClassify = quitClassify;
    this.quitContent = quitContent;
    this.quitImage = quitImage;
    this.quitMark1 = quitMark1;
    this.quitMark2 = quitMark2;
    this.quitTitle = quitTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNewQuitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewQuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a non-null parent still provides layout
    // params for the root.
    View root = inflater.inflate(R.layout.item_new_quit, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewQuitBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Lookups follow a fixed order, and each resets id first, so a miss reports exactly the
      // child that failed.
      id = R.id.item_quit_btn;
      AppCompatTextView quitButton = ViewBindings.findChildViewById(rootView, id);
      if (quitButton == null) {
        break missingId;
      }

      id = R.id.item_quit_classify;
      AppCompatTextView quitClassify = ViewBindings.findChildViewById(rootView, id);
      if (quitClassify == null) {
        break missingId;
      }

      id = R.id.item_quit_content;
      AppCompatTextView quitContent = ViewBindings.findChildViewById(rootView, id);
      if (quitContent == null) {
        break missingId;
      }

      id = R.id.item_quit_img;
      ImageView quitImage = ViewBindings.findChildViewById(rootView, id);
      if (quitImage == null) {
        break missingId;
      }

      // The two mark views are checked in order. If both are absent, the error names
      // item_quit_mark1, and item_quit_mark2 is never searched.
      id = R.id.item_quit_mark1;
      AppCompatTextView quitMark1 = ViewBindings.findChildViewById(rootView, id);
      if (quitMark1 == null) {
        break missingId;
      }

      id = R.id.item_quit_mark2;
      AppCompatTextView quitMark2 = ViewBindings.findChildViewById(rootView, id);
      if (quitMark2 == null) {
        break missingId;
      }

      // Example: if only item_quit_title is absent, the first six lookups succeed, their results
      // are dropped, and the message names item_quit_title.
      id = R.id.item_quit_title;
      AppCompatTextView quitTitle = ViewBindings.findChildViewById(rootView, id);
      if (quitTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout, even when all
      // children exist.
      return new ItemNewQuitBinding((ConstraintLayout) rootView, quitButton, quitClassify,
          quitContent, quitImage, quitMark1, quitMark2, quitTitle);
    }
    // Turns the failing id into its full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
