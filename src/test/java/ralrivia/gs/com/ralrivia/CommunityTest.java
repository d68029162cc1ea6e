/*
 * Exercises the community tab (tab 3) against GSServer and, in one test, against a bare local
 * HttpServer. Posts are created with plain GET requests in the query format the app uses. The list
 * is then checked row by row against the server's post list in reverse order, through pages of ten
 * loaded by pull-down, footer click and scrolling to the end. Other tests cover publishing, which
 * needs a saved user, as well as answers with no data or malformed data, no network, and long
 * bodies. drag feeds a whole gesture with one timestamp, and idle runs queued main-looper work.
 */
package ralrivia.gs.com.ralrivia;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import ralrivia.gs.com.ralrivia.Model.GSResult;
import ralrivia.gs.com.ralrivia.Net.GSIRequest;
import ralrivia.gs.com.ralrivia.Net.GSRequest;
import ralrivia.gs.com.ralrivia.Tools.GSNetTool;
import ralrivia.gs.com.ralrivia.UI.Login.GSUserTool;
import ralrivia.gs.com.ralrivia.UI.Login.LoginActivity;
import ralrivia.gs.com.ralrivia.UI.Main.Community.CommunityAppendActivity;
import ralrivia.gs.com.ralrivia.UI.Main.Community.CommunityDetailActivity;
import ralrivia.gs.com.ralrivia.UI.Main.MainActivity;
import ralrivia.gs.com.ralrivia.Widget.ListView.GSPullToRefreshListView;
import server.GSServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommunityTest extends GSAppTest {

    @Test
    public void communityListsPostsNewestFirstAndPages() throws Exception {
        // 22 posts make more than two pages of ten. The nanoTime suffix keeps each content
        // distinct so rows can be matched to posts.
        for (int i = 0; i < 22; i++) {
            post("写手" + i, "内容 " + i + " " + System.nanoTime());
        }
        MainActivity main = openCommunity();
        ImageView ad = (ImageView) main.findViewById(R.id.community_ad);
        waitFor(() -> ad.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ad.getDrawable()).getBitmap().getWidth() == 320);

        // The first page: the 10 newest, with author and weekday.
        GSPullToRefreshListView list = (GSPullToRefreshListView) main.findViewById(R.id.community_list);
        // The list wraps its adapter with header and footer rows, and the wrapped adapter counts
        // posts only.
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitFor(() -> adapter.getCount() == 10);
        assertNewestFirst(list, adapter);
        GSServer.Post newest = last();
        View row = adapter.getView(0, null, list);
        assertEquals(newest.pid, text(row, R.id.community_item_username));
        // The post time is in seconds, so it is scaled to milliseconds, and the weekday is
        // formatted in the Chinese locale.
        assertEquals(new SimpleDateFormat("EEE", Locale.CHINA).format(newest.time * 1000L),
                text(row, R.id.community_item_week));

        // A pull that starts below the top only scrolls: no header shows.
        View head = list.findViewById(R.id.head_content);
        // Row 3 is placed 20 pixels above the top, so the list is not at its start.
        list.setSelectionFromTop(3, -20);
        waitFor(() -> list.getFirstVisiblePosition() == 3);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 130, 0));
        // Because the first visible row is 3, the header stays gone.
        assertEquals(View.GONE, head.getVisibility());
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 130, 0));
        // Back to the top so that the next pull can refresh.
        list.setSelection(0);
        waitFor(() -> list.getFirstVisiblePosition() == 0);

        // Pull down: the newer post goes on top; the footer loads nothing while that runs.
        post("新人", "最新 " + System.nanoTime());
        // Twenty moves of 600 pixels from y 10 make a long pull from the top.
        drag(list, 10, 600);
        // The footer click comes while the refresh runs, and the wait and the pause below check
        // that it adds no page.
        list.performItemClick(list.getmFootView(), list.getAdapter().getCount() - 1, 0);
        TextView more = (TextView) list.getmFootView().findViewById(R.id.foot_more);
        // 11 is the first page of 10 plus the post made just before the pull.
        waitFor(() -> adapter.getCount() == 11 && "更多".equals(more.getText().toString()));
        // The sleep and the idle give a late load the chance to show before the count is asserted
        // again.
        Thread.sleep(300);
        idle();
        assertEquals(11, adapter.getCount());
        assertNewestFirst(list, adapter);

        // The footer, then a scroll to the end, each load one page of older posts; a short pull
        // meanwhile leaves the footer loading.
        list.performItemClick(list.getmFootView(), list.getAdapter().getCount() - 1, 0);
        // Twenty moves of 2 pixels, 40 in all, are made while the footer loads, and its text must
        // still read 正在刷新.
        drag(list, 10, 2);
        assertEquals("正在刷新", more.getText().toString());
        // Each load adds at most ten, so the counts cap at the number of posts: 11 + 10 = 21, then
        // 31.
        int size = server().getPosts().size();
        waitFor(() -> adapter.getCount() == Math.min(size, 21));
        // An upward drag of 4000 pixels in all scrolls to the end, which brings the next page.
        drag(list, 200, -200);
        waitFor(() -> adapter.getCount() == Math.min(size, 31));
        assertNewestFirst(list, adapter);
        assertEquals("更多", more.getText().toString());

        // A tap opens the post.
        list.performItemClick(list.getChildAt(1), 1, 0);
        CommunityDetailActivity detail = (CommunityDetailActivity) Start.next(main);
        assertEquals(last().content, text(detail.findViewById(R.id.community_detail_item),
                R.id.community_item_content));
    }

    @Test
    public void addButtonNeedsLoginThenPublishes() throws Exception {
        MainActivity main = openCommunity();
        View add = main.findViewById(R.id.community_addButton);
        // The add button shows even before a user is saved, and a tap then opens login.
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        assertTrue(Start.next(main) instanceof LoginActivity);

        String name = "作者 " + System.nanoTime();
        // Saving a user name lets the next tap open the publish form.
        GSUserTool.save(main, name);
        add.performClick();
        CommunityAppendActivity append = (CommunityAppendActivity) Start.next(main);
        View save = append.findViewById(R.id.toolbar_save);
        int before = server().getPosts().size();
        save.performClick();
        // With both fields empty, a toast asks for text.
        assertEquals("请输入动态", ShadowToast.getTextOfLatestToast());

        ((EditText) append.findViewById(R.id.community_public_title)).setText("早餐");
        ((EditText) append.findViewById(R.id.community_public_content)).setText("牛奶 & 面包 100%");
        idle();
        save.performClick();
        waitFor(append::isFinishing);
        assertEquals(before + 1, server().getPosts().size());
        GSServer.Post post = last();
        // The post's pid is the saved user name.
        assertEquals(name, post.pid);
        assertEquals("早餐", post.title);
        assertEquals("牛奶 & 面包 100%", post.content);

        // The server refuses a post without a user: its message shows and the form comes back.
        add.performClick();
        CommunityAppendActivity again = (CommunityAppendActivity) Start.next(main);
        // An empty user name is stored from the form screen itself, after that screen has opened.
        GSUserTool.save(again, "");
        ((EditText) again.findViewById(R.id.community_public_content)).setText("再来");
        ViewSwitcher switcher = (ViewSwitcher) again.findViewById(R.id.community_append_viewswitcher);
        again.findViewById(R.id.toolbar_save).performClick();
        // Child 1 shows while the request runs, and the switch back to child 0 after the toast
        // brings the form back.
        assertEquals(1, switcher.getDisplayedChild());
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, switcher.getDisplayedChild());
        assertFalse(again.isFinishing());
        assertEquals(before + 1, server().getPosts().size());
    }

    @Test
    public void communityCopesWithUnusableAnswersAndNoNetwork() throws Exception {
        // answer(0) is a success with an empty data array.
        AtomicReference<byte[]> body = new AtomicReference<>(answer(0));
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fake.createContext("/", exchange -> {
            // Every reply is the current body with status 200, whatever the path or query.
            exchange.sendResponseHeaders(200, body.get().length);
            exchange.getResponseBody().write(body.get());
            exchange.close();
        });
        fake.start();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> uncaught = new AtomicReference<>();
        // Exceptions left uncaught on any thread are recorded, so the assert below can see a
        // failure in a background load.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.set(e));
        try {
            System.setProperty("ralrivia.server", "http://127.0.0.1:" + fake.getAddress().getPort() + "/");
            // No ad and no posts: the screen stays up with nothing in it.
            MainActivity main = openCommunity();
            GSPullToRefreshListView list = (GSPullToRefreshListView) main.findViewById(R.id.community_list);
            TextView more = (TextView) list.getmFootView().findViewById(R.id.foot_more);
            // A fixed one-second wait, because nothing on screen changes that could be waited for.
            long end = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > end);
            assertEquals(0, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());

            // A post without a numeric id ends the load, in its own thread.
            body.set(answer(1));
            drag(list, 10, 600);
            waitFor(() -> "更多".equals(more.getText().toString()));
            Thread.sleep(300);
            // The 300 ms sleep gives the load thread time to fail before the check.
            assertEquals(null, uncaught.get());

            // Without a network the pull ends at once.
            shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            assertEquals(GSNetTool.NetWorkType.NO_NETWORK, GSNetTool.getNetWorkType(main));
            drag(list, 10, 600);
            waitFor(() -> "更多".equals(more.getText().toString()));

            // A plain request reads a body of any length.
            body.set(new byte[20000]);
            AtomicReference<GSResult> result = new AtomicReference<>();
            new GSRequest().execute(new GSIRequest() {
                @Override
                public String onRequestStart() {
                    // The request goes to the local server's base URL set above.
                    return System.getProperty("ralrivia.server");
                }

                @Override
                public void onRequestOver(GSResult over) {
                    result.set(over);
                }
            });
            waitFor(() -> result.get() != null);
            assertTrue(result.get().isSuccess());
            assertEquals(20000, result.get().getStringdata().length());
        } finally {
            // The previous handler is restored and the port is released, whatever the outcome.
            Thread.setDefaultUncaughtExceptionHandler(handler);
            fake.stop(0);
        }
    }

    /** A success whose data is an array of that many posts lacking all but a non-numeric id. */
    private static byte[] answer(int posts) throws IOException {
        // The map is {code: 0, data: [...]}, and each element is a one-entry map {_id: "x"}.
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        packer.packMapHeader(2).packString("code").packInt(0).packString("data").packArrayHeader(posts);
        for (int i = 0; i < posts; i++) {
            packer.packMapHeader(1).packString("_id").packString("x");
        }
        return packer.toByteArray();
    }

    private static MainActivity openCommunity() throws InterruptedException {
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(3).select();
        // The community views appear only after the tab's content is built, so the wait holds
        // until the list exists.
        waitFor(() -> main.findViewById(R.id.community_list) != null);
        return main;
    }

    /** A finger put down at y and moved by step, then lifted. */
    private static void drag(View view, float y, float step) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        // All events carry the same time. Only the y position changes, by step each time, 20
        // times.
        for (int i = 0; i < 20; i++) {
            y += step;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, y, 0));
    }

    /** Row i holds the i-th newest post on the server. */
    private static void assertNewestFirst(GSPullToRefreshListView list, ListAdapter adapter) {
        List<GSServer.Post> posts = server().getPosts();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Row i is checked against posts[size - 1 - i], reading the server list from its end.
            assertEquals(posts.get(posts.size() - 1 - i).content,
                    text(adapter.getView(i, null, list), R.id.community_item_content));
        }
    }

    /** A post sent the way the app sends it. */
    private static void post(String pid, String content) throws IOException {
        // The query is id=3 with an empty title. The stream is opened only to send the GET and is
        // closed unread.
        new URL(server().getBaseUrl() + "?id=3&title=&pid=" + URLEncoder.encode(pid, "utf-8")
                + "&content=" + URLEncoder.encode(content, "utf-8")).openStream().close();
    }

    private static GSServer.Post last() {
        List<GSServer.Post> posts = server().getPosts();
        // The last element is the one added most recently.
        return posts.get(posts.size() - 1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
