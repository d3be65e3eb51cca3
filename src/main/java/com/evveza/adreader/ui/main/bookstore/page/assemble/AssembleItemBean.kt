/*
 * Gson model of one assemble card; a non-empty imageUrl makes AssembleAdapter show that image
 * alone instead of the three-book layout built from list.
 */
package com.evveza.adreader.ui.main.bookstore.page.assemble

import com.google.gson.annotations.SerializedName

class AssembleItemBean (
    @SerializedName("id")
    var id: Int,
    @SerializedName("listType")
    var listType : Int,
    @SerializedName("displayName")
    var disName : String,
    @SerializedName("type")
    var type : Int,
    @SerializedName("imageUrl")
    var imageUrl : String,
    @SerializedName("list")
    var list: MutableList<AssembleBookBean>?,
)
