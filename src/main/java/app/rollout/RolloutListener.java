package app.rollout;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutAssignment;

/**
 * Callback that receives a Firebase Remote Config rollout assignment together with its non-null
 * rollout id.
 */
public interface RolloutListener {
    void onRolloutChanged(@NonNull String rolloutId, @NonNull RolloutAssignment rollout);
}
