/*
 * Gson model of one book in an assemble item; AssembleAdapter loads bookPic as an image URL and
 * shows bookName.
 */
package com.evveza.adreader.ui.main.bookstore.page.assemble

import com.google.gson.annotations.SerializedName

class AssembleBookBean(
        @SerializedName("selectItemId")
        var selectItemId: Int,
        @SerializedName("bookId")
        var bookId: Int,
        @SerializedName("bookName")
        var bookName: String,
        @SerializedName("bookPic")
        var bookPic: String,
)
