package app.appcheck;

import androidx.annotation.NonNull;

/** Listener that receives tokens. */
public interface TokenListener {
  /** Receives a token. */
  void onToken(@NonNull com.google.firebase.appcheck.AppCheckTokenResult token);
}
