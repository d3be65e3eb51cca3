/*
 * Holds the string keys that name each ad partner or network, so callers pass and compare these
 * shared constants instead of writing the names as literals.
 */
package com.evveza.sea.api;

public interface AdProvider {
    String PDD = "pdd";
    String BX = "bx";
    String LX = "lx";
    String KDXF = "kdxf";
    String YJ = "yj";
    String MEITUAN = "meituan";
    String JUMO = "jumo";
    String JIXIN = "jixin";
    String EVVEZA = "evveza";
    String TOUTIAO_API = "toutiaoapi";
    String HUAWEI_API = "huaweiapi";
    String TAIRUI = "tairui";
    String API_360 = "360api";
    String JDTG_API = "jdtgapi";
    String ZYGH_API = "zyghapi";
    String PEXIN_API = "pexinapi";
    String YYDSP = "yydsp";
    String LOCAL_API_AD = "local_api_ad";

}
