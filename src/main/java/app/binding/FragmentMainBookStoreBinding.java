/*
 * Gives typed access to the fourteen required views of the module_fragment_main_book_store layout,
 * including a view pager, a MagicIndicator and several custom view classes. Either inflate
 * overload builds the layout and passes its root to bind. bind locates every view by ID in a fixed
 * order and builds the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first ID it failed to find. The fields are final, so one binding
 * stays tied to one inflated view tree.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.YYFrameLayout;
import com.evveza.adreader.view.YYImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentMainBookStoreBinding implements ViewBinding {
  /**
   * The layout's outermost view, stored after bind casts it to ConstraintLayout and returned
   * unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView bookStoreBack;

  /**
   * Typed as YYImageView, as is floatingIcon; the lookup casts without checking, so the layout
   * must declare that class or a subclass at this ID, or the assignment throws ClassCastException.
   */
  @NonNull
  public final YYImageView floatingClose;

  @NonNull
  public final YYImageView floatingIcon;

  @NonNull
  public final FrameLayout floatingIconGroup;

  @NonNull
  public final RelativeLayout historyRead;

  @NonNull
  public final ImageView historyReadClose;

  @NonNull
  public final ImageView historyReadIcon;

  @NonNull
  public final AppCompatTextView historyReadProgress;

  @NonNull
  public final AppCompatTextView historyReadTitle;

  @NonNull
  public final YYFrameLayout search;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final AutoViewPager viewPager;

  /**
   * Found under R.id.loading_img, and magicIndicator under R.id.magic_indicator; unlike the other
   * IDs, these carry no book_store_ prefix.
   */
  @NonNull
  public final ImageView loadingImg;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Only bind calls this, after confirming that each view exists.
   */
  private FragmentMainBookStoreBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView bookStoreBack, @NonNull YYImageView floatingClose,
      @NonNull YYImageView floatingIcon, @NonNull FrameLayout floatingIconGroup,
      @NonNull RelativeLayout historyRead, @NonNull ImageView historyReadClose,
      @NonNull ImageView historyReadIcon, @NonNull AppCompatTextView historyReadProgress,
      @NonNull AppCompatTextView historyReadTitle, @NonNull YYFrameLayout search,
      @NonNull FrameLayout topLayout, @NonNull AutoViewPager viewPager,
      @NonNull ImageView loadingImg, @NonNull MagicIndicator magicIndicator) {
    this.root = root;
    this.bookStoreBack = bookStoreBack;
    this.floatingClose = floatingClose;
    this.floatingIcon = floatingIcon;
    this.floatingIconGroup = floatingIconGroup;
    this.historyRead = historyRead;
    this.historyReadClose = historyReadClose;
    this.historyReadIcon = historyReadIcon;
    this.historyReadProgress = historyReadProgress;
    this.historyReadTitle = historyReadTitle;
    this.search = search;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
    this.loadingImg = loadingImg;
    this.magicIndicator = magicIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Shortcut for the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static FragmentMainBookStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBookStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root even when a parent is given; the
    // parent is used only to build the root's layout parameters.
    View root = inflater.inflate(R.layout.module_fragment_main_book_store, parent, false);
    // Added by hand when requested, so an attachToParent of true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBookStoreBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, which is what the error path reports after a break.
    int id;
    // Each null result breaks here and skips every later lookup and the constructor.
    missingId: {
      id = R.id.book_store_back;
      ImageView bookStoreBack = ViewBindings.findChildViewById(rootView, id);
      if (bookStoreBack == null) {
        break missingId;
      }

      id = R.id.book_store_floating_close;
      YYImageView floatingClose = ViewBindings.findChildViewById(rootView, id);
      if (floatingClose == null) {
        break missingId;
      }

      id = R.id.book_store_floating_icon;
      YYImageView floatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatingIcon == null) {
        break missingId;
      }

      id = R.id.book_store_floating_icon_group;
      FrameLayout floatingIconGroup = ViewBindings.findChildViewById(rootView, id);
      if (floatingIconGroup == null) {
        break missingId;
      }

      id = R.id.book_store_history_read;
      RelativeLayout historyRead = ViewBindings.findChildViewById(rootView, id);
      if (historyRead == null) {
        break missingId;
      }

      id = R.id.book_store_history_read_close;
      ImageView historyReadClose = ViewBindings.findChildViewById(rootView, id);
      if (historyReadClose == null) {
        break missingId;
      }

      id = R.id.book_store_history_read_icon;
      ImageView historyReadIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyReadIcon == null) {
        break missingId;
      }

      id = R.id.book_store_history_read_progress;
      AppCompatTextView historyReadProgress = ViewBindings.findChildViewById(rootView, id);
      if (historyReadProgress == null) {
        break missingId;
      }

      id = R.id.book_store_history_read_title;
      AppCompatTextView historyReadTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyReadTitle == null) {
        break missingId;
      }

      id = R.id.book_store_search;
      YYFrameLayout search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.book_store_top_layout;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.book_store_view_pager;
      AutoViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Example: with every view present except loading_img, the twelve lookups above succeed, id
      // is left at R.id.loading_img, and the break skips the magic_indicator lookup.
      id = R.id.loading_img;
      ImageView loadingImg = ViewBindings.findChildViewById(rootView, id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's outermost view is not a
      // ConstraintLayout.
      return new FragmentMainBookStoreBinding((ConstraintLayout) rootView, bookStoreBack,
          floatingClose, floatingIcon, floatingIconGroup, historyRead, historyReadClose,
          historyReadIcon, historyReadProgress, historyReadTitle, search, topLayout, viewPager,
          loadingImg, magicIndicator);
    }
    // Turns the stored ID into its full resource name for the message; the exception type is
    // NullPointerException even though no null is dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
