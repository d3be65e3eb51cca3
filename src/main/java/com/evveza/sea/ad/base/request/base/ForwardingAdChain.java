/*
 * Passes each ad load call, unchanged, to the next AdLoadListener, which is set through setNext.
 * When no next link is set, each load method ends the request by reporting code 20008 with a
 * no-access message to the caller's listener. The two canShow checks return false in that case and
 * make no callback. The next field is protected, so subclasses can read the link.
 */
package com.evveza.sea.ad.base.request.base;

import android.content.Context;

import com.evveza.sea.ad.base.AdLoadListener;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.fullscreen.FullScreenLoadListener;
import com.evveza.sea.ad.base.response.insert.InsertLoadListener;
import com.evveza.sea.ad.base.response.render.RenderLoadListener;
import com.evveza.sea.ad.base.response.reward.RewardAdLoadListener;
import com.evveza.sea.ad.base.response.splash.SplashLoadListener;
import com.evveza.sea.ad.base.response.template.TemplateCallback;
import ad.core.AdListener;
import app.render.activity.FloatAdListener;

public class ForwardingAdChain implements AdChain{

    /**
     * Null until setNext is called. Only one link is held, and each setNext call replaces it.
     */
    protected AdLoadListener next;

    /**
     * Every load method's listener type can be passed here, since each is an AdListener. The
     * request goes back with code 20008 and the fixed message. The caller returns right after, so
     * nothing is forwarded.
     */
    private void reportNoAccess(AdRequest2 req,  AdListener listener) {
        listener.onAdFailed(20008, "no access this cp", req);

        listener.onAdLoaded(20008, "no access this cp", req);
    }
    /**
     * Each load method does this null check before forwarding. Without it, a chain with no next
     * link would throw NullPointerException instead of reporting 20008.
     */
    @Override
    public void loadBanner(Context activity, AdRequest2 req, RenderLoadListener listener) {
        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadBanner(activity, req, listener);
    }

    /**
     * Passing null makes every later load report 20008 and both canShow checks return false.
     */
    @Override
    public void setNext(AdLoadListener next) {
        this.next = next;
    }

    @Override
    public void loadNative(Context activity, AdRequest2 req, RenderLoadListener listener) {
        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadNative(activity, req, listener);
    }

    @Override
    public void loadReward(Context activity, AdRequest2 req, RewardAdLoadListener listener) {

        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadReward(activity, req, listener);

    }

    /**
     * Returns false with no link set and never touches the listener. Otherwise the answer comes
     * from the next link.
     */
    @Override
    public boolean canShowTemplate(AdRequest2 req, TemplateCallback listener) {
        if (next == null) {

            return false;
        }
        return next.canShowTemplate(req, listener);

    }

    @Override
    public void loadFeed(Context activity, AdRequest2 req, RenderLoadListener listener) {
        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadFeed(activity, req, listener);
    }

    @Override
    public void loadTemplate(Context activity, AdRequest2 req, TemplateCallback listener) {

        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadTemplate(activity, req, listener);
    }

    @Override
    public void loadInterstitial(Context context, AdRequest2 req, RenderLoadListener listener) {


        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadInterstitial(context, req, listener);

    }

    /**
     * Same rule as canShowTemplate: false without a link, otherwise the next link's answer.
     */
    @Override
    public boolean canShowInterstitial(AdRequest2 req, TemplateCallback listener) {
        if (next == null) {

            return false;
        }
        return next.canShowInterstitial(req, listener);
    }

    @Override
    public void loadInsert(Context context, AdRequest2 req, InsertLoadListener listener) {
        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadInsert(context, req, listener);
    }

    /**
     * Takes a SplashLoadListener. loadSplashAd is a separate method that takes a
     * RenderLoadListener, and each forwards only to the next link's method of the same name.
     */
    @Override
    public void loadSplash(Context context, AdRequest2 req, SplashLoadListener listener) {
        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadSplash(context, req, listener);
    }

    @Override
    public void loadBannerTemplate(Context context,  AdRequest2 req, RenderLoadListener listener) {
        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadBannerTemplate(context, req, listener);
    }

    /**
     * One of two loadCustom overloads. Java picks this one when the listener's static type is
     * FloatAdListener, and the RenderLoadListener version otherwise.
     */
    @Override
    public void loadCustom(Context Activity, AdRequest2 req, FloatAdListener listener) {
        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadCustom(Activity, req, listener);
    }

    @Override
    public void loadDrawTemplate(Context context, AdRequest2 req, TemplateCallback listener) {
        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadDrawTemplate(context, req, listener);
    }

    @Override
    public void loadNativeExpress(Context context, AdRequest2 req, RenderLoadListener listener) {
        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadNativeExpress(context, req, listener);

    }

    @Override
    public void loadPopup(Context Activity1, AdRequest2 req, RenderLoadListener listener) {
        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadPopup(Activity1, req, listener);
    }

    @Override
    public void loadRewardVideo(Context activity1, AdRequest2 req, RewardAdLoadListener listener) {
        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadRewardVideo(activity1, req, listener);
    }

    @Override
    public void loadTemplateBanner(Context context, AdRequest2 req, TemplateCallback listener) {
        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadTemplateBanner(context, req, listener);
    }

    /**
     * Paired with the FloatAdListener overload further down. The compile-time listener type
     * decides which one runs and which next method it reaches.
     */
    @Override
    public void loadFloatAd(Context Activity1, AdRequest2 req, RenderLoadListener listener) {
        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadFloatAd(Activity1, req, listener);
    }

    @Override
    public void loadFullscreen(Context context, AdRequest2 req, FullScreenLoadListener listener) {
        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadFullscreen(context, req, listener);
    }


    @Override
    public void loadVideo(Context context, AdRequest2 req, RenderLoadListener listener) {
        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadVideo(context, req, listener);
    }

    @Override
    public void loadSingle(Context context, AdRequest2 req, RenderLoadListener listener) {
        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadSingle(context, req, listener);
    }

    @Override
    public void loadMixed(Context context, AdRequest2 req, RenderLoadListener listener) {
        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadMixed(context, req, listener);
    }

    @Override
    public void loadInteractiveVideo(Context context, AdRequest2 req, RenderLoadListener listener) {
        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadInteractiveVideo(context, req, listener);
    }

    /**
     * RenderLoadListener overload of loadCustom. It forwards to the next link's method with the
     * same parameter types.
     */
    @Override
    public void loadCustom(Context context, AdRequest2 req, RenderLoadListener listener) {
        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadCustom(context, req, listener);
    }

    @Override
    public void loadFeedAd(Context context, AdRequest2 req, RenderLoadListener listener) {
        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadFeedAd(context, req, listener);
    }

    @Override
    public void loadSplashAd(Context context, AdRequest2 req, RenderLoadListener listener) {
        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadSplashAd(context, req, listener);
    }

    @Override
    public void loadInteractive(Context context, AdRequest2 req, TemplateCallback listener) {
        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadInteractive(context, req, listener);
    }

    /**
     * FloatAdListener overload of loadFloatAd. It also reports 20008 when the chain ends here.
     */
    @Override
    public void loadFloatAd(Context context, AdRequest2 req, FloatAdListener listener) {
        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadFloatAd(context, req, listener);
    }

    /**
     * Takes no Context, so only the request and the listener travel down the chain.
     */
    @Override
    public void loadSimpleTemplate(AdRequest2 req, TemplateCallback listener) {
        if (next == null) {
            reportNoAccess(req, listener);
            return;
        }
        next.loadSimpleTemplate(req, listener);
    }
}
