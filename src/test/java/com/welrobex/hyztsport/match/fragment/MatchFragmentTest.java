/*
 * Robolectric tests of MatchFragment, the match tab of MainActivity, against the stub ApiServer.
 * openMatchTab starts MainActivity, taps the tab tagged "cart" and finds the tab and its list
 * fragment MyMatchFooterFragment. A RecyclerView creates only the rows it has room for, so rows
 * measures and lays out the whole window at a given height before reading names; the height
 * decides how much of the list gets drawn and loaded. The banner, status filter and time sort sit
 * in the list's header, reached through header, and tapping them reloads the list. Tests edit
 * server.data beforehand to shape what the server returns.
 */
package com.welrobex.hyztsport.match.fragment;

import static com.welrobex.hyztsport.match.MatchTests.dialogTexts;
import static com.welrobex.hyztsport.match.MatchTests.find;
import static com.welrobex.hyztsport.match.MatchTests.layout;
import static com.welrobex.hyztsport.match.MatchTests.login;
import static com.welrobex.hyztsport.match.MatchTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welrobex.hyztsport.MainActivity;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.home.fragment.HomeFragment;
import com.welrobex.hyztsport.match.MatchTests;
import com.welrobex.hyztsport.match.activity.MatchDetailActivity;
import com.welrobex.hyztsport.match.activity.MatchDetailShowActivity;
import com.welrobex.hyztsport.match.activity.MyEventActivity;
import com.welrobex.hyztsport.match.view.MatchItemView;
import com.welrobex.hyztsport.mine.login.LoginActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

/** The match tab of the main screen: banner, list with status filter and time sort, row buttons, title bar. */
@RunWith(RobolectricTestRunner.class)
public class MatchFragmentTest {
    private ApiServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private MatchFragment tab;
    private MyMatchFooterFragment list;

    @Before
    public void setUp() throws Exception {
        server = MatchTests.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void openMatchTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The tab views are found by tag, and the same tag names the fragment in the support
        // fragment manager.
        main.findViewById(R.id.ll_main_tabs).findViewWithTag("cart").performClick();
        tab = (MatchFragment) main.getSupportFragmentManager().findFragmentByTag("cart");
        // The list is a child fragment of the tab, looked up by its container id.
        list = (MyMatchFooterFragment) tab.getChildFragmentManager().findFragmentById(R.id.fragment_match_list);
        // Waits until the first page has drawn at least one match row in a 1920-high window.
        waitFor("the first page", () -> rows(1920).size() > 0);
    }

    /** The match names of the rows the list draws in a window of the given height. */
    private List<String> rows(int height) {
        View root = main.getWindow().getDecorView();
        // Exact specs give a 1080-wide window of the asked height, and layout then places the
        // rows, so getChildCount counts only rows that fit. A height of 4000 holds all seven seed
        // matches, 40000 all thirty-two of the paging test, and 600 leaves the list room to
        // scroll.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, height);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            // Each child is searched for the match row layout; children without a MatchItemView
            // there, such as the header, add no name.
            View row = list.recyclerView.getChildAt(i).findViewById(R.id.match_home_item_layout);
            if (row instanceof MatchItemView) {
                names.add(((TextView) row.findViewById(R.id.tv_match_name)).getText().toString());
            }
        }
        return names;
    }

    /**
     * Returns the first drawn child showing the name, and when none does, fails with the names
     * drawn at 1920.
     */
    private View row(String name) {
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            View row = list.recyclerView.getChildAt(i);
            if (find(row, name) != null) {
                return row;
            }
        }
        throw new AssertionError("no row " + name + " in " + rows(1920));
    }

    private View header(int id) {
        // Header views are looked up from the list's root view, so the id is found wherever in the
        // window it sits.
        return list.recyclerView.getRootView().findViewById(id);
    }

    @Test
    public void listShowsMatchesLatestFirstAndRowButtonsOpenTheDetail() {
        openMatchTab();
        // Latest first: the order of the seven seed matches under the default time sort.
        assertEquals(java.util.Arrays.asList("智能互动闯关赛", "2026冬季跳绳挑战赛", "飞镖积分赛", "动感单车耐力赛",
                "全民跳绳月赛", "秋季飞镖公开赛", "春季跳绳赛"), rows(4000));
        View matching = row("全民跳绳月赛");
        assertNotNull(find(matching, "比赛中"));
        assertNotNull(find(matching, "报名截止：2025-12-01 00:00"));
        find(matching, "围观").performClick();
        Intent watch = shadowOf(main).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals("M1005", watch.getStringExtra("match_detail_code"));
        find(row("秋季飞镖公开赛"), "查看").performClick();
        assertEquals("M1006", shadowOf(main).getNextStartedActivity().getStringExtra("match_detail_code"));
        assertTrue(find(row("智能互动闯关赛"), "待开赛") != null);
    }

    @Test
    public void bannerOpensTheAnnouncementAndTheRecommendedMatch() {
        // a banner with no picture, sorted first, shifts none of the shown pictures' matches
        JsonObject noPicture = server.data.getAsJsonArray("competitionBanners").get(1).getAsJsonObject().deepCopy();
        noPicture.remove("picUrl");
        noPicture.addProperty("relId", "M1002");
        noPicture.addProperty("sort", 0);
        server.data.getAsJsonArray("competitionBanners").add(noPicture);
        openMatchTab();
        View banner = header(R.id.recyler_item_banner);
        // rows lays out the window on each round so the banner's pictures get drawn; the wait ends
        // when exactly two visible views in the banner have click listeners.
        waitFor("both banner pictures", () -> {
            rows(1920);
            return clickable(banner).size() == 2;
        });
        // clickable lists views in tree order, so index 0 is the first picture, an announcement
        // that opens MatchDetailShowActivity for M1001.
        clickable(banner).get(0).performClick();
        Intent placard = shadowOf(main).getNextStartedActivity();
        assertEquals(MatchDetailShowActivity.class.getName(), placard.getComponent().getClassName());
        assertEquals("M1001", placard.getStringExtra("match_detail_code"));
        // The second picture is a recommended match and opens MatchDetailActivity for M1005.
        clickable(banner).get(1).performClick();
        Intent recommended = shadowOf(main).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), recommended.getComponent().getClassName());
        assertEquals("M1005", recommended.getStringExtra("match_detail_code"));
    }

    /**
     * Walks the tree depth first, parent before children, collecting visible views with click
     * listeners; a visible view inside a hidden parent is still collected.
     */
    private static List<View> clickable(View view) {
        List<View> out = new ArrayList<>();
        if (view.hasOnClickListeners() && view.getVisibility() == View.VISIBLE) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(clickable(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void aMatchWithNoEquipmentTypeStillShows() {
        // The third competition loses equipTypeCode, and the list must still show it.
        server.data.getAsJsonArray("competitions").get(2).getAsJsonObject().remove("equipTypeCode");
        openMatchTab();
        assertTrue(rows(4000).contains("动感单车耐力赛"));
    }

    @Test
    public void newFilterOrSortStartsAgainFromPageOne() {
        JsonArray competitions = server.data.getAsJsonArray("competitions");
        for (int i = 1; i <= 25; i++) {
            // Each copy of the first seed match gets code X1 to X25, name 加赛01 to 加赛25, sign-up
            // open until 2089-12-01 and a start on January 1 to 25, 2090.
            JsonObject c = competitions.get(0).getAsJsonObject().deepCopy();
            c.addProperty("code", "X" + i);
            c.addProperty("name", String.format("加赛%02d", i));
            c.addProperty("applyEndTime", "2089-12-01 00:00");
            c.addProperty("matchBeginTime", String.format("2090-01-%02d 09:00", i));
            c.addProperty("matchEndTime", "2090-03-01 00:00");
            competitions.add(c);
        }
        openMatchTab();
        // Drawing the end of the list asks for page 2.
        waitFor("both pages of all 32 matches", () -> rows(40000).size() == 32);

        find(header(R.id.match_selected_condition_view), "报名中").performClick();
        // Three seed matches still open for sign-up plus the 25 copies make 28, again spread over
        // two pages.
        waitFor("the 28 applying matches, page 1 then 2", () -> rows(40000).size() == 28);
        List<String> applying = rows(40000);
        assertEquals("2026冬季跳绳挑战赛", applying.get(0));
        // Latest start first: 2026冬季跳绳挑战赛, starting 2099-01-15, leads, and 加赛01, starting
        // 2090-01-01, comes last.
        assertEquals("加赛01", applying.get(27));
        // No name repeats, so after the reload page 2 held no rows already on page 1.
        assertEquals(28, new java.util.HashSet<>(applying).size());

        // Tapping the time sort reverses the order and keeps the filter, so the same 28 come back
        // earliest first.
        header(R.id.tv_match_time_sort).performClick();
        waitFor("the applying matches earliest first", () -> rows(40000).get(0).equals("加赛01") && rows(40000).size() == 28);
        List<String> earliest = rows(40000);
        assertEquals(28, earliest.size());
        assertEquals("2026冬季跳绳挑战赛", earliest.get(27));

        // HomeFragment.sysId is a static field; with it set to "2", the next load is expected to
        // hold only the three matches of that area.
        HomeFragment.sysId = "2";
        find(header(R.id.match_selected_condition_view), "全部").performClick();
        waitFor("the matches of area 2", () -> rows(40000).size() == 3);
        // The three come earliest first, the reverse of their order in the first test, so the sort
        // chosen above outlives the filter change.
        assertEquals(java.util.Arrays.asList("春季跳绳赛", "飞镖积分赛", "智能互动闯关赛"), rows(40000));
    }

    @Test
    public void signUpFromTheListGoesThroughLoginAndIsRefusedASecondTime() {
        openMatchTab();
        find(header(R.id.match_selected_condition_view), "报名中").performClick();
        // Three seed matches are open for sign-up.
        waitFor("applying matches", () -> rows(4000).size() == 3);
        // Logged out, the row's sign-up button starts LoginActivity.
        find(row("2026冬季跳绳挑战赛"), "报名").performClick();
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        login("tk-r20002");
        // With the token saved, RESULT_OK handed to MainActivity lets the list send the sign-up
        // for the tapped match.
        shadowOf(main).receiveResult(toLogin, Activity.RESULT_OK, null);
        waitFor("the thanks dialog", () -> dialogTexts().contains("报名成功"));
        // The server's data now holds an apply record for user R20002 and match M1001.
        assertTrue(signedUp("R20002", "M1001"));
        // Signing up again is refused by the server with its message.
        find(row("2026冬季跳绳挑战赛"), "报名").performClick();
        waitFor("the refusal", () -> "您已报名该赛事，请勿重复报名".equals(MatchTests.toastText()));
    }

    /**
     * Scans the server's apply records for one that carries both the user's register code and the
     * match code.
     */
    private boolean signedUp(String registerCode, String code) {
        for (JsonElement e : server.data.getAsJsonArray("competitionApplies")) {
            JsonObject a = e.getAsJsonObject();
            if (registerCode.equals(a.get("registerCode").getAsString()) && code.equals(a.get("competitionCode").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void titleBarFollowsTheScrollAndComesBackAfterARefresh() {
        openMatchTab();
        View bar = tab.getView().findViewById(R.id.ll_title_bar);
        TextView title = tab.getView().findViewById(R.id.tv_public_title);
        TextView right = tab.getView().findViewById(R.id.tv_right_btn);
        assertEquals("赛事", title.getText().toString());
        assertEquals(View.GONE, right.getVisibility());

        // A 600-high window leaves most rows out of view, so the list can scroll.
        rows(600);
        // After 60 pixels the bar's background is a ColorDrawable whose alpha lies strictly
        // between 0 and 255.
        list.recyclerView.scrollBy(0, 60);
        waitFor("half faded bar", () -> bar.getBackground() instanceof ColorDrawable);
        int half = Color.alpha(((ColorDrawable) bar.getBackground()).getColor());
        assertTrue("half faded: " + half, half > 0 && half < 255);
        // After 460 pixels in all, the bar is opaque white and the title turns dark gray, argb
        // 255, 51, 51, 51.
        list.recyclerView.scrollBy(0, 400);
        waitFor("opaque bar", () -> ((ColorDrawable) bar.getBackground()).getColor() == Color.WHITE);
        assertEquals(Color.argb(255, 51, 51, 51), title.getCurrentTextColor());

        list.recyclerView.scrollToPosition(0);
        // autoRefresh starts a pull from the top of the list, and the state reads
        // PullDownToRefresh at once.
        list.mPtrLayout.autoRefresh();
        // Pulling down hides the title; when the pull is over it shows again, with the right button.
        assertEquals(RefreshState.PullDownToRefresh, list.mPtrLayout.getState());
        assertEquals(View.GONE, title.getVisibility());
        waitFor("the pull to end", () -> {
            // Each round moves the main looper's clock 100 ms so the refresh animation can run to
            // its end, which the wait sees as RefreshState.None.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return list.mPtrLayout.getState() == RefreshState.None;
        });
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());
        // Logged out, the right button starts LoginActivity.
        right.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        login("tk-r20001");
        // Once logged in, the view showing "我的赛事" opens MyEventActivity.
        find(tab.getView(), "我的赛事").performClick();
        assertEquals(MyEventActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
