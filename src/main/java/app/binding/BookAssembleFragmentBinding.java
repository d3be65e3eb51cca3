/*
 * Binds the fragment_book_assemble layout: a FrameLayout root plus six child views, each found by
 * id and kept in a public final field. Both inflate overloads build the view tree and then call
 * bind. bind is therefore the single place where the private constructor runs. It gives up at the
 * first id it cannot find, so a binding is never built from a partly matching layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.YYImageView;

public final class BookAssembleFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bookAssembleFragment;

  @NonNull
  public final ImageView bookAssembleSearch;

  @NonNull
  public final TextView bookAssembleTitle;

  @NonNull
  public final YYImageView bookRankFloatingClose;

  @NonNull
  public final YYImageView bookRankFloatingIcon;

  @NonNull
  public final FrameLayout bookRankFloatingIconGroup;

  /**
   * Only bind calls this constructor, after every lookup has returned non-null, so each field is
   * set exactly once to a real view.
   */
  private BookAssembleFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bookAssembleFragment, @NonNull ImageView bookAssembleSearch,
      @NonNull TextView bookAssembleTitle, @NonNull YYImageView bookRankFloatingClose,
      @NonNull YYImageView bookRankFloatingIcon, @NonNull FrameLayout bookRankFloatingIconGroup) {
    this.rootView = rootView;
    this.bookAssembleFragment = bookAssembleFragment;
    this.bookAssembleSearch = bookAssembleSearch;
    this.bookAssembleTitle = bookAssembleTitle;
    this.bookRankFloatingClose = bookRankFloatingClose;
    this.bookRankFloatingIcon = bookRankFloatingIcon;
    this.bookRankFloatingIconGroup = bookRankFloatingIconGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookAssembleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root is detached and its own layout_* attributes are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookAssembleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies the layout params for the
    // root. Attaching happens on the next lines through addView, which throws if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.fragment_book_assemble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookAssembleFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break out of this labeled block leaves
    // id naming the view that was missing. Lookups run in field order and only the first gap is
    // reported. For example, if book_assemble_title is absent, the fragment and search views are
    // found, id holds R.id.book_assemble_title, and the message carries that name.
    missingId: {
      id = R.id.book_assemble_fragment;
      FrameLayout bookAssembleFragment = ViewBindings.findChildViewById(rootView, id);
      if (bookAssembleFragment == null) {
        break missingId;
      }

      id = R.id.book_assemble_search;
      ImageView bookAssembleSearch = ViewBindings.findChildViewById(rootView, id);
      if (bookAssembleSearch == null) {
        break missingId;
      }

      id = R.id.book_assemble_title;
      TextView bookAssembleTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookAssembleTitle == null) {
        break missingId;
      }

      id = R.id.book_rank_floating_close;
      // These two use the YYImageView from com.evveza.adreader.view. A view of another class under
      // these ids fails the implicit cast.
      YYImageView bookRankFloatingClose = ViewBindings.findChildViewById(rootView, id);
      if (bookRankFloatingClose == null) {
        break missingId;
      }

      id = R.id.book_rank_floating_icon;
      YYImageView bookRankFloatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookRankFloatingIcon == null) {
        break missingId;
      }

      id = R.id.book_rank_floating_icon_group;
      FrameLayout bookRankFloatingIconGroup = ViewBindings.findChildViewById(rootView, id);
      if (bookRankFloatingIconGroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a FrameLayout, even if
      // every child was found.
      return new BookAssembleFragmentBinding((FrameLayout) rootView, bookAssembleFragment,
          bookAssembleSearch, bookAssembleTitle, bookRankFloatingClose, bookRankFloatingIcon,
          bookRankFloatingIconGroup);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
