// Stand-in for Firebase Remote Config interop's RolloutAssignment (com.google.firebase:firebase-remoteconfig-interop): one rollout assignment.
package com.google.firebase.remoteconfig.interop.rollouts;

public abstract class RolloutAssignment {
}
