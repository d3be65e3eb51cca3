/*
 * Binds a ConstraintLayout root and the single three-books view inside it, found by the id
 * bs_ts_three_view_id. Both inflate overloads end in bind, which throws a NullPointerException
 * naming that id if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.ui.main.widget.BookStoreTSViews.TSThreeBooksView;

/**
 * ViewBinding for layout_ts_bs_three_layout.xml
 */
public final class BookStoreThreeBooksBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Its layout id is bs_ts_three_view_id, which does not match this field name.
     */
    @NonNull
    public final TSThreeBooksView tsThreeBooksView;

    private BookStoreThreeBooksBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull TSThreeBooksView tsThreeBooksView) {
        this.rootView = rootView;
        this.tsThreeBooksView = tsThreeBooksView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookStoreThreeBooksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreThreeBooksBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and added by hand afterwards; attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.layout_ts_bs_three_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreThreeBooksBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so the throw below can name it; with only one lookup, the
        // message can only name bs_ts_three_view_id.
        int id;
        missingId: {
            id = R.id.bs_ts_three_view_id;
            TSThreeBooksView tsThreeBooksView = ViewBindings.findChildViewById(rootView, id);
            if (tsThreeBooksView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
            return new BookStoreThreeBooksBinding((ConstraintLayout) rootView, tsThreeBooksView);
        }
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
