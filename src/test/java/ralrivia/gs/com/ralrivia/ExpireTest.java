/*
 * Drives the 保质期 tab and its detail screen in the running app. store writes bag rows straight into
 * the database with a chosen purchase offset, expiry length and state. Each test then waits for
 * the list to show those rows before it long presses rows, opens the detail screen or sends the
 * reminder broadcast. The tests read rows back by id through row to check what the UI changed.
 * Items within one test get distinct names because store finds each new row's id by name.
 */
package ralrivia.gs.com.ralrivia;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import ralrivia.gs.com.ralrivia.Data.GSCalendarData;
import ralrivia.gs.com.ralrivia.Model.GSBagModel;
import ralrivia.gs.com.ralrivia.UI.GSApplication;
import ralrivia.gs.com.ralrivia.UI.Main.Expire.ExpireDetailActivity;
import ralrivia.gs.com.ralrivia.UI.Main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExpireTest extends GSAppTest {

    /** Stores an item of 虾 (category 6, sub-type 2) bought daysAgo days ago. */
    private static int store(String name, int daysAgo, int expire, int state) {
        // The purchase date is today moved back by daysAgo days. Calendar.add carries across month
        // and year ends, so daysAgo 10 on the 3rd lands in the previous month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        GSBagModel model = new GSBagModel(0);
        model.setmName(name);
        model.setmTypeb(6);
        model.setmTypes(2);
        // Calendar.MONTH is zero-based and is handed to GSCalendarData as it stands, the same way
        // HomeTest builds its purchase dates.
        model.setmBuyTime(new GSCalendarData(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)));
        model.setmExpireTime(expire);
        model.setmState(state);
        GSApplication.getBagDBAdapter().addRecord(model);
        // The new id is found by name, so callers must not give two stored items in one test the
        // same name.
        return GSApplication.getBagDBAdapter().getRecord("name = ?", new String[]{name}).getmId();
    }

    private static GSBagModel row(int id) {
        // The row is looked up by its _id. The tests expect null here once the row has been
        // deleted.
        return GSApplication.getBagDBAdapter().getRecord("_id = ?", new String[]{"" + id});
    }

    /** The 保质期 tab's list once it holds count rows (an empty one is hidden, not laid out). */
    private static ListView expireList(MainActivity main, int count) throws InterruptedException {
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(1).select();
        ListView list = (ListView) main.findViewById(R.id.expire_wgq);
        // Both counts are polled because the adapter can hold the rows before the list has laid
        // out its children, and text and longPress read those children through getChildAt.
        waitFor(() -> list.getAdapter().getCount() == count && (count == 0 || list.getChildCount() == count));
        return list;
    }

    private static String text(ListView list, int position, int id) {
        // getChildAt counts from the first visible row. Position therefore equals the adapter
        // position only while the list shows its top, as it does with the few rows stored here.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** Long presses a row and picks a menu item from the popup it shows. */
    private static void longPress(ListView list, int position, int itemId) {
        // Calls the list's long-click listener directly, passing the position again as the row id.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The row menu offers no 保存 item, unlike the detail screen's menu.
        assertNull(popup.getMenu().findItem(R.id.menu_save));
        // The listener that the shadow recorded is invoked with the chosen item, as a tap on that
        // item would invoke it.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    /** Taps the list's first row, which opens the detail screen. */
    private static ExpireDetailActivity openDetail(MainActivity main, ListView list) throws InterruptedException {
        list.performItemClick(list.getChildAt(0), 0, 0);
        return (ExpireDetailActivity) Start.next(main);
    }

    /** Picks an item of the detail's menu popup; the screen closes. */
    private static void menu(ExpireDetailActivity detail, int itemId) {
        detail.findViewById(R.id.toolbar_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        // Running the main looper lets the work posted by the menu item finish before the screen
        // is checked for closing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void expireListShowsStoredItemsMostUrgentFirst() throws InterruptedException {
        MainActivity main = startMain();
        ViewSwitcher switcher = (ViewSwitcher) main.findViewById(R.id.expire_switch);
        ListView list = expireList(main, 0);
        // With no rows the switcher shows its first child; stored rows switch it to the second.
        assertEquals(0, switcher.getDisplayedChild());

        // far is bought today with 10 days. past is bought 10 days ago with 3 days, so it has
        // already expired. soon has 1 day left. wasted has also expired, but its state is 1, so it
        // stays off the list and only three rows show.
        store("far", 0, 10, 0);
        store("past", 10, 3, 0);
        store("soon", 0, 1, 0);
        store("wasted", 10, 3, 1);
        list = expireList(main, 3);
        assertEquals(1, switcher.getDisplayedChild());
        // Expired rows come first and the rest follow by days left, giving past, soon, far.
        assertEquals("past", text(list, 0, R.id.expire_item_name));
        assertEquals("8天", text(list, 0, R.id.expire_item_expire));
        assertEquals("已过期", text(list, 0, R.id.expire_item_expire_hint));
        assertEquals("soon", text(list, 1, R.id.expire_item_name));
        assertEquals("1天", text(list, 1, R.id.expire_item_expire));
        assertEquals("倒计时", text(list, 1, R.id.expire_item_expire_hint));
        assertEquals("far", text(list, 2, R.id.expire_item_name));
    }

    @Test
    public void longPressMarksEatenWastedOrDeletes() throws InterruptedException {
        MainActivity main = startMain();
        // With the same 2-day expiry, the item bought earliest is the most urgent. Each long press
        // below therefore hits row 0 and reaches eaten, then wasted, then deleted in turn.
        int eaten = store("eaten", 3, 2, 0);
        int wasted = store("wasted", 2, 2, 0);
        int deleted = store("deleted", 1, 2, 0);
        ListView list = expireList(main, 3);
        longPress(list, 0, R.id.menu_ok);
        list = expireList(main, 2);
        longPress(list, 0, R.id.menu_drop);
        list = expireList(main, 1);
        longPress(list, 0, R.id.menu_delete);
        expireList(main, 0);
        // menu_ok sets state 2 and menu_drop sets state 1. menu_delete removes the row, which
        // leaves two rows in the table.
        assertEquals(2, row(eaten).getmState());
        assertEquals(1, row(wasted).getmState());
        assertNull(row(deleted));
        assertEquals(2, GSApplication.getBagDBAdapter().getRecordsCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's height leaves room for the sub-types
    public void detailShowsItemAndMenuSavesEdits() throws InterruptedException {
        MainActivity main = startMain();
        // The item is bought a day ago with 2 days, so it still shows on the list and the detail
        // screen opens with these values.
        int id = store("虾", 1, 2, 0);
        ExpireDetailActivity detail = openDetail(main, expireList(main, 1));
        assertEquals("虾", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("2", ((TextView) detail.findViewById(R.id.append_expireEdit)).getText().toString());
        assertEquals(new GSCalendarData(row(id).getmBuyTime()).getString(),
                ((TextView) detail.findViewById(R.id.append_calenderButton)).getText().toString());

        GridView types = (GridView) detail.findViewById(R.id.append_categrayGridView2);
        waitFor(() -> types.getChildCount() > 2);
        // Sub-type 2 from store appears checked as grid child 1, so a sub-type maps to the child
        // index one below it.
        assertTrue(((CheckBox) types.getChildAt(1)).isChecked());

        // Another sub-type (贝) and price, then 保存.
        types.getChildAt(2).performClick();
        ((TextView) detail.findViewById(R.id.append_priceText)).setText("18.6");
        menu(detail, R.id.menu_save);
        assertEquals(1, GSApplication.getBagDBAdapter().getRecordsCount()); // updated, not added
        assertEquals(18.6, row(id).getmPrice(), 0);
        // The list row shows the saved price followed by a trailing space.
        assertEquals("花费18.6元 ", text(expireList(main, 1), 0, R.id.expire_item_price));
        // Picking the 贝 sub-type also replaces the item's name, and grid child 2 is saved as
        // sub-type 3.
        assertEquals("贝", row(id).getmName());
        assertEquals(3, row(id).getmTypes());
    }

    @Test
    public void detailMenuDeleteAndEatenDoOnlyThat() throws InterruptedException {
        MainActivity main = startMain();
        int eaten = store("eaten", 1, 2, 0);
        // deleted was bought a day earlier, so it is row 0 and opens first. After it is deleted,
        // eaten is the only row.
        int deleted = store("deleted", 2, 2, 0);
        ExpireDetailActivity detail = openDetail(main, expireList(main, 2));
        menu(detail, R.id.menu_delete);
        assertNull(row(deleted));
        // An unsaved edit stays out when the item is marked eaten.
        detail = openDetail(main, expireList(main, 1));
        ((TextView) detail.findViewById(R.id.append_priceText)).setText("3");
        menu(detail, R.id.menu_ok);
        // menu_ok sets state 2 here as the row menu does, while the price keeps its stored 0.
        assertEquals(2, row(eaten).getmState());
        assertEquals(0, row(eaten).getmPrice(), 0.001);
    }

    @Test
    public void reminderCountsExpiredAndTwoDaysLeft() throws InterruptedException {
        MainActivity main = startMain();
        store("three days left", 0, 3, 0);
        store("wasted", 10, 3, 1);
        // Clearing the toast record makes the null check below mean that this broadcast showed no
        // toast.
        ShadowToast.reset();
        main.sendBroadcast(new Intent("GSBZQAction"));
        shadowOf(Looper.getMainLooper()).idle();
        // An item with three days left is not counted yet, and the state 1 item is skipped, so no
        // toast appears.
        assertNull(ShadowToast.getTextOfLatestToast());

        store("two days left", 0, 2, 0);
        store("past", 5, 3, 0);
        main.sendBroadcast(new Intent("GSBZQAction"));
        shadowOf(Looper.getMainLooper()).idle();
        // "two days left" and "past" (5 days after purchase with 3 days of expiry) bring the count
        // to 2. The earlier pair is still not counted.
        assertEquals("有2件食品已过期或即将过期", ShadowToast.getTextOfLatestToast());
    }
}
