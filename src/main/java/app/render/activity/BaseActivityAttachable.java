/*
 * Abstract base for native ad objects that also serve as a FloatAdResponse; it passes construction
 * on to NativeObj and gives attachActivity an empty default.
 */
package app.render.activity;

import android.app.Activity;
import android.view.View;

import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.render.NativeObj;

public abstract class BaseActivityAttachable<T, V extends View> extends NativeObj<T, V> implements FloatAdResponse {


    public BaseActivityAttachable(T ad, AdRequest2 adRequest2) {
        super(ad, adRequest2);
    }



    /**
     * Does nothing; subclasses that need the Activity override it.
     */
    @Override
    public void attachActivity(Activity activity) {
    }


}
