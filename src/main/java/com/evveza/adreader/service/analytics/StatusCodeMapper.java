/*
 * Translates small integer states into three-digit codes with two fixed tables. Both tables send
 * unknown values to 300.
 */
package com.evveza.adreader.service.analytics;

/**
 * 状态码映射器
 */
public final class StatusCodeMapper {

    /**
     * 将状态映射到三位状态码
     * 0→300, 1→301, 2→302, 3→303, 4→304, 7→307，其余→300
     */
    public static int mapStatusCode(int state) {
        switch (state) {
            case 0: return 300;
            case 1: return 301;
            case 2: return 302;
            case 3: return 303;
            case 4: return 304;
            case 7: return 307;
            // Unlisted states, including 5, 6 and negatives, give 300, which is the same code as
            // state 0.
            default: return 300;
        }
    }

    /**
     * 将状态映射到三位状态码
     * 0→300, 1→302, 2→304，其余→300
     */
    public static int mapStatusCodeV2(int state) {
        switch (state) {
            case 0: return 300;
            case 1: return 302;
            case 2: return 304;
            // This table spreads states 0 to 2 over even codes. Any other state collapses to 300,
            // like state 0.
            default: return 300;
        }
    }


}
