/*
 * The backend replacement, in memory, for tests and local runs (not the product's server).
 * A small HTTP server on 127.0.0.1 built on the JDK's com.sun.net.httpserver and gson:
 *   POST /api                 form body (UTF-8), key "opt" picks the action, answers {"errcode","msg","data"}
 *   GET  /Uploads/<file>      placeholder images (stubs/server/Uploads), the placeholder update file and
 *                             qrcode<id>.png, an appointment's visit code drawn with zxing
 *   GET  /h5/..., /guoyih5/...  the four small H5 pages (stubs/server/h5, stubs/server/guoyih5)
 * State is seeded from stubs/server/seed.json (folder: system property userapp.server.dir,
 * default "stubs/server" under the working folder) and kept in memory; every answer is computed.
 * Tests: ApiServer.start(0) and System.setProperty("userapp.host", "http://127.0.0.1:" + port()).
 * Run on its own: main class com.example.administrator.userapp.server.ApiServer, port from
 * system property userapp.port (default 8080).
 */
package com.example.administrator.userapp.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.function.BiConsumer;

/**
 * Serves the in-memory backend. Each POST to /api is parsed as a form, routed by opt through
 * dispatch to AccountOpts, DoctorOpts or OrderOpts while holding the Store's monitor, and wrapped
 * as errcode, msg and data. Other paths serve generated files or files from the store folder.
 * reset replaces the Store and all three opt handlers together, because each handler keeps the
 * Store it was built with.
 */
public class ApiServer {

    /** Token missing, unknown or expired. Must equal OkHttps.TOKEN_EXPIRED in the app. */
    static final int TOKEN_EXPIRED = 40001;
    /** Any other refused request. */
    static final int REFUSED = 1;

    private final HttpServer server;
    private final ExecutorService executor;
    private Store store;
    private AccountOpts account;
    private DoctorOpts doctor;
    private OrderOpts order;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** Tests: changes each /api reply in place, given the request's form, as a failing server would (null: none). */
    public volatile BiConsumer<Map<String, String>, JsonObject> reply;

    private ApiServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "userapp-server");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/api", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                api(ex);
            }
        });
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                file(ex);
            }
        });
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer(port);
        s.server.start();
        return s;
    }

    /** Back to the seeded state. */
    public synchronized void reset() throws IOException {
        store = new Store(new File(System.getProperty("userapp.server.dir", "stubs/server")));
        reply = null;
        account = new AccountOpts(store);
        doctor = new DoctorOpts(store);
        order = new OrderOpts(store);
    }

    /** For tests: every doctor, topic and article loses that field, as rows the server sends without it. */
    public synchronized void drop(String field) {
        for (List<JsonObject> rows : Arrays.asList(store.doctors, store.topics, store.articles)) {
            for (JsonObject o : rows) {
                o.remove(field);
            }
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("userapp.port", "8080"));
        ApiServer s = start(port);
        System.out.println("userapp backend replacement listening on http://127.0.0.1:" + s.port());
    }

    /** A refused request: errcode and a message for the user. */
    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Refused(String msg) {
            this(REFUSED, msg);
        }
    }

    /** One /api request: its form fields, the answer's msg and the caller's host. */
    static class Req {
        final Map<String, String> params;
        final Store store;
        final String host;
        final String ip;
        String msg = "操作成功";

        Req(Map<String, String> params, Store store, String host, String ip) {
            this.params = params;
            this.store = store;
            this.host = host;
            this.ip = ip;
        }

        /** The trimmed value, or null when missing, empty or the text "null". */
        String get(String key) {
            String v = params.get(key);
            if (v == null) return null;
            v = v.trim();
            return v.isEmpty() || "null".equals(v) ? null : v;
        }

        String need(String key, String msg) {
            String v = get(key);
            if (v == null) throw new Refused(msg);
            return v;
        }

        int num(String key, int def) {
            // A decimal is cut toward zero, so page=2.9 gives 2; an empty value or the text null
            // gives def.
            return get(key) == null ? def : (int) dbl(key);
        }

        double dbl(String key) {
            try {
                return get(key) == null ? 0 : Double.parseDouble(get(key));
            } catch (NumberFormatException e) {
                throw new Refused("参数" + key + "格式不正确");
            }
        }

        /** The logged-in user for the token, else errcode TOKEN_EXPIRED. */
        JsonObject user() {
            JsonObject u = store.userByToken(params.get("token"));
            if (u == null) throw new Refused(TOKEN_EXPIRED, "登录已过期,请重新登录");
            return u;
        }
    }

    private JsonElement dispatch(String opt, Req r) {
        // A missing opt becomes the empty string, because a switch on null would throw; it then
        // reaches default, which answers 缺少参数opt.
        switch (opt == null ? "" : opt) {
            case "Auth/Login": return account.login(r);
            case "Auth/Register": return account.register(r);
            case "Auth/GetPassword": return account.getPassword(r);
            case "Auth/Logout": return account.logout(r);
            case "User/ModifyPwd": return account.modifyPwd(r);
            case "User/Info": return account.info(r);
            case "User/SaveInfo": return account.saveInfo(r);
            case "User/HealthyInfo": return account.healthyInfo(r);
            case "Address/List": return account.addressList(r);
            case "Address/Info": return account.addressInfo(r);
            case "Address/Create": return account.addressSave(r, true);
            case "Address/Edit": return account.addressSave(r, false);
            case "Address/Delete": return account.addressDelete(r);
            case "System/IndustryList": return doctor.tree(r, store.industries, false);
            case "System/OfficeList": return doctor.tree(r, store.offices, true);
            case "System/Area": return doctor.tree(r, store.areas, true);
            case "System/Ad": return doctor.ad(r);
            case "System/Version": return doctor.version(r);
            case "User/HomeDoctor": return doctor.homeDoctor(r);
            case "User/HomeSpecial": return doctor.homeSpecial(r);
            case "User/SpecialContent": return doctor.specialContent(r);
            case "User/FindDoctor": return doctor.findDoctor(r);
            case "User/OneDoctor": return doctor.oneDoctor(r);
            case "User/OneDoctorDiagnosis": return doctor.diagnosis(r);
            case "User/Appointment": return doctor.appointment(r);
            case "User/MyAppointment": return doctor.myAppointment(r);
            case "User/ProblemList": return doctor.problemList(r, false);
            case "User/MyProblem": return doctor.problemList(r, true);
            case "User/Answer": return doctor.answer(r);
            case "User/Problem": return doctor.problem(r);
            case "User/MyOrder": return order.myOrder(r);
            case "User/MyOrderDetail": return order.detail(r);
            case "User/GetPayPharmacy": return order.pharmacies(r);
            case "Coupon/MyCoupon": return order.coupons(r);
            case "User/OrderPaySetting": return order.paySetting(r);
            case "User/Pay": return order.pay(r);
            case "User/Evaluate": return order.evaluate(r);
            case "User/OrderEvaluate": return order.orderEvaluate(r);
            default: throw new Refused(opt == null ? "缺少参数opt" : "未知的操作: " + opt);
        }
    }

    private void api(HttpExchange ex) throws IOException {
        JsonObject out = new JsonObject();
        if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
            out.addProperty("errcode", REFUSED);
            out.addProperty("msg", "请使用POST请求");
        } else {
            Map<String, String> params = form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            Req r = new Req(params, store, host(ex), ex.getRemoteAddress().getAddress().getHostAddress());
            try {
                // Requests run on pooled threads, so every opt runs under the Store's monitor. The
                // deepCopy is made inside the lock, so the reply holds no live Store object once
                // the lock is released.
                synchronized (store) {
                    JsonElement data = dispatch(params.get("opt"), r);
                    out.addProperty("errcode", 0);
                    out.addProperty("msg", r.msg);
                    out.add("data", data == null ? JsonNull.INSTANCE : data.deepCopy());
                }
            } catch (Refused e) {
                out.addProperty("errcode", e.code);
                out.addProperty("msg", e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                out.addProperty("errcode", REFUSED);
                out.addProperty("msg", "服务器错误");
            }
            // The hook is read once into a local, so a reset that clears it cannot change it
            // between the null check and the call.
            BiConsumer<Map<String, String>, JsonObject> change = reply;
            if (change != null) change.accept(params, out);
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        String name = path.substring(path.lastIndexOf('/') + 1);
        String folder = path.substring(0, path.lastIndexOf('/') + 1);
        boolean known = folder.equals("/Uploads/") || folder.equals("/h5/") || folder.equals("/guoyih5/");
        // Only a bare name inside one of the three folders is served. The pattern keeps slashes
        // out of the name, and the dot check keeps out names such as "..".
        if (!known || !name.matches("[A-Za-z0-9._-]+") || name.startsWith(".")) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] body;
        synchronized (store) {
            body = store.updateFile(name);
            // Generated content is tried before the disk: first the update file, then a visit
            // code, and only then a file in the folder.
            if (body == null) body = store.visitCode(name);
            if (body == null) {
                File f = new File(store.dir, folder.substring(1) + name);
                if (!f.isFile()) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                body = Files.readAllBytes(f.toPath());
                if (name.endsWith(".html")) {
                    body = Pages.fill(store, name, new String(body, StandardCharsets.UTF_8), query).getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html; charset=utf-8"
                : "application/octet-stream";
        send(ex, 200, type, body);
    }

    private static String host(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        return h != null ? h : "127.0.0.1:" + ex.getLocalAddress().getPort();
    }

    static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<>();
        if (body == null || body.isEmpty()) return map;
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                // a malformed pair is left out
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // The declared length must match the bytes written, so the whole body is built before the
        // headers are sent.
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }
}
