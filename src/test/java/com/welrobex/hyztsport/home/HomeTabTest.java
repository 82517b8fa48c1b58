/*
 * Runs MainActivity's home tab against a fresh local ApiServer per test, seeding or editing the
 * server's JSON data to set what the screens will show. Each test opens main through openMain,
 * which lays the window out and waits for the home list to fill. Answers arrive on server threads,
 * so waitFor keeps advancing the main looper's clock while polling in real time. Static state in
 * TokenManager, GDLocationUtil and HomeFragment is reset before each test and the activity is torn
 * down after it, because statics outlive a single test. Helpers read shown text, tap past the
 * app's fast-click window, fetch toasts and draw QR codes into camera frames.
 */
package com.welrobex.hyztsport.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.welrobex.hyztsport.MainActivity;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.home.activity.ChangeAddressActivity;
import com.welrobex.hyztsport.home.activity.WelcomeDartsActivity;
import com.welrobex.hyztsport.home.activity.WelcomeInteractionActivity;
import com.welrobex.hyztsport.home.adapter.HomeSmartSportsVenuesDelegate;
import com.welrobex.hyztsport.home.fragment.HomeFragment;
import com.welrobex.hyztsport.main.TabPageEnum;
import com.welrobex.hyztsport.main.home.scaner.ActivityScanerCode;
import com.welrobex.hyztsport.mine.activity.MyMessageActivity;
import com.welrobex.hyztsport.mine.login.LoginActivity;
import com.welrobex.hyztsport.sport.activity.VenueBookingActivity;
import com.welrobex.hyztsport.sport.activity.VenueBookingV2Activity;
import com.welrobex.hyztsport.util.GDLocationUtil;
import com.zenvotia.common.common.TokenManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import start.Screens;
import stubserver.ApiServer;

/**
 * The home tab inside MainActivity against the stand-in server: floors, unread dot, area switch,
 * notification prompt and the QR device login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTabTest {
    private ApiServer server;
    /**
     * Held so tearDown can take the activity down; null when a test never opened main.
     */
    private ActivityController<MainActivity> mainController;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        // Every test starts logged out; tests that need a user save a seed token themselves.
        TokenManager.getInstance().clearToken();
        GDLocationUtil.sLocation = null; // a new process keeps no fix of an earlier test
        // HomeFragment keeps the picked area and the unread flag in statics, which would otherwise
        // carry over from the previous test in the same JVM.
        HomeFragment.sysId = "";
        HomeFragment.isHaveDots = false;
    }

    @After
    public void tearDown() {
        if (mainController != null) {
            mainController.pause().stop().destroy(); // the home tab lets go of the location client
        }
        server.stop();
        // Only the area test sets a position through this property; clearing it leaves the next
        // test without a fix.
        System.clearProperty("amap.location");
    }

    @Test
    public void floorsShowTodaysSportAndTheSmartVenueWithoutAFix() throws Exception {
        // Today R20001 has 400 energy, 30 duration and 2500 distance, R20002 has 100 energy; the
        // token then logs R20001 in.
        record("R20001", 400, 30, 2500);
        record("R20002", 100, 10, 800);
        TokenManager.getInstance().saveToken("tk-r20001");
        MainActivity main = openMain();
        View home = homeView(main);

        // no fix on this machine: the request goes out without a position
        assertEquals("定位中 ", ((TextView) home.findViewById(R.id.home_address)).getText().toString());
        List<String> texts = Screens.texts(home);
        assertTrue(texts.toString(), texts.contains("超过66%的用户")); // 2 of the 3 users have less energy today
        // Distance 2500 is shown as 2.50, energy 400 and duration 30 as they are.
        assertTrue(texts.toString(), texts.contains("2.50"));
        assertTrue(texts.toString(), texts.contains("400"));
        assertTrue(texts.toString(), texts.contains("30"));
        assertTrue(texts.toString(), texts.contains("南山智慧体育馆")); // first smart venue when there is no position
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_id_state_tip).getVisibility());

        // the floors open the venue screens
        tap((View) find(home, "去预约 >").getParent());
        assertEquals(VenueBookingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(((View) find(home, "南山智慧体育馆").getParent()));
        Intent venues = shadowOf(main).getNextStartedActivity();
        assertEquals(VenueBookingV2Activity.class.getName(), venues.getComponent().getClassName());
        // The extra defaults to 0 here, so reading 1 shows the floor set it.
        assertEquals(1, venues.getIntExtra(HomeSmartSportsVenuesDelegate.HOME_FUJIN, 0));

        // the title bar fades in with scrolling
        layout(main, 760); // shorter than the floors, so the list scrolls
        RecyclerView list = home.findViewById(R.id.recyclerview);
        // Scrolling 2000 in the 760-high window must leave the title bar's background, which must
        // be a ColorDrawable, with some opacity.
        list.scrollBy(0, 2000);
        idle();
        assertTrue(((ColorDrawable) home.findViewById(R.id.home_title_bar).getBackground()).getAlpha() > 0);

        // pull to refresh reloads what the server now holds
        record("R20001", 50, 5, 0);
        SmartRefreshLayout ptr = home.findViewById(R.id.recyclerview_ptr);
        layout(main, 1920);
        ptr.autoRefresh();
        waitFor(() -> Screens.texts(home).contains("450"));
        // The refresh must also finish, returning the layout to its idle state.
        waitFor(() -> ptr.getState() == RefreshState.None);
    }

    @Test
    public void smartVenueFloorShowsDashesWhenNoVenueIsSmart() throws Exception {
        // Edits take the data object's monitor, as record does.
        synchronized (server.data) {
            for (JsonElement v : server.data.getAsJsonArray("venues")) {
                v.getAsJsonObject().addProperty("venueType", "ORDINARY"); // the server answers "venueRsp": null
            }
        }
        View home = homeView(openMain());
        // With no smart venue both the name and the distance labels show two dashes.
        assertEquals("--", ((TextView) home.findViewById(R.id.tv_home_address)).getText().toString());
        assertEquals("--", ((TextView) home.findViewById(R.id.tv_home_address_distance_str)).getText().toString());
    }

    @Test
    public void unreadDotFollowsTheMessagesOnHomeAndMine() throws Exception {
        MainActivity main = openMain();
        View home = homeView(main);
        View dot = home.findViewById(R.id.circleview_home);
        assertEquals(View.INVISIBLE, dot.getVisibility()); // logged out: nothing unread

        // the message icon asks for a login first
        tap(home.findViewById(R.id.iv_message));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        TokenManager.getInstance().saveToken("tk-r20001"); // R20001 has unread messages
        // Switching to mine and back makes both tabs ask again; mine's view is read after its
        // first selection, once its fragment exists.
        main.selectTab(TabPageEnum.MINE);
        View mine = main.getSupportFragmentManager().findFragmentByTag(TabPageEnum.MINE.getTag()).getView();
        main.selectTab(TabPageEnum.HOME);
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        waitFor(() -> mine.findViewById(R.id.circle_mine).getVisibility() == View.VISIBLE);

        // Marking every message read and switching tabs once must clear both dots.
        for (JsonElement m : server.data.getAsJsonArray("messages")) {
            m.getAsJsonObject().addProperty("read", true);
        }
        main.selectTab(TabPageEnum.MINE);
        waitFor(() -> dot.getVisibility() == View.INVISIBLE);
        waitFor(() -> mine.findViewById(R.id.circle_mine).getVisibility() == View.INVISIBLE);

        main.selectTab(TabPageEnum.HOME);
        tap(home.findViewById(R.id.iv_message));
        assertEquals(MyMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cityLabelSwitchesTheAreaThatTheListsFilterBy() throws Exception {
        System.setProperty("amap.location", "22.5440,114.0560,深圳市,福田区"); // the phone's position
        MainActivity main = openMain();
        View home = homeView(main);
        TextView label = home.findViewById(R.id.home_address);
        // The label shows the city field followed by a space, as the no-fix label did; the
        // district field appears in its own line.
        assertEquals("深圳市 ", label.getText().toString());
        List<String> texts = Screens.texts(home);
        assertTrue(texts.toString(), texts.contains("您所在福田区"));
        assertTrue(texts.toString(), texts.contains("福田智能运动中心")); // the nearest smart venue
        assertTrue(texts.toString(), texts.contains("0.2km"));

        // Tapping the city label opens the area picker, built below from that same intent so it
        // gets what main sent.
        tap(label);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChangeAddressActivity.class.getName(), next.getComponent().getClassName());
        ChangeAddressActivity change = Robolectric.buildActivity(ChangeAddressActivity.class, next).setup().get();
        View root = change.getWindow().getDecorView();
        // The area list comes from the server, so the test waits until its last entry is shown.
        waitFor(() -> find(root, "宝安区") != null);
        assertTrue(Screens.texts(root).containsAll(java.util.Arrays.asList("深圳市", "南山区", "福田区", "宝安区")));
        tap(find(root, "福田区"));
        assertTrue(change.isFinishing());
        // The picker sets HomeFragment.sysId itself before the result reaches main.
        assertEquals("2", HomeFragment.sysId);
        shadowOf(main).receiveResult(next, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        // After the result the label shows the area name alone, with no trailing space.
        assertEquals("福田区", label.getText().toString());

        // the match list now sends sysId 2, and the server answers with that area's matches only
        main.selectTab(TabPageEnum.CART);
        // CART is the tab that holds the match list.
        View match = main.getSupportFragmentManager().findFragmentByTag(TabPageEnum.CART.getTag()).getView();
        waitFor(() -> find(match, "飞镖积分赛") != null);
        // find skips hidden views, so null means the other area's match is not shown.
        assertNull(find(match, "2026冬季跳绳挑战赛"));
    }

    @Test
    public void notificationPromptOpensTheSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With notifications off, main prompts on opening.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = openMain();
        Dialog dialog = null;
        // Picks the shown dialog that has the open-notification button; other dialogs may be up
        // too.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.findViewById(R.id.tv_open_notification) != null) {
                dialog = shown;
            }
        }
        assertTrue(dialog.isShowing());
        // The button closes the prompt and opens this app's notification settings with the package
        // name as extra.
        dialog.findViewById(R.id.tv_open_notification).performClick();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void scannedCodeLogsTheUserInOnTheMachine() throws Exception {
        TokenManager.getInstance().saveToken("tk-r20001");
        MainActivity main = openMain();
        tap(homeView(main).findViewById(R.id.iv_home_qr));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityScanerCode.class.getName(), next.getComponent().getClassName());

        // Camera permission is granted before the scanner is built, so it can open the camera when
        // its surface appears.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityScanerCode scaner = Robolectric.buildActivity(ActivityScanerCode.class, next).setup().get();
        SurfaceView preview = scaner.findViewById(R.id.capture_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(preview)).getFakeSurfaceHolder();
        // Robolectric creates no real surface, so the test fires surfaceCreated itself; the
        // callbacks are copied first so one that changes the holder's list cannot break the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // The scanner's camera is a private field, read by reflection to drive its preview.
        Camera camera = ReflectionHelpers.getField(scaner, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        // Frames must match the preview size the scanner set.
        Camera.Size size = camera.getParameters().getPreviewSize();

        shadowOf(camera).invokePreviewCallback(frame(null, size.width, size.height)); // nothing in view yet
        Screens.settle(300);
        // After 300 ms of settling, a blank frame must not have started anything.
        assertNull(shadowOf(scaner).getNextStartedActivity());
        // A frame holding the code darts-0001 must finish the scanner and hand the code on as
        // qrCode.
        shadowOf(camera).invokePreviewCallback(frame("darts-0001", size.width, size.height));
        waitFor(scaner::isFinishing);
        Intent welcome = shadowOf(scaner).getNextStartedActivity();
        assertEquals(WelcomeDartsActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals("darts-0001", welcome.getStringExtra("qrCode"));

        ActivityController<WelcomeDartsActivity> darts = Robolectric.buildActivity(WelcomeDartsActivity.class, welcome).setup();
        tap(darts.get().findViewById(R.id.welcome_body_start));
        waitFor(darts.get()::isFinishing);
        // The server's machine record now names R20001 as its user.
        assertEquals("R20001", machine("darts-0001").get("userId").getAsString());

        // another user on the same machine gets the server's message and stays
        TokenManager.getInstance().saveToken("tk-r20002");
        // The same intent with R20002 logged in gets the server's refusal as a toast, and the
        // screen stays.
        WelcomeDartsActivity other = Robolectric.buildActivity(WelcomeDartsActivity.class, welcome).setup().get();
        tap(other.findViewById(R.id.welcome_body_start));
        waitFor(() -> "设备正在被其他用户使用".equals(toast()));
        assertFalse(other.isFinishing());
    }

    @Test
    public void emptyCodeAsksToScanAgainAndSendsNothing() {
        TokenManager.getInstance().saveToken("tk-r20001");
        // Built with no qrCode extra, so the code is empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeInteractionActivity.class);
        WelcomeInteractionActivity welcome = Robolectric.buildActivity(WelcomeInteractionActivity.class, intent).setup().get();
        tap(welcome.findViewById(R.id.welcome_body_start));
        assertEquals("请重新扫码", toast());
        // Settling a second leaves the same toast, so no server answer followed; no machine got a
        // user either.
        Screens.settle(1000);
        assertEquals("请重新扫码", toast()); // no answer from the server came after it
        assertFalse(welcome.isFinishing());
        for (JsonElement m : server.data.getAsJsonArray("machines")) {
            assertFalse(m.getAsJsonObject().has("userId"));
        }
    }

    private MainActivity openMain() {
        // Kept in mainController for tearDown; laid out at 1920 so the home rows bind.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        layout(main, 1920);
        RecyclerView list = homeView(main).findViewById(R.id.recyclerview);
        // Ready once the home list has at least three rows and the 今日运动 floor is shown.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3 && find(list, "今日运动") != null);
        return main;
    }

    private static void layout(Activity activity, int height) {
        View root = activity.getWindow().getDecorView();
        // Exact specs fix the window at 1080 wide and the given height, so the list scrolls when
        // its rows are taller.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, height);
    }

    private static View homeView(MainActivity main) {
        // The home fragment's view, found by its tab tag; it exists once main has been set up.
        return main.getSupportFragmentManager().findFragmentByTag(TabPageEnum.HOME.getTag()).getView();
    }

    /** Adds a sport record of today for the user. */
    private void record(String registerCode, int energy, int duration, int distance) {
        JsonObject r = new JsonObject();
        r.addProperty("registerCode", registerCode);
        r.addProperty("sportType", "RUNNING");
        r.addProperty("energy", energy);
        r.addProperty("duration", duration);
        r.addProperty("distance", distance);
        // LocalDate prints as ISO year-month-day, so the stamp is midnight today and the record
        // counts as today's.
        r.addProperty("gmtCreate", LocalDate.now() + " 00:00:00");
        synchronized (server.data) {
            server.data.getAsJsonArray("sportRecords").add(r);
        }
    }

    private JsonObject machine(String code) {
        for (JsonElement m : server.data.getAsJsonArray("machines")) {
            // Linear search by code; null when no machine matches.
            if (code.equals(m.getAsJsonObject().get("code").getAsString())) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** A camera preview frame (NV21) showing the QR code of the text, or nothing. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // NV21 is a full-size luma plane followed by interleaved chroma at a quarter size per
        // channel, so width*height*3/2 bytes: 640x480 gives 307200 + 153600 = 460800.
        byte[] data = new byte[width * height * 3 / 2];
        // Every byte 200: a plain light frame with no code in it.
        java.util.Arrays.fill(data, (byte) 200);
        if (text != null) {
            // The code takes three quarters of the shorter side, centered: for 640x480, side 360,
            // left 140, top 60.
            int side = Math.min(width, height) * 3 / 4;
            BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    // Only the luma plane is drawn; dark modules 10 and light 245 give the decoder
                    // strong contrast. Row y of the code lands on frame row top+y, hence the index
                    // (top+y)*width+left+x.
                    data[(top + y) * width + left + x] = qr.get(x, y) ? (byte) 10 : (byte) 245;
                }
            }
        }
        return data;
    }

    /** The shown TextView with exactly this text, or null. */
    private static TextView find(View view, String text) {
        // isShown also needs every ancestor visible and attached, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares the characters of any CharSequence, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Depth first: the first match in child order wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        // A plain toast gives its text; with no toast or no custom view the result is that null
        // text.
        if (text != null || ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) {
            return text;
        }
        // A toast's own view is not attached, so isShown is false and find would skip it; allTexts
        // ignores visibility.
        return String.join("", allTexts(ShadowToast.getLatestToast().getView()));
    }

    /** The texts under a view that isn't on screen (a toast's own view). */
    private static List<String> allTexts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(allTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Static, so the spacing also holds across tests in the same JVM.
     */
    private static long lastTap;

    /** A tap outside the app's fast-click window of the last one. */
    private static void tap(View view) {
        // Waits until 1300 ms after the last tap: one made 200 ms after the previous sleeps 1100
        // ms.
        long wait = lastTap + 1300 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        lastTap = System.currentTimeMillis();
        view.performClick();
        // Runs what the click posted before the test reads the result.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, with its clock moving, until the condition holds: the location
     * answers wait on that clock, the server's answers come on their own threads.
     */
    private static void waitFor(BooleanSupplier condition) {
        waitFor(condition, 100);
    }

    private static void waitFor(BooleanSupplier condition, int stepMillis) {
        // The 20-second limit is real time; each pass moves the looper's clock stepMillis forward,
        // and the 10 ms sleep gives server threads room to post their answers.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // The clock moves before the first check, so even a condition already true costs one
            // step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
