/*
 * Exercises the message centre's two ViewPager tabs, system (0) and match (1). setUp logs in,
 * opens the screen and waits for VENUE, so every test starts on the loaded system tab. row
 * searches the MessageListFragment whose "position" argument equals the pager's current item, and
 * read asks the server's messages record whether it is read. The tests cover opening a message,
 * following match links, deleting by long press, deleting after a second page has loaded, and
 * clearing unread state together with the dot on the main screen's mine tab.
 */
package com.welrobex.hyztsport.mine.activity;

import static com.welrobex.hyztsport.match.MatchTests.find;
import static com.welrobex.hyztsport.match.MatchTests.layout;
import static com.welrobex.hyztsport.mine.MineTests.seed;
import static com.welrobex.hyztsport.mine.MineTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.welrobex.hyztsport.MainActivity;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.match.MatchTests;
import com.welrobex.hyztsport.match.activity.MatchDetailActivity;
import com.welrobex.hyztsport.match.activity.MyEventActivity;
import com.welrobex.hyztsport.mine.MineTests;
import com.welrobex.hyztsport.mine.entity.MineMessageEntity;
import com.welrobex.hyztsport.mine.fragment.MessageListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import stubserver.ApiServer;

/** The message centre: the system and match tabs, opening, links, deleting, clearing, the unread dot. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {
    /**
     * Contents of the server's messages for this user. Rows are found by exact text, so these must
     * match the server data character for character.
     */
    private static final String WELCOME = "欢迎使用运动，完善身体数据可获得更准确的健康分析。";
    private static final String VENUE = "市体育馆羽毛球场12月起延长开放至22:00。";
    private static final String SIGNED = "您已成功报名2026冬季跳绳挑战赛。";
    private static final String SCORE = "您参加的赛事成绩已公布，快去看看吧。";

    private ApiServer server;
    private MyMessageActivity activity;

    @Before
    public void setUp() throws Exception {
        server = MatchTests.startServer();
        MineTests.login(server, "tk-r20001");
        activity = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        // Waiting here means each test's first row lookup already sees loaded data.
        waitFor("the system messages", () -> row(VENUE) != null);
    }

    @After
    public void tearDown() {
        MineTests.finish(server);
    }

    /** The row showing this content in the list of the shown tab, or null. */
    private View row(String content) {
        layout(activity);
        // The pager's current item picks the fragment, since the fragment manager can hold the
        // fragments of both tabs at once.
        int tab = ((ViewPager) activity.findViewById(R.id.message_view_pager)).getCurrentItem();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageListFragment && f.getArguments().getInt("position") == tab) {
                TextView text = find(((MessageListFragment) f).recyclerView, content);
                // The text's direct parent is the row, which holds the click listeners, the unread
                // dot and the detail link.
                return text == null ? null : (View) text.getParent();
            }
        }
        // Null also when no list fragment for the current tab exists yet, so polling callers
        // simply retry.
        return null;
    }

    private boolean read(int id) {
        // Throws once the message is deleted, because seed then returns null, as the delete test
        // shows.
        return seed(server, "messages", "id", id).get("read").getAsBoolean();
    }

    private void showMatchTab() {
        ((ViewPager) activity.findViewById(R.id.message_view_pager)).setCurrentItem(1);
        // Tab 1 holds the match messages, and SIGNED is one of them.
        waitFor("the match messages", () -> row(SIGNED) != null);
    }

    @Test
    public void systemTabListsOnlySystemMessagesAndOpeningOneReadsIt() throws Exception {
        // SIGNED is a match message, so it never appears on the system tab.
        assertNull(row(SIGNED));
        // The welcome message is already read and shows no dot, while the unread VENUE does.
        View venue = row(WELCOME);
        assertEquals(View.GONE, venue.findViewById(R.id.view_mine_message_dot).getVisibility());
        assertEquals(View.VISIBLE, row(VENUE).findViewById(R.id.view_mine_message_dot).getVisibility());
        // System messages hide the link to an event.
        assertEquals(View.GONE, row(VENUE).findViewById(R.id.tv_look_event_detail).getVisibility());

        row(VENUE).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // VENUE is message id 2. The extra defaults to 0, so a missing id fails here.
        assertEquals(2, detail.getIntExtra(MessageListFragment.MESSAGE_ITEM_ID, 0));
        // Marking a message read is a server call that follows the click, so it is polled.
        waitFor("message 2 read", () -> read(2));

        // Robolectric records the started intent without launching it, so the detail screen is
        // built from that intent.
        MessageDetailActivity shown = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        waitFor("the detail", () -> VENUE.contentEquals(((TextView) shown.findViewById(R.id.tv_venue_booking_notice)).getText()));
        assertEquals("2026-12-01 10:30:00", ((TextView) shown.findViewById(R.id.tv_msg_time)).getText().toString());
    }

    @Test
    public void matchMessageLinksOpenTheMatchOrMyMatches() {
        showMatchTab();
        // The SIGNED link opens the match by its code, while the SCORE link opens the user's
        // matches with FROM_MESSAGE set.
        row(SIGNED).findViewById(R.id.tv_look_event_detail).performClick();
        Intent match = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("M1001", match.getStringExtra("match_detail_code"));

        row(SCORE).findViewById(R.id.tv_look_event_detail).performClick();
        Intent mine = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyEventActivity.class.getName(), mine.getComponent().getClassName());
        assertTrue(mine.getBooleanExtra(MessageListFragment.FROM_MESSAGE, false));
        // Following a link also marks the message read. Id 3 is SIGNED, as the detail opened below
        // shows.
        waitFor("both read", () -> read(3) && read(4));

        // the detail's link opens the message's match
        Intent open = new Intent(activity, MessageDetailActivity.class).putExtra(MessageListFragment.MESSAGE_ITEM_ID, 3);
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
        waitFor("the detail", () -> SIGNED.contentEquals(((TextView) detail.findViewById(R.id.tv_venue_booking_notice)).getText()));
        detail.findViewById(R.id.tv_msg_detail_look).performClick();
        assertEquals("M1001", shadowOf(detail).getNextStartedActivity().getStringExtra("match_detail_code"));
    }

    @Test
    public void longPressDeletesAfterConfirming() {
        row(VENUE).performLongClick();
        // The confirm button is found by its text in the dialog's view tree.
        TextView ok = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ok.performClick();
        waitFor("the row gone", () -> row(VENUE) == null);
        // The delete reaches the server: the record for id 2 is gone.
        assertNull(seed(server, "messages", "id", 2));
        assertTrue(row(WELCOME) != null);
    }

    @Test
    public void deletingAfterTwoPagesShowsEachRemainingMessageOnce() {
        // Adds ids 101 to 120 as read system messages, "通知1" to "通知20", with createTime rising
        // with i. "通知1" has the earliest time of them and is expected only once the second page
        // has loaded.
        for (int i = 1; i <= 20; i++) { // 22 system messages: a full page and two more
            server.data.getAsJsonArray("messages").add(JsonParser.parseString("{\"id\":" + (100 + i) + ",\"userId\":\"R20001\","
                    + "\"type\":\"MSG_SYSTEM\",\"title\":\"t\",\"content\":\"通知" + i + "\",\"read\":true,"
                    + "\"createTime\":\"2026-10-" + (10 + i) + " 09:00:00\",\"msgFrom\":\"SYSTEM\",\"relId\":null}"));
        }
        // Rebuilt so that the first load already includes the added messages.
        activity = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        waitFor("the first page", () -> row(VENUE) != null);
        MessageListFragment list = (MessageListFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageListFragment && f.getArguments().getInt("position") == 0).findFirst().get();
        waitFor("the second page", () -> {
            // Scrolls to the current last item on each poll until the next page has appended
            // "通知1".
            list.recyclerView.scrollToPosition(list.adapter.getItemCount() - 1);
            return row("通知1") != null;
        });
        // Back to the top, so that VENUE's row is bound again before the long press.
        list.recyclerView.scrollToPosition(0);
        row(VENUE).performLongClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // The adapter holds 22 messages before the delete. Any other size means the list has been
        // reloaded.
        waitFor("the list reloaded", () -> list.adapter.getData().size() != 22);
        List<String> shown = new ArrayList<>();
        for (Object m : list.adapter.getData()) {
            shown.add(((MineMessageEntity) m).getContent());
        }
        assertFalse(shown.toString(), shown.contains(VENUE));
        // A set as large as the list means no content appears twice after the reload.
        assertEquals(shown.toString(), new HashSet<>(shown).size(), shown.size());
    }

    @Test
    public void clearMarksAllReadAndTheDotGoes() {
        // One tap marks every unread message of this user as read on the server.
        activity.findViewById(R.id.tv_clear_mine_message).performClick();
        waitFor("all read", () -> read(2) && read(3) && read(4));
        waitFor("the dots gone", () -> row(VENUE).findViewById(R.id.view_mine_message_dot).getVisibility() == View.GONE);
        assertFalse(read(5)); // another user's message stays unread

        // A fresh main screen asks the server for the unread state of the mine tab's dot.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is found by its "mine" view tag inside the tab bar.
        main.findViewById(R.id.ll_main_tabs).findViewWithTag("mine").performClick();
        View dot = main.getSupportFragmentManager().findFragmentByTag("mine").getView().findViewById(R.id.circle_mine);
        MineTests.pause(); // the dot's answer has had time to come
        // Idling runs the UI work posted from the dot's answer before it is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // INVISIBLE, not GONE, is the expected state with no unread messages.
        assertEquals(View.INVISIBLE, dot.getVisibility());
    }
}
