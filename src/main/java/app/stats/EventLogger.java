/*
 * Builds string maps for analytics events and passes them to PurchaseSdk.host.reportEvent with the
 * action "show", 0 and an empty string besides the event id.
 */
package app.stats;

import com.evveza.common.net.YYNet;
import com.evveza.purchase.PurchaseSdk;

import java.util.HashMap;

public class EventLogger {

    public static void logEvent(String eventId, String trace) {
        PurchaseSdk.host.logEvent(eventId, trace);
    }

    /**
     * The channel is sent under the key extra.
     */
    public static void reportProcessEvent(String process, String channel) {
        HashMap<String, String> map = new HashMap<>();
        map.put("process", process);
        map.put("extra", channel);
        PurchaseSdk.host.reportEvent("80-2-3", "show", 0, "", map);
    }

    /**
     * With type 1 the map holds only type, data, strType and ip, while any other type adds code
     * and msg. The IP is read from YYNet at call time.
     */
    public static void reportDataResult(int payType, String data, int code, String msg, int type) {
        String ip = YYNet.getIp();

        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("data", data);
        map.put("strType", String.valueOf(payType));
        if (type != 1) {
            map.put("code", String.valueOf(code));
            map.put("msg", msg);
        }
        map.put("ip", ip);

        PurchaseSdk.host.reportEvent("80-2-7", "show", 0, "", map);
    }
}
