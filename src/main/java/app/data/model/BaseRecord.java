/*
 * Gson base record holding the string id its subclasses share.
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

public class BaseRecord implements records.RecordItem {

    @SerializedName("id")
    public String id;
}
