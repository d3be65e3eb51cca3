/*
 * Links the reading screen and the exit recommendation presenter: the view gives its cumulative
 * word count, and the presenter decides visibility, style and books.
 */
package com.evveza.adreader.ui.read.quitRecommend;

import com.evveza.adreader.bean.read.NewUserExitCfg;

import java.util.List;

public interface QuitRecommendContract {

    interface ExitView{
        int getReadCumulativeWords();
    }
    interface ExitPresenter{
        boolean isCanShow();
        int getStyle();
        List<NewUserExitCfg.ListBeanX.ListBean> getRecommendBooks(int time);

        void reportExposure(int bookId);

        /**
         * 是否有效配置
         */
        boolean hasValidConfig();

        void removeShownBooks();


    }
}
