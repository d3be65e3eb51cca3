/*
 * Estimates an ecpm by bisection. Each step asks ATSDKGlobalSetting.customContentReviewResult to
 * choose between a candidate built from high and a fixed base built from key.
 */
package com.evveza.sea.ad.partner.topon;

import com.anythink.core.api.ATCustomContentInfo;
import com.anythink.core.api.ATSDKGlobalSetting;
import com.evveza.common.YYLog;

import java.util.ArrayList;
import java.util.List;

public class ToponEcpmSearch{
    private ATCustomContentInfo baseInfo;
    List<ATCustomContentInfo> contentInfos = new ArrayList<>();
    int tries;
    boolean searchUp=true;
    double high;
    double low;
    String key;

    public ToponEcpmSearch(double low,double high,String key){
        this.low = low;
        this.high = high;
        this.key = key;
        baseInfo = new ATCustomContentInfo(key,null);
    }

    //二分法计算
    private double searchEcpm(double low,double high){
        // tries is never reset, so this cap covers every call on one instance, and 0 means the
        // search gave up.
        if (tries >100){
            YYLog.logE("topon_ecpm","猜100次还没猜出来，估计出问题了，不猜了");
            return 0;
        }
        tries++;
        double gap = high - low;
        if ( gap <= 0.0002){
            return (high + low)/2;
        }
        contentInfos.clear();
        ATCustomContentInfo atCustomContentInfo = new ATCustomContentInfo(high,null);
        contentInfos.add(atCustomContentInfo);
        contentInfos.add(baseInfo);
        ATCustomContentInfo contentInfo = ATSDKGlobalSetting.customContentReviewResult(contentInfos);
        // The identity check needs the SDK to return one of the passed objects. While the base
        // keeps winning, high doubles (low 0.5, high 1 becomes low 1, high 2), and after the first
        // loss the steps halve.
        if (contentInfo == baseInfo) {
           low = high;
           if (searchUp){
               high += high;
           } else {
               high += gap / 2;
           }
       } else{
            searchUp = false;
            high -= gap / 2;
       }
        return searchEcpm(low,high);
    }

    double getEcpm(String key){
        double value  = searchEcpm(low,high);
        // Rounds to three decimals, so 1.23456 becomes 1.235.
        value = Math.round(value *1000d)/1000d;
        return value;
    }
}
