/*
 * Robolectric tests for the sports ranking screen, opened from the sport tab, against a stub
 * ApiServer whose seed records all predate this month. Each test adds records dated today, opens
 * the screen and polls until the user's own row and the chosen tab's rows are filled. names lays
 * the window out and reads the rows of the page fragment for the given tab index. rank turns a
 * row's medal drawable or number text into a label. The first test compares this week with all
 * time. The second checks that equal energy shares a rank and that rank 4 shows as a number.
 */
package com.welrobex.hyztsport.sport.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.welrobex.hyztsport.MainActivity;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.main.TabPageEnum;
import com.welrobex.hyztsport.sport.fragment.SportFragment;
import com.welrobex.hyztsport.sport.fragment.SportRankingFragment;
import com.welrobex.hyztsport.sport.view.SportItemView;
import com.zenvotia.common.common.TokenManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import start.Screens;
import stubserver.ApiServer;
import stubserver.StartApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Sports ranking: the user's own rank of the chosen period on top, and the ranking of each period
 * (this week, this month, today, all time) by energy in the tabs.
 * Seed totals (all before this month): 跳绳阿美 670, 跑者小林 440, 老周 90 kcal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SportsRankingActivityTest {
    private ApiServer server;
    private SportsRankingActivity activity;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        // The login is R20003, so the user's own row at the top is R20003's.
        TokenManager.getInstance().saveToken("tk-r20003");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The record is dated now, or midnight if now were earlier, so it falls in today, this week,
     * this month and all time. energy is the value the ranking sorts by.
     */
    private void addTodayRecord(int id, String registerCode, int energy) {
        JsonObject r = new JsonObject();
        LocalDateTime now = LocalDateTime.now().withNano(0);
        r.addProperty("id", id);
        r.addProperty("registerCode", registerCode);
        r.addProperty("sportType", "JUMP_ROPE");
        r.addProperty("energy", energy);
        r.addProperty("duration", 10);
        r.addProperty("distance", 0);
        r.addProperty("gmtCreate", now.isBefore(LocalDate.now().atStartOfDay()) ? LocalDate.now().atStartOfDay().format(StartApi.TIME) : now.format(StartApi.TIME));
        // The server's threads read sportRecords, so additions lock the same object.
        synchronized (server.data) {
            server.data.getAsJsonArray("sportRecords").add(r);
        }
    }

    private void openFromTheSportTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabs = main.findViewById(R.id.ll_main_tabs);
        tabs.getChildAt(TabPageEnum.CATE.getMenuId()).performClick();
        SportFragment sport = (SportFragment) main.getSupportFragmentManager().findFragmentByTag(TabPageEnum.CATE.getTag());
        sport.rootView.findViewById(R.id.rl_sport_pai_hang_bang).performClick();
        // Screens.follow builds the ranking screen from the intent the tab's tap started.
        activity = (SportsRankingActivity) Screens.follow(main).get();
    }

    /** Lays the window out at screen size, so list rows are drawn. */
    static void layout(android.app.Activity activity) {
        // Measuring with EXACTLY at the display's pixel size and then laying out makes each
        // RecyclerView attach its visible rows.
        View decor = activity.getWindow().getDecorView();
        android.util.DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
    }

    private SportItemView mine() {
        return activity.findViewById(R.id.activity_sport_item_view);
    }

    /** The rank a row shows: its medal (1, 2, 3) or its number. */
    private static String rank(View row) {
        // A visible medal means rank 1 to 3. Its drawable is matched by constant state against the
        // three medal resources. "?" means none matched.
        android.widget.ImageView medal = row.findViewById(R.id.iv_sport_ranking_item_icon);
        if (medal.getVisibility() != View.VISIBLE) {
            // Without a medal, the rank is the number text.
            return text(row, R.id.tv_sport_ranking_item_ming_ci);
        }
        int[] medals = {R.drawable.ic_ranking_first, R.drawable.ic_ranking_item_second, R.drawable.ic_ranking_item_third};
        for (int i = 0; i < medals.length; i++) {
            if (medal.getDrawable().getConstantState() == row.getResources().getDrawable(medals[i]).getConstantState()) {
                return "medal " + (i + 1);
            }
        }
        return "?";
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The rows of the ranking page of the tab, top to bottom: rank, name, energy. */
    private List<String> names(int tab) {
        List<String> out = new ArrayList<>();
        layout(activity);
        // The pager can keep several ranking fragments alive. Only the one whose "position"
        // argument equals the tab and that has a view is read.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SportRankingFragment && f.getArguments().getInt("position") == tab && f.getView() != null) {
                SportRankingFragment page = (SportRankingFragment) f;
                for (int i = 0; i < page.recyclerView.getChildCount(); i++) {
                    View row = page.recyclerView.getChildAt(i);
                    // Only SportItemView children are ranking rows, and any other child is
                    // skipped.
                    if (row instanceof SportItemView) {
                        out.add(rank(row) + " " + text(row, R.id.tv_sport_item_name) + " " + text(row, R.id.tv_sport_ranking_num));
                    }
                }
            }
        }
        return out;
    }

    /** Taps the tab with this label. */
    private void selectTab(String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText returns the label TextView. Its parent is the tab view that handles
        // the click.
        activity.findViewById(R.id.sport_ranking_tab_layout).findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
    }

    @Test
    public void showsTheUsersRankAndTheRankingOfEachPeriodByEnergy() throws Exception {
        // today: 跳绳阿美 300, 老周 100 + 20, 跑者小林 nothing
        addTodayRecord(201, "R20002", 300);
        addTodayRecord(202, "R20003", 100);
        addTodayRecord(203, "R20003", 20);
        openFromTheSportTab();

        // this week (the first tab): 老周 is second with 120 kcal, a medal
        assertTrue(Screens.waitFor(() -> mine().getVisibility() == View.VISIBLE, 10_000));
        assertEquals("老周", text(mine(), R.id.tv_sport_item_name));
        assertEquals("男", text(mine(), R.id.tv_sport_ranking_gender));
        assertEquals("120", text(mine(), R.id.tv_sport_ranking_num));
        assertEquals("medal 2", rank(mine()));
        assertTrue(Screens.waitFor(() -> names(0).size() == 3, 10_000));
        assertEquals("[medal 1 跳绳阿美 300, medal 2 老周 120, medal 3 跑者小林 0]", names(0).toString());

        // all time: 跳绳阿美 970, 跑者小林 440, 老周 210
        selectTab("全部");
        assertTrue(Screens.waitFor(() -> text(mine(), R.id.tv_sport_ranking_num).equals("210"), 10_000));
        assertEquals("medal 3", rank(mine()));
        assertTrue(Screens.waitFor(() -> names(3).size() == 3, 10_000));
        assertEquals("[medal 1 跳绳阿美 970, medal 2 跑者小林 440, medal 3 老周 210]", names(3).toString());
    }

    @Test
    public void equalEnergySharesARankAndARankPast3ShowsItsNumber() throws Exception {
        // today 老周 and 跑者小林 tie with 80; then three new users do more
        addTodayRecord(301, "R20003", 80);
        addTodayRecord(302, "R20001", 80);
        openFromTheSportTab();
        assertTrue(Screens.waitFor(() -> mine().getVisibility() == View.VISIBLE, 10_000));
        selectTab("今天");
        assertTrue(Screens.waitFor(() -> names(2).size() == 3, 10_000));
        assertEquals("[medal 1 跑者小林 80, medal 1 老周 80, medal 3 跳绳阿美 0]", names(2).toString());
        assertEquals("medal 1", rank(mine()));

        // Three new users score 200, 201 and 202 today and push the tied pair down to rank 4.
        for (int i = 0; i < 3; i++) {
            JsonObject user = new JsonObject();
            user.addProperty("registerCode", "R3000" + i);
            user.addProperty("nickName", "新人" + i);
            user.addProperty("gender", "2");
            synchronized (server.data) {
                server.data.getAsJsonArray("users").add(user);
            }
            addTodayRecord(310 + i, "R3000" + i, 200 + i);
        }
        // The ranking is fetched when the screen opens, so the screen is closed and opened again
        // to see the new records.
        activity.finish();
        openFromTheSportTab();
        assertTrue(Screens.waitFor(() -> mine().getVisibility() == View.VISIBLE, 10_000));
        selectTab("今天");
        assertTrue(Screens.waitFor(() -> rank(mine()).equals("4"), 10_000));
        assertTrue(Screens.waitFor(() -> names(2).size() == 6, 10_000));
        // Rows run from highest energy: the three new users at indices 0 to 2, R20001 at 3 and
        // R20003 at 4, whose rank shows as the number 4.
        assertEquals("medal 1 新人2 202", names(2).get(0));
        assertEquals("4 老周 80", names(2).get(4));
    }
}
