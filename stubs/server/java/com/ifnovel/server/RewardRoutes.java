package com.ifnovel.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * The reader config's chapter-end recommendation (request 15, getInitCfg): the reader's answer
 * with the recommendation on from the first chapter, for books 1004 and 1005, where it names none.
 */
final class RewardRoutes {

    static final String INIT_CFG = "/assemble/app/read/getInitCfg";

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
                m.putIfAbsent("readEndRecomCfg", Json.map("status", 1, "startChapter", 0, "interval", 0,
                        "maxCount", 5, "bookIds", new ArrayList<>(Arrays.asList(1004, 1005))));
            }
            return cfg;
        });
    }
}
