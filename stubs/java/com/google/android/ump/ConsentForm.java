// Stand-in for Google UMP's ConsentForm (com.google.android.ump:user-messaging-platform).
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        /** formError is null when the form closed (or was not needed) without error. */
        void onConsentFormDismissed(FormError formError);
    }
}
