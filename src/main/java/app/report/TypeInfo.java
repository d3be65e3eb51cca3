/*
 * Gson view of only the "type" key; Gson ignores any other JSON keys.
 */
package app.report;

import com.google.gson.annotations.SerializedName;

public class TypeInfo {
    @SerializedName("type")
    public int eventType;
}
