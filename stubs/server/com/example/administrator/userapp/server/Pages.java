/*
 * The backend replacement, in memory, for tests and local runs: fills the {{name}} marks of the
 * H5 pages in stubs/server/h5 and stubs/server/guoyih5 from the Store and the page's query.
 *   newsDetail.html?content_id=      the article's title, date and content
 *   paymentResult.html?order_id=&token=  the order's pay state
 *   userMessageList.html?token=      token_state "ok" or "tokenexpired" (read by tokenExpired()) and the
 *                                    token's user's messages, newest first
 */
package com.example.administrator.userapp.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
            JsonObject u = store.userByToken(query.get("token"));
            v.put("token_state", u == null ? "tokenexpired" : "ok");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : store.messages) if (u != null && s(u, "id").equals(s(m, "user_id"))) rows.add(m);
            Store.sort(rows, "id", true);
            Store.sort(rows, "create_time", true);
            StringBuilder list = new StringBuilder();
            for (JsonObject m : rows) {
                list.append("<div style=\"border-bottom:1px solid #e5e5e5;padding:8px 0\"><b>").append(escape(s(m, "title")))
                        .append("</b><p>").append(escape(s(m, "content"))).append("</p><small style=\"color:#8a8a8a\">")
                        .append(escape(s(m, "create_time"))).append("</small></div>\n");
            }
            html = html.replace("{{messages}}", rows.isEmpty() ? "<p style=\"color:#8a8a8a;text-align:center\">暂无消息</p>" : list.toString());
        }
        for (Map.Entry<String, String> e : v.entrySet()) html = html.replace("{{" + e.getKey() + "}}", escape(e.getValue()));
        return html;
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
