package com.ifnovel.server;

import java.util.List;
import java.util.Map;

/**
 * Start-up and configuration endpoints: app basic info (code 35), ad tab config (87), pull-act
 * award (107), reader init config (15) and the other config paths, answered from the "config"
 * table of data.json (path to data); the report/analytics paths ("reportPaths"), acknowledged;
 * and the client address (50). The app info also carries the user's seven-day cash raffle
 * (AppBasicInfo.cashRaffleCfg) from data.json's "cashRaffle" and the typeface archives
 * (AppBasicInfo.FontLibrary) of data.json's "fonts"; the raffle page's config (52) and
 * its draw (51), one a day while draws are left, the prizes in data.json's order.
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

        Map<String, Object> raffle = (Map<String, Object>) st.data.get("cashRaffle");
        Object appInfo = config == null ? null : config.get(APP_INFO);
        s.route(APP_INFO, r -> {
            Map<String, Object> info = new java.util.LinkedHashMap<>((Map<String, Object>) appInfo);
            Store.User u = st.userOf(r);
            List<Map<String, Object>> conds = new java.util.ArrayList<>();
            for (Object am : (List<?>) raffle.get("readMinutes")) {
                conds.add(Json.map("am", am));
            }
            info.put("cashRaffleCfg", Json.map("activateTime", u.createdAt, "lastDrawTime", u.lastDrawTime,
                    "drawnCnt", u.raffleDraws, "condType", raffle.get("condType"),
                    "popFrequency", raffle.get("popFrequency"), "withdrawAcctStatus", 0, "condList", conds));
            // the reader's typefaces 1.. in data.json's order, each an archive MediaRoutes serves
            List<String> fonts = new java.util.ArrayList<>();
            for (Object f : (List<?>) st.data.get("fonts")) {
                fonts.add(st.baseUrl + MediaRoutes.FONT_PREFIX + ((Map<?, ?>) f).get("name") + ".tar.gz");
            }
            info.put("FontLibrary", fonts);
            return info;
        });
        s.route("/goway/act/app/cashRaffle/getConfInfo", r -> {
            // the board's prizes, slot (id, from 1) and text as a draw answers them
            List<Map<String, Object>> prizes = new java.util.ArrayList<>();
            for (Object p : (List<?>) raffle.get("prizes")) {
                prizes.add(Json.map("id", prizes.size() + 1, "de", ((Map<?, ?>) p).get("de")));
            }
            return Json.map("name", raffle.get("name"), "ruleList", raffle.get("rules"), "topList", raffle.get("top"),
                    "prizeList", prizes);
        });
        s.route("/goway/act/app/cashRaffle/draw", r -> {
            Store.User u = st.userOf(r);
            List<Map<String, Object>> prizes = (List<Map<String, Object>>) raffle.get("prizes");
            synchronized (u) {
                if (u.raffleDraws >= ((List<?>) raffle.get("readMinutes")).size()
                        || u.lastDrawTime.startsWith(Store.now().substring(0, 10))) {
                    return BookServer.Reply.error(CODE_NO_DRAW, "no draw left today");
                }
                int slot = u.raffleDraws % prizes.size();
                u.raffleCash += ((Number) prizes.get(slot).get("cash")).doubleValue();
                u.raffleDraws++;
                u.lastDrawTime = Store.now();
                return Json.map("prize", Json.map("id", slot + 1, "de", prizes.get(slot).get("de")),
                        "userState", Json.map("cashAmount", u.raffleCash));
            }
        });
    }

    static final String APP_INFO = "/assemble/app/basic/getAppInfo";
    /** Envelope code of a raffle draw when none is left today. */
    static final int CODE_NO_DRAW = 1005;
}
