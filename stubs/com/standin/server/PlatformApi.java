/* Part of the stand-in for the platform API server and the aggregator server (StandInServer), not the real ones:
 * the platform API that com.base.sdk.util.ApiClient calls. Keeps users, passwords, mail, avatars, balances, orders,
 * roles and notices in memory and answers each /game/<api> call from that state in the JSON shapes ApiResponse,
 * NoticeResult, RechargeListResult and OrderResult parse. */
package com.standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PlatformApi {

    static class User {
        String id, name, password, email = "", avatar = "", token = "", imeil = "";
        int emailBind, usernameBind, money, yxb;
        long loginTime;
        byte[] avatarBytes;
    }

    static class Order {
        String kind, outTradeNo, title, productDesc = "", payType = "", channelType = "", roleId = "", serverName = "",
                note = "", backUrl = "", gid = "", game = "";
        User user;
        int id, amount, money, yxb, status;
        long createTime, updateTime;
    }

    private final Map<String, User> usersById = new LinkedHashMap<String, User>();
    private final Map<String, User> usersByName = new HashMap<String, User>();
    private final Map<String, User> formerNames = new HashMap<String, User>();
    private final List<Order> orders = new ArrayList<Order>();
    final List<JSONObject> roles = new ArrayList<JSONObject>();
    private final List<String[]> notices = new ArrayList<String[]>();
    final List<String[]> outbox = new ArrayList<String[]>();
    private String[] update;
    private byte[] updateApk;
    private int nextUserId = 100001, nextOrderId = 1;

    private final String appKey, base;

    PlatformApi(String appKey, String base) {
        this.appKey = appKey;
        this.base = base;
    }

    synchronized JSONObject handle(String api, JSONObject req) throws Exception {
        if (!WireCodec.signed(req, appKey)) return fail(-1, "签名错误");
        if (api.equals("/public/update/infoType/")) {
            if (update == null || update[0].equals(req.optString("VersionName"))) return fail(0, "已是最新版本");
            return ok("", new JSONObject().put("Application", "Game").put("Package", update[1]).put("VersionName", update[0])
                    .put("VersionCode", update[2]).put("time", update[3]).put("size", "" + updateApk.length)
                    .put("url", base + "/apk/game.apk").put("sizeFormat", String.format("%.2fMB", updateApk.length / 1048576.0)));
        }
        if (api.equals("/public/getNotice/infoType/")) {
            JSONArray list = new JSONArray();
            for (int i = 0; i < notices.size(); i++) {
                list.put(new JSONObject().put("id", i + 1).put("title", notices.get(i)[0]).put("content", notices.get(i)[1]));
            }
            return notices.isEmpty() ? fail(0, "暂无公告").put("data", list) : ok("", list);
        }
        if (api.equals("/user/register/infoType/")) {
            String name = req.optString("username"), password = req.optString("password");
            if (!name.matches("^[a-zA-Z0-9_]{1,32}$")) return fail(-1, "用户名格式错误");
            if (password.length() == 0) return fail(-1, "请输入密码");
            if (usersByName.containsKey(name)) return fail(-1, "用户名已存在");
            User u = new User();
            u.id = "" + nextUserId++;
            u.name = name;
            u.password = password;
            usersById.put(u.id, u);
            usersByName.put(name, u);
            return loggedIn(u, req, "注册成功");
        }
        if (api.equals("/user/login/infoType/")) {
            User u = usersByName.get(req.optString("username"));
            if (u == null) return fail(-1, "用户不存在");
            if (!u.password.equals(req.optString("password"))) return fail(-1, "密码错误");
            return loggedIn(u, req, "登录成功");
        }
        if (api.equals("/user/logOut/infoType/")) {
            User u = find(req.optString("userID"));
            if (u != null) u.token = "";
            return ok("", "");
        }
        if (api.equals("/user/Agreement/infoType/")) {
            return ok("", "用户协议\n欢迎使用本游戏平台。注册即表示您同意遵守平台的服务条款，妥善保管账号与密码，不得将账号用于违法用途。平台将依法保护您的个人信息。");
        }
        if (api.equals("/user/about/infoType/")) {
            return ok("", new JSONObject().put("qq", "10000").put("weixin", "kefu").put("tel", "4000000000")
                    .put("url", base.substring("http://".length()) + "/site"));
        }
        if (api.equals("/public/advBanner/infoType/")) {
            return ok("", new JSONArray().put(new JSONObject().put("cover", base + "/img/ad.png").put("title", "游戏官网")
                    .put("url", base.substring("http://".length()) + "/site")));
        }
        if (api.equals("/user/getImeil/infoType/")) {
            JSONArray list = new JSONArray();
            for (User u : usersById.values()) {
                if (u.imeil.length() > 0 && u.imeil.equals(req.optString("imeil"))) {
                    list.put(new JSONObject().put("userID", u.id).put("username", u.name));
                }
            }
            return ok("", list);
        }
        if (api.equals("/user/resetPassEmail/infoType/")) {
            String mail = req.optString("email");
            User found = null;
            for (User u : usersById.values()) {
                if (u.emailBind == 1 && (u.email.equals(mail) || u.name.equals(mail))) found = u;
            }
            if (found == null) return fail(-1, "该邮箱未绑定账号");
            found.password = Long.toString(System.nanoTime() % 100000000L, 36) + "a1";
            outbox.add(new String[]{found.email, "找回密码", "您的账号 " + found.name + " 的新密码是：" + found.password});
            return ok("邮件已发送至" + found.email, "");
        }
        if (api.startsWith("/wealth/") && api.endsWith("Detail/infoType/")) {
            String kind = api.startsWith("/wealth/recharge") ? "PTB" : api.startsWith("/wealth/yxb") ? "YXB" : "Charge";
            for (Order o : orders) {
                if (o.kind.equals(kind) && (kind.equals("PTB") ? o.outTradeNo.equals(req.optString("orderId")) : o.id == req.optInt("id"))) {
                    return ok("", detail(o));
                }
            }
            return fail(-1, "订单不存在");
        }

        // everything below acts on a known user
        User u = find(req.optString("uid", req.optString("userID")));
        if (u == null) u = find(req.optString("aid"));
        if (u == null) return fail(-1, "用户不存在");

        if (api.equals("/wealth/uCenter/infoType/")) {
            return ok("", new JSONObject().put("username", u.name).put("money", u.money).put("yxb_num", u.yxb).put("email", u.email)
                    .put("email_bind", u.emailBind).put("url", u.avatar).put("username_bind", u.usernameBind));
        }
        if (api.equals("/user/editUserName/infoType/")) {
            String name = req.optString("username");
            if (!name.matches("^[a-zA-Z0-9_]{1,32}$")) return fail(-1, "用户名格式错误");
            if (usersByName.containsKey(name)) return fail(-16, "用户名已存在");
            if (u.usernameBind == 1) return fail(-1, "用户名只能修改一次");
            usersByName.remove(u.name);
            formerNames.put(u.name, u);
            u.name = name;
            u.usernameBind = 1;
            usersByName.put(name, u);
            return ok("修改成功", "");
        }
        if (api.equals("/user/editImage/infoType/")) {
            byte[] picture = (byte[]) req.opt("picture");  // the multipart file part
            if (picture == null || picture.length == 0) return fail(-1, "请选择图片");
            u.avatarBytes = picture;
            u.avatar = base + "/avatar/" + u.id + ".jpg";
            return ok("上传成功", u.avatar);
        }
        if (api.equals("/user/actionEmail/infoType/")) {
            String mail = req.optString("email");
            if (!mail.matches("^[\\w.\\-]+@[\\w\\-]+(\\.[\\w\\-]+)+$")) return fail(-1, "请输入正确邮箱");
            for (User other : usersById.values()) {
                if (other != u && other.emailBind == 1 && other.email.equals(mail)) return fail(-1, "该邮箱已绑定其他账号");
            }
            u.email = mail;
            u.emailBind = 1;
            return ok("update".equals(req.optString("type")) ? "邮箱修改成功" : "邮箱绑定成功", "");
        }
        if (api.equals("/user/resetPass/infoType/")) {
            if (!u.password.equals(req.optString("password"))) return fail(-1, "原始密码输入错误");
            if (req.optString("newPassword").length() == 0) return fail(-1, "请输入新密码");
            u.password = req.optString("newPassword");
            return ok("修改成功", "");
        }
        if (api.equals("/user/saveRoles/infoType/")) {
            int type = req.optInt("dataType");
            if (type < 1 || type > 5) return fail(-1, "数据类型错误");
            roles.add(new JSONObject(req.toString()).put("time", now()));
            return ok("", "");
        }
        if (api.equals("/Wealth/recharge/infoType/") || api.equals("/Wealth/payMent/infoType/")) {
            boolean topUp = api.startsWith("/Wealth/recharge");
            Order o = new Order();
            o.kind = topUp ? "PTB" : "Charge";
            o.user = u;
            o.payType = req.optString("pay_type");
            o.channelType = req.optString("channel_type");
            o.title = req.optString("productname");
            o.productDesc = req.optString("productdesc");
            o.gid = req.optString("gid");
            o.amount = topUp ? req.optInt("money") : req.optInt("amount");
            o.money = topUp ? 0 : req.optInt("money");
            o.yxb = topUp ? 0 : req.optInt("yxb");
            o.roleId = req.optString("roleid");
            o.serverName = req.optString("server_name");
            o.note = req.optString("note");
            o.backUrl = req.optString("backurl");
            if (o.amount <= 0 || o.money < 0 || o.yxb < 0 || o.money + o.yxb > o.amount) return fail(-1, "金额错误");
            if (o.money > u.money) return fail(-1, "余额不足");
            if (o.yxb > u.yxb) return fail(-1, "游戏币不足");
            boolean own = !topUp && o.payType.equals("money");
            if (own && o.money + o.yxb < o.amount) return fail(-1, "余额不足");
            if (!own && !o.payType.equals("alipay") && !o.payType.equals("nowpay")) return fail(-1, "不支持的支付方式");
            o.outTradeNo = (topUp ? "R" : "P") + System.currentTimeMillis() + nextOrderId;
            o.id = nextOrderId++;
            o.createTime = o.updateTime = now();
            orders.add(o);
            if (own) {
                settle(o);
                return ok("支付成功", new JSONObject().put("string", ""));
            }
            return ok("", new JSONObject().put("string", payRequest(o)));
        }
        if (api.equals("/wealth/rechargeList/infoType/") || api.equals("/wealth/yxb/infoType/") || api.equals("/wealth/payList/infoType/")) {
            String kind = api.startsWith("/wealth/recharge") ? "PTB" : api.startsWith("/wealth/yxb") ? "YXB" : "Charge";
            List<Order> mine = new ArrayList<Order>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                if (orders.get(i).user == u && orders.get(i).kind.equals(kind)) mine.add(orders.get(i));
            }
            int offset = Math.max(1, req.optInt("offset", 5)), from = (Math.max(1, req.optInt("page", 1)) - 1) * offset;
            JSONArray rows = new JSONArray();
            for (int i = from; i < mine.size() && i < from + offset; i++) rows.put(row(mine.get(i)));
            return ok("", new JSONObject().put("total", mine.size()).put("type", "orderlist").put("rows", rows));
        }
        return fail(-1, "接口不存在");
    }

    /** The payment provider's notice that an order was paid (see the billing stand-ins). */
    synchronized boolean paid(String outTradeNo) {
        for (Order o : orders) {
            if (o.outTradeNo.equals(outTradeNo) && o.status == 0 && o.user.money >= o.money && o.user.yxb >= o.yxb) {
                settle(o);
                return true;
            }
        }
        return false;
    }

    private void settle(Order o) {
        if (o.kind.equals("PTB")) o.user.money += o.amount;
        o.user.money -= o.money;
        o.user.yxb -= o.yxb;
        o.status = 1;
        o.updateTime = now();
    }

    /** The order string handed to the payment SDK; it tells the provider where to report payment. */
    private String payRequest(Order o) {
        if (o.payType.equals("nowpay")) {
            return "mhtOrderNo=" + o.outTradeNo + "&mhtOrderName=" + o.title + "&mhtOrderAmt=" + (o.amount - o.money - o.yxb)
                    + "&payChannelType=" + o.channelType + "&notifyUrl=" + base + "/notify";
        }
        return "out_trade_no=\"" + o.outTradeNo + "\"&subject=\"" + o.title + "\"&total_fee=\""
                + String.format("%.2f", (o.amount - o.money - o.yxb) / 100.0) + "\"&notify_url=\"" + base + "/notify\"";
    }

    private JSONObject loggedIn(User u, JSONObject req, String msg) throws Exception {
        u.token = Long.toHexString(Double.doubleToLongBits(Math.random())) + Long.toHexString(System.nanoTime());
        u.loginTime = now();
        u.imeil = req.optString("imeil");
        return ok(msg, new JSONObject().put("userID", u.id).put("userName", u.name).put("gid", req.optString("gid"))
                .put("token", u.token).put("loginTime", u.loginTime).put("extension", "{\\\"email_bind\\\":" + u.emailBind + "}"));  // quotes escaped: the client strips backslashes
    }

    private JSONObject row(Order o) throws Exception {
        return detail(o).put("is_pay", o.status).put("money_state", o.status == 1 ? o.money : 0)
                .put("yxb_state", o.status == 1 ? o.yxb : 0).put("yxb", o.yxb).put("uid", o.user.id).put("uername", o.user.name)
                .put("roleid", o.roleId).put("server_name", o.serverName).put("channel_type", o.channelType).put("backurl", o.backUrl);
    }

    private JSONObject detail(Order o) throws Exception {
        int credited = o.status == 1 ? (o.kind.equals("PTB") ? o.amount : o.money) : 0;
        return new JSONObject().put("id", o.id).put("out_trade_no", o.outTradeNo).put("money", o.kind.equals("PTB") ? o.amount : o.money)
                .put("title", o.title).put("pay_type", o.payType).put("body", o.productDesc).put("create_time", o.createTime)
                .put("update_time", o.updateTime).put("status", o.status).put("note", o.note).put("gid", o.gid)
                .put("userID", o.user.id).put("yxb_num", o.kind.equals("YXB") ? o.amount : o.yxb).put("game", o.game)
                .put("money_status", credited).put("yxb_status", o.status == 1 ? o.yxb : 0).put("amount", o.amount)
                .put("productname", o.title).put("productdesc", o.productDesc);
    }

    /** By id first, then by the current name, then by a name the user had before a rename. */
    User find(String key) {
        User u = usersById.get(key);
        if (u == null) u = usersByName.get(key);
        return u != null ? u : formerNames.get(key);
    }

    // operator's back office: what the platform publishes or grants, not requested by the client
    synchronized void addNotice(String title, String content) {
        notices.add(new String[]{title, content});
    }

    synchronized void clearNotices() {
        notices.clear();
    }

    synchronized void grantCoins(String idOrName, int cents, String game) {
        Order o = new Order();
        o.kind = "YXB";
        o.user = find(idOrName);
        o.amount = cents;
        o.game = game;
        o.title = "游戏币发放";
        o.status = 1;
        o.id = nextOrderId++;
        o.outTradeNo = "Y" + System.currentTimeMillis() + o.id;
        o.createTime = o.updateTime = now();
        o.user.yxb += cents;
        orders.add(o);
    }

    synchronized void publishUpdate(String packageName, String versionName, String versionCode, byte[] apk) {
        update = new String[]{versionName, packageName, versionCode, "" + now()};
        updateApk = apk;
    }

    synchronized byte[] file(String path) {
        if (path.equals("/apk/game.apk")) return updateApk;
        for (User u : usersById.values()) {
            if (path.equals("/avatar/" + u.id + ".jpg")) return u.avatarBytes;
        }
        return null;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JSONObject ok(String msg, Object data) throws Exception {
        return new JSONObject().put("code", 1).put("msg", msg).put("data", data);
    }

    private static JSONObject fail(int code, String msg) throws Exception {
        return new JSONObject().put("code", code).put("msg", msg);
    }
}
