/*
 * Binds one matrix entry into a list row: instantiateUI looks up the icon and title views once,
 * and renderView later takes the first element of the render object's list. It shows that
 * element's name and rounded image, records its id and sends a row click to the listener with the
 * object's prefix. When the list is null or empty nothing is bound and no click listener is set.
 */
package com.evveza.adreader.viewHolder.matrix;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.model.config.MatrixPage;
import com.evveza.adreader.R;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.List;

/**
 * 矩阵条目的ViewHolder
 */
public class MatrixViewHolder extends BaseViewHolder {

    private ImageView mRoundIconView;
    private TextView mMatrixName;

    public MatrixViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        mRoundIconView = rootView.findViewById(R.id.matrix_item_img);
        mMatrixName = rootView.findViewById(R.id.matrix_item_title);
    }

    @Override
    public void renderView(Object renderObject, ViewHolderListener viewHolderListener) {
        super.renderView(renderObject, viewHolderListener);
        // The cast assumes the adapter passes a MatrixRenderObject; any other type throws
        // ClassCastException.
        MatrixRenderObject matrixRenderObject = (MatrixRenderObject) renderObject;
        List<Object> listMatrix = matrixRenderObject.list;
        if (listMatrix != null && listMatrix.size() > 0) {
            MatrixPage.MatrixItem matrixItem = (MatrixPage.MatrixItem) matrixRenderObject.list.get(0);
            // idList is cleared first so that, after each render of a reused holder, it holds
            // exactly this item's id, mapped to false.
            idList.clear();
            idList.put(matrixItem.id, false);
            mMatrixName.setText(matrixItem.displayName);
            // 设置圆角
            ImageLoader.loadCenterCropRounded(mRoundIconView, matrixItem.imageUrl, 5);
            // The lambda captures this render's matrixItem, so rebinding the holder replaces the
            // listener with one for the new item.
            rootView.setOnClickListener(v -> {
                viewHolderListener.onClickListener(matrixItem, matrixRenderObject.prefix);
            });
        }
    }
}
