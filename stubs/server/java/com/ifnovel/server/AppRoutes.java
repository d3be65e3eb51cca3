package com.ifnovel.server;

import java.util.List;
import java.util.Map;

/**
 * Start-up and configuration endpoints: app basic info (code 35), ad tab config (87), pull-act
 * award (107), reader init config (15) and the other config paths, answered from the "config"
 * table of data.json (path to data); the report/analytics paths ("reportPaths"), acknowledged;
 * and the client address (50).
 */
final class AppRoutes {

    private AppRoutes() {
    }

    @SuppressWarnings("unchecked")
    static void register(BookServer s) {
        Store st = s.store;
        Map<String, Object> config = (Map<String, Object>) st.data.get("config");
        if (config != null) {
            for (Map.Entry<String, Object> e : config.entrySet()) {
                Object value = e.getValue();
                s.route(e.getKey(), r -> value);
            }
        }
        Object reports = st.data.get("reportPaths");
        if (reports != null) {
            for (Object p : (List<Object>) reports) {
                s.route((String) p, r -> Json.map());
            }
        }
        s.route("/noway/app/ip", r -> Json.map("ip", "127.0.0.1"));
    }
}
