// Stand-in for a Firebase Remote Config interop type (com.google.firebase:firebase-remoteconfig-interop) that the code names by its shortened name fycf_2: one rollout assignment.
package com.google.firebase.remoteconfig.interop.rollouts;

public interface fycf_2 {
}
