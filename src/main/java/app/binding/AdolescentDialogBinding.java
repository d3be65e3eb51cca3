/*
 * Holds direct references to the views of the adolescent dialog layout, so callers reach them
 * without repeated lookups. A binding comes from one of two paths: inflate builds the tree from
 * R.layout.dialog_layout_adolescent and passes it to bind, or a caller runs bind on a tree that is
 * already inflated. bind looks up every required child id in a fixed order and builds the object
 * only when all of them are found. Otherwise it throws, naming the first id that is absent. All
 * fields are final, so the references never change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.nightview.NightRelativeLayout;

public final class AdolescentDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. bind casts the view it receives to
   * NightRelativeLayout, so a layout with any other root type fails with ClassCastException.
   */
  @NonNull
  private final NightRelativeLayout rootView;

  @NonNull
  public final AppCompatButton adolescentButton;

  @NonNull
  public final ImageView adolescentImage;

  @NonNull
  public final ImageView cancelImage;

  /**
   * Same object as rootView. bind fills it by casting the root, not by an id lookup, so it has no
   * null check of its own.
   */
  @NonNull
  public final NightRelativeLayout nightLayout;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView skipText;

  @NonNull
  public final View themeView;

  /**
   * Private so that instances come only from bind, which has already checked every looked-up
   * argument for null.
   */
  private AdolescentDialogBinding(@NonNull NightRelativeLayout rootView,
      @NonNull AppCompatButton adolescentButton, @NonNull ImageView adolescentImage,
      @NonNull ImageView cancelImage, @NonNull NightRelativeLayout nightLayout,
      @NonNull AppCompatTextView contentText, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView skipText, @NonNull View themeView) {
    this.rootView = rootView;
    this.adolescentButton = adolescentButton;
    this.adolescentImage = adolescentImage;
    this.cancelImage = cancelImage;
    this.nightLayout = nightLayout;
    this.contentText = contentText;
    this.titleText = titleText;
    this.skipText = skipText;
    this.themeView = themeView;
  }

  @Override
  @NonNull
  public NightRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdolescentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdolescentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given, so the parent only supplies layout params and the
    // call returns the layout's own root. Attaching is done separately below, which keeps bind
    // working on that root.
    View root = inflater.inflate(R.layout.dialog_layout_adolescent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdolescentDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so on a break it holds exactly the id that failed.
      // For example, if image_cancel is absent, the checks stop there and text_content and the
      // later ids are never looked up.
      id = R.id.bt_adolescent;
      AppCompatButton adolescentButton = ViewBindings.findChildViewById(rootView, id);
      if (adolescentButton == null) {
        break missingId;
      }

      id = R.id.image_adolescent;
      ImageView adolescentImage = ViewBindings.findChildViewById(rootView, id);
      if (adolescentImage == null) {
        break missingId;
      }

      id = R.id.image_cancel;
      ImageView cancelImage = ViewBindings.findChildViewById(rootView, id);
      if (cancelImage == null) {
        break missingId;
      }

      NightRelativeLayout nightLayout = (NightRelativeLayout) rootView;

      id = R.id.text_content;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      AppCompatTextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.view_theme;
      View themeView = ViewBindings.findChildViewById(rootView, id);
      if (themeView == null) {
        break missingId;
      }

      return new AdolescentDialogBinding((NightRelativeLayout) rootView, adolescentButton,
          adolescentImage, cancelImage, nightLayout, contentText, titleText, skipText, themeView);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
