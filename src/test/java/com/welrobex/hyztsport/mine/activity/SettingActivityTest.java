/*
 * Tests the settings screen and the screens and dialogs it opens. open builds the activity and
 * waits for the server's nickname, so each test starts from loaded data. The nickname goes through
 * UpdateNickActivity, whose result is handed back with receiveResult. Cache size comes from
 * Glide's photo cache folder, feedback is checked in a dialog before the server stores it, and
 * logout needs a confirmation.
 */
package com.welrobex.hyztsport.mine.activity;

import static com.welrobex.hyztsport.match.MatchTests.find;
import static com.welrobex.hyztsport.mine.MineTests.seed;
import static com.welrobex.hyztsport.mine.MineTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.match.MatchTests;
import com.welrobex.hyztsport.mine.MineTests;
import com.welrobex.hyztsport.widget.SimpleItem;
import com.zenvotia.common.common.TokenManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.ApiServer;

/** Settings: nickname (2 to 12 weighted characters), cache size and clearing, feedback (5 to 300, no emoji), logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private ApiServer server;
    private SettingActivity activity;

    @Before
    public void setUp() throws Exception {
        server = MatchTests.startServer();
        MineTests.login(server, "tk-r20001");
    }

    @After
    public void tearDown() {
        MineTests.finish(server);
    }

    private SettingActivity open() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The nickname item fills after an asynchronous load, and the other items are read only
        // after it.
        waitFor("the nickname", () -> "跑者小林".equals(item(R.id.simple_item_update_nick)));
        return activity;
    }

    private String item(int id) {
        return ((SimpleItem) activity.findViewById(id)).getDescription();
    }

    @Test
    public void nicknameIsCheckedThenSaved() {
        open();
        activity.findViewById(R.id.simple_item_update_nick).performClick();
        Intent asked = shadowOf(activity).getNextStartedActivity();
        // The current nickname is handed to the edit screen in the NICK_NAME extra.
        assertEquals("跑者小林", asked.getStringExtra(SettingActivity.NICK_NAME));

        UpdateNickActivity nick = Robolectric.buildActivity(UpdateNickActivity.class, asked).setup().get();
        EditText input = nick.findViewById(R.id.et_update_nick_save);
        Toolbar toolbar = nick.findViewById(R.id.base_toolbar);
        assertEquals("跑者小林", input.getText().toString());

        input.setText("a");
        // The toolbar's edit menu item saves. With one character the minimum of 2 fails, a toast
        // appears and the screen stays open.
        toolbar.getMenu().performIdentifierAction(R.id.edit, 0);
        assertEquals("最少输入2个字", MineTests.toast());
        assertFalse(nick.isFinishing());

        // Twelve characters is the limit, so appending a thirteenth is rejected at input time: the
        // text stays the same and a toast appears.
        input.setText("一二三四五六七八九十壹贰");
        input.setSelection(12);
        input.append("叁"); // typed at the end
        assertEquals("一二三四五六七八九十壹贰", input.getText().toString());
        assertEquals("最多输入12个字", MineTests.toast());

        // Surrounding spaces are trimmed before saving, so the result holds only the four inner
        // characters.
        input.setText("  新的昵称 ");
        toolbar.getMenu().performIdentifierAction(R.id.edit, 0);
        assertTrue(nick.isFinishing());
        Intent result = shadowOf(nick).getResultIntent();
        assertEquals("新的昵称", result.getStringExtra(UpdateNickActivity.UPDATE_NICK));

        // Robolectric does not route results between activities. The result is delivered with the
        // same intent that started the edit screen, and the settings screen then saves it to the
        // server.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, result);
        waitFor("the server's nickname", () -> "新的昵称".equals(seed(server, "users", "token", "tk-r20001").get("nickName").getAsString()));
        assertEquals("新的昵称", item(R.id.simple_item_update_nick));
    }

    @Test
    public void cacheSizeShownAndCleared() throws Exception {
        Glide.tearDown(); // Glide is a singleton: let it take this test's cache folder
        File dir = Glide.getPhotoCacheDir(org.robolectric.RuntimeEnvironment.getApplication());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "cached.0"))) {
            // 2048 bytes is exactly 2 × 1024, shown as "2.00KB" with two decimals.
            out.write(new byte[2048]);
        }
        open();
        waitFor("the cache size", () -> "2.00KB".equals(item(R.id.simple_reset_cache)));
        activity.findViewById(R.id.simple_reset_cache).performClick();
        // After clearing, the folder size is recomputed and shown as "0B".
        waitFor("the cleared size", () -> "0B".equals(item(R.id.simple_reset_cache)));
    }

    @Test
    public void feedbackIsCheckedThenStored() {
        open();
        activity.findViewById(R.id.simple_item_feedback).performClick();
        // Idling lets the feedback dialog show before it is fetched as the latest dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText text = sheet.findViewById(R.id.et_text);
        TextView submit = sheet.findViewById(R.id.tv_feedback_submit);

        // Three characters, below the minimum of 5.
        text.setText("太短了");
        submit.performClick();
        assertEquals("最少5个字哦", MineTests.toast());
        StringBuilder tooLong = new StringBuilder();
        // 301 characters, one over the maximum of 300.
        for (int i = 0; i < 301; i++) tooLong.append('长');
        text.setText(tooLong);
        submit.performClick();
        assertEquals("最多300个字哦", MineTests.toast());

        // The surrogate pair is dropped as the text is set, so it never reaches the submit check.
        text.setText("很好用\uD83D\uDE00");
        assertFalse(text.getText().toString().contains("\uD83D\uDE00"));

        text.setText("界面清楚，希望增加更多运动项目");
        submit.performClick();
        // The feedback is stored under the logged-in user's id, and polling waits for the server
        // call.
        waitFor("the stored feedback", () -> seed(server, "feedbacks", "userId", "R20001") != null);
        assertEquals("界面清楚，希望增加更多运动项目", seed(server, "feedbacks", "userId", "R20001").get("detail").getAsString());
        waitFor("the thanks", () -> "感谢反馈".equals(MineTests.toast()));
        // On success the dialog closes after the thanks toast.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void logoutAfterConfirming() {
        open();
        MineTests.pause();
        activity.findViewById(R.id.tv_logout).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Both checks run right after the tap, because logout finishes the screen and clears the
        // local token without waiting for a reply.
        assertTrue(activity.isFinishing());
        assertFalse(TokenManager.getInstance().isLogin());
    }
}
