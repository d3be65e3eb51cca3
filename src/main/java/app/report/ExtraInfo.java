/*
 * Gson wrapper for a single "extra" string; the accessors only read and write that public field.
 */
package app.report;

import com.google.gson.annotations.SerializedName;

public class ExtraInfo {
    @SerializedName("extra")
    public String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
