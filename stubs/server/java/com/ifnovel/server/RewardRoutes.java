package com.ifnovel.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The reader config's chapter-end recommendation (request 15, getInitCfg): the reader's answer
 * with the recommendation on from the first chapter, for the catalogue's books other than the one
 * being read, where it names none.
 * The reading-task config (request 16, getReadCfg): data.json's coin exchange offers with the
 * asking user's coins (acct) and the reading seconds the user has reported (dailyReadAge). The ad
 * tab config (request 87, getAdTabType): data.json's tab items, their images on this server.
 */
final class RewardRoutes {

    static final String INIT_CFG = "/assemble/app/read/getInitCfg";
    static final String READ_CFG = "/goway/act/app/assemble/getReadCfg";
    static final String AD_TAB = "/goway/retent/app/ads/getAdTabType";

    private RewardRoutes() {
    }

    @SuppressWarnings("unchecked")
    static void register(BookServer s) {
        BookServer.Route reader = s.find(INIT_CFG);
        s.route(INIT_CFG, r -> {
            Object cfg = reader == null ? Json.map() : reader.handle(r);
            if (cfg instanceof Map) {
                Map<String, Object> m = (Map<String, Object>) cfg;
                m.putIfAbsent("chapterFlipCfgList", new ArrayList<>());
                List<Long> others = new ArrayList<>(s.store.books.keySet());
                others.remove(r.num(0, "bookId"));
                m.putIfAbsent("readEndRecomCfg", Json.map("status", 1, "startChapter", 0, "interval", 0,
                        "maxCount", 5, "bookIds", others));
            }
            return cfg;
        });
        BookServer.Route readCfg = s.find(READ_CFG);
        s.route(READ_CFG, r -> {
            Map<String, Object> m = new LinkedHashMap<>(readCfg == null ? Json.map() : (Map<String, Object>) readCfg.handle(r));
            Store.User u = s.store.userOf(r);
            m.put("acct", Json.map("coins", u.gold));
            m.put("dailyReadAge", u.readSeconds);
            return m;
        });
        BookServer.Route tabs = s.find(AD_TAB);
        s.route(AD_TAB, r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) (tabs == null ? Json.map() : tabs.handle(r))).entrySet()) {
                Map<String, Object> item = new LinkedHashMap<>((Map<String, Object>) e.getValue());
                item.put("imageUrl", s.store.baseUrl + item.get("imageUrl"));
                m.put(e.getKey(), item);
            }
            return m;
        });
    }
}
