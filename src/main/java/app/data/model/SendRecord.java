/*
 * Gson model of a send entry whose fields are all strings.
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

public class SendRecord extends BaseRecord {
  /**
   * Read from the JSON key insdt, not from the field name.
   */
  @SerializedName("insdt")
  public String insertTime;

  @SerializedName("sendTypeDesc")
  public String sendTypeDesc;

  @SerializedName("payTypeDesc")
  public String payTypeDesc;

  @SerializedName("payAmountDesc")
  public String payAmountDesc;
}
