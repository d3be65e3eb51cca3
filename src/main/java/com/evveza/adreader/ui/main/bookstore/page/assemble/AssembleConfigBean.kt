/*
 * Gson model of an assemble section that holds its AssembleItemBean cards in list.
 */
package com.evveza.adreader.ui.main.bookstore.page.assemble

import com.google.gson.annotations.SerializedName

class AssembleConfigBean(
        @SerializedName("id")
        var id: Int,
        @SerializedName("type")
        var type : Int,
        @SerializedName("displayName")
        var disName : String,
        @SerializedName("choice")
        var choice: Int,
        @SerializedName("list")
        var list: MutableList<AssembleItemBean>?,
){
    /**
     * Prints the list's size rather than its items, and prints null when list is null.
     */
    override fun toString(): String {
        return "AssembleConfigBean(id=$id," +
                " type=$type" +
                ", disName='$disName'" +
                ", choice=$choice" +
                ", list=${list?.size}" +
                ")"

    }

}
