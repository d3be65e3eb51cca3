package com.ifnovel.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Paid chapters, as the reader meets them. A chapter whose entry in data.json has a "price" is
 * paid: downloading it (code 0) answers envelope code 4 with the pay info DLChapterPayInfo reads
 * (price, the user's balance of 0 coins, the unlock options off) instead of its content address,
 * and its text is not served. Orders stay unpaid, so a paid chapter stays locked. Free chapters
 * are served as ChapterRoutes serves them.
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
        });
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
