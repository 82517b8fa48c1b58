/*
 * Robolectric tests for the sport-record screen against a stub ApiServer that holds seed data.
 * addRecord appends records for R20001 dated today, up to i seconds before now, so their order and
 * paging are predictable. The first test opens the screen from the sport tab with the today period
 * chosen. It checks the summary totals and the first page of 10, scrolls to load the second page,
 * then switches to the all-time period. The second test logs in with an expired token and checks
 * that both the summary and the list fail.
 */
package com.welrobex.hyztsport.sport.activity;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrobex.hyztsport.MainActivity;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.main.TabPageEnum;
import com.welrobex.hyztsport.sport.fragment.SportFragment;
import com.welrobex.hyztsport.sport.fragment.SportRecordFragment;
import com.zenvotia.common.common.TokenManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import start.Screens;
import stubserver.ApiServer;
import stubserver.StartApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sport records: opened from the sport tab with its period, the period's summary and the user's records page by page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SportRecordActivityTest {
    /**
     * A fresh server per test, so records added here start from the same seed each time.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        TokenManager.getInstance().saveToken("tk-r20001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A record of R20001 made today, i seconds ago (not before midnight). */
    private void addRecord(int i, JsonObject fields) {
        // Larger i means older, so record 1 is the newest. A time before midnight is clamped to
        // midnight, so a record made just after midnight still counts as today. Ids 100 + i stay
        // distinct.
        LocalDateTime at = LocalDateTime.now().withNano(0).minusSeconds(i);
        LocalDateTime midnight = LocalDate.now().atStartOfDay();
        fields.addProperty("id", 100 + i);
        fields.addProperty("registerCode", "R20001");
        fields.addProperty("gmtCreate", (at.isBefore(midnight) ? midnight : at).format(StartApi.TIME));
        // The server's threads read sportRecords, so additions lock the same object.
        synchronized (server.data) {
            server.data.getAsJsonArray("sportRecords").add(fields);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePeriodSummaryAndTheRecordsPageByPage() throws Exception {
        // a skip-rope result as the skip-rope screens submit it, then ten runs of 10 kcal; with
        // R20001's two seed records (440 kcal) that is 13 records, two pages of 10
        JsonObject rope = new JsonObject();
        // The rope record is added at i = 11, the oldest of the new records. It sorts after the
        // ten runs and opens page 2.
        rope.addProperty("equipTypeCode", "JUMP_ROPE");
        rope.addProperty("sportType", "COUNT");
        rope.addProperty("energy", 50);
        rope.addProperty("duration", 3);
        rope.addProperty("distance", 0);
        rope.addProperty("times", 300);
        addRecord(11, rope);
        for (int i = 1; i <= 10; i++) {
            JsonObject run = new JsonObject();
            run.addProperty("sportType", "RUNNING");
            run.addProperty("energy", 10);
            run.addProperty("duration", 2);
            run.addProperty("distance", 400);
            addRecord(i, run);
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabs = main.findViewById(R.id.ll_main_tabs);
        tabs.getChildAt(TabPageEnum.CATE.getMenuId()).performClick();
        SportFragment sport = (SportFragment) main.getSupportFragmentManager().findFragmentByTag(TabPageEnum.CATE.getTag());
        // The today period is chosen on the sport tab before the record screen opens, and the
        // screen opens with that period.
        sport.rootView.findViewById(R.id.tv_period_today).performClick();
        sport.rootView.findViewById(R.id.rl_sport_record).performClick();
        Activity records = Screens.follow(main).get();
        assertTrue(records instanceof SportRecordActivity);
        assertEquals("运动记录", text(records, R.id.tv_public_title));

        // today's summary: 50 + 10 * 10 kcal, 3 + 10 * 2 minutes, 4 km
        assertTrue(Screens.waitFor(() -> text(records, R.id.tv_record_energy).equals("150"), 10_000));
        assertEquals("23", text(records, R.id.tv_record_duration));
        assertEquals("4.00", text(records, R.id.tv_record_distance));

        SportRecordFragment fragment = (SportRecordFragment) ((SportRecordActivity) records).getSupportFragmentManager()
                .findFragmentById(R.id.sport_record_frament);
        // The first page holds 10 records, the ten runs, which are the newest.
        assertTrue(Screens.waitFor(() -> fragment.adapter.getData().size() == 10, 10_000));
        SportsRankingActivityTest.layout(records);
        List<String> shown = Screens.texts(fragment.recyclerView);
        assertTrue(shown.toString(), shown.contains("跑步"));
        // One run's 400 m shown in kilometres.
        assertTrue(shown.contains("0.40 千米"));

        // scrolling to the end loads page 2: the skip-rope result, then the seed records, oldest last
        RecyclerView list = fragment.recyclerView;
        // Scrolling to the last row makes the fragment fetch the next page. A second layout pass
        // is needed before the new rows exist.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        SportsRankingActivityTest.layout(records);
        assertTrue(Screens.waitFor(() -> fragment.adapter.getData().size() == 13, 10_000));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        SportsRankingActivityTest.layout(records);
        shown = Screens.texts(list);
        assertTrue(shown.toString(), shown.contains("跳绳"));
        assertTrue(shown.contains("300 次"));
        // Page 2 shows the rope record, then the two seed records with the newer one first.
        assertTrue(shown.contains("2026-11-20 19:10:00") && shown.contains("2026-11-02 07:30:00"));
        assertTrue(shown.indexOf("2026-11-20 19:10:00") < shown.indexOf("2026-11-02 07:30:00"));
        assertTrue(shown.indexOf("300 次") < shown.indexOf("2026-11-20 19:10:00"));

        // all time: the seed's 440 kcal and 50 minutes count too
        list.scrollToPosition(0);
        SportsRankingActivityTest.layout(records);
        records.findViewById(R.id.tv_record_period_total).performClick();
        // All time adds the seed records: 150 + 440 = 590 kcal and 23 + 50 = 73 minutes.
        assertTrue(Screens.waitFor(() -> text(records, R.id.tv_record_energy).equals("590"), 10_000));
        assertEquals("73", text(records, R.id.tv_record_duration));
    }

    @Test
    public void anExpiredLoginShowsNoSummaryAndSaysTheRecordsFailed() {
        TokenManager.getInstance().saveToken("tk-expired");
        // The server rejects this token. The toast reports the records failing, and the summary
        // keeps its placeholder.
        Activity records = Robolectric.buildActivity(SportRecordActivity.class).setup().get();
        assertTrue(Screens.waitFor(() -> ShadowToast.getLatestToast() != null && ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.tv_toast)).getText().toString().equals("运动记录加载失败"), 10_000));
        assertEquals("--", text(records, R.id.tv_record_energy));
    }
}
