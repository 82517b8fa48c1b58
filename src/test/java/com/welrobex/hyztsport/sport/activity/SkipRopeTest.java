/*
 * Robolectric tests that drive the skip-rope screens against a stub ApiServer and a simulated Rope
 * peer. They check linking a rope, the free, count and time modes, and the results the server
 * stores. setUp starts a fresh server, logs in with a token and clears the static link state.
 * tearDown stops the server and clears the rope system properties. A typical test calls
 * ropeInReach before link or linked, taps start through start(), advances time with idle, and
 * reads the result from the intent that the play screen starts. It then builds
 * SkipRopeStatsActivity from that intent and waits for lastRecord on the server to show the
 * upload.
 */
package com.welrobex.hyztsport.sport.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welrobex.hyztsport.Constant;
import com.welrobex.hyztsport.MainActivity;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.bluetoothdemo.BleManagerUtils;
import com.welrobex.hyztsport.main.TabPageEnum;
import com.welrobex.hyztsport.splash.SplashActivity;
import com.welrobex.hyztsport.sport.fragment.SportFragment;
import com.zenvotia.common.common.TokenManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import start.Rope;
import start.Screens;
import stubserver.ApiServer;
import stubserver.SportApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Skip rope: link a rope, the free / count / time modes driven by the rope's notifications, the results on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SkipRopeTest {
    /**
     * Address of the rope that ropeInReach creates and that the first test names in Rope.SETTING.
     * After linking, BleManagerUtils must report this MAC.
     */
    static final String MAC = "A4:C1:38:00:00:01";
    private ApiServer server;
    /**
     * Null until ropeInReach runs. The time and free tests call jump and drop on it to send the
     * rope's notifications to the screen.
     */
    private Rope rope;

    @Before
    public void setUp() throws Exception {
        // A new server for every test, so sport records added by one test never reach the next.
        // lastRecord and the ranking check read its data.
        server = Screens.startServer();
        // With this token, the records the screens upload carry registerCode R20001.
        TokenManager.getInstance().saveToken("tk-r20001");
        // BleManagerUtils and Constant.EQUIPMENT are static and outlive a test. link() waits for
        // EQUIPMENT to become "1", so a stale value would end that wait at once.
        BleManagerUtils.disConnect();
        Constant.EQUIPMENT = "";
    }

    @After
    public void tearDown() {
        server.stop();
        // System properties stay set for the whole JVM, so the settings of the first test would
        // otherwise leak into later tests.
        System.clearProperty(Rope.SETTING);
        System.clearProperty(Rope.PACE_SETTING);
    }

    /** The rope in reach of a phone whose Bluetooth is on, jumping only when told. */
    private void ropeInReach() {
        // Bluetooth is turned on before the Rope is created, so the link screen's scan can find
        // it.
        shadowOf(Rope.adapter()).setEnabled(true);
        rope = new Rope(MAC, "JumpRope-01", 0);
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if the view
     * is absent.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Lets the clock run a second at a time (the screens' timers post one second ahead). */
    private static void idle(int seconds) {
        // The first idle runs work that is already due, such as what a click posted, without
        // moving the clock. Each idleFor then moves it one second, so one-second timers tick once
        // per loop. idle(0) only drains the queue.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static String toast() {
        // Returns null when no toast has been shown yet. The waitFor lambdas therefore call equals
        // on the literal, not on this result. The text is read from the toast's custom view,
        // tv_toast.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** Opens the link screen, waits for the rope in the list and taps it; returns the screen once the rope's serial is known. */
    private Activity link(ActivityController<Activity> from) throws Exception {
        // Screens.follow builds the activity that the given screen started, here the link screen
        // opened by the tap the caller already made.
        Activity linkScreen = Screens.follow(from.get()).get();
        RecyclerView list = linkScreen.findViewById(R.id.skip_link_list);
        // Scanning is asynchronous, so this polls for up to 5 seconds. It requires exactly one
        // listed device, which fails if a second rope is in reach.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 1, 5_000));
        // Without a measure and layout pass the RecyclerView has no child rows, and getChildAt(0)
        // would return null.
        SportsRankingActivityTest.layout(linkScreen);
        assertEquals("JumpRope-01", ((TextView) list.getChildAt(0).findViewById(R.id.skip_link_name)).getText().toString());
        list.getChildAt(0).performClick();
        // Tapping connects, then looks up the rope's serial on the server. EQUIPMENT becomes "1"
        // once that lookup succeeds, and the uploaded record later carries equipmentId "1".
        assertTrue(Screens.waitFor(() -> Constant.EQUIPMENT.equals("1"), 10_000));
        return linkScreen;
    }

    /** A rope linked through the link screen, opened on its own. */
    private void linked() throws Exception {
        ropeInReach();
        // buildActivity returns a controller typed to the subclass, and generics don't convert it
        // to ActivityController<Activity>, hence the double cast. setup runs create, start and
        // resume.
        ActivityController<Activity> model = (ActivityController<Activity>) (ActivityController<?>) Robolectric.buildActivity(SkipRopeModelSelectActivity.class).setup();
        model.get().findViewById(R.id.skip_rope_model_select_not_link).performClick();
        // The link screen is finished, but the link stays in BleManagerUtils and Constant. Tests
        // can then build a play screen directly.
        link(model).finish();
    }

    /** Taps start and lets the countdown run out. */
    private static void start(Activity screen, int startId) {
        // The countdown overlay appears at "3" and stays for SkipRopeSession.COUNT_DOWN seconds.
        // Only after it hides does the session count.
        screen.findViewById(startId).performClick();
        assertTrue(shown(screen, R.id.count_down_rel));
        assertEquals("3", text(screen, R.id.count_down_time));
        idle(SkipRopeSession.COUNT_DOWN);
        assertFalse(shown(screen, R.id.count_down_rel));
    }

    private JsonObject lastRecord() {
        // Server threads write sportRecords, so reads lock the same object. On an empty array the
        // index would be -1.
        synchronized (server.data) {
            JsonArray records = server.data.getAsJsonArray("sportRecords");
            return records.get(records.size() - 1).getAsJsonObject();
        }
    }

    /** As the start command sets it up: the rope named in the settings, jumping by itself at 120 a minute. */
    @Test
    public void theRopeSetForTheStartLinksFromTheSportTabAndJumpsACountSessionToItsTarget() throws Exception {
        // Rope.SETTING names the rope and its MAC. PACE_SETTING 120 makes it jump by itself, two
        // jumps each second.
        System.setProperty(Rope.SETTING, "JumpRope-01," + MAC);
        System.setProperty(Rope.PACE_SETTING, "120");
        Activity splash = Screens.launch().get();
        // The splash skip button appears first. Idling one second past SplashActivity.AD_SECONDS
        // lets the ad timer run out and start MainActivity.
        assertTrue(Screens.waitFor(splash.findViewById(R.id.tv_splash_skip)::isShown, 10_000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(SplashActivity.AD_SECONDS + 1));
        MainActivity main = (MainActivity) Screens.follow(splash).get();
        LinearLayout tabs = main.findViewById(R.id.ll_main_tabs);
        // Each child of the tab bar sits at its TabPageEnum menu id. Tapping CATE shows the
        // SportFragment, which is then found by the tab's tag.
        tabs.getChildAt(TabPageEnum.CATE.getMenuId()).performClick();
        SportFragment sport = (SportFragment) main.getSupportFragmentManager().findFragmentByTag(TabPageEnum.CATE.getTag());
        sport.rootView.findViewById(R.id.rl_sport_skip_rope).performClick();
        ActivityController<Activity> model = Screens.follow(main);
        assertTrue(model.get() instanceof SkipRopeModelSelectActivity);
        // Before any link, the link label shows its not-linked text and the Bluetooth-off banner
        // is hidden.
        assertEquals("未连接", text(model.get(), R.id.skip_rope_model_select_not_link));
        assertFalse(shown(model.get(), R.id.skip_rope_model_select_not_open));

        model.get().findViewById(R.id.skip_rope_model_select_not_link).performClick();
        // The select screen is paused and stopped while the link screen is on top.
        // restart().resume() later brings it back, and the label then shows the linked state.
        model.pause().stop();
        Activity linkScreen = link(model);
        // The status line combines the rope's name with the serial the server returned.
        assertEquals("已连接：JumpRope-01（设备号 JR-2026-000001）", text(linkScreen, R.id.skip_link_status));
        assertEquals(MAC, BleManagerUtils.getBleDevice().getMac());
        RecyclerView list = linkScreen.findViewById(R.id.skip_link_list);
        SportsRankingActivityTest.layout(linkScreen);
        assertEquals("已连接", ((TextView) list.getChildAt(0).findViewById(R.id.skip_link_state)).getText().toString());
        linkScreen.findViewById(R.id.skip_link_back).performClick();
        model.restart().resume();
        assertEquals("已连接", text(model.get(), R.id.skip_rope_model_select_not_link));

        // Count mode opens at 100 with a step of 10. Nine minus taps give 10 and one plus tap
        // gives 20.
        model.get().findViewById(R.id.skip_rope_model_select_num).performClick();
        Activity screen = Screens.follow(model.get()).get();
        assertEquals("100", text(screen, R.id.skip_rope_selected_set_numortime));
        for (int i = 0; i < 9; i++) {
            screen.findViewById(R.id.skip_rope_selected_set_jian).performClick();
        }
        screen.findViewById(R.id.skip_rope_selected_set_jia).performClick();
        assertEquals("20", text(screen, R.id.skip_rope_selected_set_numortime));

        start(screen, R.id.skip_rope_start_num_start);
        // two jumps a second, from the rope's own beat
        idle(5);
        int counted = Integer.parseInt(text(screen, R.id.skip_rope_start_num_skip_num));
        assertTrue(String.valueOf(counted), counted >= 9 && counted <= 11);
        // The rate is counted * 100 / 20 in integer arithmetic. For example, 10 jumps give "50%".
        assertEquals(counted * 100 / 20 + "%", text(screen, R.id.skip_rope_start_num_skip_rate));
        assertEquals("00:05", text(screen, R.id.skip_rope_start_num_skip_time));
        // The target is not yet reached, so no stats screen has started. The next five seconds
        // bring the count to 20 and end the session.
        assertNull(shadowOf(screen).peekNextStartedActivity());
        idle(5);
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(SkipRopeStatsActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("num", result.getStringExtra("model"));
        assertEquals("20", result.getStringExtra("num"));
        // The amount is SkipRopeSession.calories(20), one tenth of the count: 2.0.
        assertEquals("2.0", result.getStringExtra("amount"));

        Activity stats = Robolectric.buildActivity(SkipRopeStatsActivity.class, result).setup().get();
        assertEquals("20", text(stats, R.id.skip_rope_stats_timeornum_one));
        // The stats screen uploads on its own thread, so this polls until the newest record is the
        // COUNT one.
        assertTrue(Screens.waitFor(() -> "COUNT".equals(lastRecord().get("sportType").getAsString()), 10_000));
        JsonObject record = lastRecord();
        assertEquals("R20001", record.get("registerCode").getAsString());
        assertEquals("JUMP_ROPE", record.get("equipTypeCode").getAsString());
        assertEquals(20, record.get("times").getAsInt());
        // The uploaded energy is the integer 2 from the amount 2.0.
        assertEquals(2, record.get("energy").getAsInt());
        assertEquals("1", record.get("equipmentId").getAsString());
        // today's ranking counts it
        synchronized (server.data) {
            // SportApi.ranking computes today's ranking from the server data under the same lock.
            // R20001's entry is the 2 just uploaded.
            assertEquals(2, SportApi.ranking(server, "todayRecord").stream()
                    .filter(m -> "R20001".equals(m.get("registerCode"))).findFirst().get().get("energy"));
        }

        // Back from stats finishes both the stats screen and the play screen behind it.
        stats.findViewById(R.id.skip_rope_stats_back).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(stats.isFinishing());
    }

    @Test
    public void bluetoothOffShowsTheBannerAndDropsTheRope() throws Exception {
        linked();
        // With Bluetooth now off, a new select screen shows the banner and the not-linked label,
        // and it clears BleManagerUtils' device.
        shadowOf(Rope.adapter()).setEnabled(false);
        Activity model = Robolectric.buildActivity(SkipRopeModelSelectActivity.class).setup().get();
        assertTrue(shown(model, R.id.skip_rope_model_select_not_open));
        assertEquals("未连接", text(model, R.id.skip_rope_model_select_not_link));
        assertNull(BleManagerUtils.getBleDevice());

        shadowOf(Rope.adapter()).setEnabled(true);
        // setEnabled alone sends no notice. The screen reacts to the ACTION_STATE_CHANGED
        // broadcast, which the idle below delivers.
        model.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown(model, R.id.skip_rope_model_select_not_open));
    }

    @Test
    public void timeModeEndsWhenTheTimeIsUpWithSpeedAndCalories() throws Exception {
        linked();
        Activity screen = Robolectric.buildActivity(SkipRopeStartTimeActivity.class).setup().get();
        // Time mode opens at 01:00 with a step of 30 seconds.
        assertEquals("01:00", text(screen, R.id.skip_rope_selected_set_numortime));
        screen.findViewById(R.id.skip_rope_selected_set_jian).performClick();
        assertEquals("00:30", text(screen, R.id.skip_rope_selected_set_numortime));

        start(screen, R.id.skip_rope_start_time_start);
        // 29 one-second ticks of 2 jumps give 58 jumps. speed(58, 29) = 58 * 60 / 29 = 120, and
        // calories(58) = 5.8.
        for (int s = 0; s < 29; s++) {
            rope.jump(2);
            idle(1);
        }
        assertEquals("58", text(screen, R.id.skip_rope_start_time_skip_num));
        assertEquals("120", text(screen, R.id.skip_rope_start_time_skip_speed));
        assertEquals("5.8", text(screen, R.id.skip_rope_start_time_skip_amount));
        assertNull(shadowOf(screen).peekNextStartedActivity());
        // The 30th second reaches the set time. The session ends with 60 jumps, speed 120 and 6.0
        // calories.
        rope.jump(2);
        idle(1);
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals("time", result.getStringExtra("model"));
        assertEquals("60", result.getStringExtra("num"));
        assertEquals("00:30", result.getStringExtra("time"));
        assertEquals("120", result.getStringExtra("speed"));
        assertEquals("6.0", result.getStringExtra("amount"));

        Activity stats = Robolectric.buildActivity(SkipRopeStatsActivity.class, result).setup().get();
        assertEquals("00:30", text(stats, R.id.skip_rope_stats_timeornum_one));
        assertEquals("次数", text(stats, R.id.skip_rope_stats_timeornum_yongshi));
        assertTrue(Screens.waitFor(() -> "TIME".equals(lastRecord().get("sportType").getAsString()), 10_000));
        // The 30-second session is stored with duration 1. sportTypeSetting holds the chosen 30
        // seconds.
        assertEquals(1, lastRecord().get("duration").getAsInt());
        assertEquals("30", lastRecord().get("sportTypeSetting").getAsString());
    }

    @Test
    public void freeModeShowsALostLinkAndStillEndsWithWhatWasCounted() throws Exception {
        linked();
        Activity screen = Robolectric.buildActivity(SkipRopeStartFreeActivity.class).setup().get();
        start(screen, R.id.skip_rope_start_free_start);
        // 3 jumps in 2 seconds: speed(3, 2) = 3 * 60 / 2 = 90.
        rope.jump(3);
        idle(2);
        assertEquals("3", text(screen, R.id.skip_rope_start_free_skip_num));
        assertEquals("90", text(screen, R.id.skip_rope_start_free_skip_speed));
        assertFalse(shown(screen, R.id.skip_rope_start_free_disconnect));

        // Dropping the rope shows the disconnect banner and clears the device. The clock still
        // reads 00:02 a second later, so it stopped at the drop.
        rope.drop();
        idle(1);
        assertTrue(shown(screen, R.id.skip_rope_start_free_disconnect));
        assertNull(BleManagerUtils.getBleDevice());
        assertEquals("00:02", text(screen, R.id.skip_rope_start_free_skip_time));

        // Ending by hand still submits the 3 jumps counted before the link was lost.
        screen.findViewById(R.id.skip_rope_start_free_skip_end).performClick();
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals("free", result.getStringExtra("model"));
        assertEquals("3", result.getStringExtra("num"));
        Activity stats = Robolectric.buildActivity(SkipRopeStatsActivity.class, result).setup().get();
        assertTrue(Screens.waitFor(() -> "FREEDOM".equals(lastRecord().get("sportType").getAsString()), 10_000));

        // restart closes this screen and opens a fresh one, which needs a linked rope to start
        stats.findViewById(R.id.skip_rope_stats_restart).performClick();
        assertTrue(screen.isFinishing());
        Activity again = Screens.follow(stats).get();
        again.findViewById(R.id.skip_rope_start_free_start).performClick();
        // The drop cleared the link, so start shows no countdown and a toast asks the user to link
        // a rope first.
        assertFalse(shown(again, R.id.count_down_rel));
        assertTrue(Screens.waitFor(() -> "请先连接跳绳".equals(toast()), 2_000));
    }

    @Test
    public void speedAndCaloriesFollowFromCountAndTime() {
        // Zero seconds gives speed 0 rather than a division by zero. speed(100, 40) = 100 * 60 /
        // 40 = 150, and calories are count / 10. time formats seconds as mm:ss, so 125 seconds is
        // 02:05.
        assertEquals(0, SkipRopeSession.speed(10, 0));
        assertEquals(150, SkipRopeSession.speed(100, 40));
        assertEquals(12.5, SkipRopeSession.calories(125), 1e-9);
        assertEquals("02:05", SkipRopeSession.time(125));
    }

    @Test
    public void aRopeTheServerDoesNotKnowLinksWithoutASerial() throws Exception {
        ropeInReach();
        // A second rope in reach, so the list must reach two entries.
        Rope unknown = new Rope("A4:C1:38:00:00:99", "JumpRope-99", 0);
        Activity linkScreen = Robolectric.buildActivity(SkipRopeBleToothLinkActivity.class).setup().get();
        RecyclerView list = linkScreen.findViewById(R.id.skip_link_list);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 2, 5_000));
        SportsRankingActivityTest.layout(linkScreen);
        // Row order is not fixed, so the unknown rope is found by its name.
        for (int i = 0; i < 2; i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.skip_link_name);
            if (name.getText().toString().equals("JumpRope-99")) {
                list.getChildAt(i).performClick();
            }
        }
        // The server does not know this rope's serial. It still connects, as the MAC check shows,
        // but EQUIPMENT stays empty.
        assertTrue(Screens.waitFor(() -> "未查到这根跳绳的设备号".equals(toast()), 10_000));
        assertEquals(unknown.device.getAddress(), BleManagerUtils.getBleDevice().getMac());
        assertEquals("", Constant.EQUIPMENT);
    }
}
