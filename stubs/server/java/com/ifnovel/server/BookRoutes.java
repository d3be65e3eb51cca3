package com.ifnovel.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Catalogue endpoints: bookstore channels and modules, search, book detail, ranks, categories
 * and recommendations. Lists page with page/pageSize when the client sends them.
 */
final class BookRoutes {

    private BookRoutes() {
    }

    static void register(BookServer s) {
        Store st = s.store;

        // bookstore main screen (codes 38, 39, 40, 90, 62): a list of BookModule
        BookServer.Route main = r -> bookModules(st, r.num(0, "channelId", "id", "moduleId", "mode"));
        s.route("/goway/goread/app/bookStore/v4/getMain", main);
        s.route("/goway/goread/app/bookStore/v4/toggle", main);
        s.route("/goway/goread/app/bookStore/v4/getMainByMode", main);
        s.route("/goway/goread/app/bookStore/v4/getSecondMain", main);
        s.route("/goway/goread/app/bookStore/getSingle", main);
        // an assemble channel's blocks (code 97, the channels of type 2)
        s.route("/goway/goread/app/section/v4/getSectionSet", r -> assembleBlocks(st, r));
        // one module's books (codes 41, 43, 44, 96, 108)
        BookServer.Route books = r -> page(r, st.booksJson(allIds(st)));
        // a section's books (43), all books for an id that names no section
        s.route("/goway/goread/app/section/v4/book/list", r -> {
            Map<?, ?> sec = section(st, r.num(0, "sectionId"));
            return page(r, st.booksJson(sec != null ? (List<?>) sec.get("bookIds") : allIds(st)));
        });
        s.route("/goway/goread/app/feed/getRecFeedList", books);
        s.route("/goway/goread/app/clsTag/getBookList", books);
        s.route("/goway/goread/app/section/v4/recommend/list",
                r -> Json.map("id", 1, "list", st.booksJson(allIds(st))));
        // a feed module's page (41, FeedPage and FeedData): each book an entry that opens its feed
        // detail; page names the next page, and a page past the end has no books (the feed's end)
        s.route("/goway/goread/app/feed/getFeedModuleInfo", r -> {
            List<Map<String, Object>> entries = new ArrayList<>();
            for (Map<String, Object> b : page(r, st.booksJson(allIds(st)))) {
                entries.add(Json.map("itemId", b.get("bookId"), "bookName", b.get("bookName"), "title", b.get("intro"),
                        "description", b.get("intro"), "coverUrl", b.get("coverUrl"), "readerDesc", b.get("readerDesc"),
                        "tag", b.get("tag"), "tags", b.get("tag"), "type", 1, "feedType", 2,
                        "jumpUrl", "evveza://feed/detail?bookId=" + b.get("bookId")));
            }
            return Json.map("feedId", r.num(1, "id", "moduleId"), "feedName", "More to read", "sectionName", "More to read",
                    "page", r.page() + 1, "books", entries.isEmpty() ? null : entries);
        });
        s.route("/goway/goread/app/feed/click", r -> Json.map());
        // a section's rank banners (91): its books, each opening its detail, in one group under the
        // date of their latest update, as a flat banner (type 10); a later page has no data, which ends the list
        s.route("/goway/goread/app/section/bannerList", r -> {
            Map<?, ?> sec = section(st, r.num(0, "sectionId"));
            if (sec == null) {
                return BookServer.Reply.error(BookServer.CODE_NOT_FOUND, "no such section");
            }
            if (r.page() > 1) {
                return BookServer.Reply.of(0, "success", null);
            }
            List<Map<String, Object>> list = withDetailLinks(st.booksJson((List<?>) sec.get("bookIds")));
            String date = "";
            for (Map<String, Object> b : list) {
                String day = String.valueOf(b.get("updateTime")).substring(0, 10);
                date = day.compareTo(date) > 0 ? day : date;
            }
            return Json.map("id", sec.get("id"), "displayName", sec.get("displayName"), "type", 10,
                    "list", List.of(Json.map("dateNumDesc", date, "list", list)));
        });

        // search (codes 70, 68, 69, 73, 93) and the old search address
        BookServer.Route search = r -> {
            List<Map<String, Object>> found = st.search(r.get("keyword", "keyWord", "key", "word", "q", "name"));
            List<Map<String, Object>> pageOf = page(r, found);
            return Json.map("count", found.size(), "total", found.size(), "list", found.isEmpty() ? null : pageOf,
                    "recommendList", found.isEmpty() ? st.booksJson(allIds(st)).subList(0, 3) : new ArrayList<>());
        };
        s.route("/goway/goread/app/search/v4/getBookByKeyword", search);
        s.route("/bookStore/search", search);
        s.route("/goway/goread/app/search/v4/getBookByAssociateWord", r -> {
            // a plain list of BookItem: the books whose title or author holds the word; style 1
            // marks a book on the shelf the client sent
            List<Long> shelf = Req.ids(r.get("shelfBookIds"));
            List<Map<String, Object>> found = st.search(r.get("keyword", "keyWord", "key", "word", "q"));
            for (Map<String, Object> b : found) {
                b.put("title", b.get("bookName"));
                b.put("style", shelf.contains(((Number) b.get("bookId")).longValue()) ? 1 : 0);
            }
            return found;
        });
        s.route("/goway/goread/app/search/getCondition", r -> Json.map(
                "filter", new ArrayList<>(),
                "sort", Json.map("key", "sort", "title", "Sort", "maxCount", 1, "list", List.of(
                        Json.map("id", 1, "name", "Relevance", "value", "1"),
                        Json.map("id", 2, "name", "Most read", "value", "2")))));
        BookServer.Route searchIndex = r -> {
            List<Object> hot = new ArrayList<>();
            for (Object w : (List<?>) st.data.get("hotWords")) {
                hot.add(Json.map("id", hot.size() + 1, "name", w, "displayName", w));
            }
            List<?> words = (List<?>) st.data.get("hotWords");
            // HotWord reads its items under "List" (capital L)
            return Json.map("id", 1,
                    "searchHotWord", Json.map("id", 1, "List", hot),
                    "prefilledWord", Json.map("id", 1, "word", words.isEmpty() ? "" : words.get(0)),
                    "section", Json.map("id", 1, "displayName", "Popular searches", "list", st.booksJson(allIds(st))));
        };
        s.route("/goway/goread/app/search/v4/index", searchIndex);
        s.route("/goway/goread/app/search/index", searchIndex);

        // book detail (27), shelf detail (22), wap id (26), state check (4), recommendations (28)
        s.route("/goway/goread/app/book/detail", r -> {
            Map<String, Object> b = st.book(r.num(0, "bookId", "id"));
            if (b == null) {
                return BookServer.Reply.error(BookServer.CODE_NOT_FOUND, "no such book");
            }
            Map<String, Object> book = st.bookJson(b);
            Map<String, Object> first = st.chapterJson(b, 0);
            book.put("chapterInfo", Json.map("chapterId", first.get("chapterId"), "chapterName", first.get("chapterName"),
                    "name", first.get("chapterName"), "chapterCount", first.get("chapterCount"), "latestChapterName", book.get("latestChapterName"),
                    "content", Store.chapters(b).get(0).get("text")));
            book.put("recommendList", others(st, Store.bookId(b)));
            book.put("templateId", 1);
            Map<String, Object> out = Json.map("book", book, "score", book.get("score"));
            return out;
        });
        BookServer.Route shelfDetail = r -> {
            Map<String, Object> b = st.book(r.num(0, "bookId", "id"));
            if (b == null) {
                return BookServer.Reply.error(BookServer.CODE_NOT_FOUND, "no such book");
            }
            Map<String, Object> book = st.bookJson(b);
            long chapter = r.num(0, "chapterId");
            Map<String, Object> saved = st.userOf(r).shelf.get(Store.bookId(b));
            String cur = chapter > 0 && st.findChapter(Store.bookId(b), chapter) != null ? String.valueOf(chapter)
                    : saved != null && saved.get("chapterId") != null ? String.valueOf(saved.get("chapterId"))
                    : String.valueOf(Store.chapterId(b, 0));
            book.put("curReadChapterId", cur);
            return book;
        };
        s.route("/goway/goread/app/shelf/getBookDetail", shelfDetail);
        s.route("/goway/goread/app/shelf/getBookByWapId", shelfDetail);
        s.route("/goway/goread/app/book/checkState", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Long id : Req.ids(r.get("data", "bookIds", "bookId"))) {
                Map<String, Object> b = st.book(id);
                out.add(Json.map("bookId", id, "state", b == null ? 0 : 1, "status", b == null ? 0 : 1,
                        "chapterCount", b == null ? 0 : Store.chapters(b).size()));
            }
            return out;
        });
        s.route("/goway/goread/app/book/getDetailRecomList", r -> others(st, r.num(0, "bookId")));
        // the share sheet's content (ShareContent) for a book
        s.route("/goway/goread/app/book/getShareInfo", r -> {
            Map<String, Object> b = st.book(r.num(0, "bookId"));
            if (b == null) {
                return BookServer.Reply.error(BookServer.CODE_NOT_FOUND, "no such book");
            }
            return Json.map("bookId", Store.bookId(b), "title", b.get("bookName"),
                    "imageUrl", st.baseUrl + b.get("cover"), "description", b.get("intro"));
        });

        // ranks (77, 79); the rank screen (75, 76) is in DiscoveryRoutes, the book vault's (47, 78)
        // in StoreRoutes
        BookServer.Route rankIndex = r -> rankPage(st, r, r.num(0, "rankId", "id"));
        s.route("/goway/goread/app/rank/index", rankIndex);
        s.route("/goway/goread/app/rank/searchBook", rankIndex);

        // categories (45, 46, 83); the classify index (74) and list (82) are in DiscoveryRoutes
        BookServer.Route classify = r -> {
            long cat = r.num(0, "classify", "classifyId", "categoryId", "tagId", "id");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : st.books.values()) {
                if (cat <= 0 || ((Number) b.get("categoryId")).longValue() == cat) {
                    out.add(st.bookJson(b));
                }
            }
            List<Map<String, Object>> pageOf = page(r, out);
            return Json.map("count", out.size(), "list", pageOf, "bookList", pageOf,
                    "topList", categories(st), "categories", categories(st));
        };
        s.route("/goway/goread/app/classify/search", classify);
        s.route("/goway/goread/app/classify/index", classify);
        s.route("/goway/goread/app/classify/getCondition", r -> Json.map("list", categories(st)));
        s.route("/goway/goread/app/classify/getNavTab", r -> categories(st));

        // end-of-book and shelf recommendations (20, 86, 19)
        s.route("/goway/retent/app/chapter/getEndRecommend", r -> others(st, r.num(0, "bookId")));
        // each book with the reader link its card opens
        s.route("/goway/retent/app/chapterEndRec/getBookList", r -> {
            List<Map<String, Object>> list = st.booksJson(Req.ids(r.get("bookIds")));
            for (Map<String, Object> b : list) {
                b.put("jumpUrl", "evveza://bookStore/bookRead/" + b.get("bookId"));
            }
            return list;
        });
        s.route("/goway/retent/app/shelf/getShelfRecommend", r -> Json.map("list", others(st, 0)));

        // covers: a small PNG so image loaders get a real image
        s.routePrefix("/covers/", r -> BookServer.Reply.raw(PNG, "image/png"));
    }

    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAMAAAAECAIAAADETxJQAAAAEElEQVR4nGPomr0VghjwsgC6kxY5JIRK3wAAAABJRU5ErkJggg==");

    static List<Object> allIds(Store st) {
        return new ArrayList<>(st.books.keySet());
    }

    static List<Map<String, Object>> others(Store st, long exceptId) {
        List<Object> ids = new ArrayList<>();
        for (Long id : st.books.keySet()) {
            if (id != exceptId) {
                ids.add(id);
            }
        }
        return st.booksJson(ids);
    }

    /** The section of a bookstore channel with that id, or null. */
    static Map<?, ?> section(Store st, long id) {
        for (Map<String, Object> ch : st.list("channels")) {
            for (Object o : (List<?>) ch.get("sections")) {
                if (((Number) ((Map<?, ?>) o).get("id")).longValue() == id) {
                    return (Map<?, ?>) o;
                }
            }
        }
        return null;
    }

    static List<Map<String, Object>> categories(Store st) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : st.list("categories")) {
            out.add(Json.map("id", c.get("id"), "name", c.get("name"), "displayName", c.get("name"),
                    "classify", c.get("id"), "value", String.valueOf(c.get("id"))));
        }
        return out;
    }

    static <T> List<T> page(Req r, List<T> all) {
        int size = r.pageSize(20);
        int from = (r.page() - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** RankBookResponse: the ranks as topList, the chosen rank's books (first rank by default). */
    static Map<String, Object> rankPage(Store st, Req r, long rankId) {
        List<Map<String, Object>> ranks = st.list("ranks");
        Map<String, Object> chosen = ranks.get(0);
        List<Map<String, Object>> top = new ArrayList<>();
        for (Map<String, Object> rank : ranks) {
            if (((Number) rank.get("id")).longValue() == rankId) {
                chosen = rank;
            }
            top.add(Json.map("id", rank.get("id"), "name", rank.get("name"), "displayName", rank.get("name")));
        }
        List<Map<String, Object>> list = st.booksJson((List<?>) chosen.get("bookIds"));
        return Json.map("rankId", chosen.get("id"), "topList", top, "bookList", page(r, list), "list", page(r, list));
    }

    /**
     * AssembleConfigBean list of the assemble channel chanId: one block (the channel) whose items
     * are the channel's sections, each a collection of its books. The head request (blockId 0)
     * and a block's first page carry the items; later pages are empty (the end of the block).
     */
    static List<Map<String, Object>> assembleBlocks(Store st, Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> ch : st.list("channels")) {
            if (((Number) ch.get("id")).longValue() != r.num(0, "chanId")) {
                continue;
            }
            List<Map<String, Object>> items = new ArrayList<>();
            for (Object o : r.page() == 1 ? (List<?>) ch.get("sections") : List.of()) {
                Map<?, ?> sec = (Map<?, ?>) o;
                List<Map<String, Object>> books = new ArrayList<>();
                for (Map<String, Object> b : st.booksJson((List<?>) sec.get("bookIds"))) {
                    books.add(Json.map("selectItemId", sec.get("id"), "bookId", b.get("bookId"),
                            "bookName", b.get("bookName"), "bookPic", b.get("bookPic")));
                }
                items.add(Json.map("id", sec.get("id"), "listType", 1, "displayName", sec.get("displayName"),
                        "type", 1, "imageUrl", "", "list", books));
            }
            out.add(Json.map("id", ch.get("id"), "type", ch.get("type"), "displayName", ch.get("name"),
                    "choice", 1, "list", items));
        }
        return out;
    }

    /** The books, each opening its detail through the app's book-detail link. */
    static List<Map<String, Object>> withDetailLinks(List<Map<String, Object>> books) {
        books.forEach(b -> b.put("jumpUrl", "evveza://bookStore/bookDetail?bookId=" + b.get("bookId")));
        return books;
    }

    /**
     * BookModule list: each channel with its type (2 assemble, 3 rank, 4 book vault, none a store
     * page), its sections as SubSection type 3 with BookList items.
     */
    static List<Map<String, Object>> bookModules(Store st, long channelId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> ch : st.list("channels")) {
            List<Map<String, Object>> subs = new ArrayList<>();
            for (Object o : (List<?>) ch.get("sections")) {
                Map<?, ?> sec = (Map<?, ?>) o;
                List<Map<String, Object>> books = withDetailLinks(st.booksJson((List<?>) sec.get("bookIds")));
                // the app shows a head book alone, then the others in pairs: an odd count has a head
                Map<String, Object> bookList = Json.map("id", sec.get("id"), "name", sec.get("displayName"),
                        "displayName", sec.get("displayName"), "type", 3, "listType", 3, "isShowHead", books.size() % 2,
                        "list", books);
                // SubSection.items is a string holding JSON, which the app parses per type
                subs.add(Json.map("id", sec.get("id"), "displayName", sec.get("displayName"), "type", 3,
                        "subTitle", "", "items", Json.write(List.of(bookList))));
            }
            Object id = ch.get("id");
            out.add(Json.map("id", id, "name", ch.get("name"), "type", ch.get("type") == null ? 0 : ch.get("type"),
                    "choice", channelId == ((Number) id).longValue() || (channelId <= 0 && out.isEmpty()) ? 1 : 0,
                    "feedPage", 0, "list", subs));
        }
        return out;
    }
}
