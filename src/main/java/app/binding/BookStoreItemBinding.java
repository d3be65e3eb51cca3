/*
 * Wraps the inflated book store page layout: a RelativeLayout root holding a RecyclerView, a
 * FrameLayout, a YYRefreshLayout and the text view tvChangeModeBtn. Both inflate methods inflate
 * fragment_book_store_item and hand its root to bind. bind finds the four children by id in a
 * fixed order and builds the object only when all are present. A missing child ends in a
 * NullPointerException that names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.library.refresh.layout.YYRefreshLayout;

// Binding for the layout of items in the book store, including refresh and recycler views
public final class BookStoreItemBinding implements ViewBinding {
    /**
     * The view given to bind, cast to RelativeLayout; callers reach it only through getRoot.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RecyclerView bookStoreItemRecyclerview;

    @NonNull
    public final FrameLayout bookStorePageTop;

    @NonNull
    public final YYRefreshLayout bookStoreRefreshLayout;

    @NonNull
    public final AppCompatTextView tvChangeModeBtn;

    /**
     * Called only from bind, once all four lookups have returned non-null views.
     */
    private BookStoreItemBinding(@NonNull RelativeLayout rootView,
                                 @NonNull RecyclerView bookStoreItemRecyclerview,
                                 @NonNull FrameLayout bookStorePageTop,
                                 @NonNull YYRefreshLayout bookStoreRefreshLayout,
                                 @NonNull AppCompatTextView tvChangeModeBtn) {
        this.root = rootView;
        this.bookStoreItemRecyclerview = bookStoreItemRecyclerview;
        this.bookStorePageTop = bookStorePageTop;
        this.bookStoreRefreshLayout = bookStoreRefreshLayout;
        this.tvChangeModeBtn = tvChangeModeBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static BookStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but attaching is left to addView below. addView runs
        // only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_book_store_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreItemBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup so the throw below can name the one that was
        // missing.
        int id;
        missingId:
        {
            id = R.id.book_store_item_recyclerview;
            RecyclerView bookStoreItemRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (bookStoreItemRecyclerview == null) {
                break missingId;
            }

            id = R.id.book_store_page_top;
            FrameLayout bookStorePageTop = ViewBindings.findChildViewById(rootView, id);
            if (bookStorePageTop == null) {
                break missingId;
            }

            id = R.id.book_store_refreshLayout;
            YYRefreshLayout bookStoreRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (bookStoreRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_change_mode_btn;
            AppCompatTextView tvChangeModeBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeModeBtn == null) {
                break missingId;
            }

            // The cast runs only after all four children were found, and throws ClassCastException
            // if the layout root is not a RelativeLayout.
            return new BookStoreItemBinding((RelativeLayout) rootView, bookStoreItemRecyclerview,
                    bookStorePageTop, bookStoreRefreshLayout, tvChangeModeBtn);
        }
        // Reached only by a break from the block above; the first missing id in lookup order is
        // the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
