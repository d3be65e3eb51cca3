package app.render.activity;

import android.app.Activity;
import android.content.Context;

import com.evveza.sea.ad.base.response.base.render.RenderAdResponse;
import com.evveza.sea.ad.base.response.render.NativeAdResponse;

public interface FloatAdResponse extends NativeAdResponse {



    /**
     * Extends the native response with a hook that receives an Activity.
     */
    void attachActivity(Activity activity);

    /** Renders the ad and hands its single-ad view to the callback. */
    void bindView(Context context, RenderAdResponse.ViewCallback callback);

}
