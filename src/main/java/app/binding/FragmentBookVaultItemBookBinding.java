/*
 * Binds the fragment_book_vault_item_book layout, a LinearLayout root with three ImageViews, a
 * RelativeLayout and seven text views as typed fields. Either inflate overload inflates the layout
 * detached and passes the root to bind. bind resolves all eleven children by id, in declaration
 * order, and builds the binding only when none is missing. A missing child ends bind with a
 * NullPointerException naming that child's id, and a root or child of the wrong type ends it with
 * a ClassCastException, so no partly filled binding is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;

/**
 * A view binding class for the layout <code>fragment_book_vault_item_book.xml</code>.
 */
public final class FragmentBookVaultItemBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView mark;

  @NonNull
  public final ImageView sortBackground;

  /**
   * This is looked up by the id rl_bg as a child, so it is a separate view from the LinearLayout
   * root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final AppCompatTextView bookName;

  @NonNull
  public final AppCompatTextView bookType;

  @NonNull
  public final AppCompatTextView hot;

  @NonNull
  public final AppCompatTextView newIntoList;

  @NonNull
  public final AppCompatTextView raiseFast;

  @NonNull
  public final AppCompatTextView sort;

  @NonNull
  public final AppCompatTextView sortNormal;

  /**
   * Private, so instances come only from bind, which passes eleven checked children plus the cast
   * root.
   */
  private FragmentBookVaultItemBookBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cover, @NonNull ImageView mark, @NonNull ImageView sortBackground,
      @NonNull RelativeLayout background, @NonNull AppCompatTextView bookName,
      @NonNull AppCompatTextView bookType, @NonNull AppCompatTextView hot,
      @NonNull AppCompatTextView newIntoList, @NonNull AppCompatTextView raiseFast,
      @NonNull AppCompatTextView sort, @NonNull AppCompatTextView sortNormal) {
    this.rootView = rootView;
    this.cover = cover;
    this.mark = mark;
    this.sortBackground = sortBackground;
    this.background = background;
    this.bookName = bookName;
    this.bookType = bookType;
    this.hot = hot;
    this.newIntoList = newIntoList;
    this.raiseFast = raiseFast;
    this.sort = sort;
    this.sortNormal = sortNormal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookVaultItemBookBinding bind(@NonNull View view) {
    int id;
    // The labeled block lets any null lookup jump past the constructor to the error code below. id
    // is set before each lookup, so it still names the view that failed: if tv_hot is absent, the
    // first six lookups succeed and the message reports tv_hot.
    missingId: {
      id = R.id.iv_cover;
      ImageView cover = (ImageView) ViewBindings.findChildViewById(view, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView mark = (ImageView) ViewBindings.findChildViewById(view, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.iv_sort_bg;
      ImageView sortBackground = (ImageView) ViewBindings.findChildViewById(view, id);
      if (sortBackground == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout background = (RelativeLayout) ViewBindings.findChildViewById(view, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView bookName = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.tv_book_type;
      AppCompatTextView bookType = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (bookType == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      AppCompatTextView hot = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (hot == null) {
        break missingId;
      }

      id = R.id.tv_new_into_list;
      AppCompatTextView newIntoList = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (newIntoList == null) {
        break missingId;
      }

      id = R.id.tv_raise_fast;
      AppCompatTextView raiseFast = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (raiseFast == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      AppCompatTextView sort = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.tv_sort_normal;
      AppCompatTextView sortNormal = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (sortNormal == null) {
        break missingId;
      }

      // The root comes from a cast, not a lookup. A root that is not a LinearLayout throws
      // ClassCastException here, after every child lookup has already succeeded.
      return new FragmentBookVaultItemBookBinding((LinearLayout) view, cover, mark, sortBackground,
          background, bookName, bookType, hot, newIntoList, raiseFast, sort, sortNormal);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root gets no layout params
   * generated from a parent and stays unattached.
   */
  @NonNull
  public static FragmentBookVaultItemBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookVaultItemBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is left to the addView below, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_book_vault_item_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
