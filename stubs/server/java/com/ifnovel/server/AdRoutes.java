package com.ifnovel.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad server of the ad layer (com.evveza.sea.ad.api.AdApi): the ad config of each ad place
 * (site) the app asks for, the app pop-up settings, and the reward claims and reports, which are
 * recorded as they arrive so that what the app sent can be read back ({@link #received}).
 *
 * <p>The places served, by site id: 1 the open (splash) ad, 5 the reader's page banner (a banner
 * template, ad type 16), 15 the
 * reader's between-page full-screen ad (an AdMob app-open ad), 14 and 667
 * the rewarded video, 18 the web page's rewarded video, 19 the paid chapter's rewarded video
 * (its reward claim unlocks the chapter: ReaderRoutes), 51 the in-app pop, 57 the pop on
 * leaving the reader, 63 the reader's
 * floating coin (an interstitial), 22 the listen permission's rewarded video, {@value #SHELF_COVER}
 * the bookshelf grid's cover cell and {@value #SHELF_LIST} the bookshelf list's row (feed ads, ad
 * type 63); each is filled by the AdMob partner ("admob"), but for the list's row, which the app's own
 * local ad partner ("local_api_ad") fills. Any other site has no config (an empty answer: no ads
 * there).
 */
public final class AdRoutes {

    static final String AD_CONFIG = "/api/ad/conf/new_list";
    static final String POP_CONFIG = "/api/ad/conf/pop";
    static final String REWARD_SUBMIT = "/api/ad/reward/submit";
    static final String REPORT_REQUEST = "/api/ad/report/request";

    /** Pops a day on app entry (popCount), shown on every day (popTime 2), no reading needed. */
    static final int POP_COUNT = 1;
    /** Seconds between two page-banner refreshes in the reader. */
    static final int PAGE_BANNER_REFRESH = 20;
    /** The page-banner shows from this page (1-based) of the first chapter read. */
    static final int PAGE_BANNER_FIRST_PAGE = 3;
    /** The reader's between-page full-screen ad follows this many text pages. */
    static final int PAGE_SCREEN_INTERVAL = 4;

    /** The paid chapter's rewarded video; its reward claim unlocks the chapter its tag names. */
    static final int PAID_CHAPTER_REWARD = 19;

    /** The reader's floating coin: an interstitial whose reward claim (on close) credits coins. */
    static final int FLOAT_COIN = 63;
    private static final String FLOAT_COIN_REASON = "float coin";

    /** The listen permission's rewarded video. */
    static final int LISTEN_REWARD = 22;
    /** The bookshelf's ad slots: the grid's cover cell and the list's row. */
    static final int SHELF_COVER = 2;
    static final int SHELF_LIST = 3;

    /** Recorded paths: the config requests and the reward claims and reports. */
    private static final String[] RECORDED = {AD_CONFIG, REWARD_SUBMIT, REPORT_REQUEST};

    private static final Map<BookServer, Map<String, List<Map<String, String>>>> RECEIVED =
            Collections.synchronizedMap(new WeakHashMap<>());

    private AdRoutes() {
    }

    static void register(BookServer s) {
        Map<String, List<Map<String, String>>> received = new ConcurrentHashMap<>();
        RECEIVED.put(s, received);
        for (String path : RECORDED) {
            received.put(path, Collections.synchronizedList(new ArrayList<>()));
        }
        s.route(AD_CONFIG, r -> {
            record(received, AD_CONFIG, r);
            return siteConfig((int) r.num(0, "siteId"));
        });
        s.route(POP_CONFIG, r -> Json.map("popTime", 2, "popCount", POP_COUNT, "reqTimeLimit", 2000, "readTime", 0));
        s.route(REWARD_SUBMIT, r -> {
            record(received, REWARD_SUBMIT, r);
            if (r.num(0, "adType") == FLOAT_COIN) {
                creditFloatCoin(s.store, s.store.userOf(r));
            }
            return Json.map();
        });
        s.route(REPORT_REQUEST, r -> {
            record(received, REPORT_REQUEST, r);
            if (r.num(0, "adType") == PAID_CHAPTER_REWARD) {
                ReaderRoutes.unlockByVideo(s, r.params.get("tag"));
            }
            return Json.map();
        });
    }

    /** A floating coin's claim credits the reader config's coins for the user's next claim today, while any are left. */
    @SuppressWarnings("unchecked")
    private static void creditFloatCoin(Store st, Store.User u) {
        List<Number> coins = (List<Number>) ReaderRoutes.floatCoinCfg(st).get("coins");
        String today = Store.now().substring(0, 10);
        synchronized (u.coinLog) {
            int claimed = (int) u.coinLog.stream().filter(e -> FLOAT_COIN_REASON.equals(e.get("reason"))
                    && ((String) e.get("time")).startsWith(today)).count();
            if (claimed < coins.size()) {
                st.addCoins(u, coins.get(claimed).longValue(), FLOAT_COIN_REASON);
            }
        }
    }

    private static void record(Map<String, List<Map<String, String>>> received, String path, Req r) {
        received.get(path).add(Collections.unmodifiableMap(new LinkedHashMap<>(r.params)));
    }

    /** The config of one ad place; an unknown place answers an empty config (no ad content). */
    static Map<String, Object> siteConfig(int siteId) {
        switch (siteId) {
            case 1:
                return place(siteId, 10, "splash", Json.map("splashSwitch", 1));
            case 5:
                return place(siteId, 16, "page-banner", Json.map(
                        "refreshInterval", PAGE_BANNER_REFRESH, "firstShowPage", PAGE_BANNER_FIRST_PAGE));
            case 15:
                return place(siteId, 10, "page-screen", Json.map("firstShowPage", PAGE_SCREEN_INTERVAL));
            case 14:
            case 18:
            case PAID_CHAPTER_REWARD:
            case LISTEN_REWARD:
            case 667:
                return place(siteId, 11, "reward", Json.map("intervalMinutes", 20));
            case 51:
                return place(siteId, 13, "app-pop", Json.map("popLimit", POP_COUNT));
            case FLOAT_COIN:
                return place(siteId, 13, "float-coin", Json.map());
            case 57:
                return place(siteId, 13, "exit-pop", Json.map());
            case SHELF_COVER:
                return place(siteId, 63, "shelf-cover", Json.map());
            case SHELF_LIST:
                return ownPlace(place(siteId, 63, "shelf-list", Json.map()));
            default:
                return Json.map("id", 0, "siteCfgId", 0, "adContentList", new ArrayList<>());
        }
    }

    /** One place filled by one AdMob unit; extra holds the place's own settings. */
    private static Map<String, Object> place(int siteId, int adType, String name, Map<String, Object> extra) {
        String unit = "ca-app-pub-0000000000000000/" + name;
        Map<String, Object> site = Json.map("id", siteId * 100 + 1, "siteId", siteId, "adType", adType,
                "cp", "admob", "cpName", "admob", "placeId", unit, "placementId", unit, "unitId", unit,
                "priority", 10, "level", 1, "count", 1, "reqCount", 1, "flipSwitch", 1, "flipSwitchV", 1,
                "timeoutMs", 3000, "splashTimeout", 3000);
        // the site's page settings: its code position and refresh time (the place's refresh, if any)
        site.put("pageConfig", Json.map("placementId", unit, "siteId", siteId, "position", 0, "clickRefresh", 0,
                "refreshTime", extra.getOrDefault("refreshInterval", 0)));
        List<Object> sites = new ArrayList<>();
        sites.add(site);
        Map<String, Object> config = Json.map("id", siteId, "siteCfgId", siteId * 10, "adMode", 2,
                "poolSwitch", 0, "fallback", 1, "adContentList", sites, "defaultAdContentList", new ArrayList<>());
        config.putAll(extra);
        return config;
    }

    /**
     * A place served by the app's own local ad partner ("local_api_ad"): its extra names the local
     * ad (width 15, the screen ads; sequence 5002, the seven-day sign-in, whose config it fetches).
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> ownPlace(Map<String, Object> config) {
        Map<String, Object> site = ((List<Map<String, Object>>) config.get("adContentList")).get(0);
        site.put("cp", "local_api_ad");
        site.put("cpName", "local_api_ad");
        site.put("extra", Json.map("width", "15", "sequence", "5002"));
        return config;
    }

    /** The parameters of every request the server got on a recorded path, oldest first. */
    public static List<Map<String, String>> received(BookServer s, String path) {
        Map<String, List<Map<String, String>>> all = RECEIVED.get(s);
        List<Map<String, String>> list = all == null ? null : all.get(path);
        if (list == null) {
            return Collections.emptyList();
        }
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }
}
