/*
 * Drives the add screen opened from tab 2 of the main screen. A category cell in the first grid
 * moves the pager to the sub-type grid, a sub-type fills the expiry field, and prices are typed on
 * the in-app KeyboardView. The toolbar save writes one row, which is read back through
 * GSApplication's bag adapter. Adding a sub-type runs AppendTypeActivity and checks the directory
 * adapter. The helpers cell, click and type reach grid cells by position, let queued main-looper
 * work run after each click, and tap keys by their codes.
 */
package ralrivia.gs.com.ralrivia;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ralrivia.gs.com.ralrivia.Data.GSCalendarData;
import ralrivia.gs.com.ralrivia.Model.GSBagModel;
import ralrivia.gs.com.ralrivia.Model.GSDirectoryModel;
import ralrivia.gs.com.ralrivia.UI.Append.AppendActivity;
import ralrivia.gs.com.ralrivia.UI.Append.AppendTypeActivity;
import ralrivia.gs.com.ralrivia.UI.GSApplication;
import ralrivia.gs.com.ralrivia.UI.Main.MainActivity;
import ralrivia.gs.com.ralrivia.Widget.Text.GSFloatEdittext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppendTest extends GSAppTest {

    /** Tab 2 of the main screen opens the add screen. */
    private static AppendActivity openAppend() throws InterruptedException {
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(2).select();
        return (AppendActivity) Start.next(main);
    }

    /** The check box of a grid cell, scrolled into view. */
    private static View cell(AppendActivity activity, int gridId, int position) throws InterruptedException {
        final GridView grid = (GridView) activity.findViewById(gridId);
        grid.setSelection(position);
        // setSelection only asks for the scroll. The wait holds until the row's view exists,
        // because getChildAt counts from the first visible position, not from the start of the
        // adapter.
        waitFor(() -> position - grid.getFirstVisiblePosition() < grid.getChildCount());
        return grid.getChildAt(position - grid.getFirstVisiblePosition()).findViewById(R.id.append_checkbox);
    }

    /** Clicks and idles: ButterKnife takes no click until its re-enable has run. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the in-app keyboard's keys with these codes. */
    private static void type(AppendActivity activity, int... codes) {
        KeyboardView keyboard = (KeyboardView) activity.findViewById(R.id.keyboard_view);
        for (int code : codes) {
            for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
                // Every key whose first code matches is tapped. Unlike BudgetTest.pressKey, no
                // view padding is added to the key's centre.
                if (key.codes[0] == code) {
                    float x = key.x + key.width / 2f;
                    float y = key.y + key.height / 2f;
                    // A down and an up at one point, 10 ms apart, form a single tap.
                    keyboard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
                    keyboard.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
                }
            }
        }
    }

    @Test
    public void addFoodStoresBagRow() throws InterruptedException {
        AppendActivity activity = openAppend();
        // Grid positions are zero-based while the stored numbers are not: position 5 here and
        // position 1 below come back as typeb 6 and types 2.
        click(cell(activity, R.id.append_categrayGridView1, 5));
        // 虾 (category 6, sub-type 2) keeps 2 days.
        click(cell(activity, R.id.append_categrayGridView2, 1));
        EditText expire = (EditText) activity.findViewById(R.id.append_expireEdit);
        // The expiry is filled from the chosen sub-type before any key is typed.
        assertEquals("2", expire.getText().toString());

        // A digit after a lone "0" (删除 of the last digit, 清空) takes the 0's place.
        type(activity, '9', -1, '1', '8', -3, '6', -2, -4, '3', '0');
        click(activity.findViewById(R.id.append_calenderButton));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based in DatePickerDialog, so month 0 shows as 2024-01-15.
        picker.updateDate(2024, 0, 15);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> !picker.isShowing());
        assertEquals("2024-01-15", ((TextView) activity.findViewById(R.id.append_calenderButton)).getText().toString());

        click(activity.findViewById(R.id.toolbar_save));
        // Save finishes the screen, and waiting on isFinishing keeps the asserts below until after
        // the write.
        waitFor(activity::isFinishing);
        // A count of 1 holds only if the bag table started the test empty.
        assertEquals(1, GSApplication.getBagDBAdapter().getRecordsCount());
        GSBagModel row = GSApplication.getBagDBAdapter().getRecord(null, null);
        assertEquals("虾", row.getmName());
        assertEquals(6, row.getmTypeb());
        assertEquals(2, row.getmTypes());
        assertEquals(18.6, row.getmPrice(), 0);
        assertEquals(30, row.getmExpireTime());
        // The buy time is compared with the value GSCalendarData derives from the same year, month
        // and day.
        assertEquals(new GSCalendarData(2024, 0, 15).getDate(), row.getmBuyTime());
    }

    @Test
    public void checkOutlastsScrollingAndKeysEditInPlace() throws InterruptedException {
        AppendActivity activity = openAppend();
        // 核桃 stays chosen after its cell scrolls away and is reused for another sub-type.
        click(cell(activity, R.id.append_categrayGridView1, 0));
        click(cell(activity, R.id.append_categrayGridView2, 0));
        // Scrolling to position 3 and then to position 6 pushes cell 0 off screen, so its view can
        // be reused for another sub-type.
        cell(activity, R.id.append_categrayGridView2, 3);
        cell(activity, R.id.append_categrayGridView2, 6);
        // 删除 after the 5 of "58" leaves "8"; a lone point reads as 0.
        GSFloatEdittext price = (GSFloatEdittext) activity.findViewById(R.id.append_priceText);
        type(activity, '5', '8');
        // The caret goes between the 5 and the 8, so the delete key removes the 5.
        price.setSelection(1);
        type(activity, -1);
        assertEquals("8", price.getText().toString());
        price.setText(".");
        assertEquals(0, price.getValue(), 0);
        // The field is reset to 8 so that the saved price is a plain value.
        price.setText("8");
        click(activity.findViewById(R.id.toolbar_save));
        waitFor(activity::isFinishing);
        GSBagModel row = GSApplication.getBagDBAdapter().getRecord(null, null);
        assertEquals("核桃", row.getmName());
        // Sub-type position 0 is stored as types 1.
        assertEquals(1, row.getmTypes());
        assertEquals(8, row.getmPrice(), 0);
    }

    @Test
    public void saveNeedsSubTypeOfShownCategoryAndBackReturns() throws InterruptedException {
        AppendActivity activity = openAppend();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.append_viewpager);
        click(cell(activity, R.id.append_categrayGridView1, 5));
        click(cell(activity, R.id.append_categrayGridView2, 1));
        // Back (toolbar or device) on the sub-types returns to the categories; another category
        // drops the choice.
        click(activity.findViewById(R.id.toolbar_back));
        assertEquals(0, pager.getCurrentItem());
        click(cell(activity, R.id.append_categrayGridView1, 5));
        // The device back key needs both a down and an up event, and on the sub-type page it must
        // not finish the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(0, pager.getCurrentItem());
        assertFalse(activity.isFinishing());
        click(cell(activity, R.id.append_categrayGridView1, 1));
        assertEquals(1, pager.getCurrentItem());
        click(activity.findViewById(R.id.toolbar_save));
        assertEquals("请先选择种类", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, GSApplication.getBagDBAdapter().getRecordsCount());
    }

    @Test
    public void addSubTypeStoresDirectoryRowAndReloadsGrid() throws InterruptedException {
        AppendActivity activity = openAppend();
        // 奶 (category 4) has five sub-types; the sixth cell is "+".
        click(cell(activity, R.id.append_categrayGridView1, 3));
        // Tapping that cell starts AppendTypeActivity, which Start.next picks up.
        click(cell(activity, R.id.append_categrayGridView2, 5));
        AppendTypeActivity type = (AppendTypeActivity) Start.next(activity);
        EditText name = (EditText) type.findViewById(R.id.append_type_edit);
        // An empty name is refused with a toast, and the screen stays open.
        click(type.findViewById(R.id.append_type_save));
        assertEquals("名称无能为空", ShadowToast.getTextOfLatestToast());
        name.setText("酸奶");
        click(type.findViewById(R.id.append_type_save));
        assertEquals("酸奶已存在", ShadowToast.getTextOfLatestToast());
        // 虾 exists under category 6 only, so category 4 takes it.
        name.setText("虾");
        click(type.findViewById(R.id.append_type_save));
        assertTrue(type.isFinishing());
        GSDirectoryModel row = GSApplication.getDirectoryAdapter().getRecord("name = ? and typeb = ?", new String[]{"虾", "4"});
        // The new row gets types 6, one past category 4's five sub-types.
        assertEquals(6, row.getmTypes());

        // The type screen's result code is delivered to the add screen through receiveResult, with
        // the type screen's own intent as the data.
        shadowOf(activity).receiveResult(type.getIntent(), shadowOf(type).getResultCode(), null);
        // After the reload, cell 5 shows 虾, so the new sub-type takes the place the "+" cell had.
        assertEquals("虾", ((TextView) cell(activity, R.id.append_categrayGridView2, 5)).getText().toString());
    }
}
