/*
 * Gson wrapper whose data key holds the list of Book2 records.
 */
package model3;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookListResponse {
    @SerializedName("data")
    public List<Book2> data;
}
