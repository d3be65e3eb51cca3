/*
 * Inflates or wraps an unlock-chapter item layout and returns a holder for its RelativeLayout
 * root, six child views found by id, and a container field. Both inflate overloads call bind. bind
 * looks up a button group and five text views in order and throws, naming the first missing id. If
 * all are found, it stores the root itself as container.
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

public final class UnlockChapterVipItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout item2BtnGroup;

  @NonNull
  public final TextView item2BtnText1;

  @NonNull
  public final TextView item2BtnText2;

  @NonNull
  public final TextView item2Text1;

  @NonNull
  public final TextView item2Text2;

  @NonNull
  public final TextView item2Text3;

  /**
   * Refers to the same object as rootView, because bind sets it from the root rather than from a
   * child lookup; there is no separate container view in the layout.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Private, so only bind creates instances. container and rootView are therefore always the same
   * view.
   */
  private UnlockChapterVipItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout item2BtnGroup, @NonNull TextView item2BtnText1,
      @NonNull TextView item2BtnText2, @NonNull TextView item2Text1, @NonNull TextView item2Text2,
      @NonNull TextView item2Text3, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.item2BtnGroup = item2BtnGroup;
    this.item2BtnText1 = item2BtnText1;
    this.item2BtnText2 = item2BtnText2;
    this.item2Text1 = item2Text1;
    this.item2Text2 = item2Text2;
    this.item2Text3 = item2Text3;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockChapterVipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockChapterVipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the item root that bind casts and stores twice; the
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.unlock_chapter_vip_item0, parent, false);
    // addView is called on parent with no check, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockChapterVipItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Lookups go group first, then the two button texts, then the three plain texts. When
      // several views are absent, the first gap in this order is the id that gets reported.
      id = R.id.item2_btn_group;
      LinearLayout item2BtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (item2BtnGroup == null) {
        break missingId;
      }

      id = R.id.item2_btn_text_1;
      TextView item2BtnText1 = ViewBindings.findChildViewById(rootView, id);
      if (item2BtnText1 == null) {
        break missingId;
      }

      id = R.id.item2_btn_text_2;
      TextView item2BtnText2 = ViewBindings.findChildViewById(rootView, id);
      if (item2BtnText2 == null) {
        break missingId;
      }

      id = R.id.item2_text_1;
      TextView item2Text1 = ViewBindings.findChildViewById(rootView, id);
      if (item2Text1 == null) {
        break missingId;
      }

      id = R.id.item2_text_2;
      TextView item2Text2 = ViewBindings.findChildViewById(rootView, id);
      if (item2Text2 == null) {
        break missingId;
      }

      id = R.id.item2_text_3;
      TextView item2Text3 = ViewBindings.findChildViewById(rootView, id);
      if (item2Text3 == null) {
        break missingId;
      }

      // container needs no lookup and cannot be missing. The cast still requires the root to be a
      // RelativeLayout, or a ClassCastException is thrown here.
      RelativeLayout container = (RelativeLayout) rootView;

      return new UnlockChapterVipItemBinding((RelativeLayout) rootView, item2BtnGroup, item2BtnText1,
          item2BtnText2, item2Text1, item2Text2, item2Text3, container);
    }
    // For example, with item2_btn_text_2 absent, the group and first button text pass and the
    // third check breaks, so id holds R.id.item2_btn_text_2 and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
