package app.sdk.identity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

/**
 * Defines an interface to get an instance ID and its token.
 *
 */
@KeepForSdk
public interface SdkIdentity {

    @KeepForSdk
    String getId();

    /**
     * May be null; requestToken returns a Task that completes with a token asynchronously.
     */
    @KeepForSdk
    @Nullable
    String getToken();

    @KeepForSdk
    void register(@NonNull String key, @NonNull String value) throws IOException;

    /**
     * The listener receives token changes through onToken.
     */
    @KeepForSdk
    void setListener(Listener listener);

    @KeepForSdk
    @NonNull
    Task<String> requestToken();


    /**
     * A callback to notify token changes.
     */
    @KeepForSdk
    interface Listener {
        @KeepForSdk
        void onToken(String token);
    }
}
