/*
 * Drives the venue booking screens under Robolectric against an ApiServer that each test starts
 * and stops, and reads the server's JSON data both to seed cases and to check what the app wrote.
 * Each test builds activities with Robolectric and lets the paused main looper and the app's
 * network threads run through settle and waitFor. It then checks shown texts, started intents,
 * dialogs and toasts. Booking tests share one path: openBooking waits for the venue's dates,
 * pickDateAndTime takes today and its first time, addPerson goes through the person form, and tick
 * checks persons in the grid. The quota endpoint is read directly over HTTP to confirm how many
 * places remain.
 */
package com.welrobex.hyztsport.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrobex.hyztsport.MainActivity;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.home.fragment.HomeFragment;
import com.welrobex.hyztsport.mine.login.LoginActivity;
import com.welrobex.hyztsport.mine.view.MapSelectDialog;
import com.welrobex.hyztsport.sport.activity.AddNewUserActivity;
import com.welrobex.hyztsport.sport.activity.AppointmentDetailsActivity;
import com.welrobex.hyztsport.sport.activity.AppointmentKnowMoreActivity;
import com.welrobex.hyztsport.sport.activity.MyAppointmentActivity;
import com.welrobex.hyztsport.sport.activity.VenueBookingActivity;
import com.welrobex.hyztsport.sport.activity.VenueBookingNoticeActivity;
import com.welrobex.hyztsport.sport.activity.VenueBookingV2Activity;
import com.welrobex.hyztsport.sport.entity.VenueDetailEntity;
import com.welrobex.hyztsport.sport.entity.VenueListDataEntity;
import com.welrobex.hyztsport.sport.fragment.VenueBookingFragment;
import com.welrobex.hyztsport.sport.fragment.VenueBookingV2Fragment;
import com.welrobex.hyztsport.util.GDLocationUtil;
import com.welrobex.hyztsport.utils.MapUtil;
import com.welrobex.hyztsport.widget.SimpleItem;
import com.zenvotia.common.common.TokenManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;
import java.util.List;

import start.Screens;
import stubserver.ApiServer;
import stubserver.LoginApi;

/**
 * Venue booking against the stand-in server: the classic and smart venue lists, venue info,
 * booking with persons, the booking notice and my bookings, with the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VenueBookingTest {
    /**
     * ISO date such as 2024-05-01, computed once per class load; it is compared with the date
     * picker's text, the stored reserveDate and the quota query.
     */
    private static final String TODAY = LocalDate.now().toString();
    /**
     * A new server per test, so data one test appends never reaches the next.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        // Every test starts logged out; the tests that need a user save tk-r20001, whose bookings
        // and persons are filed under register code R20001.
        TokenManager.getInstance().clearToken();
        // A static field survives between tests in the same JVM, so it is reset here.
        HomeFragment.sysId = "";
        // The location 22.5300,113.9300 is about 0.13 km north-south from the badminton hall at
        // 22.5312, which the screens show as 距我0.1KM.
        System.setProperty("amap.location", "22.5300,113.9300,深圳市,南山区"); // next to 南山体育中心羽毛球馆
        GDLocationUtil.sLocation = null; // a new process keeps no fix of an earlier test
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("amap.location");
    }

    /**
     * The classic list pages, refreshes and routes each row by the venue's status, and its header
     * leads to the notice and, once logged in, to my bookings.
     */
    @Test
    public void classicVenuesPageRefreshAndLeadToBookingOrInfo() throws Exception {
        // Codes run V3011 to V3030, so all 23 stay distinct for the HashSet check. Latitudes run
        // from 22.91 to 23.10, all farther than the seeded venues, so with nearest first the last
        // one, 远郊球馆20, falls past the first page.
        for (int i = 1; i <= 20; i++) { // 23 classic venues: a full page and three more
            server.data.getAsJsonArray("reserveVenues").add(venue("V30" + (10 + i), "远郊球馆" + i, 22.9 + i / 100.0));
        }
        Activity list = Robolectric.buildActivity(VenueBookingActivity.class).setup().get();
        VenueBookingFragment fragment = (VenueBookingFragment) ((VenueBookingActivity) list).getSupportFragmentManager()
                .findFragmentById(R.id.venue_booking_frament);
        RecyclerView rv = fragment.recyclerView;
        assertTrue(waitFor(() -> Screens.texts(rv).contains("南山体育中心羽毛球馆")));
        List<String> texts = Screens.texts(rv);
        // Only CLASSIC venues are listed here; the smart ones appear in VenueBookingV2Activity.
        assertFalse(texts.toString(), texts.contains("南山智慧体育馆")); // smart venues are not listed here
        assertTrue(texts.toString(), texts.contains("距我0.1KM"));
        assertTrue(texts.toString(), texts.contains("营业时间：08:00-22:00"));

        // open venue: 预约 leads to booking with its code; closed venue: 查看 leads to its info
        View open = row(rv, "南山体育中心羽毛球馆");
        // The button text follows the venue's status: 预约 for an open venue and 查看 for a closed
        // one, as the next row shows.
        assertEquals("预约", text(open, R.id.tv_goto_venue_booking));
        click(open.findViewById(R.id.tv_goto_venue_booking));
        Intent booking = shadowOf(list).getNextStartedActivity();
        assertEquals(AppointmentDetailsActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("V2001", booking.getStringExtra(VenueBookingFragment.VENUE_CODE));
        View closed = row(rv, "南山游泳馆");
        assertEquals("查看", text(closed, R.id.tv_goto_venue_booking));
        click(closed.findViewById(R.id.tv_goto_venue_booking));
        Intent info = shadowOf(list).getNextStartedActivity();
        assertEquals(AppointmentKnowMoreActivity.class.getName(), info.getComponent().getClassName());
        // The closed venue's row hands the whole VenueDetailEntity over as a serializable extra,
        // not just its code.
        assertEquals("V2002", ((VenueDetailEntity) info.getSerializableExtra("appointment_data")).getCode());

        // load more: the farthest venue comes with the second page
        assertTrue(waitFor(() -> {
            // Scrolling to the last row each round triggers the next page load, until the farthest
            // venue is in the adapter.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return Screens.texts(rv).contains("远郊球馆20");
        }));
        // This is real time, since the app's HTTP replies arrive on other threads; settle then
        // runs whatever they posted to the main looper.
        Thread.sleep(500); // a second request for the same page, if sent, is answered by now
        settle(200);
        List<String> codes = new ArrayList<>();
        for (Object v : fragment.adapter.getData()) {
            codes.add(((VenueListDataEntity) v).getCode());
        }
        // If the load-more request were sent twice, page two would be appended twice and the count
        // would exceed 23.
        assertEquals(codes.toString(), 23, codes.size()); // each venue once
        assertEquals(codes.toString(), 23, new HashSet<>(codes).size());

        // pull to refresh: a venue added since shows on top
        server.data.getAsJsonArray("reserveVenues").add(venue("V3999", "新开球馆", 22.5300));
        rv.scrollToPosition(0);
        fragment.mPtrLayout.autoRefresh();
        assertTrue(waitFor(() -> Screens.texts(rv).contains("新开球馆")));

        // header: the notice, and my bookings after login
        rv.scrollToPosition(0);
        // Scrolling back and settling brings the header views back on screen before they are
        // clicked.
        settle(200);
        click(list.findViewById(R.id.ll_fragment_venue_booking));
        assertEquals(VenueBookingNoticeActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        click(list.findViewById(R.id.tv_my_venue_booking));
        // Without a token, my bookings goes to login instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        TokenManager.getInstance().saveToken("tk-r20001");
        click(list.findViewById(R.id.tv_my_venue_booking));
        assertEquals(MyAppointmentActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smartVenuesListTheSmartOnesAndOpenTheirInfo() throws Exception {
        // The extra marks the entry from the home tab's nearby-venues tile, which opens the smart
        // list.
        Intent intent = new Intent().putExtra("home_fu_jin_gang_guan", 1);
        // The explicit component lets the activity resolve the intent the way a real start would.
        intent.setClassName("com.welrobex.hyztsport", VenueBookingV2Activity.class.getName());
        VenueBookingV2Activity list = Robolectric.buildActivity(VenueBookingV2Activity.class, intent).setup().get();
        RecyclerView rv = ((VenueBookingV2Fragment) list.getSupportFragmentManager().findFragmentById(R.id.venue_booking_frament)).recyclerView;
        assertTrue(waitFor(() -> Screens.texts(rv).contains("福田智能运动中心")));
        List<String> texts = Screens.texts(rv);
        assertTrue(texts.toString(), texts.contains("南山智慧体育馆"));
        assertFalse(texts.toString(), texts.contains("南山体育中心羽毛球馆"));
        // Smart rows offer 查看, since a tap on them opens the venue info, as below.
        assertTrue(texts.toString(), texts.contains("查看")); // the row's button says what it does
        // 南山智慧体育馆 sits closer to the fix than 福田智能运动中心, so its text comes earlier in the list.
        assertTrue(texts.indexOf("南山智慧体育馆") < texts.indexOf("福田智能运动中心")); // nearest first
        // The tap goes on the whole row, not a button, and must still open the info screen.
        click(row(rv, "福田智能运动中心"));
        Intent info = shadowOf(list).getNextStartedActivity();
        assertEquals(AppointmentKnowMoreActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("V1002", ((VenueDetailEntity) info.getSerializableExtra("appointment_data")).getCode());
    }

    @Test
    public void venueInfoShowsTheVenueAndOffersTheMapApps() throws Exception {
        // The info screen measures its distance from GDLocationUtil.sLocation, which setUp clears,
        // so a list screen is created first to take a fix.
        Robolectric.buildActivity(VenueBookingActivity.class).setup(); // the list takes the fix that the info reads
        assertTrue(waitFor(() -> GDLocationUtil.sLocation != null));
        // Only the code and coordinates come from the list; the wait below shows that name, hours,
        // address and introduction are fetched by code.
        VenueDetailEntity fromList = new VenueDetailEntity();
        fromList.setCode("V2001");
        fromList.setLatitude(22.5312);
        fromList.setLongitude(113.9301);
        Intent intent = new Intent().putExtra("appointment_data", fromList);
        intent.setClassName("com.welrobex.hyztsport", AppointmentKnowMoreActivity.class.getName());
        AppointmentKnowMoreActivity info = Robolectric.buildActivity(AppointmentKnowMoreActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> "南山体育中心羽毛球馆".equals(text(info.getWindow().getDecorView(), R.id.tv_appointment_address))));
        View root = info.getWindow().getDecorView();
        assertEquals("营业中", text(root, R.id.tv_appoint_in_business));
        assertEquals("距我0.1KM", text(root, R.id.tv_appointment_address_distance));
        assertEquals("周一至周日 08:00-22:00", text(root, R.id.tv_business_time));
        assertEquals("南山区南海大道 2 号", text(root, R.id.tv_venue_address_name));
        // The two leading spaces belong to the displayed introduction and are checked as part of
        // the text.
        assertEquals("  12片标准羽毛球场地，提供器材租借", text(root, R.id.tv_appointment_info));

        click(root.findViewById(R.id.tv_goto_map));
        Dialog maps = ShadowDialog.getLatestDialog();
        assertTrue(maps instanceof MapSelectDialog);
        List<String> apps = Screens.texts(maps.getWindow().getDecorView());
        assertTrue(apps.toString(), apps.containsAll(Arrays.asList("高德地图", "百度地图", "腾讯地图")));
        // Choosing a map app closes the dialog first, whether or not the app is there.
        click(maps.findViewById(R.id.btn_gao_de_map));
        assertFalse(maps.isShowing());
        // The package manager starts empty under Robolectric, so no map app is installed.
        assertEquals("尚未安装高德地图", toast()); // no map app on this machine

        // once the phone has Baidu Maps, its route to the venue opens
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = MapUtil.PN_BAIDU_MAP;
        // The shadow package manager then reports Baidu Maps as installed, so the same button now
        // starts an intent instead of a toast.
        shadowOf(info.getPackageManager()).installPackage(baidu);
        click(root.findViewById(R.id.tv_goto_map));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_baidu_map));
        Intent route = shadowOf(info).getNextStartedActivity();
        assertEquals(MapUtil.PN_BAIDU_MAP, route.getPackage());
        // The route is a baidumap direction URI handed to the Baidu package.
        assertTrue(route.getDataString(), route.getDataString().startsWith("baidumap://map/direction?"));
    }

    /**
     * A logged-in booking adds a new person, stores one reservation and reduces the slot's
     * remaining places.
     */
    @Test
    public void bookingAddsAPersonRecordsTheBookingAndLowersThePlaces() throws Exception {
        // With a token already saved, 立即预约 books directly and no login gate opens.
        TokenManager.getInstance().saveToken("tk-r20001");
        AppointmentDetailsActivity book = openBooking("V2001");
        pickDateAndTime(book);
        // The first arrival time of today's first date is 09:00-11:00.
        assertEquals("09:00-11:00", text(book.getWindow().getDecorView(), R.id.tv_receive_time));

        // a new person: the form opens, is filled and comes back unticked
        addPerson(book, "林小妹", "440305201001013456", "13800000021");
        // 林小跑 is one of the two persons R20001 already has on the server.
        tick(book, "林小跑");
        tick(book, "林小妹");

        click(book.findViewById(R.id.btn_appointment_goto));
        assertTrue(waitFor(() -> Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("预约成功")));
        JsonObject booking = last(server.data.getAsJsonArray("venueReserves"));
        assertEquals("V2001", booking.get("code").getAsString());
        assertEquals(TODAY, booking.get("reserveDate").getAsString());
        assertEquals("09:00-11:00", booking.get("arriveTime").getAsString());
        assertEquals("WAIT_USE", booking.get("status").getAsString());
        assertEquals(2, booking.getAsJsonArray("persons").size());
        // R20001 had two saved persons, and the form's person adds a third.
        assertEquals(3, persons("R20001")); // the new person is kept for the next booking
        // The slot has 6 places; two persons booked leaves 6 - 2 = 4.
        assertEquals(4, remain("V2001", "09:00-11:00")); // 6 places, 2 taken

        Dialog done = ShadowDialog.getLatestDialog();
        click(done.findViewById(R.id.tv_right));
        Intent mine = shadowOf(book).getNextStartedActivity();
        assertEquals(MyAppointmentActivity.class.getName(), mine.getComponent().getClassName());
        // Position 1 of my bookings' pager is the 待使用 tab, where a new WAIT_USE booking appears.
        assertEquals(1, mine.getIntExtra("pos", -1)); // the 待使用 tab
    }

    /**
     * Without a token, 立即预约 first opens login for a result. That result alone places the booking,
     * and later person changes place none.
     */
    @Test
    public void theLoginGateBooksOnceAndAPersonAddedAfterItBooksNothing() throws Exception {
        // MainActivity is built first so the fix exists and the home tab is present when login
        // succeeds.
        Robolectric.buildActivity(MainActivity.class).setup(); // as a user comes: the home tab has its fix and reloads on login
        assertTrue(waitFor(() -> GDLocationUtil.sLocation != null));
        AppointmentDetailsActivity book = openBooking("V2001");
        pickDateAndTime(book);
        addPerson(book, "林大哥", "440305198001015678", "13800000031");
        tick(book, "林大哥");
        click(book.findViewById(R.id.btn_appointment_goto));
        // The login screen is built from the intent the booking screen started for its result, so
        // its result can be delivered back to the same request.
        ShadowActivity.IntentForResult gate = shadowOf(book).getNextStartedActivityForResult();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, gate.intent).setup().get();
        ((EditText) login.findViewById(R.id.et_login_str)).setText("13800000001");
        // tv_second asks the server to send a code, which the server keeps per phone number.
        click(login.findViewById(R.id.tv_second));
        assertTrue(waitFor(() -> LoginApi.sentCode(server, "13800000001") != null));
        ((EditText) login.findViewById(R.id.et_code)).setText(LoginApi.sentCode(server, "13800000001"));
        // The login button ignores clicks too soon after earlier ones, measured by the wall clock,
        // which idling the looper does not advance.
        Thread.sleep(1300); // the login screen's fast-click window is wall time
        click(login.findViewById(R.id.tv_mine_login_btn));
        assertTrue(waitFor(login::isFinishing));
        // Counted after login but before the result is delivered, so the one new reservation is
        // credited to the result alone.
        int before = server.data.getAsJsonArray("venueReserves").size();
        // Hands the login's result code and intent back, as the system would on return.
        shadowOf(book).receiveResult(gate.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertTrue(waitFor(() -> server.data.getAsJsonArray("venueReserves").size() == before + 1));

        tick(book, "林大哥"); // ticked again, then one more person is added: no booking without 立即预约
        addPerson(book, "林小妹", "440305201001013456", "13800000021");
        tick(book, "林小妹");
        // Enough looper time for any booking a tick or added person might send.
        settle(1000);
        assertEquals(before + 1, server.data.getAsJsonArray("venueReserves").size());
    }

    /**
     * Removing a ticked person removes that very entry, even when another person carries the same
     * name.
     */
    @Test
    public void removingAPersonUnticksThatPersonNotTheFirstOfTheSameName() throws Exception {
        TokenManager.getInstance().saveToken("tk-r20001");
        AppointmentDetailsActivity book = openBooking("V2001");
        // This gives the grid two persons named 林小跑 with different ID numbers.
        addPerson(book, "林小跑", "440305201201017890", "13800000041"); // the same name, another ID number
        // tick clicks the first cell whose name matches, so this ticks the original 林小跑 at
        // position 0.
        tick(book, "林小跑");
        GridView grid = book.findViewById(R.id.add_user_grid_view);
        // Position 2 follows the two saved persons, so it is the newly added 林小跑.
        click(grid.getAdapter().getView(2, null, grid).findViewById(R.id.ll_check_add_user)); // the new one
        RecyclerView ticked = book.findViewById(R.id.user_add_recyclerview);
        settle(100);
        // Position 1 in the ticked list is the second one ticked, the new person.
        click(ticked.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_delete_header_icon));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_left)); // 确定
        settle(100);
        List<String> left = Screens.texts(ticked);
        // The original's ID number must still be listed, and the deleted one must be gone.
        assertTrue(left.toString(), left.contains("440305199001011234"));
        assertFalse(left.toString(), left.contains("440305201201017890"));
    }

    /**
     * Booking more persons than a slot has left shows a toast and stores nothing.
     */
    @Test
    public void aFullTimeIsRefusedWithAMessageAndNothingIsBooked() throws Exception {
        TokenManager.getInstance().saveToken("tk-r20001");
        // Another user already holds five of the slot's six places today at 09:00-11:00, so one
        // place remains.
        server.data.getAsJsonArray("venueReserves").add(JsonParser.parseString("{\"reserveId\":\"RS9001\",\"registerCode\":\"R20002\","
                + "\"code\":\"V2001\",\"reserveDate\":\"" + TODAY + "\",\"arriveTime\":\"09:00-11:00\",\"status\":\"WAIT_USE\",\"createTime\":\"x\","
                + "\"persons\":[{\"name\":\"a\"},{\"name\":\"b\"},{\"name\":\"c\"},{\"name\":\"d\"},{\"name\":\"e\"}]}"));
        AppointmentDetailsActivity book = openBooking("V2001");
        pickDateAndTime(book);
        tick(book, "林小跑");
        tick(book, "林妈妈");
        int before = server.data.getAsJsonArray("venueReserves").size();
        click(book.findViewById(R.id.btn_appointment_goto));
        // Two persons were ticked against one place, so the app refuses and names the remaining
        // count.
        assertTrue(waitFor(() -> "该时段仅剩1个名额".equals(toast())));
        assertEquals(before, server.data.getAsJsonArray("venueReserves").size());
        assertEquals(1, remain("V2001", "09:00-11:00"));
    }

    /**
     * Booking needs at least one and at most five ticked persons.
     */
    @Test
    public void oneToFivePersonsMustBeTicked() throws Exception {
        TokenManager.getInstance().saveToken("tk-r20001");
        for (int i = 1; i <= 4; i++) {
            // Four passport holders bring R20001 to six saved persons, one more than the limit.
            server.data.getAsJsonArray("reservePersons").add(JsonParser.parseString("{\"registerCode\":\"R20001\",\"name\":\"队友" + i
                    + "\",\"paperworkType\":\"护照\",\"paperworkNum\":\"E0000000" + i + "\",\"phone\":\"1390000000" + i + "\"}"));
        }
        AppointmentDetailsActivity book = openBooking("V2001");
        pickDateAndTime(book);
        click(book.findViewById(R.id.btn_appointment_goto));
        // With nobody ticked, booking stops at a toast.
        assertEquals("请选择预约用户", toast());
        for (String name : new String[]{"林小跑", "林妈妈", "队友1", "队友2", "队友3", "队友4"}) {
            tick(book, name);
        }
        // With six ticked, the add-person cell is hidden.
        assertEquals(View.GONE, book.findViewById(R.id.rl_add_user).getVisibility());
        int before = server.data.getAsJsonArray("venueReserves").size();
        click(book.findViewById(R.id.btn_appointment_goto));
        assertEquals("最多可选5人", toast());
        settle(300);
        // The settle gives a request time to land, and the count shows none was stored.
        assertEquals(before, server.data.getAsJsonArray("venueReserves").size());
    }

    /**
     * The person form checks each field in a fixed order, offers ID types loaded from the server,
     * and requires the agreement to be ticked.
     */
    @Test
    public void personFormChecksEachFieldAndOffersTheServersIdTypes() throws Exception {
        AddNewUserActivity form = Robolectric.buildActivity(AddNewUserActivity.class).setup().get();
        settle(500); // the ID types come from the server
        View ok = form.findViewById(R.id.tv_add_user_btn);
        // Columns follow fill's order: name, ID type, ID number, phone. Each step fills in the
        // field the previous toast asked for, so the toasts show the order: name, phone, ID
        // number, then ID type.
        String[][] steps = {{"", "", "", ""}, {"林", "", "", ""}, {"林", "", "", "138"}, {"林", "", "4403", "138"}};
        String[] expected = {"请填写姓名", "请填写手机号码", "请填写身份证号", "请填写证件类型"};
        for (int i = 0; i < steps.length; i++) {
            fill(form, steps[i][0], steps[i][1], steps[i][2], steps[i][3]);
            click(ok);
            assertEquals(expected[i], toast());
            assertFalse(form.isFinishing());
        }
        // The ID type is picked from a dialog, not typed; its confirm button takes 身份证, the first
        // of the server's types.
        click(((SimpleItem) form.findViewById(R.id.simple_item_identity)).getEditView());
        Dialog types = ShadowDialog.getLatestDialog();
        click(types.findViewById(R.id.auth_dialog_cfg));
        assertEquals("身份证", ((SimpleItem) form.findViewById(R.id.simple_item_identity)).getEditView().getText().toString());
        // The fields now hold 林, 身份证, 4403 and 138; what still blocks saving is the agreement.
        click(ok);
        assertEquals("请同意相关协议", toast());
        click(form.findViewById(R.id.iv_selected_icon));
        click(ok);
        // On success the form finishes with RESULT_OK, the result addPerson passes back to the
        // booking screen.
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void noticeShowsTheVenueReserveAnnouncement() throws Exception {
        VenueBookingNoticeActivity notice = Robolectric.buildActivity(VenueBookingNoticeActivity.class).setup().get();
        View root = notice.getWindow().getDecorView();
        // The announcement comes from the server and is shown with two leading spaces.
        assertTrue(waitFor(() -> text(root, R.id.tv_venue_booking_notice).startsWith("  1. 每次最多可为5人预约")));
    }

    /**
     * My bookings sorts reservations into tabs by status, and cancelling moves one from 待使用 to
     * 已取消.
     */
    @Test
    public void myBookingsListByStatusAndACancelMovesTheBookingToCancelled() throws Exception {
        TokenManager.getInstance().saveToken("tk-r20001");
        String tomorrow = LocalDate.now().plusDays(1).toString();
        // Tomorrow's booking is still waiting and can be cancelled. It is appended last, so last()
        // below finds it.
        server.data.getAsJsonArray("venueReserves").add(JsonParser.parseString("{\"reserveId\":\"RS9002\",\"registerCode\":\"R20001\","
                + "\"code\":\"V2003\",\"reserveDate\":\"" + tomorrow + "\",\"arriveTime\":\"09:00-12:00\",\"status\":\"WAIT_USE\",\"createTime\":\"x\","
                + "\"persons\":[{\"name\":\"林小跑\"},{\"name\":\"林妈妈\"}]}"));
        MyAppointmentActivity mine = Robolectric.buildActivity(MyAppointmentActivity.class).setup().get();
        ViewPager2 pager = mine.findViewById(R.id.my_appointment_view_pager);
        View root = mine.getWindow().getDecorView();
        // 全部: the booking waiting, the used one and the one whose date has passed
        assertTrue(waitFor(() -> Screens.texts(root).contains("福田体育公园篮球馆")));
        List<String> all = Screens.texts(page(mine, 0));
        // The 全部 tab mixes statuses; 已使用 and 已过期 come from R20001's seeded bookings, and the
        // persons are joined with 、.
        assertTrue(all.toString(), all.containsAll(Arrays.asList("待使用", "已使用", "已过期", "预约人：林小跑、林妈妈")));

        pager.setCurrentItem(1, false);
        // A page's fragment exists only once the pager has shown it, hence the null check inside
        // the wait.
        assertTrue(waitFor(() -> page(mine, 1) != null && Screens.texts(page(mine, 1)).contains(tomorrow + " 09:00-12:00")));
        click(find(page(mine, 1), "取消预约"));
        assertTrue(waitFor(() -> "取消成功".equals(toast())));
        // After the cancel, the 待使用 list reloads without the booking.
        assertTrue(waitFor(() -> !Screens.texts(page(mine, 1)).contains(tomorrow + " 09:00-12:00")));
        assertEquals("CANCELLED", last(server.data.getAsJsonArray("venueReserves")).get("status").getAsString());

        // Position 3 is the cancelled tab.
        pager.setCurrentItem(3, false);
        assertTrue(waitFor(() -> page(mine, 3) != null && Screens.texts(page(mine, 3)).contains(tomorrow + " 09:00-12:00")));
        assertTrue(Screens.texts(page(mine, 3)).contains("已取消"));
        // A cancelled booking offers no further cancel.
        assertTrue(find(page(mine, 3), "取消预约") == null);
    }

    /** The list of a tab of my bookings (the pager's fragments are tagged f + position). */
    private static View page(MyAppointmentActivity mine, int position) {
        // A ViewPager2 FragmentStateAdapter tags its fragments f followed by the item id, which
        // here matches the position. The method returns null until that page has been created.
        androidx.fragment.app.Fragment f = mine.getSupportFragmentManager().findFragmentByTag("f" + position);
        return f == null ? null : f.getView();
    }

    // ---- helpers ----

    private static void click(View v) {
        // Clicks run synchronously, but work the app posts to the looper only runs in the settle
        // that follows.
        v.performClick();
        settle(20);
    }

    /** Runs the main looper, the clock moving with it, for the given time. */
    private static void settle(long millis) {
        // With Robolectric's paused looper, this advances the fake clock by the given time and
        // runs every task that falls due, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the app's requests be answered and the clock move until the condition holds (at most 10 s). */
    private static boolean waitFor(BooleanSupplier condition) {
        // The deadline is wall time, because server replies come on background threads that the
        // fake clock does not drive.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Each round gives the looper 20 ms of fake time for replies posted so far, then
            // checks the condition.
            settle(20);
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // The short real sleep lets network threads make progress between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure, so the caller's assertTrue fails.
                return false;
            }
        }
        return false;
    }

    private AppointmentDetailsActivity openBooking(String code) {
        Intent intent = new Intent().putExtra(VenueBookingFragment.VENUE_CODE, code);
        // The explicit component makes the intent resolve to the booking screen.
        intent.setClassName("com.welrobex.hyztsport", AppointmentDetailsActivity.class.getName());
        AppointmentDetailsActivity book = Robolectric.buildActivity(AppointmentDetailsActivity.class, intent).setup().get();
        // the dates are asked for once the venue and its persons have come
        assertTrue(waitFor(() -> !((List<?>) ReflectionHelpers.getField(book, "venueReserveList")).isEmpty()));
        return book;
    }

    /** Picks the first bookable date (today) and its first arrival time in the pickers. */
    private void pickDateAndTime(AppointmentDetailsActivity book) {
        click(book.findViewById(R.id.tv_select_appointment_date));
        // auth_dialog_cfg confirms the picker's current choice, its first entry, which for dates
        // is today.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.auth_dialog_cfg));
        assertEquals(TODAY, text(book.getWindow().getDecorView(), R.id.tv_select_appointment_date));
        // The arrival times are fetched for the chosen date; the time picker is opened only once
        // they are in.
        assertTrue(waitFor(() -> !((List<?>) ReflectionHelpers.getField(book, "venueReceiveList")).isEmpty()));
        click(book.findViewById(R.id.tv_receive_time));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.auth_dialog_cfg));
    }

    /** Adds a person through the person form, as 添加 does, and hands its result back. */
    private static void addPerson(AppointmentDetailsActivity book, String name, String num, String phone) {
        // rl_add_user starts the person form for a result; the request is captured so the result
        // can be returned against it.
        click(book.findViewById(R.id.rl_add_user));
        ShadowActivity.IntentForResult add = shadowOf(book).getNextStartedActivityForResult();
        AddNewUserActivity form = Robolectric.buildActivity(AddNewUserActivity.class, add.intent).setup().get();
        // Time for the form's ID types to arrive from the server.
        settle(300);
        // The ID type is typed straight into its field instead of chosen from the dialog.
        fill(form, name, "身份证", num, phone);
        // Ticks the agreement, without which the form refuses to save.
        click(form.findViewById(R.id.iv_selected_icon));
        click(form.findViewById(R.id.tv_add_user_btn));
        assertTrue(form.isFinishing());
        // Delivers the form's result intent to the booking screen, which adds the person unticked.
        shadowOf(book).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
    }

    private static void tick(AppointmentDetailsActivity book, String name) {
        GridView grid = book.findViewById(R.id.add_user_grid_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each cell is built anew from the adapter; the click reaches the adapter's listener
            // without the cell being on screen.
            View cell = grid.getAdapter().getView(i, null, grid);
            if (name.equals(text(cell, R.id.tv_name_add))) {
                // Only the first cell with a matching name is clicked, so for duplicate names the
                // earliest one is ticked.
                click(cell.findViewById(R.id.ll_check_add_user));
                return;
            }
        }
        // A missing name fails the test right away, instead of booking with fewer persons.
        throw new AssertionError("no person " + name);
    }

    private static void fill(AddNewUserActivity form, String name, String type, String num, String phone) {
        // The ids line up with values by index: name, ID type, ID number, phone.
        int[] ids = {R.id.simple_item_name, R.id.simple_item_identity, R.id.simple_item_id_num, R.id.simple_item_phone_num};
        String[] values = {name, type, num, phone};
        for (int i = 0; i < ids.length; i++) {
            ((SimpleItem) form.findViewById(ids[i])).getEditView().setText(values[i]);
        }
    }

    private int remain(String code, String time) throws Exception {
        // Asks the server's quota endpoint directly and synchronously, for today's date, for the
        // slots of one venue.
        okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.baseUrl()
                + "sports-app-interface/api/reserve/list/arrivetime/quota?code=" + code + "&reserveDate=" + TODAY).build()).execute();
        for (JsonElement e : JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonArray("result")) {
            // Finds the entry whose arriveTime matches and returns its remainNum; an unknown time
            // fails the test.
            if (time.equals(e.getAsJsonObject().get("arriveTime").getAsString())) {
                return e.getAsJsonObject().get("remainNum").getAsInt();
            }
        }
        throw new AssertionError("no time " + time);
    }

    private int persons(String registerCode) {
        int n = 0;
        for (JsonElement e : server.data.getAsJsonArray("reservePersons")) {
            // Adds one for each saved person whose registerCode matches.
            n += registerCode.equals(e.getAsJsonObject().get("registerCode").getAsString()) ? 1 : 0;
        }
        return n;
    }

    private static JsonObject venue(String code, String name, double lat) {
        // Builds a CLASSIC, OPEN venue at longitude 113.93, so only the latitude sets its distance
        // from the fix.
        return JsonParser.parseString("{\"code\":\"" + code + "\",\"name\":\"" + name + "\",\"venueType\":\"CLASSIC\",\"sysId\":\"1\","
                + "\"address\":\"a\",\"latitude\":" + lat + ",\"longitude\":113.93,\"openTime\":\"08:00\",\"closeTime\":\"20:00\","
                + "\"status\":\"OPEN\",\"introduction\":\"\",\"venueImgUrl\":\"\",\"venueBannersUrls\":[]}").getAsJsonObject();
    }

    private static JsonObject last(JsonArray array) {
        // Assumes the array is not empty; tests use it for the entry appended most recently.
        return array.get(array.size() - 1).getAsJsonObject();
    }

    /** The list row showing the given name. */
    private static View row(RecyclerView rv, String name) {
        // find matches only text that is shown and equal in full.
        View found = find(rv, name);
        assertNotNull(name, found);
        // Walks up from the text to the RecyclerView's direct child, which is the row's item view.
        while (found.getParent() != rv) {
            found = (View) found.getParent();
        }
        return found;
    }

    private static View find(View view, String text) {
        // Depth first in child order; hidden views and partial matches are skipped.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View f = find(((ViewGroup) view).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        // Null when nothing matches, which the tests also use to assert that a button is absent.
        return null;
    }

    private static String text(View root, int id) {
        // The id must name a TextView in the tree, or the cast or the call fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast (the app's toasts draw their text in their own view). */
    private static String toast() {
        // Lets a toast that is still posted actually be shown before it is read.
        settle(50);
        Toast t = ShadowToast.getLatestToast();
        // The app's toasts carry a custom view with tv_toast. A plain toast has no such view, so
        // its text is read from ShadowToast instead.
        View v = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.tv_toast);
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v).getText().toString();
    }
}
