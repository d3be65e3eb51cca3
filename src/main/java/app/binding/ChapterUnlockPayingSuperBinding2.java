/*
 * Binds the chapter_unlock_paying_super_layout layout, whose root view is itself a
 * ChapterUnlockPayingSuperView, so bind makes no child lookups. inflate builds the tree and bind
 * casts the root, storing that one instance as both root and unlockView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;
import com.evveza.unlock.view.ChapterUnlockPayingSuperView;

/**
 * chapter_unlock_paying_super_layout 的 ViewBinding。
 *
 * 注意：本布局 root 就是自定义 view
 * com.evveza.unlock.view.ChapterUnlockPayingSuperView，
 * 因此 root 类型也是该 custom view。
 */
public final class ChapterUnlockPayingSuperBinding2 implements ViewBinding {
    /**
     * Same instance as unlockView.
     */
    @NonNull
    private final ChapterUnlockPayingSuperView root;

    @NonNull
    public final ChapterUnlockPayingSuperView unlockView;

    private ChapterUnlockPayingSuperBinding2(@NonNull ChapterUnlockPayingSuperView rootView,
                                             @NonNull ChapterUnlockPayingSuperView unlockView) {
        this.root = rootView;
        this.unlockView = unlockView;
    }

    @Override
    @NonNull
    public ChapterUnlockPayingSuperView getRoot() {
        return root;
    }

    @NonNull
    public static ChapterUnlockPayingSuperBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChapterUnlockPayingSuperBinding2 inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching, when requested, is done by the
        // addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.chapter_unlock_paying_super_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChapterUnlockPayingSuperBinding2 bind(@NonNull View rootView) {
        // 根节点本身即 unlockView
        if (rootView == null) {
            // An explicit null check, so a null root fails with the message "rootView" rather than
            // at the cast.
            throw new NullPointerException("rootView");
        }
        // A non-null root of any other class fails here with ClassCastException.
        ChapterUnlockPayingSuperView unlockView = (ChapterUnlockPayingSuperView) rootView;
        // Both fields get the one cast instance, so getRoot() and unlockView are always the same
        // object.
        return new ChapterUnlockPayingSuperBinding2(unlockView, unlockView);
    }
}
