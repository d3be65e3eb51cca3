package com.evveza.adreader.bean.read;

public class CoinExcChangeBean {
    public static class ExchangeFreeAdsBean {
        public static class TipsHungUpSwBean {
        }
    }
    public static class ExchangeListenBkBean {
    }
    public static class ExchangeOffLineDlBean {
    }
    public static class ExchangeVipBean {
        public static class ReadPopupSwBean {
        }
    }
    public static class ExchangeVolPagingBean {
    }
    public static class LevelListBean {
    }
    public static class TextLinkBean {
    }
}
