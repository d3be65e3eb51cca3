// Stand-in for the Facebook SDK's CallbackManager (com.facebook.android:facebook-core).
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** Hands an activity result to the registered callbacks; true when one of them took it. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        /** No Facebook screen is ever opened, so no activity result is ever one of ours. */
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
