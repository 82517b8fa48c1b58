/*
 * Stand-in (part of the API server stand-in, see ApiServer) for the match endpoints of
 * DefaultService: matchHomeBanner, competitionListPage, competitionSelect, onlineApply,
 * announcementsRelId, countMyCompetition and myCompetitionList. Data: "competitions",
 * "competitionBanners", "competitionAnnouncements" and "competitionApplies" (sign-ups, per user
 * registerCode) of seed.json; users come from "users" (StartApi.userByToken).
 * A match's status follows its times and the clock: APPLYING until applyEndTime, WAIT_MATCH until
 * matchBeginTime, MATCHING until matchEndTime, END afterwards.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MatchApi implements ApiServer.Module {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** A refusal the user is told about (duplicate sign-up, deadline passed, unknown match). */
    static final int REFUSED = 400;

    @Override
    public void register(ApiServer server) {
        server.route("sports-app-interface/api/competition/list/banner/list", req -> banners(server, req));
        server.route("sports-app-interface/api/competition/list/page", req -> listPage(server, req));
        server.route("sports-app-interface/api/competition/select", req -> select(server, req));
        server.route("sports-app-interface/api/applyController/online/apply", req -> apply(server, req));
        server.route("sports-app-interface/announcements/relId", req -> announcement(server, req));
        server.route("sports-app-interface/api/myCompetitionController/count/myCompetition", req -> countMine(server, req));
        server.route("sports-app-interface/api/myCompetitionController/list/myCompetition", req -> listMine(server, req));
    }

    /** The banners of the asked group, in their sort order. */
    static Object banners(ApiServer server, ApiServer.Request req) throws ApiServer.ApiError {
        String group = req.param("type");
        if (group == null || group.isEmpty()) {
            throw new ApiServer.ApiError(REFUSED, "type is required");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : StartApi.array(server.data, "competitionBanners")) {
            if (group.equals(str(e.getAsJsonObject(), "group"))) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparingInt(b -> b.get("sort").getAsInt()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject b : found) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", str(b, "type"));
            m.put("relId", str(b, "relId"));
            m.put("picUrl", url(req, str(b, "picUrl")));
            out.add(m);
        }
        return out;
    }

    /** One page of the matches of the area (sysId, empty: all) and status (empty: all), by start time: sort 0 earliest first, otherwise latest first. */
    static Object listPage(ApiServer server, ApiServer.Request req) {
        String status = req.param("status", "");
        String sysId = req.param("sysId", "");
        boolean ascending = "0".equals(req.param("sort"));
        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : StartApi.array(server.data, "competitions")) {
            JsonObject c = e.getAsJsonObject();
            if ((status.isEmpty() || status.equals(status(c, now))) && (sysId.isEmpty() || sysId.equals(str(c, "sysId")))) {
                found.add(c);
            }
        }
        Comparator<JsonObject> byStart = Comparator.comparing(c -> time(c, "matchBeginTime"));
        found.sort(ascending ? byStart : byStart.reversed());
        List<Object> rows = new ArrayList<>();
        for (JsonObject c : page(found, req)) {
            rows.add(competition(req, c, now));
        }
        return pageOf(rows, found.size(), req);
    }

    /** One match, with applyStatus telling whether the user of the token (if any) has signed up. */
    static Object select(ApiServer server, ApiServer.Request req) throws ApiServer.ApiError {
        JsonObject c = competition(server, req.param("code"));
        Map<String, Object> out = competition(req, c, LocalDateTime.now());
        String token = req.param("token", "");
        out.put("applyStatus", !token.isEmpty()
                && applyOf(server, StartApi.userByToken(server, token).get("registerCode").getAsString(), str(c, "code")) != null);
        return out;
    }

    /** Signs the user up, once, and only until the match's apply deadline; answers the registration code. */
    static Object apply(ApiServer server, ApiServer.Request req) throws ApiServer.ApiError {
        JsonObject user = StartApi.userByToken(server, req.param("token"));
        JsonObject c = competition(server, req.param("competitionCode"));
        String registerCode = user.get("registerCode").getAsString();
        if (applyOf(server, registerCode, str(c, "code")) != null) {
            throw new ApiServer.ApiError(REFUSED, "您已报名该赛事，请勿重复报名");
        }
        LocalDateTime now = LocalDateTime.now();
        if (!now.isBefore(time(c, "applyEndTime"))) {
            throw new ApiServer.ApiError(REFUSED, "报名已截止");
        }
        JsonObject a = new JsonObject();
        a.addProperty("applyCode", "A" + UUID.randomUUID().toString().replace("-", "").substring(0, 10));
        a.addProperty("registerCode", registerCode);
        a.addProperty("competitionCode", str(c, "code"));
        a.addProperty("applyTime", now.format(TIME));
        StartApi.array(server.data, "competitionApplies").add(a);
        return str(a, "applyCode");
    }

    /** The announcement of a match (relId: the match's code). */
    static Object announcement(ApiServer server, ApiServer.Request req) throws ApiServer.ApiError {
        String relId = req.param("relId", "");
        for (JsonElement e : StartApi.array(server.data, "competitionAnnouncements")) {
            JsonObject a = e.getAsJsonObject();
            if (relId.equals(str(a, "relId"))) {
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("relId", relId);
                out.put("title", str(a, "title"));
                out.put("detail", str(a, "detail"));
                out.put("picUrl", url(req, str(a, "picUrl")));
                out.put("gmtModified", str(a, "gmtModified"));
                return out;
            }
        }
        throw new ApiServer.ApiError(REFUSED, "公告不存在");
    }

    /** The user's sign-ups, those with a result, and the ended matches the user won (rank 1). */
    static Object countMine(ApiServer server, ApiServer.Request req) throws ApiServer.ApiError {
        String registerCode = StartApi.userByToken(server, req.param("token")).get("registerCode").getAsString();
        LocalDateTime now = LocalDateTime.now();
        int applied = 0, finished = 0, won = 0;
        for (JsonObject a : appliesOf(server, registerCode)) {
            applied++;
            if (a.has("score")) {
                finished++;
                JsonObject c = competition(server, str(a, "competitionCode"));
                if ("END".equals(status(c, now)) && rank(server, a) == 1) {
                    won++;
                }
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("applyNum", applied);
        out.put("finishesNum", finished);
        out.put("victoryNum", won);
        return out;
    }

    /** One page of the user's sign-ups whose match has the asked status (empty: all), latest sign-up first. */
    static Object listMine(ApiServer server, ApiServer.Request req) throws ApiServer.ApiError {
        String registerCode = StartApi.userByToken(server, req.param("token")).get("registerCode").getAsString();
        String status = req.param("competitionStatus", "");
        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : appliesOf(server, registerCode)) {
            JsonObject c = competition(server, str(a, "competitionCode"));
            if (status.isEmpty() || status.equals(status(c, now))) {
                found.add(a);
            }
        }
        found.sort(Comparator.comparing((JsonObject a) -> str(a, "applyTime")).reversed());
        List<Object> rows = new ArrayList<>();
        for (JsonObject a : page(found, req)) {
            JsonObject c = competition(server, str(a, "competitionCode"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("registerCode", registerCode);
            m.put("competitionCode", str(c, "code"));
            m.put("competitionName", str(c, "name"));
            m.put("competitionType", str(c, "competitionType"));
            m.put("competitionForm", str(c, "competitionForm"));
            m.put("competitionStatus", status(c, now));
            m.put("equipTypeCode", str(c, "equipTypeCode"));
            m.put("applyEndTime", str(c, "applyEndTime"));
            m.put("matchBeginTime", str(c, "matchBeginTime"));
            m.put("matchEndTime", str(c, "matchEndTime"));
            boolean done = a.has("score");
            m.put("applyStatus", done ? "finished" : "undone");
            m.put("score", done ? a.get("score").getAsInt() : 0);
            m.put("optimalScore", done ? String.valueOf(a.get("score").getAsInt()) : null);
            m.put("finalRank", done ? String.valueOf(rank(server, a)) : "--");
            m.put("finishTime", str(a, "finishTime"));
            rows.add(m);
        }
        return pageOf(rows, found.size(), req);
    }

    /** 1 + the sign-ups of the same match with a higher score. */
    static int rank(ApiServer server, JsonObject apply) {
        int better = 0;
        for (JsonElement e : StartApi.array(server.data, "competitionApplies")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "competitionCode").equals(str(apply, "competitionCode")) && o.has("score")
                    && o.get("score").getAsInt() > apply.get("score").getAsInt()) {
                better++;
            }
        }
        return better + 1;
    }

    static String status(JsonObject c, LocalDateTime now) {
        if (now.isBefore(time(c, "applyEndTime"))) return "APPLYING";
        if (now.isBefore(time(c, "matchBeginTime"))) return "WAIT_MATCH";
        if (now.isBefore(time(c, "matchEndTime"))) return "MATCHING";
        return "END";
    }

    private static Map<String, Object> competition(ApiServer.Request req, JsonObject c, LocalDateTime now) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String key : new String[]{"code", "name", "equipTypeCode", "competitionType", "competitionForm",
                "applyEndTime", "matchBeginTime", "matchEndTime", "detail"}) {
            m.put(key, str(c, key));
        }
        m.put("status", status(c, now));
        m.put("competitionImgUrl", url(req, str(c, "competitionImgUrl")));
        return m;
    }

    private static JsonObject competition(ApiServer server, String code) throws ApiServer.ApiError {
        for (JsonElement e : StartApi.array(server.data, "competitions")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiServer.ApiError(REFUSED, "赛事不存在");
    }

    private static List<JsonObject> appliesOf(ApiServer server, String registerCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : StartApi.array(server.data, "competitionApplies")) {
            if (registerCode.equals(str(e.getAsJsonObject(), "registerCode"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject applyOf(ApiServer server, String registerCode, String competitionCode) {
        for (JsonObject a : appliesOf(server, registerCode)) {
            if (competitionCode.equals(str(a, "competitionCode"))) {
                return a;
            }
        }
        return null;
    }

    private static <T> List<T> page(List<T> all, ApiServer.Request req) {
        int size = Math.max(1, req.intParam("pageSize", 20));
        int from = (Math.max(1, req.intParam("pageNum", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static Map<String, Object> pageOf(List<Object> rows, int total, ApiServer.Request req) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("pageNum", Math.max(1, req.intParam("pageNum", 1)));
        out.put("pageSize", Math.max(1, req.intParam("pageSize", 20)));
        out.put("total", total);
        out.put("list", rows);
        return out;
    }

    private static LocalDateTime time(JsonObject o, String key) {
        return LocalDateTime.parse(o.get(key).getAsString(), TIME);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Pictures are stored as paths on this server and answered as full addresses. */
    private static String url(ApiServer.Request req, String path) {
        return path == null || path.startsWith("http") ? path : "http://" + req.header("host") + "/" + path;
    }
}
