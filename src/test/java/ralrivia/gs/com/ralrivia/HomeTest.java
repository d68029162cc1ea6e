package ralrivia.gs.com.ralrivia;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;

import ralrivia.gs.com.ralrivia.Data.GSCalendarData;
import ralrivia.gs.com.ralrivia.Data.GSData;
import ralrivia.gs.com.ralrivia.Model.GSBagModel;
import ralrivia.gs.com.ralrivia.UI.GSApplication;
import ralrivia.gs.com.ralrivia.UI.Main.MainActivity;
import ralrivia.gs.com.ralrivia.UI.Web.WebActivity;
import ralrivia.gs.com.ralrivia.Widget.ViewPager.GSAutoViewPage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends GSAppTest {

    @Test
    public void homeShowsServerContentAndTomorrowsItems() throws InterruptedException {
        MainActivity main = startMain();
        waitFor(() -> main.findViewById(R.id.home_viewPage) != null);

        // Banner: 3 ads give 3 dots and 4 pages (the first ad again last); a tap opens the ad's page.
        ViewPager pager = (ViewPager) main.findViewById(R.id.home_viewPage);
        TabLayout dots = (TabLayout) main.findViewById(R.id.home_tablayout);
        waitFor(() -> pager.getAdapter().getCount() == 4 && pager.getChildCount() > 0);
        assertEquals(3, dots.getTabCount());
        ImageView banner = (ImageView) pager.getChildAt(0).findViewById(R.id.maind_diaplay_image);
        waitFor(() -> banner.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth() == 320);
        banner.performClick();
        assertWeb(main, "page/banner1.html");
        // It turns by itself, and the dots follow.
        waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals(1, dots.getSelectedTabPosition());
        // Landing on the last page (the first ad again) snaps back to the first.
        pager.setCurrentItem(3, false);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, dots.getSelectedTabPosition());
        // Hidden for a while, it turns on once shown again.
        pager.setVisibility(View.INVISIBLE);
        int page = pager.getCurrentItem();
        Thread.sleep(1500);
        pager.setVisibility(View.VISIBLE);
        waitFor(() -> pager.getCurrentItem() != page);
        // Taken off and put back at once, it keeps one turning thread.
        int threads = scrollThreads();
        ViewGroup parent = (ViewGroup) pager.getParent();
        int index = parent.indexOfChild(pager);
        parent.removeView(pager);
        parent.addView(pager, index);
        Thread.sleep(1500);
        assertEquals(threads, scrollThreads());

        // Seasonal tiles: one child per tile, a tap opens its page.
        ViewGroup tiles = (ViewGroup) main.findViewById(R.id.home_shilinglayout);
        waitFor(() -> "韭菜".equals(text(tiles.getChildAt(3), R.id.home_food_text)));
        assertEquals("菠菜", text(tiles.getChildAt(0), R.id.home_food_text));
        tiles.getChildAt(1).performClick();
        assertWeb(main, "page/tile2.html");

        // News list: a tap opens the item's page.
        ListView news = (ListView) main.findViewById(R.id.home_listView);
        waitFor(() -> news.getAdapter().getCount() == 3);
        news.performItemClick(null, 2, 0);
        assertWeb(main, "page/news3.html");

        // Expiring tomorrow: hidden while empty; of new items only the stored one due tomorrow shows.
        ListView list = (ListView) main.findViewById(R.id.home_gridview);
        waitFor(() -> ((View) list.getParent()).getVisibility() == View.GONE);
        GSApplication.getBagDBAdapter().addRecords(Arrays.asList(
                item("牛奶", 1, 0), item("鸡蛋", 5, 0), item("酸奶", 1, 2)));
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, ((View) list.getParent()).getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(GSData.CategoryNames[3] + "•牛奶", text(row, R.id.main_expire_item_name));
        assertEquals("1天", text(row, R.id.main_expire_item_data));
    }

    /** An item of category 4 bought today (at midnight, as the date picker gives it). */
    private static GSBagModel item(String name, int expire, int state) {
        Calendar now = Calendar.getInstance();
        GSBagModel model = new GSBagModel(0);
        model.setmName(name);
        model.setmTypeb(4);
        model.setmTypes(1);
        model.setmBuyTime(new GSCalendarData(now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)));
        model.setmExpireTime(expire);
        model.setmState(state);
        return model;
    }

    private static void assertWeb(MainActivity main, String path) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server().getBaseUrl() + path, intent.getStringExtra("URL"));
    }

    /** Threads running the banner's turns, in this and earlier tests. */
    private static int scrollThreads() {
        int count = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement element : stack) {
                if (element.getClassName().startsWith(GSAutoViewPage.class.getName() + "$")) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    private static String text(View view, int id) {
        return view == null ? null : ((TextView) view.findViewById(id)).getText().toString();
    }
}
