package com.evveza.adreader.bean.deeplink;

/**
 * Answer of the deeplink renew call: new login data and the pixel to report to.
 */
public class ReNewBean {

    private LoginResDTO loginRes;
    private PixelInfoDTO pixelInfo;

    public LoginResDTO getLoginRes() {
        return loginRes;
    }

    public void setLoginRes(LoginResDTO loginRes) {
        this.loginRes = loginRes;
    }

    public PixelInfoDTO getPixelInfo() {
        return pixelInfo;
    }

    public void setPixelInfo(PixelInfoDTO pixelInfo) {
        this.pixelInfo = pixelInfo;
    }

    /** Login data the server renews for the user. */
    public static class LoginResDTO {
        private String channelId;
        private String udid2;
        private String activeTags;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getUdid2() {
            return udid2;
        }

        public void setUdid2(String udid2) {
            this.udid2 = udid2;
        }

        public String getActiveTags() {
            return activeTags;
        }

        public void setActiveTags(String activeTags) {
            this.activeTags = activeTags;
        }
    }

    /** Facebook pixel to report conversions to. */
    public static class PixelInfoDTO {
        private String pixelId;
        private String token;

        public String getPixelId() {
            return pixelId;
        }

        public void setPixelId(String pixelId) {
            this.pixelId = pixelId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
