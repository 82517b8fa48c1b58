package com.welrobex.hyztsport.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welrobex.hyztsport.match.MatchTests;
import com.welrobex.hyztsport.mine.login.UserInfoUtils;
import com.welrobex.hyztsport.mine.login.entity.LoginEntity;

import stubserver.ApiServer;

/** What the mine tests share beside MatchTests: a seed user logged in, the server's records, slow taps. */
public final class MineTests {
    private MineTests() {
    }

    /** Logs the seed user with this token in as the login screen leaves it: token and profile saved. */
    public static void login(ApiServer server, String token) {
        JsonObject user = seed(server, "users", "token", token);
        JsonObject register = new JsonObject();
        for (String key : new String[]{"registerCode", "phone", "nickName", "gender"}) {
            register.add(key, user.get(key));
        }
        JsonObject entity = new JsonObject();
        entity.addProperty("token", token);
        entity.add("register", register);
        UserInfoUtils.savaLocalAll(new Gson().fromJson(entity, LoginEntity.class));
    }

    /** The record of the server's data under key whose field equals value, or null. */
    public static JsonObject seed(ApiServer server, String key, String field, Object value) {
        synchronized (server.data) {
            for (JsonElement e : server.data.getAsJsonArray(key)) {
                JsonObject o = e.getAsJsonObject();
                if (o.has(field) && String.valueOf(value).equals(o.get(field).getAsString())) {
                    return o;
                }
            }
        }
        return null;
    }

    /**
     * Ends a test: runs what the main looper still holds (ButterKnife's debounced clicks are
     * enabled again by a posted task, kept in a static for the next test), then stops the server.
     */
    public static void finish(ApiServer server) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Waits out CommonMethod.isFastClick's 1.2 s (and ButterKnife's debounce), as a user's next tap would. */
    public static void pause() {
        try {
            Thread.sleep(1300);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The text of the toast shown last, once the main looper has shown it. */
    public static String toast() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return MatchTests.toastText();
    }

    /** The class the activity started last, or null. */
    public static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    public static void waitFor(String what, java.util.function.BooleanSupplier condition) {
        MatchTests.waitFor(what, condition);
    }
}
