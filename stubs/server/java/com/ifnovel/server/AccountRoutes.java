package com.ifnovel.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Account endpoints beside UserRoutes: the Google and Facebook logins (codes 119, 120), which
 * answer with the account bound to that sign-in id (a new one the first time, never the device's
 * guest account), and teenager mode (open 11 with a new password, close 12 and unlock 13 only
 * with that password).
 */
final class AccountRoutes {

    /** Envelope code for a wrong teenager-mode password. */
    static final int CODE_WRONG_PASSWORD = 1004;

    private AccountRoutes() {
    }

    static void register(BookServer s) {
        Store st = s.store;

        // sign-in id ("g:<google id>", "f:<facebook id>") -> the bound account
        Map<String, Store.User> bound = new ConcurrentHashMap<>();
        s.route("/goway/uc/app/user/login/loginByGoogle",
                r -> boundLogin(st, bound, "g:", "googleId", r.get("googleUserId"), r.get("googleUserName")));
        s.route("/goway/uc/app/user/login/loginByFacebook",
                r -> boundLogin(st, bound, "f:", "facebookBindId", r.get("facebookUserId"), r.get("facebookUserName")));

        // teenager mode: user id -> the password it was turned on with
        Map<String, String> teen = new ConcurrentHashMap<>();
        s.route("/goway/uc/app/user/teen/open", r -> {
            Store.User u = st.userOf(r);
            String password = r.get("password");
            if (password.isEmpty()) {
                return BookServer.Reply.error(CODE_WRONG_PASSWORD, "password required");
            }
            if (teen.putIfAbsent(u.userId, password) != null) {
                return BookServer.Reply.error(CODE_WRONG_PASSWORD, "teenager mode is already on");
            }
            return Json.map("isTeen", true);
        });
        s.route("/goway/uc/app/user/teen/close", r -> {
            Store.User u = st.userOf(r);
            if (!teen.remove(u.userId, r.get("password"))) {
                return BookServer.Reply.error(CODE_WRONG_PASSWORD, "wrong password");
            }
            return Json.map("isTeen", false);
        });
        s.route("/goway/uc/app/user/teen/unlock", r -> {
            Store.User u = st.userOf(r);
            String password = teen.get(u.userId);
            if (password == null || !password.equals(r.get("password"))) {
                return BookServer.Reply.error(CODE_WRONG_PASSWORD, "wrong password");
            }
            return Json.map("isTeen", true);
        });
    }

    /**
     * The shipped products as the app's price tiers (PayInfo.PriceTier): a product with VIP days
     * is a subscription (isAuto 1), the coin packs are one-off purchases.
     */
    static List<Map<String, Object>> priceTiers(Store st) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : st.list("products")) {
            Object days = p.get("vipDays");
            boolean vip = days instanceof Number && ((Number) days).intValue() > 0;
            String price = String.valueOf(p.get("price"));
            Map<String, Object> tier = Json.map("id", p.get("id"), "productId", "product_" + p.get("id"),
                    "productName", p.get("name"), "price", price,
                    "cost", Math.round(Double.parseDouble(price) * 100), "amount", p.get("coins"),
                    "days", vip ? days : 0, "isAuto", vip ? 1 : 0, "payChannel", 1, "status", 1);
            tier.put("jsonStr", Json.write(tier));
            out.add(tier);
        }
        return out;
    }

    private static Object boundLogin(Store st, Map<String, Store.User> bound, String kind, String idField,
                                     String signInId, String name) {
        if (signInId.isEmpty()) {
            return BookServer.Reply.error(BookServer.CODE_NOT_FOUND, "no sign-in id");
        }
        Store.User u = bound.computeIfAbsent(kind + signInId, k -> {
            // bound to the sign-in id, not to a device: the device login keeps its guest
            Store.User created = st.newUser("");
            created.bound = true;
            if (!name.isEmpty()) {
                created.nickName = name;
            }
            return created;
        });
        Map<String, Object> out = st.userJson(u);
        out.put(idField, signInId);
        out.put("bindState", 1);
        out.put("isBind", 1);
        return out;
    }
}
