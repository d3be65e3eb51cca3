/*
 * Static helpers that drive an AdView through two flows. showAd requests an ad list and, when the
 * response parses, asks the view to show an ad for the returned extra. showRewardAd plays a reward
 * video and reports the outcome back to the view.
 */
package com.evveza.sea.local.view;

import android.app.Activity;
import android.content.Context;

import com.evveza.adreader.bean.read.ReadTaskExtra;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandle;

public final class RewardAdHelper {

    public static void prepareAd(AdView adView, int position) {

    }

    public static void cancelAd(AdView adView, int position) {

    }

    public static void hideAd(AdView adView) {

    }

    public static void refreshAd(AdView adView, int position) {


    }

    public static void clear(AdView adView) {

    }


    public static void showAd(AdView adView, Activity activity, int position) {
        // Requests type 22 for the chapter position; the listener's result decides whether the
        // view shows or hides.
        AdSdk.requestAdList(22, position, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {

                // A non-zero code returns without calling the view, so it is neither shown nor
                // hidden.
                if (response.getCode() != 0) {
                    return;
                }
                try {
                    ReadTaskExtra dataInfo = Util.Gson.jsonToObjectByMapStr(response.getData(), ReadTaskExtra.class);

                    if (dataInfo != null && dataInfo.getExtra() != null) {
                        // The parsed extra is passed as the book id, and position as the chapter
                        // id.
                        adView.onShowAd(activity, dataInfo.getExtra(), position);
                    }
                } catch (Exception e) {
                    // Parse errors are printed and the view is left as it is.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {

                // Unlike a non-zero code, onFailure hides the view.
                adView.onHide(position);
            }
        });
    }


    public static void showRewardAd(AdView adView,Activity activity,String bookId,int chapterId) {


        RewardAdHandle rewardAd;
        // Each call builds a new handle with type 18 and the given book id.
        rewardAd = new RewardAdHandle(18, 0, 0, bookId);

        rewardAd.setAdListener(new ad.reward.RewardAdListener() {
            @Override
            public void onAdPreload() {
                reward.DefaultRewardAdListener.onAdPreload(this);
            }

            @Override
            public void onAdShow(aditem.AdItem item) {
                reward.DefaultRewardAdListener.onRewardGranted(this, item);
            }

            @Override
            public void onAdHide() {
                reward.DefaultRewardAdListener.onAdComplete(this);
            }

            @Override
            public void onAdClose(boolean isCompleted, boolean isClick) {

                reward.DefaultRewardAdListener.showRewardHint(this, isCompleted, isClick);
                // An incomplete view hides the chapter's ad; a completed one grants the reward
                // through onReward.
                if (!isCompleted) {
                    adView.onHide(chapterId);
                } else {
                    adView.onReward(chapterId);
                }
            }

            @Override
            public void onError(int code, String message) {
                // Errors ask the view to refresh rather than hide.
                adView.onRefresh();
            }

            @Override
            public void onReward(Context context, AdRequest2 response) {
            }
        });
        rewardAd.show(activity);


    }
}
