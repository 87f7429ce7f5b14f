/*
 * The backend replacement, in memory, for tests and local runs: doctors, appointments,
 * questions, the home page and the System/* lists, computed from the Store.
 * Home opts of this replacement: User/HomeDoctor (page, page_size), User/HomeSpecial (no params),
 * User/SpecialContent (special = topic id, optional; page, page_size).
 */
package com.example.administrator.userapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.example.administrator.userapp.server.Store.byId;
import static com.example.administrator.userapp.server.Store.s;
import static com.example.administrator.userapp.server.Store.t;

class DoctorOpts {
    private final Store store;

    DoctorOpts(Store store) {
        this.store = store;
    }

    // ---- System ------------------------------------------------------------------------------

    /** System/OfficeList, System/Area (children of pid, "0" = top level) and System/IndustryList. */
    JsonElement tree(ApiServer.Req r, List<JsonObject> rows, boolean byPid) {
        String pid = r.get("pid") == null ? "0" : r.get("pid");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            if (!byPid || pid.equals(s(o, "pid"))) out.add(Store.pick(o, "id", "pid", "text"));
        }
        r.msg = "获取成功";
        return Store.page(out, r);
    }

    JsonElement ad(ApiServer.Req r) {
        String now = Store.now();
        boolean live = t(store.ad, "start_time").compareTo(now) <= 0 && now.compareTo(t(store.ad, "end_time")) <= 0;
        if (!live || (r.get("app_type") != null && !r.get("app_type").equals(s(store.ad, "app_type")))) {
            r.msg = "暂无广告";
            return null;
        }
        r.msg = "获取成功";
        return store.ad;
    }

    JsonElement version(ApiServer.Req r) {
        if (!t(store.version, "type").equals(r.get("app_type")) || !t(store.version, "user_type").equals(r.get("user_type"))) {
            r.msg = "暂无版本信息";
            return null;
        }
        JsonObject o = store.version.deepCopy();
        o.remove("file");
        o.addProperty("url", "http://" + r.host + "/Uploads/" + s(store.version, "file"));
        r.msg = "获取成功";
        return o;
    }

    // ---- home ---------------------------------------------------------------------------------

    /** Recommended doctors: verified ones, most booked first (DoctorListBean rows). */
    JsonElement homeDoctor(ApiServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : store.doctors) if ("1".equals(s(d, "is_auth"))) rows.add(store.doctorJson(d));
        Store.sort(rows, "app_count", true);
        r.msg = "获取成功";
        return Store.page(rows, r);
    }

    /** Health topics with their article counts (SpecialBean rows). */
    JsonElement homeSpecial(ApiServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject topic : store.topics) {
            JsonObject o = topic.deepCopy();
            int n = 0;
            for (JsonObject a : store.articles) if (s(topic, "id").equals(s(a, "special"))) n++;
            o.addProperty("content_count", String.valueOf(n));
            rows.add(o);
        }
        r.msg = "获取成功";
        return Store.page(rows, r);
    }

    /** Articles, newest first, of one topic when "special" is given (SpecialContentBean rows). */
    JsonElement specialContent(ApiServer.Req r) {
        String special = r.get("special");
        if (special != null && byId(store.topics, special) == null) throw new ApiServer.Refused("专题不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : store.articles) {
            if (special != null && !special.equals(s(a, "special"))) continue;
            JsonObject o = a.deepCopy();
            o.remove("content");
            o.addProperty("special_text", s(byId(store.topics, s(a, "special")), "title"));
            rows.add(o);
        }
        Store.sort(rows, "create_date", true);
        r.msg = "获取成功";
        return Store.page(rows, r);
    }

    // ---- doctors -----------------------------------------------------------------------------

    private JsonObject doctor(ApiServer.Req r) {
        JsonObject d = byId(store.doctors, r.need("doctor_id", "缺少医生id"));
        if (d == null) throw new ApiServer.Refused("医生不存在");
        return d;
    }

    /** Doctors by name, department (or its parent), clinic day, distance; ordered by distance or hot. */
    JsonElement findDoctor(ApiServer.Req r) {
        // the name is taken as sent: only a missing one means any name
        String name = r.params.get("doctor_truename");
        String office = r.get("department");
        String day = r.get("time");
        double lng = r.dbl("lng"), lat = r.dbl("lat");
        boolean located = lng != 0 || lat != 0;
        double range = r.get("range") == null ? 0 : r.dbl("range");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : store.doctors) {
            if (name != null && !s(d, "truename").contains(name)) continue;
            JsonObject o = byId(store.offices, s(d, "office"));
            if (office != null && !office.equals(s(o, "id")) && !office.equals(s(o, "pid"))) continue;
            JsonObject slot = null;
            for (JsonObject sl : store.slots) {
                if (!s(d, "id").equals(s(sl, "doctor_id"))) continue;
                boolean fits = day != null ? day.equals(s(sl, "day")) : s(sl, "day").compareTo(Store.today()) >= 0;
                if (fits && (slot == null || s(sl, "day").compareTo(s(slot, "day")) < 0)) slot = sl;
            }
            if (day != null && slot == null) continue;
            JsonObject h = byId(store.hospitals, s(d, "hospital"));
            double dist = located ? Store.distance(lng, lat, Store.dbl(h, "lng"), Store.dbl(h, "lat")) : 0;
            if (located && range > 0 && dist > range) continue;
            JsonObject row = slot == null ? new JsonObject()
                    : Store.pick(store.slotJson(slot), "week", "morning_start", "morning_end", "afternoon_start", "afternoon_end", "type");
            row.addProperty("doctor_id", s(d, "id"));
            row.addProperty("doctor_name", s(d, "truename"));
            row.addProperty("icon", s(d, "icon"));
            row.addProperty("department", s(h, "name"));
            row.addProperty("doctor_department", store.officeText(s(d, "office")));
            row.addProperty("job", s(d, "job"));
            row.addProperty("address_id", s(h, "id"));
            row.addProperty("area", s(h, "area"));
            row.addProperty("textarea", store.areaText(s(h, "area")));
            row.addProperty("address", s(h, "address"));
            row.addProperty("lng", s(h, "lng"));
            row.addProperty("lat", s(h, "lat"));
            if (located) row.addProperty("distance", String.valueOf(Math.round(dist)));
            row.addProperty("app_count", String.valueOf(store.appCount(d)));
            rows.add(row);
        }
        boolean hot = "hot".equals(r.get("order"));
        Store.sort(rows, hot ? "app_count" : "distance", hot);
        r.msg = "获取成功";
        return Store.page(rows, r);
    }

    JsonElement oneDoctor(ApiServer.Req r) {
        r.msg = "获取成功";
        return store.doctorJson(doctor(r));
    }

    /** The doctor with the clinic slots from today on (data.diagnosis.rows). */
    JsonElement diagnosis(ApiServer.Req r) {
        JsonObject d = doctor(r);
        String type = r.get("type");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject sl : store.slots) {
            if (s(d, "id").equals(s(sl, "doctor_id")) && s(sl, "day").compareTo(Store.today()) >= 0
                    && (type == null || type.equals(s(sl, "type")))) mine.add(sl);
        }
        Store.sort(mine, "day", false);
        JsonArray rows = new JsonArray();
        for (JsonObject sl : mine) rows.add(store.slotJson(sl));
        JsonObject data = store.doctorJson(d);
        JsonObject diagnosis = new JsonObject();
        diagnosis.add("rows", rows);
        data.add("diagnosis", diagnosis);
        r.msg = "获取成功";
        return data;
    }

    /** app_type 1 checks the slot has room; app_type 2 books it. */
    JsonElement appointment(ApiServer.Req r) {
        JsonObject u = r.user();
        JsonObject d = doctor(r);
        JsonObject slot = byId(store.slots, r.need("diagnosis_id", "缺少出诊id"));
        if (slot == null || !s(d, "id").equals(s(slot, "doctor_id"))) throw new ApiServer.Refused("该出诊时段不存在");
        if (s(slot, "day").compareTo(Store.today()) < 0) throw new ApiServer.Refused("该出诊时段已过期");
        if (store.remain(slot) <= 0) throw new ApiServer.Refused("该时段已约满");
        for (JsonObject a : store.appointments) {
            if (s(u, "id").equals(s(a, "user_id")) && s(slot, "id").equals(s(a, "slot"))) {
                throw new ApiServer.Refused("您已预约过该时段");
            }
        }
        String type = r.get("app_type");
        if ("1".equals(type)) {
            r.msg = "可以预约";
            return store.slotJson(slot);
        }
        if (!"2".equals(type)) throw new ApiServer.Refused("参数app_type不正确");
        JsonObject a = new JsonObject();
        a.addProperty("id", Store.nextId(store.appointments));
        a.addProperty("user_id", s(u, "id"));
        a.addProperty("slot", s(slot, "id"));
        a.addProperty("illness_desc", r.get("illness_desc") == null ? "" : r.get("illness_desc"));
        a.addProperty("status", "0");
        a.addProperty("create_time", Store.now());
        store.appointments.add(a);
        r.msg = "预约成功";
        return appointmentJson(a);
    }

    /** An appointment as MyMaterialBean rows (and CommitAppointmentBean) read it. */
    private JsonObject appointmentJson(JsonObject a) {
        JsonObject slot = byId(store.slots, s(a, "slot"));
        JsonObject row = store.slotJson(slot);
        JsonObject d = byId(store.doctors, s(slot, "doctor_id"));
        JsonObject h = byId(store.hospitals, s(d, "hospital"));
        JsonObject u = byId(store.users, s(a, "user_id"));
        JsonObject o = Store.pick(a, "id", "user_id", "illness_desc", "status", "create_time");
        String start = row.has("morning_start") ? s(row, "morning_start") : t(row, "afternoon_start");
        String end = row.has("afternoon_end") ? s(row, "afternoon_end") : t(row, "morning_end");
        o.addProperty("diagnosis_id", s(slot, "id"));
        o.addProperty("doctor_id", s(d, "id"));
        o.addProperty("doctor_name", s(d, "truename"));
        o.addProperty("app_time", s(slot, "day") + " " + start + ":00");
        o.addProperty("app_time_start_hour", start);
        o.addProperty("app_time_end_hour", end);
        if ("1".equals(s(a, "status"))) o.addProperty("cure_time", s(slot, "day") + " " + start + ":00");
        o.addProperty("hospital", s(h, "name"));
        o.addProperty("area", s(h, "area"));
        o.addProperty("textarea", store.areaText(s(h, "area")));
        o.addProperty("address", s(h, "address"));
        o.addProperty("lng", s(h, "lng"));
        o.addProperty("lat", s(h, "lat"));
        o.addProperty("qrcode", "./Uploads/qrcode" + s(a, "id") + ".png");
        o.addProperty("user_name", s(u, "username"));
        o.addProperty("user_nickname", s(u, "nickname"));
        o.addProperty("user_truename", s(u, "truename"));
        return o;
    }

    /** app_type all | success (visited) | today (booked for today, not yet visited); latest first. */
    JsonElement myAppointment(ApiServer.Req r) {
        JsonObject u = r.user();
        String type = r.get("app_type") == null ? "all" : r.get("app_type");
        if (!type.matches("all|success|today")) throw new ApiServer.Refused("参数app_type不正确");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : store.appointments) {
            if (!s(u, "id").equals(s(a, "user_id"))) continue;
            JsonObject o = appointmentJson(a);
            if (type.equals("success") && !"1".equals(s(a, "status"))) continue;
            if (type.equals("today") && !("0".equals(s(a, "status")) && s(o, "app_time").startsWith(Store.today()))) continue;
            rows.add(o);
        }
        Store.sort(rows, "app_time", true);
        r.msg = "获取成功";
        return Store.page(rows, r);
    }

    // ---- questions ---------------------------------------------------------------------------

    private List<JsonObject> answersOf(JsonObject q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.answers) if (s(q, "id").equals(s(a, "problem_id"))) out.add(a);
        return out;
    }

    /** A question as AskDorctorBean rows read it, with the doctors who answered. */
    private JsonObject questionJson(JsonObject q) {
        JsonObject u = byId(store.users, s(q, "user_id"));
        JsonObject o = Store.pick(q, "id", "user_id", "content", "create_time", "doctor_id");
        o.addProperty("icon", t(u, "icon"));
        o.addProperty("nickname", s(u, "nickname"));
        Map<String, JsonObject> doctors = new LinkedHashMap<>();
        for (JsonObject a : answersOf(q)) {
            JsonObject d = byId(store.doctors, s(a, "doctor_id"));
            JsonObject row = new JsonObject();
            row.addProperty("doctor_id", s(d, "id"));
            row.addProperty("icon", s(d, "icon"));
            row.addProperty("truename", s(d, "truename"));
            row.addProperty("department_text", store.officeText(s(d, "office")));
            doctors.put(s(d, "id"), row);
        }
        JsonObject list = new JsonObject();
        list.addProperty("total", String.valueOf(doctors.size()));
        JsonArray rows = new JsonArray();
        for (JsonObject row : doctors.values()) rows.add(row);
        list.add("rows", rows);
        o.add("doctor_list", list);
        return o;
    }

    /** User/ProblemList (everyone's) and User/MyProblem (the token's), newest first (the later id first in the same second). */
    JsonElement problemList(ApiServer.Req r, boolean mine) {
        String userId = mine ? s(r.user(), "id") : null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : store.questions) {
            if (userId == null || userId.equals(s(q, "user_id"))) rows.add(questionJson(q));
        }
        Store.sort(rows, "id", true);
        Store.sort(rows, "create_time", true);
        r.msg = "获取成功";
        return Store.page(rows, r);
    }

    /** The question (data.user_*, content) with a page of its answers (data.answer_list). */
    JsonElement answer(ApiServer.Req r) {
        JsonObject q = byId(store.questions, r.need("problem_id", "缺少问题id"));
        if (q == null) throw new ApiServer.Refused("问题不存在");
        JsonObject u = byId(store.users, s(q, "user_id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : answersOf(q)) {
            JsonObject d = byId(store.doctors, s(a, "doctor_id"));
            JsonObject row = Store.pick(a, "id", "doctor_id", "content", "create_time");
            row.addProperty("icon", s(d, "icon"));
            row.addProperty("truename", s(d, "truename"));
            row.addProperty("department_text", store.officeText(s(d, "office")));
            row.addProperty("evaluation_star", s(d, "evaluation_star"));
            rows.add(row);
        }
        JsonObject data = Store.pick(q, "id", "content", "create_time");
        data.addProperty("user_icon", t(u, "icon"));
        data.addProperty("user_nickname", s(u, "nickname"));
        data.add("answer_list", Store.page(rows, r));
        r.msg = "获取成功";
        return data;
    }

    JsonElement problem(ApiServer.Req r) {
        JsonObject u = r.user();
        String content = r.need("content", "请输入问题");
        String doctorId = r.get("doctor_id");
        if (doctorId != null && byId(store.doctors, doctorId) == null) throw new ApiServer.Refused("医生不存在");
        JsonObject q = new JsonObject();
        q.addProperty("id", Store.nextId(store.questions));
        q.addProperty("user_id", s(u, "id"));
        q.addProperty("content", content);
        q.addProperty("doctor_id", doctorId == null ? "" : doctorId);
        q.addProperty("create_time", Store.now());
        store.questions.add(q);
        r.msg = "提问成功";
        return questionJson(q);
    }
}
