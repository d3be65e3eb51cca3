/*
 * Holds device and install identifiers as one stored record named phone_info. Each field is mapped
 * twice: @SerializedName gives its Gson JSON key, and its getter's @GetterTag and its setter's
 * @MethodTag use that same key. Every field has a getter. Every field except installTime and the
 * ua key has its setter in the second half of the class. Most string fields start as empty
 * strings, while mac and userAgent start as null and installTime as 0. Callers reading those three
 * must allow for null or zero.
 */
package com.evveza.data.conf;

import storage.ClassTag;
import storage.GetterTag;
import app.storage.MethodTag;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike the interface-based records beside it, this is a concrete class, so its field
 * initializers give the values an unset field starts with.
 */
@ClassTag(name = "phone_info")
public class PhoneInfo {

    /**
     * Starts empty rather than null, like the other initialized string fields, so an id that was
     * never set reads back as an empty string.
     */
    @SerializedName("oaId")
    protected String oaId = "";

    @SerializedName("aaId")
    protected String aaId = "";

    /**
     * meid
     */
    @SerializedName("meid")
    protected String meid = "";

    @SerializedName("imei")
    protected String imei = "";

    /**
     * SerialNo
     */
    @SerializedName("serialNo")
    protected String serialNo = "";

    /**
     * Imsi
     */
    @SerializedName("imsi")
    protected String imsi = "";

    @SerializedName("deviceId")
    protected String deviceId = "";

    @SerializedName("uuId")
    protected String uuId = "";

    @SerializedName("phoneType")
    protected String phoneType = "";

    @SerializedName("sysModel")
    protected String sysModel = "";

    @SerializedName("sysVersion")
    protected String sysVersion = "";

    @SerializedName("androidId")
    protected String androidId = "";

    /**
     * mac地址
     */
    @SerializedName("mac")
    protected String mac;

    /**
     * 运营商类型
     */
    @SerializedName("netIsp")
    protected String netIsp = "";

    /**
     * 用户ua
     */
    @SerializedName("ua")
    protected String userAgent;

    /**
     * The JSON key, getter tag and setter tag all use utId.
     */
    @SerializedName("utId")
    protected String utId = "";

    /**
     * 安装时间
     */
    @SerializedName("installTime")
    protected long installTime;

    /**
     * Setters store the value as given, with no null or empty check, so passing null replaces the
     * empty default with null.
     */
    @MethodTag(name = "utId")
    public void setUtId(String utId) {
        this.utId = utId;
    }

    @MethodTag(name = "uuId")
    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    @GetterTag(name = "aaId")
    public String getAaId() {
        return aaId;
    }

    @MethodTag(name = "sysModel")
    public void setSysModel(String sysModel) {
        this.sysModel = sysModel;
    }

    @MethodTag(name = "sysVersion")
    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    /**
     * The tag and JSON key are ua even though the field is named userAgent; getUserAgent reads the
     * same key.
     */
    @MethodTag(name = "ua")
    public void setUserAgent(String ua) {
        this.userAgent = ua;
    }

    @GetterTag(name = "deviceId")
    public String getDeviceId() {
        return deviceId;
    }

    @GetterTag(name = "androidId")
    public String getAndroidId() {
        return androidId;
    }

    @GetterTag(name = "imei")
    public String getImei() {
        return imei;
    }

    @GetterTag(name = "imsi")
    public String getImsi() {
        return imsi;
    }

    /**
     * Returns 0 until setInstallTime is called, since the field has no initializer.
     */
    @GetterTag(name = "installTime")
    public long getInstallTime() {
        return installTime;
    }

    /**
     * May return null: mac has no initializer, unlike most string fields, and setMac stores null
     * as given.
     */
    @GetterTag(name = "mac")
    public String getMac() {
        return mac;
    }

    @GetterTag(name = "meid")
    public String getMeid() {
        return meid;
    }

    @GetterTag(name = "netIsp")
    public String getNetIsp() {
        return netIsp;
    }

    @GetterTag(name = "oaId")
    public String getOaId() {
        return oaId;
    }

    @GetterTag(name = "phoneType")
    public String getPhoneType() {
        return phoneType;
    }

    @GetterTag(name = "serialNo")
    public String getSerialNo() {
        return serialNo;
    }

    @GetterTag(name = "sysModel")
    public String getSysModel() {
        return sysModel;
    }

    @GetterTag(name = "sysVersion")
    public String getSysVersion() {
        return sysVersion;
    }

    /**
     * Null until setUserAgent is called, as the field has no initializer.
     */
    @GetterTag(name = "ua")
    public String getUserAgent() {
        return userAgent;
    }

    @GetterTag(name = "utId")
    public String getUtId() {
        return utId;
    }

    @GetterTag(name = "uuId")
    public String getUuId() {
        return uuId;
    }

    @MethodTag(name = "aaId")
    public void setAaId(String aaId) {
        this.aaId = aaId;
    }

    @MethodTag(name = "androidId")
    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    @MethodTag(name = "deviceId")
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @MethodTag(name = "imei")
    public void setImei(String imei) {
        this.imei = imei;
    }

    @MethodTag(name = "imsi")
    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    @MethodTag(name = "installTime")
    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    @MethodTag(name = "mac")
    public void setMac(String mac) {
        this.mac = mac;
    }

    @MethodTag(name = "meid")
    public void setMeid(String meid) {
        this.meid = meid;
    }

    @MethodTag(name = "netIsp")
    public void setNetIsp(String netIsp) {
        this.netIsp = netIsp;
    }

    @MethodTag(name = "oaId")
    public void setOaId(String oaId) {
        this.oaId = oaId;
    }

    @MethodTag(name = "phoneType")
    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    @MethodTag(name = "serialNo")
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }


}
