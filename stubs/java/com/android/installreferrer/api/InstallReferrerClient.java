// Stand-in for Play Install Referrer's InstallReferrerClient (com.android.installreferrer:installreferrer); the service is never available.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

/**
 * There is no Play Store to ask, so a connection always finishes with SERVICE_UNAVAILABLE and
 * getInstallReferrer() has nothing to give.
 */
public class InstallReferrerClient {

    /** Codes passed to InstallReferrerStateListener.onInstallReferrerSetupFinished. */
    public static final class InstallReferrerResponse {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
        public static final int DEVELOPER_ERROR = 3;
        public static final int PERMISSION_ERROR = 4;

        private InstallReferrerResponse() {
        }
    }

    public static final class Builder {
        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            return new InstallReferrerClient();
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private InstallReferrerClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return false;
    }

    public void startConnection(InstallReferrerStateListener listener) {
        mainHandler.post(() -> listener.onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_UNAVAILABLE));
    }

    public void endConnection() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
    }
}
