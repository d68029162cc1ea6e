package ralrivia.gs.com.ralrivia;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import ralrivia.gs.com.ralrivia.Data.GSCalendarData;
import ralrivia.gs.com.ralrivia.Model.GSBagModel;
import ralrivia.gs.com.ralrivia.UI.GSApplication;
import ralrivia.gs.com.ralrivia.UI.Main.MainActivity;
import server.GSServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server replacement runs in-process on a free port and the app
 * points at it; the app starts as the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GSAppTest {
    private static GSServer sServer;

    protected static GSServer server() {
        return sServer;
    }

    @Before
    public void startServer() {
        if (sServer == null) {
            sServer = GSServer.start(0);
        }
        System.setProperty("ralrivia.server", sServer.getBaseUrl());
    }

    /** Starts the app twice: the first start shows the wizard, the next the main screen. */
    protected static MainActivity startMain() throws InterruptedException {
        Start.launch();
        return (MainActivity) Start.launch();
    }

    /** Runs the main looper until the condition holds, while the app's threads and requests work. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    /** Clicks the 我的 tab, then one of its rows, and follows to the screen it opens. */
    protected static Activity openUserRow(MainActivity main, int rowId) throws InterruptedException {
        TabLayout tabs = main.findViewById(R.id.main_tabLayout);
        ((View) tabs.getTabAt(4).getCustomView().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(rowId).performClick();
        return Start.next(main);
    }

    /** Puts an item in the bag as AppendActivity builds it. */
    protected static void add(int typeb, double price, int state) {
        GSBagModel model = new GSBagModel(1);
        model.setmBuyTime(new GSCalendarData());
        model.setmTypeb(typeb);
        model.setmTypes(1);
        model.setmName("item" + typeb);
        model.setmPrice(price);
        model.setmExpireTime(3);
        model.setmState(state);
        GSApplication.getBagDBAdapter().addRecord(model);
    }
}
