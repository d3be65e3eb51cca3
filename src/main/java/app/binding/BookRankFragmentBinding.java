/*
 * Binds the book rank screen layout to typed view references. Either inflate overload builds the
 * view tree from the layout resource and hands its root to bind. bind finds the eleven required
 * children by id and passes them, together with the root, to the private constructor. The finished
 * object holds only final references, so each field points at the same view for the life of the
 * binding, and getRoot returns the root that bind was given. A layout lacking any one of these ids
 * makes bind throw rather than return a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ifnovel.read.R;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.widget.DefaultPageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

public final class BookRankFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final YYImageView bookRankFloatingClose;

  @NonNull
  public final YYImageView bookRankFloatingIcon;

  @NonNull
  public final FrameLayout bookRankFloatingIconGroup;

  @NonNull
  public final AutoViewPager bookStoreViewPager1;

  @NonNull
  public final ImageView bookVaultBack;

  @NonNull
  public final FrameLayout bookVaultMagicTab1;

  @NonNull
  public final AppCompatImageView iconBookRankBg;

  @NonNull
  public final AppCompatImageView iconBookRankSearch;

  @NonNull
  public final View lineBookRankSearch;

  @NonNull
  public final MagicIndicator magicIndicator1;

  @NonNull
  public final DefaultPageView viewDefault;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null.
   */
  private BookRankFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull YYImageView bookRankFloatingClose, @NonNull YYImageView bookRankFloatingIcon,
      @NonNull FrameLayout bookRankFloatingIconGroup, @NonNull AutoViewPager bookStoreViewPager1,
      @NonNull ImageView bookVaultBack, @NonNull FrameLayout bookVaultMagicTab1,
      @NonNull AppCompatImageView iconBookRankBg, @NonNull AppCompatImageView iconBookRankSearch,
      @NonNull View lineBookRankSearch, @NonNull MagicIndicator magicIndicator1,
      @NonNull DefaultPageView viewDefault) {
    this.rootView = rootView;
    this.bookRankFloatingClose = bookRankFloatingClose;
    this.bookRankFloatingIcon = bookRankFloatingIcon;
    this.bookRankFloatingIconGroup = bookRankFloatingIconGroup;
    this.bookStoreViewPager1 = bookStoreViewPager1;
    this.bookVaultBack = bookVaultBack;
    this.bookVaultMagicTab1 = bookVaultMagicTab1;
    this.iconBookRankBg = iconBookRankBg;
    this.iconBookRankSearch = iconBookRankSearch;
    this.lineBookRankSearch = lineBookRankSearch;
    this.magicIndicator1 = magicIndicator1;
    this.viewDefault = viewDefault;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookRankFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookRankFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the inflater uses parent only to build layout params for the
    // root; attaching is done separately below, so bind receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.book_rank_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookRankFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks straight to the throw below, with id still holding the id that
    // failed; checks run top to bottom, so if both the close button and the pager are missing,
    // only the close button's id is reported.
    missingId: {
      id = R.id.book_rank_floating_close;
      YYImageView bookRankFloatingClose = ViewBindings.findDescendantById(rootView, id);
      if (bookRankFloatingClose == null) {
        break missingId;
      }

      id = R.id.book_rank_floating_icon;
      YYImageView bookRankFloatingIcon = ViewBindings.findDescendantById(rootView, id);
      if (bookRankFloatingIcon == null) {
        break missingId;
      }

      id = R.id.book_rank_floating_icon_group;
      FrameLayout bookRankFloatingIconGroup = ViewBindings.findDescendantById(rootView, id);
      if (bookRankFloatingIconGroup == null) {
        break missingId;
      }

      id = R.id.book_store_view_pager_1;
      AutoViewPager bookStoreViewPager1 = ViewBindings.findDescendantById(rootView, id);
      if (bookStoreViewPager1 == null) {
        break missingId;
      }

      id = R.id.book_vault_back;
      ImageView bookVaultBack = ViewBindings.findDescendantById(rootView, id);
      if (bookVaultBack == null) {
        break missingId;
      }

      id = R.id.book_vault_magic_tab_1;
      FrameLayout bookVaultMagicTab1 = ViewBindings.findDescendantById(rootView, id);
      if (bookVaultMagicTab1 == null) {
        break missingId;
      }

      id = R.id.icon_book_rank_bg;
      AppCompatImageView iconBookRankBg = ViewBindings.findDescendantById(rootView, id);
      if (iconBookRankBg == null) {
        break missingId;
      }

      id = R.id.icon_book_rank_search;
      AppCompatImageView iconBookRankSearch = ViewBindings.findDescendantById(rootView, id);
      if (iconBookRankSearch == null) {
        break missingId;
      }

      id = R.id.line_book_rank_search;
      View lineBookRankSearch = ViewBindings.findDescendantById(rootView, id);
      if (lineBookRankSearch == null) {
        break missingId;
      }

      id = R.id.magic_indicator_1;
      MagicIndicator magicIndicator1 = ViewBindings.findDescendantById(rootView, id);
      if (magicIndicator1 == null) {
        break missingId;
      }

      id = R.id.view_default;
      DefaultPageView viewDefault = ViewBindings.findDescendantById(rootView, id);
      if (viewDefault == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast requires the layout's root to be a
      // RelativeLayout and otherwise throws ClassCastException instead of the missing-view error.
      return new BookRankFragmentBinding((RelativeLayout) rootView, bookRankFloatingClose,
          bookRankFloatingIcon, bookRankFloatingIconGroup, bookStoreViewPager1, bookVaultBack,
          bookVaultMagicTab1, iconBookRankBg, iconBookRankSearch, lineBookRankSearch,
          magicIndicator1, viewDefault);
    }
    // Converts the numeric id into its full resource name, so the message names the view the
    // layout lacks, for example view_default's name if only that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
