/*
 * Binds unlock_chapter_vip_item1, a RelativeLayout root holding a LinearLayout button group, two
 * button TextViews and four more TextViews. bind resolves these seven children in order and
 * throws, naming the first one that is absent. The root is exposed twice: as the private rootView
 * returned by getRoot, and as the public rootLayout field. Instances come only from inflate or
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class UnlockChapterVipItem1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout itemBtnGroup;

  @NonNull
  public final TextView itemBtnText1;

  @NonNull
  public final TextView itemBtnText2;

  /**
   * This is the same object as rootView, made public so callers can reach the root as a field as
   * well as through getRoot.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView itemText1;

  @NonNull
  public final TextView itemText2;

  @NonNull
  public final TextView itemText3;

  @NonNull
  public final TextView itemText4;

  private UnlockChapterVipItem1Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout itemBtnGroup, @NonNull TextView itemBtnText1,
      @NonNull TextView itemBtnText2, @NonNull RelativeLayout rootLayout,
      @NonNull TextView itemText1, @NonNull TextView itemText2, @NonNull TextView itemText3,
      @NonNull TextView itemText4) {
    this.rootView = rootView;
    this.itemBtnGroup = itemBtnGroup;
    this.itemBtnText1 = itemBtnText1;
    this.itemBtnText2 = itemBtnText2;
    this.rootLayout = rootLayout;
    this.itemText1 = itemText1;
    this.itemText2 = itemText2;
    this.itemText3 = itemText3;
    this.itemText4 = itemText4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockChapterVipItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockChapterVipItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. When attachToParent is true, the add below requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.unlock_chapter_vip_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockChapterVipItem1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break anywhere in this block lands on the throw after it, with id naming the lookup that
    // returned null.
    missingId: {
      id = R.id.item_btn_group;
      LinearLayout itemBtnGroup = ViewBindings.findChildViewById(rootView, R.id.item_btn_group);
      if (itemBtnGroup == null) {
        break missingId;
      }

      id = R.id.item_btn_text_1;
      TextView itemBtnText1 = ViewBindings.findChildViewById(rootView, R.id.item_btn_text_1);
      if (itemBtnText1 == null) {
        break missingId;
      }

      id = R.id.item_btn_text_2;
      TextView itemBtnText2 = ViewBindings.findChildViewById(rootView, R.id.item_btn_text_2);
      if (itemBtnText2 == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById searches only beneath rootView.
      // No id is set for this step, so it can never be reported as missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.item_text_1;
      // The text lookups start only after the root cast. So a root that is not a RelativeLayout
      // fails with ClassCastException before item_text_1 is checked.
      TextView itemText1 = ViewBindings.findChildViewById(rootView, R.id.item_text_1);
      if (itemText1 == null) {
        break missingId;
      }

      id = R.id.item_text_2;
      TextView itemText2 = ViewBindings.findChildViewById(rootView, R.id.item_text_2);
      if (itemText2 == null) {
        break missingId;
      }

      id = R.id.item_text_3;
      TextView itemText3 = ViewBindings.findChildViewById(rootView, R.id.item_text_3);
      if (itemText3 == null) {
        break missingId;
      }

      id = R.id.item_text_4;
      TextView itemText4 = ViewBindings.findChildViewById(rootView, R.id.item_text_4);
      if (itemText4 == null) {
        break missingId;
      }

      // The rootView and rootLayout passed here are the same view, cast twice.
      return new UnlockChapterVipItem1Binding((RelativeLayout) rootView, itemBtnGroup, itemBtnText1,
          itemBtnText2, rootLayout, itemText1, itemText2, itemText3, itemText4);
    }
    // For example, when only item_text_4 is absent, every earlier lookup passes and the message
    // ends in :id/item_text_4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
