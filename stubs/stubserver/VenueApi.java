/*
 * Stand-in (part of the API server stand-in, see ApiServer) for the venue booking endpoints of
 * DefaultService: listVenueData, reservePageSelect, reserveDate, arriveTime, paperworkType,
 * venueReserve, staticContent, pageMyReserve and cancelOrder. Data of seed.json: the venues of
 * "venues" (home area) and "reserveVenues" (code, name, venueType CLASSIC / SMART, sysId, address,
 * latitude, longitude, openTime, closeTime, status OPEN / CLOSED, introduction, pictures, and
 * optionally arriveTimes and reserveMax), the booking rules of "venueReserveRules" (days ahead,
 * arrival times and places per time), "paperworkTypes", the saved persons of each user
 * ("reservePersons", by registerCode), the bookings ("venueReserves") and "staticContents".
 * A booking waiting to be used (WAIT_USE) turns EXPIRED once its date has passed; the places of
 * an arrival time are those not taken by bookings waiting or used.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VenueApi implements ApiServer.Module {
    /** A refusal the user is told about (full time, bad person, unknown venue...). */
    static final int REFUSED = 400;
    static final String WAIT_USE = "WAIT_USE";
    static final String CANCELLED = "CANCELLED";
    static final String EXPIRED = "EXPIRED";
    static final int MAX_PERSONS = 5;

    private ApiServer server;

    @Override
    public void register(ApiServer server) {
        this.server = server;
        server.route("sports-app-interface/api/venue/list/venue", this::listVenue);
        server.route("sports-app-interface/api/reserve/page/select", this::pageSelect);
        server.route("sports-app-interface/api/reserve/list/reserveDate", this::reserveDates);
        server.route("sports-app-interface/api/reserve/list/arrivetime/quota", this::arriveTimes);
        server.route("sports-app-interface/api/reserve/list/paperwork/type", req -> array("paperworkTypes"));
        server.route("sports-app-interface/api/reserve/venue/reserve", this::reserve);
        server.route("sports-app-interface/api/staticContent/sc/by/type", this::staticContent);
        server.route("sports-app-interface/api/myReserveController/page/myReserve", this::myReserves);
        server.route("sports-app-interface/api/myReserveController/cancel/order", this::cancel);
    }

    /** One page of the venues of a type and area (empty: all), nearest first when a position is sent. */
    private Object listVenue(ApiServer.Request req) {
        String type = req.param("venueType", "");
        String sysId = req.param("sysId", "");
        Double lat = coordinate(req.param("myLatitude"));
        Double lng = coordinate(req.param("myLongitude"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : venues()) {
            if ((type.isEmpty() || type.equals(str(v, "venueType"))) && (sysId.isEmpty() || sysId.equals(str(v, "sysId")))) {
                found.add(v);
            }
        }
        if (lat != null && lng != null) {
            found.sort(Comparator.comparingDouble(v -> HomeApi.km(lat, lng, num(v, "latitude"), num(v, "longitude"))));
        }
        int size = Math.max(1, req.intParam("pageSize", 20));
        int pageNum = Math.max(1, req.intParam("pageNum", 1));
        List<Object> rows = new ArrayList<>();
        for (int i = (pageNum - 1) * size; i < Math.min(found.size(), pageNum * size); i++) {
            JsonObject v = found.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", str(v, "code"));
            m.put("name", str(v, "name"));
            m.put("venueImgUrl", url(req, str(v, "venueImgUrl")));
            m.put("venueBannersUrls", urls(req, v));
            m.put("distance", distance(v, lat, lng));
            m.put("openTime", str(v, "openTime"));
            m.put("closeTime", str(v, "closeTime"));
            m.put("businessTime", str(v, "openTime") + "-" + str(v, "closeTime"));
            m.put("status", statusText(v));
            m.put("address", str(v, "address"));
            m.put("introduction", str(v, "introduction"));
            m.put("latitude", num(v, "latitude"));
            m.put("longitude", num(v, "longitude"));
            rows.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("pageNum", pageNum);
        out.put("pageSize", size);
        out.put("total", found.size());
        out.put("list", rows);
        return out;
    }

    /** A venue's details, with the persons the logged-in user has booked for before. */
    private Object pageSelect(ApiServer.Request req) throws ApiServer.ApiError {
        JsonObject v = venue(req.param("code"));
        Map<String, Object> venue = new LinkedHashMap<>();
        venue.put("code", str(v, "code"));
        venue.put("name", str(v, "name"));
        venue.put("bannerUrls", urls(req, v));
        venue.put("distance", distance(v, coordinate(req.param("myLatitude")), coordinate(req.param("myLongitude"))));
        venue.put("availableDate", str(rules(), "availableDate"));
        venue.put("businessTime", str(v, "openTime") + "-" + str(v, "closeTime"));
        venue.put("status", statusText(v));
        venue.put("address", str(v, "address"));
        venue.put("introduction", str(v, "introduction"));
        venue.put("latitude", num(v, "latitude"));
        venue.put("longitude", num(v, "longitude"));
        List<Object> persons = new ArrayList<>();
        String registerCode = registerCodeOrNull(req.param("token"));
        for (JsonElement e : array("reservePersons")) {
            JsonObject p = e.getAsJsonObject();
            if (registerCode != null && registerCode.equals(str(p, "registerCode"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (String key : new String[]{"name", "paperworkType", "paperworkNum", "phone"}) {
                    m.put(key, str(p, key));
                }
                persons.add(m);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("venueRsp", venue);
        out.put("reservePersonRsp", persons);
        return out;
    }

    /** The dates that can be booked: today and the following days of the rules; none while the venue is closed. */
    private Object reserveDates(ApiServer.Request req) throws ApiServer.ApiError {
        List<Object> out = new ArrayList<>();
        for (String date : bookableDates(venue(req.param("code")))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("reserveDate", date);
            out.add(m);
        }
        return out;
    }

    /** The arrival times of a venue on a date, with the places taken and left. */
    private Object arriveTimes(ApiServer.Request req) throws ApiServer.ApiError {
        JsonObject v = venue(req.param("code"));
        String date = req.param("reserveDate", "");
        if (!bookableDates(v).contains(date)) {
            throw new ApiServer.ApiError(REFUSED, "该日期不可预约");
        }
        List<Object> out = new ArrayList<>();
        int max = reserveMax(v);
        for (String time : arriveTimeList(v)) {
            int taken = taken(str(v, "code"), date, time);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("reserveDate", date);
            m.put("arriveTime", time);
            m.put("reserveMax", max);
            m.put("reservedPlaces", taken);
            m.put("remainNum", Math.max(0, max - taken));
            out.add(m);
        }
        return out;
    }

    /** Books one to five persons at an arrival time that has the places, and keeps the persons for the user. */
    private Object reserve(ApiServer.Request req) throws ApiServer.ApiError {
        JsonObject user = StartApi.userByToken(server, req.param("token"));
        JsonObject v = venue(req.param("code"));
        String date = req.param("reserveDate", "");
        String time = req.param("arriveTime", "");
        if (!bookableDates(v).contains(date)) {
            throw new ApiServer.ApiError(REFUSED, "该日期不可预约");
        }
        if (!arriveTimeList(v).contains(time)) {
            throw new ApiServer.ApiError(REFUSED, "请选择到馆时间");
        }
        String raw = req.param("reservePersonReq");
        JsonArray persons = raw == null || raw.isEmpty() ? new JsonArray() : JsonParser.parseString(raw).getAsJsonArray();
        if (persons.size() < 1 || persons.size() > MAX_PERSONS) {
            throw new ApiServer.ApiError(REFUSED, "每次可预约1至" + MAX_PERSONS + "人");
        }
        List<String> nums = new ArrayList<>();
        for (JsonElement e : persons) {
            JsonObject p = e.getAsJsonObject();
            for (String key : new String[]{"name", "paperworkType", "paperworkNum", "phone"}) {
                String value = str(p, key);
                if (value == null || value.trim().isEmpty()) {
                    throw new ApiServer.ApiError(REFUSED, "预约人信息不完整");
                }
            }
            if (nums.contains(str(p, "paperworkNum"))) {
                throw new ApiServer.ApiError(REFUSED, "预约人重复：" + str(p, "name"));
            }
            nums.add(str(p, "paperworkNum"));
        }
        int left = reserveMax(v) - taken(str(v, "code"), date, time);
        if (left < persons.size()) {
            throw new ApiServer.ApiError(REFUSED, left <= 0 ? "该时段已约满，请选择其他时间" : "该时段仅剩" + left + "个名额");
        }
        String registerCode = str(user, "registerCode");
        JsonArray reserves = array("venueReserves");
        JsonObject booking = new JsonObject();
        String reserveId = "RS" + (1001 + reserves.size());
        booking.addProperty("reserveId", reserveId);
        booking.addProperty("registerCode", registerCode);
        booking.addProperty("code", str(v, "code"));
        booking.addProperty("reserveDate", date);
        booking.addProperty("arriveTime", time);
        booking.addProperty("status", WAIT_USE);
        booking.addProperty("createTime", LocalDateTime.now().format(StartApi.TIME));
        JsonArray kept = new JsonArray();
        for (JsonElement e : persons) {
            JsonObject p = new JsonObject();
            for (String key : new String[]{"name", "paperworkType", "paperworkNum", "phone"}) {
                p.addProperty(key, str(e.getAsJsonObject(), key).trim());
            }
            kept.add(p);
            savePerson(registerCode, p);
        }
        booking.add("persons", kept);
        reserves.add(booking);
        return reserveId;
    }

    private Object staticContent(ApiServer.Request req) throws ApiServer.ApiError {
        String type = req.param("type", "");
        for (JsonElement e : array("staticContents")) {
            if (type.equals(str(e.getAsJsonObject(), "type"))) {
                return e;
            }
        }
        throw new ApiServer.ApiError(REFUSED, "暂无内容");
    }

    /** One page of the user's bookings of a status (empty: all), latest date first. */
    private Object myReserves(ApiServer.Request req) throws ApiServer.ApiError {
        String registerCode = str(StartApi.userByToken(server, req.param("token")), "registerCode");
        String status = req.param("status", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array("venueReserves")) {
            JsonObject r = e.getAsJsonObject();
            if (registerCode.equals(str(r, "registerCode")) && (status.isEmpty() || status.equals(status(r)))) {
                found.add(r);
            }
        }
        found.sort(Comparator.comparing((JsonObject r) -> str(r, "reserveDate") + " " + str(r, "createTime")).reversed());
        int size = Math.max(1, req.intParam("pageSize", 20));
        int pageNum = Math.max(1, req.intParam("pageNum", 1));
        List<Object> rows = new ArrayList<>();
        for (int i = (pageNum - 1) * size; i < Math.min(found.size(), pageNum * size); i++) {
            JsonObject r = found.get(i);
            JsonObject v = venueOrNull(str(r, "code"));
            List<String> names = new ArrayList<>();
            for (JsonElement p : r.getAsJsonArray("persons")) {
                names.add(str(p.getAsJsonObject(), "name"));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("reserveId", str(r, "reserveId"));
            m.put("venueName", v == null ? null : str(v, "name"));
            m.put("venueImgUrl", v == null ? null : url(req, str(v, "venueImgUrl")));
            m.put("reserveDate", str(r, "reserveDate"));
            m.put("arriveTime", str(r, "arriveTime"));
            m.put("reserveStatus", status(r));
            m.put("name", String.join("、", names));
            rows.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("pageNum", pageNum);
        out.put("pageSize", size);
        out.put("total", found.size());
        out.put("list", rows);
        return out;
    }

    /** Cancels a booking of the user that is still waiting to be used; its places are free again. */
    private Object cancel(ApiServer.Request req) throws ApiServer.ApiError {
        String registerCode = str(StartApi.userByToken(server, req.param("token")), "registerCode");
        String reserveId = req.param("reserveId", "");
        for (JsonElement e : array("venueReserves")) {
            JsonObject r = e.getAsJsonObject();
            if (reserveId.equals(str(r, "reserveId")) && registerCode.equals(str(r, "registerCode"))) {
                if (!WAIT_USE.equals(status(r))) {
                    throw new ApiServer.ApiError(REFUSED, "该预约不可取消");
                }
                r.addProperty("status", CANCELLED);
                return "取消成功";
            }
        }
        throw new ApiServer.ApiError(REFUSED, "预约不存在");
    }

    /** The stored status, with a booking still waiting after its date counted as expired. */
    private static String status(JsonObject r) {
        String s = str(r, "status");
        if (WAIT_USE.equals(s) && LocalDate.parse(str(r, "reserveDate")).isBefore(LocalDate.now())) {
            return EXPIRED;
        }
        return s;
    }

    /** Persons booked at a venue, date and arrival time by bookings waiting or used. */
    private int taken(String code, String date, String time) {
        int n = 0;
        for (JsonElement e : array("venueReserves")) {
            JsonObject r = e.getAsJsonObject();
            String s = status(r);
            if (code.equals(str(r, "code")) && date.equals(str(r, "reserveDate")) && time.equals(str(r, "arriveTime"))
                    && !CANCELLED.equals(s) && !EXPIRED.equals(s)) {
                n += r.getAsJsonArray("persons").size();
            }
        }
        return n;
    }

    /** Keeps a person for the user: the one with the same document number is replaced. */
    private void savePerson(String registerCode, JsonObject person) {
        JsonArray saved = array("reservePersons");
        for (int i = 0; i < saved.size(); i++) {
            JsonObject p = saved.get(i).getAsJsonObject();
            if (registerCode.equals(str(p, "registerCode")) && str(person, "paperworkNum").equals(str(p, "paperworkNum"))) {
                saved.remove(i);
                break;
            }
        }
        JsonObject copy = person.deepCopy();
        copy.addProperty("registerCode", registerCode);
        saved.add(copy);
    }

    private List<String> bookableDates(JsonObject v) {
        List<String> out = new ArrayList<>();
        if (!"OPEN".equals(str(v, "status"))) {
            return out;
        }
        int days = rules().has("reserveDays") ? rules().get("reserveDays").getAsInt() : 7;
        LocalDate today = LocalDate.now();
        for (int i = 0; i < days; i++) {
            out.add(today.plusDays(i).toString());
        }
        return out;
    }

    private List<String> arriveTimeList(JsonObject v) {
        JsonElement times = v.has("arriveTimes") ? v.get("arriveTimes") : rules().get("arriveTimes");
        List<String> out = new ArrayList<>();
        if (times != null && times.isJsonArray()) {
            for (JsonElement t : times.getAsJsonArray()) {
                out.add(t.getAsString());
            }
        }
        return out;
    }

    private int reserveMax(JsonObject v) {
        JsonElement max = v.has("reserveMax") ? v.get("reserveMax") : rules().get("reserveMax");
        return max == null || max.isJsonNull() ? 0 : max.getAsInt();
    }

    private JsonObject rules() {
        JsonElement r = server.data.get("venueReserveRules");
        return r == null || !r.isJsonObject() ? new JsonObject() : r.getAsJsonObject();
    }

    /** The venues of the home area ("venues") and of the booking area ("reserveVenues"). */
    private List<JsonObject> venues() {
        List<JsonObject> out = new ArrayList<>();
        for (String key : new String[]{"venues", "reserveVenues"}) {
            for (JsonElement e : array(key)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject venueOrNull(String code) {
        for (JsonObject v : venues()) {
            if (str(v, "code").equals(code)) {
                return v;
            }
        }
        return null;
    }

    private JsonObject venue(String code) throws ApiServer.ApiError {
        JsonObject v = venueOrNull(code);
        if (v == null) {
            throw new ApiServer.ApiError(REFUSED, "场馆不存在");
        }
        return v;
    }

    private String registerCodeOrNull(String token) {
        try {
            return str(StartApi.userByToken(server, token), "registerCode");
        } catch (ApiServer.ApiError e) {
            return null;
        }
    }

    private static String statusText(JsonObject v) {
        return "OPEN".equals(str(v, "status")) ? "营业中" : "休息中";
    }

    /** Kilometres from the sent position with one decimal; "--" without a position (none, or AMap's 0,0 of a failed fix). */
    private static String distance(JsonObject v, Double lat, Double lng) {
        if (lat == null || lng == null) {
            return "--";
        }
        return String.format(Locale.US, "%.1f", HomeApi.km(lat, lng, num(v, "latitude"), num(v, "longitude")));
    }

    private static Double coordinate(String value) {
        try {
            Double d = value == null ? null : Double.valueOf(value.trim());
            return d == null || d == 0 ? null : d;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static List<String> urls(ApiServer.Request req, JsonObject v) {
        List<String> out = new ArrayList<>();
        JsonElement list = v.get("venueBannersUrls");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                out.add(url(req, e.getAsString()));
            }
        }
        return out;
    }

    /** Pictures are stored as paths on this server and answered as full addresses. */
    private static String url(ApiServer.Request req, String path) {
        return path == null || path.startsWith("http") ? path : "http://" + req.header("host") + "/" + path;
    }

    private JsonArray array(String key) {
        return StartApi.array(server.data, key);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }
}
