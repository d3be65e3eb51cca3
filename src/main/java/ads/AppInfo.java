/*
 * Gson-mapped envelope of app, channel, user and device identifiers that also carries a list of ad
 * records. Reports and configs travel as AdBase entries in list, so one AppInfo can bundle mixed
 * AdConfig, AdItem, AdRecord and other entries.
 */
package ads;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class AppInfo {
      @SerializedName("channelId")
      public String channelId;
      @SerializedName("srcChannelId")
      public String srcChannelId;
      @SerializedName("platId")
      public int platId;
      @SerializedName("userId")
      public String userId;
      @SerializedName("appVersion")
      public String appVersion;
      @SerializedName("appId")
      public String appId;
      @SerializedName("version")
      public String version;
      @SerializedName("ip")
      public String ip;
      @SerializedName("uuid")
      public String uuid;
      @SerializedName("imei")
      public String imei;
      @SerializedName("oaid")
      public String oaid;
      @SerializedName("androidId")
      public String androidId;
      @SerializedName("mac")
      public String mac;
      @SerializedName("udid")
      public String udid;
      @SerializedName("aId")
      public String aId;
      @SerializedName("deviceId")
      public String deviceId;
      /**
       * The field name differs from the key "insdt"; Gson turns this key's value into a Date using
       * its configured date format, separately from the numeric insTs.
       */
      @SerializedName("insdt")
      public Date insDate;
      @SerializedName("insTs")
      public long insTs;
      @SerializedName("transId")
      public String transId;
      @SerializedName("platform")
      public int platform;
      @SerializedName("appVersionName")
      public String appVersionName;
      @SerializedName("appKey")
      public String appKey;
      @SerializedName("deviceSerial")
      public String deviceSerial;
      /**
       * Null when the key is absent; the elements are typed only as the empty AdBase.
       */
      @SerializedName("list")
      public List<AdBase> list;
}
