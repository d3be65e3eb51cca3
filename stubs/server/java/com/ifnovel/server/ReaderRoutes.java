package com.ifnovel.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Paid chapters, as the reader meets them. A chapter whose entry in data.json has a "price" is
 * paid: downloading it (code 0) answers envelope code 4 with the pay info DLChapterPayInfo reads
 * (price, the user's balance of 0 coins, the unlock options off) instead of its content address,
 * and its text is not served. Orders stay unpaid, so a paid chapter stays locked. Free chapters
 * are served as ChapterRoutes serves them. Leaving the reader: the exit recommendation's settings
 * (request 49).
 */
final class ReaderRoutes {

    /** Envelope code the app reads as "this chapter has to be bought". */
    static final int CODE_PAY = 4;

    private ReaderRoutes() {
    }

    static void register(BookServer s) {
        Store st = s.store;
        s.route("/userCenter/v310/downloadChapter", r -> {
            long bookId = r.num(0, "bookId");
            long chapterId = r.num(0, "chapterId");
            Object[] found = chapterId > 0 ? st.findChapter(chapterId) : null;
            if (found == null && chapterId <= 0 && st.book(bookId) != null) {
                found = new Object[]{st.book(bookId), 0};
            }
            if (found == null || (bookId > 0 && Store.bookId(cast(found[0])) != bookId)) {
                return BookServer.Reply.error(BookServer.CODE_NOT_FOUND, "no such chapter");
            }
            Map<String, Object> b = cast(found[0]);
            int k = (Integer) found[1];
            int price = price(b, k);
            if (price > 0) {
                return BookServer.Reply.of(CODE_PAY, "chapter to buy", Json.map(
                        "chapterId", Store.chapterId(b, k),
                        "price", price,
                        "balance", 0,
                        "isFee", 1,
                        "isVipFree", 0,
                        "isSuperUnlock", 0,
                        "unlockPer", 0,
                        "unlockTotal", 0,
                        "unlockUsed", 0,
                        "isOpenVideo", 0,
                        "rechargeUrl", st.baseUrl + "/recharge",
                        "vipUrl", st.baseUrl + "/vip"));
            }
            return st.chapterJson(b, k);
        });
        // chapter text "title\nbody"; nothing for a paid chapter
        s.routePrefix("/content/", r -> {
            String[] parts = r.path.substring("/content/".length()).split("/");
            Object[] found = parts.length < 2 ? null : st.findChapter(ChapterRoutes.leadingNumber(parts[1]));
            if (found == null || price(cast(found[0]), (Integer) found[1]) > 0) {
                return BookServer.Reply.raw(new byte[0], "text/plain; charset=utf-8");
            }
            return BookServer.Reply.raw(Store.chapterText(cast(found[0]), (Integer) found[1])
                    .getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        });        // request 49: what leaving the reader recommends
        s.route("/goway/goread/app/config/rpExitPopup/getConf", r -> exitConfig(st, r));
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
