package com.evveza.sea.ad.partner.NewApi;

import com.evveza.sea.api.response.basics.render.RenderAdObject;

public class NewApiRenderUtils {
    /**
     * Returns 0 for null, 2 for interaction type 2, and 1 otherwise.
     */
    public static int getRenderType(RenderAdObject creative) {
        if (creative == null) return 0;
        return renderTypeOf(creative.getInteractionType());
    }

    /** Same as {@link #getRenderType(RenderAdObject)} for a native ad of the api networks. */
    public static int getRenderType(com.evveza.sea.api.nativeAd.NativeAd2 ad) {
        if (ad == null) return 0;
        return renderTypeOf(ad.getInteractionType());
    }

    private static int renderTypeOf(int interactionType) {
        if (interactionType == 2) return 2;
        return 1;
    }

    /**
     * 将接口返回的行为类型转换为本地行为类型
     */
    public static int mapBehavior(RenderAdObject renderAdObject) {
        return behaviorOf(renderAdObject.getBehavior());
    }

    /** Same as {@link #mapBehavior(RenderAdObject)} for a native ad of the api networks. */
    public static int mapBehavior(com.evveza.sea.api.nativeAd.NativeAd2 ad) {
        return behaviorOf(ad.getBehavior());
    }

    private static int behaviorOf(int adBehavior) {
        int behavior = 10;
        if (adBehavior == 13) {
            //视频+落地页
            behavior = 12;
        } else if (adBehavior == 11) {
            //下载广告（直接下载类型）
            behavior = 11;
        } else if (adBehavior == 14) {
            //视频+下载
            behavior = 13;
        }
        return behavior;
    }
}
