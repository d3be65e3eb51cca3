/*
 * Holds a book's share data for Gson, which maps the JSON key description onto desc and every
 * other key onto the same-named property.
 */
package com.evveza.adreader.share

import com.google.gson.annotations.SerializedName

class ShareContent(
    @SerializedName("bookId") var bookId: Int,
    @SerializedName("title") var title: String,
    @SerializedName("imageUrl") var imageUrl: String,
    @SerializedName("description") var desc: String
)
