/*
 * Handles a failed UMP consent-info update by passing the FormError to the caller's callback on
 * the MAIN dispatcher. Because it posts instead of calling directly, the callback runs on the main
 * thread even though ConsentManager starts the request from the IO dispatcher.
 */
package com.evveza.adreader.util;

import androidx.annotation.NonNull;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;

class ConsentInfoFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    /**
     * Kept alongside the callback for symmetry with the success listener; the shown methods read
     * only formCallback.
     */
    final ConsentManager consentManager;
    final ConsentManager.ConsentFormCallback formCallback;
    ConsentInfoFailureListener(ConsentManager consentManager,ConsentManager.ConsentFormCallback formCallback) {
            this.consentManager = consentManager;
            this.formCallback = formCallback;
        }
    private static void deliverFormError(ConsentManager.ConsentFormCallback callback, FormError error) {
        callback.onFormResult(error);
    }
    @Override
    public void onConsentInfoUpdateFailure(@NonNull FormError formError) {
        CoroutineHandler.post(Dispatcher.MAIN,() -> deliverFormError(formCallback,formError));
    }

}
