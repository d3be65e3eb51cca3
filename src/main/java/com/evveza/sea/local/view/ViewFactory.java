/*
 * Creates the AdView for an ad response; AdViewProvider keeps the factory in use.
 */
package com.evveza.sea.local.view;

import android.content.Context;

import com.evveza.sea.api.response.AdResponse;

public interface ViewFactory {

    AdView createView(Context context, AdResponse result);

}
