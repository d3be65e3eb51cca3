package app.appcheck;

import androidx.annotation.NonNull;

/** Listener that receives tokens. */
public interface TokenListener {
  /** Receives a token. */
  void onToken(@NonNull b3.fy0a_2 token);
}
