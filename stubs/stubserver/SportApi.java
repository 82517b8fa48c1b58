/*
 * Stand-in (part of the API server stand-in, see ApiServer) for the sport record and ranking
 * endpoints: the user's records page by page (DefaultService.sportsRecord), the record periods
 * (period), the user's own rank (sportsRankingMyList) and the ranking of a period page by page
 * (sportsPageRankingList). Data: "users" (token -> user as in StartApi.userByToken) and
 * "sportRecords" of seed.json, which the skip-rope screens add to; a period's totals come from
 * StartApi.totals, so the sport tab and these screens agree.
 *
 * Ranking: every user, by energy in the period, highest first (equal energy: by registerCode); a
 * user's rank is 1 + the number of users with more energy, so equal energy shares a rank.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SportApi implements ApiServer.Module {
    /** Names of StartApi.PERIODS, in the same order. */
    static final String[] PERIOD_NAMES = {"今日", "本周", "本月", "累计"};

    @Override
    public void register(ApiServer server) {
        server.route("sports-app-interface/api/sportsRecord/list/page", req -> records(server, req));
        server.route("sports-app-interface/api/sportsRecord/list/period", req -> periods());
        server.route("sports-app-interface/api/sportsRecord/my/ranking", req -> myRanking(server, req));
        server.route("sports-app-interface/api/sportsRecord/page/sportsRanking", req -> rankingPage(server, req));
    }

    /** The user's records, newest first, one page of them. */
    static Object records(ApiServer server, ApiServer.Request req) throws ApiServer.ApiError {
        String code = StartApi.userByToken(server, req.param("token")).get("registerCode").getAsString();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : StartApi.array(server.data, "sportRecords")) {
            if (code.equals(StartApi.str(e.getAsJsonObject(), "registerCode"))) {
                mine.add(e.getAsJsonObject());
            }
        }
        mine.sort(Comparator.comparing((JsonObject r) -> StartApi.str(r, "gmtCreate")).reversed());
        return page(req, mine);
    }

    static Object periods() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < StartApi.PERIODS.length; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", StartApi.PERIODS[i]);
            m.put("name", PERIOD_NAMES[i]);
            out.add(m);
        }
        return out;
    }

    /** The user's rank, energy, duration and distance in the period, with the user's name, head and gender ("1"/"2"). */
    static Object myRanking(ApiServer server, ApiServer.Request req) throws ApiServer.ApiError {
        JsonObject user = StartApi.userByToken(server, req.param("token"));
        Map<String, Object> mine = rankOf(ranking(server, period(req)), user.get("registerCode").getAsString());
        mine.put("gender", StartApi.str(user, "gender") == null ? "" : StartApi.str(user, "gender"));
        return mine;
    }

    /** A page of the period's ranking, and the user's own entry (energyRankRsp). */
    static Object rankingPage(ApiServer server, ApiServer.Request req) throws ApiServer.ApiError {
        JsonObject user = StartApi.userByToken(server, req.param("token"));
        List<Map<String, Object>> ranking = ranking(server, period(req));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("energyRankRsp", rankOf(ranking, user.get("registerCode").getAsString()));
        out.put("pageRsp", page(req, ranking));
        return out;
    }

    static String period(ApiServer.Request req) throws ApiServer.ApiError {
        String period = req.param("recordPeriod", "totalRecord");
        if (!Arrays.asList(StartApi.PERIODS).contains(period)) {
            throw new ApiServer.ApiError(400, "unknown recordPeriod: " + period);
        }
        return period;
    }

    /** Every user with rank, energy, duration and distance in the period, highest energy first. */
    public static List<Map<String, Object>> ranking(ApiServer server, String period) {
        LocalDateTime now = LocalDateTime.now();
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : StartApi.array(server.data, "users")) {
            JsonObject user = e.getAsJsonObject();
            String code = user.get("registerCode").getAsString();
            int[] t = StartApi.totals(server, code, period, now);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("registerCode", code);
            m.put("energy", t[0]);
            m.put("duration", t[1]);
            m.put("distance", t[2]);
            m.put("nickName", StartApi.str(user, "nickName"));
            m.put("headImgUrl", StartApi.str(user, "headImgUrl"));
            m.put("gender", gender(StartApi.str(user, "gender")));
            out.add(m);
        }
        out.sort(Comparator.comparing((Map<String, Object> m) -> -(int) m.get("energy"))
                .thenComparing(m -> (String) m.get("registerCode")));
        for (Map<String, Object> m : out) {
            int more = 0;
            for (Map<String, Object> other : out) {
                if ((int) other.get("energy") > (int) m.get("energy")) more++;
            }
            m.put("rank", more + 1);
        }
        return out;
    }

    private static Map<String, Object> rankOf(List<Map<String, Object>> ranking, String registerCode) {
        for (Map<String, Object> m : ranking) {
            if (registerCode.equals(m.get("registerCode"))) {
                return new LinkedHashMap<>(m);
            }
        }
        throw new IllegalStateException("user missing from the ranking: " + registerCode);
    }

    /** Gender as the ranking rows carry it: 1 man, 2 woman, 0 unknown. */
    private static int gender(String value) {
        return "1".equals(value) ? 1 : "2".equals(value) ? 2 : 0;
    }

    /** Page pageNum (from 1) of pageSize items: list, total, pageNum, pageSize, pages. */
    static Map<String, Object> page(ApiServer.Request req, List<?> all) throws ApiServer.ApiError {
        int pageNum = req.intParam("pageNum", 1);
        int pageSize = req.intParam("pageSize", 10);
        if (pageNum < 1 || pageSize < 1) {
            throw new ApiServer.ApiError(400, "pageNum and pageSize must be positive");
        }
        int from = (int) Math.min((long) (pageNum - 1) * pageSize, all.size());
        int to = Math.min(from + pageSize, all.size());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", all.subList(from, to));
        out.put("total", all.size());
        out.put("pageNum", pageNum);
        out.put("pageSize", pageSize);
        out.put("pages", (all.size() + pageSize - 1) / pageSize);
        return out;
    }
}
