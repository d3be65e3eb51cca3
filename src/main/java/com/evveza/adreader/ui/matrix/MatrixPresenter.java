/*
 * Implements the matrix contract by posting a paged form request and forwarding the outcome to the
 * view. The constructor links presenter and view. loadList builds the form and URL and sends the
 * request under a fixed tag, and cancel drops any request still pending under that tag. A response
 * with code 0 is parsed into a MatrixPage and passed to loadSuccess. Any other code, or a
 * transport failure, goes to loadError.
 */
package com.evveza.adreader.ui.matrix;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import app.model.config.MatrixPage;

import java.util.HashMap;
import java.util.Map;

public class MatrixPresenter implements MatrixContract.Presenter{

    MatrixContract.View2 view;
    /**
     * Shared by loadList and cancel, so cancel stops whichever matrix request is still pending.
     */
    String requestTag = "matrix_info";
    public MatrixPresenter(MatrixContract.View2 view){
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void cancel() {
        if (requestTag != null) HttpEngine.getInstance().cancel(requestTag);
    }

    @Override
    public void loadList(int index, int page, int pageSize) {

        Map<String,String> formParams = new HashMap<>();
        // The same map is passed both to the URL builder and as the form body; for example, index
        // 3, page 1, size 20 gives adsPosId=3, page=1, psize=20.
        formParams.put("adsPosId",""+index);
        formParams.put("page",page+"");
        formParams.put("psize", pageSize+"");
       String url =  ActionUrl.getUrl(EvveZaApplication.getContext(), 59, formParams);

        ApiEngine.postFormASyncWithTag(requestTag, url, formParams, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (view != null){
                    view.loadError(code, msg);
                }
            }

            @Override
            public void onResponse(ApiResponse response) {

                // Only code 0 counts as success; otherwise the server's code and message reach the
                // view unchanged.
                if (response.getCode() == 0){

                    MatrixPage data = AppInfoUtil.toBeanViaJsonType(response.getData(),
                            new TypeToken<MatrixPage>(){}.getType());

                    if (view != null){
                        view.loadSuccess(data);
                    }

                }else{
                    if (view != null){
                        view.loadError(response.getCode(), response.getMsg());
                    }
                }
            }
        }, true);


    }
}
