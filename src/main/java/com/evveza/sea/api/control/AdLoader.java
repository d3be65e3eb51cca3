/*
 * Declares the load calls for splash, native, native-express and feed ads. Each call takes its
 * request settings as an AdRequestConfig and must be given a non-null listener or callback for its
 * results.
 */
package com.evveza.sea.api.control;

import android.content.Context;

import annotation.NeverNull;
import app.ad.nativead.ApiCallback;
import com.evveza.sea.api.response.splash.SplashLoadListener;
import nativead.AdLoadListener;

public interface AdLoader {

	void loadSplash(Context context, AdRequestConfig networkTask, int loadTimeout, @NeverNull SplashLoadListener listener);

	void loadNative(Context context, AdRequestConfig networkTask, @NeverNull ApiCallback callback);

	void loadNativeExpress(Context context, AdRequestConfig networkTask, @NeverNull ApiCallback callback);
	
	void loadFeed(Context context, AdRequestConfig networkTask, @NeverNull AdLoadListener listener);

}
