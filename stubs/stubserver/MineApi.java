/*
 * Stand-in (part of the API server stand-in, see ApiServer) for the mine tab's endpoints of
 * DefaultService: the message centre (messageListPageData, readMessageDelete, messageSelectById,
 * messageDelete, messageReadList), feedback (resFeedback) and the body-health records
 * (getMyBodyHealth). Data: "messages" ({id, userId, type, title, content, read, createTime,
 * msgFrom, relId}; userId is the user's registerCode), "healthRecords" (one measurement each:
 * {id, userId, height, weight, fat, restingHeartRate, bloodMaxPressure, bloodMinPressure,
 * createTime}) and "feedbacks" (stored here) of seed.json; the user comes from the token
 * (StartApi.userByToken).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MineApi implements ApiServer.Module {
    private static final String API = "sports-app-interface/api/";

    @Override
    public void register(ApiServer server) {
        server.route(API + "message/list/page", req -> messagePage(server, req));
        server.route(API + "message/read", req -> readOne(server, req));
        server.route(API + "message/read/list", req -> readAll(server, req));
        server.route(API + "message/delete", req -> delete(server, req));
        server.route(API + "message/select/byId", req -> detail(server, req));
        server.route(API + "feedback/insert", req -> feedback(server, req));
        server.route(API + "health/get/data", req -> healthPage(server, req));
    }

    /** The user's messages of the asked type (MSG_SYSTEM / MSG_COMPETITION), newest first, one page. */
    static Object messagePage(ApiServer server, ApiServer.Request req) throws ApiServer.ApiError {
        String user = userId(server, req);
        String type = req.param("type");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : StartApi.array(server.data, "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (user.equals(m.get("userId").getAsString()) && (type == null || type.equals(m.get("type").getAsString()))) {
                mine.add(m);
            }
        }
        mine.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        List<Object> list = new ArrayList<>();
        for (JsonObject m : page(mine, req)) {
            list.add(messageOut(m));
        }
        return pageOut(list, mine.size(), req);
    }

    /** Marks one of the user's messages read. */
    static Object readOne(ApiServer server, ApiServer.Request req) throws ApiServer.ApiError {
        message(server, req).addProperty("read", true);
        return null;
    }

    /** Marks all the user's messages read; answers how many were unread. */
    static Object readAll(ApiServer server, ApiServer.Request req) throws ApiServer.ApiError {
        String user = userId(server, req);
        int changed = 0;
        for (JsonElement e : StartApi.array(server.data, "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (user.equals(m.get("userId").getAsString()) && !m.get("read").getAsBoolean()) {
                m.addProperty("read", true);
                changed++;
            }
        }
        return changed;
    }

    static Object delete(ApiServer server, ApiServer.Request req) throws ApiServer.ApiError {
        JsonObject target = message(server, req);
        Iterator<JsonElement> it = StartApi.array(server.data, "messages").iterator();
        while (it.hasNext()) {
            if (it.next() == target) {
                it.remove();
            }
        }
        return null;
    }

    static Object detail(ApiServer server, ApiServer.Request req) throws ApiServer.ApiError {
        return messageOut(message(server, req));
    }

    /** Stores the user's feedback: 5 to 300 characters after trimming. */
    static Object feedback(ApiServer server, ApiServer.Request req) throws ApiServer.ApiError {
        String user = userId(server, req);
        String detail = req.param("detail", "").trim();
        int length = detail.codePointCount(0, detail.length());
        if (length < 5 || length > 300) {
            throw new ApiServer.ApiError(400, "反馈内容需5-300字");
        }
        JsonArray feedbacks = StartApi.array(server.data, "feedbacks");
        JsonObject f = new JsonObject();
        f.addProperty("id", feedbacks.size() + 1);
        f.addProperty("userId", user);
        f.addProperty("detail", detail);
        f.addProperty("createTime", LocalDateTime.now().format(StartApi.TIME));
        feedbacks.add(f);
        return String.valueOf(f.get("id").getAsInt());
    }

    /** The user's health records, newest first, one page; BMI, risks, body shape and score worked out from each measurement. */
    static Object healthPage(ApiServer server, ApiServer.Request req) throws ApiServer.ApiError {
        JsonObject user = StartApi.userByToken(server, req.param("token"));
        String code = user.get("registerCode").getAsString();
        boolean female = user.has("gender") && "2".equals(user.get("gender").getAsString());
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : StartApi.array(server.data, "healthRecords")) {
            if (code.equals(e.getAsJsonObject().get("userId").getAsString())) {
                mine.add(e.getAsJsonObject());
            }
        }
        mine.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        List<Object> list = new ArrayList<>();
        for (JsonObject r : page(mine, req)) {
            list.add(healthOut(r, female));
        }
        return pageOut(list, mine.size(), req);
    }

    static Map<String, Object> healthOut(JsonObject r, boolean female) {
        double height = r.get("height").getAsDouble();
        double weight = r.get("weight").getAsDouble();
        double fat = r.get("fat").getAsDouble();
        int max = r.get("bloodMaxPressure").getAsInt();
        int min = r.get("bloodMinPressure").getAsInt();
        double bmi = Math.round(weight / Math.pow(height / 100, 2) * 10) / 10.0;
        String maxRisk = risk(max, 90, 140);
        String minRisk = risk(min, 60, 90);
        // 体脂率的正常范围：男 10%-20%，女 20%-30%
        int fatLevel = fat < (female ? 20 : 10) ? 0 : fat <= (female ? 30 : 20) ? 1 : 2;
        int bmiLevel = bmi < 18.5 ? 0 : bmi < 24 ? 1 : 2;
        String[][] shapes = {
                {"偏瘦肌肉", "标准肌肉", "非常肌肉"},
                {"偏瘦", "标准型", "超重"},
                {"隐形肥胖", "偏胖", "肥胖"}};
        double score = 100 - Math.abs(bmi - 22) * 4 - (fatLevel == 1 ? 0 : 10)
                - ("正常".equals(maxRisk) ? 0 : 10) - ("正常".equals(minRisk) ? 0 : 10);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", r.get("id").getAsInt());
        out.put("height", number(height));
        out.put("weight", number(weight));
        out.put("fat", number(fat) + "%");
        JsonElement heart = r.get("restingHeartRate");
        out.put("restingHeartRate", heart == null || heart.isJsonNull() ? "" : heart.getAsString());
        out.put("bmi", bmi);
        out.put("score", (int) Math.max(0, Math.round(score)));
        out.put("bodyShape", shapes[fatLevel][bmiLevel]);
        out.put("bloodMaxPressure", String.valueOf(max));
        out.put("bloodMinPressure", String.valueOf(min));
        out.put("bloodMaxPressureRisk", maxRisk);
        out.put("bloodMinPressureRisk", minRisk);
        out.put("gmtCreate", r.get("createTime").getAsString());
        return out;
    }

    private static String risk(int value, int low, int high) {
        return value < low ? "较低" : value < high ? "正常" : "较高";
    }

    private static String number(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static Map<String, Object> messageOut(JsonObject m) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("msgId", m.get("id").getAsInt());
        out.put("type", m.get("type").getAsString());
        out.put("title", text(m, "title"));
        out.put("content", text(m, "content"));
        out.put("msgFrom", text(m, "msgFrom"));
        out.put("relId", text(m, "relId"));
        out.put("readStatus", m.get("read").getAsBoolean());
        out.put("gmtCreate", m.get("createTime").getAsString());
        return out;
    }

    /** The user's message named by msgId. */
    private static JsonObject message(ApiServer server, ApiServer.Request req) throws ApiServer.ApiError {
        String user = userId(server, req);
        int id = req.intParam("msgId", -1);
        for (JsonElement e : StartApi.array(server.data, "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("id").getAsInt() == id && user.equals(m.get("userId").getAsString())) {
                return m;
            }
        }
        throw new ApiServer.ApiError(404, "消息不存在");
    }

    private static String userId(ApiServer server, ApiServer.Request req) throws ApiServer.ApiError {
        return StartApi.userByToken(server, req.param("token")).get("registerCode").getAsString();
    }

    private static String text(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static <T> List<T> page(List<T> all, ApiServer.Request req) {
        int num = Math.max(1, req.intParam("pageNum", 1));
        int size = Math.max(1, req.intParam("pageSize", 20));
        int from = Math.min(all.size(), (num - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static Map<String, Object> pageOut(List<Object> list, int total, ApiServer.Request req) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("pageNum", Math.max(1, req.intParam("pageNum", 1)));
        out.put("pageSize", Math.max(1, req.intParam("pageSize", 20)));
        out.put("total", total);
        out.put("list", list);
        return out;
    }
}
