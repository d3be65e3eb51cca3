/*
 * Wraps the chapter_unlock_paying_nromal_layout layout, whose root is a
 * ChapterUnlockPayingNormalView, and does no child lookups. Both inflate overloads end in bind,
 * which checks for null, casts the root and stores that same object as both root and view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ifnovel.read.R;
import com.evveza.unlock.view.ChapterUnlockPayingNormalView;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code chapter_unlock_paying_nromal_layout}. The root
 * {@link ChapterUnlockPayingNormalView} is also the only bound view.
 */
public final class ChapterUnlockPayingBinding2 implements ViewBinding {
    @NonNull
    private final ChapterUnlockPayingNormalView root;

    /**
     * Same object as root, because bind passes the cast root for both.
     */
    @NonNull
    public final ChapterUnlockPayingNormalView view;

    private ChapterUnlockPayingBinding2(@NonNull ChapterUnlockPayingNormalView root,
                                        @NonNull ChapterUnlockPayingNormalView view) {
        this.root = root;
        this.view = view;
    }

    @Override
    @NonNull
    public ChapterUnlockPayingNormalView getRoot() {
        return root;
    }

    @NonNull
    public static ChapterUnlockPayingBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChapterUnlockPayingBinding2 inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent only supplies layout params. Attachment, if requested, happens below and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.chapter_unlock_paying_nromal_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChapterUnlockPayingBinding2 bind(@NonNull View rootView) {
        // Without this check, a null argument would pass the cast and produce a holder whose
        // fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ChapterUnlockPayingNormalView view = (ChapterUnlockPayingNormalView) rootView;
        return new ChapterUnlockPayingBinding2(view, view);
    }
}
