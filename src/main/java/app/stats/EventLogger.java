package app.stats;

import com.evveza.common.net.YYNet;
import com.evveza.purchase.PurchaseSdk;

import java.util.HashMap;

public class EventLogger {

    public static void logEvent(String eventId, String stat_trace) {
        PurchaseSdk.host.logEvent(eventId, stat_trace);
    }

    public static void reportProcessEvent(String process, String channel) {
        HashMap<String, String> map = new HashMap<>();
        map.put("process", process);
        // The channel goes under the extra key, not a channel key.
        map.put("extra", channel);
        PurchaseSdk.host.reportEvent("80-2-3", "show", 0, "", map);
    }

    public static void reportDataResult(int source, String param, int success, String msg, int type) {
        // The IP is read at call time for every report.
        String ip = YYNet.getIp();

        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("data", param);
        map.put("strType", String.valueOf(source));
        // For type 1 the code and msg entries are left out of the report.
        if (type != 1) {
            map.put("code", String.valueOf(success));
            map.put("msg", msg);
        }
        map.put("ip", ip);

        PurchaseSdk.host.reportEvent("80-2-7", "show", 0, "", map);
    }
}
