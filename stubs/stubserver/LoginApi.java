/*
 * Stand-in (part of the API server stand-in, see ApiServer) for the login and account endpoints:
 * SMS code, phone login, one-click login, WeChat login and phone binding, user get/update, avatar
 * upload and logout. Users are "users" of seed.json (keyed by phone; token -> user as in
 * StartApi.userByToken); the WeChat accounts the WeChat stand-in signs in with are "wechatAccounts".
 *
 * verifyCode/send keeps the code it "sent" per phone (5 minutes) and prints it on the console as
 * "SMS to <phone>: <code>"; only that code logs in, once. A login gives the user a new token, which
 * ends the old one; logout ends it too.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class LoginApi implements ApiServer.Module {
    static final long CODE_LIFE_MS = 5 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(ApiServer server) {
        server.route("sports-app-interface/api/verifyCode/send", req -> sendCode(server, req));
        server.route("sports-app-interface/welrobex/api/user/login", req -> {
            String phone = req.param("phoneNum");
            checkCode(server, phone, req.param("verifyCode"));
            return loginResult(login(server, userByPhone(server, phone, true)), null);
        });
        server.route("sports-app-interface/welrobex/api/oneclick/login", req -> {
            String phone = redeem(server, req.param("accessToken"), "pns", "一键登录失败，请使用其他方式登录");
            return loginResult(login(server, userByPhone(server, phone, true)), null);
        });
        server.route("sports-app-interface/welrobex/api/weichat/token", req -> weChatLogin(server, req));
        server.route("sports-app-interface/welrobex/api/wx/phone/bind", req -> wxPhoneBind(server, req));
        server.route("sports-app-interface/api/welrobex/user/get", req ->
                loginResult(StartApi.userByToken(server, req.param("token")), null));
        server.route("sports-app-interface/api/welrobex/user/update", req -> userUpdate(server, req));
        server.route("sports-app-interface/api/welrobex/file/upload", req -> upload(server, req));
        server.route("sports-app-interface/welrobex/api/logout", req -> {
            StartApi.userByToken(server, req.param("token")).add("token", null);
            return "退出成功";
        });
    }

    /** The code last sent to a phone and not used yet, or null: what a tester reads on the console. */
    public static String sentCode(ApiServer server, String phone) {
        JsonObject sent = obj(server.data, "smsCodes").getAsJsonObject(phone);
        return sent == null ? null : sent.get("code").getAsString();
    }

    static Object sendCode(ApiServer server, ApiServer.Request req) throws ApiServer.ApiError {
        String phone = req.param("phoneNum", "");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiServer.ApiError(400, "手机号格式不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject sent = new JsonObject();
        sent.addProperty("code", code);
        sent.addProperty("sentAt", System.currentTimeMillis());
        obj(server.data, "smsCodes").add(phone, sent);
        System.out.println("SMS to " + phone + ": " + code);
        return null;
    }

    /** Accepts only the code last sent to the phone, within its life, and uses it up. */
    static void checkCode(ApiServer server, String phone, String code) throws ApiServer.ApiError {
        JsonObject codes = obj(server.data, "smsCodes");
        JsonObject sent = phone == null ? null : codes.getAsJsonObject(phone);
        if (sent == null) {
            throw new ApiServer.ApiError(400, "请先获取验证码");
        }
        if (System.currentTimeMillis() - sent.get("sentAt").getAsLong() > CODE_LIFE_MS) {
            codes.remove(phone);
            throw new ApiServer.ApiError(400, "验证码已过期，请重新获取");
        }
        if (!sent.get("code").getAsString().equals(code)) {
            throw new ApiServer.ApiError(400, "验证码错误");
        }
        codes.remove(phone);
    }

    /** The subject of a one-use credential "<kind>:<subject>:<random>" issued by a stand-in sign-in service. */
    static String redeem(ApiServer server, String credential, String kind, String failure) throws ApiServer.ApiError {
        String[] parts = credential == null ? new String[0] : credential.split(":");
        JsonArray used = arr(server.data, "usedAuthCodes");
        if (parts.length != 3 || !parts[0].equals(kind) || parts[1].isEmpty() || used.contains(new com.google.gson.JsonPrimitive(credential))) {
            throw new ApiServer.ApiError(400, failure);
        }
        used.add(credential);
        return parts[1];
    }

    static Object weChatLogin(ApiServer server, ApiServer.Request req) throws ApiServer.ApiError {
        String openId = redeem(server, req.param("code"), "wx", "微信授权失败");
        JsonObject account = wechatAccount(server, openId);
        for (JsonElement e : arr(server.data, "users")) {
            if (openId.equals(str(e.getAsJsonObject(), "wxOpenId"))) {
                return loginResult(login(server, e.getAsJsonObject()), openId);
            }
        }
        // No phone bound yet: no token, the WeChat profile, and the open id to bind with.
        JsonObject wxUser = new JsonObject();
        wxUser.addProperty("nickName", str(account, "nickName"));
        wxUser.addProperty("headImgUrl", str(account, "headimgUrl"));
        wxUser.addProperty("firstRegister", true);
        return loginResult(wxUser, openId);
    }

    static Object wxPhoneBind(ApiServer server, ApiServer.Request req) throws ApiServer.ApiError {
        String phone = req.param("phoneNum");
        String openId = req.param("openId", "");
        JsonObject account = wechatAccount(server, openId);
        checkCode(server, phone, req.param("verifyCode"));
        JsonObject user = userByPhone(server, phone, true);
        String bound = str(user, "wxOpenId");
        if (!bound.isEmpty() && !bound.equals(openId)) {
            throw new ApiServer.ApiError(400, "该手机号已绑定其他微信");
        }
        user.addProperty("wxOpenId", openId);
        if (str(user, "nickName").isEmpty()) {
            user.addProperty("nickName", str(account, "nickName"));
            user.addProperty("headImgUrl", str(account, "headimgUrl"));
        }
        return loginResult(login(server, user), openId);
    }

    static Object userUpdate(ApiServer server, ApiServer.Request req) throws ApiServer.ApiError {
        JsonObject user = StartApi.userByToken(server, req.param("token"));
        String gender = req.param("gender");
        if (gender != null && !gender.matches("[12]")) {
            throw new ApiServer.ApiError(400, "性别不正确");
        }
        String[][] fields = {{"headimgUrl", "headImgUrl"}, {"nickName", "nickName"}, {"birthday", "birthday"},
                {"gender", "gender"}, {"height", "height"}, {"weight", "weight"}};
        for (String[] f : fields) {
            String value = req.param(f[0]);
            if (value != null && !value.isEmpty()) {
                user.addProperty(f[1], value);
            }
        }
        user.addProperty("firstRegister", false);
        return loginResult(user, null);
    }

    /** Keeps the uploaded file (its size and text) and answers the address it is kept under. */
    static Object upload(ApiServer server, ApiServer.Request req) throws ApiServer.ApiError {
        String file = req.param("file");
        if (file == null || file.isEmpty()) {
            throw new ApiServer.ApiError(400, "上传文件为空");
        }
        String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
        JsonObject stored = new JsonObject();
        stored.addProperty("size", file.length());
        stored.addProperty("content", file);
        obj(server.data, "uploads").add(name, stored);
        return "http://" + req.header("host") + "/uploads/" + name;
    }

    /** The user with the phone; with create, a new first-time user when there is none. */
    static JsonObject userByPhone(ApiServer server, String phone, boolean create) throws ApiServer.ApiError {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiServer.ApiError(400, "手机号格式不正确");
        }
        JsonArray users = arr(server.data, "users");
        for (JsonElement e : users) {
            if (phone.equals(str(e.getAsJsonObject(), "phone"))) {
                return e.getAsJsonObject();
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("registerCode", String.format("R%05d", 20001 + users.size()));
        user.addProperty("phone", phone);
        user.addProperty("nickName", "");
        user.addProperty("headImgUrl", "");
        user.addProperty("firstRegister", true);
        users.add(user);
        return user;
    }

    /** Gives the user a new token (ending the one before). */
    static JsonObject login(ApiServer server, JsonObject user) {
        user.addProperty("token", "tk-" + UUID.randomUUID().toString().replace("-", ""));
        return user;
    }

    /** A user as LoginEntity reads it: token, openId and register. */
    static Map<String, Object> loginResult(JsonObject user, String openId) {
        Map<String, Object> register = new LinkedHashMap<>();
        register.put("registerCode", str(user, "registerCode"));
        register.put("account", str(user, "phone"));
        register.put("phone", str(user, "phone"));
        register.put("nickName", str(user, "nickName"));
        register.put("headimgUrl", str(user, "headImgUrl"));
        register.put("birthday", str(user, "birthday"));
        register.put("gender", str(user, "gender"));
        register.put("height", str(user, "height"));
        register.put("weight", str(user, "weight"));
        register.put("firstRegister", user.has("firstRegister") && user.get("firstRegister").getAsBoolean());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("token", str(user, "token"));
        out.put("openId", openId != null ? openId : str(user, "wxOpenId"));
        out.put("register", register);
        return out;
    }

    static JsonObject wechatAccount(ApiServer server, String openId) throws ApiServer.ApiError {
        for (JsonElement e : arr(server.data, "wechatAccounts")) {
            if (e.getAsJsonObject().get("openId").getAsString().equals(openId)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiServer.ApiError(400, "微信授权失败");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject obj(JsonObject data, String key) {
        if (!data.has(key)) {
            data.add(key, new JsonObject());
        }
        return data.getAsJsonObject(key);
    }

    static JsonArray arr(JsonObject data, String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }
}
