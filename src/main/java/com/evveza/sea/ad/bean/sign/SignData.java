/*
 * Holds one sign-in response that Gson fills from JSON, where each @SerializedName key names the
 * JSON field for the private field below it, and getters expose the values. Several fields start
 * with defaults that stay in place when the JSON leaves the key out. The nested Prize type is
 * parsed the same way for each entry of prizeList, and Prize is Serializable so the whole object,
 * list included, can go through Java serialization.
 */
package com.evveza.sea.ad.bean.sign;

import com.google.gson.annotations.SerializedName;
import com.evveza.sea.api.response.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SignData implements com.evveza.sea.ad.base.response.base.BaseResponse, Serializable, com.evveza.sea.api.response.ResponseData {
    @SerializedName("autoSignBtnText")
    private String autoSignBtnText;
    @SerializedName("btnText")
    private String btnText;
    @SerializedName("id")
    private int id;
    /**
     * The JSON key is read into a boolean, and getIsTodaySign turns it back into 1 or 0 for
     * callers.
     */
    @SerializedName("isSignInCurDay")
    private boolean isTodaySign;            //今天是否签到，0：今天未签到/1：今天已签到
    @SerializedName("isTodayWatchTV")
    private int isTodayWatchTV;
    @SerializedName("levelId")
    private int levelId;
    @SerializedName("readChapterBntText")
    private String readChapterBntText;
    @SerializedName("signInWatchTvBtnText")
    private String signInWatchTvBtnText;
    @SerializedName("styleBgImgUrl")
    private String styleBgImgUrl;
    @SerializedName("watchBtnText")
    private String watchBtnText = "";
    @SerializedName("isCloseShade")
    private int isCloseShade = 1;
    @SerializedName("nextDrawBntText")
    private String nextDrawBntText = "明日再来领取";                  //明日再来领取
    @SerializedName("style")
    private int style = 1;
    public int source = 2001;
    @SerializedName("prizeList")
    private List<Prize> prizeList = new ArrayList<>();

    public String getAutoSignBtnText() {
        return autoSignBtnText;
    }

    public String getBtnText() {
        return btnText;
    }

    public int getId() {
        return id;
    }

    public int getIsCloseShade() {
        return isCloseShade;
    }

    public int getIsTodaySign() {
        return isTodaySign ? 1 : 0;
    }

    public int getIsTodayWatchTV() {
        return isTodayWatchTV;
    }

    public int getLevelId() {
        return levelId;
    }

    public String getNextDrawBntText() {
        return nextDrawBntText;
    }

    /**
     * Returns the list itself, so changes made by a caller show up in this object.
     */
    public List<Prize> getPrizes() {
        return prizeList;
    }

    public String getReadChapterBntText() {
        return readChapterBntText;
    }

    public String getSignInWatchTvBtnText() {
        return signInWatchTvBtnText;
    }

    public int getStyle() {
        return style;
    }

    public String getStyleBgImgUrl() {
        return styleBgImgUrl;
    }

    public String getWatchBtnText() {
        return watchBtnText;
    }

    /**
     * Reads the same field as getIsCloseShade.
     */
    public int isCloseShade() {
        return isCloseShade;
    }


    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * One prize entry. Most fields are public, but levelId is private and is read and written only
     * through its getter and setter.
     */
    public static class Prize implements Serializable {
        @SerializedName("amount")
        public int amount;
        @SerializedName("awardDoubleWay")
        public int awardDoubleWay;
        @SerializedName("coins")
        public int coins;
        @SerializedName("id")
        public int id;
        @SerializedName("levelId")
        private int levelId;
        @SerializedName("signWay")
        public int signWay;
        @SerializedName("status")
        public int status;
        @SerializedName("type")
        public int type;
        @SerializedName("unit")
        public int unit;

        public int getAmount() {
            return amount;
        }

        public int getAwardDoubleWay() {
            return awardDoubleWay;
        }

        public int getCoins() {
            return coins;
        }

        public int getLevelId() {
            return levelId;
        }

        public int getSignWay() {
            return signWay;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getUnit() {
            return unit;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }

        public void setSignWay(int signWay) {
            this.signWay = signWay;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
