/*
 * Static helper, not instantiable, that finds a view by id somewhere below a given view.
 */
package app.ui.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public class ViewBindings {

    private ViewBindings() {
    }

    @Nullable
    public static <T extends View> T findDescendantById(View view, @IdRes int id) {
        // Searches only the children's subtrees and never the view itself; a non-ViewGroup has no
        // children, so it yields null.
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            // Returns the first match in child index order. The cast is unchecked, so a wrong T
            // fails with ClassCastException at the caller.
            View child = group.getChildAt(i).findViewById(id);
            if (child != null) {
                @SuppressWarnings("unchecked")
                T result = (T) child;
                return result;
            }
        }
        return null;
    }

}
