/*
 * Gson model of one classification option, mapping the JSON id to optionId and keeping the other
 * keys as named.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

public class ClassifyOption {
    @SerializedName("classifyId")
    public int classifyId;
    @SerializedName("name")
    public String name;
    @SerializedName("id")
    public int optionId;
    @SerializedName("value")
    public String value;
    @SerializedName("type")
    public int type;
    @SerializedName("trace")
    public String trace;
}
