package ralrivia.gs.com.ralrivia;

import android.graphics.drawable.BitmapDrawable;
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

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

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
        for (int i = 0; i < 22; i++) {
            post("写手" + i, "内容 " + i + " " + System.nanoTime());
        }
        MainActivity main = openCommunity();
        ImageView ad = (ImageView) main.findViewById(R.id.community_ad);
        waitFor(() -> ad.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ad.getDrawable()).getBitmap().getWidth() == 320);

        // The first page: the 10 newest, with author and weekday.
        GSPullToRefreshListView list = (GSPullToRefreshListView) main.findViewById(R.id.community_list);
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitFor(() -> adapter.getCount() == 10);
        assertNewestFirst(list, adapter);
        GSServer.Post newest = last();
        View row = adapter.getView(0, null, list);
        assertEquals(newest.pid, text(row, R.id.community_item_username));
        assertEquals(new SimpleDateFormat("EEE", Locale.CHINA).format(newest.time * 1000L),
                text(row, R.id.community_item_week));

        // Pull down: the newer post goes on top.
        post("新人", "最新 " + System.nanoTime());
        drag(list, 10, 600);
        waitFor(() -> adapter.getCount() == 11);
        assertNewestFirst(list, adapter);

        // The footer, then a scroll to the end, each load one page of older posts.
        list.performItemClick(list.getmFootView(), list.getAdapter().getCount() - 1, 0);
        int size = server().getPosts().size();
        waitFor(() -> adapter.getCount() == Math.min(size, 21));
        drag(list, 200, -200);
        waitFor(() -> adapter.getCount() == Math.min(size, 31));
        assertNewestFirst(list, adapter);
        TextView more = (TextView) list.getmFootView().findViewById(R.id.foot_more);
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
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        assertTrue(Start.next(main) instanceof LoginActivity);

        String name = "作者 " + System.nanoTime();
        GSUserTool.save(main, name);
        add.performClick();
        CommunityAppendActivity append = (CommunityAppendActivity) Start.next(main);
        View save = append.findViewById(R.id.toolbar_save);
        int before = server().getPosts().size();
        save.performClick();
        assertEquals("请输入动态", ShadowToast.getTextOfLatestToast());

        ((EditText) append.findViewById(R.id.community_public_title)).setText("早餐");
        ((EditText) append.findViewById(R.id.community_public_content)).setText("牛奶 & 面包 100%");
        idle();
        save.performClick();
        waitFor(append::isFinishing);
        assertEquals(before + 1, server().getPosts().size());
        GSServer.Post post = last();
        assertEquals(name, post.pid);
        assertEquals("早餐", post.title);
        assertEquals("牛奶 & 面包 100%", post.content);

        // The server refuses a post without a user: its message shows and the form comes back.
        add.performClick();
        CommunityAppendActivity again = (CommunityAppendActivity) Start.next(main);
        GSUserTool.save(again, "");
        ((EditText) again.findViewById(R.id.community_public_content)).setText("再来");
        ViewSwitcher switcher = (ViewSwitcher) again.findViewById(R.id.community_append_viewswitcher);
        again.findViewById(R.id.toolbar_save).performClick();
        assertEquals(1, switcher.getDisplayedChild());
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, switcher.getDisplayedChild());
        assertFalse(again.isFinishing());
        assertEquals(before + 1, server().getPosts().size());
    }

    private static MainActivity openCommunity() throws InterruptedException {
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(3).select();
        waitFor(() -> main.findViewById(R.id.community_list) != null);
        return main;
    }

    /** A finger put down at y and moved by step, then lifted. */
    private static void drag(View view, float y, float step) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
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
            assertEquals(posts.get(posts.size() - 1 - i).content,
                    text(adapter.getView(i, null, list), R.id.community_item_content));
        }
    }

    /** A post sent the way the app sends it. */
    private static void post(String pid, String content) throws IOException {
        new URL(server().getBaseUrl() + "?id=3&title=&pid=" + URLEncoder.encode(pid, "utf-8")
                + "&content=" + URLEncoder.encode(content, "utf-8")).openStream().close();
    }

    private static GSServer.Post last() {
        List<GSServer.Post> posts = server().getPosts();
        return posts.get(posts.size() - 1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
