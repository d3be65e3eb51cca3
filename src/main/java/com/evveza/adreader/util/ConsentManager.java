/*
 * Wraps the UMP ConsentInformation for the app as a lazily created singleton. gatherConsent posts
 * the update request to the IO dispatcher, and the success and failure listeners post back to MAIN
 * to show the form or report the error through ConsentFormCallback. Once consent is known,
 * canRequestAds and applySdkConsentState read the stored state. applySdkConsentState pushes a GDPR
 * data level to ATSDK based on the IABTCF purpose string in default SharedPreferences. reset drops
 * the singleton, so the next getInstance call builds a fresh instance.
 */
package com.evveza.adreader.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import com.anythink.core.api.ATSDK;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.common.YYLog;
import com.evveza.common.util.Util;

public final class ConsentManager {
    public interface ConsentFormCallback {
        void onFormResult(@Nullable FormError error);
    }

    /**
     * Created on the first getInstance call; the context passed on later calls is ignored until
     * reset clears this field.
     */
    private static ConsentManager instance;

    private ConsentInformation consentInformation;

    private ConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    /**
     * The outcome arrives asynchronously through the two listeners, and exactly one of them calls
     * ump.
     */
    private  void requestConsentInfo(Activity activity,ConsentFormCallback ump) {
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("761A519E731BA362269374FD954F4CD0")
                .build();
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();
        consentInformation.requestConsentInfoUpdate(
                activity, params,
                new ConsentInfoSuccessListener(this, activity, ump),
                new ConsentInfoFailureListener(this, ump));
    }

    public void gatherConsent(
            Activity activity,ConsentFormCallback ump) {
        // Runs the request off the main thread; both listeners switch back to MAIN before touching
        // UI or the callback.
        CoroutineHandler.post(Dispatcher.IO,()->requestConsentInfo(activity, ump));
    }

    public boolean canRequestAds() {
        boolean ans = consentInformation.canRequestAds();
        // Logged at error level with the GoogleMobileAdsConsentManager tag on every call.
        YYLog.logE("GoogleMobileAdsConsentManager","canRequestAds = "+ans);
        return ans;
    }

    /**
     * True only for status REQUIRED; the other statuses give false.
     */
    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }


    /**
     * Clears both the instance and its ConsentInformation, so the next getInstance call re-reads
     * UMP state for a given context.
     */
    public void reset(){
        try {
            consentInformation = null;
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void prepare() {
    }

    /**
     * Does nothing unless ads may be requested and the consent status is OBTAINED. Any exception
     * from reading prefs or calling ATSDK is caught and printed.
     */
    public void applySdkConsentState() {
        if (!canRequestAds()) {
            return;
        }
        try {
            YYLog.logE("GoogleMobileAdsConsentManager","setSdkState consentStatus = "+consentInformation.getConsentStatus());
            if (consentInformation.getConsentStatus() != ConsentInformation.ConsentStatus.OBTAINED) {
                return;
            }
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(Util.getApp());
            // A value whose first purpose bit is "0" counts as refusal and gives level 1; "11" or
            // the "-1" default when absent gives level 0.
            boolean isDoNotConsent = preferences.getString("IABTCF_PurposeConsents", "-1").startsWith("0");
            YYLog.logE("GoogleMobileAdsConsentManager","setSdkState isDoNotConsent = "+isDoNotConsent);
           //应用到sdk

            ATSDK.setGDPRUploadDataLevel(Util.getApp(),isDoNotConsent?1:0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showPrivacyOptionsForm(
            Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        // The listener receives the UMP dismissal result, including any FormError.
        UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
    }
}
