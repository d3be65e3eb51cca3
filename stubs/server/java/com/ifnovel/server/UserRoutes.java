package com.ifnovel.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Account endpoints, per user: auto-login and the other logins, account and VIP state, personal
 * centre, sign-in and coins, reading time and reading-time rewards, coin exchange, products and
 * orders. Orders are recorded and stay unpaid: no payment is ever confirmed here.
 */
final class UserRoutes {

    /** Coins a reading-time or ad task pays. */
    static final int TASK_COINS = 10;
    /** Coins one day of VIP costs in the offline download config. */
    static final int VIP_DAY_COINS = 100;
    /** Envelope code when the user has too few coins. */
    static final int CODE_NOT_ENOUGH_COINS = 1002;

    private UserRoutes() {
    }

    @SuppressWarnings("unchecked")
    static void register(BookServer s) {
        Store st = s.store;

        // code 7 and the other logins: a user id and token; the same device gets the same user
        BookServer.Route login = r -> st.userJson(st.login(r));
        s.route("/assemble/app/auth/autoLogin", login);
        // (Google and Facebook logins: AccountRoutes)
        for (String p : new String[]{"loginByPhone", "loginByQQ", "loginByWechatCode", "loginByYM"}) {
            s.route("/goway/uc/app/user/login/" + p, login);
        }
        s.route("/goway/benefit/app/account/register", login);
        s.route("/goway/uc/app/user/login/logout", r -> Json.map());
        s.route("/goway/uc/app/user/updateSex", r -> {
            Store.User u = st.userOf(r);
            // the app sends its Gender's name: "girl" is sex 1, "boy" sex 2
            String sex = r.get("updateSex");
            u.sex = "girl".equals(sex) ? 1 : "boy".equals(sex) ? 2 : u.sex;
            return st.userJson(u);
        });
        s.route("/goway/uc/app/user/bind/checkBind", r -> Json.map("phone", 0, "wechat", 0, "google", 0, "facebook", 0));

        // account and VIP (98, 14), personal centre (58)
        s.route("/goway/uc/app/account/getAccount", r -> account(st.userOf(r)));
        s.route("/assemble/app/read/getVipInfo", r -> vip(st.userOf(r)));
        s.route("/assemble/app/ucenter/home", r -> {
            Store.User u = st.userOf(r);
            // loginType 1: an account bound to a sign-in, else a guest
            Map<String, Object> info = st.userJson(u);
            info.put("loginType", u.bound ? 1 : 0);
            return Json.map("personInfo", Json.map("userInfo", info), "account", account(u), "vipInfo", vip(u),
                    "links", links(st), "modules", Json.map("extraMenu", Json.map("list", List.of(
                            Json.map("id", 1, "name", "Reading history", "url", "evveza://readHistory"),
                            Json.map("id", 2, "name", "Messages", "url", "evveza://msg/list"),
                            Json.map("id", 3, "name", "Settings", "url", "evveza://setting?aboutUrl=" + query(st, "about")
                                    + "&cancelUrl=" + query(st, "cancelAccount") + "&bindPhoneUrl=" + query(st, "bindPhone"))))));
        });
        // the pages the personal centre's links open in a web view: data.json's "pages"
        s.routePrefix("/pages/", r -> {
            Map<?, ?> page = (Map<?, ?>) ((Map<?, ?>) st.data.get("pages")).get(r.path.substring("/pages/".length()));
            if (page == null) {
                return BookServer.Reply.error(BookServer.CODE_NOT_FOUND, "no such page");
            }
            return BookServer.Reply.raw(("<html><head><title>" + page.get("title") + "</title></head><body><h1>"
                    + page.get("title") + "</h1><p>" + page.get("text") + "</p></body></html>")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });

        // sign-in: state (80, 81), seven-day config (116), sign (115), video check (117)
        BookServer.Route signState = r -> signState(st, st.userOf(r));
        s.route("/goway/act/app/signin/getSignInState", signState);
        s.route("/goway/act/app/assemble/getShelfBenefit", signState);
        s.route("/goway/act/app/sevenSignin/getConf", signState);
        s.route("/goway/act/app/sevenSignin/award", r -> {
            Store.User u = st.userOf(r);
            String today = Store.today();
            synchronized (u) {
                if (u.signDays.contains(today)) {
                    return BookServer.Reply.error(1003, "already signed in today");
                }
                List<?> rewards = (List<?>) st.data.get("signInRewards");
                long coins = ((Number) rewards.get(u.signDays.size() % rewards.size())).longValue();
                u.signDays.add(today);
                st.addCoins(u, coins, "sign-in");
                Map<String, Object> out = signState(st, u);
                out.put("coins", coins);
                out.put("amount", coins);
                return out;
            }
        });
        s.route("/goway/act/app/sevenSignin/checkVideoCB", r -> Json.map("status", 1));

        // reading time (30) and reading-time / ad rewards
        s.route("/goway/act/app/task/addBatchTimerRcd", r -> {
            Store.User u = st.userOf(r);
            long seconds = r.num(0, "readTime", "time", "seconds", "duration");
            if (r.json instanceof List) {
                for (Object o : (List<?>) r.json) {
                    Object t = o instanceof Map ? ((Map<?, ?>) o).get("readTime") : null;
                    seconds += t == null ? 0 : (long) Double.parseDouble(t.toString());
                }
            }
            synchronized (u) {
                u.readSeconds += seconds;
                u.readTimeRecords.add(Json.map("seconds", seconds, "bookId", r.get("bookId"), "time", Store.now()));
            }
            return Json.map("readTime", u.readSeconds, "totalReadTime", u.readSeconds);
        });
        BookServer.Route readTask = r -> Json.map("readTime", st.userOf(r).readSeconds, "coins", st.userOf(r).gold,
                "list", new ArrayList<>());
        s.route("/goway/act/app/task/getReadTask", readTask);
        s.route("/goway/act/app/task/getReadAgeTask", readTask);
        BookServer.Route reward = r -> {
            Store.User u = st.userOf(r);
            st.addCoins(u, TASK_COINS, r.path);
            return Json.map("coins", TASK_COINS, "amount", TASK_COINS, "gold", u.gold);
        };
        for (String p : new String[]{"readAgeReqReward", "onGoingReadReward", "updateFullScreenStatus",
                "finishEasyGrowAd", "newBookReward", "firstLogin", "readAgeCheckVideoCB"}) {
            s.route("/goway/act/app/task/" + p, reward);
        }
        s.route("/goway/act/app/task/newBookUpload", r -> Json.map());
        s.route("/goway/act/app/comnSw/readerNewAward", r -> Json.map("prizeType", 0, "amount", 0));
        s.route("/goway/act/app/desktopCompAward", r -> Json.map("prizeType", 0, "amount", 0));
        s.route("/assemble/app/video/getSign", r -> Json.map("sign", "", "extra", ""));

        // coins for the offer chosen (102, 67): excId and gearLevel name an offer of the reading-task
        // config's coinExchange and its level, which sets the price; type 1 buys its amount in
        // minutes without ads (kept by the app), any other type its amount in VIP days
        BookServer.Route exchange = r -> {
            Store.User u = st.userOf(r);
            Map<?, ?> level = exchangeLevel(st, r.num(-1, "excId"), r.num(-1, "gearLevel"));
            if (level == null) {
                return BookServer.Reply.error(BookServer.CODE_NOT_FOUND, "no such offer");
            }
            long cost = ((Number) level.get(((Number) level.get("isFirst")).intValue() == 1 ? "firstCoins" : "coins")).longValue();
            long amount = ((Number) level.get("amount")).longValue();
            boolean adFree = r.num(0, "type") == 1;
            synchronized (st) {
                if (u.gold < cost) {
                    return BookServer.Reply.error(CODE_NOT_ENOUGH_COINS, "not enough coins");
                }
                st.addCoins(u, -cost, adFree ? "ad-free exchange" : "vip exchange");
                if (!adFree) {
                    long start = Math.max(System.currentTimeMillis(), u.vipEndTime);
                    u.vipEndTime = start + amount * 24L * 3600 * 1000;
                }
            }
            return adFree ? Json.map("freeTime", amount, "coins", u.gold) : vip(u);
        };
        s.route("/goway/act/app/coinsExc/exchange", exchange);
        s.route("/goway/act/app/coinVip/exchange", exchange);
        s.route("/goway/act/app/coinsExc/getOffLineDLConf", r -> Json.map("coins", VIP_DAY_COINS, "days", 1));

        // products and orders: orders are kept and stay unpaid
        // "googleList": the same products as the price tiers the recharge page (PayInfo) reads
        BookServer.Route products = r -> Json.map("list", st.list("products"), "googleList", AccountRoutes.priceTiers(st));
        s.route("/assemble/app/productV3/getValidList", products);
        s.route("/assemble/app/vipBuy/home", products);
        BookServer.Route order = r -> {
            Store.User u = st.userOf(r);
            // the price tier the app sends as "product" (its JSON): what the recharge record shows
            Map<?, ?> tier = r.get("product").startsWith("{") ? (Map<?, ?>) Json.parse(r.get("product")) : Map.of();
            String productId = r.get("productId", "goodsId", "id");
            Map<String, Object> o = Json.map("orderId", String.valueOf(st.newOrderId()),
                    "productId", productId.isEmpty() && tier.get("productId") != null ? tier.get("productId") : productId,
                    "status", 0, "payStatus", 0, "paid", false, "time", Store.now(),
                    "amount", tier.get("amount") instanceof Number ? tier.get("amount") : 0,
                    "payAmountDesc", tier.isEmpty() ? "" : tier.get("productName") + ", " + tier.get("price"));
            // the prepay form the app's order listener reads: order_id and a prepay JSON with trade_no,
            // and for a subscription (contract_pay) the contract_code billing needs
            o.put("createTime", o.get("time"));
            o.put("order_id", o.get("orderId"));
            Map<String, Object> prepay = Json.map("trade_no", o.get("orderId"));
            if (r.path.endsWith("/contract_pay")) {
                prepay.put("contract_code", "contract_" + o.get("orderId"));
            }
            o.put("prepay", Json.write(prepay));
            u.orders.add(o);
            return o;
        };
        s.route("/goway/reader/goway/h5/recharge/android/wap_pay", order);
        s.route("/goway/reader/goway/h5/recharge/android/contract_pay", order);
        BookServer.Route checking = r -> {
            Store.User u = st.userOf(r);
            String id = r.get("orderId", "order_id", "outTradeNo");
            synchronized (u.orders) {
                for (Map<String, Object> o : u.orders) {
                    if (o.get("orderId").equals(id)) {
                        return o;
                    }
                }
            }
            return Json.map("orderId", id, "status", 0, "payStatus", 0, "paid", false);
        };
        s.route("/api/recharge/checking", checking);
        s.route("/goway/reader/goway/h5/recharge/checking", checking);
        // a purchase notice is recorded on its order (result and amount), but nothing here confirms a payment
        s.route("/goway/reader/goway/h5/recharge/android/google_pay_notify", r -> {
            Object o = checking.handle(r);
            // an order made here (with order_id), not checking's answer for an unknown id
            if (o instanceof Map && ((Map<?, ?>) o).containsKey("order_id")) {
                ((Map<String, Object>) o).put("notice", Json.map("returnCode", r.get("return_code"),
                        "returnData", r.get("return_data"), "amount", r.num(0, "amount")));
            }
            return o;
        });
        s.route("/goway/uc/app/account/getYBRechargeList", r -> Json.map("list", BookRoutes.page(r, st.userOf(r).orders)));
        s.route("/goway/ads/app/vip/getUserRcdList", r -> Json.map("list", new ArrayList<>()));
        // spending: the user's chapter purchases (the coin log's "chapter bookId/chapterId" entries),
        // per book (ConsumeRecord) and, for one book, per chapter (ChapterRecord)
        s.route("/assemble/app/asset/getBookList", r -> {
            Map<Long, Map<String, Object>> perBook = new java.util.LinkedHashMap<>();
            for (Object[] p : chapterPurchases(st, st.userOf(r))) {
                Map<String, Object> book = st.bookJson(st.book((Long) p[0]));
                Map<String, Object> row = perBook.computeIfAbsent((Long) p[0], id -> Json.map("bookId", id,
                        "bookName", book.get("bookName"), "bookPic", book.get("bookPic"), "totalCost", 0L, "isDel", 0));
                row.put("totalCost", (Long) row.get("totalCost") + (Long) p[2]);
                row.put("updateTime", p[3]);
            }
            return Json.map("list", BookRoutes.page(r, new ArrayList<>(perBook.values())));
        });
        s.route("/assemble/app/asset/getBookDetailList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object[] p : chapterPurchases(st, st.userOf(r))) {
                Object[] found = p[0].equals(r.num(0, "bookId")) ? st.findChapter((Long) p[0], (Long) p[1]) : null;
                if (found != null) {
                    rows.add(Json.map("chapterId", p[1], "createTime", p[3], "payTypeDesc", "-" + p[2] + " coins",
                            "name", Store.chapters((Map<String, Object>) found[0]).get((Integer) found[1]).get("title")));
                }
            }
            return Json.map("list", BookRoutes.page(r, rows));
        });
        s.route("/goway/uc/app/withdraw/order/list", r -> Json.map("list", new ArrayList<>()));
    }

    /**
     * PersonalData.Links: login and the reading preference open the app's own screens (the
     * fragment only needs them set); the rest (recharge too) are pages of this server.
     */
    static Map<String, Object> links(Store st) {
        Map<String, Object> links = Json.map("login", "evveza://login/bookWelfare", "preference", "evveza://tab/ucenter");
        for (Object name : ((Map<?, ?>) st.data.get("pages")).keySet()) {
            links.put((String) name, page(st, (String) name));
        }
        return links;
    }

    static String page(Store st, String name) {
        return st.baseUrl + "/pages/" + name;
    }

    /** The level of data.json's coin exchange offer with that id (its first level when none is named). */
    static Map<?, ?> exchangeLevel(Store st, long excId, long gearLevel) {
        Map<?, ?> offers = (Map<?, ?>) ((Map<?, ?>) ((Map<?, ?>) st.data.get("config")).get(RewardRoutes.READ_CFG)).get("coinExchange");
        for (Object offer : offers.values()) {
            if (((Number) ((Map<?, ?>) offer).get("id")).longValue() == excId) {
                for (Object level : (List<?>) ((Map<?, ?>) offer).get("levelList")) {
                    if (gearLevel < 0 || ((Number) ((Map<?, ?>) level).get("id")).longValue() == gearLevel) {
                        return (Map<?, ?>) level;
                    }
                }
            }
        }
        return null;
    }

    /** A page's address as a query parameter value. */
    static String query(Store st, String name) {
        return java.net.URLEncoder.encode(page(st, name), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The user's chapter purchases, oldest first: book id, chapter id, coins paid, time. */
    static List<Object[]> chapterPurchases(Store st, Store.User u) {
        List<Object[]> out = new ArrayList<>();
        synchronized (u.coinLog) {
            for (Map<String, Object> e : u.coinLog) {
                String[] key = String.valueOf(e.get("reason")).startsWith("chapter ")
                        ? String.valueOf(e.get("reason")).substring("chapter ".length()).split("/") : new String[0];
                if (key.length == 2 && st.book(Long.parseLong(key[0])) != null) {
                    out.add(new Object[]{Long.parseLong(key[0]), Long.parseLong(key[1]),
                            -((Number) e.get("coins")).longValue(), e.get("time")});
                }
            }
        }
        return out;
    }

    static Map<String, Object> account(Store.User u) {
        return Json.map("gold", u.gold, "coins", u.gold, "yyGold", u.yyGold, "amount", u.yyGold,
                "readTime", u.readSeconds);
    }

    static Map<String, Object> vip(Store.User u) {
        boolean vip = u.vipEndTime > System.currentTimeMillis();
        return Json.map("userId", u.userId, "isVip", vip ? 1 : 0, "vipState", vip ? 1 : 0,
                "vipEndTime", vip ? Store.time(u.vipEndTime) : "", "allVipEndTime", vip ? Store.time(u.vipEndTime) : "");
    }

    static Map<String, Object> signState(Store st, Store.User u) {
        List<?> rewards = (List<?>) st.data.get("signInRewards");
        List<Map<String, Object>> days = new ArrayList<>();
        for (int k = 0; k < rewards.size(); k++) {
            days.add(Json.map("day", k + 1, "coins", rewards.get(k), "signed", k < u.signDays.size() ? 1 : 0));
        }
        boolean today = u.signDays.contains(Store.today());
        // the seven-day form the app's SignData reads: prizeList (type 0: coins only), and levelId
        // (one-based) of today's prize
        List<Map<String, Object>> prizes = new ArrayList<>();
        for (int k = 0; k < rewards.size(); k++) {
            prizes.add(Json.map("id", k + 1, "levelId", k + 1, "type", 0, "coins", rewards.get(k), "amount", 0,
                    "status", k < u.signDays.size() % rewards.size() ? 1 : 0));
        }
        int level = (today ? u.signDays.size() - 1 : u.signDays.size()) % rewards.size() + 1;
        return Json.map("isSignIn", today ? 1 : 0, "todaySigned", today ? 1 : 0,
                "signDays", u.signDays.size(), "continueDays", u.signDays.size(), "list", days, "gold", u.gold,
                "id", 1, "levelId", level, "isSignInCurDay", today, "prizeList", prizes, "btnText", "Sign in");
    }
}
