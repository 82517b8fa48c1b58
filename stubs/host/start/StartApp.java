package start;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrobex.hyztsport.MainActivity;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.splash.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import stubserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not a test: its name keeps it out of `mvn test`; it lives with the stand-ins; run it with
 * `mvn test -Dtest=StartApp`): starts the API stand-in server, boots the app under Robolectric as
 * a launcher's tap does (Application, then the LAUNCHER activity), and for each screen it reaches
 * (splash, then main with each of its tabs) prints the texts shown and saves a screenshot under
 * target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class StartApp {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Screens.startServer();
        System.getProperties().putIfAbsent("amap.location", "22.5333,113.9304,深圳市,南山区"); // the phone's position, by the seeded venues
        System.getProperties().putIfAbsent(Rope.SETTING, "JumpRope-01,A4:C1:38:00:00:01"); // a rope the server knows
        System.getProperties().putIfAbsent(Rope.PACE_SETTING, "120");
        System.out.println("API stand-in server at " + server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Activity splash = Screens.launch().get();
        View skip = splash.findViewById(R.id.tv_splash_skip);
        Screens.waitFor(() -> splash.isFinishing() || skip.isShown(), 10_000);
        show(splash, "1-splash");
        if (!splash.isFinishing()) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(SplashActivity.AD_SECONDS + 1));
        }
        Activity main = Screens.follow(splash).get();
        if (!(main instanceof MainActivity)) {
            throw new IllegalStateException("splash went to " + main.getClass().getName());
        }
        LinearLayout tabs = main.findViewById(R.id.ll_main_tabs);
        StringBuilder failed = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            try {
                tab.performClick();
                Screens.settle(1500);
                show(main, (i + 2) + "-main-" + tab.getTag());
            } catch (Throwable e) {
                // one tab that fails to open is reported; the others are still shown
                System.out.println("==== " + (i + 2) + "-main-" + tab.getTag() + " FAILED: " + e);
                e.printStackTrace(System.out);
                failed.append(' ').append(tab.getTag());
            }
        }
        if (failed.length() > 0) {
            throw new AssertionError("tabs that failed to open:" + failed);
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        Screens.settle(300);
        System.out.println("==== " + name + " (" + activity.getClass().getSimpleName() + ")");
        for (String text : Screens.texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text.replace('\n', ' '));
        }
        System.out.println("  screenshot: " + Screens.screenshot(activity, name).getAbsolutePath());
    }
}
