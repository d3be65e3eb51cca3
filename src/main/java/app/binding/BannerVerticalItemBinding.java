/*
 * Binds the views of the banner_vertical_item layout: a LinearLayout root holding a book image and
 * an intro text view. Both inflate overloads lead into bind. bind looks up each child by id and
 * either returns a binding holding all of them or throws an exception naming the first id it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class BannerVerticalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivBookPic;

  @NonNull
  public final AppCompatTextView tvIntro;

  private BannerVerticalItemBinding(@NonNull LinearLayout root, @NonNull ImageView ivBookPic,
      @NonNull AppCompatTextView tvIntro) {
    this.root = root;
    this.ivBookPic = ivBookPic;
    this.tvIntro = tvIntro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BannerVerticalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent still supplies layout params, then attaches
    // by hand. Passing true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.banner_vertical_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerVerticalItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so after a break it names the missing view. For
    // example, if iv_book_pic is found but tv_intro is not, the message names tv_intro.
    missingId: {
      id = R.id.iv_book_pic;
      ImageView ivBookPic = ViewBindings.findDescendantById(rootView, id);
      if (ivBookPic == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      AppCompatTextView tvIntro = ViewBindings.findDescendantById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      return new BannerVerticalItemBinding((LinearLayout) rootView, ivBookPic, tvIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
