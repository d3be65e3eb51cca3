/*
 * Wraps one inflated layout in an object whose fields point at its three required child views, so
 * callers read those views from fields instead of looking each one up themselves. Both inflate
 * methods build the view tree and hand it to bind, which does all the lookups. bind can also be
 * called alone on a tree that already exists. Construction either yields a binding with every
 * field non-null or fails with an exception naming the absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class BookClassifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final View maskView;

  @NonNull
  public final FrameLayout classifyRoot;

  private BookClassifyBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView backImage,
      @NonNull View maskView, @NonNull FrameLayout classifyRoot) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.maskView = maskView;
    this.classifyRoot = classifyRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies the root's layout params; attaching is done by hand below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.module_activity_book_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookClassifyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id it was seeking, so
    // the exception below names the first absent view in the order checked here.
    missingId: {
      id = R.id.book_classify_back;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.book_classify_mask;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.book_classify_root;
      FrameLayout classifyRoot = ViewBindings.findChildViewById(rootView, id);
      if (classifyRoot == null) {
        break missingId;
      }

      return new BookClassifyBinding((FrameLayout) rootView, backImage, maskView, classifyRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
