/*
 * Wraps a layout whose root is itself a ChapterUnlockForcePayView, so the binding holds only that
 * root and looks up no children. inflate builds the layout and bind casts the root, throwing if it
 * is null or of another class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;
import com.evveza.unlock.view.ChapterUnlockForcePayView;

public final class ChapterUnlockForcePayBinding implements ViewBinding {
    @NonNull
    private final ChapterUnlockForcePayView root;

    private ChapterUnlockForcePayBinding(@NonNull ChapterUnlockForcePayView root) {
        this.root = root;
    }

    @Override
    @NonNull
    public ChapterUnlockForcePayView getRoot() {
        return root;
    }

    @NonNull
    public static ChapterUnlockForcePayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChapterUnlockForcePayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater returning the layout root rather than the parent, which bind
        // must cast; attaching happens separately below.
        View root = inflater.inflate(R.layout.chapter_unlock_force_pay_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChapterUnlockForcePayBinding bind(@NonNull View rootView) {
        // An explicit guard despite the annotation, so a null argument fails here with the message
        // "rootView" rather than at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ChapterUnlockForcePayBinding((ChapterUnlockForcePayView) rootView);
    }
}
