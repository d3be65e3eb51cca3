package com.ifnovel.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The server's state: the catalogue read from bookserver/data.json (books with chapters,
 * categories, ranks, bookstore channels) and what users write while the server runs (accounts,
 * shelves, cloud shelves, progress, reading time, sign-in, coins, orders), kept in memory.
 */
final class Store {

    final Map<String, Object> data;
    final Map<Long, Map<String, Object>> books = new LinkedHashMap<>();
    final Map<String, User> usersById = new ConcurrentHashMap<>();
    private final AtomicLong nextUserId = new AtomicLong(880001);
    private final AtomicLong nextOrderId = new AtomicLong(1);
    private volatile User lastUser;
    /** Base URL the server answers on, used in the links it hands out (chapter text, archives). */
    volatile String baseUrl = "";

    static final class User {
        final String userId;
        final String token;
        final String deviceKey;
        String nickName;
        int sex;
        long gold;
        long yyGold = 0;
        long vipEndTime = 0;
        /** Made by a sign-in (Google, Facebook) login rather than for a device: a logged-in account. */
        boolean bound;
        final Map<Long, Map<String, Object>> shelf = Collections.synchronizedMap(new LinkedHashMap<>());
        final Map<Long, Map<String, Object>> cloudShelf = Collections.synchronizedMap(new LinkedHashMap<>());
        final List<Map<String, Object>> readTimeRecords = Collections.synchronizedList(new ArrayList<>());
        long readSeconds;
        /** When the account was made: the start of its seven-day cash raffle. */
        final String createdAt = now();
        int raffleDraws;
        String lastDrawTime = "";
        double raffleCash;
        final List<String> signDays = Collections.synchronizedList(new ArrayList<>());
        final List<Map<String, Object>> orders = Collections.synchronizedList(new ArrayList<>());
        final List<Map<String, Object>> coinLog = Collections.synchronizedList(new ArrayList<>());
        /** Paid chapters this user bought with coins, as "bookId/chapterId". */
        final java.util.Set<String> bought = Collections.synchronizedSet(new java.util.HashSet<>());

        User(String userId, String token, String deviceKey) {
            this.userId = userId;
            this.token = token;
            this.deviceKey = deviceKey;
            this.nickName = "Reader " + userId;
        }
    }

    @SuppressWarnings("unchecked")
    Store(Map<String, Object> data) {
        this.data = data;
        for (Object o : (List<Object>) data.get("books")) {
            Map<String, Object> b = (Map<String, Object>) o;
            books.put(((Number) b.get("bookId")).longValue(), b);
        }
    }

    @SuppressWarnings("unchecked")
    static Store load() {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("bookserver/data.json")) {
            if (in == null) {
                throw new IllegalStateException("bookserver/data.json is not on the class path");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new Store((Map<String, Object>) Json.parse(out.toString(StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String key) {
        Object v = data.get(key);
        return v == null ? new ArrayList<>() : (List<Map<String, Object>>) v;
    }

    // ---------------------------------------------------------------- users

    /**
     * The user a request speaks for: by user id, then token, then device id among the parameters
     * the client sends; else the user who logged in last; else a new guest.
     */
    User userOf(Req r) {
        String id = r.get("userId", "userid", "uid", "user_id", "userID");
        if (!id.isEmpty() && usersById.containsKey(id)) {
            return usersById.get(id);
        }
        String token = r.get("token", "tokenName", "userToken");
        if (!token.isEmpty()) {
            for (User u : usersById.values()) {
                if (u.token.equals(token)) {
                    return u;
                }
            }
        }
        String device = deviceKey(r);
        if (!device.isEmpty()) {
            for (User u : usersById.values()) {
                if (device.equals(u.deviceKey)) {
                    return u;
                }
            }
        }
        User last = lastUser;
        return last != null ? last : newUser(device);
    }

    static String deviceKey(Req r) {
        return r.get("deviceId", "udid2", "udid", "androidId", "oaid", "imei", "aid", "aId");
    }

    User newUser(String deviceKey) {
        String id = String.valueOf(nextUserId.getAndIncrement());
        User u = new User(id, UUID.randomUUID().toString().replace("-", ""), deviceKey);
        u.gold = ((Number) data.get("startCoins")).longValue();
        usersById.put(id, u);
        lastUser = u;
        return u;
    }

    /** Auto-login: the known user for this id/token/device, or a new one. */
    User login(Req r) {
        String id = r.get("userId", "userid", "uid", "user_id", "userID");
        String token = r.get("token", "tokenName", "userToken");
        String device = deviceKey(r);
        for (User u : usersById.values()) {
            if ((!id.isEmpty() && u.userId.equals(id)) || (!token.isEmpty() && u.token.equals(token))
                    || (!device.isEmpty() && device.equals(u.deviceKey))) {
                lastUser = u;
                return u;
            }
        }
        return newUser(device);
    }

    Map<String, Object> userJson(User u) {
        boolean vip = u.vipEndTime > System.currentTimeMillis();
        return Json.map(
                "id", Long.parseLong(u.userId),
                "userId", u.userId,
                "token", u.token,
                "nickName", u.nickName,
                "image", baseUrl + "/covers/avatar.png",
                "sex", u.sex,
                "phone", "",
                "status", 1,
                "isBind", 0,
                "isVip", vip ? 1 : 0,
                "vipEndTime", vip ? time(u.vipEndTime) : "",
                "wallet", Json.map("gold", u.gold, "yyGold", u.yyGold),
                "acctInfo", Json.map("amount", u.yyGold, "coins", u.gold));
    }

    synchronized void addCoins(User u, long coins, String reason) {
        u.gold += coins;
        u.coinLog.add(Json.map("coins", coins, "reason", reason, "time", now()));
    }

    long newOrderId() {
        return nextOrderId.getAndIncrement();
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    /** A time in the "yyyy-MM-dd HH:mm:ss" form the app parses (VIP end times among them). */
    static String time(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new java.util.Date(millis));
    }

    static String today() {
        return new java.text.SimpleDateFormat("yyyyMMdd", Locale.US).format(new java.util.Date());
    }

    // ---------------------------------------------------------------- books

    Map<String, Object> book(long id) {
        return books.get(id);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> chapters(Map<String, Object> b) {
        return (List<Map<String, Object>>) b.get("chapters");
    }

    static long bookId(Map<String, Object> b) {
        return ((Number) b.get("bookId")).longValue();
    }

    /**
     * A chapter id is the book id plus the chapter number (1-based), as the app numbers them
     * (AppWidget, the book download): book 1001's chapter 3 is 1004. Ids of different books
     * overlap, so the book id always comes with it.
     */
    static long chapterId(Map<String, Object> b, int index) {
        return bookId(b) + index + 1;
    }

    /** The book and index of a chapter id of that book, or null. */
    Object[] findChapter(long bookId, long chapterId) {
        Map<String, Object> b = books.get(bookId);
        if (b == null) {
            return null;
        }
        int index = (int) (chapterId - bookId) - 1;
        if (index < 0 || index >= chapters(b).size()) {
            return null;
        }
        return new Object[]{b, index};
    }

    String categoryName(long id) {
        for (Map<String, Object> c : list("categories")) {
            if (((Number) c.get("id")).longValue() == id) {
                return (String) c.get("name");
            }
        }
        return "";
    }

    /**
     * One book as every list and detail bean of the app reads it. The app's beans name the same
     * thing differently (bookPic/bookCover, authorName/author, id/bookId), so each alias is sent.
     * Ids that callers parse from strings are sent as strings.
     */
    Map<String, Object> bookJson(Map<String, Object> b) {
        long id = bookId(b);
        List<Map<String, Object>> ch = chapters(b);
        long cat = ((Number) b.get("categoryId")).longValue();
        int status = ((Number) b.get("status")).intValue();
        String cover = baseUrl + b.get("cover");
        long words = ((Number) b.get("words")).longValue();
        long readers = 1000 + (id % 7) * 311;
        String wordsDesc = String.format(Locale.US, "%.1fk words", words / 1000.0);
        String first = String.valueOf(chapterId(b, 0));
        String last = String.valueOf(chapterId(b, ch.size() - 1));
        Map<String, Object> m = Json.map(
                "bookId", id,
                "id", id,
                "bookName", b.get("bookName"),
                "bookTitle", b.get("bookName"),
                "authorName", b.get("authorName"),
                "author", b.get("authorName"),
                "authorId", id,
                "bookPic", cover,
                "bookCover", cover,
                "coverUrl", cover,
                "intro", b.get("intro"),
                "desc", b.get("intro"),
                "classify", cat,
                "classifyName", categoryName(cat),
                "classifyTag", categoryName(cat),
                "classifyOrTag", categoryName(cat),
                "classifySecondName", categoryName(cat),
                "tag", categoryName(cat),
                "words", words,
                "wordsDesc", wordsDesc,
                "words_desc", String.format(Locale.US, "%.1f万字", words / 10000.0),
                "fullFlag", status,
                "status", status,
                "chapterCount", ch.size(),
                "firstChapterId", first,
                "latestChapterId", Long.parseLong(last),
                "latestChapterName", ch.get(ch.size() - 1).get("title"),
                "updateTime", b.get("updateTime"),
                "readers", readers,
                "readerDesc", String.valueOf(readers),
                "readerInfo", wordsDesc + " | " + readers + " readers",
                "exponentDesc", readers + " readers",
                "recordId", id,
                "score", String.format(Locale.US, "%.1f", 8.0 + (id % 10) / 10.0),
                "readerOrScore", String.format(Locale.US, "%.1f", 8.0 + (id % 10) / 10.0),
                "introOrRec", b.get("intro"),
                "isFee", 0,
                "isVipFree", 0,
                "maxFreeCount", ch.size(),
                "copyrightName", "Book Server",
                "source", 1,
                "tips", "",
                "recommend", "");
        return m;
    }

    List<Map<String, Object>> booksJson(List<?> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : ids) {
            Map<String, Object> b = books.get(((Number) o).longValue());
            if (b != null) {
                out.add(bookJson(b));
            }
        }
        return out;
    }

    /** Books whose title or author contains the keyword (case-insensitive). */
    List<Map<String, Object>> search(String keyword) {
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> out = new ArrayList<>();
        if (k.isEmpty()) {
            return out;
        }
        for (Map<String, Object> b : books.values()) {
            String title = String.valueOf(b.get("bookName")).toLowerCase(Locale.ROOT);
            String author = String.valueOf(b.get("authorName")).toLowerCase(Locale.ROOT);
            if (title.contains(k) || author.contains(k)) {
                out.add(bookJson(b));
            }
        }
        return out;
    }

    /** The chapter list entries as ChapterInfo reads them. */
    List<Map<String, Object>> chapterListJson(Map<String, Object> b) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> ch = chapters(b);
        for (int k = 0; k < ch.size(); k++) {
            out.add(chapterJson(b, k));
        }
        return out;
    }

    Map<String, Object> chapterJson(Map<String, Object> b, int k) {
        List<Map<String, Object>> ch = chapters(b);
        long id = chapterId(b, k);
        String title = (String) ch.get(k).get("title");
        String text = (String) ch.get(k).get("text");
        return Json.map(
                "bookId", bookId(b),
                "bookID", bookId(b),
                "chapterId", id,
                "chapterID", id,
                "chapterName", title,
                "chapterIndex", k + 1,
                "chapterCount", ch.size(),
                "previousChapterId", k == 0 ? "firstpage" : String.valueOf(id - 1),
                "nextChapterId", k == ch.size() - 1 ? "lastpage" : String.valueOf(id + 1),
                "contentUrl", baseUrl + "/content/" + bookId(b) + "/" + id + ".txt",
                "digest", Integer.toHexString((title + text).hashCode()),
                "words", text.length(),
                "isFee", ReaderRoutes.price(b, k) > 0 ? 1 : 0,
                "isVip", 0,
                "isLocked", 0,
                "chapterType", 0,
                "maxFreeCount", ch.size());
    }

    /** The text the content URL answers: title, newline, body. */
    static String chapterText(Map<String, Object> b, int k) {
        Map<String, Object> c = chapters(b).get(k);
        return c.get("title") + "\n" + c.get("text");
    }
}
