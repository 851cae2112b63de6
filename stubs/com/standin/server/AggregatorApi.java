/* Part of the stand-in for the platform API server and the aggregator server (StandInServer), not the real ones:
 * the aggregator that com.calbefen.verify.AuthRequest / OrderRequest / LogoutRequest call. Checks the signature
 * with the game's app key, verifies the channel login it is handed (a platform login against the platform
 * stand-in's users, a Nox login by its fields) and issues aggregator users, tokens and order ids. */
package com.standin.server;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class AggregatorApi {

    private final Map<String, JSONObject> usersBySdkId = new HashMap<String, JSONObject>();
    private final Map<String, JSONObject> usersById = new HashMap<String, JSONObject>();
    private final Map<String, JSONObject> orders = new HashMap<String, JSONObject>();
    private int nextUserId = 200001, nextOrder = 1;

    private final String appKey;
    private final PlatformApi platform;

    AggregatorApi(String appKey, PlatformApi platform) {
        this.appKey = appKey;
        this.platform = platform;
    }

    synchronized JSONObject handle(String path, JSONObject req) throws Exception {
        if (!WireCodec.signed(req, appKey)) return fail("签名错误");
        if (path.equals("/agg/auth")) {
            String login = req.optString("extension"), sdkUserId, sdkUserName;
            if (field(login, "token") != null) {  // the platform SDK's LogincallBack
                PlatformApi.User u = platform.find(field(login, "userID"));
                if (u == null || u.token.length() == 0 || !u.token.equals(field(login, "token"))) return fail("登录验证失败");
                sdkUserId = u.id;
                sdkUserName = u.name;
            } else {  // the Nox SDK's KSUserEntity
                sdkUserId = field(login, "uid");
                sdkUserName = field(login, "userName");
                if (sdkUserId == null || field(login, "accessToken") == null) return fail("登录验证失败");
            }
            String sdk = req.optString("sdk");
            JSONObject user = usersBySdkId.get(sdk + "/" + sdkUserId);
            if (user == null) {
                user = new JSONObject().put("userID", "" + nextUserId++).put("sdk", sdk).put("sdkUserID", sdkUserId);
                usersBySdkId.put(sdk + "/" + sdkUserId, user);
                usersById.put(user.getString("userID"), user);
            }
            user.put("sdkUserName", sdkUserName).put("userName", sdkUserName)
                    .put("token", UUID.randomUUID().toString().replace("-", ""));
            return ok(new JSONObject(user.toString()).put("gid", req.optString("gid")).put("extension", ""));
        }
        JSONObject user = usersById.get(req.optString("userID"));
        if (user == null || user.optString("token").length() == 0) return fail("用户未登录");
        if (path.equals("/agg/order")) {
            int price;
            try {
                price = Integer.parseInt(req.optString("price"));
            } catch (NumberFormatException e) {
                return fail("价格错误");
            }
            if (price <= 0 || req.optString("productId").length() == 0) return fail("订单信息错误");
            String orderId = "" + System.currentTimeMillis() + nextOrder++;
            orders.put(orderId, new JSONObject(req.toString()).put("orderId", orderId).put("state", 1));
            return ok(new JSONObject().put("orderId", orderId).put("extension", req.optString("extension")));
        }
        if (path.equals("/agg/logout")) {
            user.put("token", "");
            return new JSONObject().put("code", 1).put("msg", "登出成功");
        }
        return fail("接口不存在");
    }

    /** A quoted field of the channel's login text (its fields are joined as text, not always valid JSON). */
    private static String field(String login, String key) {
        Matcher m = Pattern.compile("\"" + key + "\":\"([^\"]+)\"").matcher(login);
        return m.find() ? m.group(1) : null;
    }

    private static JSONObject ok(JSONObject data) throws Exception {
        return new JSONObject().put("code", 1).put("msg", "").put("data", data);
    }

    private static JSONObject fail(String msg) throws Exception {
        return new JSONObject().put("code", 0).put("msg", msg);
    }
}
