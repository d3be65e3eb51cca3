package androidx.core.content.pm;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public final class fyjm_2 {
    /** Creates a new ShortcutInfo Builder. */
    public static ShortcutInfo.Builder fy0a(Context context, String id) {
        // Each call returns a fresh builder, and the id is passed through unchanged.
        return new ShortcutInfo.Builder(context, id);
    }
}
