/*
 * Robolectric tests of MatchDetailActivity against the stub ApiServer, which setUp starts and
 * tearDown stops around every test. Each test opens the screen for a match code through open,
 * which waits until the title is filled from the server, then reads views by id or taps the
 * sign-up button. Logged out, the tap leads to LoginActivity, and handing back RESULT_OK after
 * login makes the screen sign up. Logged in, the tap goes straight to the server, and its refusals
 * appear as toasts. Tests add records to server.data to set up the refused cases.
 */
package com.welrobex.hyztsport.match.activity;

import static com.welrobex.hyztsport.match.MatchTests.dialogTexts;
import static com.welrobex.hyztsport.match.MatchTests.login;
import static com.welrobex.hyztsport.match.MatchTests.tap;
import static com.welrobex.hyztsport.match.MatchTests.toastText;
import static com.welrobex.hyztsport.match.MatchTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.match.MatchTests;
import com.welrobex.hyztsport.mine.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

/** The match detail: what competitionSelect holds, and signing up once before the deadline. */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailActivityTest {
    /**
     * Kept so tests can add apply records to its data and make the server refuse a sign-up.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = MatchTests.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the screen through its whole lifecycle with the code in the "match_detail_code"
     * extra, and returns it only once the title is non-empty, since the views are filled when the
     * server's answer arrives.
     */
    private MatchDetailActivity open(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchDetailActivity.class).putExtra("match_detail_code", code);
        MatchDetailActivity detail = Robolectric.buildActivity(MatchDetailActivity.class, intent).setup().get();
        waitFor("the match", () -> text(detail, R.id.tv_match_detail_title).length() > 0);
        return detail;
    }

    /**
     * The id must name a TextView, or the cast throws ClassCastException.
     */
    private static String text(MatchDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private static int shown(MatchDetailActivity detail, int id) {
        return detail.findViewById(id).getVisibility();
    }

    @Test
    public void showsTheMatchAndSignsUpAfterLogin() {
        MatchDetailActivity detail = open("M1001");
        assertEquals("2026冬季跳绳挑战赛", text(detail, R.id.tv_match_detail_title));
        // Begin and end are joined by one hyphen: "2099-01-15 09:00" + "-" + "2099-01-20 18:00".
        assertEquals("2099-01-15 09:00-2099-01-20 18:00", text(detail, R.id.tv_competition_time));
        assertEquals("2099-01-10 00:00", text(detail, R.id.tv_registration_deadline));
        assertEquals("一分钟计数，取最好成绩", text(detail, R.id.tv_match_detail_event));
        assertEquals("个人赛", text(detail, R.id.tv_match_info_type));
        assertEquals("一等奖：智能跳绳一根", text(detail, R.id.tv_finish_match_reward));
        assertEquals(View.VISIBLE, shown(detail, R.id.match_detail_appointment));
        assertEquals(View.GONE, shown(detail, R.id.tv_already_apply));

        tap(detail.findViewById(R.id.match_detail_appointment));
        Intent toLogin = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The token is saved before the result is handed back, so the screen's result handling
        // finds a logged-in user and sends the sign-up.
        login("tk-r20003");
        shadowOf(detail).receiveResult(toLogin, android.app.Activity.RESULT_OK, null);
        waitFor("signed up", () -> shown(detail, R.id.tv_already_apply) == View.VISIBLE);
        assertEquals("已报名", text(detail, R.id.tv_already_apply));
        assertEquals(View.GONE, shown(detail, R.id.match_detail_appointment));
        assertTrue(dialogTexts().contains("报名成功"));
        // A second screen opened for the same code also shows the label, so the sign-up is read
        // back from the server and not just kept in this screen's views.
        assertEquals(View.VISIBLE, shown(open("M1001"), R.id.tv_already_apply));
    }

    @Test
    public void signingUpTwiceShowsTheServersMessage() {
        login("tk-r20003");
        MatchDetailActivity detail = open("M1002");
        // Signed up meanwhile from elsewhere (another phone of the same user).
        JsonObject apply = new JsonObject();
        apply.addProperty("registerCode", "R20003");
        apply.addProperty("competitionCode", "M1002");
        apply.addProperty("applyTime", "2026-12-01 10:00");
        // Added after the screen loaded, so the button still shows and only the server knows of
        // the earlier sign-up.
        server.data.getAsJsonArray("competitionApplies").add(apply);
        tap(detail.findViewById(R.id.match_detail_appointment));
        waitFor("the refusal", () -> "您已报名该赛事，请勿重复报名".equals(toastText()));
        // A refused sign-up leaves the button in place.
        assertEquals(View.VISIBLE, shown(detail, R.id.match_detail_appointment));
    }

    @Test
    public void signingUpAfterTheDeadlineShowsTheServersMessage() {
        login("tk-r20003");
        MatchDetailActivity detail = open("M1005");
        tap(detail.findViewById(R.id.match_detail_appointment));
        waitFor("the refusal", () -> "报名已截止".equals(toastText()));
        // The apply list still holds six records, so the refused sign-up stored nothing.
        assertEquals(6, server.data.getAsJsonArray("competitionApplies").size());
    }
}
