package com.ifnovel.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * Chapters, as ChapterApi fetches them: the chapter-list address (code 3) and the list behind it,
 * one chapter (code 0), batches (code 1) and gzip batches (code 2), the chapter text behind each
 * contentUrl (text/plain) and the tar.gz archives behind gzipUrlList (application/octet-stream).
 * Batches and archives hand out free chapters only; a paid chapter (ReaderRoutes) is left out.
 */
final class ChapterRoutes {

    private ChapterRoutes() {
    }

    static void register(BookServer s) {
        Store st = s.store;
        // code 3: where the chapter list is, and whether the client's copy is current
        s.route("/userCenter/downloadChapterList", r -> {
            Map<String, Object> b = st.book(r.num(0, "bookId"));
            if (b == null) {
                return BookServer.Reply.error(BookServer.CODE_NOT_FOUND, "no such book");
            }
            return Json.map(
                    "bookId", Store.bookId(b),
                    "chapterUrl", st.baseUrl + "/chapters/" + Store.bookId(b) + ".json",
                    "isAll", 1,
                    "chapterVersion", 1,
                    "isFee", 0,
                    "chapterCount", Store.chapters(b).size());
        });
        // the list behind chapterUrl: a JSON array of ChapterInfo
        s.routePrefix("/chapters/", r -> {
            Map<String, Object> b = st.book(leadingNumber(r.path.substring("/chapters/".length())));
            if (b == null) {
                return BookServer.Reply.error(BookServer.CODE_NOT_FOUND, "no such book");
            }
            return st.chapterListJson(b);
        });
        // code 0: one chapter's info with its contentUrl
        s.route("/userCenter/v310/downloadChapter", r -> {
            Object[] found = chapterOf(st, r);
            if (found == null) {
                return BookServer.Reply.error(BookServer.CODE_NOT_FOUND, "no such chapter");
            }
            return st.chapterJson(cast(found[0]), (Integer) found[1]);
        });
        // code 1: the requested chapter and the rest of the book, each with its contentUrl
        s.route("/userCenter/batchDLChapter", r -> {
            Object[] found = chapterOf(st, r);
            if (found == null) {
                return BookServer.Reply.error(BookServer.CODE_NOT_FOUND, "no such chapter");
            }
            return batchInfo(st, cast(found[0]), (Integer) found[1]);
        });
        // code 2: one tar.gz with the requested chapter and the rest of the book
        s.route("/userCenter/v342/batchDLChapter", r -> {
            Object[] found = chapterOf(st, r);
            if (found == null) {
                return BookServer.Reply.error(BookServer.CODE_NOT_FOUND, "no such chapter");
            }
            Map<String, Object> b = cast(found[0]);
            long from = Store.chapterId(b, (Integer) found[1]);
            List<String> urls = new ArrayList<>();
            urls.add(st.baseUrl + "/archive/" + Store.bookId(b) + "/" + from + ".tar.gz");
            return Json.map("type", 1, "gzipUrlList", urls, "batchInfo", batchInfo(st, b, (Integer) found[1]));
        });
        // chapter text: "title\nbody"
        s.routePrefix("/content/", r -> {
            String[] parts = r.path.substring("/content/".length()).split("/");
            Object[] found = parts.length < 2 ? null : st.findChapter(leadingNumber(parts[0]), leadingNumber(parts[1]));
            if (found == null) {
                return BookServer.Reply.raw(new byte[0], "text/plain; charset=utf-8");
            }
            return BookServer.Reply.raw(Store.chapterText(cast(found[0]), (Integer) found[1])
                    .getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        });
        // archive: entries "b<bookId>/<chapterId>.txt" from the given chapter to the end
        s.routePrefix("/archive/", r -> {
            String[] parts = r.path.substring("/archive/".length()).split("/");
            Object[] found = parts.length < 2 ? null : st.findChapter(leadingNumber(parts[0]), leadingNumber(parts[1]));
            if (found == null) {
                return BookServer.Reply.raw(new byte[0], "application/octet-stream");
            }
            Map<String, Object> b = cast(found[0]);
            List<Object[]> entries = new ArrayList<>();
            for (int k = (Integer) found[1]; k < Store.chapters(b).size(); k++) {
                if (ReaderRoutes.price(b, k) > 0) {
                    continue; // a paid chapter's text is only had by buying it
                }
                entries.add(new Object[]{"b" + Store.bookId(b) + "/" + Store.chapterId(b, k) + ".txt",
                        Store.chapterText(b, k).getBytes(StandardCharsets.UTF_8)});
            }
            return BookServer.Reply.raw(tarGz(entries), "application/octet-stream");
        });
        // code 72: auto-buy switch (orders stay unpaid; the choice is only acknowledged)
        s.route("/asset/updateAuto", r -> Json.map("autoBuy", r.num(0, "autoBuy", "auto", "state")));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    private static Object[] chapterOf(Store st, Req r) {
        long bookId = r.num(0, "bookId");
        long chapterId = r.num(0, "chapterId");
        Map<String, Object> b = st.book(bookId);
        if (b != null && chapterId <= 0) {
            return new Object[]{b, 0};
        }
        return st.findChapter(bookId, chapterId);
    }

    private static Map<String, Object> batchInfo(Store st, Map<String, Object> b, int from) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int k = from; k < Store.chapters(b).size(); k++) {
            if (ReaderRoutes.price(b, k) > 0) {
                continue; // a paid chapter comes alone through downloadChapter, with its pay info
            }
            list.add(st.chapterJson(b, k));
        }
        return Json.map("list", list, "remain", 0);
    }

    static long leadingNumber(String s) {
        int end = 0;
        while (end < s.length() && Character.isDigit(s.charAt(end))) {
            end++;
        }
        return end == 0 ? -1 : Long.parseLong(s.substring(0, end));
    }

    /** A gzip-compressed ustar archive of (name, bytes) entries. */
    static byte[] tarGz(List<Object[]> entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
            for (Object[] e : entries) {
                byte[] data = (byte[]) e[1];
                gz.write(tarHeader((String) e[0], data.length));
                gz.write(data);
                int pad = (512 - data.length % 512) % 512;
                gz.write(new byte[pad]);
            }
            gz.write(new byte[1024]);
        }
        return bytes.toByteArray();
    }

    private static byte[] tarHeader(String name, long size) {
        byte[] h = new byte[512];
        put(h, 0, 100, name);
        put(h, 100, 8, "0000644");
        put(h, 108, 8, "0000000");
        put(h, 116, 8, "0000000");
        put(h, 124, 12, String.format("%011o", size));
        put(h, 136, 12, String.format("%011o", System.currentTimeMillis() / 1000));
        for (int k = 148; k < 156; k++) {
            h[k] = ' ';
        }
        h[156] = '0';
        put(h, 257, 6, "ustar");
        put(h, 263, 2, "00");
        long sum = 0;
        for (byte b : h) {
            sum += b & 0xff;
        }
        put(h, 148, 8, String.format("%06o", sum) + "\0 ");
        return h;
    }

    private static void put(byte[] h, int off, int len, String v) {
        byte[] b = v.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(b, 0, h, off, Math.min(len, b.length));
    }
}
