package com.evveza.adreader.viewHolder.bookVault;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the filtered book list (BookVaultConditionActivity). type is the row kind the
 * adapter picks a holder by; list holds the row's data: the condition groups
 * (BookVaultConditionDataBean) for the header row, the one book (BookVaultConditionSearchDataBean)
 * for a book row. orderBy is the sort the list was loaded with.
 */
public class BookVaultConditionRenderObject {
    public int type;
    public String orderBy;
    public final List<Object> list = new ArrayList<>();
}
