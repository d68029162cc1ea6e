/*
 * Exercises moving between screens: the wizard's pages and exits, the main tabs and how they map
 * onto pager pages, the double back press, the about and web screens, and closing a screen by
 * dragging from its left edge. Gestures come from drag, which feeds a synthetic finger down, a
 * series of moves and an up to the activity. It then draws the decor view for about a second of 16
 * ms frames so that scroll and snap animations finish before the asserts. Every test reaches its
 * screens through Start or startMain from the shared base class.
 */
package ralrivia.gs.com.ralrivia;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ralrivia.gs.com.ralrivia.UI.About.AboutActivity;
import ralrivia.gs.com.ralrivia.UI.Append.AppendActivity;
import ralrivia.gs.com.ralrivia.UI.Main.MainActivity;
import ralrivia.gs.com.ralrivia.UI.Web.WebActivity;
import ralrivia.gs.com.ralrivia.UI.Wizard.WizardActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NavigationTest extends GSAppTest {

    @Test
    public void wizardSwipesToTheEndAndPastIt() throws InterruptedException {
        // On its first launch the app shows the wizard, not the main screen.
        WizardActivity wizard = (WizardActivity) Start.launch();
        // Idling lets the wizard lay out before the drags reach its pager.
        idle();
        ViewPager pager = (ViewPager) wizard.findViewById(R.id.wizard_viewpager);
        TabLayout dots = (TabLayout) wizard.findViewById(R.id.wizard_tablayout);
        View start = wizard.findViewById(R.id.wizard_start);
        assertEquals(4, dots.getTabCount());
        // Swiping through the pages moves the dots and opens nothing; the button shows on the last.
        for (int page = 1; page < 4; page++) {
            assertEquals(View.GONE, start.getVisibility());
            // A drag leftward from x 300 to x 40 turns the pager one page forward.
            drag(wizard, 300, 40);
            assertEquals(page, pager.getCurrentItem());
            assertEquals(page, dots.getSelectedTabPosition());
            // Swiping within the pages must not start any activity.
            assertNull(shadowOf(wizard).getNextStartedActivity());
        }
        assertEquals(View.VISIBLE, start.getVisibility());
        // A swipe past the last page opens the main screen.
        drag(wizard, 300, 40);
        // A forward drag on the last page, where the pager cannot move further, starts
        // MainActivity.
        assertTrue(Start.next(wizard) instanceof MainActivity);
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void wizardStartButtonOpensMain() throws InterruptedException {
        WizardActivity wizard = (WizardActivity) Start.launch();
        ((ViewPager) wizard.findViewById(R.id.wizard_viewpager)).setCurrentItem(3);
        // Page 3 is the last page, where the start button shows; clicking it opens the main
        // screen.
        wizard.findViewById(R.id.wizard_start).performClick();
        assertTrue(Start.next(wizard) instanceof MainActivity);
    }

    @Test
    public void mainTabsAddButtonAndDoubleBack() throws InterruptedException {
        MainActivity main = startMain();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tabLayout);
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_viewPage);
        View add = main.findViewById(R.id.community_addButton);
        TextView title = (TextView) main.findViewById(R.id.toolbar_title);
        // There are five tabs but only four pages. The middle tab has no text and no page, so tabs
        // 3 and 4 show pages 2 and 3.
        assertEquals(5, tabs.getTabCount());
        assertEquals(4, pager.getAdapter().getCount());
        String[] texts = {"冰箱", "保质期", "", "社区", "我的"};
        for (int i = 0; i < 5; i++) {
            assertEquals(texts[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getText());
        }

        // 社区 is page 2, titles the toolbar and alone shows the add button.
        clickTab(tabs, 3);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("社区", title.getText().toString());
        assertEquals(View.VISIBLE, add.getVisibility());
        // Tab 2 opens AppendActivity and the selection goes back to 社区.
        clickTab(tabs, 2);
        // The middle tab only starts AppendActivity. The selection returns to the tab chosen
        // before, and the pager stays where it was.
        assertEquals(AppendActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, tabs.getSelectedTabPosition());
        assertEquals(2, pager.getCurrentItem());
        clickTab(tabs, 4);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, add.getVisibility());
        clickTab(tabs, 1);
        assertEquals("保质期", title.getText().toString());
        assertEquals(View.INVISIBLE, add.getVisibility());
        // A swipe to page 2 selects 社区 as its tap would.
        pager.setCurrentItem(2);
        // A pager page change maps back to a tab, one higher past the middle tab, and updates the
        // title and the add button as a tap would.
        assertEquals(3, tabs.getSelectedTabPosition());
        assertEquals("社区", title.getText().toString());
        assertEquals(View.VISIBLE, add.getVisibility());

        // Back asks for a second press; one after more than 2 s asks again, one within 2 s closes.
        main.onBackPressed();
        // The first press only shows this toast and keeps the screen open.
        assertEquals("再按一下退出程序", ShadowToast.getTextOfLatestToast());
        // Waiting longer than the 2 s window makes the next press count as a first press again.
        Thread.sleep(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // This press follows the previous one at once, inside the window, so the screen finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aboutShowsAppAndVersion() throws InterruptedException {
        AboutActivity about = openAbout();
        assertEquals("关于", ((TextView) about.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("Ralrivia", ((TextView) about.findViewById(R.id.about_name)).getText().toString());
        assertEquals("1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        about.findViewById(R.id.toolbar_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void webPageLoadsItsUrl() throws InterruptedException {
        MainActivity main = startMain();
        ListView news = (ListView) main.findViewById(R.id.home_listView);
        waitFor(() -> news.getAdapter().getCount() == 3);
        // With a null view, performItemClick still calls the item listener for position 1, which
        // is the second news item.
        news.performItemClick(null, 1, 0);
        WebActivity web = (WebActivity) Start.next(main);
        WebView webView = (WebView) web.findViewById(R.id.web_webview);
        // The web screen loads the URL it was started with, which is the server's base URL plus
        // the item's page path.
        assertEquals(server().getBaseUrl() + "page/news2.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void swipeFromLeftEdgeCloses() throws InterruptedException {
        AboutActivity about = openAbout();
        idle();
        View content = about.findViewById(android.R.id.content);
        // A drag starting away from the edge moves nothing.
        drag(about, 100, 260);
        // A drag that starts at x 100 is not an edge drag, so the content does not scroll.
        assertEquals(0, content.getScrollX());
        // A drag from the edge shorter than a third of the width slides and snaps back.
        drag(about, 5, 85);
        // The 80 px drag from the edge slides the content, and the frames run inside drag then let
        // it snap back to 0.
        assertEquals(0, content.getScrollX());
        assertFalse(about.isFinishing());
        // A longer one closes the screen.
        drag(about, 5, 205);
        // The 200 px drag passes the threshold, so the screen finishes.
        assertTrue(about.isFinishing());
    }

    private static AboutActivity openAbout() throws InterruptedException {
        MainActivity main = startMain();
        // Tab 4 is 我的, whose user_about row opens AboutActivity.
        clickTab((TabLayout) main.findViewById(R.id.main_tabLayout), 4);
        idle();
        main.findViewById(R.id.user_about).performClick();
        return (AboutActivity) Start.next(main);
    }

    /**
     * Taps the tab as a user would, by clicking the custom view's parent, which is the tab's own
     * view, so that the app's tab click handling runs.
     */
    private static void clickTab(TabLayout tabs, int index) {
        ((View) tabs.getTabAt(index).getCustomView().getParent()).performClick();
    }

    /** A finger down at from, moving in 20 px steps to to and up there, at y = 300; then 1 s of frames. */
    private static void drag(Activity activity, int from, int to) {
        long time = SystemClock.uptimeMillis();
        // The sign of step follows the drag direction, so one loop serves both left and right
        // drags.
        int step = to > from ? 20 : -20;
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from, 300, 0));
        // Multiplying both sides by step flips the comparison for leftward drags. For 300 to 40
        // the loop emits moves at 280, 260 and so on down to 40, thirteen in all. A range that is
        // not a multiple of 20 stops short of to, but the up event still lands at to.
        for (int x = from + step; x * step <= to * step; x += step) {
            // Event times advance by 10 ms for each move, so the gesture has a speed as well as a
            // distance.
            activity.dispatchTouchEvent(MotionEvent.obtain(time, time += 10, MotionEvent.ACTION_MOVE, x, 300, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, to, 300, 0));
        // Drawing the window runs the views' scroll animations.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        // Sixty frames of 16 ms advance the looper by about 960 ms, and each draw steps the
        // scrollers that run the animations.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
