/*
 * Gson-mapped model carrying freeReadTimeDay as an int and nowTime as a raw string.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

public class ReadTimeInfo{

    @SerializedName("freeReadTimeDay")
    public int freeReadTimeDay;

    @SerializedName("nowTime")
    public String nowTime;

}
