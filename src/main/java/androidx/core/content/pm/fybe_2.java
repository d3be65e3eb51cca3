/*
 * Subclasses override only the hooks they need. Two hooks take ShortcutInfoCompat lists, two take
 * shortcut ID strings, and one takes no arguments, and every hook is annotated as callable from
 * any thread.
 */
package androidx.core.content.pm;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.List;

/**
 * Callback whose methods all have empty default implementations.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class fybe_2 {

    @androidx.annotation.AnyThread
    public void fy9b(@NonNull List<ShortcutInfoCompat> shortcuts) {
    }

    @androidx.annotation.AnyThread
    public void fyad(@NonNull List<ShortcutInfoCompat> shortcuts) {
    }

    @androidx.annotation.AnyThread
    public void fy8c(@NonNull List<String> shortcutIds) {
    }

    @androidx.annotation.AnyThread
    public void fybe(@NonNull List<String> shortcutIds) {
    }

    @androidx.annotation.AnyThread
    public void fy0a() {
    }
}
