/*
 * Gson model of a user-data answer: the top-level keys totalMsg, dailyMsg, dailyReadage and a
 * "User" object map to public fields, with an account summary nested under "acctInfo". Absent keys
 * leave strings and objects null and ints 0.
 */
package app.model5;

import com.google.gson.annotations.SerializedName;

public class UserDataResponse {

    @SerializedName("totalMsg")
    public String totalMsg;

    @SerializedName("dailyMsg")
    public String dailyMsg;

    @SerializedName("dailyReadage")
    public int dailyReadage;

    /**
     * Matched case-sensitively on "User"; null when the key is missing, so callers check it before
     * reading the profile.
     */
    @SerializedName("User")
    public UserProfile user;

    public static class UserProfile {

        @SerializedName("id")
        public int id;

        @SerializedName("phone")
        public String phone;

        @SerializedName("userId")
        public String userId;

        @SerializedName("token")
        public String token;

        @SerializedName("deviceId")
        public String deviceId;

        @SerializedName("wechatId")
        public String wechatId;

        @SerializedName("wechatNickName")
        public String wechatNickName;

        @SerializedName("wechatImage")
        public String wechatImage;

        @SerializedName("nickName")
        public String nickName;

        @SerializedName("image")
        public String image;

        @SerializedName("status")
        public int status;

        @SerializedName("sex")
        public int sex;

        @SerializedName("createTime")
        public String createTime;

        @SerializedName("updateTime")
        public String updateTime;

        @SerializedName("isBind")
        public int isBind;

        /**
         * Null when "acctInfo" is absent, in which case amount and coins cannot be read.
         */
        @SerializedName("acctInfo")
        public AccountInfo acctInfo;

        public static class AccountInfo {

            @SerializedName("amount")
            public int amount;

            @SerializedName("coins")
            public int coins;
        }
    }
}
