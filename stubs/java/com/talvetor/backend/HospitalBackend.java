/*
 * Stand-in for the hospital backend that HospitalApi talks to (no real one can be had): an HTTP
 * server on 127.0.0.1 keeping its state in memory as JSON, seeded from hospital-seed.json on the
 * class path. Each call is POST /<HospitalApi method name> with a JSON body; the reply is
 * {"code":0,"msg":"ok","data":...}, or a non-zero code with the reason in msg. GET /files/<name>
 * serves an uploaded file. It serves account 1, the signed-in account.
 */
package com.talvetor.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HospitalBackend {

    private static class Rejected extends RuntimeException {
        Rejected(String message) { super(message); }
    }

    private final HttpServer server;
    private final Map<String, JSONObject> requests = new HashMap<>();
    private JSONObject data;
    private int uploads;

    private HospitalBackend(HttpServer server) {
        this.server = server;
        reset();
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1; port 0 takes any free port. */
    public static HospitalBackend start(int port) {
        try {
            return new HospitalBackend(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Puts the state back to the seed and forgets the requests. */
    public synchronized void reset() {
        try (InputStream in = HospitalBackend.class.getResourceAsStream("/hospital-seed.json")) {
            data = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("hospital-seed.json unreadable", e);
        }
        requests.clear();
    }

    /** The live state: profile, contacts, cards, departments, doctors (with shifts), files. */
    public synchronized JSONObject data() {
        return data;
    }

    /** The body of the last request of that call, or null. */
    public synchronized JSONObject lastRequest(String call) {
        return requests.get(call);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] reply;
        int status = 200;
        synchronized (this) {
            if (path.startsWith("files/")) {
                String content = data.optJSONObject("files").optString(path.substring(6), null);
                reply = content == null ? new byte[0] : Base64.getDecoder().decode(content);
                status = content == null ? 404 : 200;
            } else {
                JSONObject json = new JSONObject();
                try {
                    JSONObject request = new JSONObject(new String(readAll(exchange.getRequestBody()),
                            StandardCharsets.UTF_8));
                    requests.put(path, request);
                    Object result = call(path, request);
                    json.put("code", 0).put("msg", "ok").put("data", result == null ? JSONObject.NULL : result);
                } catch (Rejected | JSONException e) {
                    try {
                        json.put("code", e instanceof Rejected ? 1 : 2).put("msg", e.getMessage());
                    } catch (JSONException never) {
                        throw new IllegalStateException(never);
                    }
                }
                reply = json.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private Object call(String call, JSONObject req) throws JSONException {
        JSONObject profile = data.getJSONObject("profile");
        JSONArray contacts = data.getJSONArray("contacts");
        switch (call) {
            case "loadPersonalInfo":
                if (req.optInt("accountId") != profile.getInt("accountId")) throw new Rejected("账户不存在");
                return profile;
            case "updatePersonalInfo":
                // Only the fields sent are changed; a real name with an ID number verifies.
                for (String key : new String[]{"userName", "loginName", "photoUrl", "mobile", "realName", "idCard"}) {
                    if (req.has(key)) profile.put(key, req.get(key));
                }
                if (req.has("realName") && req.has("idCard")) profile.put("verifyStatus", 1);
                return null;
            case "uploadFile":
                String name = req.getString("name");
                data.getJSONObject("files").put(name, req.getString("content"));
                profile.put("photoUrl", baseUrl() + "/files/" + name + "?v=" + (++uploads));
                return true;
            case "bindAccount":
                String idCard = req.optString("idCard");
                if (idCard.length() != 15 && idCard.length() != 18) throw new Rejected("身份证号码格式不正确");
                profile.put("realName", req.optString("userName")).put("idCard", idCard).put("verifyStatus", 1);
                return null;
            case "listContacts":
                return contacts;
            case "addContact":
                if (contacts.length() >= 6) throw new Rejected("最多只能添加6位就诊人");
                JSONObject contact = new JSONObject(req.toString());
                int id = data.getInt("nextContactId");
                data.put("nextContactId", id + 1);
                contacts.put(contact.put("id", String.valueOf(id)));
                return null;
            case "updateContact":
                JSONObject stored = contacts.getJSONObject(indexOf(contacts, "id", req.optString("id"), "就诊人不存在"));
                for (Iterator<String> it = req.keys(); it.hasNext(); ) {
                    String key = it.next();
                    stored.put(key, req.get(key));
                }
                return null;
            case "deleteContact":
                contacts.remove(indexOf(contacts, "id", req.optString("id"), "就诊人不存在"));
                return null;
            case "searchDoctors":
                return searchDoctors(req);
            case "loadDoctorDetail":
                return doctor(req.optString("drId"));
            case "loadPaymentStatus":
                JSONArray departments = data.getJSONArray("departments");
                return departments.getJSONObject(indexOf(departments, "deptId", req.optString("deptId"), "科室不存在"));
            case "listShiftTables":
                // organId is the doctor's expertId, hospitalId the department; "what" is not used.
                JSONObject doctor = doctor(req.optString("organId"));
                JSONArray shifts = new JSONArray();
                if (doctor.getString("deptId").equals(req.optString("hospitalId"))) {
                    JSONArray all = doctor.getJSONArray("shifts");
                    for (int i = 0; i < all.length(); i++) {
                        shifts.put(new JSONObject(all.getJSONObject(i).toString())
                                .put("expertId", doctor.getString("expertId")).put("deptId", doctor.getString("deptId")));
                    }
                }
                return shifts;
            case "listJiuZhenCardsByUser":
                // paType is not used.
                JSONArray cards = data.getJSONArray("cards");
                JSONArray mine = new JSONArray();
                for (int i = 0; i < cards.length(); i++) {
                    if (cards.getJSONObject(i).getString("userId").equals(req.optString("userId"))) {
                        mine.put(cards.getJSONObject(i));
                    }
                }
                return mine;
            default:
                throw new Rejected("不支持的调用：" + call);
        }
    }

    /**
     * The department's doctors; orderFlag 1 keeps those with an appointment or registration flag,
     * shiftType 2 those with a registration flag. Pages are 1-based.
     */
    private JSONObject searchDoctors(JSONObject req) throws JSONException {
        JSONArray doctors = data.getJSONArray("doctors");
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < doctors.length(); i++) {
            JSONObject d = doctors.getJSONObject(i);
            boolean appointment = d.optInt("appointmentFlag") == 1, registration = d.optInt("registrationFlag") == 1;
            if (d.getString("deptId").equals(req.optString("deptId"))
                    && (req.optInt("orderFlag", -1) != 1 || appointment || registration)
                    && (req.optInt("shiftType", -1) != 2 || registration)) {
                found.add(d);
            }
        }
        int size = Math.max(req.optInt("pageSize", 10), 1), page = Math.max(req.optInt("pageNo", 1), 1);
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(page * size, found.size()); i++) {
            list.put(found.get(i));
        }
        return new JSONObject().put("list", list).put("totalCount", found.size())
                .put("totalPageNumber", (found.size() + size - 1) / size);
    }

    private JSONObject doctor(String expertId) throws JSONException {
        JSONArray doctors = data.getJSONArray("doctors");
        return doctors.getJSONObject(indexOf(doctors, "expertId", expertId, "医生不存在"));
    }

    /** The index of the entry whose key holds value; none is rejected with the message. */
    private static int indexOf(JSONArray array, String key, String value, String missing) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).getString(key).equals(value)) return i;
        }
        throw new Rejected(missing);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
