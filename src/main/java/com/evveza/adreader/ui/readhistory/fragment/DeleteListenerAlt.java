/*
 * Handles an API response that lists book states. On result code 0 it parses the data into
 * BookState objects and, on the UI thread, collects the ids whose del flag is 1. It then deletes
 * those read-history rows on the IO dispatcher. The completion is delivered on the main
 * dispatcher, where the fragment reloads its data.
 */
package com.evveza.adreader.ui.readhistory.fragment;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.adreader.bean.shelf.BookState;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.ArrayList;
import java.util.List;

class DeleteListenerAlt implements ApiListener {

    private final ReadHistoryFragment fragment;

    DeleteListenerAlt(ReadHistoryFragment fragment) {
        this.fragment = fragment;
    }


    private void deleteSelected(List<BookState> list){
        ArrayList<Integer> bidList = new ArrayList<>();
        if(list!=null&&list.size()>0){
            for(BookState b:list) {
                // Only entries with del equal to 1 are deleted; for example, flags 1, 0, 1 yield
                // two ids.
                if (b.getDel() == 1) {
                    bidList.add(b.getBookId());
                }
            }
        }
        // A null list, an empty list or a list with no flagged entries starts no task, so the
        // fragment does not reload.
        if(!bidList.isEmpty()) {
            DeleteBooksTaskAlt task = new DeleteBooksTaskAlt(this, bidList);
            CoroutineHandler.toFlow(task)
                    .subscribe(Dispatcher.MAIN, this::onDeleteDone)
                    .execute(Dispatcher.IO);
        }

    }
    private void onDeleteDone(Void unused){
        fragment.loadData();
    }

    @Override
    public void onResponse(ApiResponse response) {
        int code = response.getCode();
        if(code != 0){
            return;
        }
        try {
            List<BookState> list = AppInfoUtil.toBeanViaJsonType(response.getData(),new BookStateListTypeAlt(this).getType());
            YYHandler.getInstance().runOnUi(()->deleteSelected(list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int code, String msg) {

    }
}
