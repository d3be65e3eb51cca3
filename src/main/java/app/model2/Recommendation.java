/*
 * Holds a page of recommended books that Gson parses from JSON, with the list's start offset, an
 * algorithm label and a recommendation type.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Recommendation {

    @SerializedName("start")
    public int start;
    @SerializedName("alg")
    public String alg;
    @SerializedName("recomType")
    public int recomType;
    /**
     * Each element is a full Book.
     */
    @SerializedName("list")
    public List<Book> books;
}
