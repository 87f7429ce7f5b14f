/*
 * The backend replacement, in memory, for tests and local runs: fills the {{name}} marks of the
 * H5 pages in stubs/server/h5 and stubs/server/guoyih5 from the Store and the page's query.
 *   newsDetail.html?content_id=      the article's title, date and content
 *   paymentResult.html?order_id=&token=  the order's pay state
 *   userMessageList.html?token=      token_state "ok" or "tokenexpired" (read by tokenExpired())
 */
package com.example.administrator.userapp.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static com.example.administrator.userapp.server.Store.s;

class Pages {

    static String fill(Store store, String page, String html, Map<String, String> query) {
        Map<String, String> v = new HashMap<>();
        if (page.equals("newsDetail.html")) {
            JsonObject a = Store.byId(store.articles, query.get("content_id"));
            v.put("title", a == null ? "文章不存在" : s(a, "title"));
            v.put("date", a == null ? "" : s(a, "create_date"));
            v.put("content", a == null ? "" : s(a, "content"));
        } else if (page.equals("paymentResult.html")) {
            JsonObject u = store.userByToken(query.get("token"));
            JsonObject o = Store.byId(store.orders, query.get("order_id"));
            boolean mine = u != null && o != null && s(u, "id").equals(s(o, "user_id"));
            boolean paid = mine && !"20".equals(s(o, "status"));
            v.put("state", u == null ? "登录已过期,请重新登录" : !mine ? "订单不存在" : paid ? "支付成功" : "等待支付结果");
            v.put("order_sn", mine ? s(o, "order_sn") : "");
            v.put("amount", mine ? s(o, "pay_amount") == null ? "" : s(o, "pay_amount") : "");
        } else if (page.equals("userMessageList.html")) {
            v.put("token_state", store.userByToken(query.get("token")) == null ? "tokenexpired" : "ok");
        }
        for (Map.Entry<String, String> e : v.entrySet()) html = html.replace("{{" + e.getKey() + "}}", escape(e.getValue()));
        return html;
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
