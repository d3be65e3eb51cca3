package com.ifnovel.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Classify endpoints in the forms the classify screens read: the classify index (action 74) as a
 * ClassifyListResponse of first-level classifies, each holding the data file's categories as its
 * second level with their list tabs; the category book list (action 82) filtered by category,
 * finished state and order; and the rank screen (75) and rank book lists (76).
 */
final class DiscoveryRoutes {

    /** The one first-level classify; its second level is every category of the data file. */
    static final long ALL_STORIES_ID = 100;
    static final String ALL_STORIES_NAME = "All Stories";

    private DiscoveryRoutes() {
    }

    static void register(BookServer s) {
        Store st = s.store;

        // classify index: a request with classify asks for that first-level entry's page
        s.route("/goway/goread/app/classify/v4/index", r -> {
            if (r.params.containsKey("channelId")) {
                return StoreRoutes.vaultTabs(st, 0); // the book vault asks by channel
            }
            long wanted = r.num(0, "classify");
            List<Map<String, Object>> list = new ArrayList<>();
            if (wanted <= 0 || wanted == ALL_STORIES_ID) {
                list.add(firstLevel(st));
            }
            return Json.map("list", list);
        });

        // rank screen (75) and one rank's books (76, a plain list of RankBook)
        s.route("/goway/goread/app/rank/v4/index", r -> rankIndex(st, r));
        s.route("/goway/goread/app/rank/v4/searchBook", r -> rankBooks(st, r, r.num(0, "rankId")));

        // books of a category: classifySecondList (or classify) is the category id; fullFlag 1
        // keeps finished books; orderBy "words" sorts the longest first
        s.route("/goway/goread/app/classify/v352/search", r -> {
            long cat = r.num(0, "classifySecondList");
            if (cat <= 0) {
                cat = r.num(0, "classify");
            }
            boolean finishedOnly = "1".equals(r.get("fullFlag"));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> b : st.books.values()) {
                boolean inCategory = cat <= 0 || cat == ALL_STORIES_ID
                        || ((Number) b.get("categoryId")).longValue() == cat;
                if (inCategory && (!finishedOnly || ((Number) b.get("status")).intValue() == 1)) {
                    found.add(st.bookJson(b));
                }
            }
            if ("words".equals(r.get("orderBy"))) {
                found.sort((a, b) -> Long.compare(((Number) b.get("words")).longValue(),
                        ((Number) a.get("words")).longValue()));
            }
            return Json.map("count", found.size(), "list", BookRoutes.page(r, found));
        });
    }

    /**
     * RankBookResponse of the rank screen: one top tab (the first-level classify) whose rank
     * navigation is the data file's ranks, the chosen rank (rankId, else the first) marked; and
     * that rank's first page of books.
     */
    private static Map<String, Object> rankIndex(Store st, Req r) {
        long rankId = r.num(0, "rankId");
        List<Map<String, Object>> ranks = st.list("ranks");
        long chosen = ((Number) ranks.get(0).get("id")).longValue();
        for (Map<String, Object> rank : ranks) {
            if (((Number) rank.get("id")).longValue() == rankId) {
                chosen = rankId;
            }
        }
        List<Map<String, Object>> nav = new ArrayList<>();
        for (Map<String, Object> rank : ranks) {
            long id = ((Number) rank.get("id")).longValue();
            nav.add(Json.map("id", id, "name", rank.get("name"), "displayName", rank.get("name"),
                    "intro", "", "choice", id == chosen ? 1 : 0, "tagNavList", new ArrayList<>()));
        }
        Map<String, Object> tab = Json.map("classify", Json.map("id", ALL_STORIES_ID, "name", ALL_STORIES_NAME),
                "choice", 1, "rankNavList", nav);
        return Json.map("topList", List.of(tab), "bookList", rankBooks(st, r, chosen));
    }

    /** The rank's books in rank order, one page, each opening its detail. */
    private static List<Map<String, Object>> rankBooks(Store st, Req r, long rankId) {
        for (Map<String, Object> rank : st.list("ranks")) {
            if (((Number) rank.get("id")).longValue() == rankId) {
                return BookRoutes.page(r, BookRoutes.withDetailLinks(st.booksJson((List<?>) rank.get("bookIds"))));
            }
        }
        return new ArrayList<>();
    }

    /** BookClassifyBean: id, name and secondClassify.secondList of ClassifyBean per category. */
    private static Map<String, Object> firstLevel(Store st) {
        List<Map<String, Object>> second = new ArrayList<>();
        for (Map<String, Object> c : st.list("categories")) {
            long id = ((Number) c.get("id")).longValue();
            List<Map<String, Object>> books = new ArrayList<>();
            StringBuilder recommend = new StringBuilder();
            for (Map<String, Object> b : st.books.values()) {
                if (((Number) b.get("categoryId")).longValue() == id) {
                    books.add(Json.map("id", Store.bookId(b), "bookName", b.get("bookName"),
                            "bookPic", st.baseUrl + b.get("cover"), "authorName", b.get("authorName"),
                            "classifySecondName", c.get("name"), "words", b.get("words")));
                    if (books.size() <= 3) {
                        recommend.append(recommend.length() == 0 ? "" : ",").append(b.get("authorName"));
                    }
                }
            }
            List<Map<String, Object>> tabs = List.of(
                    Json.map("title", "Newest", "name", "Newest", "filed", "isNew", "orderBy", "new",
                            "referId", id, "seq", 1, "isDefault", 1, "status", 1, "list", new ArrayList<>()),
                    Json.map("title", "Completed", "name", "Completed", "filed", "isEnd", "orderBy", "new",
                            "referId", id, "seq", 2, "isDefault", 0, "status", 1, "list", new ArrayList<>()));
            second.add(Json.map("id", id, "name", c.get("name"), "parentId", ALL_STORIES_ID,
                    "imgUrl", "", "recommend", recommend.toString(), "bookList", books, "list", tabs));
        }
        return Json.map("id", ALL_STORIES_ID, "name", ALL_STORIES_NAME, "parentId", 0, "choice", 1,
                "secondClassify", Json.map("id", ALL_STORIES_ID, "name", ALL_STORIES_NAME, "secondList", second),
                "tagTypeList", new ArrayList<>(), "navList", new ArrayList<>());
    }
}
