/*
 * Loads a T and passes it, wrapped in a Supplier, to a UiThread-annotated callback.
 */
package loader;

import androidx.annotation.NonNull;

import threading.UiThread;

public interface Loader<T> {

    void load(@NonNull Callback<T> callback);

    interface Callback<T> {

        @UiThread
        void onResult(Supplier<T> supplier);
    }
}
