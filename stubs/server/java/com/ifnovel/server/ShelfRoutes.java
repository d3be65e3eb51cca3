package com.ifnovel.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shelf endpoints, per user: the built-in books a new shelf gets (code 5), pulled and default
 * books (6, 100), the shelf ids the client pushes (18), the shelf sections (88, 89) and the
 * cloud shelf with reading progress (save 36, delete 37, query, get, pull).
 */
final class ShelfRoutes {

    private ShelfRoutes() {
    }

    static void register(BookServer s) {
        Store st = s.store;

        // code 5: the built-in books for the shelf; they are put on the user's shelf
        s.route("/goway/goread/app/shelf/v4/getBookList", r -> {
            Store.User u = st.userOf(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object id : (List<?>) st.data.get("shelfDefaults")) {
                Map<String, Object> b = st.book(((Number) id).longValue());
                if (b != null) {
                    putOnShelf(u, b, Store.chapterId(b, 0));
                    out.add(builtin(st, b, 0));
                }
            }
            return out;
        });
        // code 6: one book pulled onto the shelf (the first asked for, else the first not on it)
        s.route("/goway/goread/app/shelf/v4/pullBook", r -> {
            Store.User u = st.userOf(r);
            Map<String, Object> b = pick(st, u, r.get("bookIds", "bookId"));
            if (b == null) {
                return BookServer.Reply.error(BookServer.CODE_NOT_FOUND, "no book to pull");
            }
            putOnShelf(u, b, Store.chapterId(b, 0));
            return builtin(st, b, 0);
        });
        // code 100: the book opened on first start
        s.route("/goway/goread/app/shelf/v4/getDftOpen", r -> {
            Store.User u = st.userOf(r);
            Map<String, Object> b = st.book(r.num(0, "bookId"));
            if (b == null) {
                b = st.book(((Number) ((List<?>) st.data.get("shelfDefaults")).get(0)).longValue());
            }
            putOnShelf(u, b, Store.chapterId(b, 0));
            return builtin(st, b, 1);
        });
        // code 18: the client's shelf ids; the server's shelf follows them
        s.route("/goway/goread/app/shelf/idsPush", r -> {
            Store.User u = st.userOf(r);
            List<Long> ids = Req.ids(r.get("bookIds", "ids", "data"));
            synchronized (u.shelf) {
                u.shelf.keySet().retainAll(ids);
                for (Long id : ids) {
                    Map<String, Object> b = st.book(id);
                    if (b != null && !u.shelf.containsKey(id)) {
                        putOnShelf(u, b, Store.chapterId(b, 0));
                    }
                }
            }
            return Json.map("count", u.shelf.size());
        });
        // code 88: a shelf section (SectionConfig): first page of books, remaining ids
        s.route("/goway/goread/app/shelf/getSection", r -> {
            Store.User u = st.userOf(r);
            List<Long> onShelf = Req.ids(r.get("shelfBookIds"));
            onShelf.addAll(u.shelf.keySet());
            List<Object> ids = new ArrayList<>();
            for (Long id : st.books.keySet()) {
                if (!onShelf.contains(id)) {
                    ids.add(id);
                }
            }
            List<Object> first = new ArrayList<>(ids.subList(0, Math.min(3, ids.size())));
            List<Object> rest = new ArrayList<>(ids.subList(first.size(), ids.size()));
            return Json.map("id", 1, "name", "recommend", "displayName", "You may also like", "type", 1,
                    "isMore", rest.isEmpty() ? 0 : 1, "List", st.booksJson(first), "bookIdList", rest);
        });
        // code 89: the books of a section by id
        s.route("/goway/goread/app/shelf/getSecBookList", r -> {
            List<Object> ids = new ArrayList<>(Req.ids(r.get("bookIds", "ids")));
            return st.booksJson(ids);
        });
        s.route("/goway/goread/app/shelf/reportFirstBookEvent", r -> Json.map());
        s.route("/goway/retent/app/shelf/toggleAdBanner", r -> Json.map());

        // cloud shelf
        s.route("/goway/uland/app/cloudyShelf/save", r -> {
            Store.User u = st.userOf(r);
            Map<String, Object> b = st.book(r.num(0, "bookId"));
            if (b == null) {
                return BookServer.Reply.error(BookServer.CODE_NOT_FOUND, "no such book");
            }
            long chapter = r.num(Store.chapterId(b, 0), "chapterId", "chapterIndex", "readChapterId");
            Map<String, Object> rec = Json.map("bookId", Store.bookId(b), "chapterId", chapter,
                    "offset", r.num(0, "offset", "displayOffset", "readOffset"),
                    "readTime", r.get("readTime", "time", "lastReadTime").isEmpty() ? Store.now() : r.get("readTime", "time", "lastReadTime"),
                    "source", r.get("source"));
            u.cloudShelf.put(Store.bookId(b), rec);
            putOnShelf(u, b, chapter);
            return rec;
        });
        s.route("/goway/uland/app/cloudyShelf/delete", r -> {
            Store.User u = st.userOf(r);
            List<Long> ids = Req.ids(r.get("bookIds", "bookId", "ids", "data"));
            for (Long id : ids) {
                u.cloudShelf.remove(id);
            }
            return Json.map("count", ids.size());
        });
        BookServer.Route query = r -> {
            Store.User u = st.userOf(r);
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (u.cloudShelf) {
                for (Map<String, Object> rec : u.cloudShelf.values()) {
                    Map<String, Object> b = st.book(((Number) rec.get("bookId")).longValue());
                    Map<String, Object> item = st.bookJson(b);
                    item.putAll(rec);
                    Object[] ch = st.findChapter(Store.bookId(b), ((Number) rec.get("chapterId")).longValue());
                    item.put("chapterName", ch == null ? "" : Store.chapters(b).get((Integer) ch[1]).get("title"));
                    list.add(item);
                }
            }
            List<Map<String, Object>> pageOf = BookRoutes.page(r, list);
            return Json.map("count", list.size(), "total", list.size(), "list", pageOf);
        };
        s.route("/goway/uland/app/cloudyShelf/query", query);
        s.route("/goway/uland/app/cloudyShelf/pull", query);
        // one book's cloud progress
        s.route("/goway/uland/app/cloudyShelf/get", r -> {
            Store.User u = st.userOf(r);
            Map<String, Object> rec = u.cloudShelf.get(r.num(0, "bookId"));
            return rec == null ? Json.map() : rec;
        });
    }

    static void putOnShelf(Store.User u, Map<String, Object> b, long chapterId) {
        u.shelf.put(Store.bookId(b), Json.map("bookId", Store.bookId(b), "chapterId", chapterId, "time", Store.now()));
    }

    private static Map<String, Object> pick(Store st, Store.User u, String asked) {
        for (Long id : Req.ids(asked)) {
            if (st.book(id) != null) {
                return st.book(id);
            }
        }
        for (Map.Entry<Long, Map<String, Object>> e : st.books.entrySet()) {
            if (!u.shelf.containsKey(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    /** BuiltinBookInfo: the book plus where to open it. */
    private static Map<String, Object> builtin(Store st, Map<String, Object> b, int dftOpen) {
        Map<String, Object> m = st.bookJson(b);
        m.put("curReadChapterId", String.valueOf(Store.chapterId(b, 0)));
        m.put("dftOpen", dftOpen);
        m.put("sectionId", 1);
        m.put("builtInId", Store.bookId(b));
        m.put("scoreReaders", m.get("score"));
        m.put("unit", "");
        m.put("bottomColour", "");
        m.put("bottomText", "");
        m.put("subSource", 0);
        return m;
    }
}
