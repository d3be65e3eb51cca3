/*
 * Contract for a self-rendered ad, built on NativeRenderAd and RenderAdData. It covers view
 * creation and binding, content getters such as title, brand, images and logo, app details and
 * interaction wiring. NativeObj supplies defaults for many of the getters. The two defaults here
 * either derive from getAppInfo or return a fixed value.
 */
package com.evveza.sea.ad.base.response.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.sea.ad.base.response.app.YYAdAppInfo;
import com.evveza.sea.ad.base.response.base.render.RenderAd;
import com.evveza.sea.ad.base.view.single.SingleAdListener;

import java.util.List;

/*
 * 描述：自渲染广告
 */
public interface NativeAd extends NativeRenderAd, RenderAdData {

    View getView(Context context);

    void bindView (Context context, SingleAdListener singleAdListener);

    String getBrand();

    boolean isClickable();

    boolean needsAppPermission();

    YYAdAppInfo getAppInfo();

    String getDescription2();

    String getDisplayDescription();

    String getLogoImageUrl();

    String getSource();

    View createCloseView(Context context);

    View getAdLogoView();

    void registerContainer(ViewGroup viewGroup);

    List<String> getImageUrls();

    boolean isSelfRendering();

    /**
     * Takes three single views, three view lists and the callback; NativeObj keeps only the
     * callback.
     */
    void bindInteractionViews(View view, View view1, View view2, List<View> list, List<View> list1, List<View> list2,
            com.evveza.sea.ad.base.response.base.AdCallback listener);

    String getTitle();

    Bitmap createLogo(Context context);

    /** An app (download) ad carries the app's details. */
    default boolean isAppAd() {
        return getAppInfo() != null;
    }

    /** Whether an app ad may still join a mixed group while the native filter is on; not by default. */
    default boolean isMixtureAllowed() {
        return false;
    }
}
