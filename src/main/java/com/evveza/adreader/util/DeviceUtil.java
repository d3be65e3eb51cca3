package com.evveza.adreader.util;

/** Device checks; the brand checks are those of {@link TeenagerUtil.DeviceBrand}. */
public class DeviceUtil extends TeenagerUtil {

    public static class DeviceBrand extends TeenagerUtil.DeviceBrand {

        /**
         * Brands whose system dialogs need extra height (OPPO/realme/OnePlus, vivo, Xiaomi,
         * Huawei/Honor).
         */
        public static boolean isSpecialBrand() {
            return isOppoOrRealme() || isVivo() || isXiaomi() || isHuawei();
        }
    }
}
