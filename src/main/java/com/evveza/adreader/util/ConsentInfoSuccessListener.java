/*
 * Handles a successful UMP consent-info update by loading and, where required, showing the consent
 * form. The form work is posted to the MAIN dispatcher because the request is started from the IO
 * dispatcher and the form needs the main thread. The form's outcome reaches the caller's callback
 * as a FormError, null when there was no error.
 */
package com.evveza.adreader.util;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;

class ConsentInfoSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    final Activity activity;
    final ConsentManager consentManager;
    final ConsentManager.ConsentFormCallback formCallback;
    ConsentInfoSuccessListener(ConsentManager consentManager,Activity activity,ConsentManager.ConsentFormCallback formCallback) {
        this.consentManager = consentManager;
        this.activity = activity;
        this.formCallback = formCallback;
    }

    private static void notifyFormResult(ConsentManager.ConsentFormCallback callback, FormError error) {
        callback.onFormResult(error);
    }

    /** Helper method to call the UMP SDK methods to show the consent form. */
    private static void showFormIfRequired(Activity activity,ConsentManager.ConsentFormCallback callback) {
        // The UMP SDK decides from the updated consent information whether a form is needed.
        // Either way, the dismissal or skip result is forwarded to the callback.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                activity,formError -> notifyFormResult(callback,formError));
    }
    @Override
    public void onConsentInfoUpdateSuccess() {
        // The activity captured at request time is used, so it must still be able to host a form
        // when this runs.
        CoroutineHandler.post(Dispatcher.MAIN,()->showFormIfRequired(activity,formCallback));
    }
}
