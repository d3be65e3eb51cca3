package app.appcheck;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

/** Provides App Check tokens. */
public interface TokenProvider {
  /** Returns a task for the token. */
  @NonNull
  Task<com.google.firebase.appcheck.AppCheckTokenResult> requestToken(boolean forceRefresh);

  /** Adds a token listener. */
  void addListener(@NonNull TokenListener listener);

  /** Removes a token listener. */
  void removeListener(@NonNull TokenListener listener);
}
