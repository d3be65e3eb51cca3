/*
 * Inflates or wraps the recommendation item layout and returns a holder for its RelativeLayout
 * root and three child views found by id. Both inflate overloads end in bind. bind looks up the
 * image and the two text views in a fixed order and builds the holder only when all three exist;
 * otherwise it throws, naming the first id it could not find.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class BookDetailRecommendItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBookPic;

  @NonNull
  public final AppCompatTextView tvBookDesc;

  @NonNull
  public final AppCompatTextView tvBookName;

  private BookDetailRecommendItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBookPic, @NonNull AppCompatTextView tvBookDesc,
      @NonNull AppCompatTextView tvBookName) {
    this.rootView = rootView;
    this.ivBookPic = ivBookPic;
    this.tvBookDesc = tvBookDesc;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters. Attach stays false so the call
    // returns the layout root that bind needs, not the parent; attaching, when asked for, is done
    // by hand below.
    View root = inflater.inflate(R.layout.book_detail_recommend_item, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    // The one-argument inflate always passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailRecommendItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.iv_book_pic;
      ImageView ivBookPic = ViewBindings.findChildViewById(rootView, id);
      if (ivBookPic == null) {
        break missingId;
      }

      id = R.id.tv_book_desc;
      AppCompatTextView tvBookDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBookDesc == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; a root of any other class throws
      // ClassCastException here.
      return new BookDetailRecommendItemBinding((RelativeLayout) rootView, ivBookPic, tvBookDesc,
          tvBookName);
    }
    // For example, if iv_book_pic is found but tv_book_desc is not, id still holds
    // R.id.tv_book_desc after the break, so its full package:type/entry name ends up in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
