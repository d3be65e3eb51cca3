package com.evveza.adreader.viewHolder.matrix;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the matrix list (MatrixListActivity): type is the row kind (item, tips, load error),
 * list holds the row's MatrixPage.MatrixItem, prefix is the trace passed on with its click.
 */
public class MatrixRenderObject {
    public int type;
    public String prefix = "";
    public final List<Object> list = new ArrayList<>();
}
