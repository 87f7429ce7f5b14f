/*
 * The backend replacement, in memory, for tests and local runs: prescription orders, pharmacies,
 * coupons, pay settings, payment and evaluations, computed from the Store.
 * Order status: 20 to pay, 30 paid (to collect or deliver), 40 done. Coupon status: 0 active,
 * 1 used, 2 expired (computed from end_time). A pharmacy's drug amount for an order is the sum of
 * the order's drug prices times the pharmacy's rate (percent).
 */
package com.example.administrator.userapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.example.administrator.userapp.server.Store.byId;
import static com.example.administrator.userapp.server.Store.cents;
import static com.example.administrator.userapp.server.Store.money;
import static com.example.administrator.userapp.server.Store.s;
import static com.example.administrator.userapp.server.Store.t;

class OrderOpts {
    private final Store store;

    OrderOpts(Store store) {
        this.store = store;
        for (JsonObject o : store.orders) {
            JsonObject pay = o.has("pay") ? o.remove("pay").getAsJsonObject() : null;
            if (pay != null) {
                apply(o, byId(store.pharmacies, s(pay, "pharmacy_id")), s(pay, "shipping_type"),
                        byId(store.addresses, s(pay, "address_id")), "1".equals(s(pay, "brew")), coupons(t(pay, "coupon_ids")));
            }
        }
    }

    // ---- amounts -------------------------------------------------------------------------------

    private static long baseAmount(JsonObject order) {
        long sum = 0;
        for (JsonElement e : order.getAsJsonArray("drugs")) {
            JsonArray d = e.getAsJsonArray();
            sum += cents(d.get(3).getAsString()) * d.get(1).getAsLong();
        }
        return sum;
    }

    private static long drugAmount(JsonObject order, JsonObject pharmacy) {
        return pharmacy == null ? baseAmount(order) : Math.round(baseAmount(order) * Store.dbl(pharmacy, "rate") / 100);
    }

    private List<JsonObject> coupons(String ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids.split(",")) if (!id.trim().isEmpty()) out.add(byId(store.coupons, id.trim()));
        return out;
    }

    private static String couponStatus(JsonObject c) {
        return "0".equals(s(c, "status")) && t(c, "end_time").compareTo(Store.now()) < 0 ? "2" : s(c, "status");
    }

    private static boolean usable(JsonObject c, long drugAmount) {
        return "0".equals(couponStatus(c)) && t(c, "start_time").compareTo(Store.now()) <= 0
                && cents(s(c, "min_amount")) <= drugAmount;
    }

    /** Stores the pay settings in the order and computes its amounts. */
    private void apply(JsonObject o, JsonObject pharmacy, String shippingType, JsonObject address, boolean brew,
                       List<JsonObject> coupons) {
        long drug = drugAmount(o, pharmacy);
        long ship = "1".equals(shippingType) ? cents(s(pharmacy, "shipping_fee")) : 0;
        long brewFee = brew ? cents(s(pharmacy, "brew_fee")) : 0;
        long coupon = 0;
        StringBuilder ids = new StringBuilder();
        for (JsonObject c : coupons) {
            coupon += cents(s(c, "amount"));
            ids.append(ids.length() > 0 ? "," : "").append(s(c, "id"));
        }
        o.addProperty("pharmacy_id", s(pharmacy, "id"));
        o.addProperty("shipping_type", shippingType);
        o.addProperty("address_id", s(address, "id"));
        o.addProperty("reciver_name", s(address, "name"));
        o.addProperty("reciver_phone", s(address, "phone"));
        o.addProperty("reciver_info", address == null ? "" : store.areaText(s(address, "area")) + s(address, "address"));
        o.addProperty("coupon_ids", ids.toString());
        o.addProperty("drug_amount", money(drug));
        o.addProperty("shipping_fee", money(ship));
        o.addProperty("brew_fee", money(brewFee));
        o.addProperty("coupon_price", money(coupon));
        o.addProperty("pay_amount", money(Math.max(0, drug + ship + brewFee - coupon)));
    }

    // ---- orders --------------------------------------------------------------------------------

    private JsonObject order(ApiServer.Req r, JsonObject u) {
        JsonObject o = byId(store.orders, r.need("order_id", "缺少订单id"));
        if (o == null || !s(u, "id").equals(s(o, "user_id"))) throw new ApiServer.Refused("订单不存在");
        return o;
    }

    private static String statusText(JsonObject o) {
        switch (t(o, "status")) {
            case "20": return "待付款";
            case "30": return "1".equals(s(o, "shipping_type")) ? "待配送" : "待取药";
            case "40": return "已完成";
            default: return "";
        }
    }

    /** An order as NewPreBean rows read it; with detail also as DrugCostBean / PrescriptionDetailsBean. */
    private JsonObject orderJson(JsonObject o, boolean detail) {
        JsonObject d = byId(store.doctors, s(o, "doctor_id"));
        JsonObject h = byId(store.hospitals, s(d, "hospital"));
        JsonObject p = byId(store.pharmacies, s(o, "pharmacy_id"));
        JsonObject u = byId(store.users, s(o, "user_id"));
        JsonObject out = Store.pick(o, "id", "order_sn", "appointment_id", "status", "create_time", "payment_code",
                "payment_time", "pay_sn", "pharmacy_id", "doctor_id", "address_id", "reciver_info");
        boolean set = p != null;
        out.addProperty("status_text", statusText(o));
        out.addProperty("evaluation_state", o.has("evaluation") ? "1" : "0");
        out.addProperty("shipping_type", set ? s(o, "shipping_type") : "1");
        out.addProperty("drug_amount", set ? s(o, "drug_amount") : money(baseAmount(o)));
        out.addProperty("shipping_fee", set ? s(o, "shipping_fee") : "0.00");
        out.addProperty("brew_fee", set ? s(o, "brew_fee") : "0.00");
        out.addProperty("brew_fe", set ? s(o, "brew_fee") : "0.00");
        out.addProperty("pay_amount", set ? s(o, "pay_amount") : money(baseAmount(o)));
        out.addProperty("doctor_name", s(d, "truename"));
        out.addProperty("hospital", s(h, "name"));
        out.addProperty("address", store.areaText(s(h, "area")) + s(h, "address"));
        out.addProperty("buyer_id", s(u, "id"));
        out.addProperty("buyer_name", s(u, "nickname"));
        if (!out.has("reciver_info")) out.addProperty("reciver_info", "");
        if (set) {
            out.addProperty("mer_name", s(p, "name"));
            out.addProperty("mer_address", s(p, "address"));
            out.addProperty("mer_phone", s(p, "phone"));
            out.addProperty("areatext", store.areaText(s(p, "area")));
            out.addProperty("pharmacy_name", s(p, "name"));
            out.addProperty("pharmacy_address", store.areaText(s(p, "area")) + s(p, "address"));
            out.addProperty("pharmacy_lng", s(p, "lng"));
            out.addProperty("pharmacy_lat", s(p, "lat"));
        }
        if (!detail) return out;
        JsonObject address = set ? byId(store.addresses, s(o, "address_id")) : defaultAddress(u);
        JsonObject common = new JsonObject();
        common.addProperty("coupon_price", set ? s(o, "coupon_price") : "0.00");
        common.addProperty("coupon_ids", set ? s(o, "coupon_ids") : "");
        common.addProperty("daddress_id", set ? s(o, "address_id") : s(address, "id"));
        common.addProperty("reciver_name", set ? t(o, "reciver_name") : t(address, "name"));
        common.addProperty("reciver_phone", set ? t(o, "reciver_phone") : t(address, "phone"));
        common.addProperty("reciver_info", set ? t(o, "reciver_info")
                : address == null ? "" : store.areaText(s(address, "area")) + s(address, "address"));
        common.addProperty("dosage", s(o, "dosage"));
        common.addProperty("doctor_told", s(o, "doctor_told"));
        out.add("extend_order_common", common);
        JsonArray drugs = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("drugs")) {
            JsonArray a = e.getAsJsonArray();
            JsonObject drug = new JsonObject();
            drug.addProperty("drug_name", a.get(0).getAsString());
            drug.addProperty("drug_num", a.get(1).getAsString());
            drug.addProperty("drug_unit_text", a.get(2).getAsString());
            drug.addProperty("drug_price", a.get(3).getAsString());
            drugs.add(drug);
        }
        out.add("extend_order_drug", drugs);
        return out;
    }

    private JsonObject defaultAddress(JsonObject u) {
        JsonObject first = null;
        for (JsonObject a : store.addresses) {
            if (!s(u, "id").equals(s(a, "user_id"))) continue;
            if ("1".equals(s(a, "is_default"))) return a;
            if (first == null) first = a;
        }
        return first;
    }

    /** status "20|30" or "40" (any "|"-list; none = all), newest first. */
    JsonElement myOrder(ApiServer.Req r) {
        JsonObject u = r.user();
        String status = r.get("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : store.orders) {
            if (!s(u, "id").equals(s(o, "user_id"))) continue;
            if (status != null && !("|" + status + "|").contains("|" + s(o, "status") + "|")) continue;
            rows.add(orderJson(o, false));
        }
        Store.sort(rows, "create_time", true);
        r.msg = "获取成功";
        return Store.page(rows, r);
    }

    JsonElement detail(ApiServer.Req r) {
        r.msg = "获取成功";
        return orderJson(order(r, r.user()), true);
    }

    /** Pharmacies with their amounts for this order, nearest first (distance in whole metres). */
    JsonElement pharmacies(ApiServer.Req r) {
        JsonObject o = order(r, r.user());
        double lng = r.dbl("lng"), lat = r.dbl("lat");
        boolean located = lng != 0 || lat != 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : store.pharmacies) {
            JsonObject row = new JsonObject();
            row.addProperty("pharmacy_id", s(p, "id"));
            row.addProperty("pharmacy_name", s(p, "name"));
            row.addProperty("pharmacy_address", store.areaText(s(p, "area")) + s(p, "address"));
            row.addProperty("pharmacy_phone", s(p, "phone"));
            row.addProperty("pharmacy_amount", money(drugAmount(o, p)));
            row.addProperty("shipping_fee", s(p, "shipping_fee"));
            row.addProperty("brew_fee", s(p, "brew_fee"));
            row.addProperty("lng", s(p, "lng"));
            row.addProperty("lat", s(p, "lat"));
            long dist = located ? Math.round(Store.distance(lng, lat, Store.dbl(p, "lng"), Store.dbl(p, "lat"))) : 0;
            row.addProperty("distance", String.valueOf(dist));
            rows.add(row);
        }
        Store.sort(rows, "distance", false);
        r.msg = "获取成功";
        return Store.page(rows, r);
    }

    /** The token's coupons; with order_id and pharmacy_id only those usable for that order there. */
    JsonElement coupons(ApiServer.Req r) {
        JsonObject u = r.user();
        long amount = -1;
        if (r.get("order_id") != null || r.get("pharmacy_id") != null) {
            JsonObject o = order(r, u);
            JsonObject p = byId(store.pharmacies, r.need("pharmacy_id", "请选择药店"));
            if (p == null) throw new ApiServer.Refused("药店不存在");
            amount = drugAmount(o, p);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : store.coupons) {
            if (!s(u, "id").equals(s(c, "user_id")) || (amount >= 0 && !usable(c, amount))) continue;
            JsonObject row = c.deepCopy();
            row.addProperty("status", couponStatus(c));
            rows.add(row);
        }
        r.msg = "获取成功";
        return Store.page(rows, r);
    }

    JsonElement paySetting(ApiServer.Req r) {
        JsonObject u = r.user();
        JsonObject o = order(r, u);
        if (!"20".equals(s(o, "status"))) throw new ApiServer.Refused("该订单已支付");
        JsonObject p = byId(store.pharmacies, r.need("pharmacy_id", "请选择药店"));
        if (p == null) throw new ApiServer.Refused("药店不存在");
        String type = r.get("shipping_type") == null ? "1" : r.get("shipping_type");
        if (!type.matches("[12]")) throw new ApiServer.Refused("配送方式不正确");
        JsonObject address = byId(store.addresses, r.get("address_id"));
        if (address != null && !s(u, "id").equals(s(address, "user_id"))) address = null;
        if ("1".equals(type) && address == null) throw new ApiServer.Refused("请选择收货地址");
        List<JsonObject> coupons = coupons(r.get("coupon_ids") == null ? "" : r.get("coupon_ids"));
        for (JsonObject c : coupons) {
            if (c == null || !s(u, "id").equals(s(c, "user_id")) || !usable(c, drugAmount(o, p))
                    || Collections.frequency(coupons, c) > 1) throw new ApiServer.Refused("现金券不可用");
        }
        apply(o, p, type, address, r.dbl("brew_fee") > 0, coupons);
        r.msg = "设置成功";
        return orderJson(o, true);
    }

    /** offline marks the order paid (and its coupons used); alipay / wx answer a charge for the payment SDK. */
    JsonElement pay(ApiServer.Req r) {
        JsonObject o = order(r, r.user());
        if (!"20".equals(s(o, "status"))) throw new ApiServer.Refused("该订单已支付");
        if (s(o, "pharmacy_id") == null) throw new ApiServer.Refused("请先选择药店");
        String code = r.need("payment_code", "请选择支付方式");
        List<JsonObject> coupons = coupons(t(o, "coupon_ids"));
        for (JsonObject c : coupons) if (!"0".equals(couponStatus(c))) throw new ApiServer.Refused("现金券已失效,请重新选择");
        if ("offline".equals(code)) {
            String now = Store.now();
            o.addProperty("status", "30");
            o.addProperty("payment_code", code);
            o.addProperty("payment_time", now);
            o.addProperty("pay_sn", "P" + System.currentTimeMillis());
            for (JsonObject c : coupons) {
                c.addProperty("status", "1");
                c.addProperty("used_time", now);
                c.addProperty("order_id", s(o, "id"));
                c.addProperty("order_sn", s(o, "order_sn"));
            }
            r.msg = "下单成功,请线下付款";
            return null;
        }
        if (!"alipay".equals(code) && !"wx".equals(code)) throw new ApiServer.Refused("不支持的支付方式");
        // The charge is assembled here rather than obtained from a payment service: livemode and
        // paid are false, and the credential carries fixed local values (app id, partner id,
        // "local" sign). A real payment SDK therefore cannot complete a payment with it, unlike a
        // charge from a live service, and the order stays at status 20 because nothing in this
        // method marks it paid.
        long secs = System.currentTimeMillis() / 1000;
        String id = "ch_" + Long.toHexString(store.random.nextLong() & Long.MAX_VALUE);
        JsonObject ch = new JsonObject();
        ch.addProperty("id", id);
        ch.addProperty("object", "charge");
        ch.addProperty("created", secs);
        ch.addProperty("livemode", false);
        ch.addProperty("paid", false);
        ch.addProperty("app", "app_userapp_local");
        ch.addProperty("channel", code);
        ch.addProperty("order_no", s(o, "order_sn"));
        ch.addProperty("client_ip", r.ip);
        ch.addProperty("amount", cents(s(o, "pay_amount")));
        ch.addProperty("currency", "cny");
        ch.addProperty("subject", "药费");
        ch.addProperty("body", "药单" + s(o, "order_sn"));
        ch.addProperty("time_expire", secs + 3600);
        JsonObject credential = new JsonObject();
        credential.addProperty("object", "credential");
        JsonObject channel = new JsonObject();
        if ("wx".equals(code)) {
            channel.addProperty("appId", "wx_local_placeholder");
            channel.addProperty("partnerId", "local");
            channel.addProperty("prepayId", "prepay_" + id);
            channel.addProperty("nonceStr", Long.toHexString(store.random.nextLong()));
            channel.addProperty("timeStamp", secs);
            channel.addProperty("packageValue", "Sign=WXPay");
            channel.addProperty("sign", "local");
        } else {
            channel.addProperty("orderInfo", "out_trade_no=" + s(o, "order_sn") + "&total_fee=" + s(o, "pay_amount"));
        }
        credential.add(code, channel);
        ch.add("credential", credential);
        ch.add("metadata", new JsonArray());
        ch.add("extra", new JsonArray());
        r.msg = "获取支付凭据成功";
        return ch;
    }

    private static float credit(ApiServer.Req r, String key) {
        float v = (float) r.dbl(key);
        if (r.get(key) == null || v < 0 || v > 5) throw new ApiServer.Refused("请为每一项评分");
        return v;
    }

    JsonElement evaluate(ApiServer.Req r) {
        JsonObject o = order(r, r.user());
        if (!"40".equals(s(o, "status"))) throw new ApiServer.Refused("订单未完成,暂不能评价");
        if (o.has("evaluation")) throw new ApiServer.Refused("该订单已评价");
        JsonObject ev = new JsonObject();
        for (String who : new String[]{"doctor", "pharmacy"}) {
            JsonObject e = new JsonObject();
            e.addProperty("credit1", String.valueOf(credit(r, who + "_credit1")));
            e.addProperty("credit2", String.valueOf(credit(r, who + "_credit2")));
            e.addProperty("content", r.get(who + "_content") == null ? "" : r.get(who + "_content"));
            e.addProperty("create_time", Store.now());
            ev.add(who + "_evaluate", e);
        }
        o.add("evaluation", ev);
        r.msg = "评价成功";
        return orderEvaluate(r);
    }

    JsonElement orderEvaluate(ApiServer.Req r) {
        JsonObject u = r.user();
        JsonObject o = order(r, u);
        if (!o.has("evaluation")) throw new ApiServer.Refused("该订单还没有评价");
        JsonObject data = o.getAsJsonObject("evaluation").deepCopy();
        for (String who : new String[]{"doctor", "pharmacy"}) {
            JsonObject e = data.getAsJsonObject(who + "_evaluate");
            e.addProperty("order_id", s(o, "id"));
            e.addProperty("order_sn", s(o, "order_sn"));
            e.addProperty("user_id", s(u, "id"));
            e.addProperty("user_name", s(u, "nickname"));
            JsonObject target = who.equals("doctor") ? byId(store.doctors, s(o, "doctor_id")) : byId(store.pharmacies, s(o, "pharmacy_id"));
            e.addProperty(who + "_id", s(target, "id"));
            e.addProperty(who + "_name", who.equals("doctor") ? s(target, "truename") : s(target, "name"));
        }
        if (r.msg.equals("操作成功")) r.msg = "获取成功";
        return data;
    }
}
