/*
 * Wraps a layout whose root is itself a BookRedPacketView, so there are no children to look up.
 * bind casts the root and stores that one object as both the root and the redPacketView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;
import com.evveza.adreader.ui.read.readPage.recommend.view.BookRedPacketView;

public final class BookRedPacketViewBinding implements ViewBinding {
    @NonNull
    private final BookRedPacketView rootView;

    @NonNull
    public final BookRedPacketView redPacketView;

    private BookRedPacketViewBinding(@NonNull BookRedPacketView rootView,
            @NonNull BookRedPacketView redPacketView) {
        this.rootView = rootView;
        this.redPacketView = redPacketView;
    }

    @Override
    @NonNull
    public BookRedPacketView getRoot() {
        return rootView;
    }

    @NonNull
    public static BookRedPacketViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookRedPacketViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_book_redpacket_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookRedPacketViewBinding bind(@NonNull View rootView) {
        // The root is the only bound view, so a null root is rejected here with the message
        // "rootView". Without this check, a null would pass both casts and be stored.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is any other view type; rootView_ and the
        // root field then refer to the same object.
        BookRedPacketView rootView_ = (BookRedPacketView) rootView;

        return new BookRedPacketViewBinding((BookRedPacketView) rootView, rootView_);
    }
}
