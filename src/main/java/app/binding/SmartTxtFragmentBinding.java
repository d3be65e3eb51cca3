/*
 * Gives a screen layout rooted at a LinearLayout typed fields for its eleven children, which
 * include a RecyclerView, several containers, and image and text views. Code obtains an instance
 * by inflating the layout or by binding an already inflated tree. Either way bind checks every
 * child id in a set order and throws at the first one it cannot find, so a returned binding always
 * holds all eleven views.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class SmartTxtFragmentBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomAddContainer;

  @NonNull
  public final RelativeLayout directoryContainer;

  @NonNull
  public final ImageView addBookImage;

  @NonNull
  public final ImageView goBackImage;

  @NonNull
  public final ImageView noContentImage;

  @NonNull
  public final LinearLayout addBookLayout;

  /**
   * A RecyclerView; the adapter and layout manager are not set by this class and must be supplied
   * by whoever uses the binding.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final AppCompatTextView addBookText;

  @NonNull
  public final AppCompatTextView goBackText;

  @NonNull
  public final AppCompatTextView noContentText;

  @NonNull
  public final AppCompatTextView pathText;

  /**
   * Private, so instances are created only by bind after every view has been found non-null.
   */
  private SmartTxtFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomAddContainer, @NonNull RelativeLayout directoryContainer,
      @NonNull ImageView addBookImage, @NonNull ImageView goBackImage,
      @NonNull ImageView noContentImage, @NonNull LinearLayout addBookLayout,
      @NonNull RecyclerView recycleView, @NonNull AppCompatTextView addBookText,
      @NonNull AppCompatTextView goBackText, @NonNull AppCompatTextView noContentText,
      @NonNull AppCompatTextView pathText) {
    this.rootView = rootView;
    this.bottomAddContainer = bottomAddContainer;
    this.directoryContainer = directoryContainer;
    this.addBookImage = addBookImage;
    this.goBackImage = goBackImage;
    this.noContentImage = noContentImage;
    this.addBookLayout = addBookLayout;
    this.recycleView = recycleView;
    this.addBookText = addBookText;
    this.goBackText = goBackText;
    this.noContentText = noContentText;
    this.pathText = pathText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * id is updated before each search, so when a lookup returns null and the break exits the block,
   * id is the failing view. For example, a layout lacking recycle_view fails there, and the four
   * text-view lookups after it are never tried.
   */
  @NonNull
  public static SmartTxtFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.bottom_add_container;
      RelativeLayout bottomAddContainer = ViewBindings.findDescendantById(rootView, id);
      if (bottomAddContainer == null) {
        break missingId;
      }

      // The id is used exactly as declared in resources; renaming it in the layout means changing
      // this reference too.
      id = R.id.dircetory_container;
      RelativeLayout directoryContainer = ViewBindings.findDescendantById(rootView, id);
      if (directoryContainer == null) {
        break missingId;
      }

      id = R.id.image_add_book;
      ImageView addBookImage = ViewBindings.findDescendantById(rootView, id);
      if (addBookImage == null) {
        break missingId;
      }

      id = R.id.image_go_back;
      ImageView goBackImage = ViewBindings.findDescendantById(rootView, id);
      if (goBackImage == null) {
        break missingId;
      }

      id = R.id.image_no_content;
      ImageView noContentImage = ViewBindings.findDescendantById(rootView, id);
      if (noContentImage == null) {
        break missingId;
      }

      id = R.id.ll_add_book;
      LinearLayout addBookLayout = ViewBindings.findDescendantById(rootView, id);
      if (addBookLayout == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findDescendantById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.text_add_book;
      AppCompatTextView addBookText = ViewBindings.findDescendantById(rootView, id);
      if (addBookText == null) {
        break missingId;
      }

      id = R.id.text_go_back;
      AppCompatTextView goBackText = ViewBindings.findDescendantById(rootView, id);
      if (goBackText == null) {
        break missingId;
      }

      id = R.id.text_no_content;
      AppCompatTextView noContentText = ViewBindings.findDescendantById(rootView, id);
      if (noContentText == null) {
        break missingId;
      }

      id = R.id.text_path;
      AppCompatTextView pathText = ViewBindings.findDescendantById(rootView, id);
      if (pathText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found their views. The root must be a LinearLayout,
      // or this cast throws ClassCastException.
      return new SmartTxtFragmentBinding((LinearLayout) rootView, bottomAddContainer,
          directoryContainer, addBookImage, goBackImage, noContentImage, addBookLayout, recycleView,
          addBookText, goBackText, noContentText, pathText);
    }
    // Builds the error text from the resource name of the id held after the break. This runs only
    // when a view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With a null parent the root element's layout_ attributes are not applied, since no parent
   * creates LayoutParams for it.
   */
  @NonNull
  public static SmartTxtFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartTxtFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; a non-null parent only provides layout
    // parameters. Attaching happens through addView, which throws if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_smart_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
