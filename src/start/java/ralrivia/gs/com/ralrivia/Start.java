/*
 * Starts GSServer on the port given as the first argument (8082 by default) and publishes its base
 * URL in the ralrivia.server system property. It then runs Host through JUnit with Robolectric and
 * exits with 0 only if every test passed. Host launches SplashActivity twice. launch and next
 * follow each launch to the activity it starts, and print writes that activity's class name,
 * toolbar title, tab labels and wizard page count to standard output.
 */
package ralrivia.gs.com.ralrivia;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ralrivia.gs.com.ralrivia.UI.Splash.SplashActivity;
import server.GSServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the server replacement on 127.0.0.1 and the app under Robolectric, its host
 * here. GSApplication comes from the manifest; SplashActivity is started twice, and each screen it
 * leads to is printed.
 */
public class Start {

    public static void main(String[] args) {
        // A non-numeric argument throws NumberFormatException before the server starts.
        GSServer server = GSServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8082);
        System.setProperty("ralrivia.server", server.getBaseUrl());
        System.out.println("server: " + server.getBaseUrl());
        // Failures come back in the Result rather than being thrown, so the server is still
        // stopped below.
        Result result = JUnitCore.runClasses(Host.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Waits on the main looper until the activity starts another one, and starts that one. */
    public static Activity next(Activity activity) throws InterruptedException {
        // This allows at most 100 rounds of idling plus 100 ms sleeps, roughly ten seconds, before
        // giving up.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // picked up once.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                Class<? extends Activity> type;
                try {
                    type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                // The intent is passed on so the new activity sees its extras, and setup drives it
                // through create, start and resume.
                return Robolectric.buildActivity(type, intent).setup().get();
            }
            // A real sleep gives background threads time to post their results to the main looper.
            Thread.sleep(100);
        }
        throw new IllegalStateException(activity.getClass().getSimpleName() + " opened no screen");
    }

    /** The app's start: SplashActivity and the screen it opens. */
    public static Activity launch() throws InterruptedException {
        return next(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void run() throws InterruptedException {
            print("first start", launch());
            // Both launches run in one test, so anything the first launch stored is still in place
            // for the second.
            print("next start", launch());
        }

        private static void print(String start, Activity activity) {
            System.out.println(start + ": " + activity.getClass().getSimpleName());
            TextView title = (TextView) activity.findViewById(R.id.toolbar_title);
            if (title != null) {
                System.out.println("  title: " + title.getText());
            }
            TabLayout tabs = (TabLayout) activity.findViewById(R.id.main_tabLayout);
            for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
                TextView text = (TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text);
                System.out.println("  tab " + i + ": " + text.getText());
            }
            TabLayout dots = (TabLayout) activity.findViewById(R.id.wizard_tablayout);
            if (dots != null) {
                System.out.println("  wizard pages: " + dots.getTabCount());
            }
        }
    }
}
