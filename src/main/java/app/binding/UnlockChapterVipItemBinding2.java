/*
 * Holds typed references to one unlock-chapter item row: a button group, two button labels and two
 * text lines, plus the row's root. inflate builds the tree from unlock_chapter_vip_item2 and hands
 * it to bind, which resolves the item3_ ids in turn and either builds the holder or throws with
 * the first missing id's name.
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

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UnlockChapterVipItemBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout itemBtnGroup;

  @NonNull
  public final TextView itemBtnText1;

  @NonNull
  public final TextView itemBtnText2;

  @NonNull
  public final TextView itemText1;

  @NonNull
  public final TextView itemText2;

  /**
   * Refers to the same object as rootView; bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout itemRoot;

  private UnlockChapterVipItemBinding2(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout itemBtnGroup, @NonNull TextView itemBtnText1,
      @NonNull TextView itemBtnText2, @NonNull TextView itemText1, @NonNull TextView itemText2,
      @NonNull RelativeLayout itemRoot) {
    this.rootView = rootView;
    this.itemBtnGroup = itemBtnGroup;
    this.itemBtnText1 = itemBtnText1;
    this.itemBtnText2 = itemBtnText2;
    this.itemText1 = itemText1;
    this.itemText2 = itemText2;
    this.itemRoot = itemRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockChapterVipItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockChapterVipItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done separately below.
    View root = inflater.inflate(R.layout.unlock_chapter_vip_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockChapterVipItemBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The ids carry an item3_ prefix that the field names drop, so search by the id, not the
      // field name, when tracing a view to the layout.
      id = R.id.item3_btn_group;
      LinearLayout itemBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemBtnGroup == null) {
        break missingId;
      }

      id = R.id.item3_btn_text_1;
      TextView itemBtnText1 = ViewBindings.findChildViewById(rootView, id);
      if (itemBtnText1 == null) {
        break missingId;
      }

      id = R.id.item3_btn_text_2;
      TextView itemBtnText2 = ViewBindings.findChildViewById(rootView, id);
      if (itemBtnText2 == null) {
        break missingId;
      }

      id = R.id.item3_text_1;
      TextView itemText1 = ViewBindings.findChildViewById(rootView, id);
      if (itemText1 == null) {
        break missingId;
      }

      id = R.id.item3_text_2;
      TextView itemText2 = ViewBindings.findChildViewById(rootView, id);
      if (itemText2 == null) {
        break missingId;
      }

      // The root is the item container itself, so it is cast rather than looked up. A root of
      // another view class throws ClassCastException.
      RelativeLayout itemRoot = (RelativeLayout) rootView;

      return new UnlockChapterVipItemBinding2((RelativeLayout) rootView, itemBtnGroup, itemBtnText1,
          itemBtnText2, itemText1, itemText2, itemRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, with id still holding the view that could not be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
