/*
 * Binds the fragment_book_store_item_type_menu layout: a ConstraintLayout root with seven menu
 * slots plus two ConstraintLayout Group helpers. Each slot is made of a LinearLayout card, an
 * ImageView and an AppCompatTextView, and the slots carry the suffixes 0, 1, 2, 3, 5, 6 and 7.
 * Callers get an instance from inflate or bind. bind resolves all twenty-three children in a fixed
 * order and throws on the first one that is absent, so each public field is non-null afterwards.
 * The fields are final and are set once in the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * class.
 */
public final class FragmentBookStoreItemTypeMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Image views of the slots, each read from book_store_menu_item_N. The card and text fields with
   * the same suffix belong to the same slot.
   */
  @NonNull
  public final ImageView menuItem0;

  @NonNull
  public final ImageView menuItem1;

  @NonNull
  public final ImageView menuItem2;

  @NonNull
  public final ImageView menuItem3;

  @NonNull
  public final ImageView menuItem5;

  @NonNull
  public final ImageView menuItem6;

  @NonNull
  public final ImageView menuItem7;

  /**
   * Card containers, one per slot, read from book_store_menu_item_card_N.
   */
  @NonNull
  public final LinearLayout menuItemCard0;

  @NonNull
  public final LinearLayout menuItemCard1;

  @NonNull
  public final LinearLayout menuItemCard2;

  @NonNull
  public final LinearLayout menuItemCard3;

  @NonNull
  public final LinearLayout menuItemCard5;

  @NonNull
  public final LinearLayout menuItemCard6;

  @NonNull
  public final LinearLayout menuItemCard7;

  /**
   * Labels read from book_store_menu_item_text_N. They are typed as AppCompatTextView, so the
   * layout must use that class or a subclass for these ids.
   */
  @NonNull
  public final AppCompatTextView menuItemText0;

  @NonNull
  public final AppCompatTextView menuItemText1;

  @NonNull
  public final AppCompatTextView menuItemText2;

  @NonNull
  public final AppCompatTextView menuItemText3;

  @NonNull
  public final AppCompatTextView menuItemText5;

  @NonNull
  public final AppCompatTextView menuItemText6;

  @NonNull
  public final AppCompatTextView menuItemText7;

  /**
   * Group is a ConstraintLayout helper that applies its visibility and elevation to the views it
   * references. These two come from menu_item_group1 and menu_item_group2.
   */
  @NonNull
  public final Group menuItemGroup1;

  @NonNull
  public final Group menuItemGroup2;

  /**
   * The constructor is private, so an instance exists only after bind has found every view.
   */
  private FragmentBookStoreItemTypeMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView menuItem0, @NonNull ImageView menuItem1, @NonNull ImageView menuItem2,
      @NonNull ImageView menuItem3, @NonNull ImageView menuItem5, @NonNull ImageView menuItem6,
      @NonNull ImageView menuItem7, @NonNull LinearLayout menuItemCard0,
      @NonNull LinearLayout menuItemCard1, @NonNull LinearLayout menuItemCard2,
      @NonNull LinearLayout menuItemCard3, @NonNull LinearLayout menuItemCard5,
      @NonNull LinearLayout menuItemCard6, @NonNull LinearLayout menuItemCard7,
      @NonNull AppCompatTextView menuItemText0, @NonNull AppCompatTextView menuItemText1,
      @NonNull AppCompatTextView menuItemText2, @NonNull AppCompatTextView menuItemText3,
      @NonNull AppCompatTextView menuItemText5, @NonNull AppCompatTextView menuItemText6,
      @NonNull AppCompatTextView menuItemText7, @NonNull Group menuItemGroup1,
      @NonNull Group menuItemGroup2) {
    this.rootView = rootView;
    this.menuItem0 = menuItem0;
    this.menuItem1 = menuItem1;
    this.menuItem2 = menuItem2;
    this.menuItem3 = menuItem3;
    this.menuItem5 = menuItem5;
    this.menuItem6 = menuItem6;
    this.menuItem7 = menuItem7;
    this.menuItemCard0 = menuItemCard0;
    this.menuItemCard1 = menuItemCard1;
    this.menuItemCard2 = menuItemCard2;
    this.menuItemCard3 = menuItemCard3;
    this.menuItemCard5 = menuItemCard5;
    this.menuItemCard6 = menuItemCard6;
    this.menuItemCard7 = menuItemCard7;
    this.menuItemText0 = menuItemText0;
    this.menuItemText1 = menuItemText1;
    this.menuItemText2 = menuItemText2;
    this.menuItemText3 = menuItemText3;
    this.menuItemText5 = menuItemText5;
    this.menuItemText6 = menuItemText6;
    this.menuItemText7 = menuItemText7;
    this.menuItemGroup1 = menuItemGroup1;
    this.menuItemGroup2 = menuItemGroup2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookStoreItemTypeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookStoreItemTypeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with attachToRoot false builds the root's layout params from
    // parent, and the manual add keeps one path whether or not the view is attached. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookStoreItemTypeMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run images, then cards, then texts, then groups, and only the first absent view is
    // reported.
    missingId: {
      id = R.id.book_store_menu_item_0;
      // findChildViewById is generic, so the assignment casts the result to ImageView. A view with
      // this id but another class throws ClassCastException instead of reaching the null check.
      ImageView menuItem0 = ViewBindings.findChildViewById(rootView, R.id.book_store_menu_item_0);
      if (menuItem0 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_1;
      ImageView menuItem1 = ViewBindings.findChildViewById(rootView, R.id.book_store_menu_item_1);
      if (menuItem1 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_2;
      ImageView menuItem2 = ViewBindings.findChildViewById(rootView, R.id.book_store_menu_item_2);
      if (menuItem2 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_3;
      ImageView menuItem3 = ViewBindings.findChildViewById(rootView, R.id.book_store_menu_item_3);
      if (menuItem3 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_5;
      ImageView menuItem5 = ViewBindings.findChildViewById(rootView, R.id.book_store_menu_item_5);
      if (menuItem5 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_6;
      ImageView menuItem6 = ViewBindings.findChildViewById(rootView, R.id.book_store_menu_item_6);
      if (menuItem6 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_7;
      ImageView menuItem7 = ViewBindings.findChildViewById(rootView, R.id.book_store_menu_item_7);
      if (menuItem7 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_card_0;
      // Card lookups use the same suffix set as the images: 0 to 3, then 5 to 7.
      LinearLayout menuItemCard0 = ViewBindings.findChildViewById(rootView, R.id.book_store_menu_item_card_0);
      if (menuItemCard0 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_card_1;
      LinearLayout menuItemCard1 = ViewBindings.findChildViewById(rootView, R.id.book_store_menu_item_card_1);
      if (menuItemCard1 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_card_2;
      LinearLayout menuItemCard2 = ViewBindings.findChildViewById(rootView, R.id.book_store_menu_item_card_2);
      if (menuItemCard2 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_card_3;
      LinearLayout menuItemCard3 = ViewBindings.findChildViewById(rootView, R.id.book_store_menu_item_card_3);
      if (menuItemCard3 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_card_5;
      LinearLayout menuItemCard5 = ViewBindings.findChildViewById(rootView, R.id.book_store_menu_item_card_5);
      if (menuItemCard5 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_card_6;
      LinearLayout menuItemCard6 = ViewBindings.findChildViewById(rootView, R.id.book_store_menu_item_card_6);
      if (menuItemCard6 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_card_7;
      LinearLayout menuItemCard7 = ViewBindings.findChildViewById(rootView, R.id.book_store_menu_item_card_7);
      if (menuItemCard7 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_text_0;
      // Text lookups come after all the cards. So a layout lacking both card_2 and text_2 reports
      // book_store_menu_item_card_2.
      AppCompatTextView menuItemText0 = ViewBindings.findChildViewById(rootView, R.id.book_store_menu_item_text_0);
      if (menuItemText0 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_text_1;
      AppCompatTextView menuItemText1 = ViewBindings.findChildViewById(rootView, R.id.book_store_menu_item_text_1);
      if (menuItemText1 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_text_2;
      AppCompatTextView menuItemText2 = ViewBindings.findChildViewById(rootView, R.id.book_store_menu_item_text_2);
      if (menuItemText2 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_text_3;
      AppCompatTextView menuItemText3 = ViewBindings.findChildViewById(rootView, R.id.book_store_menu_item_text_3);
      if (menuItemText3 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_text_5;
      AppCompatTextView menuItemText5 = ViewBindings.findChildViewById(rootView, R.id.book_store_menu_item_text_5);
      if (menuItemText5 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_text_6;
      AppCompatTextView menuItemText6 = ViewBindings.findChildViewById(rootView, R.id.book_store_menu_item_text_6);
      if (menuItemText6 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_text_7;
      AppCompatTextView menuItemText7 = ViewBindings.findChildViewById(rootView, R.id.book_store_menu_item_text_7);
      if (menuItemText7 == null) {
        break missingId;
      }

      id = R.id.menu_item_group1;
      // Groups are resolved last, so a missing group is reported only when every slot view was
      // found.
      Group menuItemGroup1 = ViewBindings.findChildViewById(rootView, R.id.menu_item_group1);
      if (menuItemGroup1 == null) {
        break missingId;
      }

      id = R.id.menu_item_group2;
      Group menuItemGroup2 = ViewBindings.findChildViewById(rootView, R.id.menu_item_group2);
      if (menuItemGroup2 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Neighbours of the same type, such
      // as menuItem5 and menuItem6, would swap silently if reordered, because the compiler cannot
      // tell them apart.
      return new FragmentBookStoreItemTypeMenuBinding((ConstraintLayout) rootView, menuItem0,
          menuItem1, menuItem2, menuItem3, menuItem5, menuItem6, menuItem7, menuItemCard0,
          menuItemCard1, menuItemCard2, menuItemCard3, menuItemCard5, menuItemCard6, menuItemCard7,
          menuItemText0, menuItemText1, menuItemText2, menuItemText3, menuItemText5, menuItemText6,
          menuItemText7, menuItemGroup1, menuItemGroup2);
    }
    // Reached only by a break. getResourceName turns id into package:type/entry, so a missing
    // second group gives a message ending in :id/menu_item_group2.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout and this class disagree about an id, not that a
    // caller passed null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
