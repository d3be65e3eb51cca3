/*
 * Defines the paired contract for the matrix screen: a presenter that loads or cancels a paged
 * list, and a view that receives the page or an error.
 */
package com.evveza.adreader.ui.matrix;

import com.evveza.common.base.BaseContractView;

import app.model.config.MatrixPage;

public interface MatrixContract {

    interface Presenter{
        void cancel();
        void loadList(int index, int page, int pageSize);

    }
    interface View2 extends BaseContractView<Presenter>{

        void loadSuccess(MatrixPage data);
        void loadError(int code, String msg);
    }
}
