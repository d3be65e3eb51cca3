/*
 * Base for ad views that wrap one Android View. It answers position and hit queries from that view
 * or from an anchor view, and forwards lifecycle events to an AdEventCallback created in init. A
 * view binds itself as the target in resetTouchState and is unbound by pauseAd, which also resets
 * the target's render info. A pause that arrives while nothing is bound is remembered and replayed
 * once resetTouchState binds the view again.
 */
package com.evveza.sea.ad.base.view.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.AdEventCallback;
import com.evveza.sea.ad.base.response.base.render.RenderAd;

import app.ad.render2.AdLifecycleView;
import app.ad.render2.AdViewListener;

/***
 * 广告渲染父类
 */
abstract public class BaseAdView implements AdLifecycleView {
    public interface ViewState {
        int IDLE = 1;
        int LOADED = 2;
        int SHOWN = 3;
    }

    public ViewGroup parent;
    public int index;
    public int positionX;
    public int positionY;
    /**
     * 最近一次触摸的坐标
     * */
    float downX, downY;
    /***
     * 广告View
     */
    protected View view;
    /***
     * 用于位置和尺寸查询的锚点View
     */
    public View anchorView;
    /***
     * 广告View在窗口中的区域
     */
    public RectF bounds;
    public float scale = 0.88f;
    /**
     * Created in init. attachTo, addListener, resetTouchState, onSkip, release and onShow all use
     * it, so init must run before any of them.
     */
    AdEventCallback manager;
    public AdLifecycleView target = null;
    public boolean initialized = false;
    /**
     * 暂停请求在目标绑定前到达时置为真，绑定后再执行
     */
    private boolean attached;

    /**
     * 初始化方法
     */
    public void init() {
        //广告监听
        manager = new AdEventCallback();
        // The subclass must assign view before init. Otherwise the anchor starts out null, and the
        // location getters leave their arrays unchanged.
        setAnchorView(view);
    }

    public void setAnchorView(View view) {
        anchorView = view;
    }


    @Override
    public void attachTo(AdLifecycleView adv) {
        manager.onAdReport(adv);
    }

    /**
     * 将自身设置为target
     */
    public void bindTarget() {
        target = this;
    }

    @Override
    public void pauseAd() {
        //目标未绑定时记录下来
        if (target == null) attached = true;
        // If a target is bound, its render info is reset and, in debug builds, its background is
        // cleared. Either way the target is unbound afterwards, so a later pause is queued again
        // until resetTouchState rebinds.
        if (target != null) {
            resetRender(target.getRenderInfo());
            if (AdSdk.config.debug)
                target.setBackgroundColor(Color.TRANSPARENT);
        }
        //清空目标
        target = null;
    }

    @Override
    public void reloadAd() {
    }

    public void updateBounds() {
        // Without a view, bounds become an empty RectF, so isPointInside returns false for every
        // point.
        if(view == null) {
            bounds =  new RectF();
            return ;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        float x = location[0];
        float y = location[1];
        float width = view.getWidth();
        float height = view.getHeight();
        // Example: a view at window position (10, 20) that is 100 wide and 50 high gives bounds
        // from (10, 20) to (110, 70).
        bounds = new RectF(x, y, x + width, y + height);
    }

    @Override
    public RectF getBounds() {
        updateBounds();
        return bounds;
    }

    @Override
    public void dispatchTouchEvent(MotionEvent event, int x, int y, int[] loc, AdViewListener listener) {
        downX = x;
        downY = y;
    }

    @Override
    public void startAnimation() {
    }

    @Override
    public void resetTouchState() {
        // Binds this view as the target before replaying any pending pause. That lets the replayed
        // pause reset this view's render info and then unbind it again.
        bindTarget();
        this.manager.onAdReset(this);
        if (attached) {
            attached = false;
            pauseAd();
        }
    }

    @Override
    public boolean isPointInside(float x, float y) {
        updateBounds();
        return bounds.contains(x, y);
    }

    @Override
    public void setBackgroundColor(int color) {
        view.setBackgroundColor(color);
    }

    public Context getSafeContext() {
        Context context = getContext();
        // The view's own Activity is used only while it is not destroyed. Otherwise, including
        // when there is no view, the SDK's top Activity is returned.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isDestroyed()) return context;
        }
        return AdSdk.getTopActivity();
    }

    public Context getContext() {
        if(view == null) return null;
        return view.getContext();
    }

    public <V extends View> V findView(int id) {
        return view.findViewById(id);
    }

    public View getView() {
        return view;
    }

    abstract public int getViewType();

    public void addListener(AdLifecycleView listener) {
        manager.onAdShow(listener);
    }

    abstract public void onLayout();

    public void resetRender(RenderAd adResponse) {
        // A null ad is ignored. The display state is set to zero before the ad is recycled.
        if (adResponse == null) return;
        adResponse.getTemplateInfo().getResponse().displayState = 0;
        adResponse.recycle();
    }

    abstract public void onRecycle();

    @Override
    public void onSkip() {
        manager.onAdSkip(this);
    }

    @Override
    public void getLocationOnScreen(int[] screen) {
        // With no anchor, the array is left exactly as the caller passed it.
        if (anchorView == null) return;
        anchorView.getLocationInWindow(screen);
    }

    /*
     * 写入锚点View在窗口中的坐标
     */
    @Override
    public void getLocationInWindow(int[] page) {
        if (anchorView == null) return;
        anchorView.getLocationInWindow(page);
    }

    @Override
    public void release() {
        manager.onAdRelease(this);
    }

    @Override
    public void onShow() {
        manager.onAdLoad(this);
    }
}
