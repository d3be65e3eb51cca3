/*
 * Holds the views of one local text-file row built from R.layout.holder_local_txt: two images and
 * three text views, kept as final fields. Callers either inflate a fresh row, optionally attaching
 * it to a parent, or pass an already inflated root to bind. bind resolves the five ids in a fixed
 * order and stops at the first one whose lookup returns null, reporting it by resource name in a
 * NullPointerException. On success it casts the root to RelativeLayout and wraps it with the views
 * it found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

public final class LocalTxtHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageSelect;

  @NonNull
  public final ImageView imageTxt;

  @NonNull
  public final AppCompatTextView textAlready;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textSize;

  private LocalTxtHolderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageSelect,
      @NonNull ImageView imageTxt, @NonNull AppCompatTextView textAlready,
      @NonNull AppCompatTextView textName, @NonNull AppCompatTextView textSize) {
    this.rootView = rootView;
    this.imageSelect = imageSelect;
    this.imageTxt = imageTxt;
    this.textAlready = textAlready;
    this.textName = textName;
    this.textSize = textSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalTxtHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached, and the container that later adds it supplies
    // its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalTxtHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_local_txt, parent, false);
    // addView is called on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalTxtHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.image_select;
      ImageView imageSelect = ViewBindings.findDescendantById(rootView, id);
      if (imageSelect == null) {
        break missingId;
      }

      id = R.id.image_txt;
      ImageView imageTxt = ViewBindings.findDescendantById(rootView, id);
      if (imageTxt == null) {
        break missingId;
      }

      id = R.id.text_already;
      AppCompatTextView textAlready = ViewBindings.findDescendantById(rootView, id);
      if (textAlready == null) {
        break missingId;
      }

      id = R.id.text_name;
      AppCompatTextView textName = ViewBindings.findDescendantById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_size;
      AppCompatTextView textSize = ViewBindings.findDescendantById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new LocalTxtHolderBinding((RelativeLayout) rootView, imageSelect, imageTxt,
          textAlready, textName, textSize);
    }
    // Reached only through a break, with id naming the lookup that failed; for example, text_name
    // is reported when the two images and text_already were found but the name view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
