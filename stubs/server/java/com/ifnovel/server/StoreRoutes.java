package com.ifnovel.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Book vault tabs (action 74 with a channelId, 47 by rank): one tab, the first-level classify,
 * with the data file's categories and ranks; a vault rank's books (78), page by page.
 *
 * <p>Book vault condition search (actions 45, 46): the condition tree of category, finished state,
 * length and order, each group's first option chosen; and the books matching the chosen
 * conditions, {@value #VAULT_PAGE_SIZE} a page.
 *
 * <p>Bookstore channel pages: a channel page (action 39, "toggle") asks for its channel's
 * modules by chanId and page and reads a plain list of SubSection; the data file's sections of
 * that channel fill the first page, and later pages are empty (the end of the channel). Registered
 * after BookRoutes, so it takes this path from BookRoutes' module list, which is the form of the
 * main screen (38), not of a channel page.
 */
final class StoreRoutes {

    static final int VAULT_PAGE_SIZE = 4;
    /** Length groups: below this many words, or this many and more. */
    static final long LONG_BOOK_WORDS = 9000;

    private StoreRoutes() {
    }

    static void register(BookServer s) {
        Store st = s.store;
        s.route("/goway/goread/app/bookStore/v4/toggle", r -> {
            long channel = r.num(0, "chanId", "channelId");
            for (Map<String, Object> module : BookRoutes.bookModules(st, channel)) {
                if (((Number) module.get("id")).longValue() == channel) {
                    return r.page() == 1 ? module.get("list") : new ArrayList<>();
                }
            }
            return new ArrayList<>(List.of());
        });

        s.route("/goway/goread/app/rank/getTreeWithBookByRankId", r -> vaultTabs(st, r.num(0, "rankId")));
        s.route("/goway/goread/app/rank/bookList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> rank : st.list("ranks")) {
                if (((Number) rank.get("id")).longValue() == r.num(0, "rankId")) {
                    for (Map<String, Object> b : BookRoutes.page(r, st.booksJson((List<?>) rank.get("bookIds")))) {
                        out.add(Json.map("id", b.get("bookId"), "bookName", b.get("bookName"), "bookPic", b.get("bookPic"),
                                "classifySecondName", b.get("classifySecondName"), "words", b.get("words"),
                                "readerDesc", String.valueOf(b.get("readers")), "units", " readers", "source", b.get("source")));
                    }
                }
            }
            return out;
        });

        s.route("/goway/goread/app/classify/getCondition", r -> {
            List<Map<String, Object>> categories = new ArrayList<>();
            categories.add(option(0, "All", ""));
            for (Map<String, Object> c : st.list("categories")) {
                categories.add(option(((Number) c.get("id")).intValue(), (String) c.get("name"), String.valueOf(c.get("id"))));
            }
            return List.of(
                    group("classifySecond", categories),
                    group("fullFlag", List.of(option(0, "All", ""), option(1, "Completed", "1"), option(2, "Ongoing", "0"))),
                    group("wordsRange", List.of(option(0, "All", ""), option(1, "Short", "0-" + (LONG_BOOK_WORDS - 1)),
                            option(2, "Long", LONG_BOOK_WORDS + "-"))),
                    group("orderBy", List.of(option(1, "Popular", "hot"), option(2, "Longest", "words"))));
        });

        // the books matching every chosen condition; an empty value is no condition
        s.route("/goway/goread/app/classify/search", r -> {
            long cat = r.num(0, "keySecond", "classify");
            String full = r.get("fullFlag");
            String[] range = r.get("wordsRange").split("-", -1);
            long min = range.length == 2 && !range[0].isEmpty() ? Long.parseLong(range[0]) : 0;
            long max = range.length == 2 && !range[1].isEmpty() ? Long.parseLong(range[1]) : Long.MAX_VALUE;
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> b : st.books.values()) {
                long words = ((Number) b.get("words")).longValue();
                if ((cat <= 0 || ((Number) b.get("categoryId")).longValue() == cat)
                        && (full.isEmpty() || full.equals(String.valueOf(b.get("status"))))
                        && words >= min && words <= max) {
                    found.add(st.bookJson(b));
                }
            }
            if ("words".equals(r.get("orderBy"))) {
                found.sort((a, b) -> Long.compare(((Number) b.get("words")).longValue(),
                        ((Number) a.get("words")).longValue()));
            } else {
                found.sort((a, b) -> Long.compare(((Number) b.get("readers")).longValue(),
                        ((Number) a.get("readers")).longValue()));
            }
            int from = (r.page() - 1) * VAULT_PAGE_SIZE;
            List<Map<String, Object>> page = from >= found.size() ? new ArrayList<>()
                    : new ArrayList<>(found.subList(from, Math.min(found.size(), from + VAULT_PAGE_SIZE)));
            return Json.map("count", found.size(), "list", page);
        });
    }

    /** BookVaultBean list: the one tab; its rank rankId (if any) chosen. */
    static List<Map<String, Object>> vaultTabs(Store st, long rankId) {
        List<Map<String, Object>> classifies = new ArrayList<>();
        for (Map<String, Object> c : st.list("categories")) {
            classifies.add(Json.map("id", c.get("id"), "name", c.get("name")));
        }
        List<Map<String, Object>> ranks = new ArrayList<>();
        for (Map<String, Object> rank : st.list("ranks")) {
            ranks.add(Json.map("id", rank.get("id"), "displayName", rank.get("name"),
                    "choice", ((Number) rank.get("id")).longValue() == rankId ? 1 : 0));
        }
        return List.of(Json.map("id", DiscoveryRoutes.ALL_STORIES_ID, "name", DiscoveryRoutes.ALL_STORIES_NAME,
                "choice", 1, "items", Json.map("classifyList", classifies, "tagList", new ArrayList<>(),
                        "roleList", new ArrayList<>(), "rankList", ranks)));
    }

    private static Map<String, Object> option(int id, String name, String value) {
        return Json.map("id", id, "name", name, "value", value);
    }

    private static Map<String, Object> group(String key, List<Map<String, Object>> options) {
        return Json.map("key", key, "choseKey", 0, "list", options);
    }
}
