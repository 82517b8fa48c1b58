/*
 * Stand-in for the home-tab endpoints of the app's API server: the area list, the home floors
 * (today's sport with "beats X% of users", the nearest smart venue with its banners), the unread
 * state of the user's messages, and the device login of a scanned QR code. Answers are computed
 * from the server's data: "areas" (id, name; the id is the sysId that the match and venue lists
 * send), "users" and "sportRecords" (read through StartApi, so the home and sport tabs agree),
 * "venues" (code, name, venueType, latitude, longitude, venueBannersUrls), "messages" (userId =
 * the user's registerCode, read) and "machines" (code, type, and the registerCode and loginTime
 * of the user logged in on it).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HomeApi implements ApiServer.Module {
    static final int FAILED = 500;

    private ApiServer server;

    @Override
    public void register(ApiServer server) {
        this.server = server;
        server.route("sports-app-interface/api/homepage/sysinfo/list", req -> array("areas"));
        server.route("sports-app-interface/api/homepage/homepage", this::homeData);
        server.route("sports-app-interface/api/message/select/isread", this::allRead);
        server.route("sports-app-interface/api/banmaApply/machineLogin", this::machineLogin);
    }

    private JsonArray array(String key) {
        return StartApi.array(server.data, key);
    }

    private static String str(JsonObject o, String key) {
        return StartApi.str(o, key);
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    /** The registerCode of the user holding the token; null when logged out or the token is unknown. */
    private String userOf(ApiServer.Request req) {
        try {
            return StartApi.userByToken(server, req.param("token")).get("registerCode").getAsString();
        } catch (ApiServer.ApiError e) {
            return null;
        }
    }

    private Object homeData(ApiServer.Request req) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("regSportsInfoRsp", sportsInfo(userOf(req), req.param("recordPeriod", "todayRecord")));
        Double lat = coordinate(req.param("myLatitude"));
        Double lng = coordinate(req.param("myLongitude"));
        if (lat != null && lng != null && lat == 0 && lng == 0) {
            lat = null; // 定位失败时高德给出 0,0
            lng = null;
        }
        JsonObject venue = nearestVenue(req.param("venueType", "SMART"), lat, lng);
        List<Map<String, Object>> banners = new ArrayList<>();
        if (venue != null) {
            Map<String, Object> venueRsp = new LinkedHashMap<>();
            venueRsp.put("name", str(venue, "name"));
            venueRsp.put("distance", lat == null || lng == null ? ""
                    : String.format(Locale.US, "%.1fkm", km(lat, lng, num(venue, "latitude"), num(venue, "longitude"))));
            result.put("venueRsp", venueRsp);
            for (String url : bannerUrls(venue.get("venueBannersUrls"))) {
                Map<String, Object> banner = new LinkedHashMap<>();
                banner.put("expireTime", 0);
                banner.put("picUrl", url);
                banner.put("relId", str(venue, "code"));
                banners.add(banner);
            }
        } else {
            result.put("venueRsp", null);
        }
        result.put("bannerRsp", banners);
        return result;
    }

    private static Double coordinate(String value) {
        try {
            return value == null ? null : Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The user's energy, duration and distance in the period and the share of users with less
     * energy, by the same rule as the sport tab (StartApi.sportsInfo); zeros when logged out.
     */
    private Map<String, Object> sportsInfo(String registerCode, String period) {
        LocalDateTime now = LocalDateTime.now();
        int[] mine = registerCode == null ? new int[3] : StartApi.totals(server, registerCode, period, now);
        JsonArray users = array("users");
        int less = 0;
        if (registerCode != null) {
            for (JsonElement e : users) {
                if (StartApi.totals(server, str(e.getAsJsonObject(), "registerCode"), period, now)[0] < mine[0]) {
                    less++;
                }
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("energy", mine[0]);
        info.put("duration", mine[1]);
        info.put("distance", mine[2]);
        info.put("percent", (users.size() == 0 ? 0 : less * 100 / users.size()) + "%");
        return info;
    }

    private JsonObject nearestVenue(String type, Double lat, Double lng) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonElement e : array("venues")) {
            JsonObject v = e.getAsJsonObject();
            if (!type.equals(str(v, "venueType"))) {
                continue;
            }
            if (lat == null || lng == null) {
                return v; // 没有坐标时取该类型的第一家
            }
            double d = km(lat, lng, num(v, "latitude"), num(v, "longitude"));
            if (d < bestKm) {
                bestKm = d;
                best = v;
            }
        }
        return best;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static List<String> bannerUrls(JsonElement urls) {
        List<String> list = new ArrayList<>();
        if (urls == null || urls.isJsonNull()) {
            return list;
        }
        if (urls.isJsonArray()) {
            for (JsonElement u : urls.getAsJsonArray()) {
                list.add(u.getAsString());
            }
        } else {
            for (String u : urls.getAsString().split(",")) {
                if (!u.trim().isEmpty()) {
                    list.add(u.trim());
                }
            }
        }
        return list;
    }

    /** True when none of the user's messages is unread; no token is 20102, an unknown one 20205. */
    private Object allRead(ApiServer.Request req) throws ApiServer.ApiError {
        String userId = StartApi.userByToken(server, req.param("token")).get("registerCode").getAsString();
        for (JsonElement e : array("messages")) {
            JsonObject m = e.getAsJsonObject();
            JsonElement read = m.get("read");
            if (userId.equals(str(m, "userId")) && (read == null || read.isJsonNull() || !read.getAsBoolean())) {
                return false;
            }
        }
        return true;
    }

    /** Logs the user in on the scanned machine, leaving any other machine the user was on. */
    private Object machineLogin(ApiServer.Request req) throws ApiServer.ApiError {
        String userId = StartApi.userByToken(server, req.param("token")).get("registerCode").getAsString();
        String code = req.param("machine", "");
        JsonObject machine = null;
        for (JsonElement e : array("machines")) {
            if (code.equals(str(e.getAsJsonObject(), "code"))) {
                machine = e.getAsJsonObject();
            }
        }
        if (machine == null) {
            throw new ApiServer.ApiError(FAILED, "未识别的设备，请重新扫码");
        }
        String holder = str(machine, "userId");
        if (holder != null && !holder.equals(userId)) {
            throw new ApiServer.ApiError(FAILED, "设备正在被其他用户使用");
        }
        for (JsonElement e : array("machines")) {
            JsonObject m = e.getAsJsonObject();
            if (userId.equals(str(m, "userId"))) {
                m.remove("userId");
                m.remove("loginTime");
            }
        }
        String now = LocalDateTime.now().format(StartApi.TIME);
        machine.addProperty("userId", userId);
        machine.addProperty("loginTime", now);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("machine", code);
        result.put("machineType", str(machine, "type"));
        result.put("loginTime", now);
        return result;
    }
}
