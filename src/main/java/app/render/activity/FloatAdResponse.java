package app.render.activity;

import android.app.Activity;

import com.evveza.sea.ad.base.response.render.NativeAdResponse;

public interface FloatAdResponse extends NativeAdResponse {



    /**
     * Extends the native response with a hook that receives an Activity.
     */
    void attachActivity(Activity activity);

}
