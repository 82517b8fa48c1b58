/*
 * Robolectric tests of the mine tab of MainActivity against the stub ApiServer. openMineTab starts
 * MainActivity, taps the tab tagged "mine" and lays the window out; tap clicks a view by id and
 * returns the class of the activity it started, or null. Logged out, the header asks to log in and
 * rows lead to LoginActivity. Logged in through MineTests.login, the header shows the nickname and
 * each row opens its own screen. tearDown goes through MineTests.finish, which runs what the main
 * looper still holds before stopping the server.
 */
package com.welrobex.hyztsport.mine;

import static com.welrobex.hyztsport.match.MatchTests.find;
import static com.welrobex.hyztsport.mine.MineTests.started;
import static com.welrobex.hyztsport.mine.MineTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welrobex.hyztsport.MainActivity;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.match.MatchTests;
import com.welrobex.hyztsport.match.activity.MyEventActivity;
import com.welrobex.hyztsport.mine.activity.BodyDataActivity;
import com.welrobex.hyztsport.mine.activity.MyBodyHealthyActivity;
import com.welrobex.hyztsport.mine.activity.MyMessageActivity;
import com.welrobex.hyztsport.mine.activity.SettingActivity;
import com.welrobex.hyztsport.mine.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** The mine tab: header, grid, rows opening their screens (behind login), the unread dot. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private ApiServer server;
    /**
     * Set by openMineTab; tap and the asserts read the activities it started.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = MatchTests.startServer();
    }

    @After
    public void tearDown() {
        MineTests.finish(server);
    }

    private View openMineTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_tabs).findViewWithTag("mine").performClick();
        View tab = main.getSupportFragmentManager().findFragmentByTag("mine").getView();
        // Lays out the window so the tab's views are measured before they are found and clicked.
        MatchTests.layout(main);
        return tab;
    }

    private String tap(View tab, int id) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once its debounce is over
        tab.findViewById(id).performClick();
        // Reads the next started activity from the shadow, so each tap's screen is checked before
        // the next tap.
        return started(main);
    }

    @Test
    public void loggedOutShowsLoginHeaderAndRowsAskForLogin() {
        View tab = openMineTab();
        assertEquals("点击登录", ((TextView) tab.findViewById(R.id.myinfo_name)).getText().toString());
        // The setting row sits behind login and starts LoginActivity while no user is saved.
        assertEquals(LoginActivity.class.getName(), tap(tab, R.id.simple_item_setting));
    }

    @Test
    public void loggedInShowsUserGridRowsAndUnreadDot() {
        // Saves the seed user's token and profile before the screen opens, so the header reads
        // them.
        MineTests.login(server, "tk-r20001");
        View tab = openMineTab();
        assertEquals("跑者小林", ((TextView) tab.findViewById(R.id.myinfo_name)).getText().toString());
        // R20001 has unread messages
        waitFor("the unread dot", () -> tab.findViewById(R.id.circle_mine).getVisibility() == View.VISIBLE);

        assertEquals(BodyDataActivity.class.getName(), tap(tab, R.id.simple_item_health));
        assertEquals(MyBodyHealthyActivity.class.getName(), tap(tab, R.id.simple_item_body_health));
        assertEquals(MyMessageActivity.class.getName(), tap(tab, R.id.simple_item_message));
        assertEquals(SettingActivity.class.getName(), tap(tab, R.id.simple_item_setting));
        // The message area of the header opens the same screen as the message row.
        assertEquals(MyMessageActivity.class.getName(), tap(tab, R.id.rl_mine_message));

        TextView match = find(tab, "我的赛事");
        assertNotNull(match);
        // Sleeps 1.3 s of real time and runs the looper, so the fast-click guard lets the next tap
        // through.
        MineTests.pause();
        ((View) match.getParent()).performClick();
        // The parent of the "我的赛事" text takes the click and starts MyEventActivity.
        assertEquals(MyEventActivity.class.getName(), started(main));
    }
}
