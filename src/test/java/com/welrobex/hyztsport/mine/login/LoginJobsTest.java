/*
 * Runs the login flows through the app's screens on a 360×640 dp xhdpi configuration. Activities
 * are built by open or mineTab, which record their controllers in opened so tearDown can pause,
 * stop and destroy them before the server stops. Robolectric only records started activities:
 * started takes the next matching intent from the application's queue, the test builds that screen
 * itself, and results are handed back with receiveResult. setUp clears the saved token and the
 * PHONE_SETTING and OPENID_SETTING properties, so no login state or one-click number carries over
 * between tests. With PHONE_SETTING set the one-click page appears, and without it the app falls
 * back to LoginActivity.
 */
package com.welrobex.hyztsport.mine.login;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.tencent.mm.WeChatApp;
import com.welrobex.hyztsport.MainActivity;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.main.TabPageEnum;
import com.welrobex.hyztsport.mine.MineFragment;
import com.welrobex.hyztsport.mine.activity.SettingActivity;
import com.welrobex.hyztsport.mine.activity.UpdateNickActivity;
import com.welrobex.hyztsport.wxapi.WXEntryActivity;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.picture.PictureBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import start.Screens;
import stubserver.ApiServer;
import stubserver.LoginApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login and account through the screens, against the stand-in server: phone + SMS code
 * from LoginUtil, one-click login and its fallback, WeChat login with phone binding, profile
 * completion and logout, and the rules of the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginJobsTest {
    private ApiServer server;
    /**
     * Controllers are kept in creation order. The logout test destroys the last one early.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        TokenManager.getInstance().clearToken();
        System.clearProperty(PhoneNumberAuthHelper.PHONE_SETTING);
        System.clearProperty(WeChatApp.OPENID_SETTING);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            try {
                // A controller destroyed earlier throws here, and that exception is swallowed so
                // the rest are still torn down.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        server.stop();
    }

    @Test
    public void phoneLoginFromLoginUtilSavesTheUserAndOpensTheAskedScreen() throws Exception {
        MainActivity main = mineTab();
        // An array, because the anonymous callback can only change the contents of an effectively
        // final variable.
        boolean[] success = {false};
        LoginUtil.performNeedLogin(main, new LoginUtil.LoginCallback() {
            @Override
            public void onLoginUserCanceled() {
            }

            @Override
            public void onLoginSuccess() {
                success[0] = true;
            }
        });
        // Logged out, LoginUtil starts LoginActivity instead of calling back at once.
        Intent asked = started(LoginActivity.class.getName());
        Activity login = open(LoginActivity.class, asked);
        loginWithCode(login, "13800000001");
        assertTrue(Screens.waitFor(login::isFinishing, 10_000));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The login result is handed back to the main screen by hand. Its RESULT_OK is what runs
        // onLoginSuccess.
        shadowOf(main).receiveResult(asked, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertTrue("the asked screen's callback ran", success[0]);

        JsonObject user = user("13800000001");
        // The saved token must equal the one the server put into the user's record.
        assertEquals(user.get("token").getAsString(), TokenManager.getInstance().getToken());
        assertEquals("跑者小林", UserInfoUtils.getUserInfo().getRegister().getNickName());
        assertTrue(Screens.texts(mine(main).getView()).contains("跑者小林"));
    }

    @Test
    public void loginScreenRules() throws Exception {
        Activity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        EditText phone = login.findViewById(R.id.et_login_str);
        EditText code = login.findViewById(R.id.et_code);
        TextView second = login.findViewById(R.id.tv_second);
        View loginBtn = login.findViewById(R.id.tv_mine_login_btn);

        // a code that was never sent: the server's message
        phone.setText("13800000002");
        code.setText("123456");
        click(loginBtn);
        assertTrue(Screens.waitFor(() -> toastShown("请先获取验证码"), 10_000));

        // the code is sent and the 60 s countdown runs; resending is possible once it ends
        click(second);
        // Tapping tv_second asks the server for a code and starts the countdown at 60 seconds.
        assertTrue(Screens.waitFor(() -> "60s后重发".equals(second.getText().toString()), 10_000));
        String sent = LoginApi.sentCode(server, "13800000002");
        assertNotNull(sent);
        assertFalse(second.isClickable());
        // Advancing the main looper's clock by 10 s moves the label from 60 to 50. Another 51 s,
        // 61 in all, passes the end, and the label changes while the view becomes clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("50s后重发", second.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertEquals("重新发送", second.getText().toString());
        assertTrue(second.isClickable());

        // only six characters show the active login button
        code.setText("12345");
        assertEquals(View.GONE, loginBtn.getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_mine_login__no_click_btn).getVisibility());
        // Chooses six digits that always differ from the sent code: 111111 if the server sent
        // 000000, otherwise 000000.
        String wrong = sent.equals("000000") ? "111111" : "000000";
        code.setText(wrong);
        assertEquals(View.VISIBLE, loginBtn.getVisibility());

        // a wrong code shows the server's message and logs nobody in
        click(loginBtn);
        assertTrue(Screens.waitFor(() -> toastShown("验证码错误"), 10_000));
        assertFalse(login.isFinishing());
        assertFalse(TokenManager.getInstance().isLogin());
    }

    @Test
    public void oneClickLoginFromTheMineHeader() throws Exception {
        // Setting a number makes the one-click page appear for a user who already exists on the
        // server.
        System.setProperty(PhoneNumberAuthHelper.PHONE_SETTING, "13800000002");
        MainActivity main = mineTab();
        click(main.findViewById(R.id.myinfo_name));
        assertTrue(Screens.waitFor(() -> authPage() != null, 10_000));
        // The one-click button is found by its text inside the auth dialog's view tree.
        click(viewWithText(authPage().getWindow().getDecorView(), "本机号码一键登录"));
        assertTrue(Screens.waitFor(() -> TokenManager.getInstance().isLogin(), 10_000));
        assertEquals(user("13800000002").get("token").getAsString(), TokenManager.getInstance().getToken());
        // The mine header shows the user's nickname once the profile arrives.
        assertTrue(Screens.waitFor(() -> Screens.texts(mine(main).getView()).contains("跳绳阿美"), 5_000));
    }

    @Test
    public void oneClickWithoutANumberFallsBackToTheLoginScreen() throws Exception {
        // With no PHONE_SETTING, tapping the header falls back to the SMS login screen and logs
        // nobody in.
        MainActivity main = mineTab();
        click(main.findViewById(R.id.myinfo_name));
        assertNotNull(started(LoginActivity.class.getName()));
        assertFalse(TokenManager.getInstance().isLogin());
    }

    @Test
    public void weChatLoginThenBindAPhone() throws Exception {
        System.setProperty(PhoneNumberAuthHelper.PHONE_SETTING, "13800000002");
        // Setting an openid makes the WeChat path usable. The flow below shows that this openid
        // has no phone yet.
        System.setProperty(WeChatApp.OPENID_SETTING, "oWx-new");
        MainActivity main = mineTab();
        click(main.findViewById(R.id.myinfo_name));
        assertTrue(Screens.waitFor(() -> authPage() != null, 10_000));
        click(viewWithText(authPage().getWindow().getDecorView(), "微信登录"));

        // WeChat answers the auth request with a code, to the app's WXEntryActivity
        Intent toWeChat = started("com.tencent.mm");
        assertTrue(WeChatApp.answer(app, toWeChat));
        // The answer is delivered to WXEntryActivity, which the test builds and waits to finish.
        Intent answer = started(WXEntryActivity.class.getName());
        Activity entry = open(WXEntryActivity.class, answer);
        assertTrue(Screens.waitFor(entry::isFinishing, 10_000));

        // no phone yet: the login screen opens in bind mode
        Intent bind = started(LoginActivity.class.getName());
        // The bind screen is flagged with IS_BIND_PHONE, and the user is not logged in until a
        // phone is bound.
        assertTrue(bind.getBooleanExtra(MineFragment.IS_BIND_PHONE, false));
        assertFalse(TokenManager.getInstance().isLogin());
        Activity login = open(LoginActivity.class, bind);
        assertEquals("绑定手机号", ((TextView) login.findViewById(R.id.tv_login_title)).getText().toString());
        loginWithCode(login, "13900000009");
        assertTrue(Screens.waitFor(login::isFinishing, 10_000));

        JsonObject user = user("13900000009");
        // Binding attaches the WeChat openid to the user with the new phone, and that user's token
        // is saved.
        assertEquals("oWx-new", user.get("wxOpenId").getAsString());
        assertEquals(user.get("token").getAsString(), TokenManager.getInstance().getToken());
        assertTrue(Screens.waitFor(() -> Screens.texts(mine(main).getView()).contains("微信新朋友"), 5_000));
    }

    @Test
    public void firstTimeUserCompletesTheProfile() throws Exception {
        MainActivity main = mineTab();
        // A null callback is accepted, which the profile and logout tests rely on.
        LoginUtil.performNeedLogin(main, null);
        Activity login = open(LoginActivity.class, started(LoginActivity.class.getName()));
        loginWithCode(login, "13900000001");
        assertTrue(Screens.waitFor(login::isFinishing, 10_000));
        assertTrue(Screens.waitFor(() -> supplement(main) != null, 5_000));
        Dialog sheet = supplement(main).getDialog();

        // nickname from UpdateNickActivity
        sheet.findViewById(R.id.simple_mine_nick).performClick();
        Intent nick = started(UpdateNickActivity.class.getName());
        // The nickname screen is not built. Its result is supplied directly with the "update_name"
        // extra.
        shadowOf(main).receiveResult(nick, Activity.RESULT_OK, new Intent().putExtra("update_name", "新来的"));
        assertTrue(Screens.texts(sheet.getWindow().getDecorView()).contains("新来的"));

        // avatar: the cropped picture is uploaded
        File picture = File.createTempFile("avatar", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        sheet.findViewById(R.id.iv_avatar_update).performClick();
        // Every string starts with "", so this takes whatever activity the avatar tap starts next.
        Intent pick = started("");
        PictureBean bean = new PictureBean();
        // The picture is marked as cropped, and that is the case that gets uploaded.
        bean.setCut(true);
        bean.setPath(picture.getPath());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("picture_result", bean));
        // Waits until the server's uploads object exists and holds exactly one entry.
        assertTrue(Screens.waitFor(() -> server.data.has("uploads") && server.data.getAsJsonObject("uploads").size() == 1, 10_000));
        // Leaves 300 ms for the upload's answer to reach the sheet before the next button is
        // tapped.
        Screens.settle(300);

        sheet.findViewById(R.id.tv_mine_info_edit_next).performClick();
        // The server clears firstRegister once the profile is saved, which marks the sheet's save
        // as done.
        assertTrue(Screens.waitFor(() -> !user("13900000001").get("firstRegister").getAsBoolean(), 10_000));
        JsonObject user = user("13900000001");
        assertEquals("新来的", user.get("nickName").getAsString());
        assertTrue(user.get("headImgUrl").getAsString().contains("/uploads/"));
        assertTrue(Screens.waitFor(() -> Screens.texts(mine(main).getView()).contains("新来的"), 5_000));
    }

    @Test
    public void logoutTellsTheServerThenShowsTheLoggedOutTabs() throws Exception {
        MainActivity main = mineTab();
        LoginUtil.performNeedLogin(main, null);
        Activity login = open(LoginActivity.class, started(LoginActivity.class.getName()));
        loginWithCode(login, "13800000003");
        assertTrue(Screens.waitFor(login::isFinishing, 10_000));
        String token = TokenManager.getInstance().getToken();
        assertEquals(user("13800000003").get("token").getAsString(), token);

        Activity setting = open(SettingActivity.class, new Intent(app, SettingActivity.class));
        assertTrue(Screens.waitFor(() -> Screens.texts(setting.getWindow().getDecorView()).contains("老周"), 5_000));
        click(setting.findViewById(R.id.tv_logout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(viewWithText(confirm.getWindow().getDecorView(), "确定"));
        // The last controller in opened is the settings screen that was just opened.
        opened.get(opened.size() - 1).pause().stop().destroy(); // the finished screen goes before the reply comes
        // On logout the server nulls the user's token field.
        assertTrue(Screens.waitFor(() -> user("13800000003").get("token").isJsonNull(), 10_000));
        assertFalse(TokenManager.getInstance().isLogin());
        Screens.settle(300);
        // The mine tab shows the logged-out prompt after the settle.
        assertTrue(Screens.texts(mine(main).getView()).contains("点击登录"));
        main.selectTab(TabPageEnum.HOME);
        Screens.settle(300);

        // the ended token is refused: a screen that still holds it gets no profile
        TokenManager.getInstance().saveToken(token);
        Activity stale = open(SettingActivity.class, new Intent(app, SettingActivity.class));
        Screens.settle(1000);
        // After a full second the refused profile still has not filled in the nickname.
        assertFalse(Screens.texts(stale.getWindow().getDecorView()).contains("老周"));
    }

    // ---------------------------------------------------------------- helpers

    private MainActivity mineTab() {
        // setup takes the activity through create, start and resume before the tab is selected.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(c);
        c.get().selectTab(TabPageEnum.MINE);
        Screens.settle(300);
        return c.get();
    }

    private static MineFragment mine(MainActivity main) {
        // The fragment is found by the tag that TabPageEnum gives the mine tab.
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag(TabPageEnum.MINE.getTag());
    }

    private static DialogFragment supplement(MainActivity main) {
        // The tag must equal the one under which the profile sheet is shown, or this returns null.
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("mine_update_info_tag");
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Types the phone, asks for the code, types the code the server sent and taps login. */
    private void loginWithCode(Activity login, String phone) throws InterruptedException {
        ((EditText) login.findViewById(R.id.et_login_str)).setText(phone);
        click(login.findViewById(R.id.tv_second));
        // sentCode stays null until the server has recorded a code for this phone.
        assertTrue(Screens.waitFor(() -> LoginApi.sentCode(server, phone) != null, 10_000));
        ((EditText) login.findViewById(R.id.et_code)).setText(LoginApi.sentCode(server, phone));
        click(login.findViewById(R.id.tv_mine_login_btn));
    }

    /** A tap, after the app's fast-click window (1.2 s of wall time) has passed. */
    private static void click(View view) throws InterruptedException {
        // 1300 ms clears the 1.2 s window with 100 ms to spare, and idling runs the posted work
        // before and after the tap.
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns false when no click listener is set, so an unwired view fails here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The next activity the app started (waiting for it) whose class or package begins with the
     * given name; those before it are skipped.
     */
    private Intent started(String name) {
        Intent[] found = {null};
        assertTrue("started " + name, Screens.waitFor(() -> {
            // Drains the queue as it searches, so non-matching intents before the match are
            // consumed and lost.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                // Uses the component's class name, or else the package, which String.valueOf turns
                // into "null" when absent.
                String target = next.getComponent() != null ? next.getComponent().getClassName() : String.valueOf(next.getPackage());
                if (target.startsWith(name)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, 10_000));
        return found[0];
    }

    private static Dialog authPage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked. It counts only while it is showing and holds the
        // one-click button's text.
        return d != null && d.isShowing() && viewWithText(d.getWindow().getDecorView(), "本机号码一键登录") != null ? d : null;
    }

    private JsonObject user(String phone) {
        synchronized (server.data) {
            for (JsonElement e : server.data.getAsJsonArray("users")) {
                if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                    // A deep copy is returned, so callers read it outside the lock while the
                    // server keeps changing the original.
                    return e.getAsJsonObject().deepCopy();
                }
            }
        }
        // An unknown phone fails the test here instead of returning null.
        throw new AssertionError("no user " + phone);
    }

    private static View viewWithText(View root, String text) {
        // Depth-first search: the first match in child order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean toastShown(String text) {
        // showedToast covers plain text toasts. Toasts with a custom view are searched through
        // their view tree below.
        if (ShadowToast.showedToast(text)) {
            return true;
        }
        for (Toast toast : shadowOf(app).getShownToasts()) {
            if (toast.getView() != null && viewWithText(toast.getView(), text) != null) {
                return true;
            }
        }
        return false;
    }
}
