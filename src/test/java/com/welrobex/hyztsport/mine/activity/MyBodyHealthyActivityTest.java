/*
 * Checks the health-record list page by page. Twenty records are appended to the server's
 * healthRecords before the screen opens, and the server's own newer records for this user are
 * shown with them. Rows are found by their measuring-time text, and their body-shape, risk, BMI
 * and heart-rate views are then read. Scrolling to the last adapter position is what brings in the
 * second page, where the oldest appended record must show the risk and shape derived from its
 * values.
 */
package com.welrobex.hyztsport.mine.activity;

import static com.welrobex.hyztsport.match.MatchTests.find;
import static com.welrobex.hyztsport.match.MatchTests.layout;
import static com.welrobex.hyztsport.mine.MineTests.waitFor;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.match.MatchTests;
import com.welrobex.hyztsport.mine.MineTests;
import com.welrobex.hyztsport.mine.fragment.MyBodyHealthyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** Health records: the user's measurements page by page, each with its blood-pressure risks. */
@RunWith(RobolectricTestRunner.class)
public class MyBodyHealthyActivityTest {
    private ApiServer server;
    private MyBodyHealthyActivity activity;

    @Before
    public void setUp() throws Exception {
        server = MatchTests.startServer();
        MineTests.login(server, "tk-r20001");
    }

    @After
    public void tearDown() {
        MineTests.finish(server);
    }

    /** The row showing this measuring time, or null. */
    private View row(RecyclerView list, String time) {
        // Runs before every search, because this helper is polled while the list is still
        // receiving data.
        layout(activity);
        TextView t = find(list, time);
        // The time TextView sits two levels below the row's root view, so its grandparent is
        // returned. A change to the item layout's nesting breaks every lookup here.
        return t == null ? null : (View) t.getParent().getParent();
    }

    @Test
    public void recordsWithRisksPageByPage() {
        synchronized (server.data) {
            // Ids 101 to 120 with day-of-month 1 to 20 give records that are all older than the
            // server's own ones. Weight 50 and height 172 give a BMI of about 50 / 1.72² ≈ 16.9,
            // and blood pressure 85 over 70. These are the values behind the oldest row's
            // assertions.
            for (int day = 1; day <= 20; day++) { // 20 older records: 22 in all, two pages
                JsonObject r = new JsonObject();
                r.addProperty("id", 100 + day);
                r.addProperty("userId", "R20001");
                r.addProperty("height", 172);
                r.addProperty("weight", 50);
                r.addProperty("fat", 8);
                r.addProperty("restingHeartRate", "60");
                r.addProperty("bloodMaxPressure", 85);
                r.addProperty("bloodMinPressure", 70);
                // %02d pads the day, so day 1 becomes "01" and matches the time string searched
                // for later.
                r.addProperty("createTime", String.format("2026-10-%02d 07:00:00", day));
                server.data.getAsJsonArray("healthRecords").add(r);
            }
        }
        activity = Robolectric.buildActivity(MyBodyHealthyActivity.class).setup().get();
        // The fragment is taken by its container id, and its recyclerView field is read directly.
        MyBodyHealthyFragment fragment = (MyBodyHealthyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.my_body_healthy_frament);
        RecyclerView list = fragment.recyclerView;
        waitFor("the newest record", () -> row(list, "2026-12-12 08:10:00") != null);

        View newest = row(list, "2026-12-12 08:10:00");
        assertEquals("肥胖", text(newest, R.id.body_heath_bodyShape));
        assertEquals("较高", text(newest, R.id.custom_healthy_progress_shousuo_risk));
        // Only the diastolic risk's text colour is checked, compared as the int that
        // Color.parseColor produces.
        assertEquals(Color.parseColor("#FF5A5A"), ((TextView) newest.findViewById(R.id.custom_healthy_progress_shuzhang_risk)).getCurrentTextColor());
        // The BMI is shown with one decimal place.
        assertEquals("27.0", text(newest, R.id.body_heath_bmi));
        // A dash is expected for the newest record's heart rate instead of a number.
        assertEquals("-", text(newest, R.id.body_heath_HeartRate));

        View standard = row(list, "2026-11-20 08:00:00");
        assertEquals("标准型", text(standard, R.id.body_heath_bodyShape));
        assertEquals("正常", text(standard, R.id.custom_healthy_progress_shuzhang_risk));

        waitFor("the second page", () -> {
            // Each poll scrolls to the current last item. When the next page arrives the item
            // count grows, and the following poll scrolls further, until the day-1 row is bound.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return row(list, "2026-10-01 07:00:00") != null;
        });
        View oldest = row(list, "2026-10-01 07:00:00");
        assertEquals("较低", text(oldest, R.id.custom_healthy_progress_shousuo_risk));
        assertEquals("偏瘦肌肉", text(oldest, R.id.body_heath_bodyShape));
    }

    /**
     * Throws if the row has no TextView with this id. Callers pass rows already proven non-null.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
