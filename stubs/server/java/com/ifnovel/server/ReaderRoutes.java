package com.ifnovel.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Paid chapters, as the reader meets them. A chapter whose entry in data.json has a "price" is
 * paid: downloading it (code 0) answers envelope code 4 with the pay info DLChapterPayInfo reads
 * (price, the user's coin balance, unlocking by a rewarded video allowed) instead of its content
 * address, and its text is not served. A download sent from the buy view (inBuyView true) by a
 * user with enough coins takes the price once and unlocks the chapter for that user, whose
 * content address then names the user; with too few coins it stays locked. Orders stay unpaid.
 * A rewarded video for the chapter watched through unlocks it too ({@link #unlockByVideo}).
 * Free chapters are served as ChapterRoutes serves them. Leaving the reader: the exit recommendation's settings
 * (request 49).
 */
final class ReaderRoutes {

    /** Envelope code the app reads as "this chapter has to be bought". */
    static final int CODE_PAY = 4;

    private ReaderRoutes() {
    }

    /** Chapters ("bookId/chapterId") unlocked by a rewarded video watched through, per server. */
    private static final Map<BookServer, Set<String>> UNLOCKED = Collections.synchronizedMap(new WeakHashMap<>());

    static void register(BookServer s) {
        Store st = s.store;
        UNLOCKED.put(s, Collections.synchronizedSet(new HashSet<>()));
        s.route("/userCenter/v310/downloadChapter", r -> {
            long bookId = r.num(0, "bookId");
            long chapterId = r.num(0, "chapterId");
            Object[] found = chapterId > 0 ? st.findChapter(bookId, chapterId) : null;
            if (found == null && chapterId <= 0 && st.book(bookId) != null) {
                found = new Object[]{st.book(bookId), 0};
            }
            if (found == null || (bookId > 0 && Store.bookId(cast(found[0])) != bookId)) {
                return BookServer.Reply.error(BookServer.CODE_NOT_FOUND, "no such chapter");
            }
            Map<String, Object> b = cast(found[0]);
            int k = (Integer) found[1];
            int price = price(b, k);
            Store.User u = st.userOf(r);
            if (locked(s, b, k, u) && "true".equals(r.get("inBuyView"))) {
                synchronized (st) {
                    if (u.gold >= price && u.bought.add(key(b, k))) {
                        st.addCoins(u, -price, "chapter " + key(b, k));
                    }
                }
            }
            if (locked(s, b, k, u)) {
                return BookServer.Reply.of(CODE_PAY, "chapter to buy", Json.map(
                        "chapterId", Store.chapterId(b, k),
                        "price", price,
                        "balance", u.gold,
                        "isFee", 1,
                        "isVipFree", 0,
                        "isSuperUnlock", 0,
                        "unlockPer", 0,
                        "unlockTotal", 0,
                        "unlockUsed", 0,
                        "isOpenVideo", 1,
                        "rechargeUrl", st.baseUrl + "/recharge",
                        "vipUrl", st.baseUrl + "/vip"));
            }
            Map<String, Object> chapter = st.chapterJson(b, k);
            if (u.bought.contains(key(b, k))) {
                chapter.put("contentUrl", chapter.get("contentUrl") + "?userId=" + u.userId);
            }
            return chapter;
        });
        // chapter text "title\nbody"; nothing for a paid chapter the asking user has not unlocked
        s.routePrefix("/content/", r -> {
            String[] parts = r.path.substring("/content/".length()).split("/");
            Object[] found = parts.length < 2 ? null : st.findChapter(ChapterRoutes.leadingNumber(parts[0]), ChapterRoutes.leadingNumber(parts[1]));
            if (found == null || locked(s, cast(found[0]), (Integer) found[1], st.userOf(r))) {
                return BookServer.Reply.raw(new byte[0], "text/plain; charset=utf-8");
            }
            return BookServer.Reply.raw(Store.chapterText(cast(found[0]), (Integer) found[1])
                    .getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        });
        // request 15: the reader's settings on entry: ads on, chapters bought one at a time, the
        // listening (TTS) buttons on with 30 minutes per rewarded video, pulled again after an hour;
        // the floating coin (an ad, place 63) as data.json's config of this request sets it; the
        // exit pop (an ad, place 57) once a day on any day, no reading time needed, 2 seconds to load
        s.route("/assemble/app/read/getInitCfg", r -> Json.map(
                "adClosed", false,
                "isAutoBuy", 0,
                "popCfg", Json.map("popTime", 2, "popCount", 1, "reqTime", 2, "readTime", 0),
                "adFloatCoinCfg", floatCoinCfg(st),
                "ttsCfg", Json.map("unlockMinute", 30, "unlockCount", 1, "ttsBtn", 1, "ttsVipBtn", 1,
                        "ttsRewardVideoBtn", 1, "vipJumpUrl", st.baseUrl + "/vip"),
                "intervalCfg", Json.map("pullInterval", 1)));
        // request 49: what leaving the reader recommends
        s.route("/goway/goread/app/config/rpExitPopup/getConf", r -> exitConfig(st, r));
    }

    /** The reader config's floating coin settings: data.json's config of request 15. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> floatCoinCfg(Store st) {
        Map<String, Object> config = (Map<String, Object>) st.data.get("config");
        return (Map<String, Object>) ((Map<String, Object>) config.get(RewardRoutes.INIT_CFG)).get("adFloatCoinCfg");
    }

    /** Reading minutes within which leaving the reader offers books (ExitRecommendPresenter). */
    static final int EXIT_START_MIN = 0;
    static final int EXIT_END_MIN = 30;

    /**
     * Request 49, the exit recommendation's settings as NewUserExitCfg reads them: no limit on
     * shows (-1) or words read (0), one group for the reading-time range above with the catalogue's
     * books other than the one being read, books not on the reader's shelf first. Each book has
     * style 3 (the four-book grid) and type 1 (a book, not an activity).
     */
    static Map<String, Object> exitConfig(Store st, Req r) {
        long reading = r.num(0, "readerBookId");
        List<Long> shelf = Req.ids(r.get("shelfBookIds"));
        List<Map<String, Object>> fresh = new ArrayList<>();
        List<Map<String, Object>> shelved = new ArrayList<>();
        for (Map<String, Object> b : st.books.values()) {
            long id = Store.bookId(b);
            if (id == reading) {
                continue;
            }
            Map<String, Object> j = st.bookJson(b);
            (shelf.contains(id) ? shelved : fresh).add(Json.map(
                    "bookId", id,
                    "bookName", j.get("bookName"),
                    "authorName", j.get("authorName"),
                    "bookIntro", j.get("intro"),
                    "classifyTag", j.get("classifyTag"),
                    "copyrightName", j.get("copyrightName"),
                    "firstChapterId", j.get("firstChapterId"),
                    "imageUrl", j.get("bookPic"),
                    "jumpUrl", "evveza://bookStore/bookDetail?bookId=" + id,
                    "source", j.get("source"),
                    "actId", 0,
                    "style", 3,
                    "type", 1));
        }
        fresh.addAll(shelved);
        List<Map<String, Object>> groups = new ArrayList<>();
        groups.add(Json.map("startMin", EXIT_START_MIN, "endMin", EXIT_END_MIN, "list", fresh));
        return Json.map(
                "id", 1,
                "style", 1,
                "counts", -1,
                "singleDayCounts", -1,
                "totalCounts", -1,
                "startReaderWords", 0,
                "endReaderWords", 0,
                "manExposeCnt", 3,
                "list", groups);
    }

    /**
     * The ad server's reward claim of the paid chapter's rewarded video (AdRoutes, place 19): its
     * tag names the book and chapter ({"bookId":..,"chapterId":..}); that paid chapter is unlocked.
     */
    static void unlockByVideo(BookServer s, String tag) {
        Object t;
        try {
            t = tag == null || tag.isEmpty() ? null : Json.parse(tag);
        } catch (RuntimeException e) {
            return;
        }
        if (!(t instanceof Map) || !(((Map<?, ?>) t).get("chapterId") instanceof Number)) {
            return;
        }
        Map<?, ?> m = (Map<?, ?>) t;
        long chapterId = ((Number) m.get("chapterId")).longValue();
        Object[] found = m.get("bookId") instanceof Number
                ? s.store.findChapter(((Number) m.get("bookId")).longValue(), chapterId) : null;
        if (found != null && price(cast(found[0]), (Integer) found[1]) > 0) {
            UNLOCKED.get(s).add(key(cast(found[0]), (Integer) found[1]));
        }
    }

    /** A paid chapter neither bought by the user nor unlocked by a rewarded video. */
    static boolean locked(BookServer s, Map<String, Object> b, int k, Store.User u) {
        Set<String> unlocked = UNLOCKED.get(s);
        return price(b, k) > 0 && !u.bought.contains(key(b, k))
                && (unlocked == null || !unlocked.contains(key(b, k)));
    }

    private static String key(Map<String, Object> b, int k) {
        return Store.bookId(b) + "/" + Store.chapterId(b, k);
    }

    /** The chapter's price in coins, 0 for a free chapter. */
    static int price(Map<String, Object> b, int k) {
        Object p = Store.chapters(b).get(k).get("price");
        return p instanceof Number ? ((Number) p).intValue() : 0;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }
}
