/*
 * The backend replacement, in memory, for tests and local runs: account opts.
 * Auth/Login, Auth/Register, Auth/GetPassword, Auth/Logout, User/ModifyPwd, User/Info,
 * User/SaveInfo, User/HealthyInfo and the Address/* opts, computed from the Store.
 */
package com.example.administrator.userapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import static com.example.administrator.userapp.server.Store.s;

/**
 * Answers the account and address opts that ApiServer.dispatch routes here, reading and changing
 * the Store's users, captchas, tokens and addresses in place. Each opt either returns the reply's
 * data and sets r.msg, or throws Refused. A captcha is issued by one Register or GetPassword call
 * and used up by a later call that carries the code.
 */
class AccountOpts {
    private final Store store;

    AccountOpts(Store store) {
        this.store = store;
    }

    /** The User of UserBean: profile, a fresh token and the addresses. */
    private JsonObject loggedIn(JsonObject u) {
        u.addProperty("last_login", Store.now());
        JsonObject o = store.userJson(u);
        o.addProperty("token", store.newToken(u));
        JsonArray list = new JsonArray();
        for (JsonObject a : store.addresses) if (s(u, "id").equals(s(a, "user_id"))) list.add(store.addressJson(a));
        o.add("address", list);
        return o;
    }

    private static String phone(ApiServer.Req r) {
        String phone = r.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw new ApiServer.Refused("手机号格式不正确");
        return phone;
    }

    /** Makes a 6-digit code for the phone, keeps it and prints it to the server's log. */
    private void sendCaptcha(String kind, String phone) {
        // The code reaches the user only through standard output. It is kept under kind plus
        // phone, so a register code and a reset code for one phone are stored under different
        // keys.
        String code = String.format(Locale.US, "%06d", store.random.nextInt(1000000));
        store.captchas.put(kind + phone, code);
        System.out.println("captcha for " + phone + ": " + code);
    }

    private void checkCaptcha(String kind, String phone, ApiServer.Req r) {
        String code = r.need("captcha", "请输入验证码");
        if (!code.equals(store.captchas.get(kind + phone))) throw new ApiServer.Refused("验证码错误");
        // A code works once: a match removes it, while a wrong code leaves it in place for another
        // try.
        store.captchas.remove(kind + phone);
    }

    JsonElement login(ApiServer.Req r) {
        if (r.get("login_type") != null && !"default".equals(r.get("login_type"))) {
            throw new ApiServer.Refused("不支持的登录方式");
        }
        String phone = r.need("username", "请输入手机号");
        String password = r.need("password", "请输入密码");
        JsonObject u = store.userByPhone(phone);
        if (u == null) throw new ApiServer.Refused("该手机号未注册");
        if (!password.equals(s(u, "password"))) throw new ApiServer.Refused("密码错误");
        r.msg = "登录成功";
        return loggedIn(u);
    }

    JsonElement register(ApiServer.Req r) {
        String type = r.get("reg_type") == null ? "default" : r.get("reg_type");
        String phone = phone(r);
        if (store.userByPhone(phone) != null) throw new ApiServer.Refused("该手机号已注册");
        if ("get_captcha".equals(type)) {
            sendCaptcha("reg:", phone);
            r.msg = "验证码已发送";
            return null;
        }
        if (!"default".equals(type)) throw new ApiServer.Refused("不支持的注册方式");
        checkCaptcha("reg:", phone, r);
        JsonObject u = new JsonObject();
        u.addProperty("id", Store.nextId(store.users));
        u.addProperty("phone", phone);
        u.addProperty("username", phone);
        u.addProperty("password", r.need("password", "请输入密码"));
        // Characters 7 to 10 of the 11 digits that phone() checked, so the nickname ends in the
        // phone's last four digits.
        u.addProperty("nickname", "用户" + phone.substring(7));
        for (String k : new String[]{"truename", "age", "height", "weight", "allergy", "illness", "industry", "area"}) {
            u.addProperty(k, "");
        }
        u.addProperty("sex", "0");
        u.addProperty("icon", "./Uploads/user.png");
        u.addProperty("status", "1");
        u.addProperty("create_time", Store.now());
        store.users.add(u);
        r.msg = "注册成功";
        return loggedIn(u);
    }

    JsonElement getPassword(ApiServer.Req r) {
        String phone = phone(r);
        JsonObject u = store.userByPhone(phone);
        if (u == null) throw new ApiServer.Refused("该手机号未注册");
        if ("captcha".equals(r.get("type"))) {
            sendCaptcha("pwd:", phone);
            r.msg = "验证码已发送";
            return null;
        }
        if (!"phone".equals(r.get("type"))) throw new ApiServer.Refused("参数type不正确");
        String password = r.need("password", "请输入新密码");
        checkCaptcha("pwd:", phone, r);
        u.addProperty("password", password);
        r.msg = "密码已重置";
        return loggedIn(u);
    }

    JsonElement logout(ApiServer.Req r) {
        r.user();
        store.tokens.remove(r.get("token"));
        r.msg = "退出成功";
        return null;
    }

    JsonElement modifyPwd(ApiServer.Req r) {
        JsonObject u = r.user();
        String old = r.need("password", "请输入旧密码");
        String password = r.need("new_password", "请输入新密码");
        if (!old.equals(s(u, "password"))) throw new ApiServer.Refused("旧密码错误");
        u.addProperty("password", password);
        r.msg = "密码修改成功";
        return null;
    }

    JsonElement info(ApiServer.Req r) {
        r.msg = "获取成功";
        return store.userJson(r.user());
    }

    JsonElement saveInfo(ApiServer.Req r) {
        JsonObject u = r.user();
        String key = r.need("set", "缺少参数set");
        if (!key.matches("nickname|truename|sex|age")) throw new ApiServer.Refused("不能修改该项");
        u.addProperty(key, r.need("value", "请输入内容"));
        r.msg = "修改成功";
        return store.userJson(u);
    }

    JsonElement healthyInfo(ApiServer.Req r) {
        JsonObject u = r.user();
        String industry = r.get("industry");
        if (industry != null && Store.byId(store.industries, industry) == null) throw new ApiServer.Refused("职业不存在");
        String sex = r.get("sex");
        if (sex != null && !sex.matches("[012]")) throw new ApiServer.Refused("性别不正确");
        for (String k : new String[]{"sex", "age", "height", "weight", "allergy", "illness", "industry"}) {
            if (r.get(k) != null) u.addProperty(k, r.get(k));
        }
        r.msg = "保存成功";
        return store.userJson(u);
    }

    // ---- addresses -----------------------------------------------------------------------------

    private List<JsonObject> addressesOf(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.addresses) if (s(u, "id").equals(s(a, "user_id"))) out.add(a);
        return out;
    }

    private JsonObject address(ApiServer.Req r, JsonObject u) {
        JsonObject a = Store.byId(addressesOf(u), r.need("id", "缺少地址id"));
        if (a == null) throw new ApiServer.Refused("地址不存在");
        return a;
    }

    JsonElement addressList(ApiServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : addressesOf(r.user())) rows.add(store.addressJson(a));
        r.msg = "获取成功";
        return Store.page(rows, r);
    }

    /** The address's data; it becomes the user's default, as the app marks it when it sends this. */
    JsonElement addressInfo(ApiServer.Req r) {
        JsonObject u = r.user();
        JsonObject a = address(r, u);
        for (JsonObject other : addressesOf(u)) other.addProperty("is_default", other == a ? "1" : "0");
        r.msg = "获取成功";
        return store.addressJson(a);
    }

    JsonElement addressSave(ApiServer.Req r, boolean create) {
        JsonObject u = r.user();
        JsonObject a = create ? new JsonObject() : address(r, u);
        String name = r.need("name", "请输入收货人");
        String phone = r.need("phone", "请输入联系电话");
        String area = r.need("area", "请选择所在地区");
        String detail = r.need("address", "请输入详细地址");
        if (Store.byId(store.areas, area) == null) throw new ApiServer.Refused("所在地区不存在");
        if (!phone.matches("[0-9+\\-]{7,15}")) throw new ApiServer.Refused("联系电话不正确");
        if (create) {
            a.addProperty("id", Store.nextId(store.addresses));
            a.addProperty("user_id", s(u, "id"));
            a.addProperty("is_default", addressesOf(u).isEmpty() ? "1" : "0");
            store.addresses.add(a);
        }
        a.addProperty("name", name);
        a.addProperty("phone", phone);
        a.addProperty("area", area);
        a.addProperty("address", detail);
        r.msg = create ? "添加成功" : "修改成功";
        return store.addressJson(a);
    }

    JsonElement addressDelete(ApiServer.Req r) {
        JsonObject u = r.user();
        JsonObject a = address(r, u);
        for (Iterator<JsonObject> it = store.addresses.iterator(); it.hasNext(); ) if (it.next() == a) it.remove();
        List<JsonObject> left = addressesOf(u);
        // When the deleted address was the default, the oldest remaining address becomes the new
        // default.
        if ("1".equals(s(a, "is_default")) && !left.isEmpty()) left.get(0).addProperty("is_default", "1");
        r.msg = "删除成功";
        return null;
    }
}
