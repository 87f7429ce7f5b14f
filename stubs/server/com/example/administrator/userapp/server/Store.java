/*
 * The backend replacement, in memory, for tests and local runs: its state.
 * Loaded from seed.json in the server folder. Seed strings of the form "today", "today+3",
 * "today-2 09:30" become dates ("yyyy-MM-dd") or times ("yyyy-MM-dd HH:mm:ss") counted from the
 * day the server starts, so "today" appointments and coupon expiry stay true on any day.
 */
package com.example.administrator.userapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Store {
    private static final Pattern RELATIVE = Pattern.compile("today([+-]\\d+)?(?: (\\d{2}:\\d{2})(:\\d{2})?)?");
    private static final Pattern VISIT_CODE = Pattern.compile("qrcode(\\d+)\\.png");
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    final File dir;
    final List<JsonObject> offices, areas, industries, hospitals, doctors, slots, pharmacies, topics, articles,
            users, questions, answers, appointments, coupons, addresses, orders, messages;
    final JsonObject ad, version;
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Random random = new Random();

    Store(File dir) throws IOException {
        this.dir = dir;
        JsonObject seed = resolve(new JsonParser().parse(new String(Files.readAllBytes(new File(dir, "seed.json").toPath()),
                StandardCharsets.UTF_8))).getAsJsonObject();
        offices = tree(seed, "offices");
        areas = tree(seed, "areas");
        industries = tree(seed, "industries");
        hospitals = list(seed, "hospitals");
        doctors = list(seed, "doctors");
        slots = new ArrayList<>();
        for (JsonObject d : doctors) {
            for (JsonElement e : d.remove("slots").getAsJsonArray()) {
                JsonObject slot = e.getAsJsonObject();
                slot.addProperty("doctor_id", s(d, "id"));
                slots.add(slot);
            }
        }
        pharmacies = list(seed, "pharmacies");
        topics = list(seed, "topics");
        articles = list(seed, "articles");
        users = list(seed, "users");
        questions = list(seed, "questions");
        answers = list(seed, "answers");
        appointments = list(seed, "appointments");
        coupons = list(seed, "coupons");
        addresses = list(seed, "addresses");
        orders = list(seed, "orders");
        messages = list(seed, "messages");
        ad = seed.getAsJsonObject("ad");
        version = seed.getAsJsonObject("version");
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    /** Rows written as [id, pid, text] (or [id, text] with no parent). */
    private static List<JsonObject> tree(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonArray a = e.getAsJsonArray();
            JsonObject o = new JsonObject();
            o.addProperty("id", a.get(0).getAsInt());
            o.addProperty("pid", a.size() > 2 ? a.get(1).getAsInt() : 0);
            o.addProperty("text", a.get(a.size() - 1).getAsString());
            out.add(o);
        }
        return out;
    }

    private static JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(resolve(m.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolve(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE.matcher(e.getAsString());
            if (m.matches()) {
                Calendar c = Calendar.getInstance();
                if (m.group(1) != null) c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1).replace("+", "")));
                String day = format(c.getTime(), "yyyy-MM-dd");
                return new JsonPrimitive(m.group(2) == null ? day
                        : day + " " + m.group(2) + (m.group(3) == null ? ":00" : m.group(3)));
            }
        }
        return e;
    }

    // ---- small helpers -------------------------------------------------------------------

    static String format(Date d, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(d);
    }

    static String now() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    static String today() {
        return format(new Date(), "yyyy-MM-dd");
    }

    /** "周一" .. "周日" for a "yyyy-MM-dd" date. */
    static String week(String day) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day));
            return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (Exception e) {
            return "";
        }
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Non-null text: "" for a missing value. */
    static String t(JsonObject o, String key) {
        String v = s(o, key);
        return v == null ? "" : v;
    }

    static JsonObject byId(List<JsonObject> list, String id) {
        if (id == null) return null;
        for (JsonObject o : list) if (id.equals(s(o, "id"))) return o;
        return null;
    }

    static String nextId(List<JsonObject> list) {
        long max = 0;
        for (JsonObject o : list) max = Math.max(max, Long.parseLong(s(o, "id")));
        return String.valueOf(max + 1);
    }

    /** Copies the named fields (absent ones are left out). */
    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from.has(k)) o.add(k, from.get(k));
        return o;
    }

    /** Money strings like "12.50" as cents, and back. */
    static long cents(String money) {
        return money == null ? 0 : Math.round(Double.parseDouble(money) * 100);
    }

    static String money(long cents) {
        return String.format(Locale.US, "%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    /** Great-circle distance in metres. */
    static double distance(double lng1, double lat1, double lng2, double lat2) {
        double r = Math.PI / 180, dLat = (lat2 - lat1) * r, dLng = (lng2 - lng1) * r;
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    static double dbl(JsonObject o, String key) {
        return Double.parseDouble(s(o, key));
    }

    /** Sorts by a field: whole numbers by value, other text (such as times) by text. */
    static void sort(List<JsonObject> rows, final String key, final boolean desc) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                String x = t(a, key), y = t(b, key);
                int c = x.matches("\\d+") && y.matches("\\d+") ? Long.compare(Long.parseLong(x), Long.parseLong(y)) : x.compareTo(y);
                return desc ? -c : c;
            }
        });
    }

    /** rows[page] as {"total": "n", "rows": [...]}; page starts at 1 (page <= 1 is the first page). */
    static JsonObject page(List<JsonObject> rows, ApiServer.Req r) {
        int size = r.num("page_size", Integer.MAX_VALUE);
        if (size < 1) size = Integer.MAX_VALUE;
        long from = (long) (Math.max(r.num("page", 1), 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (long i = from; i < rows.size() && i < from + size; i++) out.add(rows.get((int) i));
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(rows.size()));
        data.add("rows", out);
        return data;
    }

    // ---- lookups ---------------------------------------------------------------------------

    JsonObject userByToken(String token) {
        return token == null ? null : byId(users, tokens.get(token));
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject u : users) if (s(u, "phone").equals(phone)) return u;
        return null;
    }

    String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(user, "id"));
        return token;
    }

    /** Names from the top of the area tree down to this area, e.g. "湖北省武汉市武昌区". */
    String areaText(String areaId) {
        JsonObject a = byId(areas, areaId);
        return a == null ? "" : areaText(s(a, "pid")) + s(a, "text");
    }

    String officeText(String officeId) {
        return t(byId(offices, officeId), "text");
    }

    /** The placeholder update file named by the version record, else null. */
    byte[] updateFile(String name) {
        return name.equals(s(version, "file"))
                ? ("placeholder update file from the backend replacement, not an APK (" + s(version, "version") + ")\n")
                .getBytes(StandardCharsets.UTF_8) : null;
    }

    /** Uploads/qrcode<id>.png: that appointment's visit code, its id drawn as a QR code; null for other names. */
    byte[] visitCode(String name) throws IOException {
        Matcher m = VISIT_CODE.matcher(name);
        if (!m.matches() || byId(appointments, m.group(1)) == null) return null;
        BitMatrix bits;
        try {
            bits = new QRCodeWriter().encode(m.group(1), BarcodeFormat.QR_CODE, 240, 240);
        } catch (WriterException e) {
            throw new IOException(e);
        }
        BufferedImage image = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < bits.getWidth(); x++) {
            for (int y = 0; y < bits.getHeight(); y++) image.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The profile fields the app's User and UserInfoBean read. */
    JsonObject userJson(JsonObject u) {
        JsonObject o = pick(u, "id", "username", "nickname", "truename", "phone", "sex", "age", "height", "weight",
                "allergy", "illness", "industry", "icon", "area", "status", "create_time", "last_login", "points", "bucks");
        o.addProperty("phone_verified", "1");
        return o;
    }

    /** A doctor as DoctorInfoBean / DoctorListBean rows read it. */
    JsonObject doctorJson(JsonObject d) {
        JsonObject o = pick(d, "id", "truename", "sex", "age", "job", "is_auth", "icon", "expertise", "qualified_no",
                "bill_rate", "evaluation_star", "evaluation_count", "create_time", "status");
        JsonObject h = byId(hospitals, s(d, "hospital"));
        o.addProperty("username", s(d, "truename"));
        o.addProperty("department", s(d, "office"));
        o.addProperty("department_name", officeText(s(d, "office")));
        o.addProperty("work", s(h, "name"));
        o.addProperty("app_count", String.valueOf(appCount(d)));
        return o;
    }

    /** Bookings so far: the seeded count plus the appointments held in memory. */
    int appCount(JsonObject d) {
        int n = Integer.parseInt(t(d, "app_count").isEmpty() ? "0" : s(d, "app_count"));
        for (JsonObject a : appointments) {
            if (s(d, "id").equals(s(byId(slots, s(a, "slot")), "doctor_id"))) n++;
        }
        return n;
    }

    int remain(JsonObject slot) {
        int n = slot.get("num").getAsInt();
        for (JsonObject a : appointments) if (s(slot, "id").equals(s(a, "slot"))) n--;
        return Math.max(n, 0);
    }

    /** A clinic slot as DorctorinfoInflateBean's diagnosis rows (and FindDoctor rows) read it. */
    JsonObject slotJson(JsonObject slot) {
        JsonObject d = byId(doctors, s(slot, "doctor_id"));
        JsonObject h = byId(hospitals, s(d, "hospital"));
        JsonObject o = new JsonObject();
        o.addProperty("id", s(slot, "id"));
        o.addProperty("doctor_id", s(slot, "doctor_id"));
        o.addProperty("week", week(s(slot, "day")));
        String[] am = t(slot, "morning").split("-"), pm = t(slot, "afternoon").split("-");
        if (am.length == 2) {
            o.addProperty("morning_start", am[0]);
            o.addProperty("morning_end", am[1]);
        }
        if (pm.length == 2) {
            o.addProperty("afternoon_start", pm[0]);
            o.addProperty("afternoon_end", pm[1]);
        }
        o.addProperty("type", s(slot, "type"));
        o.addProperty("doctor_address_id", s(h, "id"));
        o.addProperty("department", s(h, "name"));
        o.addProperty("area", s(h, "area"));
        o.addProperty("textarea", areaText(s(h, "area")));
        o.addProperty("address", s(h, "address"));
        o.addProperty("app_time", s(slot, "day"));
        int remain = remain(slot);
        o.addProperty("remain_num", String.valueOf(remain));
        o.addProperty("status", remain > 0 ? "1" : "0");
        return o;
    }

    /** An address as GoodPlaceBean rows and AddSiteBean read it. */
    JsonObject addressJson(JsonObject a) {
        JsonObject o = pick(a, "id", "user_id", "name", "phone", "area", "address", "is_default");
        o.addProperty("textarea", areaText(s(a, "area")));
        return o;
    }
}
