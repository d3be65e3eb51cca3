package com.evveza.sea.ad.partner.NewApi;

import com.evveza.sea.api.response.basics.render.RenderAdObject;

public class NewApiRenderUtils {
    /**
     * Returns 0 for null, 2 for interaction type 2, and 1 otherwise.
     */
    public static int getRenderType(RenderAdObject creative) {
        if (creative == null) return 0;
        if (creative.getInteractionType() == 2) return 2;
        return 1;
    }

    /**
     * 将接口返回的行为类型转换为本地行为类型
     */
    public static int mapBehavior(RenderAdObject renderAdObject) {
        int behavior = 10;
        if (renderAdObject.getBehavior() == 13) {
            //视频+落地页
            behavior = 12;
        } else if (renderAdObject.getBehavior() == 11) {
            //下载广告（直接下载类型）
            behavior = 11;
        } else if (renderAdObject.getBehavior() == 14) {
            //视频+下载
            behavior = 13;
        }
        return behavior;
    }
}
