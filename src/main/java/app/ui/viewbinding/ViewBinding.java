package app.ui.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A type-safe wrapper over the main layout of an activity or a fragment
 * which allows finding all the views with an id.
 * <p>
 * Implementations of this interface are typically generated for xml files.
 */
public interface ViewBinding {

    /**
     * @return The root View instance defined by layout.
     */
    @NonNull
    View getRoot();

}
