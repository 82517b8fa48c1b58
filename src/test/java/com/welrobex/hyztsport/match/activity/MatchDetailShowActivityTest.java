/*
 * Robolectric test of MatchDetailShowActivity, the announcement screen, against the stub ApiServer
 * started and stopped around the test. It opens the screen with a match code and waits for the
 * title to arrive. It then checks the title, the publish time and the HTML body loaded into the
 * WebView, taps the way to the match, and checks that MatchDetailActivity is started with the same
 * code.
 */
package com.welrobex.hyztsport.match.activity;

import static com.welrobex.hyztsport.match.MatchTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.match.MatchTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

/** The announcement of a match (announcementsRelId) and its way to the match. */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailShowActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = MatchTests.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheAnnouncementAndOpensItsMatch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchDetailShowActivity.class).putExtra("match_detail_code", "M1001");
        MatchDetailShowActivity show = Robolectric.buildActivity(MatchDetailShowActivity.class, intent).setup().get();
        TextView title = show.findViewById(R.id.tv_title_show);
        // The title stays empty until the server's answer is shown, so the checks below wait on
        // it.
        waitFor("the announcement", () -> title.length() > 0);
        assertEquals("冬季跳绳挑战赛报名公告", title.getText().toString());
        assertEquals("发布时间:2026-11-30 10:00", ((TextView) show.findViewById(R.id.tv_time)).getText().toString());
        WebView web = show.findViewById(R.id.web_detail_content);
        // The shadow WebView records the last loadDataWithBaseURL call, so this reads the HTML
        // handed to it, with its bold tags kept.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<b>一分钟计数</b>"));

        View toDetail = show.findViewById(R.id.to_detail);
        assertEquals(View.VISIBLE, toDetail.getVisibility());
        toDetail.performClick();
        // Runs what the click posted to the main looper before the started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent match = shadowOf(show).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), match.getComponent().getClassName());
        // The code is passed on unchanged: the announcement of M1001 leads to the match M1001.
        assertEquals("M1001", match.getStringExtra("match_detail_code"));
    }
}
