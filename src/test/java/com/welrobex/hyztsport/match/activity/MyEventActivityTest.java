/*
 * Robolectric tests of MyEventActivity, the list of the logged-in user's matches, against the stub
 * ApiServer; setUp starts it and logs in the user with token "tk-r20001". open starts the screen
 * with the "form_message" flag: false opens it on the signed-up matches, true on the ended ones.
 * Rows are found through card, which climbs from a shown match name to the card around it, so
 * checks can tell which of the three card types a row shows. Switching tabs, or tapping the shown
 * tab again, reloads the list from the server, and tests change server.data to see that.
 */
package com.welrobex.hyztsport.match.activity;

import static com.welrobex.hyztsport.match.MatchTests.find;
import static com.welrobex.hyztsport.match.MatchTests.layout;
import static com.welrobex.hyztsport.match.MatchTests.login;
import static com.welrobex.hyztsport.match.MatchTests.texts;
import static com.welrobex.hyztsport.match.MatchTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.match.MatchTests;
import com.welrobex.hyztsport.match.view.MatchRegisteredItemView;
import com.welrobex.hyztsport.match.view.MyMatchInfoItemFinishView;
import com.welrobex.hyztsport.match.view.MyMatchInfoItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubserver.ApiServer;

/** My matches: the counts and the list by status, from the mine tab and from a score message. */
@RunWith(RobolectricTestRunner.class)
public class MyEventActivityTest {
    private ApiServer server;
    /**
     * Set by open; card and the tests read its views.
     */
    private MyEventActivity mine;

    @Before
    public void setUp() throws Exception {
        server = MatchTests.startServer();
        login("tk-r20001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open(boolean fromMessage) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyEventActivity.class).putExtra("form_message", fromMessage);
        mine = Robolectric.buildActivity(MyEventActivity.class, intent).setup().get();
    }

    /** The shown card of the list for a match (each row shows one of its three cards), or null. */
    private View card(String name) {
        View v = find(layout(mine), name);
        // Climbs parent by parent until a view of one of the three card classes; a null from find
        // ends the loop at once and is returned as is.
        while (v != null && !(v instanceof MatchRegisteredItemView || v instanceof MyMatchInfoItemView || v instanceof MyMatchInfoItemFinishView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void countsAndListByStatus() {
        open(false);
        // Waits for both the signed-up card and the count "4", so the asserts below read loaded
        // values.
        waitFor("my counts and signed-up matches", () -> card("动感单车耐力赛") != null
                && texts(mine.findViewById(R.id.match_sign_up)).get(0).equals("4"));
        assertEquals(Arrays.asList("4", "次", "报名"), texts(mine.findViewById(R.id.match_sign_up)));
        assertEquals(Arrays.asList("2", "次", "完成"), texts(mine.findViewById(R.id.match_finish)));
        assertEquals(Arrays.asList("1", "次", "获胜"), texts(mine.findViewById(R.id.match_win_victory)));
        assertTrue(card("动感单车耐力赛") instanceof MatchRegisteredItemView);
        assertTrue(texts(mine.getWindow().getDecorView()).contains("我的赛事"));
        assertNotNull(((Toolbar) mine.findViewById(R.id.base_toolbar_green)).getNavigationIcon());
        assertEquals("比赛开始：2097-03-05 09:00", ((android.widget.TextView) mine.findViewById(R.id.tv_match_start_wait_match)).getText().toString());
        // The first "详情" found belongs to the signed-up match, whose detail opens with code M1003.
        find(layout(mine), "详情").performClick();
        assertEquals("M1003", shadowOf(mine).getNextStartedActivity().getStringExtra("match_detail_code"));

        find(layout(mine), "比赛中").performClick();
        waitFor("my running match", () -> card("全民跳绳月赛") != null);
        assertTrue(texts(card("全民跳绳月赛")).containsAll(Arrays.asList("第 2 名", "180", "比赛进行中")));
        // The running tab no longer shows the signed-up match's card.
        assertEquals(null, card("动感单车耐力赛"));

        find(layout(mine), "已结束").performClick();
        waitFor("my ended matches", () -> card("秋季飞镖公开赛") != null && card("春季跳绳赛") != null);
        assertTrue(card("秋季飞镖公开赛") instanceof MyMatchInfoItemView);
        assertTrue(texts(card("秋季飞镖公开赛")).contains("第 1 名"));
        // The ended match 春季跳绳赛 carries a "查看" button inside its card.
        assertNotNull(find(card("春季跳绳赛"), "查看"));
    }

    @Test
    public void aScoreMessageOpensTheEndedMatches() {
        open(true);
        waitFor("my ended matches", () -> card("秋季飞镖公开赛") != null);
        // Opened from a message, the screen starts on the ended tab, so the signed-up match is not
        // shown.
        assertEquals(null, card("动感单车耐力赛"));
        assertTrue(card("春季跳绳赛") instanceof MyMatchInfoItemFinishView);
        // Tapping the shown finished tab again reloads the ended matches (the sign-up to 春季跳绳赛 is gone by then).
        server.data.getAsJsonArray("competitionApplies").remove(5);
        mine.findViewById(R.id.view_condition_finished).performClick();
        waitFor("the reloaded list", () -> card("春季跳绳赛") == null);
        assertEquals(null, card("动感单车耐力赛"));
        assertTrue(card("秋季飞镖公开赛") instanceof MyMatchInfoItemView);
    }

    @Test
    public void aMatchWithNoEquipmentTypeStillShows() {
        // The third competition loses its equipTypeCode before the screen loads, and its card is
        // still expected.
        server.data.getAsJsonArray("competitions").get(2).getAsJsonObject().remove("equipTypeCode");
        open(false);
        waitFor("my signed-up match", () -> card("动感单车耐力赛") != null);
        assertTrue(card("动感单车耐力赛") instanceof MatchRegisteredItemView);
    }
}
