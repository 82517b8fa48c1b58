/*
 * Stand-in (part of the API server stand-in, see ApiServer) for the endpoints the app's start
 * calls: the splash ad (DefaultService.selectAdvertise) and the sport tab's summary
 * (DefaultService.sportsRecordSelected). Data: "advertisements", "users" (token -> user) and
 * "sportRecords" of seed.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StartApi implements ApiServer.Module {
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The periods the app sends as recordPeriod. */
    static final String[] PERIODS = {"todayRecord", "weekRecord", "monthRecord", "totalRecord"};

    @Override
    public void register(ApiServer server) {
        server.route("sports-app-interface/announcements/select/advertise", req -> advertise(server, req));
        server.route("sports-app-interface/api/sportsRecord/select/sportsInfo", req -> sportsInfo(server, req));
    }

    /** The image address of the online ad of the asked type with the lowest sort, or null when there is none. */
    static Object advertise(ApiServer server, ApiServer.Request req) throws ApiServer.ApiError {
        String type = req.param("type");
        if (type == null || type.isEmpty()) {
            throw new ApiServer.ApiError(400, "type is required");
        }
        JsonObject best = null;
        for (JsonElement e : array(server.data, "advertisements")) {
            JsonObject ad = e.getAsJsonObject();
            if (type.equals(ad.get("type").getAsString()) && ad.get("online").getAsBoolean()
                    && (best == null || ad.get("sort").getAsInt() < best.get("sort").getAsInt())) {
                best = ad;
            }
        }
        if (best == null) {
            return null;
        }
        String url = best.get("imgUrl").getAsString();
        // Stored as a path on this server; answered as a full address the app can load.
        return url.startsWith("http") ? url : "http://" + req.header("host") + "/" + url;
    }

    /** The user's energy, duration and distance in the period, all period totals, and the rank by energy among all users. */
    static Object sportsInfo(ApiServer server, ApiServer.Request req) throws ApiServer.ApiError {
        JsonObject user = userByToken(server, req.param("token"));
        String period = req.param("recordPeriod", "todayRecord");
        if (!java.util.Arrays.asList(PERIODS).contains(period)) {
            throw new ApiServer.ApiError(400, "unknown recordPeriod: " + period);
        }
        String code = user.get("registerCode").getAsString();
        LocalDateTime now = LocalDateTime.now();
        Map<String, Object> out = new LinkedHashMap<>();
        int[] mine = totals(server, code, period, now);
        out.put("energy", mine[0]);
        out.put("duration", mine[1]);
        out.put("distance", mine[2]);
        out.put("headImgUrl", str(user, "headImgUrl"));
        out.put("nickName", str(user, "nickName"));
        out.put("gender", str(user, "gender"));
        // Rank by energy in the period: 1 + users with more; percent: share of users with less.
        int more = 0, less = 0;
        JsonArray users = array(server.data, "users");
        for (JsonElement e : users) {
            int energy = totals(server, e.getAsJsonObject().get("registerCode").getAsString(), period, now)[0];
            if (energy > mine[0]) more++;
            if (energy < mine[0]) less++;
        }
        out.put("rank", more + 1);
        out.put("percent", (less * 100 / users.size()) + "%");
        String[] names = {"today", "week", "month", "total"};
        String[] fields = {"Energy", "Duration", "Distance"};
        for (int p = 0; p < PERIODS.length; p++) {
            int[] t = totals(server, code, PERIODS[p], now);
            for (int f = 0; f < fields.length; f++) {
                out.put(names[p] + fields[f], t[f]);
            }
        }
        List<Map<String, Object>> count = new ArrayList<>();
        count.add(entry("累计能量", "energy", out.get("totalEnergy")));
        count.add(entry("累计时间", "duration", out.get("totalDuration")));
        count.add(entry("累计距离", "distance", out.get("totalDistance")));
        out.put("count", count);
        out.put("registerCode", code);
        String last = null;
        for (JsonElement e : array(server.data, "sportRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (code.equals(r.get("registerCode").getAsString()) && (last == null || r.get("gmtCreate").getAsString().compareTo(last) > 0)) {
                last = r.get("gmtCreate").getAsString();
            }
        }
        out.put("gmtModified", last);
        return out;
    }

    private static Map<String, Object> entry(String name, String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put(key, String.valueOf(value));
        return m;
    }

    /** The user a token belongs to: no token is 20102 (not logged in), an unknown one 20205 (token expired). */
    public static JsonObject userByToken(ApiServer server, String token) throws ApiServer.ApiError {
        if (token == null || token.isEmpty()) {
            throw new ApiServer.ApiError(20102, "请先登录");
        }
        for (JsonElement e : array(server.data, "users")) {
            JsonElement t = e.getAsJsonObject().get("token");
            if (t != null && !t.isJsonNull() && token.equals(t.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiServer.ApiError(20205, "登录已过期，请重新登录");
    }

    /** Energy, duration and distance of a user's records within a period ending now. */
    public static int[] totals(ApiServer server, String registerCode, String period, LocalDateTime now) {
        LocalDate today = now.toLocalDate();
        LocalDate from;
        switch (period) {
            case "todayRecord": from = today; break;
            case "weekRecord": from = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)); break;
            case "monthRecord": from = today.withDayOfMonth(1); break;
            default: from = LocalDate.MIN;
        }
        int[] t = new int[3];
        for (JsonElement e : array(server.data, "sportRecords")) {
            JsonObject r = e.getAsJsonObject();
            LocalDateTime at = LocalDateTime.parse(r.get("gmtCreate").getAsString(), TIME);
            if (registerCode.equals(r.get("registerCode").getAsString()) && !at.toLocalDate().isBefore(from) && !at.isAfter(now)) {
                t[0] += r.get("energy").getAsInt();
                t[1] += r.get("duration").getAsInt();
                t[2] += r.get("distance").getAsInt();
            }
        }
        return t;
    }

    /** A user field, null when unset. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonArray array(JsonObject data, String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }
}
