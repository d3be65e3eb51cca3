/*
 * Wraps a layout whose root is a ChapterUnlockFreeView and exposes only that root through getRoot;
 * no child views are looked up, so bind cannot fail on a missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;
import com.evveza.unlock.view.ChapterUnlockFreeView;

public final class ChapterUnlockFreeBinding2 implements ViewBinding {
    @NonNull private final ChapterUnlockFreeView unlockView;

    private ChapterUnlockFreeBinding2(@NonNull ChapterUnlockFreeView unlockView) {
        this.unlockView = unlockView;
    }

    @Override
    @NonNull
    public ChapterUnlockFreeView getRoot() {
        return unlockView;
    }

    @NonNull
    public static ChapterUnlockFreeBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChapterUnlockFreeBinding2 inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chapter_unlock_free_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChapterUnlockFreeBinding2 bind(@NonNull View rootView) {
        // The NonNull annotation is not checked at runtime, so a null root is rejected here, with
        // the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException when the root is any other view type, such as when
        // the layout's top element is changed.
        return new ChapterUnlockFreeBinding2((ChapterUnlockFreeView) rootView);
    }
}
