/*
 * Binds the ad layout's three image views, one large picture and a left and right pair under a
 * RelativeLayout root, to final fields. bind resolves them in the order big, left, right and
 * throws an exception that names the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class FragmentBookVaultAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bigPic;

  @NonNull
  public final ImageView leftPic;

  @NonNull
  public final ImageView rightPic;

  private FragmentBookVaultAdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bigPic,
      @NonNull ImageView leftPic, @NonNull ImageView rightPic) {
    this.rootView = rootView;
    this.bigPic = bigPic;
    this.leftPic = leftPic;
    this.rightPic = rightPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookVaultAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookVaultAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and only when
    // requested.
    View root = inflater.inflate(R.layout.fragment_book_vault_ad, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookVaultAdBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, so only the id of the first missing image reaches
    // the error message.
    missingId: {
      id = R.id.iv_ad_pic_big;
      ImageView bigPic = ViewBindings.findChildViewById(rootView, id);
      if (bigPic == null) {
        break missingId;
      }

      id = R.id.iv_ad_pic_left;
      ImageView leftPic = ViewBindings.findChildViewById(rootView, id);
      if (leftPic == null) {
        break missingId;
      }

      id = R.id.iv_ad_pic_right;
      ImageView rightPic = ViewBindings.findChildViewById(rootView, id);
      if (rightPic == null) {
        break missingId;
      }

      // Reached only when all three images exist. The root must be a RelativeLayout, or this cast
      // throws.
      return new FragmentBookVaultAdBinding((RelativeLayout) rootView, bigPic, leftPic, rightPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
