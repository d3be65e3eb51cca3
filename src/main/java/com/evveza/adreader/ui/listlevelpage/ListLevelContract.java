/*
 * Connects the level list screen to its loader. In the shown presenter, every call passes refresh
 * as false and puts the first-page flag in show.
 */
package com.evveza.adreader.ui.listlevelpage;

import android.content.Context;

import com.evveza.adreader.bean.rankList.RankListBean;

import java.util.List;

public interface ListLevelContract {

    interface Presenter {

        //取梯队列表
        void loadRankList(Context context,int sectionId,String priorityBookIds, int page,int pageSize);

        void release();
    }

    interface View2 {

        //梯队列表加载成功
        void onRankListLoaded(List<RankListBean> beanList, boolean refresh);

        /**
         * The activity ignores refresh, code and msg, and treats show as "this was page 1".
         */
        void onLoadFailed(boolean refresh,int code,String msg,boolean show);
    }
}
