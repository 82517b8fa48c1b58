/*
 * Drives the main screen's sport tab under Robolectric against a local API server that is started
 * for each test, with the stored token cleared so each test sets its own login state. Each test
 * opens the tab through the main tab bar and reads the fragment's views. Server-fed text arrives
 * asynchronously, so checks on it poll with Screens.waitFor before the remaining asserts run. One
 * test seeds a sport record into the server's JSON data and follows a period switch and a revisit
 * of the tab. The other two check which screen each entry starts when the user is logged out or
 * logged in.
 */
package com.welrobex.hyztsport.sport.fragment;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welrobex.hyztsport.MainActivity;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.main.TabPageEnum;
import com.welrobex.hyztsport.mine.login.LoginActivity;
import com.welrobex.hyztsport.sport.activity.SkipRopeModelSelectActivity;
import com.welrobex.hyztsport.sport.activity.SportRecordActivity;
import com.welrobex.hyztsport.sport.activity.SportsRankingActivity;
import com.welrobex.hyztsport.sport.activity.VenueBookingActivity;
import com.zenvotia.common.common.TokenManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDateTime;

import start.Screens;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sport tab as the main screen shows it: the user's data of the chosen period from the
 * stand-in server, and its entries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SportFragmentTest {
    /**
     * Started in setUp and stopped in tearDown. Tests add records to its data JSON directly, and
     * the fragment's later requests are expected to see them.
     */
    private ApiServer server;
    /**
     * Set by openSportTab, so that method must run first. Tests read the intents the main activity
     * started through its Robolectric shadow.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        // Every test starts logged out. A test that needs a user saves a token before it opens the
        // tab.
        TokenManager.getInstance().clearToken();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SportFragment openSportTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabs = main.findViewById(R.id.ll_main_tabs);
        // The child at the CATE menu index is the sport tab's button. The fragment is then found
        // by the tag of that tab, and the cast relies on that tag holding a SportFragment.
        tabs.getChildAt(TabPageEnum.CATE.getMenuId()).performClick();
        return (SportFragment) main.getSupportFragmentManager().findFragmentByTag(TabPageEnum.CATE.getTag());
    }

    private String text(SportFragment fragment, int id) {
        // rootView is the fragment's inflated layout. An id that is not a TextView would throw
        // ClassCastException here.
        return ((TextView) fragment.rootView.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUsersDataOfEachPeriodWithRankAndPercent() {
        // R20002 jumps rope now: this week's 150 kcal beat the others' 0 in the week; in total
        // R20002 has 260 + 410 + 150 = 820, more than R20001 (440) and R20003 (90)
        JsonObject record = new JsonObject();
        record.addProperty("id", 99);
        record.addProperty("registerCode", "R20002");
        record.addProperty("sportType", "JUMP_ROPE");
        record.addProperty("energy", 150);
        record.addProperty("duration", 20);
        record.addProperty("distance", 1500);
        // The record is created now, without nanoseconds, in the server's TIME format, so it falls
        // inside this week as well as inside the total.
        record.addProperty("gmtCreate", LocalDateTime.now().withNano(0).format(stubserver.StartApi.TIME));
        server.data.getAsJsonArray("sportRecords").add(record);
        // The token picks which user the server answers for. It is saved before the tab opens,
        // because the tab's first load already uses it.
        TokenManager.getInstance().saveToken("tk-r20002");

        SportFragment sport = openSportTab();
        // The energy becomes 150 only after this week's reply has been shown. The checks that
        // follow read other fields of the same reply.
        assertTrue(Screens.waitFor(() -> text(sport, R.id.tv_sport_energy).equals("150"), 10_000));
        assertEquals("跳绳阿美", text(sport, R.id.tv_sport_nick_name));
        assertEquals("女", text(sport, R.id.tv_sport_gender));
        assertEquals("20", text(sport, R.id.tv_sport_duration));
        // A distance of 1500 is shown as 1.50, that is, divided by 1000 with two decimals.
        assertEquals("1.50", text(sport, R.id.tv_sport_distance));
        assertEquals("排名：第 1 名", text(sport, R.id.tv_sport_rank));
        // R20002 is ahead of both other users, 2 of 3. The text reads 66, not 67, so the share is
        // cut rather than rounded.
        assertEquals("超过了 66% 的用户", text(sport, R.id.tv_sport_percent));

        // Choosing the total period reloads the data. The rank is read only after the energy
        // reaches 820, so it comes from the new reply.
        sport.rootView.findViewById(R.id.tv_period_total).performClick();
        assertTrue(Screens.waitFor(() -> text(sport, R.id.tv_sport_energy).equals("820"), 10_000));
        assertEquals("排名：第 1 名", text(sport, R.id.tv_sport_rank));

        // another user's new record counts when the tab is shown again
        record = record.deepCopy();
        // deepCopy keeps the record already in the array unchanged. Only the id, user and energy
        // differ, so the new record still falls in this week and in the total.
        record.addProperty("id", 100);
        record.addProperty("registerCode", "R20001");
        record.addProperty("energy", 500);
        // Locking on server.data keeps this add from interleaving with any other code that
        // synchronizes on the same object.
        synchronized (server.data) {
            server.data.getAsJsonArray("sportRecords").add(record);
        }
        LinearLayout tabs = main.findViewById(R.id.ll_main_tabs);
        // Switching to HOME and back to CATE shows the tab again, which is what makes it load the
        // data again.
        tabs.getChildAt(TabPageEnum.HOME.getMenuId()).performClick();
        tabs.getChildAt(TabPageEnum.CATE.getMenuId()).performClick();
        // R20001 now leads in the week (500 over 150) and in the total (440 + 500 = 940 over 820).
        // That leaves R20002 second, ahead of one user in three, which is shown as 33%.
        assertTrue(Screens.waitFor(() -> text(sport, R.id.tv_sport_rank).equals("排名：第 2 名"), 10_000));
        assertEquals("超过了 33% 的用户", text(sport, R.id.tv_sport_percent));
    }

    @Test
    public void loggedOutTheTabShowsNoDataAndItsEntriesAskForLogin() {
        SportFragment sport = openSportTab();
        // No data reply is awaited when logged out, so queued work is given a second to run before
        // the placeholders are read.
        Screens.settle(1000);
        assertEquals("点击登录，查看运动数据", text(sport, R.id.tv_sport_nick_name));
        assertEquals("--", text(sport, R.id.tv_sport_energy));

        // The skip-rope entry needs a login. When logged out, it starts LoginActivity instead of
        // its own screen.
        sport.rootView.findViewById(R.id.rl_sport_skip_rope).performClick();
        // getNextStartedActivity takes the intent off the queue, so the next check sees only the
        // start that follows.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // venue booking needs no login
        sport.rootView.findViewById(R.id.rl_venue_booking).performClick();
        // Venue booking starts its own screen even though no token is stored.
        assertEquals(VenueBookingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInTheEntriesOpenTheirScreens() {
        // The token is saved before the tab opens, so the entries find a logged-in user.
        TokenManager.getInstance().saveToken("tk-r20001");
        SportFragment sport = openSportTab();
        sport.rootView.findViewById(R.id.rl_sport_skip_rope).performClick();
        Intent skipRope = shadowOf(main).getNextStartedActivity();
        assertEquals(SkipRopeModelSelectActivity.class.getName(), skipRope.getComponent().getClassName());
        // The started intent is replayed into a real build of the activity, to check that it opens
        // showing the free mode choice.
        assertTrue(Robolectric.buildActivity(SkipRopeModelSelectActivity.class, skipRope).setup().get()
                .findViewById(R.id.skip_rope_model_select_free).isShown());
        sport.rootView.findViewById(R.id.rl_sport_pai_hang_bang).performClick();
        assertEquals(SportsRankingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The month period is chosen first. The record entry then passes it as the extra position,
        // 1, and the default of -1 would reveal a missing extra.
        sport.rootView.findViewById(R.id.tv_period_month).performClick();
        sport.rootView.findViewById(R.id.rl_sport_record).performClick();
        Intent record = shadowOf(main).getNextStartedActivity();
        assertEquals(SportRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(1, record.getIntExtra("position", -1));
    }
}
