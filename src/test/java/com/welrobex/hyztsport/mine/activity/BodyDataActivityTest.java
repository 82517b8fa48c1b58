/*
 * Drives the body-data screen against a local ApiServer. A birthday is written into the logged-in
 * user's record before the screen opens. The test then changes the sex with its dialog and the
 * height with its wheel, and checks that the update button writes gender, height and birthday back
 * to that same record. setUp starts the server and logs in with the token that the record is
 * looked up by, and tearDown hands the server to MineTests.finish. Every shown value is read
 * through item, which returns a SimpleItem's description text.
 */
package com.welrobex.hyztsport.mine.activity;

import static com.welrobex.hyztsport.mine.MineTests.seed;
import static com.welrobex.hyztsport.mine.MineTests.waitFor;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.match.MatchTests;
import com.welrobex.hyztsport.mine.MineTests;
import com.welrobex.hyztsport.widget.SimpleItem;
import com.welrobex.hyztsport.widget.selectedDialog.wheelview.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

/** Body data: birthday, sex, height and weight from the server, edited with the pickers and saved. */
@RunWith(RobolectricTestRunner.class)
public class BodyDataActivityTest {
    private ApiServer server;
    private BodyDataActivity activity;

    @Before
    public void setUp() throws Exception {
        server = MatchTests.startServer();
        MineTests.login(server, "tk-r20001");
    }

    @After
    public void tearDown() {
        MineTests.finish(server);
    }

    /**
     * Casts the view to SimpleItem, so it only works for ids of SimpleItem views. It needs
     * activity to be built first, or it throws NullPointerException.
     */
    private String item(int id) {
        return ((SimpleItem) activity.findViewById(id)).getDescription();
    }

    @Test
    public void shownFromServerEditedAndSaved() {
        JsonObject user = seed(server, "users", "token", "tk-r20001");
        // The write is made under the server.data lock, the same lock the other tests use when
        // touching the shared JSON tree the server answers from.
        synchronized (server.data) {
            user.addProperty("birthday", "1995-06-18");
        }
        activity = Robolectric.buildActivity(BodyDataActivity.class).setup().get();
        // The screen fills its items after an asynchronous load, so the test polls for the sex
        // value before any assertion reads the items.
        waitFor("the body data", () -> "男".equals(item(R.id.simple_body_sex)));
        assertEquals("1995-06-18", item(R.id.simple_item_body_birth));

        MineTests.pause();
        activity.findViewById(R.id.simple_body_sex).performClick();
        // btn_gird in the latest dialog selects the other sex, and the item updates at once, with
        // no server call in between.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gird).performClick();
        assertEquals("女", item(R.id.simple_body_sex));

        MineTests.pause();
        activity.findViewById(R.id.simple_body_height).performClick();
        Dialog height = ShadowDialog.getLatestDialog();
        ((WheelView) height.findViewById(R.id.auth_age_wheelview)).setSelectedItemPosition(125);
        // Idling the main looper runs the work posted by the selection change before the confirm
        // button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        height.findViewById(R.id.auth_dialog_cfg).performClick();
        assertEquals("175 cm", item(R.id.simple_body_height));

        MineTests.pause();
        activity.findViewById(R.id.tv_body_data_update).performClick();
        // The second sex is saved as gender "2", and the height is stored without its " cm" unit.
        // The birthday goes back unchanged.
        waitFor("the saved gender", () -> "2".equals(seed(server, "users", "token", "tk-r20001").get("gender").getAsString()));
        assertEquals("175", seed(server, "users", "token", "tk-r20001").get("height").getAsString());
        assertEquals("1995-06-18", seed(server, "users", "token", "tk-r20001").get("birthday").getAsString());
        // The screen finishes only after the save completes, so this is polled rather than
        // asserted at once.
        waitFor("the screen closed", () -> activity.isFinishing());
    }
}
