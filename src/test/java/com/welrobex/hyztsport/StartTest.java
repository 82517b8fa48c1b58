/*
 * Drives app start under Robolectric against a local ApiServer that each test starts fresh and
 * stops. One path runs the splash with its ad countdown on the main looper's clock, then checks
 * the main screen's four tabs and how their fragments are reused. Two more check that the splash
 * moves straight on when every ad is offline or the server is down. The last builds MainActivity
 * directly and feeds it an activity result to see it reach the home tab. Server data is edited in
 * place before launch, so it must change before the splash asks for it.
 */
package com.welrobex.hyztsport;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.welrobex.hyztsport.home.activity.ChangeAddressActivity;
import com.welrobex.hyztsport.main.TabPageEnum;
import com.welrobex.hyztsport.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import start.Screens;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launcher → splash (ad from the stand-in server, or none) → main with its four tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    /**
     * Started before and stopped after every test; tests edit its data object directly or stop it
     * early.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launcherShowsTheAdThenMainWithFourTabs() throws Exception {
        Activity splash = Screens.launch().get();
        // The first screen must be the splash.
        assertTrue(splash instanceof SplashActivity);
        TextView skip = splash.findViewById(R.id.tv_splash_skip);
        // The skip label appears only once the ad has loaded from the server; polled with a 10_000
        // limit.
        assertTrue("ad shown", Screens.waitFor(skip::isShown, 10_000));
        assertEquals("跳过 3", skip.getText().toString());
        // The countdown runs on the main looper's clock: one second of idling takes the label from
        // 3 to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过 2", skip.getText().toString());
        assertFalse(splash.isFinishing());
        // Idling AD_SECONDS more seconds passes the end of the countdown, so the splash must be
        // finishing by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(SplashActivity.AD_SECONDS));
        assertTrue(splash.isFinishing());

        MainActivity main = (MainActivity) Screens.follow(splash).get();
        LinearLayout tabs = main.findViewById(R.id.ll_main_tabs);
        List<String> titles = new ArrayList<>();
        // Each child of the tab bar is one tab label, read in order.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("首页", "运动", "赛事", "我的"), titles);
        assertEquals(TabPageEnum.HOME, main.getCurrentTab());

        // each tab's fragment is created once; switching shows it and hides the others
        List<Fragment> created = new ArrayList<>();
        // The tab's menu id doubles as its child index in the bar. After each click the tab's
        // fragment must be found by its tag, be of the tab's fragment class, and be the only one
        // created so far that is not hidden.
        for (TabPageEnum tab : TabPageEnum.values()) {
            tabs.getChildAt(tab.getMenuId()).performClick();
            Screens.settle(200);
            Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tab.getTag());
            assertTrue(tab.getFragment().isInstance(fragment));
            assertFalse(fragment.isHidden());
            created.add(fragment);
            for (Fragment other : created) {
                assertEquals(other == fragment, !other.isHidden());
            }
        }
        // Returning home must reuse the first fragment; with the last tab hidden and exactly four
        // fragments held, none was recreated.
        tabs.getChildAt(TabPageEnum.HOME.getMenuId()).performClick();
        assertSame(created.get(0), main.getSupportFragmentManager().findFragmentByTag(TabPageEnum.HOME.getTag()));
        assertTrue(created.get(3).isHidden());
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void withoutAnAdTheSplashGoesStraightOn() throws Exception {
        // Every ad is set offline in the server's data before launch, so the splash finds none to
        // show.
        for (JsonElement ad : server.data.getAsJsonArray("advertisements")) {
            ad.getAsJsonObject().addProperty("online", false);
        }
        Activity splash = Screens.launch().get();
        assertTrue(Screens.waitFor(splash::isFinishing, 10_000));
        // The skip label never showed, and the next screen started is MainActivity.
        assertFalse(splash.findViewById(R.id.tv_splash_skip).isShown());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void whenTheAdRequestFailsTheSplashGoesStraightOn() throws Exception {
        // Stopping the server first makes the ad request fail; the wait limit is doubled to 20_000
        // to let the failure come back.
        server.stop();
        Activity splash = Screens.launch().get();
        assertTrue(Screens.waitFor(splash::isFinishing, 20_000));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resultsOfScreensStartedThroughTheActivityReachTheTabs() {
        // MainActivity is built directly, without the splash.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent pick = new Intent(main, ChangeAddressActivity.class);
        // receiveResult hands the activity a result for request 22 as ChangeAddressActivity would,
        // with the picked area under selectAddress; the home address label must then show it.
        main.startActivityForResult(pick, 22);
        shadowOf(main).receiveResult(pick, 22, new Intent().putExtra("selectAddress", "西湖区"));
        assertEquals("西湖区", ((TextView) main.findViewById(R.id.home_address)).getText().toString());
    }
}
