// Stand-in for Pangle's PAGBannerAd (com.bytedance.sdk.openadsdk.api.banner, Pangle SDK): every load
// fills; the banner view is a plain "Ad" placeholder of the requested size, and the interaction
// listener hears onAdShowed once that view is on screen (attached to a window).
package com.bytedance.sdk.openadsdk.api.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class PAGBannerAd {

    /** Fills every request: the listener hears the loaded banner on the main thread. */
    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        if (listener == null) {
            return;
        }
        PAGBannerSize size = request == null || request.getAdSize() == null
                ? PAGBannerSize.BANNER_W_320_H_50 : request.getAdSize();
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new Filled(size)));
    }

    /** A filled banner: its view is made on first use, with the context the SDK was started with. */
    private static final class Filled extends PAGBannerAd {
        private final PAGBannerSize size;
        private PAGBannerAdInteractionListener listener;
        private TextView view;
        private boolean shown;

        Filled(PAGBannerSize size) {
            this.size = size;
        }

        @Override
        public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public View getBannerView() {
            if (view == null) {
                Context context = com.bytedance.sdk.openadsdk.api.init.PAGSdk.getContext();
                if (context == null) {
                    return null;
                }
                float density = context.getResources().getDisplayMetrics().density;
                view = new TextView(context);
                view.setText("Ad");
                view.setGravity(Gravity.CENTER);
                view.setLayoutParams(new ViewGroup.LayoutParams(Math.round(size.getWidth() * density),
                        Math.round(size.getHeight() * density)));
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        if (!shown && listener != null) {
                            shown = true;
                            listener.onAdShowed();
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
            }
            return view;
        }

        @Override
        public void destroy() {
            listener = null;
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    public abstract void setAdInteractionListener(PAGBannerAdInteractionListener listener);

    public abstract View getBannerView();

    public abstract void destroy();
}
