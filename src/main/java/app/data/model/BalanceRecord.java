/*
 * Gson model of a balance entry; each field reads the JSON key in its SerializedName.
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

public class BalanceRecord  extends BaseRecord {

  @SerializedName("amount")
  public int amount;

  @SerializedName("createTime")
  public String createTime;

  @SerializedName("type")
  public int type;

  @SerializedName("typeDesc")
  public String typeDesc;
}
