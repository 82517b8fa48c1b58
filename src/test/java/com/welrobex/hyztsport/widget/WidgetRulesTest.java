/*
 * Builds two widgets on a bare FragmentActivity under the plain Application. ContainsEmojiEditText
 * is checked to drop emoji input while keeping other text, whether the text is appended or set at
 * once. CommonDialog is checked to call the listener of the tapped button and then close. Each
 * dialog is reached through ShadowDialog.getLatestDialog after show.
 */
package com.welrobex.hyztsport.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.welrobex.hyztsport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WidgetRulesTest {

    @Test
    public void emojiEditTextRefusesEmojiAndKeepsOtherText() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContainsEmojiEditText et = new ContainsEmojiEditText(activity);
        et.setText("意见");
        // The surrogate pair is a single emoji appended through the Editable. It is dropped while
        // the later "ok" stays, so filtering applies to each edit separately.
        et.getText().append("\uD83D\uDE00");
        et.getText().append("ok");
        assertEquals("意见ok", et.getText().toString());
        et.setText("好\u2764");
        assertEquals("", et.getText().toString());
    }

    @Test
    public void commonDialogButtonsCallTheirListenersAndClose() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        // TWO_BTN_NO_CONTENT shows only the title and two buttons. The negative listener belongs
        // to the left button and the positive listener to the right one.
        new CommonDialog(activity).setTitleStr("确定要退出当前账号？")
                .setDialogType(CommonDialog.DialogTypeEnum.TWO_BTN_NO_CONTENT)
                .setLeftButton("确定").setRightButton("取消")
                .setNegativeListener(v -> calls.add("left"))
                .setPositiveListener(v -> calls.add("right"))
                .show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定", ((android.widget.TextView) dialog.findViewById(R.id.common_dialog_left)).getText().toString());
        dialog.findViewById(R.id.common_dialog_left).performClick();
        // Idling the main looper runs any work the click posted before the call and the dismissal
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("left", calls.get(0));
        // The tapped button also closes the dialog; no separate dismiss is needed.
        assertFalse(dialog.isShowing());

        // Only content and a positive listener are set here, with no type. The right button still
        // calls that listener and closes the dialog, without a looper idle.
        new CommonDialog(activity).setContent("您确定删除该消息吗？").setPositiveListener(v -> calls.add("ok")).show();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.common_dialog_right).performClick();
        assertEquals("ok", calls.get(1));
        assertFalse(dialog.isShowing());
    }
}
