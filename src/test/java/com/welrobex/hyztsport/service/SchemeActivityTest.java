/*
 * Checks what happens when a push notification is tapped. A JSON payload under JMessageExtra opens
 * MainActivity, finishes the activity and adds its msg_id to JPushInterface's opened messages. A
 * payload that is not JSON still opens main and finishes, but reports nothing.
 */
package com.welrobex.hyztsport.service;

import android.content.Intent;

import com.welrobex.hyztsport.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tapping a push notification: the main screen opens, the payload is read and reported opened.
 */
@RunWith(RobolectricTestRunner.class)
public class SchemeActivityTest {

    @Test
    public void notificationTapOpensMainAndIsReportedOpened() {
        Intent tap = new Intent().putExtra("JMessageExtra", "{\"msg_id\":\"m-17\",\"rom_type\":0,\"n_title\":\"赛事\","
                + "\"n_content\":\"报名成功\",\"n_extras\":\"{\\\"jumpUrl\\\":\\\"https://example.org/match\\\"}\"}");
        SchemeActivity scheme = Robolectric.buildActivity(SchemeActivity.class, tap).create().get();
        assertEquals(MainActivity.class.getName(), shadowOf(scheme).getNextStartedActivity().getComponent().getClassName());
        assertTrue(JPushInterface.getOpenedMessages().contains("m-17"));
        assertTrue(scheme.isFinishing());

        // a payload that isn't JSON still opens main, and only finishes
        SchemeActivity broken = Robolectric.buildActivity(SchemeActivity.class, new Intent().putExtra("JMessageExtra", "not json")).create().get();
        assertEquals(MainActivity.class.getName(), shadowOf(broken).getNextStartedActivity().getComponent().getClassName());
        assertTrue(broken.isFinishing());
        // The count stays at 1, the m-17 from the first tap, so the unparsable payload added no
        // opened message.
        assertEquals(1, JPushInterface.getOpenedMessages().size());
    }
}
