/*
 * Wraps the view_book_screen_sign layout: a ConstraintLayout root with six looked-up children,
 * three ImageViews, an AppCompatButton and two AppCompatTextViews, held in final fields. Both
 * inflate overloads feed bind, which searches for each child by ID and throws with the name of the
 * first one not found. container is the root itself rather than a child, so it is the same object
 * getRoot returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ViewBookScreenSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headBg;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final AppCompatButton imgButton;

  @NonNull
  public final ImageView imgContent;

  /**
   * Holds the cast root, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView tvContent1;

  @NonNull
  public final AppCompatTextView tvContent2;

  /**
   * Private, so only bind creates instances, after every lookup has returned a view.
   */
  private ViewBookScreenSignBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headBg,
      @NonNull ImageView headImg, @NonNull AppCompatButton imgButton, @NonNull ImageView imgContent,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView tvContent1,
      @NonNull AppCompatTextView tvContent2) {
    this.rootView = rootView;
    this.headBg = headBg;
    this.headImg = headImg;
    this.imgButton = imgButton;
    this.imgContent = imgContent;
    this.container = container;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBookScreenSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBookScreenSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params for the root without adding it; attaching happens
    // below only when requested.
    View root = inflater.inflate(R.layout.view_book_screen_sign, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBookScreenSignBinding bind(@NonNull View rootView) {
    // Look up each child view; the first one missing is reported by its resource name.
    int id;
    // id is assigned before each search, so after a break it holds the ID that was not found.
    missingId: {
      id = R.id.image_head_bg;
      ImageView headBg = ViewBindings.findDescendantById(rootView, id);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.image_head_img;
      ImageView headImg = ViewBindings.findDescendantById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.img_btn;
      AppCompatButton imgButton = ViewBindings.findDescendantById(rootView, id);
      if (imgButton == null) {
        break missingId;
      }

      id = R.id.img_content;
      ImageView imgContent = ViewBindings.findDescendantById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      // The cast needs no lookup and so never triggers the missing-view error; a root of another
      // type throws ClassCastException here, before tv_content1 is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_content1;
      AppCompatTextView tvContent1 = ViewBindings.findDescendantById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      AppCompatTextView tvContent2 = ViewBindings.findDescendantById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      // Same cast as container, so both fields refer to one object.
      return new ViewBookScreenSignBinding((ConstraintLayout) rootView, headBg, headImg, imgButton,
          imgContent, container, tvContent1, tvContent2);
    }
    // For example, a layout lacking tv_content2 passes the other lookups and reports that resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
