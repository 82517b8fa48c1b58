/*
 * Stand-in (part of the API server stand-in, see ApiServer) for the skip-rope endpoints: a rope's
 * serial and equipment id by its MAC (DefaultService.getDevSN, from "ropes" of seed.json) and the
 * submission of a skip-rope result (SkipRopePerformance), which is stored as a sport record of the
 * user under "sportRecords" (the shape SportApi and StartApi read), so it shows in the records and
 * counts in the ranking.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.Arrays;

public class SkipRopeApi implements ApiServer.Module {
    static final String[] SPORT_TYPES = {"FREEDOM", "COUNT", "TIME"};

    @Override
    public void register(ApiServer server) {
        server.route("sports-app-interface/api/equipment/macSn", req -> {
            JsonObject rope = ropeBy(server, "equipMac", req.param("mac", ""));
            if (rope == null) {
                throw new ApiServer.ApiError(400, "未找到该设备");
            }
            return rope;
        });
        server.route("sports-app-interface/api/sportsData/insert/rope-skipping", req -> submit(server, req));
    }

    static JsonObject ropeBy(ApiServer server, String key, String value) {
        for (JsonElement e : StartApi.array(server.data, "ropes")) {
            String v = StartApi.str(e.getAsJsonObject(), key);
            if (v != null && v.equalsIgnoreCase(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static Object submit(ApiServer server, ApiServer.Request req) throws ApiServer.ApiError {
        JsonObject user = StartApi.userByToken(server, req.param("token"));
        if (ropeBy(server, "equipmentId", req.param("equipmentId", "")) == null) {
            throw new ApiServer.ApiError(400, "未找到该设备");
        }
        String sportType = req.param("sportType", "");
        if (!Arrays.asList(SPORT_TYPES).contains(sportType)) {
            throw new ApiServer.ApiError(400, "未知的跳绳模式：" + sportType);
        }
        int times = req.intParam("times", -1);
        int duration = req.intParam("duration", -1);
        int energy = req.intParam("energy", -1);
        if (times < 0 || duration < 0 || energy < 0) {
            throw new ApiServer.ApiError(400, "成绩不完整");
        }
        int id = 0;
        for (JsonElement e : StartApi.array(server.data, "sportRecords")) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", id + 1);
        record.addProperty("registerCode", user.get("registerCode").getAsString());
        record.addProperty("equipTypeCode", req.param("equipTypeCode", "JUMP_ROPE"));
        record.addProperty("equipmentId", req.param("equipmentId"));
        record.addProperty("sportType", sportType);
        record.addProperty("sportTypeSetting", req.param("sportTypeSetting", ""));
        record.addProperty("energy", energy);
        record.addProperty("duration", duration);
        record.addProperty("distance", 0);
        record.addProperty("times", times);
        record.addProperty("matchBeginTime", req.param("matchBeginTime"));
        record.addProperty("matchEndTime", req.param("matchEndTime"));
        record.addProperty("gmtCreate", LocalDateTime.now().withNano(0).format(StartApi.TIME));
        StartApi.array(server.data, "sportRecords").add(record);
        return record;
    }
}
