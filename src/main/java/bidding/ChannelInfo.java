/*
 * Plain holder for channel fields, filled by Gson, which reads each field from the JSON key named
 * in its annotation.
 */
package bidding;

import com.google.gson.annotations.SerializedName;

public class ChannelInfo {
  @SerializedName("priceFactor")
  public int priceFactor;
  @SerializedName("samplingRatio")
  public int samplingRatio;
  @SerializedName("isReturnInfo")
  public int isReturnInfo;
  @SerializedName("identify")
  public String identify;
  @SerializedName("cpName")
  public String cpName;
}
