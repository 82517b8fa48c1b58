/*
 * Runs one request of SportRetro's default service through RxTask against a JDK HttpServer on a
 * free local port, and records which RxCodeCallBack method ran. The server answers with whatever
 * reply holds and records the path and appVersion header of the last request. pointAt routes the
 * client through a system property and clears BaseRetro after every change. request polls the main
 * looper until a callback runs, and done fails the test if a second callback follows.
 */
package com.zenvotia.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpServer;
import com.welrobex.hyztsport.api.SportRetro;
import com.zenvotia.common.common.ServerCode;
import com.zenvotia.common.http.base.BaseRetro;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * The rules every request rests on: a request of the app's own client (SportRetro, as the
 * presenters use it) run by RxTask against a local server; the reply's resultCode picks the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class RxTaskRequestTest {
    private HttpServer server;
    /**
     * Set by each test before request, and read on the server's handler thread, hence volatile.
     */
    private volatile String reply;
    /**
     * Written on the server's handler thread and read by the test thread after the callback has
     * run.
     */
    private volatile String path;
    private volatile String appVersion;

    /** Which callback ran and what it got. */
    private static class Outcome {
        /**
         * Both fields are written by a callback and read by the polling loop. done writes value
         * before callback, so value is visible once callback is no longer null.
         */
        volatile String callback;
        volatile Object value;
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            appVersion = exchange.getRequestHeaders().getFirst("appVersion");
            // Each test sets reply before request, because the handler reads it for every
            // exchange.
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
            // The HTTP status is always 200 with the exact body length. The callback is chosen by
            // the resultCode in the body, not by the status.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        pointAt("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Clearing the property and the client cache keeps later tests from reaching this stopped
        // server.
        System.clearProperty(SportRetro.API_URL_PROPERTY);
        BaseRetro.clear();
    }

    private static void pointAt(String url) {
        System.setProperty(SportRetro.API_URL_PROPERTY, url);
        // BaseRetro.clear follows every property change, so the service built next is expected to
        // use the new URL.
        BaseRetro.clear();
    }

    /** Asks whether all messages are read, as the home tab does, and waits for the callback. */
    private Outcome request() {
        Outcome outcome = new Outcome();
        new RxTask.Builder<ResEntity<Boolean>>()
                .setContext(RuntimeEnvironment.getApplication())
                .setObservable(SportRetro.getDefService().getMsghomeData(new HashMap<>()))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<Boolean>>() {
                    @Override
                    public void onSuccess(ResEntity<Boolean> result) {
                        done(outcome, "onSuccess", result);
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<Boolean> result) {
                        done(outcome, "onErrorCode", result);
                        return true;
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        done(outcome, "onErrorConnect", throwable);
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        done(outcome, "onErrorNetwork", null);
                        return true;
                    }

                    @Override
                    public boolean onErrorOther(Throwable throwable) {
                        done(outcome, "onErrorOther", throwable);
                        return true;
                    }
                })
                .create()
                .excute();
        // The limit is ten seconds. Each turn idles the looper, then sleeps 20 ms to let the
        // network thread progress.
        long end = System.currentTimeMillis() + 10000;
        while (outcome.callback == null) {
            if (System.currentTimeMillis() > end) fail("no callback ran");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the test with its cause kept.
                throw new RuntimeException(e);
            }
        }
        return outcome;
    }

    private static void done(Outcome outcome, String callback, Object value) {
        // Only one callback may run per request. A second one fails the test under its own name.
        if (outcome.callback != null) fail("a second callback ran: " + callback);
        outcome.value = value;
        // callback is written last because the polling loop stops as soon as it is set.
        outcome.callback = callback;
    }

    @Test
    public void code200ReachesOnSuccess() {
        reply = "{\"resultCode\":200,\"resultMsg\":\"成功\",\"result\":1}";
        Outcome outcome = request();
        assertEquals("onSuccess", outcome.callback);
        assertEquals("/sports-app-interface/api/message/select/isread", path);
        assertEquals("1.0", appVersion); // the ParamsInterceptor's header reaches a GET too
        // 1 is read as true by the client's BooleanTypeAdapter
        assertEquals(Boolean.TRUE, ((ResEntity<?>) outcome.value).result);
    }

    @Test
    public void otherCodeReachesOnErrorCode() {
        reply = "{\"resultCode\":500,\"resultMsg\":\"服务异常\"}";
        Outcome outcome = request();
        assertEquals("onErrorCode", outcome.callback);
        ResEntity<?> entity = (ResEntity<?>) outcome.value;
        assertEquals(500, entity.code.intValue());
        assertEquals("服务异常", entity.message);
    }

    /** A reply that doesn't fit the entity fails as a parse error, not as a success of the wrong type. */
    @Test
    public void replyOfTheWrongShapeReachesOnErrorOther() {
        // A resultCode that is a string and not a number makes Gson throw while parsing, so the
        // request never counts as a success.
        reply = "{\"resultCode\":\"200 OK\",\"resultMsg\":\"成功\",\"result\":1}";
        Outcome outcome = request();
        assertEquals("onErrorOther", outcome.callback);
        assertTrue(outcome.value instanceof JsonSyntaxException);
    }

    /** Nothing reads UNLOGIN or TOKEN_PAST: they reach onErrorCode like any other code. */
    @Test
    public void notLoggedInAndTokenExpiredReachOnErrorCode() {
        // Each code runs its own request against the same server, and reply is set again before
        // each one.
        for (int code : new int[]{ServerCode.UNLOGIN, ServerCode.TOKEN_PAST}) {
            reply = "{\"resultCode\":" + code + ",\"resultMsg\":\"请登录\"}";
            Outcome outcome = request();
            assertEquals("onErrorCode", outcome.callback);
            assertEquals(code, ((ResEntity<?>) outcome.value).code.intValue());
        }
    }

    @Test
    public void refusedConnectionReachesOnErrorConnect() throws Exception {
        int port;
        // Binding port 0 and closing the socket at once gives a port where nothing listens, so the
        // connection is refused.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Pointing at the new port within the test still leaves the property for tearDown to
        // clear.
        pointAt("http://127.0.0.1:" + port);
        Outcome outcome = request();
        assertEquals("onErrorConnect", outcome.callback);
        assertTrue(outcome.value instanceof ConnectException);
    }
}
